/*
 * Declares a type with no members that ExercisesView_ViewBinding takes as its binding target.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.main.structure;

public class ExercisesView {
}
