/*
 * Builds the request parameter sets the app sends to its API. Every builder starts from a new
 * RequestParams returned by AppUtils.buildApiHeaders() and then puts its own keys, so whatever
 * that call adds is present in each result. Nothing is kept between calls, and each call returns
 * its own object that the caller may add to or send. Arguments are put as given, with three
 * exceptions: the isDiy boolean is turned into text, the two address builders add a fixed
 * countryId, and buildOrderParams and buildWorksSkuParams leave some keys out depending on their
 * inputs.
 */
package com.zennelia.util;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;

/**
 * API 参数构建工具类
 */
public class ApiParams {

    /**
     * 创建基础参数
     */
    public RequestParams newBaseParams() {
        // Returns the header set from AppUtils.buildApiHeaders() with nothing added.
        // newEmptyParams gives the same result, so use either when an endpoint needs no extra
        // keys.
        return new AppUtils().buildApiHeaders();
    }

    /**
     * 分页列表请求参数
     */
    public RequestParams buildPageListParams(int pageIndex, int pageSize, boolean isDiy, String tabId) {
        // pageIndex and pageSize go in through RequestParams' int overload, so callers pass
        // numbers, not text.
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("pageIndex", pageIndex);// 页数
        params.put("pageSize", pageSize);// 每页的条数
        // The boolean is sent as the text "true" or "false" via String.valueOf; for example, isDiy
        // false becomes "false".
        params.put("isDiy", String.valueOf(isDiy));
        // tabId is put as given, and no null or empty check is made here.
        params.put("tabId", tabId);
        return params;
    }

    /**
     * 邮箱参数
     */
    public RequestParams buildEmailParams(String email) {
        // Only the email key is added on top of the header set.
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("email", email);// 邮箱
        return params;
    }

    /**
     * 用户分页参数
     */
    public RequestParams buildUserPageParams(String uid, int pageIndex, int pageSize) {
        // The user key here is the lowercase "uid". Other builders use "userId", "userid" or
        // "UserId", and each one copies its key exactly, so match the spelling of the method you
        // mirror when adding a new one.
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("uid", uid);// 用户id
        params.put("pageIndex", pageIndex);// 页数
        params.put("pageSize", pageSize);// 每页的条数
        return params;
    }

    /**
     * 列表参数（含是否完成、是否隐藏）
     */
    public RequestParams buildHideListParams(String userId, int isUnComplete, int pageIndex, int pageSize, int isHide) {
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("userId", userId);// 用户ID
        // isUnComplete and isHide are ints, not booleans, so the caller supplies the numeric
        // values the endpoint expects.
        params.put("isUnComplete", isUnComplete);// 是否未完成
        params.put("pageIndex", pageIndex);// 页数
        params.put("pageSize", pageSize);// 每页的条数
        params.put("isHide", isHide);// 是否隐藏
        return params;
    }

    /**
     * 用户图片参数
     */
    public RequestParams buildUserImageParams(String userId, int color, int build, String unused, String goodsId, int userImgNum) {
        // color and build go in as ints.
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("userId", userId);// 用户ID
        params.put("color", color);// 颜色
        params.put("build", build);
        // The product id is sent under the all-lowercase key "goodsid", not under the parameter's
        // camelCase name.
        params.put("goodsid", goodsId);// 产品id
        params.put("userImgNum", userImgNum);
        return params;
    }

    /**
     * 登录请求参数
     */
    public RequestParams buildLoginParams(String loginName, String pwd) {
        // Login keys start with a capital letter ("LoginName", "Pwd"), the same as in
        // buildRegisterParams.
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("LoginName", loginName);// 用户名
        params.put("Pwd", pwd);// 密码
        return params;
    }

    /**
     * 用户作品列表参数
     */
    public RequestParams buildUserWorksParams(String userId, String uid, int pageIndex) {
        // Two different ids are sent: "userid" from userId and "uid" from uid. Only pageIndex is
        // added here; there is no pageSize.
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("userid", userId);// 该用户ID
        params.put("uid", uid);// 用户ID
        params.put("pageIndex", pageIndex);// 分页索引
        return params;
    }

    /**
     * 修改密码参数
     */
    public RequestParams buildChangePasswordParams(String userId, String oldPwd, String newPwd) {
        // Both passwords go under the lowercase keys "oldpwd" and "newpwd", with the user under
        // "userid".
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("userid", userId);// 用户ID
        params.put("oldpwd", oldPwd);// 旧密码
        params.put("newpwd", newPwd);// 新密码
        return params;
    }

