// Stand-in for the analytics core's stats.core.SessionInfo: when the last session was sent.
package stats.core;

/**
 * lastTime starts at zero.
 */
public class SessionInfo {
  public long lastTime;
}
