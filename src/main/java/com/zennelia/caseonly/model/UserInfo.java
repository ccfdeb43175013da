/*
 * Holder of a user profile, in which flags such as isDesigner are Strings.
 */
package com.zennelia.caseonly.model;

public class UserInfo {
	public String errorDetailed,errorSimple,status;
	public String isOAuth,userId,nickName,email,description,isState,isDesigner,isGuest,cTime,headImageUrl,headMiniUrl,backFileUrl,isLoad;
}
