/*
 * Shows a subscription information screen with a back button, a title and a body text, each text
 * styled with its own loaded font. onViewCreated injects the presenter, binds the views, applies
 * fonts, link handling and the title, and only then attaches itself to the presenter. Through the
 * view interface the presenter can read back clicks and call goBack, which hands control to the
 * activity's back handling.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.more.subscription;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;

import app.fonts.FontLoader;

import app.fragment.TransitionFragment;

import io.reactivex.Observable;

import subscriptiondi.SubscriptionComponent;
import subscriptiondi.SubscriptionModule;

import subscriptioninfo.SubscriptionInfoPresenter;
import subscriptioninfo.SubscriptionInfoView;

import app.view.events.ViewObservables;

public class SubscriptionInfoFragment extends TransitionFragment implements SubscriptionInfoView {

    @BindView(R.id.back_button) ImageButton backButton;
    @BindView(R.id.title_text) TextView titleTextView;
    @BindView(R.id.subscription_info_text) TextView subscriptionInfoTextView;

    private Typeface bodyTypeface;
    private Typeface titleTypeface;

    /**
     * Package-private so the injector class in this package can assign it; null until the inject
     * call in onViewCreated.
     */
    SubscriptionInfoPresenter presenter;

    public static SubscriptionInfoFragment newInstance() {

        Bundle bundle = new Bundle();

        SubscriptionInfoFragment subscriptionInfoFragment = new SubscriptionInfoFragment();
        subscriptionInfoFragment.setArguments(bundle);

        return subscriptionInfoFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.subscription_info_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must come before attachView below, because presenter is only set by this inject call.
        SubscriptionComponent.builder()
                .appComponent(SevenMinutesApplication.getAppComponent())
                .subscriptionModule(new SubscriptionModule())
                .build()
                .inject(this);

        // View fields are null until this bind, so fonts and text are applied only after it.
        ButterKnife.bind(this, view);

        titleTypeface = FontLoader.loadBebasNeueBold(getContext());
        bodyTypeface = FontLoader.loadAvenirLight(getContext());

        titleTextView.setTypeface(titleTypeface);
        subscriptionInfoTextView.setTypeface(bodyTypeface);
        // Lets links in the info text respond to taps instead of showing as plain text.
        subscriptionInfoTextView.setMovementMethod(LinkMovementMethod.getInstance());
        titleTextView.setText(this.getString(R.string.subscription));

        // Attached last, so any call the presenter makes into backClicks or goBack finds bound
        // views.
        presenter.attachView(this);
    }

    @Override
    public void goBack() {
        getActivity().onBackPressed();
    }

    @Override
    public Observable<Object> backClicks() {
        // Relies on backButton being bound, so it is valid only after onViewCreated has run.
        return ViewObservables.clicks(backButton);
    }
}
