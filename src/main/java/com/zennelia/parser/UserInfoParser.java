package com.zennelia.parser;

import android.text.TextUtils;

import com.zennelia.caseonly.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoParser {

	/**
	 * Never returns null. The error fields and status are filled before the status check, so
	 * callers can still read them when Status is not "1". A missing key stops parsing, and later
	 * fields keep their defaults.
	 */
	public UserInfo parseUserInfo(String strJson) {
		UserInfo info = new UserInfo();
		if (!TextUtils.isEmpty(strJson)) {
			try {
				JSONObject j1 = new JSONObject(strJson);

				info.errorDetailed = j1.getString("ErrorDetailed");
				info.message = j1.getString("ErrorSimple");
				info.code = j1.getString("Status");

				String temp = j1.getString("Status");
				if (temp.equals("1")) {
					// Every user field is required, and one missing key leaves the remaining ones
					// unset.
					JSONObject j2 = new JSONObject(j1.getString("Value"));

					info.isOAuth = j2.getString("IsOAuth");
					info.userId = j2.getString("UserId");
					info.nickName = j2.getString("Nickname");
					info.email = j2.getString("Mail");
					info.description = j2.getString("Description");
					info.isState = j2.getString("IsState");
					info.isDesigner = j2.getString("IsDesigner");
					info.isGuest = j2.getString("IsGuest");
					info.cTime = j2.getString("CTime");

					info.headImageUrl = j2.getString("HeadUrl");
					info.headMiniUrl = j2.getString("HeadMiniUrl");
					info.backFileUrl = j2.getString("BackFileUrl");
					info.isLoad = j2.getString("IsLoad");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return info;
	}
}
