// Stand-in for Toro's im.ene.toro.PlayerSelector (not served here): picks which of the players that
// want to play a Container starts.
package im.ene.toro;

import im.ene.toro.widget.Container;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public interface PlayerSelector {

    /** items are in player order. */
    Collection<ToroPlayer> select(Container container, List<ToroPlayer> items);

    PlayerSelector reverse();

    PlayerSelector DEFAULT = new PlayerSelector() {
        @Override
        public Collection<ToroPlayer> select(Container container, List<ToroPlayer> items) {
            return items.isEmpty() ? Collections.<ToroPlayer>emptyList() : Collections.singletonList(items.get(0));
        }

        @Override
        public PlayerSelector reverse() {
            return DEFAULT_REVERSE;
        }
    };

    PlayerSelector DEFAULT_REVERSE = new PlayerSelector() {
        @Override
        public Collection<ToroPlayer> select(Container container, List<ToroPlayer> items) {
            return items.isEmpty() ? Collections.<ToroPlayer>emptyList()
                    : Collections.singletonList(items.get(items.size() - 1));
        }

        @Override
        public PlayerSelector reverse() {
            return DEFAULT;
        }
    };

    PlayerSelector BY_AREA = new PlayerSelector() {
        @Override
        public Collection<ToroPlayer> select(Container container, List<ToroPlayer> items) {
            ToroPlayer best = null;
            float bestArea = -1f;
            for (ToroPlayer player : items) {
                float area = ToroUtil.visibleAreaOffset(player, container);
                if (area > bestArea) {
                    best = player;
                    bestArea = area;
                }
            }
            return best == null ? Collections.<ToroPlayer>emptyList() : Collections.singletonList(best);
        }

        @Override
        public PlayerSelector reverse() {
            return this;
        }
    };

    PlayerSelector NONE = new PlayerSelector() {
        @Override
        public Collection<ToroPlayer> select(Container container, List<ToroPlayer> items) {
            return new ArrayList<>();
        }

        @Override
        public PlayerSelector reverse() {
            return this;
        }
    };
}
