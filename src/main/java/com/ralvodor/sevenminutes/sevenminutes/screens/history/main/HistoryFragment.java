/*
 * Shows the workout history screen, which has two tabs: a body figure whose muscle overlays
 * brighten with the work logged in a seven-day window of a horizontal day list, and a bar chart
 * whose x labels come from a list of strings. onViewCreated injects the presenter, binds the
 * views, sets up the list, images and tab state in setupViews, and only then hands the fragment to
 * the presenter as its view. The presenter drives the screen through the HistoryView callbacks:
 * showHistoryItems, showWeekChart, showPosition and the navigation methods. The observe methods
 * turn clicks on tabs, period buttons, header buttons and list days into streams for the
 * presenter. Each scroll of the day list recomputes the muscle opacities and the month label from
 * the days in view.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.history.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.LinearSnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.general.GeneralHistoryFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.graph.HistoryDetailActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.muscle.MuscleHistoryActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.muscle.adapter.HistoryModelRecyclerAdapter;

import app.chart.KcalValueFormatter;
import app.chart.ListAxisFormatter;
import context.ContextHolder;
import app.core.StaggeredDispatcher;
import app.fonts.FontLoader;
import app.fragment.TransitionFragment;
import app.history.di.DaggerHistoryComponent;
import app.history.di.HistoryModule;
import calendar.CalendarDay;
import calendar.ExerciseItem;
import app.view.events.ViewObservables;
import app.workout.model.DailyWorkouts;
import app.workout.model.MuscleEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;

import ui.history.HistoryPresenter;
import ui.history.HistoryView;

/**
 * Each show method is a callback the presenter can invoke, and each observe method returns a click
 * stream that the presenter can subscribe to; none of them work before ButterKnife has bound the
 * views.
 */
public class HistoryFragment extends TransitionFragment implements HistoryView {

    /**
     * Fifteen stacked images make up the body figure: the body outline stays at a fixed alpha, and
     * the fourteen muscle overlays start nearly transparent and are animated by the scroll
     * listener.
     */
    @BindView(R.id.content_image_view_body)
    ImageView imageViewBody;
    @BindView(R.id.content_image_view_back)
    ImageView imageViewBack;
    @BindView(R.id.content_image_view_biceps)
    ImageView imageViewBiceps;
    @BindView(R.id.content_image_view_calfs)
    ImageView imageViewCalfs;
    @BindView(R.id.content_image_view_chest)
    ImageView imageViewChest;
    @BindView(R.id.content_image_view_forearms)
    ImageView imageViewForearms;
    @BindView(R.id.content_image_view_glutes)
    ImageView imageViewGlutes;
    @BindView(R.id.content_image_view_hamstrings)
    ImageView imageViewHamstrings;
    @BindView(R.id.content_image_view_lower_abdominals)
    ImageView imageViewLowerAbdominals;
    @BindView(R.id.content_image_view_lower_back)
    ImageView imageViewLowerBack;
    @BindView(R.id.content_image_view_obliques)
    ImageView imageViewObliques;
    @BindView(R.id.content_image_view_quadriceps)
    ImageView imageViewQuadriceps;
    @BindView(R.id.content_image_view_shoulders)
    ImageView imageViewShoulders;
    @BindView(R.id.content_image_view_triceps)
    ImageView imageViewTriceps;
    @BindView(R.id.content_image_view_upper_abdominals)
    ImageView imageViewUpperAbdominals;
    /**
     * The two tab labels and their containers: showPosition swaps their icons, text colors and
     * backgrounds, and clicks on the containers feed observeTabPosition.
     */
    @BindView(R.id.muscles)
    TextView musclesTextView;
    @BindView(R.id.graph)
    TextView graphTextView;
    @BindView(R.id.muscles_container)
    RelativeLayout musclesContainer;
    @BindView(R.id.graph_container)
    RelativeLayout graphContainer;
    /**
     * Period buttons; observeWeekPosition maps them to 1, 2 and 3 in this order.
     */
    @BindView(R.id.week_btn)
    Button historyWeekButton;
    @BindView(R.id.month_btn)
    Button historyMonthButton;
    @BindView(R.id.three_month_btn)
    Button historyThreeMonthsButton;
    @BindView(R.id.text_view_title)
    TextView titleTextView;
    @BindView(R.id.text_view_month)
    TextView historyMonthTextView;
    /**
     * Horizontal, snapping list of CalendarDay items; its first fully visible position anchors the
     * seven-day window read by the scroll listener.
     */
    @BindView(R.id.recycler)
    RecyclerView historyModelRecyclerView;

