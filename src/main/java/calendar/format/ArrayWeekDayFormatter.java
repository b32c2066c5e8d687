package calendar.format;

/**
 * Formats week day names using an array
 */
public class ArrayWeekDayFormatter implements WeekDayFormatter {

  private final CharSequence[] labels;

  public ArrayWeekDayFormatter(CharSequence[] labels) {
    if(labels == null) {
      throw new IllegalArgumentException("Cannot be null");
    }
    if(labels.length != 7) {
      throw new IllegalArgumentException("Array must contain exactly 7 elements");
    }
    // The caller's array is kept as given, so later edits to it change the output.
    this.labels = labels;
  }

  /**
   * @param dayOfWeek day of the week to format. Compare against {@linkplain java.util.Calendar#SUNDAY}
   *
   * @return name of the week day.
   */
  @Override public CharSequence formatWeekDay(int dayOfWeek) {
    // Calendar.SUNDAY is 1, so labels[0] is Sunday's label; a value outside 1 to 7 throws
    // ArrayIndexOutOfBoundsException.
    return labels[dayOfWeek-1];
  }
}
