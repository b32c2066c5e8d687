package timer;

import java.util.concurrent.TimeUnit;

import data.model.ExerciseRecord;

import io.reactivex.Observable;

import time.TimeFormat;

/**
 * The work and rest timer of the exercise logger: a number of sets, each a work phase followed by
 * a rest phase. ticks runs one set and completes at its end; a disposed tick stream keeps its
 * place, so the next ticks call goes on from there until reset.
 */
public class WorkoutTimer {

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

    public void saveProgress(int sets, long workTime, long restTime) {
        this.setCount = sets;
        this.workDuration = workTime;
        this.restDuration = restTime;
        this.elapsed = 0;
        this.completedSets = 0;
    }

    /**
     * Emits the milliseconds run in the current set, every periodMs, and completes when the set's
     * rest is over.
     */
    public Observable<Long> ticks(long periodMs) {
        long start = elapsed;
        long count = Math.max(0, (workDuration + restDuration - start) / periodMs);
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
        record.setEnabled(rest);
        record.setTimestamp(remaining);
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
        if (setCount > 0 && elapsed >= workDuration + restDuration) {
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

    public long getTotalDuration() {
        return setCount * (workDuration + restDuration);
    }
}
