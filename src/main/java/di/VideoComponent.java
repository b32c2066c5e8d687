/*
 * Each inject call asks the FragmentModule for a view and builds a video helper from the
 * AppComponent's exercise DAO and the app id folder. It then hands the fragment that view, plus a
 * presenter made from the same view, the helper and the app schedulers. Nothing is cached, so
 * every inject call produces new objects. The builder must receive both the module and the
 * AppComponent before build.
 */
package di;

import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.video.structure.VideoExerciseView;

import app.di.AppComponent;
import app.exercise.video.VideoExerciseFragment;
import app.exercise.video.VideoExerciseFragmentInjector;
import app.video.ExerciseVideoHelper;

import dagger.internal.Preconditions;

import java.io.File;

/**
 * Wires VideoExerciseFragment to its view and VideoExercisePresenter; the presenter gets the same
 * view the fragment holds.
 */
public final class VideoComponent {

    private final FragmentModule module;

    private final AppComponent appComponent;

    /**
     * Copies the builder's fields; build has already ensured neither is null.
     */
    private VideoComponent(Builder builder) {
        this.module = builder.module;
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(VideoExerciseFragment fragment) {
        // One view instance serves both the fragment and the presenter; building a second would
        // leave the presenter driving a view the fragment does not show.
        VideoExerciseView view = module.provideVideoExerciseView();
        // The helper joins the folder and the file name as text, so the folder is given with its
        // separator.
        ExerciseVideoHelper helper = module.provideExerciseVideoHelper(appComponent.exerciseDao(), appComponent.getAppId() + File.separator);
        VideoExerciseFragmentInjector.setExerciseView(fragment, view);
        VideoExerciseFragmentInjector.setPresenter(fragment, module.provideVideoExercisePresenter(
                view, helper, appComponent.schedulerProvider()));
    }

    public static final class Builder {
        private FragmentModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // checkNotNull throws on a null argument at once, so a null reaches build only when
            // this setter was never called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder fragmentModule(FragmentModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Both are required: the module holds the fragment the view and helper are built for.
         */
        public VideoComponent build() {
            if (module == null) {
                throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new VideoComponent(this);
        }
    }
}
