/*
 * Drives a workout-wall screen: it obtains an access token, fetches the list of workout focuses,
 * then fetches a filtered first page of workouts and pushes both to a FocusView. The filters
 * (difficulty level, completion status and selected focuses) live in the ContextHolder
 * preferences, so setPreferences must be called before onStart or any filter method. Requests are
 * Retrofit calls enqueued from an RxJava chain. A 401 refreshes the token and repeats the fetch,
 * and a "403" token becomes an error shown to the view. Received workouts are pruned to those with
 * a cover video and fully populated exercises, and their publish dates are rewritten as relative
 * text.
 */
package ui.focus;

import android.net.Uri;
import android.util.Log;

import app.core.AuthManager;
import app.core.PrefKeys;
import app.core.TokenCallback;
import app.fragment.BasePresenter;

import com.google.gson.Gson;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import schedulers.SchedulerProvider;
import context.ContextHolder;

import workout2.Exercise;
import workout2.PagedResponse;
import workout2.ParcelableSettings;
import workout2.Workout;
import workout2.WorkoutFocus;
import workout2.WorkoutStep;

public class FocusPresenter extends BasePresenter<FocusView> implements TokenCallback {

    private SchedulerProvider schedulers;

    private ContextHolder preferences;

    /**
     * Holds the latest non-empty focus list from the server; buildFocusJson refills it from the
     * saved JSON when it is empty.
     */
    private final ArrayList<WorkoutFocus> focuses = new ArrayList<>();

    private ParcelableSettings pendingRequest;

    private TokenCallback delegate;

    public ParcelableSettings getPendingRequest() {
        return pendingRequest;
    }

    public FocusPresenter(SchedulerProvider schedulers) {
        this.schedulers = schedulers;
    }

    @Override
    protected void onStart() {
        super.onStart();
        disposables.add(bindFinish());
        checkToken();
    }

    /**
     * Each focus name has its own boolean preference key, and a name with nothing stored counts as
     * unselected.
     */
    public boolean isFocusSelected(String name) {
        return preferences.getBoolean("KEY_FOCUS_WORKOUT_" + name, false);
    }

    public Integer getStatusLevel() {
        return preferences.getInt("KEY_STATUS_LEVEL", 0);
    }

    public int getStatusWorkout() {
        return preferences.getInt("KEY_STATUS_WORKOUT", -1);
    }

    /**
     * Maps the stored level to the view's difficulty label: 1 gives easy, 2 gives advanced, and 0
     * or any other value falls to the default easy_advanced.
     */
    public void syncDifficultyLevel() {
        int statusLevel = preferences.getInt("KEY_STATUS_LEVEL", 0);
        switch (statusLevel) {
            default:
                getView().setDifficulty("easy_advanced");
                break;

            case 1:
                getView().setDifficulty("easy");
                break;

            case 2:
                getView().setDifficulty("advanced");
                break;
        }
    }

    /**
     * Server-side difficulty value for the same level; 0 or an unknown level yields an empty
     * string, which buildRequestParams treats as no filter.
     */
    private String difficultyFilter() {
        int statusLevel = preferences.getInt("KEY_STATUS_LEVEL", 0);
        switch (statusLevel) {
            case 0:
                return "";
            case 1:
                return "Easy";
            case 2:
                return "Advanced";
        }
        return "";
    }

    /**
     * Completion filter from KEY_STATUS_WORKOUT: 0 asks for skipped workouts, 1 for done ones, and
     * -1 (the default) or any other value means no filter.
     */
    private String completionFilter() {
        int statusLevel = preferences.getInt("KEY_STATUS_WORKOUT", -1);
        switch (statusLevel) {
            case 0:
                return "Skipped";
            case 1:
                return "Done";
            case -1:
                return "";
        }
        return "";
    }

    public void setFocusSelected(String name, boolean selected) {
        preferences.putBoolean("KEY_FOCUS_WORKOUT_" + name, selected);
    }

    public void setStatusWorkout(int focus) {
        preferences.putInt("KEY_STATUS_WORKOUT", focus);
    }

    public void setStatusLevel(int focus) {
        preferences.putInt("KEY_STATUS_LEVEL", focus);

    }

    /**
     * Called from onStart; focuses are fetched only when the auth helper yields a non-null token.
     */
    public void checkToken() {
        AuthManager.fetchAccessToken(preferences, token -> onTokenRefreshed(token));
    }

    /**
     * Used for filtered reloads: a "403" token is reported through onToken, and any other non-null
     * token fetches workouts with the given params and flag.
     */
    public void ensureToken(Map<String, String> param, boolean isEnabled) {
        AuthManager.ensureToken(preferences, token -> onTokenRefreshedWithParams(param, isEnabled, token));
    }

