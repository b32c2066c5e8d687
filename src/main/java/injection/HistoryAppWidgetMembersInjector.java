/*
 * Goes through the widget's setPresenter, so whatever that setter does on assignment also runs
 * here.
 */
package injection;

import com.ralvodor.sevenminutes.sevenminutes.widget.HistoryAppWidget;

import dl.WidgetPresenter;

/**
 * Sets the widget's injected presenter, as field injection does.
 */
public final class HistoryAppWidgetMembersInjector {

    public static void injectViewModel(HistoryAppWidget instance, WidgetPresenter presenter) {
        instance.setPresenter(presenter);
    }
}
