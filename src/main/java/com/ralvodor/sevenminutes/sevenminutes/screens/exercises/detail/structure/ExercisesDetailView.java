/*
 * Declares a view class with no members, used only as the target type of its binder.
 */
package com.ralvodor.sevenminutes.sevenminutes.screens.exercises.detail.structure;

public class ExercisesDetailView {
}
