/*
 * Reads a user response into a UserInfo that is returned even when the text is empty or malformed.
 * ErrorDetailed, ErrorSimple and Status are copied before Status is checked, and the profile
 * fields are filled only when Status is "1".
 */
package com.zennelia.parser;

import android.text.TextUtils;

import com.zennelia.caseonly.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoParser {

	public UserInfo parseUserInfo(String strJson) {
		UserInfo info = new UserInfo();
		if (!TextUtils.isEmpty(strJson)) {
			try {
				JSONObject root = new JSONObject(strJson);

				info.errorDetailed = root.getString("ErrorDetailed");
				info.errorSimple = root.getString("ErrorSimple");
				info.status = root.getString("Status");

				String status = root.getString("Status");
				if (status.equals("1")) {
					JSONObject value = new JSONObject(root.getString("Value"));

					// Each of the thirteen profile keys is required; the first missing one throws,
					// and the fields after it are not assigned. The JSON key Mail fills email.
					info.isOAuth = value.getString("IsOAuth");
					info.userId = value.getString("UserId");
					info.nickName = value.getString("Nickname");
					info.email = value.getString("Mail");
					info.description = value.getString("Description");
					info.isState = value.getString("IsState");
					info.isDesigner = value.getString("IsDesigner");
					info.isGuest = value.getString("IsGuest");
					info.cTime = value.getString("CTime");

					info.headImageUrl = value.getString("HeadUrl");
					info.headMiniUrl = value.getString("HeadMiniUrl");
					info.backFileUrl = value.getString("BackFileUrl");
					info.isLoad = value.getString("IsLoad");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return info;
	}
}
