// Stand-in for Toro's im.ene.toro.widget.PressablePlayerSelector (not served here): plays the item the
// user long-pressed, otherwise the first one that wants to play.
package im.ene.toro.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import im.ene.toro.PlayerSelector;
import im.ene.toro.ToroPlayer;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class PressablePlayerSelector implements PlayerSelector, View.OnLongClickListener {
    private final Container container;
    private int toPlay = RecyclerView.NO_POSITION;

    public PressablePlayerSelector(Container container) {
        this.container = container;
    }

    @Override
    public boolean onLongClick(View view) {
        RecyclerView.ViewHolder holder = container.findContainingViewHolder(view);
        if (!(holder instanceof ToroPlayer)) return false;
        toPlay = ((ToroPlayer) holder).getPlayerOrder();
        container.setPlayerSelector(this);
        return true;
    }

    @Override
    public Collection<ToroPlayer> select(Container container, List<ToroPlayer> items) {
        for (ToroPlayer player : items) {
            if (player.getPlayerOrder() == toPlay) return Collections.singletonList(player);
        }
        return PlayerSelector.DEFAULT.select(container, items);
    }

    @Override
    public PlayerSelector reverse() {
        return PlayerSelector.DEFAULT_REVERSE;
    }
}
