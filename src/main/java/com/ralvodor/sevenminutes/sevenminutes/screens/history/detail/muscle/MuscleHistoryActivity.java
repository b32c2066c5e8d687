/*
 * Shows a week of training as a body map: a horizontal, snapping list of calendar days feeds a
 * scroll handler that totals muscle work for the seven days from the first visible item and fades
 * each muscle image in to match, with a month label and a per-muscle percentage text below. In
 * onCreate the presenter is injected, and it is initialised and attached only after the views are
 * bound and set up. The presenter reads three input streams: close button clicks, detail switch
 * changes and adapter date clicks. It drives the screen back through showWeekDays, showCompletion,
 * loadHistory and hideLoading.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.muscle;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.general.GeneralHistoryFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.muscle.adapter.HistoryModelRecyclerAdapter;

import app.fonts.FontLoader;
import app.muscle.history.MuscleHistoryPresenter;
import app.muscle.history.MuscleHistoryView;
import app.text.format.PercentTextFormatter;
import app.workout.model.DailyWorkouts;
import app.workout.model.MuscleEntry;

import calendar.CalendarDay;
import calendar.DayEntry;
import calendar.ExerciseItem;

import analytics.AnalyticsHelper;

import injection.ActivityComponent;
import injection.ActivityModule;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import context.ContextHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MuscleHistoryActivity extends AppCompatActivity implements MuscleHistoryView {
    private Typeface typeface;
    /**
     * Created empty in setupViews and kept for the activity's life: showWeekDays fills it, the
     * scroll handler reads its days, and startDateRequests returns its click stream, so setupViews
     * must run before any of them.
     */
    private HistoryModelRecyclerAdapter adapter;
    @BindView(R.id.back)
    ImageView imageViewBack;
    @BindView(R.id.biceps)
    ImageView imageViewBiceps;
    @BindView(R.id.body)
    ImageView imageViewBody;
    @BindView(R.id.calfs)
    ImageView imageViewCalfs;
    @BindView(R.id.chest)
    ImageView imageViewChest;
    @BindView(R.id.forearms)
    ImageView imageViewForearms;
    @BindView(R.id.glutes)
    ImageView imageViewGlutes;
    @BindView(R.id.hamstrings)
    ImageView imageViewHamstrings;
    @BindView(R.id.lowerabdominals)
    ImageView imageViewLowerAbdominals;
    @BindView(R.id.lowerback)
    ImageView imageViewLowerBack;
    @BindView(R.id.obliques)
    ImageView imageViewObliques;
    @BindView(R.id.quadriceps)
    ImageView imageViewQuadriceps;
    @BindView(R.id.shoulders)
    ImageView imageViewShoulders;
    @BindView(R.id.triceps)
    ImageView imageViewTriceps;
    @BindView(R.id.upperabdominals)
    ImageView imageViewUpperAbdominals;
    @BindView(R.id.title_text)
    TextView titleTextView;
    @BindView(R.id.muscle_gradient)
    ImageView muscleGradientImageView;
    @BindView(R.id.close_detail_history_button)
    ImageButton closeDetailHistoryButton;
    @BindView(R.id.detail_switch)
    SwitchCompat detailSwitchCompat;
    @BindView(R.id.history_model_recycler_view)
    RecyclerView historyModelRecyclerView;
    @BindView(R.id.history_month_text)
    TextView historyMonthTextView;
    @BindView(R.id.detailed_title_text)
    TextView detailedTitleTextView;
    @BindView(R.id.detail_text)
    TextView detailTextView;

    /**
     * Taken from the launching intent's extra, false when the extra is absent, and passed to the
     * presenter's init.
     */
    private boolean existServerHistory = false;


    /**
     * Package-private and not created here; it is filled by injection in onCreate or by
     * MuscleHistoryPresenterBinder, and onCreate uses it without a null check.
     */
    MuscleHistoryPresenter presenter;

    /**
     * Emits the new state to the completion stream before changing the text's visibility;
     * INVISIBLE rather than GONE keeps the text's space in the layout, so toggling does not move
     * other views.
     */
    private void onDetailSwitchChanged(ObservableEmitter<Boolean> emitter, CompoundButton buttonView, boolean isChecked) {
        emitter.onNext(isChecked);
        detailTextView.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Reads the bound view fields, so it must run after ButterKnife.bind; it also creates the
     * adapter that the presenter's streams and showWeekDays depend on.
     */
    private void setupViews() {
        typeface = FontLoader.loadBebasNeueBold(this);
        historyMonthTextView.setTypeface(typeface);
        titleTextView.setTypeface(typeface);
        detailedTitleTextView.setTypeface(typeface);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(MuscleHistoryActivity.this, LinearLayoutManager.HORIZONTAL, false);
        historyModelRecyclerView.setLayoutManager(layoutManager);

        // The snap helper settles a fling so that an item lines up instead of stopping partway
        // between two days.
        LinearSnapHelper smoothScroller = new LinearSnapHelper();
        smoothScroller.attachToRecyclerView(historyModelRecyclerView);

        // Starts with no days, so until showWeekDays runs the scroll handler's loop does nothing
        // and the muscles keep their resting alpha.
        adapter = new HistoryModelRecyclerAdapter(MuscleHistoryActivity.this, new ArrayList<>());

        historyModelRecyclerView.setAdapter(adapter);
        historyModelRecyclerView.setHasFixedSize(true);

        // Resting state: the body outline is half opaque and every muscle sits at 0.03, the same
        // base that the scroll handler adds to each total, so a muscle with no work returns to
        // this alpha.
        imageViewBody.setAlpha(0.5f);
        imageViewBack.setAlpha(0.03f);
        imageViewBiceps.setAlpha(0.03f);
        imageViewCalfs.setAlpha(0.03f);
        imageViewChest.setAlpha(0.03f);
        imageViewForearms.setAlpha(0.03f);
        imageViewGlutes.setAlpha(0.03f);
        imageViewHamstrings.setAlpha(0.03f);
        imageViewLowerAbdominals.setAlpha(0.03f);
        imageViewLowerBack.setAlpha(0.03f);
        imageViewObliques.setAlpha(0.03f);
        imageViewQuadriceps.setAlpha(0.03f);
        imageViewShoulders.setAlpha(0.03f);
        imageViewTriceps.setAlpha(0.03f);
        imageViewUpperAbdominals.setAlpha(0.03f);

        // Recomputes the muscle highlight and summary for the visible week on every scroll
        historyModelRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when nothing
                // is laid out, which is why the loop below clamps the start to zero.
                int firstItem = layoutManager.findFirstVisibleItemPosition();
                List<String> months = new ArrayList<>();
                List<CalendarDay> days = adapter.getDays();
                // Two totals per muscle: the ToShow values sum the alphas stored on each day's
                // muscle entries, and the Seconds values sum exercise count times the second value
                // of the entry's key; the two are combined after the loop.
                float backExercisesToShow = 0f;
                float bicepsExercisesToShow = 0f;
                float calfsExercisesToShow = 0f;
                float chestExercisesToShow = 0f;
                float forearmsExercisesToShow = 0f;
                float glutesExercisesToShow = 0f;
                float hamstringsExercisesToShow = 0f;
                float lowerAbsExercisesToShow = 0f;
                float lowerBackExercisesToShow = 0f;
                float obliquesExercisesToShow = 0f;
                float quadricepsExercisesToShow = 0f;
                float shouldersExercisesToShow = 0f;
                float tricepsExercisesToShow = 0f;
                float upperAbsExercisesToShow = 0f;

                float backExercisesSeconds = 0f;
                float bicepsExercisesSeconds = 0f;
                float calfsExercisesSeconds = 0f;
                float chestExercisesSeconds = 0f;
                float forearmsExercisesSeconds = 0f;
                float glutesExercisesSeconds = 0f;
                float hamstringsExercisesSeconds = 0f;
                float lowerAbsExercisesSeconds = 0f;
                float lowerBackExercisesSeconds = 0f;
                float obliquesExercisesSeconds = 0f;
                float quadricepsExercisesSeconds = 0f;
                float shouldersExercisesSeconds = 0f;
                float tricepsExercisesSeconds = 0f;
                float upperAbsExercisesSeconds = 0f;
                int kcals = 0;

                // Reads up to seven days from firstItem on; with fewer days, the window stops at
                // the end of the list.
                for (int i = Math.max(firstItem, 0); i < Math.min(Math.max(firstItem, 0) + 7, days.size()); i++) {
                    CalendarDay day = days.get(i);
                    Calendar calendar = Calendar.getInstance();
                    List<DayEntry> dayEntryList = day.getWorkouts();
                    List<DayEntry> extraDayEntryList = day.getExtraWorkouts();
                    // Each day must hold at least one workout entry, because the first entry's
                    // time decides which month the day belongs to.
                    calendar.setTimeInMillis(dayEntryList.get(0).getTime());
                    String month = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
                    // Month names are kept once each in the order met, so a window running across
                    // a month boundary collects two names.
                    if (!months.contains(month))
                        months.add(month);
                    // Calories come from both the regular and the extra workouts; only the extra
                    // list is checked for null.
                    for (DayEntry dayEntry : dayEntryList)
                        kcals += dayEntry.getCalories();
                    if (extraDayEntryList != null)
                        for (DayEntry dayEntry : extraDayEntryList)
                            kcals += dayEntry.getCalories();

                    // Each exercise adds count times key.second seconds to the bucket chosen by
                    // its type code; for example a count of 3 under a key whose second value is 40
                    // adds 120 seconds. Type codes outside 1 to 14 match no case and are ignored.
                    Map<Pair<Long, Integer>, List<ExerciseItem>> map = day.getExercises();
                    if (map != null)
                        for (Map.Entry<Pair<Long, Integer>, List<ExerciseItem>> entry : map.entrySet()) {
                            Pair<Long, Integer> key = entry.getKey();
                            List<ExerciseItem> exercises = entry.getValue();
                            for (int j = 0; j < exercises.size(); j++) {
                                ExerciseItem exerciseItem = exercises.get(j);
                                switch ((int) exerciseItem.getType().longValue()) {
                                    case 1:
                                        upperAbsExercisesSeconds += (float) (exerciseItem.getCount() * key.second);
                                        break;
                                    case 2:
                                        lowerAbsExercisesSeconds += (float) (exerciseItem.getCount() * key.second);
                                        break;
                                    case 3:
                                        obliquesExercisesSeconds += (float) (exerciseItem.getCount() * key.second);
                                        break;
                                    case 4:
                                        backExercisesSeconds += (float) (exerciseItem.getCount() * key.second);
                                        break;
                                    case 5:
                                        lowerBackExercisesSeconds += (float) (exerciseItem.getCount() * key.second);
                                        break;
                                    case 6:
                                        chestExercisesSeconds += (float) (exerciseItem.getCount() * key.second);
                                        break;
                                    case 7:
                                        hamstringsExercisesSeconds += (float) (exerciseItem.getCount() * key.second);
                                        break;
                                    case 8:
                                        quadricepsExercisesSeconds += (float) (exerciseItem.getCount() * key.second);
                                        break;
                                    case 9:
                                        glutesExercisesSeconds += (float) (exerciseItem.getCount() * key.second);
                                        break;
                                    case 10:
                                        shouldersExercisesSeconds += (float) (exerciseItem.getCount() * key.second);
                                        break;
                                    case 11:
                                        tricepsExercisesSeconds += (float) (exerciseItem.getCount() * key.second);
                                        break;
                                    case 12:
                                        calfsExercisesSeconds += (float) (exerciseItem.getCount() * key.second);
                                        break;
                                    case 13:
                                        forearmsExercisesSeconds += (float) (exerciseItem.getCount() * key.second);
                                        break;
                                    case 14:
                                        bicepsExercisesSeconds += (float) (exerciseItem.getCount() * key.second);
                                        break;
                                }
                            }
                        }

                    // Muscle entries use the same 1 to 14 codes as the exercise types, and each
                    // entry adds its stored alpha directly to that muscle's total.
                    if (day.getMuscles() != null)
                        for (int j = 0; j < day.getMuscles().size(); j++) {
                            MuscleEntry muscleEntry = day.getMuscles().get(j);
                            switch (muscleEntry.getMuscle()) {
                                case 1:
                                    upperAbsExercisesToShow += muscleEntry.getAlpha();
                                    break;
                                case 2:
                                    lowerAbsExercisesToShow += muscleEntry.getAlpha();
                                    break;
                                case 3:
                                    obliquesExercisesToShow += muscleEntry.getAlpha();
                                    break;
                                case 4:
                                    backExercisesToShow += muscleEntry.getAlpha();
                                    break;
                                case 5:
                                    lowerBackExercisesToShow += muscleEntry.getAlpha();
                                    break;
                                case 6:
                                    chestExercisesToShow += muscleEntry.getAlpha();
                                    break;
                                case 7:
                                    hamstringsExercisesToShow += muscleEntry.getAlpha();
                                    break;
                                case 8:
                                    quadricepsExercisesToShow += muscleEntry.getAlpha();
                                    break;
                                case 9:
                                    glutesExercisesToShow += muscleEntry.getAlpha();
                                    break;
                                case 10:
                                    shouldersExercisesToShow += muscleEntry.getAlpha();
                                    break;
                                case 11:
                                    tricepsExercisesToShow += muscleEntry.getAlpha();
                                    break;
                                case 12:
                                    calfsExercisesToShow += muscleEntry.getAlpha();
                                    break;
                                case 13:
                                    forearmsExercisesToShow += muscleEntry.getAlpha();
                                    break;
                                case 14:
                                    bicepsExercisesToShow += muscleEntry.getAlpha();
                                    break;
                            }
                        }
                }
                // One month is shown alone, and several are joined with "-" in the order they were
                // met, for example "March-April". With no days in the window the list is empty and
                // the previous text is left unchanged.
                if (months.size() == 1) {
                    historyMonthTextView.setText(months.get(0));
                } else
                    for (int i = 0; i < months.size(); i++) {
                        if (i == 0) {
                            historyMonthTextView.setText(months.get(i));
                        } else {
                            historyMonthTextView.append("-");
                            historyMonthTextView.append(months.get(i));
                        }
                    }
                // Every 5000 seconds of work adds 1.0 to the total. For example, 1000 seconds
                // gives 0.2, plus 0.1 from muscle entries makes 0.3, which is animated over 500 ms
                // to an alpha of 0.33 once the 0.03 base is added.
                backExercisesToShow += backExercisesSeconds / 5000;
                imageViewBack.animate().setDuration(500).alpha(backExercisesToShow + 0.03f).start();
                bicepsExercisesToShow += bicepsExercisesSeconds / 5000;
                imageViewBiceps.animate().setDuration(500).alpha(bicepsExercisesToShow + 0.03f).start();
                calfsExercisesToShow += calfsExercisesSeconds / 5000;
                imageViewCalfs.animate().setDuration(500).alpha(calfsExercisesToShow + 0.03f).start();
                // Chest folds the 0.03 base into its total before animating, so unlike the other
                // muscles its percentage line below is computed from a value that includes that
                // base.
                chestExercisesToShow += 0.03f;
                chestExercisesToShow += chestExercisesSeconds / 5000;
                imageViewChest.animate().setDuration(500).alpha(chestExercisesToShow).start();
                forearmsExercisesToShow += forearmsExercisesSeconds / 5000;
                imageViewForearms.animate().setDuration(500).alpha(forearmsExercisesToShow + 0.03f).start();
                glutesExercisesToShow += glutesExercisesSeconds / 5000;
                imageViewGlutes.animate().setDuration(500).alpha(glutesExercisesToShow + 0.03f).start();
                hamstringsExercisesToShow += hamstringsExercisesSeconds / 5000;
                imageViewHamstrings.animate().setDuration(500).alpha(hamstringsExercisesToShow + 0.03f).start();
                lowerAbsExercisesToShow += lowerAbsExercisesSeconds / 5000;
                imageViewLowerAbdominals.animate().setDuration(500).alpha(lowerAbsExercisesToShow + 0.03f).start();
                lowerBackExercisesToShow += lowerBackExercisesSeconds / 5000;
                imageViewLowerBack.animate().setDuration(500).alpha(lowerBackExercisesToShow + 0.03f).start();
                obliquesExercisesToShow += obliquesExercisesSeconds / 5000;
                imageViewObliques.animate().setDuration(500).alpha(obliquesExercisesToShow + 0.03f).start();
                quadricepsExercisesToShow += quadricepsExercisesSeconds / 5000;
                imageViewQuadriceps.animate().setDuration(500).alpha(quadricepsExercisesToShow + 0.03f).start();
                shouldersExercisesToShow += shouldersExercisesSeconds / 5000;
                imageViewShoulders.animate().setDuration(500).alpha(shouldersExercisesToShow + 0.03f).start();
                tricepsExercisesToShow += tricepsExercisesSeconds / 5000;
                imageViewTriceps.animate().setDuration(500).alpha(tricepsExercisesToShow + 0.03f).start();
                upperAbsExercisesToShow += upperAbsExercisesSeconds / 5000;
                imageViewUpperAbdominals.animate().setDuration(500).alpha(upperAbsExercisesToShow + 0.03f).start();
                // Apart from chest, the percentage lines are built from the totals without the
                // 0.03 base; PercentTextFormatter decides how each label and value are laid out.
                String upperabs = PercentTextFormatter.formatPercentLine(getResources().getString(R.string.upper_abs), upperAbsExercisesToShow);
                String lowerabs = PercentTextFormatter.formatPercentLine(getResources().getString(R.string.lower_abs), lowerAbsExercisesToShow);
                String obliqeabs = PercentTextFormatter.formatPercentLine(getResources().getString(R.string.obliques_abs), obliquesExercisesToShow);
                String back = PercentTextFormatter.formatPercentLine(getResources().getString(R.string.back), backExercisesToShow);
                String lowerback = PercentTextFormatter.formatPercentLine(getResources().getString(R.string.lower_back), lowerBackExercisesToShow);
                String chest = PercentTextFormatter.formatPercentLine(getResources().getString(R.string.chest), chestExercisesToShow);
                String hamstrings = PercentTextFormatter.formatPercentLine(getResources().getString(R.string.hamstrings), hamstringsExercisesToShow);
                String quadriceps = PercentTextFormatter.formatPercentLine(getResources().getString(R.string.quadriceps), quadricepsExercisesToShow);
                String glutes = PercentTextFormatter.formatPercentLine(getResources().getString(R.string.glutes), glutesExercisesToShow);
                String shoulders = PercentTextFormatter.formatPercentLine(getResources().getString(R.string.shoulders), shouldersExercisesToShow);
                String triceps = PercentTextFormatter.formatPercentLine(getResources().getString(R.string.triceps), tricepsExercisesToShow);
                String calfs = PercentTextFormatter.formatPercentLine(getResources().getString(R.string.calfs), calfsExercisesToShow);
                String forearms = PercentTextFormatter.formatPercentLine(getResources().getString(R.string.forearms), forearmsExercisesToShow);
                String biceps = PercentTextFormatter.formatPercentLine(getResources().getString(R.string.biceps), bicepsExercisesToShow);
                // The kilocalorie total goes last, and all the lines are joined directly with no
                // separator added here.
                String kcalsText = kcals + " " + getResources().getString(R.string.kcal);
                String series = upperabs + lowerabs + obliqeabs + back + lowerback + chest + hamstrings + quadriceps + glutes + shoulders + triceps + calfs + forearms + biceps + kcalsText;
                detailTextView.setText(series);
            }

            // Only passes the event on; every recalculation happens in onScrolled.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Matches the text's first visibility to the switch's current state, since the switch's
        // change listener fires only on later changes.
        detailTextView.setVisibility(detailSwitchCompat.isChecked() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Sets the same adapter on the list again, replaces its days, and scrolls to the last position
     * so that the newest day is in view.
     */
    @Override
    public void showWeekDays(List<CalendarDay> days) {
        historyModelRecyclerView.setAdapter(adapter);
        adapter.updateDays(days);
        historyModelRecyclerView.scrollToPosition(days.size() - 1);
    }

    /**
     * Opens the general history screen for the chosen start date in the fragment container. Adding
     * the change to the back stack lets back, or hideLoading, return to the muscle view.
     */
    @Override
    public void loadHistory(Long startDate, ArrayList<DailyWorkouts> workouts, boolean fromCache) {
        GeneralHistoryFragment generalHistoryFragment = GeneralHistoryFragment.newInstance(startDate, workouts, fromCache);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.replace(R.id.fragment, generalHistoryFragment);
        transaction.commit();
    }


    /**
     * Order matters: injection supplies the presenter, binding fills the view fields that
     * setupViews uses, and attachView comes last so the presenter calls back into a fully prepared
     * screen with an existing adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityComponent.builder().application(SevenMinutesApplication.getApplicationComponent()).module(new ActivityModule()).build().inject(this);
        setContentView(R.layout.history_muscle_layout);
        ButterKnife.bind(this);
        setupViews();
        AnalyticsHelper.initialize(getApplicationContext());
        Intent intent = getIntent();
        existServerHistory = intent.getBooleanExtra("EXIST_SERVER_HISTORY", false);
        presenter.init(new ContextHolder(getApplicationContext()), existServerHistory);
        presenter.attachView(this);
    }


    /**
     * Runs on each subscription to completionRequests; setting the listener replaces any earlier
     * one, so only the newest subscriber receives switch changes. The emitter is never completed.
     */
    private void bindDetailSwitch(ObservableEmitter<Boolean> emitter) throws Exception {
        detailSwitchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> onDetailSwitchChanged(emitter, buttonView, isChecked));
    }


    /**
     * Goes back through onBackPressed, which pops the history fragment if loadHistory added one
     * and otherwise leaves this screen.
     */
    @Override
    public void hideLoading() {
        onBackPressed();
    }

    @Override
    public void showCompletion(boolean shouldShow) {
        adapter.setDetailsVisible(shouldShow);
    }

    /**
     * RxView.clicks sets the button's click listener when subscribed, so the presenter gets an
     * item for each tap of the close button.
     */
    @Override
    public Observable<Object> refreshRequests() {
        return RxView.clicks(closeDetailHistoryButton);
    }

    /**
     * Emits nothing until the switch is toggled; its starting checked state is not sent to the
     * presenter.
     */
    @Override
    public Observable<Boolean> completionRequests() {
        return Observable.create(this::bindDetailSwitch);
    }

    /**
     * Date clicks come straight from the adapter's subject, so the adapter created in setupViews
     * must exist before the presenter subscribes.
     */
    @Override
    public Observable<Long> startDateRequests() {
        return adapter.getClickSubject();
    }
}
