/*
 * Reads a payment response into a PayInfo that is returned even when the text is empty or
 * malformed. ErrorDetailed, ErrorSimple and Status are copied first, so a failed request still
 * carries its messages; the payment parameters are filled only when Status is "1".
 */
package com.zennelia.parser;

import android.text.TextUtils;

import com.zennelia.caseonly.model.PayInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PayInfoParser {

	public PayInfo parsePayInfo(String strJson) {
		PayInfo info = new PayInfo();

		if (!TextUtils.isEmpty(strJson)) {
			try {
				JSONObject root = new JSONObject(strJson);

				info.errorDetailed = root.getString("ErrorDetailed");
				info.errorSimple = root.getString("ErrorSimple");
				info.status = root.getString("Status");
				String status = root.getString("Status");
				if (status.equals("1")) {
					JSONObject value = new JSONObject(root.getString("Value"));

					// A missing key throws here, and the fields after it are not assigned.
					info.appId = value.getString("appid");
					info.packageValue = value.getString("package");
					info.nonceStr = value.getString("noncestr");
					info.partnerId = value.getString("partnerid");
					info.prepayId = value.getString("prepayid");
					info.sign = value.getString("sign");
					info.timestamp = value.getString("timestamp");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return info;
	}
}