    /**
     * 注册请求参数
     */
    public RequestParams buildRegisterParams(String loginName, String nickName, String pwd, String mail) {
        // Shares "LoginName" and "Pwd" with buildLoginParams and adds "NickName" and "Mail".
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("LoginName", loginName);// 用户名
        params.put("NickName", nickName);// 昵称
        params.put("Pwd", pwd);// 密码
        params.put("Mail", mail);// 邮箱
        return params;
    }

    /**
     * 收货地址参数
     */
    public RequestParams buildAddressParams(String userId, String name, String phone, String address1,
                                String zipCode, String area, String city, String villages) {
        // The parameter order differs from buildAddressUpdateParams: zipCode comes before area,
        // city and villages here but after them there. Check the argument order when calling
        // either method. Apart from addressId, both methods put the same keys.
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("userid", userId);
        params.put("Name", name);
        params.put("phone", phone);
        params.put("address1", address1);
        params.put("zipCode", zipCode);
        // countryId is always the fixed text "2", whatever the other arguments are;
        // buildAddressUpdateParams puts the same value.
        params.put("countryId", "2");
        params.put("area", area);
        params.put("city", city);
        params.put("villages", villages);
        return params;
    }

    /**
     * 收货地址参数（含地址ID）
     */
    public RequestParams buildAddressUpdateParams(String userId, String name, String phone, String address1,
                                      String city, String area, String villages, String zipCode, String addressId) {
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("userid", userId);
        params.put("Name", name);
        params.put("phone", phone);
        params.put("address1", address1);
        params.put("zipCode", zipCode);
        params.put("countryId", "2");
        // addressId is the only key this method adds beyond the set built by buildAddressParams.
        params.put("addressId", addressId);
        params.put("area", area);
        params.put("city", city);
        params.put("villages", villages);
        return params;
    }

    /**
     * 提交订单参数
     */
    public RequestParams buildOrderParams(String userId, String ordersSources, String payCurrencyId,
                              String addressId, String logisticsConfgId, String couponId,
                              String cartList, String userRemark, String worksId, String skuId, boolean includeWorks) {
        // userId, ordersSources, payCurrencyId, addressId, logisticsConfgId, cartList and
        // userRemark are put on every call. worksId, skuId and couponId depend on the checks
        // below.
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("userId", userId);
        params.put("ordersSources", ordersSources);
        params.put("payCurrencyId", payCurrencyId);
        params.put("addressId", addressId);
        params.put("logisticsConfgId", logisticsConfgId);
        // With includeWorks false, worksId and skuId are left out even when they hold values; for
        // example, includeWorks false with worksId "5" sends no worksId key.
        if (includeWorks) {
            params.put("worksId", worksId);
            params.put("skuId", skuId);
        }
        // TextUtils.isEmpty treats both null and "" as empty, so couponId is sent only when it has
        // at least one character; "" leaves the key out.
        if (!TextUtils.isEmpty(couponId)) {
            params.put("couponId", couponId);
        }
        // cartList is a single String, so the caller must serialize any collection of cart entries
        // before passing it.
        params.put("cartList", cartList);
        params.put("userRemark", userRemark);
        return params;
    }

    /**
     * 新建空参数
     */
    public RequestParams newEmptyParams() {
        // Same result as newBaseParams: the header set with no added keys.
        RequestParams params = new AppUtils().buildApiHeaders();
        return params;
    }

    /**
     * 发布时间参数
     */
    public RequestParams buildPubtimeParams(String pubtime) {
        // Adds a single "pubtime" key; buildPubtimeQueryParams builds an identical set.
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("pubtime", pubtime);
        return params;
    }

    /**
     * 文件code参数
     */
    public RequestParams buildFileParams(String userId, String fileCode) {
        // Both keys here are capitalized: "UserId" and "FileCode".
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("UserId", userId);
        params.put("FileCode", fileCode);
        return params;
    }

    /**
     * 个人资料参数
     */
    public RequestParams buildProfileParams(String userId, String description, String nickname) {
        // Sends the user as "userid", plus description and nickname, all put unchanged.
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("userid", userId);
        params.put("description", description);
        params.put("nickname", nickname);
        return params;
    }

    /**
     * 反馈参数
     */
    public RequestParams buildFeedbackParams(String contents, String contact, String userVersion, String userId) {
        // userVersion comes from the caller; this method does not read any version itself.
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("contents", contents);
        params.put("contact", contact);
        params.put("userVersion", userVersion);
        params.put("userid", userId);
        return params;
    }

