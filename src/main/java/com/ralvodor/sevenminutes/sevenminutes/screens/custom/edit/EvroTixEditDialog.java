/*
 * Shows a bottom-anchored sheet of four text buttons for one workout, plus a separate alert dialog
 * with a text field for a new name. In onViewCreated the presenter is injected, given the workout
 * id and attached, and it then subscribes to the click and text streams this class exposes. Its
 * callbacks show or dismiss the alert, recolour the save button, reload the parent fragment, or
 * replace the screen with a detail or category fragment. Each stream wraps a view that must be
 * bound or created before attachView runs.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.edit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.fonts.FontLoader;
import app.fragment.TransitionFragment;
import app.view.events.ViewObservables;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.detail.EvroTixDetailFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.search.CustomCategoryWorkoutFragment;

import app.rxtextview.TextChangeEvent;
import app.rxtextview.TextChangeObservable;

import java.util.concurrent.TimeUnit;

import injection.DialogComponent;
import injection.DialogModule;

import workout4.ExercisePresenter;
import workout4.ExerciseView;

import io.reactivex.Observable;

public class EvroTixEditDialog extends DialogFragment implements ExerciseView {

    private Context context;
    private Typeface typeface;

    /**
     * Separate from this fragment's own dialog; created in setupDialog and shown only through
     * resetTimer.
     */
    private AlertDialog alertDialog;
    // Taken in onViewCreated: the rename is saved after the sheet is dismissed, when it has no parent.
    private Fragment parentFragment;
    private View dialogBodyView;

    @BindView(R.id.add_exercises_button)
    TextView addRemoveExercisesTextView;

    @BindView(R.id.rename_workout_button)
    TextView renameWorkoutTextView;

    @BindView(R.id.change_order_button)
    TextView changeOrderTextView;

    @BindView(R.id.cancel_button)
    TextView cancelTextView;

    /**
     * Package-visible so EvroTixEditDialogHelper can assign it; onViewCreated uses it right after
     * the inject call.
     */
    ExercisePresenter presenter;
    /**
     * Found by id in setupDialog rather than bound, because they live in the alert's body, not in
     * this fragment's view.
     */
    TextView alertTitleTextView;
    EditText alertEditText;
    Button alertCancelButton;
    Button alertSaveButton;

    /**
     * The id is kept in the arguments bundle under "workout_id" and read back in onViewCreated, so
     * it survives the fragment being re-created.
     */
    public static EvroTixEditDialog newInstance(long workoutId) {
        final Bundle bundle = new Bundle();
        bundle.putLong("workout_id", workoutId);

        final EvroTixEditDialog fragment = new EvroTixEditDialog();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Needs context to be set first. The body is inflated with the sheet's view as parent only for
     * layout params and is not attached to it.
     */
    private void setupDialog(View view) {

        typeface = FontLoader.loadBebasNeueBold(context);

        final LayoutInflater inflater = LayoutInflater.from(context);
        dialogBodyView = inflater.inflate(R.layout.custom_workout_alert_dialog_body, (ViewGroup)view, false);

        alertDialog = new AlertDialog.Builder(context)
                .setView(dialogBodyView)
                .create();

        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setCanceledOnTouchOutside(false);

        alertTitleTextView = dialogBodyView.findViewById(R.id.alert_title);
        alertEditText = dialogBodyView.findViewById(R.id.alert_edit_text);
        alertCancelButton = dialogBodyView.findViewById(R.id.alert_cancel_button);
        alertSaveButton = dialogBodyView.findViewById(R.id.alert_save_button);

        alertTitleTextView.setTypeface(typeface);

        alertEditText.setOnFocusChangeListener((v, hasFocus) -> {
            onAlertFocusChanged(v, hasFocus);
        });

    }

    /**
     * Rename button clicks; throttleFirst passes the first click and drops others within the next
     * 500 ms, so a double tap fires once. The other click streams below throttle the same way.
     */
    @Override
    public Observable<Object> observeRestartClicks() {
        return ViewObservables.clicks(renameWorkoutTextView).throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Object> observeRepeatClicks() {
        return ViewObservables.clicks(addRemoveExercisesTextView).throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Object> observePauseClicks() {
        return ViewObservables.clicks(cancelTextView).throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Object> observeSkipClicks() {
        return ViewObservables.clicks(changeOrderTextView).throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    /**
     * Clicks on the alert's cancel button, not the sheet's.
     */
    @Override
    public Observable<Object> observeCompleteClicks() {
        return ViewObservables.clicks(alertCancelButton).throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    @Override
    public String getName() {
        return alertEditText.getText().toString();
    }

    @Override
    public void resetTimer() {
        alertDialog.show();
    }

    /**
     * A name needs at least two characters: "A" fails, "Ab" passes.
     */
    @Override
    public boolean isValid() {
        return alertEditText.getText().length() > 1;
    }

    @Override
    public Observable<CharSequence> observeTitleInput() {
        return TextChangeObservable.textChanges(alertEditText);
    }

    @Override
    public Observable<Object> observeDescriptionChanges() {
        return ViewObservables.clicks(alertSaveButton).throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    /**
     * Emits only editor actions whose id is IME_ACTION_DONE, as checked by isDoneAction.
     */
    @Override
    public Observable<TextChangeEvent> observeNameInput() {
        return TextChangeObservable.editorActionEvents(alertEditText).filter(v -> {
            return isDoneAction(v);
        });
    }

    /**
     * Blue save text marks a valid name and gray an invalid one; only the colour changes here.
     */
    @Override
    public void setTitleValid(boolean isValid) {
        if (isValid) {
            alertSaveButton.setTextColor(ContextCompat.getColor(context, R.color.general_blue));
        } else {
            alertSaveButton.setTextColor(ContextCompat.getColor(context, R.color.full_exercise_gray_color));
        }
    }

    /**
     * Detaching and then reattaching the parent with commitNow tears down and rebuilds its view at
     * once, so it shows the saved change. The shared animationsEnabled flag is cleared before the
     * attach and is not restored here. Nothing happens when there was no parent fragment.
     */
    @Override
    public void closeEditor() {
        final Fragment fragment = parentFragment;

        if (fragment != null) {
            final FragmentTransaction fragmentTransaction = fragment.getParentFragmentManager().beginTransaction();
            fragmentTransaction.detach(fragment).commitNow();

            TransitionFragment.animationsEnabled = false;
            fragment.getParentFragmentManager().beginTransaction().attach(fragment).commitNow();
        }

    }

    /**
     * Replaces the content of R.id.fragment with the workout's detail screen and adds the change
     * to the back stack, so Back returns to the previous screen.
     */
    @Override
    public void markSkipped(long workoutId) {
        final EvroTixDetailFragment fragment = EvroTixDetailFragment.newInstance(workoutId, true);
        final FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();

        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.fragment, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Same transaction as markSkipped, but it opens the category screen for the workout.
     */
    @Override
    public void markRepeated(long workoutId) {
        final CustomCategoryWorkoutFragment fragment = CustomCategoryWorkoutFragment.newInstance(workoutId);
        final FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();

        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.fragment, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Dismisses this sheet; refreshList only closes the rename alert.
     */
    @Override
    public void refreshTimer() {
        dismiss();
    }

    @Override
    public void refreshList() {
        alertDialog.dismiss();
    }

    /**
     * Forces the keyboard up whenever the name field gains focus; losing focus changes nothing.
     */
    private void onAlertFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private static boolean isDoneAction(TextChangeEvent event) throws Exception {
        return event.actionId() == EditorInfo.IME_ACTION_DONE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.custom_workout_edit_dialog_layout, container, false);
    }

    /**
     * requestFeature must be called before the window gets content, which is why it is done here
     * before the view exists. The transparent background and bottom gravity let the layout appear
     * as a sheet at the screen's bottom edge.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Order matters: injection supplies the presenter, setupDialog needs context, and the bound
     * buttons and alert views must exist before attachView, because the presenter subscribes to
     * streams built on them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DialogComponent.builder()
                .appComponent(SevenMinutesApplication.getAppComponent())
                .dialogModule(new DialogModule())
                .build()
                .inject(this);

        presenter.setExerciseId(getArguments().getLong("workout_id"));

        context = getContext();
        parentFragment = getParentFragment();
        ButterKnife.bind(this, view);

        setupDialog(view);
        presenter.attachView(this);
    }

}
