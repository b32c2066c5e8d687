/*
 * Builds the More screen and routes its row clicks two ways: commandEvents hands the presenter the
 * adapter's whole click stream, while a local subscription opens the premium offer for code 3.
 * Commands either replace this fragment in the shared container, keeping it on the back stack, or
 * start an outside activity. Injection, the list, the premium subscription and attachView all
 * happen in onViewCreated, so they repeat each time the view is rebuilt.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.more.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.screens.more.main.adapter.MoreRecyclerAdapter;
import com.ralvodor.sevenminutes.sevenminutes.screens.more.main.web.RalvodorWebView;
import com.ralvodor.sevenminutes.sevenminutes.screens.more.settings.MoreSettingsFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.more.subscription.SubscriptionInfoFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.subscribe.SubscribeGeneral;

import app.di.more.DaggerMoreComponent;
import app.di.more.MoreModule;
import app.fonts.FontLoader;
import app.fragment.TransitionFragment;

import commands.CommandPresenter;
import commands.CommandView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import model.MoreItem;

/**
 * The More tab: a list whose first row opens the social, web and mail links, and whose other rows
 * open settings, the subscription info and the premium offer. The presenter turns each click code
 * into one onCommand call; the premium row (code 3, which the presenter does not dispatch) is
 * handled here.
 */
public class MoreFragment extends TransitionFragment implements CommandView {

    /**
     * Targets of the link commands; each opens in whichever app handles ACTION_VIEW for it.
     */
    private static final String FACEBOOK_URL = "https://www.facebook.com";
    private static final String TWITTER_URL = "https://twitter.com";
    private static final String INSTAGRAM_URL = "https://www.instagram.com";
    /**
     * Placed in a mailto URI by onCommandMinus5.
     */
    private static final String MAIL_ADDRESS = "support@workout-site.example";

    /**
     * Package-visible so field injection and MoreFragmentPresenterInjector can set it.
     */
    @Inject CommandPresenter presenter;

    private TextView titleTextView;
    private RecyclerView moreRecyclerView;
    private MoreRecyclerAdapter adapter;
    private Disposable premiumClicks;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.more_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection must come before attachView below, and it runs again whenever the view is
        // recreated.
        DaggerMoreComponent.builder()
                .setAppComponent(SevenMinutesApplication.getAppComponent())
                .setMoreModule(new MoreModule())
                .build()
                .injectFragment(this);

        titleTextView = view.findViewById(R.id.title_text);
        moreRecyclerView = view.findViewById(R.id.more_recycler_view);

        titleTextView.setTypeface(FontLoader.loadBebasNeueBold(getContext()));
        titleTextView.setText(getString(R.string.more));

        // Four rows in this order; the adapter turns clicks into codes, and only code 3 gets a
        // meaning in this class directly.
        List<MoreItem> items = new ArrayList<>();
        items.add(new MoreItem(R.drawable.more_follow_us, getString(R.string.follow_us)));
        items.add(new MoreItem(R.drawable.more_settings, getString(R.string.settings)));
        items.add(new MoreItem(R.drawable.more_subscription, getString(R.string.subscription)));
        items.add(new MoreItem(R.drawable.more_premium, getString(R.string.go_premium)));

        adapter = new MoreRecyclerAdapter(getContext(), items);
        moreRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        moreRecyclerView.setAdapter(adapter);

        // Kept so onDestroyView can dispose it; the presenter receives the same stream through
        // commandEvents.
        premiumClicks = adapter.getClickSubject().filter(code -> code == 3).subscribe(code -> openPremium());
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        // Disposed before the view goes; the next onViewCreated subscribes to the new adapter's
        // stream.
        premiumClicks.dispose();
        super.onDestroyView();
    }

    /**
     * Replaces the content of the shared container R.id.fragment and records the step on the back
     * stack, so Back returns to this list.
     */
    private void open(Fragment fragment) {
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.replace(R.id.fragment, fragment);
        transaction.commit();
    }

    private void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private void openPremium() {
        open(new SubscribeGeneral());
    }

    @Override
    public Observable<Object> readyEvents() {
        // Completes at once without an item, so this view never signals readiness.
        return Observable.empty();
    }

    @Override
    public Observable<Integer> commandEvents() {
        return adapter.getClickSubject();
    }

    @Override
    public void onCommand1() {
        open(MoreSettingsFragment.newInstance());
    }

    @Override
    public void onCommand2() {
        open(SubscriptionInfoFragment.newInstance());
    }

    /**
     * Commands 4 to 9 belong to CommandView but have no action on this screen.
     */
    @Override
    public void onCommand4() {
    }

    @Override
    public void onCommand5() {
    }

    @Override
    public void onCommand6() {
    }

    @Override
    public void onCommand7() {
    }

    @Override
    public void onCommand8() {
    }

    @Override
    public void onCommand9() {
    }

    @Override
    public void onCommandMinus1() {
        openUrl(FACEBOOK_URL);
    }

    @Override
    public void onCommandMinus2() {
        openUrl(TWITTER_URL);
    }

    @Override
    public void onCommandMinus3() {
        // Opens the in-app web view activity rather than an outside app.
        startActivity(new Intent(getActivity(), RalvodorWebView.class));
    }

    @Override
    public void onCommandMinus4() {
        openUrl(INSTAGRAM_URL);
    }

    @Override
    public void onCommandMinus5() {
        // ACTION_SENDTO with a mailto URI limits the choice to mail apps; the subject is the app
        // name.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + MAIL_ADDRESS));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        startActivity(intent);
    }
}
