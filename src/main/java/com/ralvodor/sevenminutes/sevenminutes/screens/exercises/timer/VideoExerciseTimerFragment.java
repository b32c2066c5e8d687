/*
 * Drives one exercise screen as the WorkoutView of an injected WorkoutPresenter. onCreate builds
 * the sound loader; onViewCreated injects dependencies, binds views, passes the exercise id to the
 * presenter, builds the players and history list, and attaches the presenter last. The presenter
 * reads taps as observables and writes back timer text, progress, titles and sound cues, each cue
 * starting or pausing one of three MediaPlayers that onDestroyView releases. Editable rows in
 * cellContainerLayout are read by position as weight, repetition and time EditTexts. onPause and
 * onResume share timerWasRunning and videoPosition to stop and restart the timer and the looping
 * video.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.timer;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import app.fragment.TransitionFragment;
import decorator.DateDecorator;
import density.DensityUtils;
import di.DaggerBuilder;
import di.FragmentModule;
import app.util2.EditTextUtils;
import model.ExerciseEntry;
import app.view.events.ViewObservables;
import common.CellFocusController;
import app.fonts.FontLoader;
import keyboard.KeyboardUtils;
import app.media.SoundPlayer;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import app.rxtextview.TextChangeEvent;
import app.rxtextview.TextChangeObservable;
import time.TimeFormat;
import validation.ValidationUtils;
import workout3.WorkoutPresenter;
import workout3.WorkoutView;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.settings.VideoExerciseTimerSettingsFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.exercises.timer.adapter.HistoryExercisesRecyclerAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VideoExerciseTimerFragment extends TransitionFragment implements MediaPlayer.OnPreparedListener, WorkoutView {

    @BindView(R.id.back_button)
    ImageButton backButton;
    @BindView(R.id.full_time_progress_bar)
    ProgressBar fullTimeProgressBar;
    @BindView(R.id.roundLayout)
    RelativeLayout roundLayout;
    @BindView(R.id.timer_text_view)
    TextView workTime;
    @BindView(R.id.full_time_text_view)
    TextView fullTime;
    @BindView(R.id.rest_time_text_view)
    TextView restTime;
    @BindView(R.id.round_title_text)
    TextView roundTitle;
    @BindView(R.id.start_button)
    Button startButton;
    @BindView(R.id.reset_button)
    Button resetButton;
    @BindView(R.id.weight_title)
    TextView weightTitle;
    @BindView(R.id.repetition_title)
    TextView repetitionTitle;
    @BindView(R.id.time_title)
    TextView timeTitle;
    @BindView(R.id.history_exercise_recycler_view)
    RecyclerView historyExerciseRecyclerView;
    @BindView(R.id.save_button)
    Button saveButton;
    @BindView(R.id.interval_button)
    Button intervalButton;
    @BindView(R.id.expandable_calendar_layout)
    ExpandableRelativeLayout expandableCalendarLayout;
    @BindView(R.id.expandable_timer_layout)
    ExpandableRelativeLayout expandableTimerLayout;

    @BindView(R.id.calendar)
    MaterialCalendarView calendarView;
    @BindView(R.id.calendar_arrow)
    ImageView calendarArrowImageView;
    @BindView(R.id.cell_container)
    LinearLayout cellContainerLayout;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.edit_text_layout)
    LinearLayout calendarTextViewLayout;
    @BindView(R.id.calendar_text_view)
    TextView calendarTextView;

    private HistoryExercisesRecyclerAdapter historyAdapter;
    /**
     * onPause sets this when the presenter reports a paused state, and onResume consumes it;
     * onViewCreated resets it to false for each new view.
     */
    private boolean timerWasRunning;
    private boolean timerExpanded = false;
    /**
     * Holds the arrow angle in degrees. The modulo in rotateArrow keeps it at either 0 or 180.
     */
    private float arrowRotation = 0f;
    /**
     * A value of -1 means no position has been saved. Otherwise it holds the playback position in
     * milliseconds that onPause read, which onPrepared seeks back to.
     */
    private int videoPosition = -1;
    @Inject
    WorkoutPresenter presenter;
    @Inject
    CellFocusController cellFocusController;
    /**
     * Created in onCreate and kept for the fragment's whole life, while the players built from it
     * are rebuilt for each view.
     */
    SoundPlayer soundLoader;
    private MediaPlayer clockPipsPlayer;
    private MediaPlayer bellPlayer;
    private MediaPlayer restPipsPlayer;
    private Typeface typeface;
    private Context context;

    /**
     * The id is stored under "exercise_id" and read back in onViewCreated, so the fragment must be
     * built through this method.
     */
    public static VideoExerciseTimerFragment newInstance(long id) {
        Bundle args = new Bundle();
        args.putLong("exercise_id", id);
        VideoExerciseTimerFragment fragment = new VideoExerciseTimerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void rotateArrow(View view) {
        // Animates from the stored angle to 180 degrees further over 300 ms: 0 to 180 on the first
        // call, then 180 to 360 on the second.
        ObjectAnimator animator =  ObjectAnimator.ofFloat(view, "rotation", arrowRotation, arrowRotation + 180f);
        animator.setDuration(300);
        animator.start();
        // After the second call, 360 wraps to 0, so the next animation runs 0 to 180 again and the
        // angle never grows past 360.
        arrowRotation = (arrowRotation + 180f) % 360;
    }

    private void setupViews() {
        // Must run after soundLoader is created in onCreate, because the players below depend on it.
        context = getContext();

        Date selectedDate = new Date();
        typeface = FontLoader.getTypeface(context);
        // The looping pips keep sounding from showPauseButton until resetProgressBar pauses them.
        clockPipsPlayer = soundLoader.createPlayer("clock_pips_60_sek.mp3", null);
        clockPipsPlayer.setLooping(true);

        bellPlayer = soundLoader.createPlayer("boxingbell.mp3", null);
        if (bellPlayer != null) {
            // When one full ring ends, the bell player is reset and swapped for a fresh player on
            // the same file, so hideHint can start it again.
            bellPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    bellPlayer.reset();
                    bellPlayer = soundLoader.createPlayer("boxingbell.mp3", null);
                }
            });
        }

        restPipsPlayer = soundLoader.createPlayer("clock_pips_60_sek.mp3", null);
        if (restPipsPlayer != null) {
            // The rest pips do not loop, so completion fires after each full play; the player is
            // then replaced just as the bell is.
            restPipsPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    restPipsPlayer.reset();
                    restPipsPlayer = soundLoader.createPlayer("clock_pips_60_sek.mp3", null);
                }
            });
        }

        // The label and the calendar both start on today's date, so getSelectedDate has a value
        // from the start.
        calendarTextView.setText(TimeFormat.formatDateDots(selectedDate));
        calendarView.setSelectedDate(selectedDate);
        calendarTextView.setTypeface(typeface);
        saveButton.setTypeface(typeface);
        weightTitle.setTypeface(typeface);
        repetitionTitle.setTypeface(typeface);
        timeTitle.setTypeface(typeface);
        fullTime.setTypeface(typeface);
        workTime.setTypeface(typeface);
        restTime.setTypeface(typeface);
        roundTitle.setTypeface(typeface);
        startButton.setTypeface(typeface);
        resetButton.setTypeface(typeface);
        intervalButton.setTypeface(typeface);

        // Once a video set by playVideo is ready, onPrepared is called and starts looping
        // playback.
        videoView.setOnPreparedListener(this);

        historyExerciseRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts empty; showExercises later supplies the day groups.
        historyAdapter = new HistoryExercisesRecyclerAdapter(context, new ArrayList<>());
        historyExerciseRecyclerView.setAdapter(historyAdapter);
    }

    @Override
    public void showFinishedDialog() {
        if (timerExpanded) {
            timerExpanded = false;
            expandableTimerLayout.move(0);
        } else {
            timerExpanded = true;
            expandableTimerLayout.expand();
        }
    }

    @Override
    public List<Pair<Date, List<View>>> buildDayViews(List<Pair<Date, List<ExerciseEntry>>> day) {
        List<Pair<Date, List<View>>> pairList = new ArrayList<>();

        for (int i = 0; i < day.size(); ++i) {
            Pair<Date, List<ExerciseEntry>> pair = day.get(i);
            Date key = pair.first;
            List<ExerciseEntry> value = pair.second;
            List<View> dayExerciseViews = new ArrayList<>();

            for (int j = 0; j < value.size(); ++j) {
                View exerciseEntryView = createTextCell();
                // Relies on the cell_text_view_layout root being a ViewGroup whose first three
                // children are TextViews, in weight, repetition and time order.
                ViewGroup cellContainer = (ViewGroup) exerciseEntryView;
                TextView weightTextView = (TextView) cellContainer.getChildAt(0);
                TextView repetitionTextView = (TextView) cellContainer.getChildAt(1);
                TextView timeTextView = (TextView) cellContainer.getChildAt(2);

                ExerciseEntry exerciseEntry = value.get(j);
                weightTextView.setText(String.valueOf(exerciseEntry.getWeight()));
                repetitionTextView.setText(String.valueOf(exerciseEntry.getRepetition()));
                timeTextView.setText(String.valueOf(exerciseEntry.getTime()));
                dayExerciseViews.add(exerciseEntryView);
            }

            Pair<Date, List<View>> textPair = new Pair<>(key, dayExerciseViews);
            pairList.add(textPair);
        }

        return pairList;
    }

    @Override
    public void showHint() {
        // Starting only when idle means repeated calls do not restart a sound that is already
        // playing.
        if (restPipsPlayer != null && !restPipsPlayer.isPlaying()) {
            restPipsPlayer.start();
        }
    }

    @Override
    public void updateCalendar() {
        if (expandableCalendarLayout.isExpanded()) {
            expandableCalendarLayout.move(0);
        } else {
            expandableCalendarLayout.expand();
        }

        rotateArrow(calendarArrowImageView);
    }

    @Override
    public View createExerciseView() {
        // Inflating without a parent drops the root's XML layout params. Explicit LinearLayout
        // params are set instead: 40dp wide, 120dp tall, with a 5dp left margin.
        View cellView = LayoutInflater.from(context).inflate(R.layout.cell_edit_text_layout, null);

        int weightEditTextWidth = DensityUtils.dpToPx(context, 40);
        int weightEditTextHeight = DensityUtils.dpToPx(context, 120);
        int weightEditTextMargin = DensityUtils.dpToPx(context, 5);

        LinearLayout.LayoutParams weightLayoutParams = new LinearLayout.LayoutParams(weightEditTextWidth, weightEditTextHeight);
        weightLayoutParams.setMargins(weightEditTextMargin, 0, 0, 0);

        cellView.setLayoutParams(weightLayoutParams);

        return cellView;
    }

    @Override
    public void showPauseButton() {
        // Besides the presenter, onResume calls this to bring the looping pips back after a pause.
        if (clockPipsPlayer != null && !clockPipsPlayer.isPlaying()) {
            clockPipsPlayer.start();
        }
    }

    @Override
    public void onPause() {
        // On pause the video position is saved. If the presenter reports a paused state, the timer
        // is cancelled, all sounds are stopped, and timerWasRunning is set so onResume can restart the
        // timer.
        super.onPause();
        videoView.pause();
        // The position is read after pausing, so it matches where playback stopped; onPrepared
        // seeks there if the video is prepared again.
        videoPosition = videoView.getCurrentPosition();
        if (presenter.isPaused()) {
            setButtonText(R.string.resume);
            presenter.cancelTimer();
            resetProgressBar();
            showRestState();
            resetLayout();
            timerWasRunning = true;
        }
    }

    @Override
    public void addView(View view) {
        // The holder binds the row's three fields and subscribes their focus and text events to
        // cellFocusController before the row is appended to the container.
        CellContainerHolder holder = new CellContainerHolder(view);
        cellContainerLayout.addView(holder.getRootView());
    }

    @Override
    public View findRowByEditText(EditText editText) {
        View parent = (View) editText.getParent();
        ViewGroup finalParent = (ViewGroup) parent.getParent();
        // Compares identity with the last child: with rows A, B and C, a field in C takes this
        // branch, while a field in A focuses B.
        if (parent == finalParent.getChildAt(finalParent.getChildCount() - 1)) {
            if (!EditTextUtils.isEmpty(editText)) {
                return createExerciseView();
            } else {
                editText.clearFocus();
                KeyboardUtils.hideKeyboard(getActivity());
            }
        } else {
            onRowAdded(finalParent.getChildAt(finalParent.indexOfChild(parent) + 1));
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only what onPause stopped, and then clears the flag so a second resume does nothing.
        if (timerWasRunning) {
            setButtonText(R.string.pause);
            presenter.startTimer();
            showPauseButton();
            timerWasRunning = false;
        }
    }

    @Override
    public View findRowByParent(ViewParent parent) {
        View viewParent = (View) parent;
        ViewGroup finalParent = (ViewGroup) viewParent.getParent();

        int childCount = finalParent.getChildCount();
        boolean emptyRows[] = new boolean[childCount];

        View editTextView = null;

        if (childCount == 1) {
            editTextView = createExerciseView();
        } else {
            for (int x = 0; x < childCount; x++) {
                ViewGroup row = (ViewGroup) finalParent.getChildAt(x);
                int rowChildCount = row.getChildCount();
                for (int y = 0; y < rowChildCount; y++) {
                    // Assumes every child of every row is an EditText.
                    EditText editText = (EditText) row.getChildAt(y);
                    if (!EditTextUtils.isEmpty(editText)) {
                        emptyRows[x] = true;
                        break;
                    }
                }
            }
        }

        if (ValidationUtils.allTrue(emptyRows)) {
            editTextView = createExerciseView();
        }
        return editTextView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (clockPipsPlayer != null) {
            clockPipsPlayer.release();
            clockPipsPlayer = null;
        }
        if (bellPlayer != null) {
            bellPlayer.release();
            bellPlayer = null;
        }
        if (restPipsPlayer != null) {
            restPipsPlayer.release();
            restPipsPlayer = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: injection and view binding come first, setupViews then builds players and
        // widgets, and attachView comes last, so everything the presenter may call already exists.
        DaggerBuilder.builder().appComponent(SevenMinutesApplication.getAppComponent()).fragmentModule(new FragmentModule()).build().inject(this);
        ButterKnife.bind(this, view);
        // getArguments is only non-null when the fragment was created through newInstance.
        presenter.setSelectedDate(getArguments().getLong("exercise_id"));
        timerWasRunning = false;
        setupViews();
        presenter.attachView(this);
    }

    /**
     * Same sizing as createExerciseView but from the text-view layout and 90dp tall. buildDayViews
     * uses it for history cells.
     */
    public View createTextCell() {
        View cellView = LayoutInflater.from(context).inflate(R.layout.cell_text_view_layout, null);

        int weightEditTextWidth = DensityUtils.dpToPx(context, 40);
        int weightEditTextHeight = DensityUtils.dpToPx(context, 90);
        int weightEditTextMargin = DensityUtils.dpToPx(context, 5);

        LinearLayout.LayoutParams weightLayoutParams = new LinearLayout.LayoutParams(weightEditTextWidth, weightEditTextHeight);
        weightLayoutParams.setMargins(weightEditTextMargin, 0, 0, 0);

        cellView.setLayoutParams(weightLayoutParams);

        return cellView;
    }

    @Override
    public boolean isDateSelected(Date data) {
        // Compares against a fresh Date on every call, so the answer depends on the current time.
        return TimeFormat.isBefore(data, new Date());
    }

    @Override
    public void setStartEnabled(boolean isEnabled) {
        // startButton is not affected here; only the reset and interval buttons are toggled.
        resetButton.setEnabled(isEnabled);
        intervalButton.setEnabled(isEnabled);
    }

    @Override
    public void resetLayout() {
        // Rewinds after pausing, so the next showHint plays the rest pips from the start rather
        // than resuming midway.
        if (restPipsPlayer != null && restPipsPlayer.isPlaying()) {
            restPipsPlayer.pause();
            restPipsPlayer.seekTo(0);
        }
    }

    @Override
    public void showRestDialog() {
        VideoExerciseTimerSettingsFragment fragment = VideoExerciseTimerSettingsFragment.newInstance();
        // replace with addToBackStack destroys this fragment's view but keeps the fragment.
        // onDestroyView therefore releases the players, and Back rebuilds the view through
        // onViewCreated.
        FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(4097);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.fragment, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onRowAdded(View view) {
        // Assumes the row's first child is an EditText, which is the weight field in the row
        // layout.
        ViewGroup lastRow = (ViewGroup) view;
        EditText lastEditText = (EditText) lastRow.getChildAt(0);
        lastEditText.requestFocus();
    }

    @Override
    public void resetProgressBar() {
        // Pauses without rewinding, unlike resetLayout, so showPauseButton continues the clock
        // pips from where they stopped.
        if (clockPipsPlayer != null && clockPipsPlayer.isPlaying()) {
            clockPipsPlayer.pause();
        }
    }

    @Override
    public List<ExerciseEntry> getExercisesFromLayout(LinearLayout linearLayout) {
        // Each child must be a row whose first three children are weight, repetition and time
        // EditTexts. Rows come out in layout order.
        int layoutChildCount = linearLayout.getChildCount();
        List<ExerciseEntry> exerciseEntries = new ArrayList<>();
        for (int x = 0; x < layoutChildCount; x++) {
            ViewGroup row = (ViewGroup) linearLayout.getChildAt(x);
            EditText weightEditText = (EditText) row.getChildAt(0);
            EditText repetitionEditText = (EditText) row.getChildAt(1);
            EditText timeEditText = (EditText) row.getChildAt(2);

            // Both halves of this condition are identical. A row is kept when any field is filled,
            // and blank fields become 0. A row with text that does not parse as a number is
            // skipped.
            if ((!EditTextUtils.isEmpty(weightEditText) || !EditTextUtils.isEmpty(repetitionEditText) || !EditTextUtils.isEmpty(timeEditText)) && (!EditTextUtils.isEmpty(weightEditText) || !EditTextUtils.isEmpty(repetitionEditText) || !EditTextUtils.isEmpty(timeEditText))) {
                double weight;
                int repetition;
                double time;
                try {
                    weight = weightEditText.length() == 0 ? 0 : Double.valueOf(weightEditText.getText().toString());
                    // Repetition is parsed as an integer, so "8.5" throws and skips the whole row,
                    // while weight and time accept decimals such as "12.5". For example, fields
                    // "", "10", "" give weight 0, repetition 10 and time 0.
                    repetition = repetitionEditText.length() == 0 ? 0 : Integer.valueOf(repetitionEditText.getText().toString());
                    time = timeEditText.length() == 0 ? 0 : Double.valueOf(timeEditText.getText().toString());
                } catch (NumberFormatException e) {
                    continue;
                }
                ExerciseEntry exerciseEntry = new ExerciseEntry();
                exerciseEntry.setWeight(weight);
                exerciseEntry.setRepetition(repetition);
                exerciseEntry.setTime(time);
                exerciseEntries.add(exerciseEntry);
            }
        }
        return exerciseEntries;
    }

    @Override
    public void showRestState() {
        // Pauses without rewinding, so hideHint continues the bell from the same point.
        if (bellPlayer != null && bellPlayer.isPlaying()) {
            bellPlayer.pause();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Looping is set on each new preparation because every prepare gives a fresh player. A
        // saved position such as 12000 ms is restored before starting.
        mp.setLooping(true);
        if (videoPosition != -1) {
            videoView.seekTo(videoPosition);
        }
        videoView.start();
    }

    @Override
    public void hideHint() {
        // After a full ring, the completion listener has swapped in a new bell player, and this
        // call starts that player.
        if (bellPlayer != null && !bellPlayer.isPlaying()) {
            bellPlayer.start();
        }
    }

    @Override
    public void showDateRows() {
        // Moves both the calendar selection and the label back to today.
        calendarView.setSelectedDate(new Date());
        calendarTextView.setText(TimeFormat.formatDateDots(new Date()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before onViewCreated, so setupViews always finds soundLoader already built.
        soundLoader = new SoundPlayer(getContext());
    }

    @Override
    public void bindExerciseRow(View editTextLayout, ExerciseEntry exerciseEntry) {
        // Writes the entry into an editable row in the order that getExercisesFromLayout reads
        // back: weight, repetition, time.
        ViewGroup cellContainer = (ViewGroup) editTextLayout;
        EditText weightTextView = (EditText) cellContainer.getChildAt(0);
        EditText repetitionTextView = (EditText) cellContainer.getChildAt(1);
        EditText timeTextView = (EditText) cellContainer.getChildAt(2);

        weightTextView.setText(String.valueOf(exerciseEntry.getWeight()));
        repetitionTextView.setText(String.valueOf(exerciseEntry.getRepetition()));
        timeTextView.setText(String.valueOf(exerciseEntry.getTime()));
    }

    @Override
    public void highlightDate(CalendarDay day) {
        calendarTextView.setText(TimeFormat.formatDateDots(day.getDate()));
    }

    @Override
    public void playVideo(Uri uri) {
        videoView.setVideoURI(uri);
    }

    @Override
    public void setTitle(String title) {
        fullTime.setText(title);
    }

    @Override
    public Observable<CalendarDay> dateClicks() {
        return Observable.create(this::subscribeDateChanges);
    }

    @Override
    public void showExercises(List<Pair<Date, List<View>>> exercises) {
        historyAdapter.setDateGroups(exercises);
    }

    @Override
    public Observable<Object> backClicks() {
        return ViewObservables.clicks(roundLayout);
    }

    @Override
    public Observable<Object> startClicks() {
        return ViewObservables.clicks(resetButton);
    }

    @Override
    public Observable<Object> backPressed() {
        return ViewObservables.clicks(backButton);
    }

    @Override
    public void setDescription(String description) {
        restTime.setText(description);
    }

    @Override
    public void setSelectedDates(List<CalendarDay> dates) {
        // Each call adds another decorator and none are removed here, so repeated calls stack
        // decorators on the calendar.
        DateDecorator dateDecorator = new DateDecorator(ResourcesCompat.getColor(getResources(), R.color.general_green, null), dates);
        calendarView.addDecorator(dateDecorator);
    }

    @Override
    public void setSetProgress(int currentSet, int sets) {
        // For currentSet 2 and sets 5, the title reads as the round string followed by " 2/5".
        roundTitle.setText(getResources().getString(R.string.round) + " " + currentSet + "/" + sets);
    }

    @Override
    public Observable<LinearLayout> layoutChanges() {
        // Every save tap emits the row container itself, which getExercisesFromLayout can then
        // parse.
        return ViewObservables.clicks(saveButton).map(this::mapSaveClick);
    }

    @Override
    public Observable<Object> menuClicks() {
        return ViewObservables.clicks(intervalButton);
    }

    @Override
    public Date getSelectedDate() {
        return calendarView.getSelectedDate().getDate();
    }

    @Override
    public void setCounter(int counter) {
        // Only the maximum is set here; setProgress sets the current value, so a max of 60 with
        // progress 30 shows half.
        fullTimeProgressBar.setMax(counter);
    }

    @Override
    public void onBackPressed() {
        getActivity().onBackPressed();
    }

    @Override
    public Observable<Object> pauseClicks() {
        return ViewObservables.clicks(startButton);
    }

    @Override
    public void setProgress(int progress) {
        fullTimeProgressBar.setProgress(progress);
    }

    @Override
    public void setTimerText(String time) {
        workTime.setText(time);
    }

    @Override
    public void setButtonText(int textId) {
        // The resource id is resolved on every call, for example R.string.pause in onResume or
        // R.string.resume in onPause.
        startButton.setText(getResources().getString(textId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager.
        return inflater.inflate(R.layout.video_exercise_timer_layout, container, false);
    }

    @Override
    public Observable<Object> editClicks() {
        return ViewObservables.clicks(calendarTextViewLayout);
    }

    @Override
    public void clearDateSelection() {
        // Removes every editable row, including any unsaved input.
        cellContainerLayout.removeAllViews();
    }

    private static void emitDateChange(ObservableEmitter<CalendarDay> emitter, MaterialCalendarView widget,
                                       CalendarDay date, boolean selected) {
        // The widget and the selected flag are ignored, so the date is emitted on every change
        // whatever the flag's value.
        emitter.onNext(date);
    }

    private void subscribeDateChanges(ObservableEmitter<CalendarDay> emitter) throws Exception {
        calendarView.setOnDateChangedListener((widget, date, selected) -> emitDateChange(emitter, widget, date, selected));
    }

    private LinearLayout mapSaveClick(Object event) throws Exception {
        // The click event is discarded; every save tap maps to the same container.
        return cellContainerLayout;
    }

    /**
     * Declared as an inner class so that its handlers can reach the fragment's
     * cellFocusController.
     */
    public class CellContainerHolder {
        private View view;
        @BindView(R.id.weight_edit_text)
        EditText weightEditText;
        @BindView(R.id.repetition_edit_text)
        EditText repetitionEditText;
        @BindView(R.id.time_edit_text)
        EditText timeEditText;

         CellContainerHolder(View view) {
            this.view = view;
            ButterKnife.bind(this, view);

            // Forward every edit text of this row that gains focus
            Observable.merge(
                    ViewObservables.focusEvents(weightEditText).filter(valid -> valid).map(valid -> weightEditText),
                    ViewObservables.focusEvents(repetitionEditText).filter(valid -> valid).map(valid -> repetitionEditText),
                    ViewObservables.focusEvents(timeEditText).filter(valid -> valid).map(valid -> timeEditText)
            ).subscribe(this::onWeightChanged);

            // skipInitialValue drops the text emitted on subscription, so only real edits in the
            // time field dispatch.
            TextChangeObservable.textChanges(timeEditText).skipInitialValue().subscribe(this::onTimeChanged);
        }

        private void onWeightChanged(EditText v) throws Exception {
            // Focus events dispatch the row holding the field, while onTimeChanged dispatches the
            // time field itself, so cellFocusController receives both kinds.
            cellFocusController.dispatch(v.getParent());
        }

        private void onTimeChanged(CharSequence text) throws Exception {
            cellFocusController.dispatch(timeEditText);
        }

        public View getRootView() {
            return view;
        }
    }
}
