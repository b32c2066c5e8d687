/*
 * Shows a workout category list next to a paid-subscription panel and acts as the MelmeDorView
 * side of a MelmeDorPresenter. In onViewCreated the fragment gets its presenter from a component
 * builder, binds views with Butter Knife, fixes the category id at 1, styles the panel in
 * setupViews and only then attaches itself to the presenter. Input goes out as RxView click
 * Observables: close, monthly, yearly and back buttons plus adapter item clicks. The overridden
 * view methods let the caller set the title, plan list and extras, start a purchase, toggle the
 * paid layout and open details. The horizontal plans list keeps its previous and next arrows in
 * step with layout, scrolling and arrow clicks.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.workouts.category;

import io.reactivex.Observable;
import com.jakewharton.rxbinding2.view.RxView;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import calendar.CalendarDay;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.main.EvroTixFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.intro.adapter.IntroPlanAdapter;
import com.ralvodor.sevenminutes.sevenminutes.screens.workouts.category.adapter.WorkoutsCategoryRecyclerAdapter;
import com.ralvodor.sevenminutes.sevenminutes.screens.workouts.detail.WorkoutExercisesFragment;

import app.fonts.CustomTypefaceSpan;
import app.fonts.FontLoader;

import app.fragment.TransitionFragment;

import injection.WorkoutsCategoryComponent;
import injection.WorkoutsCategoryModule;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import localization.LocalizedStrings;

import me.grantland.widget.AutofitTextView;

import model.Stop;

import melmedor.MelmeDorPresenter;
import melmedor.MelmeDorView;

/**
 * Must be hosted by a SevenMinutesActivity, because onBackPressed and showMessage cast
 * getActivity() to it and would throw ClassCastException otherwise.
 */
public class WorkoutsCategoryFragment extends TransitionFragment implements MelmeDorView {

    @BindView(R.id.title_text)
    TextView titleTextView;

    @BindView(R.id.subscription_title_text)
    TextView subscriptionTitleTextView;

    @BindView(R.id.dehaze_button)
    ImageButton backButton;

    @BindView(R.id.workouts_category_recycler_view)
    RecyclerView workoutCategoryRecyclerView;

    /**
     * Horizontal list of plan pairs, configured in showExtras; previousButton and nextButton page
     * through it.
     */
    @BindView(R.id.plans_recycler_view)
    RecyclerView plansRecyclerView;

    @BindView(R.id.restore_button)
    Button restoreButton;

    @BindView(R.id.monthly_button)
    Button monthButton;

    @BindView(R.id.year_button)
    Button yearButton;

    @BindView(R.id.close_button)
    Button closeButton;

    @BindView(R.id.bonus_text_1)
    TextView bonus1;

    @BindView(R.id.bonus_text_2)
    TextView bonus2;

    @BindView(R.id.bonus_text_3)
    TextView bonus3;

    @BindView(R.id.bonus_text_4)
    TextView bonus4;

    @BindView(R.id.monthly_trial_days)
    TextView monthlyTrialDaysTextView;

    @BindView(R.id.monthly_price_text)
    TextView monthlyPriceTextView;

    @BindView(R.id.try_it_now_trial_days)
    TextView tryItNowTrialDaysTextView;

    @BindView(R.id.try_it_now_price_text)
    TextView tryItNowPriceTextView;

    /**
     * Its links become tappable through the LinkMovementMethod set in setupViews.
     */
    @BindView(R.id.termsTextView)
    AutofitTextView termsTextView;

    @BindView(R.id.next_button) ImageButton nextButton;

    @BindView(R.id.previous_button) ImageButton previousButton;

    /**
     * Shown or hidden by navigate, and observed once in showExtras to set the first arrow state.
     */
    @BindView(R.id.workouts_paid_layout) LinearLayout paidLayout;

    @BindView(R.id.add_custom_workout)
    Button startCustom;

    /**
     * Package-private so WorkoutsCategoryInjector can assign it; it must be set before
     * onViewCreated calls setCategoryId.
     */
    MelmeDorPresenter presenter;

