package rx.operators;

/**
 * Keeps the given source as it is, and null is not rejected here.
 */
public final class SourceObservable<T> extends ol.d_2<T> {
  private final ol.f_2<T> source;

  public SourceObservable(ol.f_2<T> source) {
    this.source = source;
  }
}
