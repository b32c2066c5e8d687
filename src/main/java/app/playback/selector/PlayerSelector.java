/*
 * Strategies that pick which playables in a Container should play: the first, the last, the one
 * with the largest visible fraction, or none. Each returns at most one item, and an empty list
 * when given no items.
 */
package app.playback.selector;

import im.ene.toro.widget.Container;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.NavigableMap;
import java.util.TreeMap;

public interface PlayerSelector {

  Collection<Playable> select(Container container, List<Playable> items);

  PlayerSelector FIRST = new PlayerSelector() {
    @Override
    public Collection<Playable> select(Container container, List<Playable> items) {
      // single
      return items.size() > 0 ? Collections.singletonList(items.get(0)) : Collections.emptyList();
    }
  };

  PlayerSelector LAST = new PlayerSelector() {
    @Override
    public Collection<Playable> select(Container container, List<Playable> items) {
      // single
      final int size = items.size();
      return size > 0 ? Collections.singletonList(items.get(size - 1)) :
          Collections.<Playable>emptyList();
    }
  };

  PlayerSelector MOST_VISIBLE = new PlayerSelector() {
    // The reversed comparator sorts fractions in descending order, so firstEntry holds the
    // largest. The map is shared across calls and cleared at each select, serving as scratch
    // space.
    NavigableMap<Float, Playable> sortedByFraction = new TreeMap<>(new Comparator<Float>() {
      @Override
      public int compare(Float left, Float right) {
        return Float.compare(right, left);
      }
    });

    @Override
    public Collection<Playable> select(Container container, List<Playable> items) {
      sortedByFraction.clear();

      int size = items.size();
      if (size > 0) {
        for (int i = 0; i < size; i++) {
          Playable item = items.get(i);
          // Skips a playable that is already placed, so a duplicate in the list is scored once.
          // Items with equal fractions map to one key, and the later item replaces the earlier.
          if (!sortedByFraction.containsValue(item)) {
            sortedByFraction.put(ContainerUtils.computeVisibleFraction(item, container), item);
          }
        }

        // recompute.
        size = sortedByFraction.size();
      }

      // For example, fractions 0.3, 0.9 and 0.9 for items A, B and C leave {0.9: C, 0.3: A}, so C
      // is returned.
      return size > 0 ? Collections.singletonList(
              sortedByFraction.firstEntry()
                      .getValue()) : Collections.<Playable>emptyList();
    }
  };

  PlayerSelector NONE = new PlayerSelector() {
    @Override
    public Collection<Playable> select(Container container, List<Playable> items) {
      return Collections.emptyList();
    }
  };
}
