/*
 * Shows a list of the user's custom workouts above a panel of paid plans, and acts as the view
 * that the injected PlanPresenter drives. onViewCreated builds the injection component, binds the
 * views with ButterKnife and sets them up in initViews. Only after that does it attach itself to
 * the presenter, so presenter callbacks find the views and workoutAdapter ready. The presenter
 * pushes data in through methods such as showPlan, showExtras and setStep, and reads user input as
 * RxJava click streams from buttons or from EvroTixRecyclerAdapter. The navigation methods replace
 * the R.id.fragment container with another fragment and add that change to the back stack.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.custom.main;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;

import model.Workout;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.detail.EvroTixDetailFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.edit.EvroTixEditDialog;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.main.adapter.EvroTixRecyclerAdapter;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.search.CustomCategoryWorkoutFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.intro.adapter.IntroPlanAdapter;

import evrotix.di.EvroTixComponent;
import evrotix.di.EvroTixModule;

import app.fragment.TransitionFragment;
import app.fonts.CustomTypefaceSpan;
import app.fonts.FontLoader;
import app.plans.PlanPresenter;
import app.plans.PlanView;

import touch.ExerciseActionListener;
import touch.WorkoutTouchCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.Observable;

import me.grantland.widget.AutofitTextView;

/**
 * Serves as the PlanView for the presenter and as the ExerciseActionListener that the workout
 * adapter receives as this, which lets the adapter start drags.
 */
public class EvroTixFragment extends TransitionFragment implements PlanView, ExerciseActionListener {

    @BindView(R.id.back_button)
    ImageButton backButton;
    @BindView(R.id.edit_button)
    ImageButton editButton;
    @BindView(R.id.title_text)
    TextView titleTextView;
    @BindView(R.id.create_new_workout_text)
    TextView createNewWorkoutTextView;
    @BindView(R.id.create_new_workout_button)
    ImageButton createNewWorkoutButton;
    @BindView(R.id.custom_workout_recycler_view)
    RecyclerView workoutRecyclerView;
    @BindView(R.id.subscription_title_text)
    TextView subscriptionTitleTextView;
    @BindView(R.id.close_button)
    Button closeButton;
    @BindView(R.id.restore_button)
    Button restoreButton;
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
    @BindView(R.id.termsTextView)
    AutofitTextView termsTextView;
    @BindView(R.id.plans_recycler_view)
    RecyclerView plansRecyclerView;
    @BindView(R.id.previous_button)
    ImageButton previousButton;
    @BindView(R.id.next_button)
    ImageButton nextButton;
    @BindView(R.id.monthly_button)
    Button monthButton;
    @BindView(R.id.year_button)
    Button yearButton;
    @BindView(R.id.workouts_paid_layout)
    LinearLayout paidLayout;

    /**
     * Null until the component injects it in onViewCreated, so no PlanView call may rely on it
     * before then.
     */
    @Inject
    PlanPresenter presenter;

    /**
     * Cached from getContext() once the view exists; fonts, strings, colours and both adapters are
     * built from it.
     */
    private Context context;
    private EvroTixRecyclerAdapter workoutAdapter;
    private WorkoutTouchCallback workoutTouchCallback;
    /**
     * Kept so that startDrag can hand a holder from the adapter to the same helper that is
     * attached to the workout list.
     */
    private ItemTouchHelper itemTouchHelper;
    private Typeface titleTypeface;
    private Typeface bonusTypeface;
    private Typeface trialTypeface;
    private Typeface priceTypeface;

    /**
     * Takes no arguments, so every instance starts in the same state and gets its data only from
     * the presenter.
     */
    public static EvroTixFragment newInstance() {
        return new EvroTixFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.custom_workout_layout, container, false);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before attachView below, since presenter is null until this component fills it.
        EvroTixComponent
                .builder()
                .appComponent(SevenMinutesApplication.getAppComponent())
                .module(new EvroTixModule())
                .build()
                .injectFragment(this);

