/*
 * Both setters must run before onCreateDialog, which reads view and presenter without null checks.
 */
package downloaddialog;

import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.download.structure.DownloadDialogView;

import download.DownloadPresenter;

/**
 * Sets the dialog's package-visible fields directly.
 */
public final class DownloadDialogMembersInjector {

    public static void injectView(DownloadDialog dialog, DownloadDialogView view) {
        dialog.view = view;
    }

    public static void injectPresenter(DownloadDialog dialog, DownloadPresenter presenter) {
        dialog.presenter = presenter;
    }
}
