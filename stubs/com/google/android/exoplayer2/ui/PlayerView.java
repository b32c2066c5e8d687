// Stand-in for ExoPlayer 2's ui.PlayerView (not served here): a black frame holding the player it
// shows; the stand-in player renders no video.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    private Player player;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    public void setPlayer(Player player) {
        // Only stores the player, while ExoPlayer's view also connects it to a video surface,
        // subtitles and controls.
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