        // Fills every @BindView field; initViews dereferences those fields, so it must come after
        // this call.
        ButterKnife.bind(this, view);
        context = getContext();
        initViews();
        // Called last so that any immediate presenter callback finds the views and adapter already
        // built.
        presenter.attachView(this);
    }

    /**
     * Applies fonts, builds the trial and price labels, then wires the workout list to its adapter
     * and touch helper.
     */
    private void initViews() {

        titleTypeface = FontLoader.loadBebasNeueBold(context);
        titleTextView.setTypeface(titleTypeface);
        createNewWorkoutTextView.setTypeface(titleTypeface);

        bonusTypeface = FontLoader.loadSfUiTextHeavyItalic(context);
        trialTypeface = FontLoader.loadSfUiTextSemibold(context);
        priceTypeface = FontLoader.loadSfUiTextHeavy(context);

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

        // LinkMovementMethod lets link spans in the terms text react to taps instead of rendering
        // as plain text.
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // Each trial label has two lines: the day-count string, a newline, then the shared
        // free-trial string.
        String monthlyTrial = context.getString(R.string.three_day) + "\n" + context.getString(R.string.free_trial);
        String tryItNowTrial = context.getString(R.string.seven_day) + "\n" + context.getString(R.string.free_trial);

        monthlyTrialDaysTextView.setText(monthlyTrial);
        tryItNowTrialDaysTextView.setText(tryItNowTrial);

        // The first line (plan name) is enlarged, bold and gray; the price below keeps the default typeface
        SpannableStringBuilder monthlySpan = new SpannableStringBuilder(context.getString(R.string.monthly) + "\n" + context.getString(R.string.month_price));
        // The styled range ends at the fixed offset 7, not at the length of the resource text, so
        // exactly characters 0 to 6 get the 1.4x size and priceTypeface.
        monthlySpan.setSpan(new RelativeSizeSpan(1.4f), 0, 7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        monthlySpan.setSpan(new CustomTypefaceSpan("", priceTypeface), 0, 7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        monthlySpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray_text_color)), 0, 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // From offset 7 to the end, a DEFAULT typeface span overrides the view's own typeface for
        // the second line.
        monthlySpan.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT), 7, monthlySpan.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        monthlyPriceTextView.setText(monthlySpan);

        SpannableStringBuilder tryItNowSpan = new SpannableStringBuilder(context.getString(R.string.try_it_now) + "\n" + context.getString(R.string.try_it_now_price));
        // Same construction as the monthly label, but the styled range ends at the fixed offset
        // 10.
        tryItNowSpan.setSpan(new RelativeSizeSpan(1.4f), 0, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tryItNowSpan.setSpan(new CustomTypefaceSpan("", priceTypeface), 0, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tryItNowSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray_text_color)), 0, 10, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tryItNowSpan.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT), 10, tryItNowSpan.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tryItNowPriceTextView.setText(tryItNowSpan);

        // Starts with two empty lists, which showPlan later fills; passing this routes adapter
        // drag requests back to startDrag.
        workoutAdapter = new EvroTixRecyclerAdapter(context, new ArrayList<>(), new ArrayList<>(), this);
        workoutRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The callback works on the same adapter instance, and the helper only handles touches
        // once it is attached to the recycler view.
        workoutTouchCallback = new WorkoutTouchCallback(workoutAdapter);
        itemTouchHelper = new ItemTouchHelper(workoutTouchCallback);
        itemTouchHelper.attachToRecyclerView(workoutRecyclerView);
        workoutRecyclerView.setAdapter(workoutAdapter);
    }

    @Override
    public void removeItem(long planId) {
        Fragment newFragment = EvroTixDetailFragment.newInstance(planId, false);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Adding to the back stack makes a back press pop the detail screen and bring this one
        // back.
        transaction.addToBackStack(null);

        transaction.replace(R.id.fragment, newFragment);
        transaction.commit();

    }

    @SuppressLint("CheckResult")
    @Override
    public void showExtras(List<Pair<String, String>> extras) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        plansRecyclerView.setLayoutManager(layoutManager);
        IntroPlanAdapter adapter = new IntroPlanAdapter(context, extras);
        plansRecyclerView.setAdapter(adapter);
        // Once laid out, hide the arrows that have nothing left to scroll to
        paidLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Runs on the first layout and uses partly visible positions. With 3
                        // extras and items 0 to 2 on screen, both arrows hide; with 0 to 1 on
                        // screen, only previous hides. For an empty list the last position is
                        // NO_POSITION (-1), which equals size()-1, so next hides.
                        if (layoutManager.findFirstVisibleItemPosition() == 0 && layoutManager.findLastVisibleItemPosition() == extras.size() - 1) {
                            previousButton.setVisibility(View.INVISIBLE);
                            nextButton.setVisibility(View.INVISIBLE);
                        } else if (layoutManager.findFirstVisibleItemPosition() == 0) {
                            previousButton.setVisibility(View.INVISIBLE);
                        } else if (layoutManager.findLastVisibleItemPosition() == extras.size() - 1) {
                            nextButton.setVisibility(View.INVISIBLE);
                        }
                        // Removes itself so that it runs only on the first layout pass, not on
                        // every later one.
                        paidLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
        );
        plansRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While scrolling, only completely visible positions count, so an arrow stays
                // visible until its end item is fully on screen. Unlike the layout listener, each
                // branch also shows the other arrow again. Example: 5 items with items 1 to 3
                // fully visible take the last branch, and both arrows show.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 && layoutManager.findLastCompletelyVisibleItemPosition() == extras.size() - 1) {
                    previousButton.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.INVISIBLE);
                } else if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    previousButton.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                } else if (layoutManager.findLastCompletelyVisibleItemPosition() == extras.size() - 1) {
                    nextButton.setVisibility(View.INVISIBLE);
                    previousButton.setVisibility(View.VISIBLE);
                } else {
                    nextButton.setVisibility(View.VISIBLE);
                    previousButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Steps back by pinning the item before the first visible one to the left edge with zero
        // offset. When the first visible item is 1, the step lands on 0, so previous hides at
        // once. When the first visible item is 3, the list scrolls to 2 and both arrows stay
        // visible.
        RxView.clicks(previousButton).subscribe(event -> {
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
                        nextButton.setVisibility(View.VISIBLE);
                    }
                }
        );

        // If the last item is already visible, it is pinned to the left edge and next hides. If
        // the second-to-last is the last visible item, the item after it (the final one) is pinned
        // and next hides. Otherwise the item after the first visible one is pinned. Example: 6
        // items with 1 to 3 visible scroll to item 2.
        RxView.clicks(nextButton).subscribe(event -> {
                    if (layoutManager.findLastVisibleItemPosition() == extras.size() - 1) {
                        layoutManager.scrollToPositionWithOffset(extras.size() - 1, 0);
                        nextButton.setVisibility(View.INVISIBLE);
                        previousButton.setVisibility(View.VISIBLE);
                    } else if (layoutManager.findLastVisibleItemPosition() == extras.size() - 2) {
                        layoutManager.scrollToPositionWithOffset(layoutManager.findLastVisibleItemPosition() + 1, 0);
                        nextButton.setVisibility(View.INVISIBLE);
                        previousButton.setVisibility(View.VISIBLE);
                    } else {
                        layoutManager.scrollToPositionWithOffset(layoutManager.findFirstVisibleItemPosition() + 1, 0);
                        nextButton.setVisibility(View.VISIBLE);
                        previousButton.setVisibility(View.VISIBLE);
                    }
                }
        );
    }

    @Override
    public void resetView() {
        // Sets the title back to the custom string resource.
        String custom = getResources().getString(R.string.custom);
        titleTextView.setText(custom);
    }

    @Override
    public void setHeaderVisible(boolean visible) {
        // Maps visible to adapter view mode 1 and hidden to mode 0; what each mode draws is
        // decided inside the adapter.
        if (visible) {
            workoutAdapter.setViewMode(1);
        } else {
            workoutAdapter.setViewMode(0);
        }
    }

    @Override
    public void dismissDialog() {
        // Uses the same replace and back-stack steps as removeItem, but opens
        // CustomCategoryWorkoutFragment.
        Fragment newFragment = CustomCategoryWorkoutFragment.newInstance();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.replace(R.id.fragment, newFragment);
        transaction.commit();
    }

    @Override
    public void setWeight(long weight) {
        // Shows EvroTixEditDialog for the given value under the tag "edit_dialog", using the
        // fragment manager that holds this fragment.
        EvroTixEditDialog.newInstance(weight).show(getFragmentManager(), "edit_dialog");
    }

    @Override
    public void showPlan(List<Workout> plan, List<Integer> exerciseCountList) {
        // Passes the workouts and their exercise counts to the adapter together through setItems.
        workoutAdapter.setItems(plan, exerciseCountList);
    }

    @Override
    public Observable<Workout> weightChanges() {
        // Taps on an item's edit control, emitted as the Workout of that row.
        return workoutAdapter.getEditClicks();
    }

    @Override
    public List<Workout> currentItems() {
        // Reads the adapter's current list, which reflects any reordering done by drag.
        return workoutAdapter.getExercises();
    }

    @Override
    public Observable<Workout> completionEvents() {
        // Taps on an item's delete control, emitted as the Workout of that row.
        return workoutAdapter.getDeleteClicks();
    }


    @Override
    public void setLoading(boolean loading) {
        // true makes the list visible and false hides it; INVISIBLE keeps the list's space in the
        // layout.
        workoutRecyclerView.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public Observable<Object> startClicks() {
        // throttleFirst lets the first click through and drops any further clicks in the next 500
        // ms, so a quick double tap gives one event. The other throttled streams below work the
        // same way.
        return RxView.clicks(backButton).throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    @Override
    public void finishWorkout() {
        // Hands over to the activity's back handling, which pops the back stack or closes the
        // activity.
        getActivity().onBackPressed();
    }

    @Override
    public Observable<Workout> itemRemovals() {
        // Row taps from the adapter, throttled the same way as the button streams.
        return workoutAdapter.getItemClicks().throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder holder) {
        // Called by the adapter through ExerciseActionListener; the helper then moves the row
        // under the user's finger.
        itemTouchHelper.startDrag(holder);
    }

    @Override
    public Observable<Object> errorEvents() {
        // Emits yearButton clicks.
        return RxView.clicks(yearButton).throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Object> alertEvents() {
        // Emits monthButton clicks.
        return RxView.clicks(monthButton).throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    /**
     * Passes the string to the host activity's purchaseProduct; the cast throws ClassCastException
     * unless the host is a SevenMinutesActivity.
     */
    @Override
    public void showMessage(String message) {
        ((SevenMinutesActivity) getActivity()).purchaseProduct(message);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        // Shows the check icon when true and the edit icon when false.
        editButton.setImageResource(enabled ? R.drawable.check : R.drawable.ic_edit);
    }

    @Override
    public Observable<Object> reorderEvents() {
        // Edit-button clicks, throttled, which the presenter reads as reorder toggles.
        return RxView.clicks(editButton).throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // Shows or hides the edit button; INVISIBLE keeps its space.
        editButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setStep(int step) {
        // Step 1 hides the paid panel; any other value shows it.
        paidLayout.setVisibility(step == 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public Observable<Object> timerEvents() {
        // Emits closeButton clicks.
        return RxView.clicks(closeButton).throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Object> skipEvents() {
        // Emits clicks on the create-new-workout button.
        return RxView.clicks(createNewWorkoutButton).throttleFirst(500, TimeUnit.MILLISECONDS);
    }
}
