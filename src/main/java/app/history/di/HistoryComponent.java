/*
 * Injection entry point that fills a HistoryFragment's presenter dependency.
 */
package app.history.di;

import com.ralvodor.sevenminutes.sevenminutes.screens.history.main.HistoryFragment;

public interface HistoryComponent {
    void inject(HistoryFragment fragment);
}