    /**
     * Header buttons: back feeds observeClose, refresh feeds observeRefresh and list feeds
     * observeTabChanges.
     */
    @BindView(R.id.back)
    ImageButton historyButton;
    @BindView(R.id.refresh)
    ImageButton dehazeButton;
    @BindView(R.id.list)
    ImageButton detailHistoryButton;

    /**
     * Injected by Dagger in onViewCreated, so it is null until then.
     */
    @Inject
    HistoryPresenter presenter;

    /**
     * Bar chart on the graph tab, configured again on every showWeekChart call.
     */
    @BindView(R.id.chart)
    BarChart historyChart;
    /**
     * Exactly one of these two layouts is VISIBLE at a time; the other is INVISIBLE, so it keeps
     * its place in the layout.
     */
    @BindView(R.id.history_muscles_layout)
    RelativeLayout historyMusclesLayout;
    @BindView(R.id.history_graph_layout)
    RelativeLayout historyGraphLayout;

    /**
     * Cached in setupViews; showPosition, setChartData and showWeekChart read it for colors and
     * formatters, so they must not run before setupViews.
     */
    private Context context;

    /**
     * Created empty in setupViews and filled by showHistoryItems; observeHistoryDate reads its
     * click subject, so it must exist before the presenter asks for that stream.
     */
    private HistoryModelRecyclerAdapter historyAdapter;
    private LinearLayoutManager layoutManager;
    private SnapHelper snapHelper;

    /**
     * Bold title face and regular label face, loaded once in setupViews and reused for buttons,
     * axes and chart values.
     */
    private Typeface titleTypeface;
    private Typeface labelTypeface;

    /**
     * Turns the values into bars at x = 0, 1, 2 and so on, by list index; for example [120, 0,
     * 300] gives entries (0,120), (1,0), (2,300).
     */
    private void setChartData(List<Integer> values) {
        List<BarEntry> yVals1 = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            Integer value = values.get(i);
            yVals1.add(new BarEntry(i, value));
        }

