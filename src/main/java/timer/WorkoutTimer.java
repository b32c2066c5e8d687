/*
 * Runs an interval timer in milliseconds: saveProgress stores the preset, ticks streams the time
 * run in the current set, tickAt turns one tick into an ExerciseRecord, and reset closes the set.
 * ticks writes elapsed as it emits, and reset judges the set by the last value written.
 * setDuration, which both use, drops the rest from the last set.
 */
package timer;

import java.util.concurrent.TimeUnit;

import data.model.ExerciseRecord;

import io.reactivex.Observable;

import time.TimeFormat;

/**
 * The work and rest timer of the exercise logger: a number of sets, each a work phase followed by
 * a rest phase, but for the last set, which ends with its work. ticks runs one set and completes at
 * its end; a disposed tick stream keeps its place, so the next ticks call goes on from there until
 * reset.
 */
public class WorkoutTimer {

    /**
     * These three durations share elapsed's unit, milliseconds, and only saveProgress changes
     * them.
     */
    private int setCount;
    private long workDuration;
    private long restDuration;
    /**
     * Milliseconds already run in the current set.
     */
    private long elapsed;
    /**
     * Sets run to their end since the workout started.
     */
    private int completedSets;

    /**
     * Takes the preset, again after each set; the sets run so far stay counted (reset keeps them).
     */
    public void saveProgress(int sets, long workTime, long restTime) {
        this.setCount = sets;
        this.workDuration = workTime;
        this.restDuration = restTime;
    }

    /**
     * Emits the milliseconds run in the current set, every periodMs, and completes when the set's
     * rest (the last set's work) is over.
     */
    public Observable<Long> ticks(long periodMs) {
        long start = elapsed;
        // Example: 30000 work, 10000 rest, period 1000, and elapsed 15000 after a disposal. Then
        // count = 25, and the ticks run 16000 to 40000. The division rounds down, so no tick
        // passes the set's end. A zero period throws ArithmeticException.
        long count = Math.max(0, (setDuration() - start) / periodMs);
        return Observable.intervalRange(1, count, periodMs, periodMs, TimeUnit.MILLISECONDS)
                .map(i -> start + i * periodMs)
                .doOnNext(t -> elapsed = t);
    }

    /**
     * The state at the given point of the set: the phase, the time left in it and the time left in
     * the whole workout.
     */
    public ExerciseRecord tickAt(Long tick) {
        boolean rest = tick >= workDuration;
        long remaining = rest ? workDuration + restDuration - tick : workDuration - tick;
        ExerciseRecord record = new ExerciseRecord();
        // The record's fields carry the timer state: enabled marks rest, timestamp holds the time
        // left in the phase, and endTime holds the time left in the workout.
        record.setEnabled(rest);
        record.setTimestamp(remaining);
        // Example: 3 sets of 30000 work and 10000 rest, one set done, tick 35000. This is rest
        // with 5000 left, and 110000 - 40000 - 35000 = 35000 is left in all.
        long totalRemaining = getTotalDuration() - completedSets * (workDuration + restDuration) - tick;
        record.setEndTime(totalRemaining);
        record.setTitle(TimeFormat.formatMinSec(remaining));
        record.setDescription(TimeFormat.formatMinSec(totalRemaining));
        return record;
    }

    /**
     * Called at the end of each set and when the user starts over: a set run to its end counts as
     * done (after the last one the count starts again), a set stopped midway starts the workout
     * over.
     */
    public void reset() {
        // This check must run before completedSets changes and before elapsed is cleared, because
        // setDuration reads completedSets and the test reads elapsed. The setCount > 0 test keeps
        // the modulo away from zero. With 3 sets, finishing set index 2 gives (2 + 1) % 3 = 0.
        if (setCount > 0 && elapsed >= setDuration()) {
            completedSets = (completedSets + 1) % setCount;
        } else {
            completedSets = 0;
        }
        elapsed = 0;
    }

    public int getSetCount() {
        return setCount;
    }

    public long getWorkDuration() {
        return workDuration;
    }

    public long getRestDuration() {
        return restDuration;
    }

    /**
     * Every set's work and the rests between them, as the preset's full time counts it.
     */
    public long getTotalDuration() {
        return setCount * workDuration + Math.max(0, setCount - 1) * restDuration;
    }

    private long setDuration() {
        return completedSets == setCount - 1 ? workDuration : workDuration + restDuration;
    }
}
