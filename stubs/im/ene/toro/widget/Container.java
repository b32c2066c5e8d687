// Stand-in for Toro's im.ene.toro.widget.Container (not served here): a RecyclerView that, whenever
// scrolling stops or its layout changes, asks its PlayerSelector which of the visible ToroPlayer items
// that want to play should play, plays those and pauses the others, keeping each one's PlaybackInfo.
package im.ene.toro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import im.ene.toro.PlayerSelector;
import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Container extends RecyclerView {
    private PlayerSelector playerSelector = PlayerSelector.DEFAULT;
    private final List<ToroPlayer> activePlayers = new ArrayList<>();
    private final Map<Integer, PlaybackInfo> playbackInfos = new HashMap<>();
    private final Runnable updateRunnable = this::dispatchUpdate;

    public Container(Context context) {
        this(context, null);
    }

    public Container(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Container(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPlayerSelector(PlayerSelector playerSelector) {
        this.playerSelector = playerSelector == null ? PlayerSelector.NONE : playerSelector;
        scheduleUpdate();
    }

    public PlayerSelector getPlayerSelector() {
        return playerSelector;
    }

    /** The players now playing, in player order. */
    public List<ToroPlayer> getActivePlayers() {
        return new ArrayList<>(activePlayers);
    }

    public PlaybackInfo getPlaybackInfo(int order) {
        PlaybackInfo info = playbackInfos.get(order);
        return info != null ? info : new PlaybackInfo();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) scheduleUpdate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getScrollState() == SCROLL_STATE_IDLE) scheduleUpdate();
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (holder instanceof ToroPlayer && activePlayers.remove(holder)) {
            stopPlayer((ToroPlayer) holder);
        }
    }

    private void scheduleUpdate() {
        removeCallbacks(updateRunnable);
        post(updateRunnable);
    }

    private void dispatchUpdate() {
        List<ToroPlayer> candidates = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            if (holder instanceof ToroPlayer && ((ToroPlayer) holder).wantsToPlay()) {
                candidates.add((ToroPlayer) holder);
            }
        }
        Collections.sort(candidates, (a, b) -> Integer.compare(a.getPlayerOrder(), b.getPlayerOrder()));
        Collection<ToroPlayer> selected = playerSelector.select(this, candidates);
        for (ToroPlayer player : new ArrayList<>(activePlayers)) {
            if (!selected.contains(player)) {
                activePlayers.remove(player);
                stopPlayer(player);
            }
        }
        for (ToroPlayer player : selected) {
            if (!activePlayers.contains(player)) {
                activePlayers.add(player);
                player.initialize(this, getPlaybackInfo(player.getPlayerOrder()));
            }
            if (!player.isPlaying()) player.play();
        }
    }

    private void stopPlayer(ToroPlayer player) {
        playbackInfos.put(player.getPlayerOrder(), player.getCurrentPlaybackInfo());
        player.pause();
        player.release();
    }
}
