/*
 * Base type for the rows of the interval settings list; subclasses add the typed value, and the
 * title is fixed once constructed.
 */
package intervals;

/**
 * One row of the custom interval settings: a title and the value the row edits.
 */
public abstract class IntervalItem {

    private final String title;

    protected IntervalItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
