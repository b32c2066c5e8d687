package app.playback.info;

/**
 * An event a {@link app.playback.selector.Playable} reports to its listeners.
 */
public class PlaybackEvent {
}
