/*
 * Both checks ignore their input and return true, so any narrowing comes only from overriding
 * them.
 */
package com.b.config;

/**
 * Report policy: whether cached reports may be sent now. The base sends whenever asked;
 * NetworkChecker and SessionTimer narrow it.
 */
public class SendPolicy {
  public boolean shouldSend(boolean force) {
    return true;
  }

  public boolean isSendable() {
    return true;
  }
}
