/*
 * A Flowable that stores an Observable as its source, set once in the constructor.
 */
package rx.operators;

public final class SourceObservable<T> extends io.reactivex.Flowable<T> {
  private final io.reactivex.Observable<T> source;

  public SourceObservable(io.reactivex.Observable<T> source) {
    this.source = source;
  }
}
