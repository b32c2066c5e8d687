/*
 * Single-method contract the history detail component implements to inject its activity.
 */
package app.history.detail;

import com.ralvodor.sevenminutes.sevenminutes.screens.history.detail.graph.HistoryDetailActivity;

public interface HistoryDetailInjector {
  void inject(HistoryDetailActivity activity);
}
