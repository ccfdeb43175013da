package com.zennelia.util;

import android.text.TextUtils;

import com.a.a.a.y;

/**
 * API 参数构建工具类
 */
public class ApiParams {

    /**
     * 创建基础参数
     */
    public y newBaseParams() {
        // Every builder here starts from buildApiHeaders(), so a change there reaches every
        // request built by this class.
        return new AppUtils().buildApiHeaders();
    }

    /**
     * 分页列表请求参数
     */
    public y buildPageListParams(int pageIndex, int pageSize, boolean isDiy, String tabId) {
        // Keys are kept exactly as written. Casing differs between builders ("userid", "userId",
        // "UserId"), so don't normalise them.
        y params = new AppUtils().buildApiHeaders();
        params.a("pageIndex", pageIndex);// 页数
        params.a("pageSize", pageSize);// 每页的条数
        // isDiy goes in as a boolean, while isUnComplete and isHide in buildHideListParams are int
        // flags.
        params.a("isDiy", isDiy);
        params.a("tabId", tabId);
        return params;
    }

    /**
     * 邮箱参数
     */
    public y buildEmailParams(String email) {
        y params = new AppUtils().buildApiHeaders();
        params.a("email", email);// 邮箱
        return params;
    }

    /**
     * 用户分页参数
     */
    public y buildUserPageParams(String uid, int pageIndex, int pageSize) {
        y params = new AppUtils().buildApiHeaders();
        params.a("uid", uid);// 用户id
        params.a("pageIndex", pageIndex);// 页数
        params.a("pageSize", pageSize);// 每页的条数
        return params;
    }

    /**
     * 列表参数（含是否完成、是否隐藏）
     */
    public y buildHideListParams(String userId, int isUnComplete, int pageIndex, int pageSize, int isHide) {
        y params = new AppUtils().buildApiHeaders();
        params.a("userId", userId);// 用户ID
        // isUnComplete and isHide are ints here, not booleans.
        params.a("isUnComplete", isUnComplete);// 是否未完成
        params.a("pageIndex", pageIndex);// 页数
        params.a("pageSize", pageSize);// 每页的条数
        params.a("isHide", isHide);// 是否隐藏
        return params;
    }

    /**
     * 用户图片参数
     */
    public y buildUserImageParams(String userId, int color, int build, String unused, String goodsId, int userImgNum) {
        y params = new AppUtils().buildApiHeaders();
        params.a("userId", userId);// 用户ID
        params.a("color", color);// 颜色
        params.a("build", build);
        // The key is lower-case "goodsid" even though the parameter is goodsId.
        params.a("goodsid", goodsId);// 产品id
        params.a("userImgNum", userImgNum);
        return params;
    }

    /**
     * 登录请求参数
     */
    public y buildLoginParams(String loginName, String pwd) {
        y params = new AppUtils().buildApiHeaders();
        params.a("LoginName", loginName);// 用户名
        params.a("Pwd", pwd);// 密码
        return params;
    }

    /**
     * 用户作品列表参数
     */
    public y buildUserWorksParams(String userId, String uid, int pageIndex) {
        y params = new AppUtils().buildApiHeaders();
        params.a("userid", userId);// 该用户ID
        params.a("uid", uid);// 用户ID
        params.a("pageIndex", pageIndex);// 分页索引
        return params;
    }

    /**
     * 修改密码参数
     */
    public y buildChangePasswordParams(String userId, String oldPwd, String newPwd) {
        y params = new AppUtils().buildApiHeaders();
        params.a("userid", userId);// 用户ID
        params.a("oldpwd", oldPwd);// 旧密码
        params.a("newpwd", newPwd);// 新密码
        return params;
    }

    /**
     * 注册请求参数
     */
    public y buildRegisterParams(String loginName, String nickName, String pwd, String mail) {
        y params = new AppUtils().buildApiHeaders();
        params.a("LoginName", loginName);// 用户名
        params.a("NickName", nickName);// 昵称
        params.a("Pwd", pwd);// 密码
        params.a("Mail", mail);// 邮箱
        return params;
    }

