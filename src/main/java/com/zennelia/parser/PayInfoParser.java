package com.zennelia.parser;

import android.text.TextUtils;

import com.zennelia.caseonly.model.PayInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PayInfoParser {

	/**
	 * Never returns null. The error fields and status are set whatever Status says, and a missing
	 * key leaves the later fields at their defaults.
	 */
	public PayInfo parsePayInfo(String strJson) {
		PayInfo info = new PayInfo();

		if (!TextUtils.isEmpty(strJson)) {
			try {
				JSONObject j1 = new JSONObject(strJson);

				info.errorDetailed = j1.getString("ErrorDetailed");
				info.errorSimple = j1.getString("ErrorSimple");
				info.status = j1.getString("Status");
				String temp = j1.getString("Status");
				if (temp.equals("1")) {
					JSONObject j2 = new JSONObject(j1.getString("Value"));

					// Inside Value the keys are lowercase, unlike the outer fields.
					info.appId = j2.getString("appid");
					info.packageValue = j2.getString("package");
					info.nonceStr = j2.getString("noncestr");
					info.partnerId = j2.getString("partnerid");
					info.prepayId = j2.getString("prepayid");
					info.sign = j2.getString("sign");
					info.timestamp = j2.getString("timestamp");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return info;
	}
}
