/*
 * Supplies a DownloadDialogView by calling DownloadDialogModule.createView through provideView,
 * which rejects a null result. resolveView and get() only forward to it, and every get() asks the
 * module for a new view.
 */
package download.di;

import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.download.structure.DownloadDialogView;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DownloadViewFactory implements Provider {
    private final DownloadDialogModule module;

    public DownloadViewFactory(DownloadDialogModule module) {
        this.module = module;
    }

    public static DownloadDialogView provideView(DownloadDialogModule module) {
        // A null view fails here with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.createView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static DownloadViewFactory create(DownloadDialogModule module) {
        return new DownloadViewFactory(module);
    }

    public static DownloadDialogView resolveView(DownloadDialogModule module) {
        return provideView(module);
    }

    @Override
    public DownloadDialogView get() {
        return resolveView(module);
    }
}
