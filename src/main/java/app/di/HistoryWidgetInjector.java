/*
 * Injector contract for HistoryAppWidget, with an abstract Builder taken from
 * AndroidInjector.Builder for constructing it.
 */
package app.di;

import com.ralvodor.sevenminutes.sevenminutes.widget.HistoryAppWidget;
import dagger.android.AndroidInjector;

public interface HistoryWidgetInjector extends AndroidInjector<HistoryAppWidget> {
    abstract class Builder extends AndroidInjector.Builder<HistoryAppWidget> {
    }
}
