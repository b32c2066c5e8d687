/*
 * Formats a label and fraction as "label -- N %", truncating toward zero and capping at 100.
 */
package app.text.format;

public class PercentTextFormatter {

  public static String formatPercentLine(String label, float percent) {
    int intPercent = (int) (percent * 100);
    return label + " -- " + (intPercent > 100 ? 100 : intPercent) + " %" + '\n';
  }
}
