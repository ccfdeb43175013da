/*
 * Keeps only resultStatus. Each ;-separated part starting with resultStatus is unwrapped by
 * valueOf, and a later match overwrites an earlier one.
 */
package com.zennelia.caseonly.pay;

import android.text.TextUtils;

/**
 * Reads the result string Alipay's PayTask.pay returns, made of key={value} parts joined by ";",
 * e.g. resultStatus={9000};memo={};result={...}. A null or empty string gives a null status.
 */
public class PayResultParser {
	private String resultStatus;

	public PayResultParser(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus")) {
				resultStatus = valueOf(part, "resultStatus");
			}
		}
	}

	/**
	 * Takes the text between key={ and the last }. For resultStatus={9000} the prefix length is 14
	 * and the } is at 18, giving 9000. With no }, the result is null.
	 */
	private String valueOf(String content, String key) {
		String prefix = key + "={";
		int end = content.lastIndexOf("}");
		if (!content.startsWith(prefix) || end < prefix.length()) {
			return null;
		}
		return content.substring(prefix.length(), end);
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
