/*
 * Static helpers that turn millisecond durations into clock strings and convert between calendar
 * dates, epoch millis and text. The duration formatters drop whole hours and show only minutes
 * past the hour and seconds past the minute. The date helpers use the device's default time zone
 * and locale.
 */
package time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeFormat {
    public static String formatMinSec(long millis) {
        // Minutes past the hour, then seconds past the minute: 3,725,000 ms (1 h 2 min 5 s) gives
        // "02:05".
        return String.format(Locale.getDefault(), "%02d:%02d",
            (TimeUnit.MILLISECONDS.toMinutes(millis) - 
            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis))) % 60,
            TimeUnit.MILLISECONDS.toSeconds(millis) - 
            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }

    public static String formatMinSecHundredths(long millis) {
        // The third field is tenths of a second followed by a literal 0: 65,430 ms gives
        // "01:05.40".
        return String.format(Locale.getDefault(), "%02d:%02d.%1d0",
            (TimeUnit.MILLISECONDS.toMinutes(millis) -
            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis))) % 60,
            TimeUnit.MILLISECONDS.toSeconds(millis) -
            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)),
            (TimeUnit.MILLISECONDS.toMillis(millis) - TimeUnit.SECONDS.toMillis(TimeUnit.MILLISECONDS.toSeconds(millis))) / 100
        );
    }

    public static String formatMinSecPadded(long millis) {
        // Minutes are padded with a space instead of a zero: 65,000 ms gives " 1:05".
        return String.format(Locale.getDefault(), "%2d:%02d",
            (TimeUnit.MILLISECONDS.toMinutes(millis) -
            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis))) % 60,
            TimeUnit.MILLISECONDS.toSeconds(millis) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }

    public static String formatSeconds(long millis) {
        // Only the seconds past the whole minute, unpadded: 125,000 ms gives "5".
        return String.format(Locale.getDefault(), "%1d",
            TimeUnit.MILLISECONDS.toSeconds(millis) -
            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }

    public static long todayMillis() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // clear drops the time-of-day fields, so the result is local midnight at the start of
        // today.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }

    public static String todayString() {
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR);
        int mo = c.get(Calendar.MONTH) ;
        int d = c.get(Calendar.DAY_OF_MONTH);
        c.clear();
        c.set(y, mo, d);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(c.getTime());
    }

    public static String dayOfMonth(long dateMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateMillis);
        Date dateRepresentation = calendar.getTime();
        // DateFormat.format accepts a Number as epoch millis, so passing the long works.
        return new SimpleDateFormat("d", Locale.getDefault()).format(dateRepresentation.getTime());
    }

    public static String dayOfMonthWeekday(long dateMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateMillis);
        Date dateRepresentation = calendar.getTime();
        // EE adds the short weekday name, for example "5 Mon" in an English locale.
        return new SimpleDateFormat("d EE", Locale.getDefault()).format(dateRepresentation.getTime());
    }

    public static long parseDateMillis(String s) {
        Date myDate = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // A successful parse yields local midnight of the given day.
            myDate = format.parse(s);
        } catch (ParseException p) {
            p.printStackTrace();
        }
        return myDate.getTime();
    }

    public static String formatDateMillisSlash(long dateMillis) {
        Date date = new Date(dateMillis);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        return sdf.format(date);
    }

    public static boolean isBefore(Date d1, Date d2) {
        return d1.before(d2);
    }

    public static long minutesToMillis(int minutes) {
        return TimeUnit.MINUTES.toMillis(minutes);
    }

    public static long secondsToMillis(int seconds) {
        return TimeUnit.SECONDS.toMillis(seconds);
    }

    public static String formatDateDots(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        return sdf.format(date);
    }

    public static String formatDateSlash(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        return sdf.format(date);
    }
}
