/*
 * Supplies the pages of a ViewPager intro: four fixed feature pages at positions 0 to 3, then one
 * subscription page. getItemViewType chooses between two layouts for that last page from
 * SubscribeConfig. instantiateItem inflates the page, sets fonts and text, adds the view to the
 * pager container and returns the same view as the page key. Clicks on page buttons are forwarded
 * into PublishSubjects that callers reach through the getters. The plan list feeds a horizontal
 * carousel with previous and next arrows, and the price string set through setPrice is read only
 * when the second subscription layout is built.
 */
package app.intro;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.screens.intro.adapter.IntroPlanAdapter;

import app.core.SubscribeConfig;
import app.view.events.ViewObservables;
import app.fonts.CustomTypefaceSpan;
import app.fonts.FontLoader;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * Pages are plain Views keyed by themselves, so instantiateItem, isViewFromObject and destroyItem
 * must stay consistent about that key.
 */
public class IntroPagerAdapter extends PagerAdapter {
    /**
     * Created once from the constructor's context and reused for every page inflation.
     */
    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds the caller's list as passed to the constructor; setPlans later replaces it with a
     * copy. The carousel callbacks read this field when they run, so they see the current list
     * size.
     */
    private List<Pair<String, String>> plans;

    /**
     * Fed by two buttons: the page 3 back button and the layout 4 skip button. A subscriber cannot
     * tell which of the two produced an event.
     */
    private PublishSubject<Object> skipClicks = PublishSubject.create();
    private PublishSubject<Object> monthlyClicks = PublishSubject.create();
    private PublishSubject<Object> yearButtonClicks = PublishSubject.create();
    private PublishSubject<Object> restoreButtonClicks = PublishSubject.create();
    private PublishSubject<Object> monthClicks = PublishSubject.create();
    private PublishSubject<Object> yearPlanClicks = PublishSubject.create();
    private PublishSubject<Object> lifetimeClicks = PublishSubject.create();
    private PublishSubject<Object> restoreLinkClicks = PublishSubject.create();
    /**
     * Read on every getItemViewType call, so a change to the config affects the next subscription
     * page that gets instantiated.
     */
    SubscribeConfig subscriptionStatus;
    private Typeface bodyTypeface;
    private Typeface titleTypeface;
    /**
     * Fed only by the skip button of layout 5, kept apart from skipClicks.
     */
    private PublishSubject<Object> skipSubscribeClicks = PublishSubject.create();
    /**
     * Null until setPrice is called; case 5 reads it when that page is built.
     */
    private String price;

    public IntroPagerAdapter(Context context, List<Pair<String, String>> viewsQueue, SubscribeConfig subscribeConfig) {
        this.context = context;
        plans = viewsQueue;
        subscriptionStatus = subscribeConfig;
        // The body and title fonts are loaded once here and shared by pages 0 to 4. Layouts 4 and
        // 5 also load their own extra faces on each instantiation.
        bodyTypeface = FontLoader.loadFuturaBold(context);
        titleTypeface = FontLoader.loadBebasNeueBold(this.context);
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // The four feature pages, then one subscription page whose layout (case 4 or 5) the config
        // chooses.
        return 5;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison is enough because instantiateItem returns the inflated root view
        // itself as the page object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because every object handed out by instantiateItem is a View.
        View view = (View) object;
        container.removeView(view);
    }

