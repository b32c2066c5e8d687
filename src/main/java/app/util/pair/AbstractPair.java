package app.util.pair;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.CompareToBuilder;

/**
 * A pair consisting of two elements.
 *
 * <p>
 * This class is an abstract implementation defining the basic API.
 * It refers to the elements as 'left' and 'right'. It also implements the
 * {@code Map.Entry} interface where the left element is the key and
 * the right element is the value.
 * </p>
 *
 * @param <L> the left element type
 * @param <R> the right element type
 *
 */
public abstract class AbstractPair<L, R> implements Map.Entry<L, R>, Comparable<AbstractPair<L, R>>, Serializable {

  /**
   * Gets the left element from this pair.
   *
   * <p>
   * When treated as a key-value pair, this is the key.
   * </p>
   *
   * @return the left element, may be null
   */
  public abstract L getLeft();

  /**
   * Gets the right element from this pair.
   *
   * <p>
   * When treated as a key-value pair, this is the value.
   * </p>
   *
   * @return the right element, may be null
   */
  public abstract R getRight();

  /**
   * {@inheritDoc}.
   *
   * <p>
   * This method uses {@link #getLeft()}.
   * </p>
   */
  @Override
  public final L getKey() {
    // This method is final, so the key always equals getLeft(), and equals and hashCode rely on
    // that.
    return getLeft();
  }

  /**
   * {@inheritDoc}.
   *
   * <p>
   * This method uses {@link #getRight()}.
   * </p>
   */
  @Override
  public R getValue() {
    // This method is not final, so an override that stops returning getRight() changes equals and
    // hashCode as well.
    return getRight();
  }

  /**
   * Compares the pair based on the left element followed by the right element.
   *
   * @param other the other pair, not null
   * @return negative if this is less, zero if equal, positive if greater
   */
  @Override
  public int compareTo(final AbstractPair<L, R> other) {
    // compare the keys followed by the values, if necessary
    return new CompareToBuilder()
        .append(getLeft(), other.getLeft())
        .append(getRight(), other.getRight())
        .toComparison();
  }

  /**
   * Compares this pair to another based on the two elements.
   *
   * @param obj  the object to compare to, null returns false
   * @return true if the elements of the two pairs are equal
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    // Any Map.Entry with an equal key and value is equal to this pair, not only another
    // AbstractPair.
    if (obj instanceof Map.Entry<?, ?>) {
      final Map.Entry<?, ?> other = (Map.Entry<?, ?>) obj;
      return ObjectUtils.equals(getKey(), other.getKey())
          && ObjectUtils.equals(getValue(), other.getValue());
    }
    return false;
  }

  /**
   * Returns a suitable hash code.
   * The hash code follows the definition in {@code Map.Entry}.
   *
   * @return the hash code
   */
  @Override
  public int hashCode() {
    // see Map.Entry API specification
    return (getKey() == null ? 0 : getKey().hashCode())
        ^ (getValue() == null ? 0 : getValue().hashCode());
  }

  /**
   * Returns a String representation of this pair using the format {@code ($left,$right)}.
   *
   * @return a string describing this object, not null
   */
  @Override
  public String toString() {
    // Null elements print as text, so a pair of 1 and null gives "(1,null)".
    return "(" + getLeft() + "," + getRight() + ")";
  }
}