    /**
     * 用户ID参数
     */
    public RequestParams buildUserIdParams(String userId) {
        // Uses the capitalized key "UserId", whereas buildUserParams and buildUserQueryParams send
        // "userid".
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("UserId", userId);
        return params;
    }

    /**
     * 优惠券参数
     */
    public RequestParams buildCouponParams(String userId, String coupon) {
        // Pairs "userid" with the coupon text under "coupon".
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("userid", userId);
        params.put("coupon", coupon);
        return params;
    }

    /**
     * openId、昵称与url参数
     */
    public RequestParams buildThirdPartyLoginParams(String openId, String nickname, String url) {
        // Only openId, nickname and url are added to the header set; no user id key is included.
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("openId", openId);
        params.put("nickname", nickname);
        params.put("url", url);
        return params;
    }

    /**
     * 购物车SKU与数量参数
     */
    public RequestParams buildCartAddParams(String userId, String skuId, String num, String worksId) {
        // The "SkuId" key starts with a capital S, while "num" and "worksId" are lowercase.
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("userid", userId);
        params.put("SkuId", skuId);
        // The quantity is passed as a String here, unlike the int paging values in other builders.
        params.put("num", num);
        params.put("worksId", worksId);
        return params;
    }

    /**
     * 发布时间参数
     */
    public RequestParams buildPubtimeQueryParams(String pubtime) {
        // Identical to buildPubtimeParams: one "pubtime" key.
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("pubtime", pubtime);
        return params;
    }

    /**
     * 作品SKU参数
     */
    public RequestParams buildWorksSkuParams(String worksId, String skuId) {
        // worksId is put on every call. The SKU key is the lowercase "skuid", unlike "skuId" in
        // buildOrderParams.
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("worksId", worksId);
        // The SKU is added only when skuId is neither null nor "", so a call without a SKU sends
        // worksId alone.
        if (!TextUtils.isEmpty(skuId)) {
            params.put("skuid", skuId);
        }
        return params;
    }

    /**
     * 作品ID参数
     */
    public RequestParams buildWorksIdParams(String worksId) {
        // Adds a single "worksId" key.
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("worksId", worksId);
        return params;
    }

    /**
     * 保存图片参数
     */
    public RequestParams buildSaveImageParams(String saveId, String base64) {
        // The base64 text is put as one String value, so the caller must encode the whole image
        // before calling.
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("saveId", saveId);
        params.put("base64", base64);
        return params;
    }

    /**
     * 国家ID参数
     */
    public RequestParams buildCountryParams(String countryId) {
        // The countryId here comes from the caller, unlike the fixed value in the address
        // builders.
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("countryId", countryId);
        return params;
    }

    /**
     * 购物车数量参数
     */
    public RequestParams buildCartUpdateParams(String cartId, String num) {
        // The cart key is the capitalized "CartId", and num is text.
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("CartId", cartId);
        params.put("num", num);
        return params;
    }

    /**
     * 购物车ID参数
     */
    public RequestParams buildCartIdParams(String cartId) {
        // Uses the same "CartId" key as buildCartUpdateParams, without num.
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("CartId", cartId);
        return params;
    }

    /**
     * 用户参数
     */
    public RequestParams buildUserParams(String userId) {
        // Same result as buildUserQueryParams: a single lowercase "userid" key.
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("userid", userId);
        return params;
    }

    /**
     * 地址ID参数
     */
    public RequestParams buildAddressIdParams(String addressId) {
        // buildAddressIdParams and buildAddressDetailParams both put the same single "addressId"
        // key.
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("addressId", addressId);
        return params;
    }

    /**
     * 地址ID参数
     */
    public RequestParams buildAddressDetailParams(String addressId) {
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("addressId", addressId);
        return params;
    }

    /**
     * 用户参数
     */
    public RequestParams buildUserQueryParams(String userId) {
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("userid", userId);
        return params;
    }

    /**
     * primaryId 参数
     */
    public RequestParams buildPrimaryIdParams(String primaryId) {
        // This builder and the three after it each return the header set plus one "primaryId" key;
        // they differ only in name.
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("primaryId", primaryId);
        return params;
    }

    /**
     * primaryId 参数
     */
    public RequestParams buildPrimaryDetailParams(String primaryId) {
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("primaryId", primaryId);
        return params;
    }

    /**
     * primaryId 参数
     */
    public RequestParams buildPrimaryListParams(String primaryId) {
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("primaryId", primaryId);
        return params;
    }

    /**
     * primaryId 参数
     */
    public RequestParams buildPrimaryDeleteParams(String primaryId) {
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("primaryId", primaryId);
        return params;
    }
}
