/*
 * Keeps the first item, disposes upstream and opens the latch. An error is stored only when no
 * item came first.
 */
package rx;

public final class BlockingFirstObserver<T> extends BlockingObserver<T> {

  @Override
  public void onNext(T t) {
    if (value == null) {
      value = t;
      upstream.dispose();
      countDown();
    }
  }

  @Override
  public void onError(Throwable t) {
    if (value == null) {
      error = t;
    }
    countDown();
  }
}
