/*
 * A send policy that is enabled only while the interval provider is enabled. It allows sending
 * once at least one interval has passed since the session's last time, and it ignores force.
 */
package com.b.config;

import stats.core.ReportInterval;
import stats.core.SessionInfo;

public class SessionTimer extends SendPolicy {
  private SessionInfo lastSession;
  private ReportInterval intervalProvider;

  public SessionTimer(SessionInfo session, ReportInterval interval) {
    this.lastSession = session;
    this.intervalProvider = interval;
  }

  @Override
  public boolean isSendable() {
    return this.intervalProvider.isEnabled();
  }

  @Override
  public boolean shouldSend(boolean force) {
    long now = System.currentTimeMillis();
    long interval = this.intervalProvider.getInterval();
    // With lastTime 1000, interval 30000 and now 31000, the gap equals the interval, so it returns
    // true.
    return now - this.lastSession.lastTime >= interval;
  }
}
