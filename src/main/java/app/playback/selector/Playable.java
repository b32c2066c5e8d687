/*
 * Defines what a selector needs from a playable item: its view for measuring visibility, an order,
 * play and pause controls, state queries, and binding to a Container with saved PlaybackInfo.
 * EventListenerSet fans one event out to many listeners.
 */
package app.playback.selector;

import android.view.View;

import app.playback.info.PlaybackEvent;
import im.ene.toro.media.PlaybackInfo;

import im.ene.toro.widget.Container;

import java.util.concurrent.CopyOnWriteArraySet;

public interface Playable {

    // lifecycle
    void prepare();

    // view
    View getPlayerView();

    // view
    boolean isAttached();

    // player interactions
    void play();

    void pause();

    void bind(Container container, PlaybackInfo playbackInfo);

    // state handlers
    PlaybackInfo getPlaybackInfo();

    int getOrder();

    boolean isPlaying();

    interface EventListener {
        void onEvent(PlaybackEvent event);
    }

    /* A set of EventListeners */
    class EventListenerSet extends CopyOnWriteArraySet<EventListener> implements EventListener {

        @Override
        public void onEvent(PlaybackEvent event) {
            // Iterates a snapshot, as CopyOnWriteArraySet does, so listeners added or removed
            // during dispatch do not affect this pass. A listener added twice is held only once.
            for (EventListener listener : EventListenerSet.this) {
                listener.onEvent(event);
            }
        }
    }
}
