/*
 * Shows a paged, pull-to-refresh list of workouts with video players, lets the user filter it by
 * level, completion status and focus, and starts or gates a chosen workout. On creation it seeds
 * the list from a JSON page cached in preferences. After the view is built it injects the
 * presenter, binds views, wires listeners and attaches itself as the presenter's view. The
 * presenter then calls back with pages, workout lists, focuses and errors. The canLoadMore flag is
 * shared by refresh, scroll paging and the custom-workout button: it is false while a request is
 * in flight and set true again when a list arrives.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.torrelia;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.base.SevenMinutesActivity;
import com.ralvodor.sevenminutes.sevenminutes.screens.custom.main.EvroTixFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.subscribeNew.SubscribeWorkout;
import com.ralvodor.sevenminutes.sevenminutes.screens.wallPlayer.TestExoplayer;
import com.ralvodor.sevenminutes.sevenminutes.screens.torrelia.adapter.BasicListAdapter;

import comparators.ExerciseOrderComparator;
import app.torrelia.di.TorreLiaComponent;
import app.torrelia.di.TorreLiaModule;
import ui.focus.FocusCallback;
import ui.focus.FocusPresenter;
import ui.focus.FocusView;
import app.fonts.FontLoader;
import util.compat.NameFormatter;
import app.fragment.TransitionFragment;

import im.ene.toro.PlayerSelector;
import im.ene.toro.widget.Container;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import workout2.PagedResponse;
import workout2.Workout;
import workout2.WorkoutFocus;
import prefs.BooleanPrefs;
import context.ContextHolder;
import app.core.PremiumStatus;
import subscription.SubscriptionChecker;

public class TorreLiaFragment extends TransitionFragment implements FocusView, SwipeRefreshLayout.OnRefreshListener, FocusCallback {
    /**
     * Set by injection in onViewCreated before any other use; every filter and loading call goes
     * through it.
     */
    FocusPresenter presenter;
    LinearLayoutManager layoutManager;
    BasicListAdapter adapter;
    ArrayList<Workout> workouts;
    PlayerSelector playerSelector;
    @BindView(R.id.player_container)
    Container container;
    @BindView(R.id.title_text)
    TextView titleTextView;
    @BindView(R.id.dehaze_button)
    ImageButton dehazeButton;
    @BindView(R.id.filter)
    Button filter;
    @BindView(R.id.add_custom_workout)
    Button startCustom;
    /**
     * Stays null until setupViews assigns it, so methods that can run earlier check it first.
     */
    private Context context;
    private Typeface typeface;
    private Handler handler;
    /**
     * Gate for network loads: false while a request is pending, true once showWorkoutList runs or
     * a network error is reported; it starts false, so nothing pages before the first list
     * arrives.
     */
    private boolean canLoadMore = false;
    /**
     * Query parameters for the next page, parsed from the last page's next link; while the map is
     * empty, scrolling requests nothing.
     */
    private Map<String, String> filters;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Focus options for the filter dialog, filled once by showFocuses and read by index both when
     * the dialog is built and when it is applied.
     */
    private final ArrayList<WorkoutFocus> availableFilters = new ArrayList<>();

    /**
     * Builds the filter sheet from the presenter's current level, status and focus choices; the
     * dismiss button writes the new choices back to the presenter and reloads.
     */
    private void showFilterDialog() {
        int statusLevel = presenter.getStatusLevel();
        int statusWorkout = presenter.getStatusWorkout();
        Dialog dialog = new Dialog(context, R.style.MaterialDialogSheet);
        // Filled below in the same order as availableFilters, after the dismiss listener is set;
        // the listener only reads it on click, when all boxes exist.
        ArrayList<CheckBox> checkBoxList = new ArrayList<>();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_filter);

        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        RadioGroup dialogGroup = dialog.findViewById(R.id.containerLevel);
        RadioButton radioEasy = dialog.findViewById(R.id.radioEasy);
        RadioButton radioAdvanced = dialog.findViewById(R.id.radioAdvanced);
        RadioButton radioMixLevel = dialog.findViewById(R.id.radioMixLevel);
        Button button_dialog_dismiss = dialog.findViewById(R.id.dialogDismiss);
        CheckBox completed = dialog.findViewById(R.id.checkCompleted);
        CheckBox skipped = dialog.findViewById(R.id.checkSkipped);

        LinearLayout layoutCompat = dialog.findViewById(R.id.linearLayoutCompat);

        // Completed and skipped are exclusive: ticking one clears the other.
        completed.setOnClickListener(v -> skipped.setChecked(false));
        skipped.setOnClickListener(v -> completed.setChecked(false));

        RelativeLayout relativeLayout = dialog.findViewById(R.id.focusOn);



        button_dialog_dismiss.setOnClickListener(view -> {
            dialog.dismiss();
            // Easy maps to 1, advanced to 2, and mixed or no selection to 0.
            int checkedId = dialogGroup.getCheckedRadioButtonId();
            int difficulty = 0;
            switch (checkedId) {
                case R.id.radioEasy:
                    difficulty = 1;
                    break;
                case R.id.radioAdvanced:
                    difficulty = 2;
                    break;
            }
            // -1 means no status filter; if both boxes were ticked, skipped wins with 0.
            int status = -1;
            if (skipped.isChecked()) {
                status = 0;
            } else if (completed.isChecked()) {
                status = 1;
            }
            presenter.setStatusLevel(difficulty);
            presenter.setStatusWorkout(status);

            // Box i stands for availableFilters entry i; the bound check keeps a shorter focus
            // list from throwing.
            if (!checkBoxList.isEmpty()) {
                for (int i = 0; i < checkBoxList.size(); i++) {
                    CheckBox box = checkBoxList.get(i);
                    boolean isChecked = box.isChecked();
                    if (i < availableFilters.size()) {
                        String name = availableFilters.get(i).getName();
                        presenter.setFocusSelected(name, isChecked);
                    }
                }
            }

            // Reloads only if no request is pending; see refreshWorkouts.
            refreshWorkouts();
        });


        // Restores the level: 1 is easy, 2 is advanced, and any other value falls back to mixed.
        if (statusLevel == 1) {
            radioEasy.setChecked(true);
        } else if (statusLevel == 2) {
            radioAdvanced.setChecked(true);
        } else {
            radioMixLevel.setChecked(true);
        }

        // Status 0 ticks skipped, 1 ticks completed, and any other value clears both.
        if (statusWorkout == 0) {
            skipped.setChecked(true);
        } else if (statusWorkout == 1) {
            completed.setChecked(true);
        } else {
            skipped.setChecked(false);
            completed.setChecked(false);
        }

        if (!availableFilters.isEmpty()) {

            // Clears the layout's existing children so that only the generated boxes remain.
            layoutCompat.removeAllViews();

            int size = availableFilters.size();


            for (int i = 0; i < size; i++) {
                CheckBox checkBox = new CheckBox(new ContextThemeWrapper(context, R.style.checkBoxComponent));
                String name = getLocalizedName(availableFilters.get(i).getName());

                // For example, a focus with 12 workouts reads "name (12)", and the span from the
                // end of the name onward is drawn at 70% size.
                String num = " (" + availableFilters.get(i).getCount() + ")";
                String text = name + num;

                // If building the span fails, the box falls back to the bare name without the
                // count.
                try {
                    SpannableString spannable = new SpannableString(text);
                    spannable.setSpan(new RelativeSizeSpan(.7f), name.length(), spannable.length(), 0);
                    checkBox.setText(spannable);
                } catch (Exception e) {
                    checkBox.setText(name);
                }
                // Ticks the box from the presenter's selection, keyed by the raw name rather than
                // the localized one.
                boolean isChecked = presenter.isFocusSelected(availableFilters.get(i).getName());
                checkBox.setChecked(isChecked);
                checkBoxList.add(checkBox);
                layoutCompat.addView(checkBox);
            }

        } else {
            // With no focuses known yet, the whole focus section is hidden.
            relativeLayout.setVisibility(View.GONE);
        }

        dialog.show();
    }

    /**
     * Looks up a string resource named after the focus with spaces turned into underscores plus
     * "_f", so "upper body" becomes "upper_body_f". getIdentifier yields 0 when no such resource
     * exists, getString then throws, and the name is formatted from the raw focus instead; with no
     * context the result is an empty string.
     */
    private String getLocalizedName(String focus) {
        String name = "";
        try {
            if (context != null) {
                name = context.getResources().getString(getResources().getIdentifier(focus.replace(" ", "_") + "_f", "string", context.getPackageName()));
            }
        } catch (Exception e) {
            name = NameFormatter.format(focus);
        }
        return name;
    }

    /**
     * Drops the row from the adapter and closes the confirmation sheet opened by onStatusUpdated.
     */
    private void deleteVideo(int position, Dialog dialog, View v) {
        adapter.removeItem(position);
        adapter.notifyItemChanged(position);
        dialog.dismiss();
    }


    private void onFilterClicked(View view) {
        showFilterDialog();
    }

    /**
     * Opens the custom workout screen only when no list request is pending.
     */
    private void onStartCustomClicked(View view) {
        if (canLoadMore) {
            openEvroTix();
        }
    }

    /**
     * The adapter is null after onDestroyView, and the call is skipped then.
     */
    private void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs the ButterKnife bindings in place; it also sets context, which later methods depend
     * on.
     */
    private void setupViews() {
        typeface = FontLoader.loadBebasNeueBold(context = getContext());

        titleTextView.setText(context.getResources().getString(R.string.ralvodor));
        titleTextView.setTypeface(typeface);
        titleTextView.setVisibility(View.GONE);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.general_green,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        startCustom.setOnClickListener(this::onStartCustomClicked);

        handler = new Handler();
        playerSelector = PlayerSelector.DEFAULT;
        layoutManager = new LinearLayoutManager(getContext());
        container.setLayoutManager(layoutManager);
        // The adapter is built over the workouts list from onCreate, which may already hold cached
        // items.
        adapter = new BasicListAdapter(null, workouts, getContext(), this, container);
        container.setAdapter(adapter);
        container.setPlayerSelector(playerSelector);
        container.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = TorreLiaFragment.this.layoutManager;
                if (layoutManager != null) {
                    // Reads the child count, the total item count and the first visible position;
                    // the next page loads when children plus first position plus one reach the
                    // total, e.g. 4 + 5 + 1 = 10 with 10 items.
                    int firstVisibleItem = layoutManager.getChildCount();
                    int visibleItemCount = TorreLiaFragment.this.layoutManager.getItemCount();
                    int totalItemCount = TorreLiaFragment.this.layoutManager.findFirstVisibleItemPosition();

                    // Request the next page once the end of the list is reached
                    if (canLoadMore) {
                        // An empty map means no next page is known, so scrolling stops loading.
                        if (filters.size() > 0) {
                            if ((firstVisibleItem + totalItemCount + 1 >= visibleItemCount) && totalItemCount >= 0) {
                                // Clears the gate first so further scroll events do not fire
                                // duplicate requests before the page arrives.
                                canLoadMore = false;
                                mSwipeRefreshLayout.setRefreshing(true);
                                // Passes true here, where refreshWorkouts passes false with
                                // freshly built parameters.
                                presenter.ensureToken(filters, true);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        filter.setOnClickListener(this::onFilterClicked);
    }


    @Override
    public void showError(boolean isNetworkError, String message) {
        // Always stops the spinner. Only a network error reopens the gate, so a later pull or
        // scroll can try again; a message of "403" shows a suspension toast, and other messages
        // show nothing.
        mSwipeRefreshLayout.setRefreshing(false);

        if (isNetworkError) {
            Toast.makeText(context, "No internet connection", Toast.LENGTH_LONG).show();
            canLoadMore = true;
        } else {
            String code = "403";
            if (message.equals(code)) {
                Toast.makeText(context, "User is suspended. Contact support@app.example", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void showFocuses(ArrayList<WorkoutFocus> focuses) {
        // Only the first non-empty focus list is kept; later lists are ignored.
        if (!focuses.isEmpty() && availableFilters.isEmpty()) {
            availableFilters.addAll(focuses);
        }
    }

    @Override
    public Observable<Object> backClicks() {
        // Stream of taps on the dehaze button, exposed through FocusView.
        return RxView.clicks(dehazeButton);
    }

    /**
     * Opens the navigation drawer rather than closing anything; the cast requires the host
     * activity to be a SevenMinutesActivity.
     */
    @Override
    public void finish() {
        ((SevenMinutesActivity)getActivity()).openDrawer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wall_workout, container, false);
    }

    @Override
    public void onDestroyView() {
        // Drops pending handler callbacks so none run against a torn-down view.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (layoutManager != null) {
            layoutManager = null;
        }

        // Nulling the adapter makes later adapter updates no-ops through the null checks in
        // notifyAdapterChanged and showWorkoutList.
        if (adapter != null) {
            adapter = null;
        }

        if (playerSelector != null) {
            playerSelector = null;
        }
        super.onDestroyView();
    }

    public void startWorkout(Workout workout) {
        // Sorts the exercises in place with ExerciseOrderComparator so the player receives them in
        // that order; an empty list shows a toast instead.
        if (workout.getExercises().size() > 0) {
            Collections.sort(workout.getExercises(), new ExerciseOrderComparator());

            Intent intent = new Intent(getActivity(), TestExoplayer.class);
            // Passes the whole workout under the WALL_WORKOUT key.
            intent.putExtra("WALL_WORKOUT", workout);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
        } else {
            Toast.makeText(getContext(), "Empty exercise list", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onWorkoutUpdated(Workout workout) {
        // Any paid access starts the workout at once; otherwise SubscriptionChecker decides
        // between the subscription screen and starting anyway.
        boolean isSubscribed = new PremiumStatus(getContext()).hasAnyAccess();

        if (isSubscribed) {
            startWorkout(workout);
        } else {
            if (new SubscriptionChecker(getContext()).shouldShowSubscription()) {
                openSubscription(workout);
            } else {
                startWorkout(workout);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds all rows each time the fragment resumes.
        notifyAdapterChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection must come first so presenter is set, and binding must precede setupViews,
        // which touches the bound views; attachView comes last so callbacks find a ready view.
        TorreLiaComponent.builder()
                .initialize(SevenMinutesApplication.getComponent())
                .module(new TorreLiaModule())
                .build()
                .inject(this);
        ButterKnife.bind(this, view);

        setupViews();

        presenter.setPreferences(new ContextHolder(getContext()));
        presenter.attachView(this);
    }

    public void openSubscription(Workout workout) {
        SubscribeWorkout fragment = SubscribeWorkout.newInstance(workout);
        FragmentTransaction ft = getParentFragmentManager().beginTransaction();
        // Replaces the content in R.id.fragment and keeps this screen on the back stack, so back
        // returns here.
        ft.addToBackStack(null);
        ft.replace(R.id.fragment, fragment);
        ft.commit();
    }

    @Override
    public void showWorkoutList(ArrayList<Workout> workoutList, boolean append) {
        // An empty result keeps the current rows; without append, the list and adapter are cleared
        // before new rows are added. The gate reopens in every case.
        mSwipeRefreshLayout.setRefreshing(false);

        if (workoutList.size() > 0) {
            if (!append) {
                workouts.clear();
                if (adapter != null) {
                    adapter.clearItems();
                }
            }

            for (Workout workout : workoutList) {
                if (adapter != null) {
                    adapter.addItem(workout);
                }
            }
            workouts.addAll(workoutList);
        }

        canLoadMore = true;
    }

    public void openEvroTix() {
        EvroTixFragment fragment = EvroTixFragment.newInstance();
        FragmentTransaction ft = getParentFragmentManager().beginTransaction();
        // Same replace as openSubscription, with the standard open transition.
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.addToBackStack(null);
        ft.replace(R.id.fragment, fragment);
        ft.commit();
    }

    @Override
    public void setDifficulty(String level) {
        // level is used as a string resource name; if no resource exists the lookup throws and the
        // raw level is shown.
        if (filter != null && context != null) {
            String diff = level;
            try {
                diff = context.getResources().getString(getResources().getIdentifier(level, "string", context.getPackageName()));
            } catch (Exception e) {
            }

            filter.setText(diff);
        }
    }

    @Override
    public void refreshWorkouts() {
        // Acts as a toggle. With the gate open it closes it, shows the spinner and requests with
        // parameters built for 10. With a request pending it only reopens the gate and hides the
        // spinner, without loading.
        if (canLoadMore) {
            canLoadMore = false;
            mSwipeRefreshLayout.setRefreshing(true);
            Map<String, String> params = presenter.buildRequestParams(10);
            presenter.ensureToken(params, false);
        } else {
            canLoadMore = true;
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * A pull on the list refreshes the wall.
     */
    @Override
    public void onRefresh() {
        refreshWorkouts();
    }

    @Override
    public void onStatusUpdated(int position) {
        // Shows a full-width bottom sheet asking whether to delete the item at this position.
        final Dialog dialog = new Dialog(getActivity(), R.style.MaterialDialogSheet);
        dialog.setContentView(R.layout.delete_files_video);
        dialog.setCancelable(true);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        TextView delete = dialog.findViewById(R.id.deleteContent);
        TextView cancel = dialog.findViewById(R.id.cancelContent);

        delete.setOnClickListener(v -> deleteVideo(position, dialog, v));

        cancel.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Gson mapper = new Gson();
        workouts = new ArrayList<>();

        // Seeds the list from the last page cached under "wall", so rows show before the network
        // answers; with no cache the list stays empty.
        String json = BooleanPrefs.getString(getContext(), "wall");

        if (json != null) {
            PagedResponse response = mapper.fromJson(json, PagedResponse.class);
            workouts = response.getResults();
        }

        // Empty, so scroll paging stays off until showWorkoutPage supplies next-page parameters.
        filters = new HashMap<>();
    }

    @Override
    public void showWorkoutPage(PagedResponse page, boolean isWeb) {
        // Only pages not marked as web are cached for the next onCreate.
        if (!isWeb) {
            Gson mapper = new Gson();
            String json = mapper.toJson(page);
            BooleanPrefs.putString(context, "wall", json);
        }

        // Replaces the next-page parameters that onScrolled sends.
        filters = presenter.parseQueryParams(page.getNext());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
