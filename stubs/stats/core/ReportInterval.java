// Stand-in for the analytics core's stats.core.ReportInterval: interval sending is off here;
// the interval is in milliseconds.
package stats.core;

/**
 * Both values are fixed, whatever the caller wants.
 */
public class ReportInterval {
  private final boolean enabled = false;
  private final long interval = 90 * 60 * 1000L;

  public boolean isEnabled() {
    return enabled;
  }

  public long getInterval() {
    return interval;
  }
}