    /**
     * Cached in setupViews from getContext(); showTitle and showExtras use it, so they rely on
     * setupViews having run.
     */
    private Context context;
    /**
     * Fonts loaded once in setupViews: spanTypeface styles the price headings, the others the
     * title, bonus and price texts.
     */
    private Typeface spanTypeface;
    private Typeface titleTypeface;
    private Typeface bonusTypeface;
    private Typeface priceTypeface;
    /**
     * Created with empty lists in setupViews; showPlan and itemClickEvents use it, so calling them
     * before onViewCreated meets a null field.
     */
    private WorkoutsCategoryRecyclerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.workouts_category_layout, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection runs first so presenter is non-null before setCategoryId below.
        WorkoutsCategoryComponent.builder().appComponent(SevenMinutesApplication.getAppComponent()).workoutsCategoryModule(new WorkoutsCategoryModule()).build().inject(this);
        // Fills every @BindView field through WorkoutsCategoryFragment_ViewBinding; setupViews
        // reads those fields, so binding has to precede it.
        ButterKnife.bind(this, view);
        presenter.setCategoryId(1L);
        setupViews();
        // attachView comes last so anything it triggers finds the adapter, context and fonts
        // already in place.
        presenter.attachView(this);
    }

    @Override
    public void navigate(int drawerLockMode) {
        // A drawerLockMode of 1 makes the paid layout INVISIBLE, which keeps its space; any other
        // value shows it.
        paidLayout.setVisibility(drawerLockMode == 1 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Back opens the host activity's navigation drawer instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        ((SevenMinutesActivity) getActivity()).openDrawer();
    }

    @Override
    public Observable<Object> menuEvents() {
        // throttleFirst passes the first click and drops others for 500 ms; two taps 200 ms apart
        // give one event, taps 600 ms apart give two.
        return RxView.clicks(closeButton).throttleFirst(500L, TimeUnit.MILLISECONDS);
    }

    /**
     * Hands skuCode to the host activity's purchaseProduct to start a purchase.
     */
    @Override
    public void showMessage(String skuCode) {
        ((SevenMinutesActivity) getActivity()).purchaseProduct(skuCode);
    }

    @Override
    public Observable<Object> messageEvents() {
        // Monthly button clicks, with the same 500 ms throttle as the close button.
        return RxView.clicks(monthButton).throttleFirst(500L, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Object> reminderEvents() {
        // Yearly button clicks, with the same 500 ms throttle.
        return RxView.clicks(yearButton).throttleFirst(500L, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Stop> itemClickEvents() {
        // Delegates to the adapter built in setupViews.
        return adapter.itemClicks();
    }

    @Override
    public Observable<Object> backPressedEvents() {
        // Unlike the other button streams this one has no throttle, so every tap emits.
        return RxView.clicks(backButton);
    }

    @Override
    public void showTitle(String title) {
        // The given title goes through LocalizedStrings.get with the cached context before
        // display.
        titleTextView.setText(LocalizedStrings.get(context, title));
    }

    @Override
    public void showPlan(List<Stop> schedule, List<Integer> mediaViewFirstDay, List<CalendarDay> mediaViewApplyEvents, boolean isTrainingPartGuide) {
        // Passes all four arguments straight to the category adapter, replacing what it shows.
        adapter.setItems(schedule, mediaViewFirstDay, mediaViewApplyEvents, isTrainingPartGuide);
    }

    /**
     * Runs once per view creation after binding: caches context, loads fonts, styles texts, builds
     * the two price labels and wires the category list and custom-workout button.
     */
    private void setupViews() {
        context = getContext();
        titleTypeface = FontLoader.titleFont(context);
        titleTextView.setTypeface(titleTypeface);
        bonusTypeface = FontLoader.bonusFont(context);
        priceTypeface = FontLoader.priceFont(context);
        spanTypeface = FontLoader.headingFont(context);
        subscriptionTitleTextView.setTypeface(titleTypeface);
        closeButton.setTypeface(titleTypeface);
        restoreButton.setTypeface(titleTypeface);
        bonus1.setTypeface(bonusTypeface);
        bonus2.setTypeface(bonusTypeface);
        bonus3.setTypeface(bonusTypeface);
        bonus4.setTypeface(bonusTypeface);
        monthlyTrialDaysTextView.setTypeface(priceTypeface);
        tryItNowTrialDaysTextView.setTypeface(priceTypeface);
        monthlyPriceTextView.setTypeface(priceTypeface);
        // LinkMovementMethod makes clickable spans in the terms text respond to taps.
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // Each trial label puts the day count on one line and the free-trial text on the next.
        String monthlyFreePeriod = context.getString(R.string.three_day) + "\n" + context.getString(R.string.free_trial);
        String tryItNowFreePeriod = context.getString(R.string.seven_day) + "\n" + context.getString(R.string.free_trial);

        monthlyTrialDaysTextView.setText(monthlyFreePeriod);
        tryItNowTrialDaysTextView.setText(tryItNowFreePeriod);

        // The heading takes the first 7 characters, the price follows it
        SpannableStringBuilder monthlyPriceSpan = new SpannableStringBuilder(context.getString(R.string.monthly) + "\n" + context.getString(R.string.month_price));
        // End index 7 is fixed rather than taken from the string, so the combined text must be at
        // least 7 characters or setSpan throws IndexOutOfBoundsException; EXCLUSIVE_INCLUSIVE lets
        // text inserted at index 7 join the span but not text inserted at 0.
        monthlyPriceSpan.setSpan(new RelativeSizeSpan(1.4f), 0, 7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        monthlyPriceSpan.setSpan(new CustomTypefaceSpan("", spanTypeface), 0, 7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The colour span alone is INCLUSIVE_INCLUSIVE, so it also grows with text inserted at
        // index 0.
        monthlyPriceSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray_text_color)), 0, 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Resets the rest, from index 7 to length(), to Typeface.DEFAULT; its end follows the real
        // string length.
        monthlyPriceSpan.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT), 7, monthlyPriceSpan.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        monthlyPriceTextView.setText(monthlyPriceSpan);

        // The heading takes the first 10 characters, the price follows it
        SpannableStringBuilder tryItNowSpan = new SpannableStringBuilder(context.getString(R.string.try_it_now) + "\n" + context.getString(R.string.try_it_now_price));
        // Same layout as the monthly label, but with a fixed split at index 10, so the text must
        // be at least 10 characters for these three spans.
        tryItNowSpan.setSpan(new RelativeSizeSpan(1.4f), 0, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tryItNowSpan.setSpan(new CustomTypefaceSpan("", spanTypeface), 0, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tryItNowSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray_text_color)), 0, 10, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // If this trailing span throws, the exception is dropped and the label is still set, only
        // without the default-typeface span on the price.
        try {
            tryItNowSpan.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT), 10, tryItNowSpan.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } catch (Exception ignore) {}
        tryItNowPriceTextView.setText(tryItNowSpan);

        // Starts empty; showPlan supplies the items later.
        adapter = new WorkoutsCategoryRecyclerAdapter(context, new ArrayList<>(), new ArrayList<>(), new ArrayList<>());

        workoutCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        workoutCategoryRecyclerView.setAdapter(adapter);

        // The add-custom-workout button opens the EvroTix screen through openEvroTix.
        startCustom.setOnClickListener(this::onStartCustomClicked);
    }

    private void onStartCustomClicked(View view) {
        openEvroTix();
    }

    @Override
    public void openWorkoutDetails(long stopId, long position) {
        // Replaces the R.id.fragment container in the parent fragment manager;
        // addToBackStack(null) lets popping the back stack restore this fragment.
        WorkoutExercisesFragment fragment = WorkoutExercisesFragment.newInstance(stopId, position);
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.replace(R.id.fragment, fragment);
        transaction.commit();
    }

    /**
     * On the last item it only re-aligns the list; on the second to last it moves forward one.
     * Both hide next and show previous. Elsewhere next stays visible and the list moves on one.
     */
    private void updateNextButton(LinearLayoutManager layoutManager, List<Pair<String, String>> plans, Object o) throws Exception {
        // With 5 plans: last visible 4 re-aligns on item 4, last visible 3 scrolls to 4, last
        // visible 2 with first visible 1 scrolls to 2.
        if (layoutManager.findLastVisibleItemPosition() == plans.size() - 1) {
            layoutManager.scrollToPositionWithOffset(plans.size() - 1, 0);
            nextButton.setVisibility(View.INVISIBLE);
            previousButton.setVisibility(View.VISIBLE);
        } else if (layoutManager.findLastVisibleItemPosition() == plans.size() - 2) {
            layoutManager.scrollToPositionWithOffset(layoutManager.findLastVisibleItemPosition() + 1, 0);
            nextButton.setVisibility(View.INVISIBLE);
            previousButton.setVisibility(View.VISIBLE);
        } else {
            // Steps from the first visible item, so the list moves by one card; previous is left
            // as it is here.
            layoutManager.scrollToPositionWithOffset(layoutManager.findFirstVisibleItemPosition() + 1, 0);
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirror of updateNextButton from the first visible item: at 0 it re-aligns, at 1 it steps
     * back to 0, both hiding previous and showing next; otherwise, e.g. first visible 3, it
     * scrolls to 2 and keeps previous shown.
     */
    private void updatePreviousButton(LinearLayoutManager layoutManager, Object o) throws Exception {
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            layoutManager.scrollToPositionWithOffset(0, 0);
            previousButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        } else if (layoutManager.findFirstVisibleItemPosition() == 1) {
            layoutManager.scrollToPositionWithOffset(layoutManager.findFirstVisibleItemPosition() - 1, 0);
            previousButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        } else {
            layoutManager.scrollToPositionWithOffset(layoutManager.findFirstVisibleItemPosition() - 1, 0);
            previousButton.setVisibility(View.VISIBLE);
        }
    }

    public void openEvroTix() {
        // Same replace-and-back-stack sequence as openWorkoutDetails, with the EvroTix fragment in
        // the R.id.fragment container.
        EvroTixFragment fragment = EvroTixFragment.newInstance();
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.replace(R.id.fragment, fragment);
        transaction.commit();
    }

    @Override
    public void showExtras(List<Pair<String, String>> plans) {
        // Horizontal and not reversed, so position 0 is the leftmost card.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        plansRecyclerView.setLayoutManager(layoutManager);
        // This local adapter shadows the field; the category list adapter is untouched.
        IntroPlanAdapter adapter = new IntroPlanAdapter(context, plans);
        plansRecyclerView.setAdapter(adapter);
        // Visible positions are known only after layout, so the first arrow state waits for a
        // global layout, and the listener then removes itself so it runs once.
        paidLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Here visible means at least partly on screen; with 3 plans all shown (first 0,
                // last 2) both arrows hide, and plans must be non-null since size() is read.
                if (layoutManager.findFirstVisibleItemPosition() == 0 && layoutManager.findLastVisibleItemPosition() == plans.size() - 1) {
                    previousButton.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.INVISIBLE);
                } else if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    previousButton.setVisibility(View.INVISIBLE);
                } else if (layoutManager.findLastVisibleItemPosition() == plans.size() - 1) {
                    nextButton.setVisibility(View.INVISIBLE);
                }
                paidLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        plansRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Uses completely visible positions, so an arrow stays shown while an end card is
                // only partly on screen; each scroll sets both arrows explicitly.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 && layoutManager.findLastCompletelyVisibleItemPosition() == plans.size() - 1) {
                    previousButton.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.INVISIBLE);
                } else if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    previousButton.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                } else if (layoutManager.findLastCompletelyVisibleItemPosition() == plans.size() - 1) {
                    nextButton.setVisibility(View.INVISIBLE);
                    previousButton.setVisibility(View.VISIBLE);
                } else {
                    nextButton.setVisibility(View.VISIBLE);
                    previousButton.setVisibility(View.VISIBLE);
                }
            }
        });
        // The lambdas capture this call's layoutManager and plans; RxView emits clicks on the main
        // thread, so the updates touch views safely there.
        RxView.clicks(previousButton).subscribe(o -> updatePreviousButton(layoutManager, o));
        RxView.clicks(nextButton).subscribe(o -> updateNextButton(layoutManager, plans, o));
    }
}
