package app.resources2;

/**
 * Sent on the app's event bus (CellFocusController) when a workout was completed or its access
 * changed, so the screens reload what they show.
 */
public class WorkoutChangedEvent {
}
