/*
 * Wraps an Android CountDownTimer that ticks every 10 ms. Each tick turns the remaining millis
 * into whole seconds and forwards them to the tick listener, and the finish listener is called at
 * the end. Both listeners must be set with setListeners before start2, since the callbacks call
 * them directly.
 */
package timer;

import android.os.CountDownTimer;

public class CountdownController {
    private CountDownTimer timer;
    private FinishListener finishListener;
    private int seconds;

    private int lastSecond = 0;
    private long lastTick = 0;

    private TickListener tickListener;

    public void update(long millisUntilFinished, int second) {
        // onSecondChanged fires only when the whole second differs from the last one seen; ticks
        // at 2,990 and 2,980 ms both map to 2, and only the first reports it.
        if (second != lastSecond) {
            lastSecond = second;
            tickListener.onSecondChanged(second);
        }
        tickListener.onTick(millisUntilFinished);
    }

    public void setListeners(FinishListener finishListener, TickListener tickListener) {
        this.finishListener = finishListener;
        setTickListener(tickListener);
    }

    public void start2(long millis) {
        timer = new CountDownTimer(millis, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                seconds = toSeconds(millisUntilFinished);
                lastTick = millisUntilFinished;
                update(millisUntilFinished, seconds);
            }

            @Override
            public void onFinish() {
                finishListener.onFinished();
            }
        };
        timer.start();
    }

    private int toSeconds(long millis) {
        // Integer division truncates, so 2,999 ms gives 2.
        return ((int) millis) / 1000;
    }

    public void setTickListener(TickListener tickListener) {
        this.tickListener = tickListener;
    }

    public void cancel() {
        timer.cancel();
    }
}
