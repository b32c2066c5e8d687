/*
 * Holds three lists given to the constructor: Stop items, integer ids and CalendarDay entries. The
 * getters return the same list objects that were passed in. The constructor does no checks, so
 * nulls or lists of unequal length pass through.
 */
package model.holder;

import calendar.CalendarDay;
import model.Stop;

import java.util.List;

public class AnnotatedItems {

    private List<Stop> items;
    private List<Integer> ids;
    private List<CalendarDay> entries;

    public AnnotatedItems(
            List<Stop> items,
            List<Integer> ids,
            List<CalendarDay> entries
    ) {

        this.items = items;
        this.ids = ids;
        this.entries = entries;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public  List<CalendarDay> getEntries(){
        return entries;
    }

    public List<Stop> getItems() {
        return items;
    }
}
