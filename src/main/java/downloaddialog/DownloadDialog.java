/*
 * A non-cancelable dialog that injects its view and presenter when the dialog is built, then
 * starts the presenter with the requested names. Through onResume and onPause it tells the
 * presenter whether it is on screen. The names travel in the fragment arguments, so newInstance is
 * the way to create it.
 */
package downloaddialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.download.structure.DownloadDialogView;

import download.DownloadPresenter;
import download.di.DownloadDialogComponentImpl;
import download.di.DownloadDialogModule;

import java.util.ArrayList;

/**
 * Downloads the videos named in its arguments, shows the progress, and reports to its target
 * fragment through onActivityResult (RESULT_OK, with "next_exercise_id" when one exercise was
 * asked for).
 */
public class DownloadDialog extends DialogFragment {

    private static final String NAMES_KEY = "exercise_names";

    DownloadDialogView view;

    DownloadPresenter presenter;

    public static DownloadDialog newInstance(ArrayList<String> names) {
        Bundle args = new Bundle();
        // Fragment arguments are restored when the system re-creates the fragment, so the names
        // survive that; a plain field would not.
        args.putStringArrayList(NAMES_KEY, names);
        DownloadDialog dialog = new DownloadDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Injection runs here, once the dialog is attached, because the view reads the activity.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DownloadDialogComponentImpl.builder()
                .module(new DownloadDialogModule(this))
                .appComponent(SevenMinutesApplication.getAppComponent())
                .build()
                .inject(this);
        // setCancelable(false) blocks back and setCanceledOnTouchOutside(false) blocks outside
        // taps, so only the presenter's own flow closes the dialog.
        setCancelable(false);
        Dialog dialog = new AlertDialog.Builder(requireActivity())
                .setView(view.getRootView())
                .create();
        dialog.setCanceledOnTouchOutside(false);
        ArrayList<String> names = getArguments().getStringArrayList(NAMES_KEY);
        // A missing list is treated as empty rather than passed on as null.
        presenter.start(names != null ? names : new ArrayList<>());
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.setVisible(true);
    }

    @Override
    public void onPause() {
        presenter.setVisible(false);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // presenter is set only in onCreateDialog, so it can still be null if the fragment is
        // destroyed before a dialog was built.
        if (presenter != null) {
            presenter.clearDisposables();
        }
        super.onDestroy();
    }
}
