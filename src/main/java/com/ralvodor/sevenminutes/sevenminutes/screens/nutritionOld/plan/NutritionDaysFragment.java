/*
 * Shows the days of one nutrition plan with a subscription offer panel, and opens a single day
 * when one is picked. newInstance stores the plan id. onViewCreated injects the presenter, binds
 * views, styles text, installs an empty days adapter, titles the screen from the plan id, and
 * attaches the view last. The NutritionDaysView methods then fill the days, open a day or the
 * subscription screen, toggle the paid panel, start purchases and expose button taps. showExtras
 * builds a horizontal strip of plans whose previous and next arrows follow the scroll position.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.nutritionOld.plan;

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

import app.fonts.CustomTypefaceSpan;
import app.fonts.FontLoader;
import app.fragment.TransitionFragment;
import app.nutrition.di.NutritionDaysComponentImpl;
import app.nutrition.di.NutritionDaysModule;
import app.view.events.ViewObservables;

import butterknife.BindView;
import butterknife.ButterKnife;

import model.NutritionDay;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.intro.adapter.IntroPlanAdapter;
import com.ralvodor.sevenminutes.sevenminutes.screens.nutritionOld.day.NutritionOneDayFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.nutritionOld.plan.adapter.NutritionDaysAdapter;
import com.ralvodor.sevenminutes.sevenminutes.screens.subscribeNew.SubscribeWorkout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.grantland.widget.AutofitTextView;

import io.reactivex.Observable;

import localization.LocalizedStrings;

import nutritiondays.NutritionDaysPresenter;
import nutritiondays.NutritionDaysView;

public class NutritionDaysFragment extends TransitionFragment implements NutritionDaysView {

    /**
     * Package-private and set by the inject call in onViewCreated, before setPlanId uses it.
     */
    NutritionDaysPresenter presenter;
    @BindView(R.id.nutrition_recycler_view)
    RecyclerView nutritionRecyclerView;
    @BindView(R.id.title_text)
    TextView titleTextView;
    @BindView(R.id.subscription_title_text_view)
    TextView subscriptionTitleTextView;
    @BindView(R.id.back_button)
    ImageButton backButton;
    @BindView(R.id.previous_button)
    ImageButton previousButton;
    @BindView(R.id.next_button)
    ImageButton nextButton;
    @BindView(R.id.plans_recycler_view)
    RecyclerView plansRecyclerView;
    @BindView(R.id.month_button)
    Button monthButton;
    @BindView(R.id.year_button)
    Button yearButton;
    @BindView(R.id.terms_text_view)
    AutofitTextView termsTextView;
    @BindView(R.id.monthly_price_text_view)
    TextView monthlyPriceTextView;
    @BindView(R.id.monthly_trial_days_text_view)
    TextView monthlyTrialDaysTextView;
    @BindView(R.id.try_it_now_price_text_view)
    TextView tryItNowPriceTextView;
    @BindView(R.id.try_it_now_trial_days_text_view)
    TextView tryItNowTrialDaysTextView;
    @BindView(R.id.bonus1)
    TextView bonus1;
    @BindView(R.id.bonus2)
    TextView bonus2;
    @BindView(R.id.bonus3)
    TextView bonus3;
    @BindView(R.id.bonus4)
    TextView bonus4;
    @BindView(R.id.close_button)
    Button closeButton;
    @BindView(R.id.restore_button)
    Button restoreButton;
    @BindView(R.id.paid_layout)
    LinearLayout paidLayout;

    private NutritionDaysAdapter nutritionDaysAdapter;
    /**
     * Cached from getContext in onViewCreated. applyStyles, showExtras and the adapter read it, so
     * none of them may run before that assignment.
     */
    private Context context;
    private Typeface titleTypeface;
    private Typeface bonusTypeface;
    private Typeface trialTypeface;
    private Typeface priceTypeface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nutrition_days_layout, container, false);
    }

    /**
     * Jumps to the start when the first or second item is fully visible and hides previous;
     * otherwise scrolls back one item and shows previous.
     */
    private void onPreviousClicked(LinearLayoutManager llm, Object o) throws Exception {
        // With five plans and items 2 to 3 fully shown, the first fully visible item is 2, so the
        // else branch scrolls to 1 and keeps previous shown. The next tap finds 1, scrolls to 0
        // and hides previous.
        if (llm.findFirstCompletelyVisibleItemPosition() == 0) {
            llm.scrollToPositionWithOffset(0, 0);
            previousButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        } else if (llm.findFirstCompletelyVisibleItemPosition() == 1) {
            llm.scrollToPositionWithOffset(llm.findFirstCompletelyVisibleItemPosition() - 1, 0);
            previousButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        } else {
            // Only previous is touched in this branch; next keeps whatever visibility it had.
            llm.scrollToPositionWithOffset(llm.findFirstCompletelyVisibleItemPosition() - 1, 0);
            previousButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors onPreviousClicked: jumps to the end from the last or second-to-last item and hides
     * next; otherwise scrolls forward one item and shows next.
     */
    private void onNextClicked(LinearLayoutManager llm, List plans, Object o) throws Exception {
        // With five plans (last index 4): a last fully visible item of 4 re-pins 4 and hides next.
        // A value of 3 scrolls to 4 at offset 0. Any lower value moves forward by one.
        if (llm.findLastCompletelyVisibleItemPosition() == plans.size() - 1) {
            llm.scrollToPositionWithOffset(plans.size() - 1, 0);
            nextButton.setVisibility(View.INVISIBLE);
            previousButton.setVisibility(View.VISIBLE);
        } else if (llm.findLastCompletelyVisibleItemPosition() == plans.size() - 2) {
            llm.scrollToPositionWithOffset(llm.findLastCompletelyVisibleItemPosition() + 1, 0);
            nextButton.setVisibility(View.INVISIBLE);
            previousButton.setVisibility(View.VISIBLE);
        } else {
            // scrollToPosition only scrolls far enough to bring the item into view. The branches
            // above instead pin their target to the start edge with offset 0.
            llm.scrollToPosition(llm.findLastCompletelyVisibleItemPosition() + 1);
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * putLong unboxes the Long, so a null id throws NullPointerException here.
     */
    public static NutritionDaysFragment newInstance(Long id) {

        Bundle args = new Bundle();
        args.putLong("nutrition_plan_id", id);
        NutritionDaysFragment fragment = new NutritionDaysFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void applyStyles() {

        // Four typefaces are loaded: one for titles and buttons, one for bonus lines, one for
        // trial and monthly-price text, and one for the enlarged price lines.
        titleTypeface = FontLoader.loadBebasNeueBold(context);
        bonusTypeface = FontLoader.loadSfUiTextHeavyItalic(context);
        trialTypeface = FontLoader.loadSfUiTextSemibold(context);
        priceTypeface = FontLoader.loadSfUiTextHeavy(context);

        titleTextView.setTypeface(titleTypeface);
        subscriptionTitleTextView.setTypeface(titleTypeface);
        closeButton.setTypeface(titleTypeface);
        restoreButton.setTypeface(titleTypeface);
        bonus1.setTypeface(bonusTypeface);
        bonus2.setTypeface(bonusTypeface);
        bonus3.setTypeface(bonusTypeface);
        bonus4.setTypeface(bonusTypeface);
        monthlyTrialDaysTextView.setTypeface(trialTypeface);
        tryItNowTrialDaysTextView.setTypeface(trialTypeface);
        monthlyPriceTextView.setTypeface(trialTypeface);

        // LinkMovementMethod lets any link spans in the terms text respond to taps.
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // Each trial label puts the day count and the free-trial text on separate lines.
        String three_day_text = context.getString(R.string.three_day) + "\n" + context.getString(R.string.free_trial);
        String seven_day_text = context.getString(R.string.seven_day) + "\n" + context.getString(R.string.free_trial);
        monthlyTrialDaysTextView.setText(three_day_text);
        tryItNowTrialDaysTextView.setText(seven_day_text);

        SpannableStringBuilder monthly_price_text = new SpannableStringBuilder(context.getString(R.string.monthly) + "\n" + context.getString(R.string.month_price));
        // Characters 0 up to 7 (exclusive) are enlarged 1.4x, set in the price typeface and
        // grayed. From index 7 to the end, the default typeface applies. The monthly text must be
        // at least 7 characters long, or setSpan throws IndexOutOfBoundsException.
        monthly_price_text.setSpan(new RelativeSizeSpan(1.4f), 0, 7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        monthly_price_text.setSpan(new CustomTypefaceSpan("", priceTypeface), 0, 7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        monthly_price_text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray_text_color)), 0, 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        monthly_price_text.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT), 7, monthly_price_text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        monthlyPriceTextView.setText(monthly_price_text);

        SpannableStringBuilder try_it_now_price_text = new SpannableStringBuilder(context.getString(R.string.try_it_now) + "\n" + context.getString(R.string.try_it_now_price));
        // Same layout as the monthly text, with the split at index 10. The try-it-now text must be
        // at least 10 characters long.
        try_it_now_price_text.setSpan(new RelativeSizeSpan(1.4f), 0, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        try_it_now_price_text.setSpan(new CustomTypefaceSpan("", priceTypeface), 0, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        try_it_now_price_text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray_text_color)), 0, 10, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        try_it_now_price_text.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT), 10, try_it_now_price_text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        tryItNowPriceTextView.setText(try_it_now_price_text);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection must come before setPlanId, which needs the presenter.
        NutritionDaysComponentImpl.builder()
                .appComponent(SevenMinutesApplication.getAppComponent())
                .nutritionDaysModule(new NutritionDaysModule())
                .build()
                .inject(this);

        ButterKnife.bind(this, view);

        // Must be set before applyStyles and the adapter are created below, since both read it.
        context = getContext();

        long melmeDorId = getArguments().getLong("nutrition_plan_id");

        presenter.setPlanId(melmeDorId);

        titleTypeface = FontLoader.loadBebasNeueBold(context);

        applyStyles();

        titleTextView.setTypeface(titleTypeface);
        nutritionRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts empty, and showPlans later supplies the days. It must exist before
        // attachView, because sessions reads from it.
        nutritionDaysAdapter = new NutritionDaysAdapter(context, new ArrayList<>());
        nutritionRecyclerView.setAdapter(nutritionDaysAdapter);
        // The title is a localized key built from the plan id: id 3 looks up "nutrition_plan_3".
        String nutrition_title = LocalizedStrings.getString(context, "nutrition_plan_" + melmeDorId);
        titleTextView.setText(nutrition_title);

        // Attached last so every view, typeface and the adapter are ready for any view call made
        // during attach.
        presenter.attachView(this);
    }

    @Override
    public Observable<Object> refreshEvents() {
        // Emits back-button taps, unthrottled.
        return ViewObservables.clicks(backButton);
    }

    @Override
    public void hideProgress() {
        // Leaves the screen through the host activity's back handling.
        getActivity().onBackPressed();
    }

    @Override
    public Observable<NutritionDay> sessions() {
        // Day picks come from the adapter created in onViewCreated, so this must not be called
        // before then.
        return nutritionDaysAdapter.daySelections();
    }

    @Override
    public void showSession(NutritionDay nutritionDay) {
        NutritionOneDayFragment nutritionOneDayFragment = NutritionOneDayFragment.newInstance(nutritionDay);

        FragmentTransaction nutritionFragmentTransaction = getParentFragmentManager().beginTransaction();
        nutritionFragmentTransaction.setTransition(4097);
        // Putting the transaction on the back stack means back returns to this days list. replace
        // swaps whatever sits in R.id.fragment for the day screen.
        nutritionFragmentTransaction.addToBackStack(null);
        nutritionFragmentTransaction.replace(R.id.fragment, nutritionOneDayFragment);
        nutritionFragmentTransaction.commit();
    }

    @Override
    public void showPlans(List<NutritionDay> days) {
        nutritionDaysAdapter.setDays(days);
    }

    /**
     * The host activity must be a SevenMinutesActivity, or the cast throws ClassCastException. The
     * argument goes straight to purchaseProduct as a product id.
     */
    @Override
    public void openUrl(String productId) {
        ((SevenMinutesActivity) getActivity()).purchaseProduct(productId);
    }

    @Override
    public void showCount(int visibility) {
        // Only 1 hides the paid panel, and any other value shows it, so showCount(0) makes it
        // visible. INVISIBLE keeps the panel's space in the layout.
        paidLayout.setVisibility(visibility == 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public Observable<Object> subscribeClicks() {
        // throttleFirst passes the first tap and drops any others within the next 500 ms, so a
        // double tap fires once.
        return ViewObservables.clicks(monthButton).throttleFirst(500L, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Object> cancelClicks() {
        // Same 500 ms throttling, applied to the year button.
        return ViewObservables.clicks(yearButton).throttleFirst(500L, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Object> countEvents() {
        // Same 500 ms throttling, applied to the close button.
        return ViewObservables.clicks(closeButton).throttleFirst(500L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void showEmpty() {
        int remainingTrialDays = ((SevenMinutesActivity) getActivity())
                .getTrialRemainingDays();
        // With zero trial days left, the paid panel is shown through showCount(0). Any other
        // count, including a negative one, replaces this screen with an empty SubscribeWorkout on
        // the back stack.
        if (remainingTrialDays == 0) {
            showCount(0);
        } else {
            SubscribeWorkout subscribeWorkout = SubscribeWorkout.createEmpty();
            FragmentTransaction workoutFragmentTransaction = getParentFragmentManager().beginTransaction();
            workoutFragmentTransaction.setTransition(4097);
            workoutFragmentTransaction.addToBackStack(null);
            workoutFragmentTransaction.replace(R.id.fragment, subscribeWorkout);
            workoutFragmentTransaction.commit();
        }
    }

    @Override
    public void showExtras(List<Pair<String, String>> plans) {

        // Horizontal and not reversed, so index 0 sits at the left edge and the arrows step
        // through plans left to right.
        LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        plansRecyclerView.setLayoutManager(llm);

        IntroPlanAdapter introPlanAdapter = new IntroPlanAdapter(context, plans);
        plansRecyclerView.setAdapter(introPlanAdapter);

        // The arrows are set once, after the first layout, when item visibility is known. The
        // listener then removes itself, so later layouts do not rerun it. This pass only hides
        // arrows and never shows them. For example, with two plans that both fit fully, first is 0
        // and last is 1, so both arrows hide.
        paidLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (llm.findFirstCompletelyVisibleItemPosition() == 0 && llm.findLastCompletelyVisibleItemPosition() == plans.size() - 1) {
                    previousButton.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.INVISIBLE);
                } else if (llm.findFirstCompletelyVisibleItemPosition() == 0) {
                    previousButton.setVisibility(View.INVISIBLE);
                } else if (llm.findLastCompletelyVisibleItemPosition() == plans.size() - 1) {
                    nextButton.setVisibility(View.INVISIBLE);
                }
                paidLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        plansRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Unlike the layout pass, this uses partly visible positions and sets both arrows
                // in every branch. With five plans, items 1 to 3 on screen show both arrows, and
                // items 2 to 4 hide next.
                if (llm.findFirstVisibleItemPosition() == 0 && llm.findLastVisibleItemPosition() == plans.size() - 1) {
                    previousButton.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.INVISIBLE);
                } else if (llm.findFirstVisibleItemPosition() == 0) {
                    previousButton.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                } else if (llm.findLastVisibleItemPosition() == plans.size() - 1) {
                    nextButton.setVisibility(View.INVISIBLE);
                    previousButton.setVisibility(View.VISIBLE);
                } else {
                    nextButton.setVisibility(View.VISIBLE);
                    previousButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // forEach subscribes right away and calls the handler for every tap. The handlers declare
        // throws Exception to fit forEach's Consumer, which may throw.
        ViewObservables.clicks(previousButton)
                .forEach(o -> onPreviousClicked(llm, o));
        ViewObservables.clicks(nextButton)
                .forEach(o -> onNextClicked(llm, plans, o));
    }
}
