/*
 * Builds an ExerciseDetail whose fields carry the log: reps holds the session id, category the
 * step id and sets the time spent. send posts it with the stored token. A fresh log that fails or
 * cannot be sent is kept in WorkoutLogStore, and a kept log is removed once it is sent. After each
 * fresh log succeeds, every kept log with a session id is resent with kept set, so it is neither
 * stored twice nor the trigger for another resend.
 */
package app.sync;

import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;

import java.util.ArrayList;

import app.core.PrefKeys;
import app.session.SessionType;
import app.workout.model.ExerciseDetail;
import context.ContextHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the time spent on one exercise of a wall workout to the workout's backend session. A log
 * that cannot be sent is kept in WorkoutLogStore; once one is sent, the kept logs that have a
 * session follow it.
 */
public class ExerciseLogUploader {

    public void upload(ContextHolder prefs, int groupId, String stepId, int timeSpent, SessionType callback) {
        ExerciseDetail log = new ExerciseDetail();
        // WorkoutLogStore and send read these fields back in the same roles, so all three must
        // stay in step.
        log.setReps(groupId);
        log.setCategory(stepId);
        log.setSets(timeSpent);
        send(prefs, log, callback, false);
    }

    private void send(ContextHolder prefs, ExerciseDetail log, SessionType callback, boolean kept) {
        String token = prefs.getString(PrefKeys.firebaseAccessTokenKey);
        if (token == null) {
            // Only a fresh log is stored here; a kept log is already in the store and would
            // otherwise be added twice.
            if (!kept) {
                new WorkoutLogStore().saveLog(prefs, log);
            }
            return;
        }
        SevenMinutesApplication.getApiService().uploadLog(token, log.getReps(), log.getCategory(), log.getSets())
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        if (!response.isSuccessful()) {
                            if (!kept) {
                                new WorkoutLogStore().saveLog(prefs, log);
                            }
                            return;
                        }
                        if (kept) {
                            new WorkoutLogStore().removeLog(prefs, log);
                        } else {
                            // Only a fresh log triggers the resend, so resends never start further
                            // resends. Example: with kept logs for session 7 and for -1, a new log
                            // succeeds, the session 7 log is sent and the -1 log waits.
                            sendKept(prefs);
                        }
                        // Kept logs are sent with a null callback, so this check is needed.
                        if (callback != null) {
                            callback.onLogUploaded();
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        if (!kept) {
                            new WorkoutLogStore().saveLog(prefs, log);
                        }
                    }
                });
    }

    private void sendKept(ContextHolder prefs) {
        ArrayList<ExerciseDetail> logs = new WorkoutLogStore().getLogs(prefs);
        for (ExerciseDetail log : logs) {
            // -1 means the log has no session yet, so there is no {id} to post it under; it waits
            // until saveSessionGroup gives it one.
            if (log.getReps() != -1) {
                send(prefs, log, null, true);
            }
        }
    }
}
