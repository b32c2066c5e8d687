/*
 * Builds a month title from a caller-supplied month label, a space and the year. The pieces are
 * appended into a SpannableStringBuilder, so any spans on the label are carried into the title.
 */
package calendar.format;

import android.text.SpannableStringBuilder;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * Uses an array of month labels and the year to form the title
 */
public class LabelTitleFormatter implements TitleFormatter {

  private final CharSequence[] labels;

  public LabelTitleFormatter(CharSequence[] labels) {
    if(labels == null) {
      throw new IllegalArgumentException("Label array cannot be null");
    }
    // Fewer than 12 labels is rejected, so a month index from 0 to 11 stays in bounds. Longer
    // arrays are accepted.
    if(labels.length < 12) {
      throw new IllegalArgumentException("Label array is too short");
    }
    this.labels = labels;
  }

  @Override public CharSequence formatTitle(CalendarDay day) {
    return new SpannableStringBuilder()
        .append(labels[day.getMonth()])
        .append(" ")
        .append(String.valueOf(day.getYear()));
  }
}