    private void onTokenRefreshed(String newToken) {
        if (newToken != null) {
            fetchFocuses();
        }
    }

    private void onTokenRefreshedWithParams(Map<String, String> param, boolean isEnabled, String newToken) {
        if ("403".equals(newToken)) onToken(newToken); else if (newToken != null) {
            fetchWorkouts(param, isEnabled);
        }
    }

    /**
     * A missing stored token is sent as an empty string rather than null, and the log records only
     * whether the token is empty.
     */
    private Disposable fetchFocuses() {
        String token = preferences.getString(PrefKeys.firebaseAccessTokenKey);
        if (token == null) {
            token = "";
        }

        Log.d("TestToken", "token->" + (token.isEmpty() ? "<empty>" : "<redacted>"));

        // Single.just builds the Call at once on the calling thread; the schedulers only move the
        // emission, so enqueueFocusList runs on the main-thread scheduler, where enqueue starts
        // the request.
        return Single.just(SevenMinutesApplication.getInstance().getFocuses(token))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::enqueueFocusList);
    }


    private void enqueueFocusList(Call<ArrayList<WorkoutFocus>> call) throws Exception {
        call.enqueue(new Callback<ArrayList<WorkoutFocus>>() {
            @Override
            public void onResponse(Call<ArrayList<WorkoutFocus>> call, Response<ArrayList<WorkoutFocus>> response) {
                if (response.isSuccessful() && response.body() != null) {

                    ArrayList<WorkoutFocus> results = new ArrayList<>(response.body());

                    // The view always gets the copy, but focuses is replaced only when the copy is
                    // non-empty, so an empty reply keeps the earlier focuses for building filters.
                    if (!results.isEmpty()) {
                        focuses.clear();
                        Log.d("TestFocus", "focuses list size-->" + results.size());
                        focuses.addAll(results);
                    }

                    getView().showFocuses(results);
                    // Once focuses arrive, the first workout page is requested with page size 10
                    // and the stored filters, passing false as the enabled flag.
                    disposables.add(fetchWorkouts(buildRequestParams(10), false));
                } else if (response.code() == 401) {
                    // On 401 the token is refreshed and the whole focus request repeats; the
                    // callback ignores its token argument because fetchFocuses rereads the stored
                    // one. Other unsuccessful codes update nothing.
                    AuthManager.fetchAccessToken(preferences, token -> refetchFocuses(token));
                }
            }

            private void refetchFocuses(String token) {
                fetchFocuses();
            }

            @Override
            public void onFailure(Call<ArrayList<WorkoutFocus>> call, Throwable t) {
                // This treats the failure as a network error when the message contains "connect".
                // A null message is not treated as a network error.
                boolean isConnectionError = t.getMessage() != null && t.getMessage().toLowerCase().contains("connect");
                getView().showError(isConnectionError, "");
            }
        });
    }

    private Disposable fetchWorkouts(Map<String, String> param, boolean isEnabled) {
        // Refreshes the view's difficulty label before every workout request so that it matches
        // the filter being sent.
        syncDifficultyLevel();
        String token = preferences.getString(PrefKeys.firebaseAccessTokenKey);
        if (token == null) {
            token = "";
        }
        Log.d("TestToken", "Token-->" + (token.isEmpty() ? "<empty>" : "<redacted>"));
        return Single.just(SevenMinutesApplication.getInstance().getWorkouts(token, param))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(call -> enqueueWorkoutList(isEnabled, param, call));
    }

    private void enqueueWorkoutList(boolean enabled, Map<String, String> param, Call<PagedResponse> adapter) throws Exception {
        adapter.enqueue(new Callback<PagedResponse>() {

            @Override
            public void onResponse(Call<PagedResponse> call, Response<PagedResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    PagedResponse pagedResponse = response.body();

                    ArrayList<Workout> workouts = new ArrayList<>();

                    for (int i = 0; i < pagedResponse.getResults().size(); i++) {
                        Workout workout = pagedResponse.getResults().get(i);
                        // A workout is kept only if it has a non-empty video cover and at least
                        // one complete exercise; for example, a page of 10 where 3 lack covers
                        // yields at most 7.
                        if (workout != null && workout.getVideoCover() != null && workout.getVideoCover().length() > 0) {
                            ArrayList<WorkoutStep> listExercise = filterCompleteExercises(workout.getExercises());
                            if (listExercise.size() > 0) {
                                workout.setExercises(listExercise);
                                // Overwrites the publish field on the workout object itself with
                                // relative text such as "2 days ago".
                                workout.setPublished(formatRelativeTime(workout.getPublished()));
                                workouts.add(workout);
                            }

                        }
                    }
                    // The page is passed on with its results replaced by the filtered list, so
                    // showWorkoutPage and showWorkoutList see the same workouts.
                    pagedResponse.setResults(workouts);
                    getView().showWorkoutPage(pagedResponse, enabled);
                    getView().showWorkoutList(workouts, enabled);
                } else if (response.code() == 401) {
                    // On 401 the request is repeated with the same params and flag once the token
                    // callback fires.
                    AuthManager.fetchAccessToken(preferences, token -> retryWithToken(param, enabled, token));

                }
            }

            @Override
            public void onFailure(Call<PagedResponse> call, Throwable t) {
                Log.e("TestWallllll", "error" + t.getMessage());
                boolean isConnectionError = t.getMessage() != null && t.getMessage().toLowerCase().contains("connect");
                getView().showError(isConnectionError, "");
            }

            private void retryWithToken(Map<String, String> param, boolean enabled, String token) {
                fetchWorkouts(param, enabled);
            }
        });
    }

    public Disposable bindFinish() {
        // Back clicks finish the view; onStart adds this subscription to disposables.
        return getView().backClicks().subscribe(v -> onFinishClicked(v));
    }

    private void onFinishClicked(Object v) throws Exception {
        getView().finish();
    }

    /**
     * Returns the selected focus names as JSON. When focuses is empty, for example before any
     * successful fetch, it is rebuilt from the JSON saved by an earlier call, so earlier
     * selections can still be sent. Every call stores the new selected subset back under the same
     * key.
     */
    private JSONArray buildFocusJson() {
        ArrayList<String> list = new ArrayList<>();
        if (focuses.isEmpty()) {
            String focusJsonWorkout = preferences.getString("KEY_FOCUS_JSON_WORKOUT");
            if (focusJsonWorkout != null) {
                ArrayList<String> focusJson = new Gson().fromJson(focusJsonWorkout, ArrayList.class);
                if (focusJson != null) {
                    for (String s : focusJson) {
                        focuses.add(new WorkoutFocus(s));
                    }
                }

            }

        }
        for (WorkoutFocus focus : focuses) {
            if (isFocusSelected(focus.getName())) {
                list.add(focus.getName());
            }
        }

        JSONArray jsArray = new JSONArray(list);
        preferences.putString("KEY_FOCUS_JSON_WORKOUT", jsArray.toString());
        return jsArray;
    }


    /**
     * A publish string that fails to parse makes parseDate return -1, so the difference becomes
     * the current time plus one millisecond and lands in the months branch.
     */
    private String formatRelativeTime(String publised) {
        long timeMillis = parseDate(publised);
        long todayMillis = System.currentTimeMillis();

        return formatTimeAgo(timeMillis, todayMillis);
    }


    /**
     * Picks the largest unit that the age still fits under, using a 4-week month of 2,419,200,000
     * ms; for example, a diff of 90,000 ms is under an hour, and 90,000/1000/60 truncates to 1,
     * giving "1 min ago".
     */
    private String formatTimeAgo(Long timeMillis, Long todayMillis) {
        String timeAgo;
        Long diff = todayMillis - timeMillis;
        Long minutes = (long) (1000 * 60);
        Long hours = (long) (1000 * 60 * 60);
        Long day = (long) (1000 * 60 * 60 * 24);
        Long week = (long) (604800000);
        Long month = (long) (604800000L * 4);
        // A publish time in the future gives a negative diff, which falls into this seconds
        // branch; a diff exactly equal to one month matches no unit and ends in the final "0sec"
        // text.
        if (diff < minutes) {
            //in seconds
            double seconds = Math.round((double) (diff / 1000));
            if (seconds == 1) {
                timeAgo = String.format("%.0f", seconds) + " sec ago";
            } else {
                timeAgo = String.format("%.0f", seconds) + " secs ago";
            }
        } else if (diff < hours) {
            //in minutes
            double minute = Math.round((double) (diff / 1000 / 60));
            if (minute == 1) {
                timeAgo = String.format("%.0f", minute) + " min ago";
            } else {
                timeAgo = String.format("%.0f", minute) + " mins ago";
            }
        } else if (diff < day) {
            //in hours
            double hour = Math.round((double) (diff / 1000 / 60 / 60));
            if (hour == 1) {
                timeAgo = String.format("%.0f", hour) + " hr ago";
            } else {
                timeAgo = String.format("%.0f", hour) + " hrs ago";
            }
        } else if (diff < week) {
            //in days
            double days = Math.round((double) (diff / 1000 / 60 / 60 / 24));
            if (days == 1) {
                timeAgo = String.format("%.0f", days) + " day ago";
            } else {
                timeAgo = String.format("%.0f", days) + " days ago";
            }
        } else if (diff < month) {
            //in weeks
            double weeks = Math.round((double) (diff / 1000 / 60 / 60 / 24 / 7));
            if (weeks == 1) {
                timeAgo = String.format("%.0f", weeks) + " week ago";
            } else {
                timeAgo = String.format("%.0f", weeks) + " weeks ago";
            }
        } else if (diff > month) {
            //in months
            double months = diff / 1000 / 60 / 60 / 24 / 7 / 4;
            // The month count comes from long division before widening to double; for example, 60
            // days gives 8 weeks and then 2 months.
            if (months == 1) {
                timeAgo = String.format("%.0f", months) + " month ago";
            } else {
                timeAgo = String.format("%.0f", months) + " months ago";
            }
        } else {
            String seconds = "0sec";
            timeAgo = seconds;
        }
        return timeAgo;

    }


    /**
     * Parses a UTC timestamp with no fraction or zone. DateFormat.parse reads a leading match, so
     * trailing text is ignored. Unparseable input prints the stack trace and returns -1.
     */
    private long parseDate(String publised) {

        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date d = null;
        try {
            d = formatter.parse(publised);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (d != null) {
            return d.getTime();
        }

        return -1;
    }

    /**
     * Keeps steps whose exercise has non-empty image, video and playlist values; a null exercise
     * makes getImage throw, and the catch turns that into a skip.
     */
    private ArrayList<WorkoutStep> filterCompleteExercises(ArrayList<WorkoutStep> exercises) {
        Log.d("TestList", "listExercise size-->" + exercises.size());
        ArrayList<WorkoutStep> listExercise = new ArrayList<>();
        for (WorkoutStep exercise : exercises) {
            try {
                Exercise exercise1 = exercise.getExercise();
                boolean isCoverVideoAvailable = exercise1.getImage() != null && exercise1.getImage().length() > 0;
                boolean isPreviewAvailable = exercise1.getVideo() != null && exercise1.getVideo().length() > 0;
                boolean isPlaylistAvailable = exercise1.getPlaylist() != null && exercise1.getPlaylist().length() > 0;

                if (isCoverVideoAvailable && isPreviewAvailable && isPlaylistAvailable) {
                    listExercise.add(exercise);
                }
            } catch (Exception e) {
                // steps with broken exercise data are skipped
            }
        }
        return listExercise;
    }


    /**
     * Turns a URL's query string into a map; for example, "...?page=2&page_size=10" gives page=2
     * and page_size=10. A null URL gives an empty map, and a repeated key keeps its first value.
     */
    public Map<String, String> parseQueryParams(String next) {
        Map<String, String> params = new HashMap<>();
        if (next == null) {
            return params;
        }
        Uri uri = Uri.parse(next);

        Set<String> keys = uri.getQueryParameterNames();
        for (String key : keys) {
            String value = uri.getQueryParameter(key);
            params.put(key, value);
        }
        return params;
    }

    /**
     * Always sets page 1 and the given page size, then adds difficulty, completion and focuses
     * only when they are non-empty. For example, level 2, status 1 and no selected focuses give
     * page=1, page_size=10, difficulty=Advanced and completion=Done. Calling it also rewrites the
     * saved focus JSON.
     */
    public Map<String, String> buildRequestParams(int pageSize) {
        String difficultyFilter = difficultyFilter();
        String completionFilter = completionFilter();
        JSONArray jsonArray = buildFocusJson();

        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("page_size", String.valueOf(pageSize));

        if (difficultyFilter.length() != 0) {
            params.put("difficulty", difficultyFilter);
        }

        if (completionFilter.length() != 0) {
            params.put("completion", completionFilter);
        }

        if (jsonArray.length() > 0) {
            params.put("focuses", String.valueOf(jsonArray.toString()));
        }

        Log.d("TestJson", "jsArray-->" + jsonArray);
        return params;
    }

    /**
     * Must run before onStart, since the token and filter methods read preferences without a null
     * check.
     */
    public void setPreferences(ContextHolder pref) {
        this.preferences = pref;
        delegate = this;
    }

    /**
     * Reached from onTokenRefreshedWithParams when the token is "403", which shows a 403 error;
     * any other token reruns the pending request when one is set.
     */
    @Override
    public void onToken(String token) {
        ParcelableSettings pendingRequest = getPendingRequest();
        if (token.equals("403")) {
            getView().showError(false, "403");
        }
        if (pendingRequest != null && !token.equals("403")) {
            fetchWorkouts(pendingRequest.getExtras(), pendingRequest.isEnabled());
        }
    }
}
