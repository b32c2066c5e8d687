/*
 * Sorts ascending by getOrder, e.g. orders 3, 1, 2 come out as 1, 2, 3.
 */
package comparators;

import java.util.Comparator;

import workout2.WorkoutStep;

/**
 * Orders a wall workout's steps by their order field, the order the server gives them to be done.
 */
public class ExerciseOrderComparator implements Comparator<WorkoutStep> {
    @Override
    public int compare(WorkoutStep first, WorkoutStep second) {
        // Integer.compare cannot overflow the way subtraction could; equal orders tie.
        return Integer.compare(first.getOrder(), second.getOrder());
    }
}