    /**
     * 收货地址参数
     */
    public y buildAddressParams(String userId, String name, String phone, String address1,
                                String zipCode, String area, String city, String villages) {
        y params = new AppUtils().buildApiHeaders();
        params.a("userid", userId);
        params.a("Name", name);
        params.a("phone", phone);
        params.a("address1", address1);
        params.a("zipCode", zipCode);
        // countryId is always sent as "2". This method takes no country argument.
        params.a("countryId", "2");
        params.a("area", area);
        params.a("city", city);
        params.a("villages", villages);
        return params;
    }

    /**
     * 收货地址参数（含地址ID）
     */
    public y buildAddressUpdateParams(String userId, String name, String phone, String address1,
                                      String city, String area, String villages, String zipCode, String addressId) {
        y params = new AppUtils().buildApiHeaders();
        params.a("userid", userId);
        params.a("Name", name);
        params.a("phone", phone);
        params.a("address1", address1);
        params.a("zipCode", zipCode);
        // countryId is fixed to "2" here as well, matching buildAddressParams.
        params.a("countryId", "2");
        params.a("addressId", addressId);
        params.a("area", area);
        params.a("city", city);
        params.a("villages", villages);
        return params;
    }

    /**
     * 提交订单参数
     */
    public y buildOrderParams(String userId, String ordersSources, String payCurrencyId,
                              String addressId, String logisticsConfgId, String couponId,
                              String cartList, String userRemark, String worksId, String skuId, boolean includeWorks) {
        y params = new AppUtils().buildApiHeaders();
        params.a("userId", userId);
        params.a("ordersSources", ordersSources);
        params.a("payCurrencyId", payCurrencyId);
        params.a("addressId", addressId);
        params.a("logisticsConfgId", logisticsConfgId);
        // worksId and skuId are sent only when includeWorks is true. Otherwise the values passed
        // in are ignored.
        if (includeWorks) {
            params.a("worksId", worksId);
            params.a("skuId", skuId);
        }
        // A null or empty couponId leaves the key out entirely rather than sending an empty value.
        if (!TextUtils.isEmpty(couponId)) {
            params.a("couponId", couponId);
        }
        // cartList and userRemark are always sent, even when null or empty.
        params.a("cartList", cartList);
        params.a("userRemark", userRemark);
        return params;
    }

    /**
     * 新建空参数
     */
    public y newEmptyParams() {
        // Gives the same result as newBaseParams(), with no fields of its own.
        y params = new AppUtils().buildApiHeaders();
        return params;
    }

    /**
     * 发布时间参数
     */
    public y buildPubtimeParams(String pubtime) {
        y params = new AppUtils().buildApiHeaders();
        params.a("pubtime", pubtime);
        return params;
    }

    /**
     * 文件code参数
     */
    public y buildFileParams(String userId, String fileCode) {
        y params = new AppUtils().buildApiHeaders();
        params.a("UserId", userId);
        params.a("FileCode", fileCode);
        return params;
    }

    /**
     * 个人资料参数
     */
    public y buildProfileParams(String userId, String description, String nickname) {
        y params = new AppUtils().buildApiHeaders();
        params.a("userid", userId);
        params.a("description", description);
        params.a("nickname", nickname);
        return params;
    }

    /**
     * 反馈参数
     */
    public y buildFeedbackParams(String contents, String contact, String userVersion, String userId) {
        y params = new AppUtils().buildApiHeaders();
        params.a("contents", contents);
        params.a("contact", contact);
        params.a("userVersion", userVersion);
        params.a("userid", userId);
        return params;
    }

    /**
     * 用户ID参数
     */
    public y buildUserIdParams(String userId) {
        y params = new AppUtils().buildApiHeaders();
        params.a("UserId", userId);
        return params;
    }

    /**
     * 优惠券参数
     */
    public y buildCouponParams(String userId, String coupon) {
        y params = new AppUtils().buildApiHeaders();
        params.a("userid", userId);
        params.a("coupon", coupon);
        return params;
    }

    /**
     * openId、昵称与url参数
     */
    public y buildThirdPartyLoginParams(String openId, String nickname, String url) {
        y params = new AppUtils().buildApiHeaders();
        params.a("openId", openId);
        params.a("nickname", nickname);
        params.a("url", url);
        return params;
    }

