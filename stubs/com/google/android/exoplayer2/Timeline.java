// Stand-in for ExoPlayer 2's Timeline (not served here): the playlist as windows, one per media item.
package com.google.android.exoplayer2;

public abstract class Timeline {
    public static final Timeline EMPTY = new Timeline() {
        @Override
        public int getWindowCount() {
            return 0;
        }

        @Override
        public Window getWindow(int windowIndex, Window window) {
            throw new IndexOutOfBoundsException();
        }
    };

    public abstract int getWindowCount();

    public abstract Window getWindow(int windowIndex, Window window);

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    /** One playlist item; durations are unknown to the stand-in player. */
    public static final class Window {
        public MediaItem mediaItem;
        public long durationMs = C.TIME_UNSET;

        public Window() {
        }
    }

    public static final class Period {
        public int windowIndex;

        public Period() {
        }
    }
}
