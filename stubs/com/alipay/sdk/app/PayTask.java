// Stand-in for Alipay's com.alipay.sdk.app.PayTask: no payment service can be reached, so
// pay() answers unpaid (status 4000, payment failed) in Alipay's result format
// resultStatus={..};memo={..};result={..}. Only a test's own call may set another result.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
  static final String UNPAID = "resultStatus={4000};memo={};result={}";
  private static volatile String testResult = null;

  public PayTask(Activity activity) {
  }

  /** For tests only: the result pay() answers, or null for unpaid. */
  public static void setTestResult(String result) {
    testResult = result;
  }

  public String pay(String orderInfo) {
    String result = testResult;
    // Answers at once; Alipay's pay blocks until its payment screen closes.
    return result != null ? result : UNPAID;
  }
}