        // If the chart already holds a data set, only its entries are replaced, so the styling
        // applied on the first call carries over.
        if (historyChart.getData() != null && historyChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) historyChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            // Both the BarData and the chart are notified so that the chart recomputes its bounds
            // from the new entries before the next draw.
            historyChart.getData().notifyDataChanged();
            historyChart.notifyDataSetChanged();

        } else {
            // The empty label leaves the legend with no text for this set; showWeekChart also sets
            // the legend form to EMPTY.
            BarDataSet set1 = new BarDataSet(yVals1, "");
            set1.setDrawIcons(false);
            set1.setColor(ContextCompat.getColor(context, R.color.general_green));

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            final BarData data = new BarData(dataSets);
            // Bar values drawn above each bar are formatted by KcalValueFormatter rather than
            // printed as raw numbers.
            data.setValueFormatter(new KcalValueFormatter(context));
            data.setValueTextColor(ContextCompat.getColor(context, R.color.full_exercise_gray_color));
            data.setValueTextSize(10f);
            data.setValueTypeface(titleTypeface);
            // Bars sit one x unit apart, so a width of 0.9 leaves a gap of 0.1 between neighbors.
            data.setBarWidth(0.9f);
            historyChart.setData(data);
        }
    }

    /**
     * Must run after ButterKnife.bind, because every step here touches a bound view; it caches the
     * context first because showPosition and later chart calls read it.
     */
    private void setupViews() {
        context = getContext();
        titleTextView.setText(context.getResources().getString(R.string.performance));
        titleTypeface = FontLoader.loadBebasNeueBold(context);
        labelTypeface = FontLoader.loadBebasNeueRegular(context);
        titleTextView.setTypeface(titleTypeface);
        historyWeekButton.setTypeface(titleTypeface);
        historyMonthButton.setTypeface(titleTypeface);
        historyThreeMonthsButton.setTypeface(titleTypeface);
        historyMonthTextView.setTypeface(titleTypeface);

        musclesTextView.setTypeface(labelTypeface);
        graphTextView.setTypeface(labelTypeface);

        // Horizontal and not reversed, so adapter position 0 is at the left and the newest day,
        // scrolled to in showHistoryItems, is at the right end.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        historyModelRecyclerView.setLayoutManager(layoutManager);
        // The snap helper makes a fling stop with an item aligned, which keeps the first
        // completely visible position well defined for the seven-day window.
        snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(historyModelRecyclerView);
        // Starts with an empty list so the listener and observeHistoryDate have an adapter before
        // the presenter sends any days.
        historyAdapter = new HistoryModelRecyclerAdapter(context, new ArrayList<CalendarDay>());
        historyModelRecyclerView.setAdapter(historyAdapter);
        historyModelRecyclerView.setHasFixedSize(true);

        // The body outline is held at half opacity and is never animated.
        imageViewBody.setAlpha(0.5f);
        // 0.03 is the resting alpha of each muscle overlay and also the base term of the alpha sum
        // in onScrolled, so a muscle with no work in the window returns to exactly this value.
        imageViewBack.setAlpha(3f / 100f);
        imageViewBiceps.setAlpha(3f / 100f);
        imageViewCalfs.setAlpha(3f / 100f);
        imageViewChest.setAlpha(3f / 100f);
        imageViewForearms.setAlpha(3f / 100f);
        imageViewGlutes.setAlpha(3f / 100f);
        imageViewHamstrings.setAlpha(3f / 100f);
        imageViewLowerAbdominals.setAlpha(3f / 100f);
        imageViewLowerBack.setAlpha(3f / 100f);
        imageViewObliques.setAlpha(3f / 100f);
        imageViewQuadriceps.setAlpha(3f / 100f);
        imageViewShoulders.setAlpha(3f / 100f);
        imageViewTriceps.setAlpha(3f / 100f);
        imageViewUpperAbdominals.setAlpha(3f / 100f);

        // Opens on the muscles tab; position 1 means muscles in both showPosition and
        // observeTabPosition.
        showPosition(1);

        // Every scroll, and every layout change of the visible range, rebuilds the month label and
        // the fourteen overlay alphas from scratch out of the days in the window.
        historyModelRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // RecyclerView returns -1 (NO_POSITION) when no item is fully visible; the loop
                // below clamps that to 0.
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                // Per-muscle exercise load for the window, built from item count times the second
                // value of the map key.
                float aAbodmen = 0, aBack = 0, aBiceps = 0, aChest = 0, aForearm = 0, aCalfs = 0;
                float aGlutes = 0, aObliques = 0, aQuadriceps = 0, aHamstrings = 0, aShoulders = 0;
                float aTriceps = 0, aUpperAbdodmen = 0, aLowerBack = 0;

                // Per-muscle sums of MuscleEntry alpha values, kept apart from the load because
                // they are added to the alpha without scaling.
                float aAbodmenPlanks = 0, aBackPlanks = 0, aBicepsPlanks = 0, aChestPlanks = 0, aForearmPlanks = 0, aCalfsPlanks = 0;
                float aGlutesPlanks = 0, aObliquesPlanks = 0, aQuadricepsPlanks = 0, aHamstringsPlanks = 0, aShouldersPlanks = 0;
                float aTricepsPlanks = 0, aUpperAbdodmenPlanks = 0, aLowerBackPlanks = 0;

                // Distinct month names in the order they are first met, so a window that spans a
                // month boundary lists both.
                List<String> monthList = new ArrayList<>();
                List<CalendarDay> calendarDays = historyAdapter.getItems();

                // Sum the exercise load and muscle alpha per muscle id (1-14) over the seven visible days
                for (int i = Math.max(position, 0); i < Math.min(Math.max(position, 0) + 7, calendarDays.size()); i++) {
                    // Reads up to seven consecutive days starting at the first visible adapter
                    // position; with fewer items, the window stops at the end of the list.
                    CalendarDay model = calendarDays.get(i);
                    Calendar calendar = Calendar.getInstance();
                    // The month of a day comes from the timestamp of its first day entry.
                    calendar.setTimeInMillis(model.getDayEntries().get(0).getTimestamp());
                    // Uses the full month name in the device's default locale, so the label
                    // language follows the system setting.
                    String month = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
                    if (!monthList.contains(month)) {
                        monthList.add(month);
                    }
                    // A day without an exercise map adds nothing to the load but still adds its
                    // month.
                    Map<Pair<Long, Integer>, List<ExerciseItem>> maps = model.getExerciseMap();
                    if (maps != null) {
                        for (Map.Entry<Pair<Long, Integer>, List<ExerciseItem>> map : maps.entrySet()) {
                            Pair<Long, Integer> pairs = map.getKey();
                            List<ExerciseItem> exerciseItems = map.getValue();
                            for (int x = 0; x < exerciseItems.size(); x++) {
                                ExerciseItem exerciseItem = exerciseItems.get(x);
                                // The exercise type is a Long narrowed to int; values outside 1 to
                                // 14 hit default and are ignored.
                                switch ((int) exerciseItem.getType().longValue()) {
                                    case 1:
                                        // Load adds count times the key's second value; for
                                        // example a count of 10 with a second value of 25 adds
                                        // 250.
                                        aUpperAbdodmen += exerciseItem.getCount() * pairs.second;
                                        break;
                                    case 2:
                                        // Type 2 feeds the lower abdominals overlay, while type 1
                                        // feeds the upper abdominals.
                                        aAbodmen += exerciseItem.getCount() * pairs.second;
                                        break;
                                    case 3:
                                        aObliques += exerciseItem.getCount() * pairs.second;
                                        break;
                                    case 4:
                                        aBack += exerciseItem.getCount() * pairs.second;
                                        break;
                                    case 5:
                                        aLowerBack += exerciseItem.getCount() * pairs.second;
                                        break;
                                    case 6:
                                        aChest += exerciseItem.getCount() * pairs.second;
                                        break;
                                    case 7:
                                        aHamstrings += exerciseItem.getCount() * pairs.second;
                                        break;
                                    case 8:
                                        aQuadriceps += exerciseItem.getCount() * pairs.second;
                                        break;
                                    case 9:
                                        aGlutes += exerciseItem.getCount() * pairs.second;
                                        break;
                                    case 10:
                                        aShoulders += exerciseItem.getCount() * pairs.second;
                                        break;
                                    case 11:
                                        aTriceps += exerciseItem.getCount() * pairs.second;
                                        break;
                                    case 12:
                                        aCalfs += exerciseItem.getCount() * pairs.second;
                                        break;
                                    case 13:
                                        aForearm += exerciseItem.getCount() * pairs.second;
                                        break;
                                    case 14:
                                        aBiceps += exerciseItem.getCount() * pairs.second;
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                    // Muscle entries use the same 1 to 14 numbering as exercise types, but add
                    // their alpha directly rather than a scaled load.
                    if (model.getMuscleEntries() != null) {
                        for (int j = 0; j < model.getMuscleEntries().size(); j++) {
                            MuscleEntry muscleEntry = model.getMuscleEntries().get(j);
                            switch (muscleEntry.getMuscle()) {
                                case 1:
                                    aUpperAbdodmenPlanks += muscleEntry.getAlpha();
                                    break;
                                case 2:
                                    aAbodmenPlanks += muscleEntry.getAlpha();
                                    break;
                                case 3:
                                    aObliquesPlanks += muscleEntry.getAlpha();
                                    break;
                                case 4:
                                    aBackPlanks += muscleEntry.getAlpha();
                                    break;
                                case 5:
                                    aLowerBackPlanks += muscleEntry.getAlpha();
                                    break;
                                case 6:
                                    aChestPlanks += muscleEntry.getAlpha();
                                    break;
                                case 7:
                                    aHamstringsPlanks += muscleEntry.getAlpha();
                                    break;
                                case 8:
                                    aQuadricepsPlanks += muscleEntry.getAlpha();
                                    break;
                                case 9:
                                    aGlutesPlanks += muscleEntry.getAlpha();
                                    break;
                                case 10:
                                    aShouldersPlanks += muscleEntry.getAlpha();
                                    break;
                                case 11:
                                    aTricepsPlanks += muscleEntry.getAlpha();
                                    break;
                                case 12:
                                    aCalfsPlanks += muscleEntry.getAlpha();
                                    break;
                                case 13:
                                    aForearmPlanks += muscleEntry.getAlpha();
                                    break;
                                case 14:
                                    aBicepsPlanks += muscleEntry.getAlpha();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                // One month shows alone; several are joined with hyphens, for example two months
                // become the first name, a hyphen and the second name.
                if (monthList.size() == 1) {
                    historyMonthTextView.setText(monthList.get(0));
                } else {
                    for (int i = 0; i < monthList.size(); i++) {
                        if (i == 0) {
                            // setText for the first month clears the previous label before the
                            // rest are appended.
                            historyMonthTextView.setText(monthList.get(i));
                        } else {
                            historyMonthTextView.append("-");
                            historyMonthTextView.append(monthList.get(i));
                        }
                    }
                }
                Log.d("TestShoulders", "shoulders history tab==>" + aShouldersPlanks);
                // Each overlay fades over 500 ms to 0.03 + load / 5000 + plank sum; for example a
                // load of 250 and a plank sum of 0.2 give 0.03 + 0.05 + 0.2 = 0.28.
                imageViewBack.animate().setDuration(500)
                        .alpha(3f / 100f + (aBack / 5000f) + aBackPlanks)
                        .start();
                imageViewBiceps.animate().setDuration(500)
                        .alpha(3f / 100f + (aBiceps / 5000f) + aBicepsPlanks)
                        .start();
                imageViewCalfs.animate().setDuration(500)
                        .alpha(3f / 100f + (aCalfs / 5000f) + aCalfsPlanks)
                        .start();
                imageViewChest.animate().setDuration(500)
                        .alpha(3f / 100f + (aChest / 5000f) + aChestPlanks)
                        .start();
                imageViewForearms.animate().setDuration(500)
                        .alpha(3f / 100f + (aForearm / 5000f) + aForearmPlanks)
                        .start();
                imageViewGlutes.animate().setDuration(500)
                        .alpha(3f / 100f + (aGlutes / 5000f) + aGlutesPlanks)
                        .start();
                imageViewHamstrings.animate().setDuration(500)
                        .alpha(3f / 100f + (aHamstrings / 5000f) + aHamstringsPlanks)
                        .start();
                // The value accumulated under type 2 drives the lower abdominals image.
                imageViewLowerAbdominals.animate().setDuration(500)
                        .alpha(3f / 100f + (aAbodmen / 5000f) + aAbodmenPlanks)
                        .start();
                imageViewLowerBack.animate().setDuration(500)
                        .alpha(3f / 100f + (aLowerBack / 5000f) + aLowerBackPlanks)
                        .start();
                imageViewObliques.animate().setDuration(500)
                        .alpha(3f / 100f + (aObliques / 5000f) + aObliquesPlanks)
                        .start();
                imageViewQuadriceps.animate().setDuration(500)
                        .alpha(3f / 100f + (aQuadriceps / 5000f) + aQuadricepsPlanks)
                        .start();
                imageViewShoulders.animate().setDuration(500)
                        .alpha(3f / 100f + (aShoulders / 5000f) + aShouldersPlanks)
                        .start();
                imageViewTriceps.animate().setDuration(500)
                        .alpha(3f / 100f + (aTriceps / 5000f) + aTricepsPlanks)
                        .start();
                // The value accumulated under type 1 drives the upper abdominals image.
                imageViewUpperAbdominals.animate().setDuration(500)
                        .alpha(3f / 100f + (aUpperAbdodmen / 5000f) + aUpperAbdodmenPlanks)
                        .start();
            }

            // Only the superclass runs here; all of the work happens in onScrolled.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * The order matters: injection gives the presenter, binding gives the views, setupViews needs
     * both the views and the context, and attaching the presenter last means every view and the
     * adapter exist before it is handed the fragment.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Builds the history component on the application-wide component and fills the fields
        // marked with Inject.
        DaggerHistoryComponent.builder()
                .appComponent(SevenMinutesApplication.getAppComponent())
                .historyModule(new HistoryModule())
                .build()
                .inject(this);
        ButterKnife.bind(this, view);

        setupViews();

        // The presenter is initialized with a context holder before attachView, so it is set up
        // before it starts working with this view.
        presenter.init(new ContextHolder(getContext()));
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container; the fragment manager attaches the returned
        // view.
        return inflater.inflate(R.layout.history_layout, container, false);
    }

    /**
     * 1 selects the muscles tab; any other value selects the graph tab.
     */
    @Override
    public void showPosition(int position) {
        // The selected tab gets the selected icon, the title background color and gray text, and
        // the other tab gets a white background.
        if (position == 1) {
            musclesTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.muscles_selected, 0, 0, 0);
            graphTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.graph, 0, 0, 0);
            graphContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            musclesContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.title_color));
            musclesTextView.setTextColor(ContextCompat.getColor(context, R.color.general_gray));
            graphTextView.setTextColor(ContextCompat.getColor(context, R.color.full_exercise_gray_color));
            historyMusclesLayout.setVisibility(View.VISIBLE);
            historyGraphLayout.setVisibility(View.INVISIBLE);
        } else {
            // Mirror of the branch above, with the graph tab selected and the muscles layout
            // hidden.
            musclesTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.muscles, 0, 0, 0);
            graphTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.graph_selected, 0, 0, 0);
            graphContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.title_color));
            musclesContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            musclesTextView.setTextColor(ContextCompat.getColor(context, R.color.full_exercise_gray_color));
            graphTextView.setTextColor(ContextCompat.getColor(context, R.color.general_gray));
            historyMusclesLayout.setVisibility(View.INVISIBLE);
            historyGraphLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the detail screen, passing the history type and whether server history exists under
     * the same keys that setHasHistory uses.
     */
    @Override
    public void showItem(int type, boolean existServerHistory) {
        Intent intent = new Intent(getActivity(), HistoryDetailActivity.class);
        intent.putExtra("HISTORY_TYPE", type);
        intent.putExtra("EXIST_SERVER_HISTORY", existServerHistory);
        startActivity(intent);
        // Replaces the default activity transition with the app's enter and exit animations.
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * Replaces the day list shown by the adapter and scrolls to the last day, so the window shows
     * the most recent days.
     */
    @Override
    public void showHistoryItems(List<CalendarDay> list) {
        // The adapter is set again before the items change so the list is bound to it before any
        // scroll.
        historyModelRecyclerView.setAdapter(historyAdapter);
        historyAdapter.setItems(list);
        // The smooth scroll fires onScrolled, which recomputes the month label and the muscle
        // overlays for the new window.
        historyModelRecyclerView.smoothScrollToPosition(list.size() - 1);
    }

    /**
     * Sets up the axes, legend and scrolling every time it is called, then loads the values and
     * moves the view to the latest bar.
     */
    @Override
    public void showWeekChart(List<Integer> values, List<String> days) {
        // The dispatcher message is sent only when both lists hold at least one item.
        if (values.size() > 0 && days.size() > 0) {
            StaggeredDispatcher.dispatch("Log info downloaded and appeared");
        }
        historyChart.setDrawBarShadow(false);
        historyChart.setDrawValueAboveBar(true);
        historyChart.getDescription().setEnabled(false);
        // Above 60 visible entries the chart stops drawing the value labels on the bars.
        historyChart.setMaxVisibleValueCount(60);
        historyChart.setPinchZoom(false);
        historyChart.setDrawGridBackground(false);
        // The x labels come from the days list by bar index, so days should line up with values
        // position by position.
        ListAxisFormatter formatter = new ListAxisFormatter(days);

        XAxis xAxis = historyChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(titleTypeface);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps one label per bar and stops labels at fractional x positions.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.full_exercise_gray_color));
        xAxis.setValueFormatter(formatter);

        YAxis leftAxis = historyChart.getAxisLeft();
        leftAxis.setTypeface(titleTypeface);
        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        // The left axis always starts at zero so that bar heights compare directly.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(ContextCompat.getColor(context, R.color.full_exercise_gray_color));

        // Only the left axis is shown; the right axis is hidden along with its labels.
        YAxis rightAxis = historyChart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setEnabled(false);

        Legend legend = historyChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        // The legend takes no space for a color box and shows no text, because the data set label
        // is empty.
        legend.setForm(Legend.LegendForm.EMPTY);
        legend.setFormSize(5);
        legend.setTextSize(11);
        legend.setXEntrySpace(4f);
        // The data is loaded after the axes are configured so that the following viewport calls
        // act on the new entries.
        setChartData(values);
        // At most seven bars are visible at once; with more values the chart scrolls sideways.
        historyChart.setVisibleXRangeMaximum(7);
        // Scrolls to the last index so the newest bar is in view; for example ten values move the
        // view to x = 9.
        historyChart.moveViewToX(values.size() - 1);
        historyChart.setScaleEnabled(false);
        // getBarData is only non-null after setChartData has set data, so this call must stay
        // after it.
        historyChart.getBarData().setHighlightEnabled(false);
    }

    /**
     * Opens the muscle history screen, passing only whether server history exists.
     */
    @Override
    public void setHasHistory(boolean existServerHistory) {
        Intent intent = new Intent(getActivity(), MuscleHistoryActivity.class);
        intent.putExtra("EXIST_SERVER_HISTORY", existServerHistory);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * Refresh only opens the drawer. It assumes the host activity is a SevenMinutesActivity, and
     * the cast throws otherwise.
     */
    @Override
    public void onRefresh() {
        ((SevenMinutesActivity) getActivity()).openDrawer();
    }

    /**
     * Opens the general history list with id -1, in the same way showHistoryPage does for a given
     * id.
     */
    @Override
    public void showHistoryList(ArrayList<DailyWorkouts> dailyWorkoutsList, boolean existServerHistory) {
        // The -1 id is passed to newInstance where showHistoryPage passes a real id.
        GeneralHistoryFragment fragment = GeneralHistoryFragment.newInstance(-1L, dailyWorkoutsList, existServerHistory);

        FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The transaction goes on the back stack, so pressing back returns to this fragment.
        fragmentTransaction.addToBackStack(null);
        // The parent fragment manager replaces whatever the fragment container holds, including
        // this fragment.
        fragmentTransaction.replace(R.id.fragment, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Like showHistoryList, but opens the history page at the given id.
     */
    @Override
    public void showHistoryPage(Long id, ArrayList<DailyWorkouts> dailyWorkoutsList, boolean existServerHistory) {
        GeneralHistoryFragment fragment = GeneralHistoryFragment.newInstance(id, dailyWorkoutsList, existServerHistory);

        FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.fragment, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Emits 1 for the muscles tab and 2 for the graph tab, the values showPosition expects.
     */
    @Override
    public Observable<Integer> observeTabPosition() {
        return Observable.merge(ViewObservables.clicks(musclesContainer).map(v -> 1),
                ViewObservables.clicks(graphContainer).map(v -> 2));
    }

    /**
     * Emits 1, 2 or 3 for the week, month and three-month buttons.
     */
    @Override
    public Observable<Integer> observeWeekPosition() {
        return Observable.merge(ViewObservables.clicks(historyWeekButton).map(v -> 1),
                ViewObservables.clicks(historyMonthButton).map(v -> 2),
                ViewObservables.clicks(historyThreeMonthsButton).map(v -> 3));
    }

    /**
     * Emits each click on the list button.
     */
    @Override
    public Observable<Object> observeTabChanges() {
        return ViewObservables.clicks(detailHistoryButton);
    }

    /**
     * Returns the adapter's click subject; the Long values come from clicks on day items in the
     * adapter.
     */
    @Override
    public Observable<Long> observeHistoryDate() {
        return historyAdapter.getClickSubject();
    }

    /**
     * Emits each click on the back button.
     */
    @Override
    public Observable<Object> observeClose() {
        return ViewObservables.clicks(historyButton);
    }

    /**
     * Emits each click on the refresh button.
     */
    @Override
    public Observable<Object> observeRefresh() {
        return ViewObservables.clicks(dehazeButton);
    }
}