    /**
     * 购物车SKU与数量参数
     */
    public y buildCartAddParams(String userId, String skuId, String num, String worksId) {
        y params = new AppUtils().buildApiHeaders();
        params.a("userid", userId);
        params.a("SkuId", skuId);
        // num is a String and is not checked for being numeric here.
        params.a("num", num);
        params.a("worksId", worksId);
        return params;
    }

    /**
     * 发布时间参数
     */
    public y buildPubtimeQueryParams(String pubtime) {
        // Uses the same key and value as buildPubtimeParams.
        y params = new AppUtils().buildApiHeaders();
        params.a("pubtime", pubtime);
        return params;
    }

    /**
     * 作品SKU参数
     */
    public y buildWorksSkuParams(String worksId, String skuId) {
        y params = new AppUtils().buildApiHeaders();
        params.a("worksId", worksId);
        // "skuid" is lower-case here, unlike "SkuId" in buildCartAddParams. It is sent only when
        // skuId is non-empty.
        if (!TextUtils.isEmpty(skuId)) {
            params.a("skuid", skuId);
        }
        return params;
    }

    /**
     * 作品ID参数
     */
    public y buildWorksIdParams(String worksId) {
        y params = new AppUtils().buildApiHeaders();
        params.a("worksId", worksId);
        return params;
    }

    /**
     * 保存图片参数
     */
    public y buildSaveImageParams(String saveId, String base64) {
        y params = new AppUtils().buildApiHeaders();
        params.a("saveId", saveId);
        params.a("base64", base64);
        return params;
    }

    /**
     * 国家ID参数
     */
    public y buildCountryParams(String countryId) {
        y params = new AppUtils().buildApiHeaders();
        params.a("countryId", countryId);
        return params;
    }

    /**
     * 购物车数量参数
     */
    public y buildCartUpdateParams(String cartId, String num) {
        y params = new AppUtils().buildApiHeaders();
        // "CartId" is capitalised while "num" stays lower-case. Keep both as they are.
        params.a("CartId", cartId);
        params.a("num", num);
        return params;
    }

    /**
     * 购物车ID参数
     */
    public y buildCartIdParams(String cartId) {
        y params = new AppUtils().buildApiHeaders();
        params.a("CartId", cartId);
        return params;
    }

    /**
     * 用户参数
     */
    public y buildUserParams(String userId) {
        y params = new AppUtils().buildApiHeaders();
        params.a("userid", userId);
        return params;
    }

    /**
     * 地址ID参数
     */
    public y buildAddressIdParams(String addressId) {
        y params = new AppUtils().buildApiHeaders();
        params.a("addressId", addressId);
        return params;
    }

    /**
     * 地址ID参数
     */
    public y buildAddressDetailParams(String addressId) {
        // Sends the same single field as buildAddressIdParams.
        y params = new AppUtils().buildApiHeaders();
        params.a("addressId", addressId);
        return params;
    }

    /**
     * 用户参数
     */
    public y buildUserQueryParams(String userId) {
        y params = new AppUtils().buildApiHeaders();
        params.a("userid", userId);
        return params;
    }

    /**
     * primaryId 参数
     */
    public y buildPrimaryIdParams(String primaryId) {
        y params = new AppUtils().buildApiHeaders();
        params.a("primaryId", primaryId);
        return params;
    }

    /**
     * primaryId 参数
     */
    public y buildPrimaryDetailParams(String primaryId) {
        y params = new AppUtils().buildApiHeaders();
        params.a("primaryId", primaryId);
        return params;
    }

    /**
     * primaryId 参数
     */
    public y buildPrimaryListParams(String primaryId) {
        y params = new AppUtils().buildApiHeaders();
        params.a("primaryId", primaryId);
        return params;
    }

    /**
     * primaryId 参数
     */
    public y buildPrimaryDeleteParams(String primaryId) {
        y params = new AppUtils().buildApiHeaders();
        params.a("primaryId", primaryId);
        return params;
    }
}
