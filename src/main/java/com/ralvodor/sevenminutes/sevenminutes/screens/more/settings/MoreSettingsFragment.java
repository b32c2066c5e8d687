/*
 * Shows the settings screen: a titled list with a single reminder entry and a back button. Back
 * clicks and throttled list clicks are exposed as streams for the presenter attached in
 * onViewCreated, and closeTutorial and showNextStep are the callbacks that act on them. Opening
 * the reminder screen depends on notifications. If they are off, POST_NOTIFICATIONS is requested,
 * and the reminder screen opens only once that permission is granted.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.more.settings;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.screens.more.reminder.ReminderFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.more.settings.adapter.MoreSettingsRecyclerAdapter;

import app.view.events.ViewObservables;

import app.fragment.TransitionFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.settings.di.SettingsComponent;
import app.settings.di.SettingsModule;

import app.fonts.FontLoader;

import app.model.IndexedName;

import tutorial.TutorialPresenter;
import tutorial.TutorialView;

import io.reactivex.Observable;

public class MoreSettingsFragment extends TransitionFragment implements TutorialView {

    @BindView(R.id.back_button) ImageButton backButton;
    @BindView(R.id.title_text) TextView titleTextView;
    @BindView(R.id.more_settings_recycler_view) RecyclerView settingsRecyclerView;

    @Inject TutorialPresenter presenter;

    /**
     * Refreshed in onCreate and again in closeTutorial; only the value read in closeTutorial
     * decides the branch.
     */
    private boolean notificationsEnabled;
    private Typeface titleTypeface;
    private Context context;
    /**
     * Created in setupViews, and observeCounterValue dereferences it, so the list must be set up
     * before the presenter asks for clicks.
     */
    private MoreSettingsRecyclerAdapter adapter;

    /**
     * Replaces the content of R.id.fragment in the parent manager and adds the change to the back
     * stack, so Back returns to this screen. All settings on the transaction must come before
     * commit.
     */
    private void openReminder() {
        ReminderFragment reminderFragment = ReminderFragment.newInstance();
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        // 4097: fragment open transition
        transaction.setTransition(4097);
        transaction.addToBackStack(null);
        transaction.replace(R.id.fragment, reminderFragment);
        transaction.commit();
    }

    private void setupViews() {
        context = getContext();
        titleTypeface = FontLoader.loadBebasNeueBold(context);
        titleTextView.setTypeface(titleTypeface);
        titleTextView.setText(getResources().getString(R.string.settings));
        settingsRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The list holds a single entry that pairs the launcher icon with the reminder label.
        List<IndexedName> settingsList = new ArrayList<>();
        settingsList.add(new IndexedName(R.mipmap.ic_launcher, getResources().getString(R.string.reminder)));

        adapter = new MoreSettingsRecyclerAdapter(context, settingsList);
        settingsRecyclerView.setAdapter(adapter);
    }

    /**
     * On Android 8.0 and later, returns false if the app's notifications are off or if any channel
     * is set to IMPORTANCE_NONE; an app with no channels counts as enabled. Older versions defer
     * to NotificationManagerCompat.
     */
    public boolean areNotificationsEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (!nm.areNotificationsEnabled()) {
                return false;
            }

            List<NotificationChannel> channels = nm.getNotificationChannels();
            for (NotificationChannel channel : channels) {
                if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    return false;
                }
            }
            return true;

        } else {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
    }

    /**
     * Asks for POST_NOTIFICATIONS through the Permissions library. A denial falls through to the
     * library's default handling.
     */
    public void requestNotificationPermission() {
        String rationale = "";
        String[] permissions = {android.Manifest.permission.POST_NOTIFICATIONS};

        Permissions.check(getActivity(), permissions, rationale, null, new PermissionHandler() {
            @Override public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                super.onDenied(context, deniedPermissions);
            }

            // Granting has the same effect as notifications already being on.
            @Override public void onGranted() {
                openReminder();
            }
        });
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.more_settings_layout, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fills presenter, which attachView below needs.
        SettingsComponent.builder()
                .application(SevenMinutesApplication.getInstance())
                .module(new SettingsModule())
                .build()
                .inject(this);

        ButterKnife.bind(this, view);

        // Must run after bind, because it writes to the bound title and list views, and before
        // attachView, because the presenter can ask for the adapter's clicks.
        setupViews();

        presenter.attachView(this);
    }

    /**
     * Back button clicks are exposed as the next-step stream.
     */
    @Override public Observable<Object> observeNextStep() {
        return ViewObservables.clicks(backButton);
    }

    /**
     * Reached through the presenter when a list item is clicked. Because getContext() can be null once the
     * fragment is detached, the check here skips the work after detaching.
     */
    @Override public void closeTutorial() {
        // Notifications are checked again on each call, so a system setting changed since onCreate
        // is honoured.
        if (getContext() != null) {
            notificationsEnabled = areNotificationsEnabled(getContext());
            if (!notificationsEnabled) {
                requestNotificationPermission();
            } else {
                openReminder();
            }
        }
    }

    @Override public void showNextStep() {
        // Leaves this screen the same way the system back key would; getActivity() must be
        // non-null here.
        getActivity().onBackPressed();
    }

    @Override public Observable<Integer> observeCounterValue() {
        // throttleFirst passes the first click and drops any others within 500 ms. Clicks at 0,
        // 200 and 600 ms yield two emissions, at 0 and 600 ms, so a quick double tap produces one.
        return adapter.getItemClicks().throttleFirst(500L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContext() is available here because a fragment is attached before onCreate runs.
        notificationsEnabled = areNotificationsEnabled(getContext());
    }

    public static MoreSettingsFragment newInstance() {
        return new MoreSettingsFragment();
    }
}
