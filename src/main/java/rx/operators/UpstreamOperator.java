package rx.operators;

/**
 * Base for operators that read one upstream of T and expose R.
 */
abstract class UpstreamOperator<T, R> extends ol.d_2<R> {
  protected final ol.d_2<T> source;

  UpstreamOperator(ol.d_2<T> source) {
    this.source = wl.b_2.d(source, "source is null");
  }
}
