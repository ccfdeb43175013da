// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb: no account is ever signed in,
// so it holds no user.
package cn.sharesdk.framework;

public class PlatformDb {
  public String getUserId() {
    return null;
  }

  public String getUserIcon() {
    return null;
  }

  public String getUserName() {
    return null;
  }
}
