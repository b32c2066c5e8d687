/*
 * Shows one workout plan screen: a title, a list of workout days, and a paid section with two
 * subscription offers and a horizontal row of plans with arrow buttons. onViewCreated injects the
 * WorkoutDayPresenter, binds the views, hands the workout id and position from the arguments to
 * the presenter, styles the views and only then attaches itself as the presenter's view. From then
 * on the presenter works through the WorkoutDayView methods. Some of them fill views (loadDay,
 * showDays, showExtras, selectTab), and others return click streams (backClicks, primaryClicks,
 * secondaryClicks, pageChanges, observeDays) that the presenter can subscribe to.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.plans.plan;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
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

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.intro.adapter.IntroPlanAdapter;
import com.ralvodor.sevenminutes.sevenminutes.screens.plans.detail.PlanExercisesFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.plans.plan.adapter.WorkoutsPlanRecyclerAdapter;

import app.plan.di2.WorkoutsPlanComponent;
import app.plan.di2.WorkoutsPlanModule;

import app.workoutday.WorkoutDayPresenter;
import app.workoutday.WorkoutDayView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.fonts.FontLoader;
import app.fonts.CustomTypefaceSpan;
import app.view.events.ViewObservables;
import app.fragment.TransitionFragment;

import model.ExtraSuperset;
import calendar.CalendarDay;
import localization.LocalizedStrings;
import io.reactivex.Observable;

import me.grantland.widget.AutofitTextView;

public class WorkoutsPlanFragment extends TransitionFragment implements WorkoutDayView {

    /**
     * Field-injected by WorkoutsPlanComponent in onViewCreated, so it is null until that step has
     * run.
     */
    @Inject
    WorkoutDayPresenter presenter;

    @BindView(R.id.back_button) ImageButton backButton;
    @BindView(R.id.title_text) TextView titleTextView;
    @BindView(R.id.workouts_plan_recycler_view) RecyclerView workoutsPlanRecyclerView;
    @BindView(R.id.subscription_title_text) TextView subscriptionTitleTextView;
    @BindView(R.id.close_button) Button closeButton;
    @BindView(R.id.restore_button) Button restoreButton;
    @BindView(R.id.bonus_text_1) TextView bonus1;
    @BindView(R.id.bonus_text_2) TextView bonus2;
    @BindView(R.id.bonus_text_3) TextView bonus3;
    @BindView(R.id.bonus_text_4) TextView bonus4;
    @BindView(R.id.monthly_trial_days) TextView monthlyTrialDaysTextView;
    @BindView(R.id.monthly_price_text) TextView monthlyPriceTextView;
    @BindView(R.id.try_it_now_trial_days) TextView tryItNowTrialDaysTextView;
    @BindView(R.id.try_it_now_price_text) TextView tryItNowPriceTextView;
    @BindView(R.id.termsTextView) AutofitTextView termsTextView;
    @BindView(R.id.plans_recycler_view) RecyclerView plansRecyclerView;
    @BindView(R.id.previous_button) ImageButton previousButton;
    @BindView(R.id.next_button) ImageButton nextButton;
    @BindView(R.id.monthly_button) Button monthButton;
    @BindView(R.id.year_button) Button yearButton;
    @BindView(R.id.workouts_paid_layout) LinearLayout paidLayout;

    private Typeface titleTypeface;
    private Typeface bonusTypeface;
    private Typeface regularTypeface;
    private Typeface priceTypeface;

    /**
     * Created in setupViews with empty lists. observeDays and showDays dereference it, so neither
     * may run before setupViews.
     */
    private WorkoutsPlanRecyclerAdapter workoutsAdapter;

    private long workoutId;
    /**
     * Cached from getContext() in onViewCreated before setupViews, which needs it for fonts,
     * strings and colors. It stays null until then.
     */
    private Context context;

    /**
     * The two argument keys must match the ones onViewCreated reads. A null workoutId throws a
     * NullPointerException when it is unboxed for putLong. The position is stored under
     * "is_visible" and later passed to presenter.setDayPosition.
     */
    public static WorkoutsPlanFragment newInstance(Long workoutId, int position) {
        Bundle args = new Bundle();
        args.putLong("EXTRA_WORKOUT_ID_KEY", workoutId);
        args.putInt("is_visible", position);

        WorkoutsPlanFragment fragment = new WorkoutsPlanFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Needs the bound views and the cached context, so it runs only after ButterKnife.bind and the
     * context assignment in onViewCreated.
     */
    private void setupViews() {
        titleTypeface = FontLoader.loadBebasNeueBold(context);
        bonusTypeface = FontLoader.loadSfUiTextHeavyItalic(context);
        regularTypeface = FontLoader.loadSfUiTextSemibold(context);
        priceTypeface = FontLoader.loadSfUiTextHeavy(context);

        titleTextView.setTypeface(titleTypeface);
        subscriptionTitleTextView.setTypeface(titleTypeface);
        closeButton.setTypeface(titleTypeface);
        restoreButton.setTypeface(titleTypeface);

        bonus1.setTypeface(bonusTypeface);
        bonus2.setTypeface(bonusTypeface);
        bonus3.setTypeface(bonusTypeface);
        bonus4.setTypeface(bonusTypeface);

        monthlyTrialDaysTextView.setTypeface(regularTypeface);
        tryItNowTrialDaysTextView.setTypeface(regularTypeface);
        monthlyPriceTextView.setTypeface(regularTypeface);

        // Without LinkMovementMethod, link spans in the terms text are drawn but taps on them do
        // nothing.
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // Each trial label is two resource strings joined by a newline, so it shows on two lines.
        String monthlyTrialDays = context.getString(R.string.three_day) + "\n" + context.getString(R.string.free_trial);
        String tryItNowTrialDays = context.getString(R.string.seven_day) + "\n" + context.getString(R.string.free_trial);
        monthlyTrialDaysTextView.setText(monthlyTrialDays);
        tryItNowTrialDaysTextView.setText(tryItNowTrialDays);

        String monthlyPrice = context.getString(R.string.monthly) + "\n" + context.getString(R.string.month_price);
        String tryItNowPrice = context.getString(R.string.try_it_now) + "\n" + context.getString(R.string.try_it_now_price);
        SpannableStringBuilder monthlyPriceBuilder = new SpannableStringBuilder(monthlyPrice);
        SpannableStringBuilder tryItNowPriceBuilder = new SpannableStringBuilder(tryItNowPrice);
        // The leading label is enlarged and grayed, the price after it uses the default typeface
        int textSize = 7;
        // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the end of the range join the span, while
        // text inserted at index 0 stays outside it.
        monthlyPriceBuilder.setSpan(new RelativeSizeSpan(1.4f), 0, textSize, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        monthlyPriceBuilder.setSpan(new CustomTypefaceSpan("", priceTypeface), 0, textSize, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        monthlyPriceBuilder.setSpan(new ForegroundColorSpan(
                ContextCompat.getColor(context, R.color.gray_text_color)), 0, textSize, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Starts exactly at index 7, where the styled range ends, so every character after the
        // label falls under this span.
        monthlyPriceBuilder.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT), textSize, monthlyPriceBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        monthlyPriceTextView.setText(monthlyPriceBuilder);
        // Same styling as the monthly text, but the fixed range covers characters 0 to 9, so the
        // try-it-now text must be at least 10 characters long.
        int tryItNowIndex = 10;
        tryItNowPriceBuilder.setSpan(new RelativeSizeSpan(1.4f), 0, tryItNowIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tryItNowPriceBuilder.setSpan(new CustomTypefaceSpan("", priceTypeface), 0, tryItNowIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tryItNowPriceBuilder.setSpan(new ForegroundColorSpan(
                ContextCompat.getColor(context, R.color.gray_text_color)), 0, tryItNowIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tryItNowPriceBuilder.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT), tryItNowIndex, tryItNowPriceBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tryItNowPriceTextView.setText(tryItNowPriceBuilder);

        // The lists start empty. Rows appear only when showDays passes data to updatePlans.
        workoutsAdapter = new WorkoutsPlanRecyclerAdapter(context, new ArrayList<>(), new ArrayList<>());
        workoutsPlanRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        workoutsPlanRecyclerView.setAdapter(workoutsAdapter);
    }

    @Override
    public void loadDay(long id) {
        // The lookup key is built from the id. For example, id 3 reads the localized string
        // "extra_workout_3".
        String title = LocalizedStrings.getString(context, "extra_workout_" + id);
        titleTextView.setText(title);
    }

    @Override
    public void openExercise(long dayId, long tileId, String title) {
        // Replaces whatever sits in the R.id.fragment container of the parent fragment manager.
        // Because the transaction is added to the back stack, pressing back returns to this
        // screen.
        PlanExercisesFragment fragment = PlanExercisesFragment.newInstance(dayId, tileId, title);
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.replace(R.id.fragment, fragment);
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.workouts_plan_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come first, because presenter is used two statements later.
        WorkoutsPlanComponent
                .builder()
                .setAppComponent(SevenMinutesApplication.getAppComponent())
                .setModule(new WorkoutsPlanModule())
                .build()
                .inject(this);
        ButterKnife.bind(this, view);

        // getArguments() is non-null only when the fragment was built through newInstance. A
        // missing key reads as 0.
        workoutId = getArguments().getLong("EXTRA_WORKOUT_ID_KEY");
        int isVisible = getArguments().getInt("is_visible");
        presenter.setDayPosition(workoutId, isVisible);

        context = getContext();
        setupViews();

        // Attaching comes last, so views, fonts and workoutsAdapter already exist for any view
        // method the presenter calls from then on.
        presenter.attachView(this);
    }

    @Override
    public void showExtras(List<Pair<String, String>> titles) {

        // The layout manager is local, and the listeners and click handlers below capture it. A
        // second call installs a new manager and a new adapter, and adds more listeners to the
        // existing ones.
        final LinearLayoutManager plansLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        plansRecyclerView.setLayoutManager(plansLayoutManager);
        IntroPlanAdapter adapter = new IntroPlanAdapter(context, titles);
        plansRecyclerView.setAdapter(adapter);

        // Once laid out, hide the arrows that point past the first or last plan
        paidLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Uses partially visible positions. For example, with 3 titles that all fit on
                // screen, the first visible is 0 and the last is 2, so both arrows are hidden.
                // These branches only hide arrows and never make one visible.
                if((plansLayoutManager.findFirstVisibleItemPosition() == 0) && (plansLayoutManager.findLastVisibleItemPosition() == titles.size() - 1)) {
                    previousButton.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.INVISIBLE);
                }
                else if (plansLayoutManager.findFirstVisibleItemPosition() == 0) {
                    previousButton.setVisibility(View.INVISIBLE);
                }
                else if (plansLayoutManager.findLastVisibleItemPosition() == titles.size() - 1) {
                    nextButton.setVisibility(View.INVISIBLE);
                }
                // Removing the listener inside its own callback limits it to the first layout pass
                // after it is added.
                paidLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Re-evaluates both arrows after every scroll. Unlike the layout listener, it can also
        // make them visible again.
        plansRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Uses completely visible positions, so an item cut off at an edge still counts as
                // more to scroll. For example, with 5 titles and items 1 to 3 fully shown, the
                // final else shows both arrows. If no item is fully visible, both calls return
                // RecyclerView.NO_POSITION (-1), which also lands in the else branch.
                if( (plansLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) && (plansLayoutManager.findLastCompletelyVisibleItemPosition() == titles.size() - 1)) {
                    previousButton.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.INVISIBLE);
                }
                else if (plansLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    previousButton.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                }
                else if (plansLayoutManager.findLastCompletelyVisibleItemPosition() == titles.size() - 1) {
                    nextButton.setVisibility(View.INVISIBLE);
                    previousButton.setVisibility(View.VISIBLE);
                }
                else {
                    nextButton.setVisibility(View.VISIBLE);
                    previousButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        ViewObservables
                .clicks(previousButton)
                .subscribe(ignore -> {
                    // At position 0 or 1, the row jumps straight to the start and the previous
                    // arrow is hidden. In the middle, the button scrolls back one plan and keeps
                    // the arrow visible.
                    if (plansLayoutManager.findFirstVisibleItemPosition() == 0) {
                        plansLayoutManager.scrollToPositionWithOffset(0, 0);
                        previousButton.setVisibility(View.INVISIBLE);
                        nextButton.setVisibility(View.VISIBLE);
                    } else if (plansLayoutManager.findFirstVisibleItemPosition() == 1) {
                        // For example, with item 1 first visible, item 0 is aligned to the start
                        // edge with no offset.
                        plansLayoutManager.scrollToPositionWithOffset(plansLayoutManager.findFirstVisibleItemPosition() - 1, 0);
                        previousButton.setVisibility(View.INVISIBLE);
                        nextButton.setVisibility(View.VISIBLE);
                    } else {
                        // For example, with item 4 first visible, item 3 becomes the first one at
                        // the start edge. nextButton is left as it is here.
                        plansLayoutManager.scrollToPositionWithOffset(plansLayoutManager.findFirstVisibleItemPosition() - 1, 0);
                        previousButton.setVisibility(View.VISIBLE);
                    }
                });

        ViewObservables
                .clicks(nextButton)
                .subscribe(ignore -> {
                    // Mirrors the previous button. At the last or second-to-last position, the row
                    // jumps to the end and the next arrow is hidden. Otherwise the list moves on by
                    // one plan.
                    if (plansLayoutManager.findLastVisibleItemPosition() == titles.size() - 1 ) {
                        // The last item is already showing, so this call snaps the list to it.
                        plansLayoutManager.scrollToPositionWithOffset(titles.size() - 1, 0);
                        nextButton.setVisibility(View.INVISIBLE);
                        previousButton.setVisibility(View.VISIBLE);
                    } else if (plansLayoutManager.findLastVisibleItemPosition() == titles.size() - 2) {
                        // For example, with 6 titles and item 4 last visible, this branch scrolls
                        // to position 5.
                        plansLayoutManager.scrollToPositionWithOffset(plansLayoutManager.findLastVisibleItemPosition() + 1, 0);
                        nextButton.setVisibility(View.INVISIBLE);
                        previousButton.setVisibility(View.VISIBLE);
                    } else {
                        // Moves forward by aligning the item after the first visible one to the
                        // start edge. For example, with item 2 first visible, item 3 goes to the
                        // start.
                        plansLayoutManager.scrollToPositionWithOffset(plansLayoutManager.findFirstVisibleItemPosition() + 1, 0);
                        nextButton.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public Observable<Object> backClicks() {
        // Builds a new click stream on backButton each time it is called.
        return ViewObservables.clicks(backButton);
    }

    @Override
    public void goBack() {
        // Hands off to the host activity's back handling, which pops this fragment's back-stack
        // entry if one exists.
        getActivity().onBackPressed();
    }

    @Override
    public Observable<ExtraSuperset> observeDays() {
        // Returns the adapter's subject, which emits the ExtraSuperset of a tapped row.
        // workoutsAdapter must already exist.
        return workoutsAdapter.getClickSubject();
    }

    @Override
    public Observable<Object> secondaryClicks() {
        // throttleFirst lets the first click through and drops any others within the next 500 ms.
        // For example, taps at 0, 200 and 600 ms emit at 0 and 600.
        return ViewObservables.clicks(yearButton)
                .throttleFirst(500L, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Object> primaryClicks() {
        // Same 500 ms throttle as secondaryClicks, applied to the monthly button.
        return ViewObservables.clicks(monthButton)
                .throttleFirst(500L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void trackEvent(String event) {
        ((SevenMinutesActivity) getActivity()).purchaseProduct(event);
    }

    @Override
    public Observable<Object> pageChanges() {
        // Emits close-button clicks under the same 500 ms throttle.
        return ViewObservables.clicks(closeButton)
                .throttleFirst(500L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void selectTab(int position) {
        // INVISIBLE keeps the layout's space, so other views do not shift when position 1 hides
        // the paid section.
        paidLayout.setVisibility(position == 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void showDays(List<ExtraSuperset> days, List<CalendarDay> days_info) {
        // Passes both lists unchanged to the adapter.
        workoutsAdapter.updatePlans(days, days_info);
    }
}
