/*
 * Declares an empty public class with no state or behaviour of its own.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.workouts.main.structure;

public class WorkoutsView {
}