    /**
     * Each call inflates a fresh page and adds new click subscriptions into the shared subjects. A
     * page that the pager destroys and later re-creates therefore wires its buttons again.
     */
    @Override
    public Object instantiateItem(final ViewGroup parent, final int position) {
        // Positions from getCount are 0 to 4, and getItemViewType maps each one to a handled case,
        // so rootView is always assigned for them. Only a negative position would reach addView
        // with null.
        View rootView = null;
        switch (getItemViewType(position)) {
            case 0: {
                rootView = inflater.inflate(R.layout.intro_first_page_layout, parent, false);
                AutofitTextView strengthTitleText = (AutofitTextView) rootView.findViewById(R.id.strength_title_text);
                AutofitTextView strengthDescriptionText = (AutofitTextView) rootView.findViewById(R.id.strength_description_text);
                AutofitTextView enduranceTitleText = (AutofitTextView) rootView.findViewById(R.id.endurance_title_text);
                AutofitTextView enduranceDescriptionText = (AutofitTextView) rootView.findViewById(R.id.endurance_description_text);
                AutofitTextView mobilityTitleText = (AutofitTextView) rootView.findViewById(R.id.mobility_title_text);
                AutofitTextView mobilityDescriptionText = (AutofitTextView) rootView.findViewById(R.id.mobility_description_text);
                AutofitTextView focusedTitleText = (AutofitTextView) rootView.findViewById(R.id.focused_title_text);
                AutofitTextView focusedDescriptionText = (AutofitTextView) rootView.findViewById(R.id.focused_description_text);
                AutofitTextView choosePurposeText = (AutofitTextView) rootView.findViewById(R.id.choose_purpose_text);

                strengthTitleText.setTypeface(bodyTypeface);
                strengthDescriptionText.setTypeface(bodyTypeface);
                enduranceTitleText.setTypeface(bodyTypeface);
                enduranceDescriptionText.setTypeface(bodyTypeface);
                mobilityTitleText.setTypeface(bodyTypeface);
                mobilityDescriptionText.setTypeface(bodyTypeface);
                focusedTitleText.setTypeface(bodyTypeface);
                focusedDescriptionText.setTypeface(bodyTypeface);
                choosePurposeText.setTypeface(bodyTypeface);

                break;
            }
            case 1: {
                rootView = inflater.inflate(R.layout.intro_second_page_layout, parent, false);
                AutofitTextView guidanceText = (AutofitTextView) rootView.findViewById(R.id.guidance_text);
                guidanceText.setTypeface(bodyTypeface);

                break;
            }
            case 2: {
                rootView = inflater.inflate(R.layout.intro_third_page_layout, parent, false);
                AutofitTextView workoutTitleText = (AutofitTextView) rootView.findViewById(R.id.workout_title_text_view);
                AutofitTextView doneTitleText = (AutofitTextView) rootView.findViewById(R.id.done_title_text_view);
                AutofitTextView kcalInfoText = (AutofitTextView) rootView.findViewById(R.id.kcal_info_text);
                AutofitTextView getResultsText = (AutofitTextView) rootView.findViewById(R.id.get_results_text);

                workoutTitleText.setTypeface(titleTypeface);
                doneTitleText.setTypeface(titleTypeface);
                kcalInfoText.setTypeface(titleTypeface);
                getResultsText.setTypeface(bodyTypeface);

                // The number is a fixed literal joined to the localized unit string, not a
                // computed value.
                kcalInfoText.setText("150 " + context.getResources().getString(R.string.kcal));

                break;
            }
            case 3: {
                rootView = inflater.inflate(R.layout.intro_fourth_page_layout, parent, false);
                AutofitTextView trackProgressText = (AutofitTextView) rootView.findViewById(R.id.track_your_progress_text);
                AutofitTextView introHistoryText = (AutofitTextView) rootView.findViewById(R.id.intro_history_text);
                ImageButton backButton = (ImageButton) rootView.findViewById(R.id.back_button);
                // This back button reports through skipClicks, the same subject the layout 4 skip
                // button uses.
                ViewObservables.clicks(backButton)
                    .subscribe(skipClicks);

                trackProgressText.setTypeface(bodyTypeface);
                introHistoryText.setTypeface(bodyTypeface);

                break;
            }

            // Layout 4 is used when getChooseSubscribe() returns 0. It holds a scrollable plan
            // carousel with arrows, monthly and year buttons, restore and skip.
            case 4: {
                rootView = inflater.inflate(R.layout.intro_fifth_page_layout, parent, false);
                AutofitTextView termsText = (AutofitTextView) rootView.findViewById(R.id.termsTextView);
                TextView textBonus1 = (TextView) rootView.findViewById(R.id.bonus_text_1);
                TextView textBonus2 = (TextView) rootView.findViewById(R.id.bonus_text_2);
                TextView textBonus3 = (TextView) rootView.findViewById(R.id.bonus_text_3);
                TextView textBonus4 = (TextView) rootView.findViewById(R.id.bonus_text_4);

                TextView trialThreeDays = (TextView) rootView.findViewById(R.id.monthly_trial_days);
                TextView trialSevenDays = (TextView) rootView.findViewById(R.id.try_it_now_trial_days);

                TextView monthlyPrice = (TextView) rootView.findViewById(R.id.monthly_price_text);
                TextView tryItNowPrice = (TextView) rootView.findViewById(R.id.try_it_now_price_text);

                TextView restoreButton = (TextView) rootView.findViewById(R.id.restore_button);
                TextView skipButton = (TextView) rootView.findViewById(R.id.skip_button);
                Button monthlyButton = (Button) rootView.findViewById(R.id.monthly_button);
                Button yearButton = (Button) rootView.findViewById(R.id.year_button);

                RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.plans_recycler_view);
                ImageButton previousButton = (ImageButton) rootView.findViewById(R.id.previous_button);
                ImageButton nextButton = (ImageButton) rootView.findViewById(R.id.next_button);

                // LinkMovementMethod lets ClickableSpans in the terms text respond to taps.
                termsText.setMovementMethod(LinkMovementMethod.getInstance());

                final Typeface textHeavy = FontLoader.loadSfUiTextHeavy(context);
                final Typeface textHeavyItalic = FontLoader.loadSfUiTextHeavyItalic(context);
                final Typeface textSemibold = FontLoader.loadSfUiTextSemibold(context);

                textBonus1.setTypeface(textHeavyItalic);
                textBonus2.setTypeface(textHeavyItalic);
                textBonus3.setTypeface(textHeavyItalic);
                textBonus4.setTypeface(textHeavyItalic);

                trialThreeDays.setTypeface(textSemibold);
                trialSevenDays.setTypeface(textSemibold);

                monthlyPrice.setTypeface(textSemibold);

                restoreButton.setTypeface(titleTypeface);
                skipButton.setTypeface(titleTypeface);

                // Declared final because the layout listener, the scroll listener and both arrow
                // click handlers all capture it and query visible positions through it.
                final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(new IntroPlanAdapter(context, plans));

                // Runs once after the next layout pass to hide arrows that have nothing to scroll
                // to, using partly visible positions. With three plans that all fit on screen,
                // first is 0 and last is 2, so both arrows hide. This branch only hides arrows;
                // any arrow left visible keeps whatever visibility the layout file gives it.
                parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // If the list is empty, both finders return -1 (NO_POSITION). The first
                        // test fails on first == 0, but the last branch matches -1 == size - 1, so
                        // only the next arrow hides.
                        if (layoutManager.findFirstVisibleItemPosition() == 0 && layoutManager.findLastVisibleItemPosition() == plans.size() - 1) {
                            previousButton.setVisibility(View.INVISIBLE);
                            nextButton.setVisibility(View.INVISIBLE);
                        } else if (layoutManager.findFirstVisibleItemPosition() == 0) {
                            previousButton.setVisibility(View.INVISIBLE);
                        } else if (layoutManager.findLastVisibleItemPosition() == plans.size() - 1) {
                            nextButton.setVisibility(View.INVISIBLE);
                        }
                        // Removing the listener inside its own callback makes the check happen
                        // once. It is registered on the parent's observer, which fires for any
                        // layout in that tree. Later updates come from the scroll listener.
                        parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

                // RecyclerView also calls onScrolled with dx and dy of 0 when the visible range
                // changes after a layout, so arrow state is refreshed then as well.
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Uses completely visible positions, so an end item that is only partly
                        // shown still counts as room to scroll. With five plans and items 1 to 3
                        // fully visible, the final else branch shows both arrows.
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

                    // Only delegates to super; scroll state changes do not affect the arrows.
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }
                });

                // Steps back using the first partly visible item. If that item is 0, offset 0
                // snaps it fully into view. If it is 1, the list moves to item 0. In both cases
                // the previous arrow hides and next shows. If it is 3, the list moves to item 2
                // and previous stays visible, while next keeps its current visibility.
                ViewObservables.clicks(previousButton)
                    .subscribe(event -> {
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
                    });

                // Steps forward from the last partly visible item. If it is the final item, the
                // list scrolls to it with offset 0. If it is the second to last, the list scrolls
                // to the final item and next hides. Otherwise the list advances the leading item
                // by one. For example, with six plans and items 1 to 3 visible, it scrolls to item
                // 2.
                ViewObservables.clicks(nextButton)
                    .subscribe(event -> {
                        if (layoutManager.findLastVisibleItemPosition() == plans.size() - 1) {
                            layoutManager.scrollToPositionWithOffset(plans.size() - 1, 0);
                            nextButton.setVisibility(View.INVISIBLE);
                            previousButton.setVisibility(View.VISIBLE);
                        } else if (layoutManager.findLastVisibleItemPosition() == plans.size() - 2) {
                            layoutManager.scrollToPositionWithOffset(layoutManager.findLastVisibleItemPosition() + 1, 0);
                            nextButton.setVisibility(View.INVISIBLE);
                            previousButton.setVisibility(View.VISIBLE);
                        } else {
                            layoutManager.scrollToPositionWithOffset(layoutManager.findFirstVisibleItemPosition() + 1, 0);
                            nextButton.setVisibility(View.VISIBLE);
                        }
                    });

                // On layout 4, skip, monthly, year and restore each forward to their own subject.
                // Layout 5 uses a separate set.
                ViewObservables.clicks(skipButton)
                    .subscribe(skipClicks);

                ViewObservables.clicks(monthlyButton)
                    .subscribe(monthlyClicks);

                ViewObservables.clicks(yearButton)
                    .subscribe(yearButtonClicks);

                ViewObservables.clicks(restoreButton)
                    .subscribe(restoreButtonClicks);

                // Each trial label is two lines: the duration string, a newline, then the free
                // trial string.
                String trialThreeDaysText = context.getString(R.string.three_day) + "\n"
                    + context.getString(R.string.free_trial);
                String trialSevenDaysText = context.getString(R.string.seven_day) + "\n"
                    + context.getString(R.string.free_trial);

                trialThreeDays.setText(trialThreeDaysText);
                trialSevenDays.setText(trialSevenDaysText);

                // the first 7 characters form the plan title line
                SpannableStringBuilder monthlySS = new SpannableStringBuilder(context.getString(R.string.monthly)
                    + "\n" + context.getString(R.string.month_price));
                // The end index 7 is a fixed count, not taken from the monthly string's length.
                // The combined text must be at least 7 characters long, or setSpan throws
                // IndexOutOfBoundsException. EXCLUSIVE_INCLUSIVE extends a span over text inserted
                // at its end but not at its start.
                monthlySS.setSpan(new RelativeSizeSpan(1.4f), 0, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                monthlySS.setSpan(new CustomTypefaceSpan("", textHeavy), 0, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                monthlySS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray_text_color)), 0, 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // Resets the rest of the text to the default typeface, so the heavy face stays
                // limited to the title range.
                monthlySS.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT), 7, monthlySS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                monthlyPrice.setText(monthlySS);

                // the first 10 characters form the plan title line
                SpannableStringBuilder tryItNowSS = new SpannableStringBuilder(context.getString(R.string.try_it_now)
                    + "\n" + context.getString(R.string.try_it_now_price));
                // Uses the same scheme as the monthly label, with the boundary fixed at 10. The
                // combined try it now text must be at least 10 characters long.
                tryItNowSS.setSpan(new RelativeSizeSpan(1.4f), 0, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tryItNowSS.setSpan(new CustomTypefaceSpan("", textHeavy), 0, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tryItNowSS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray_text_color)), 0, 10, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tryItNowSS.setSpan(new CustomTypefaceSpan("", Typeface.DEFAULT), 10, tryItNowSS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tryItNowPrice.setText(tryItNowSS);

                break;
            }

            // Layout 5 is used for any getChooseSubscribe() value other than 0. It offers
            // lifetime, month and year buttons plus restore and skip.
            case 5: {
                Typeface text;
                rootView = inflater.inflate(R.layout.subscribe_layout, parent, false);

                Typeface body = FontLoader.loadAvenir(context);
                Typeface bodyMedium = FontLoader.loadAvenirMedium(context);
                Typeface semibold = FontLoader.loadSemiBold(context);

                TextView txtStart = (TextView) rootView.findViewById(R.id.txtStart);
                TextView txtGetReady = (TextView) rootView.findViewById(R.id.txtGetReady);

                TextView lifetimeTextMa = (TextView) rootView.findViewById(R.id.txt_lifetime);
                TextView lifetimeTextPa = (TextView) rootView.findViewById(R.id.txt_lifetime2);
                TextView txtOnlyNow = (TextView) rootView.findViewById(R.id.txtOnlyNow);

                TextView mainInfoText = (TextView) rootView.findViewById(R.id.info_monthly);
                TextView priceInfoText = (TextView) rootView.findViewById(R.id.info_monthly2);

                TextView txtDay1Ma = (TextView) rootView.findViewById(R.id.txt_day1);
                TextView txtDay1Pa = (TextView) rootView.findViewById(R.id.txt_day1_);

                TextView txtDay2Ma = (TextView) rootView.findViewById(R.id.txt_day2);
                TextView txtDay2Pa = (TextView) rootView.findViewById(R.id.txt_day2_);

                TextView txtTryMa = (TextView) rootView.findViewById(R.id.txt_try);
                TextView txtTryPa = (TextView) rootView.findViewById(R.id.txt_try_);

                TextView txtRestore = (TextView) rootView.findViewById(R.id.txtRestore);

                TextView textTerms = (TextView) rootView.findViewById(R.id.text_terms);

                TextView skipButton = (TextView) rootView.findViewById(R.id.skip_button);
                ImageButton backButton = (ImageButton) rootView.findViewById(R.id.back_button);
                // The visibilities are set in code, so this page always shows skip and hides back,
                // whatever the layout file declares.
                skipButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.INVISIBLE);

                textTerms.setMovementMethod(LinkMovementMethod.getInstance());

                // text is only an alias for the semibold face loaded above.
                text = semibold;
                txtStart.setTypeface(text);
                txtGetReady.setTypeface(bodyMedium);

                lifetimeTextMa.setTypeface(body);
                lifetimeTextPa.setTypeface(bodyMedium);

                mainInfoText.setTypeface(body);
                priceInfoText.setTypeface(bodyMedium);

                txtTryMa.setTypeface(body);
                txtTryPa.setTypeface(bodyMedium);

                txtDay1Ma.setTypeface(text);
                txtDay1Pa.setTypeface(text);

                txtDay2Ma.setTypeface(text);
                txtDay2Pa.setTypeface(text);

                txtOnlyNow.setTypeface(text);
                txtRestore.setTypeface(text);

                RelativeLayout buttonLifeTime = (RelativeLayout) rootView.findViewById(R.id.btn_lifetime);
                RelativeLayout buttonMonth = (RelativeLayout) rootView.findViewById(R.id.btn_month);
                RelativeLayout buttonYear = (RelativeLayout) rootView.findViewById(R.id.btn_year);

                // These forward to monthClicks, yearPlanClicks, lifetimeClicks and
                // restoreLinkClicks, not to layout 4's monthlyClicks, yearButtonClicks and
                // restoreButtonClicks. A caller must subscribe to both sets to cover either
                // layout.
                ViewObservables.clicks(buttonLifeTime)
                    .subscribe(lifetimeClicks);

                ViewObservables.clicks(buttonMonth)
                    .subscribe(monthClicks);

                ViewObservables.clicks(buttonYear)
                    .subscribe(yearPlanClicks);

                ViewObservables.clicks(txtRestore)
                    .subscribe(restoreLinkClicks);

                ViewObservables.clicks(skipButton)
                    .subscribe(skipSubscribeClicks);

                // Reads price once, when the page is built, so a setPrice call afterwards does not
                // change this text. A price of "9.99" yields "9.99 " followed by the
                // one_time_payment string. If price is still null, String.format writes the word
                // null.
                lifetimeTextPa.setText(String.format("%s%s", getPrice(),
                    " " + context.getString(R.string.one_time_payment)));

                break;
            }
        }
        // PagerAdapter expects instantiateItem to add the page to the container itself. The
        // returned view then serves as the key that isViewFromObject and destroyItem receive.
        parent.addView(rootView);
        return rootView;
    }

    /**
     * Positions 0 to 3 map to themselves. Any higher position maps to 4 when getChooseSubscribe()
     * returns 0 and to 5 otherwise, so both 1 and -1 give 5. PagerAdapter has no such method, so
     * this is a plain public helper.
     */
    public int getItemViewType(int position) {
        if (position < 4) {
            return position;
        } else if (subscriptionStatus.getChooseSubscribe() == 0) {
            return 4;
        } else {
            return 5;
        }
    }

    /**
     * These getters return the subjects themselves. Because a PublishSubject is also an Observer,
     * callers can both subscribe to it and push events into it.
     */
    public PublishSubject<Object> getSkipClicks() {
        return skipClicks;
    }

    public PublishSubject<Object> getMonthlyClicks() {
        return monthlyClicks;
    }

    public PublishSubject<Object> getLifetimeClicks() {
        return lifetimeClicks;
    }

    public PublishSubject<Object> getMonthClicks() {
        return monthClicks;
    }

    public PublishSubject<Object> getYearButtonClicks() {
        return yearButtonClicks;
    }

    public PublishSubject<Object> getRestoreButtonClicks() {
        return restoreButtonClicks;
    }

    public PublishSubject<Object> getYearPlanClicks() {
        return yearPlanClicks;
    }

    public PublishSubject<Object> getRestoreLinkClicks() {
        return restoreLinkClicks;
    }

    public PublishSubject<Object> getSkipSubscribeClicks() {
        return skipSubscribeClicks;
    }

    /**
     * Stores a copy, so later changes to the caller's list do not reach the adapter.
     * PagerAdapter's default getItemPosition reports every page unchanged, so this
     * notifyDataSetChanged does not rebuild a carousel page that already exists. That page's
     * IntroPlanAdapter keeps the list it was given, while its listeners read the new size.
     */
    public void setPlans(List<Pair<String, String>> plans) {
        this.plans = new ArrayList<>(plans);
        notifyDataSetChanged();
    }

    /**
     * Must be called before the layout 5 page is instantiated for the price to appear in the
     * lifetime text.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
