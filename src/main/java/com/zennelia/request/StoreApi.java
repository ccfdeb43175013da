package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;

import com.a.a.a.a_2;
import com.a.a.a.af;
import com.a.a.a.y;
import com.zennelia.util.AppUtils;

public class StoreApi {

    public y buildBaseParams() {
        return new AppUtils().buildApiHeaders();
    }

    public y buildPageParams(int page, String tabId) {
        y params = new AppUtils().buildApiHeaders();
        params.a("pageIndex", page);
        params.a("tabId", tabId);
        return params;
    }

    public y buildSubjectParams(int page, String tabId, String subjectId) {
        y params = new AppUtils().buildApiHeaders();
        params.a("pageIndex", page);
        params.a("tabId", tabId);
        params.a("subjectId", subjectId);
        return params;
    }

    /**
     * This builder sends the key as skuid in lower case, while buildDesignUserParams sends skuId.
     * Merging the builders would change one request's key.
     */
    public y buildDesignSkuParams(String designId, String skuid) {
        y params = new AppUtils().buildApiHeaders();
        params.a("designId", designId);
        params.a("skuid", skuid);
        return params;
    }

    public y buildDesignUserParams(String designId, String userId, String skuId) {
        y params = new AppUtils().buildApiHeaders();
        params.a("designId", designId);
        params.a("userId", userId);
        params.a("skuId", skuId);
        return params;
    }

    /**
     * Loads the store subject list.
     */
    public void loadStoreList(Context context) {
        y params = buildBaseParams();
        String url = new AppUtils().buildFullUrl(new AppUtils().subjectPath);
        new af().a(url, params, new StoreSubjectHandler(this, context));
    }

    /**
     * Loads the recommended page for a tab and caches it.
     */
    public void loadPage(Context context, int page, String tabId) {
        y params = buildPageParams(page, tabId);
        String url = new AppUtils().buildFullUrl(new AppUtils().subjectRecommendPath);
        new a_2().a(url, params, new RecommendCacheHandler(context));
    }

    /**
     * Loads a search page for a tab.
     */
    public void loadPageWithRefresh(Context context, int page, String tabId, boolean isFooter, boolean isJump) {
        y params = buildPageParams(page, tabId);
        String url = new AppUtils().buildFullUrl(new AppUtils().shopSearchPath);
        new a_2().a(url, params, new StoreNewListHandler(this, isFooter, context, isJump));
    }

    /**
     * Loads the store subject list while a loading dialog is shown.
     */
    public void loadHome(Context context, Dialog loadingDialog) {
        y params = buildBaseParams();
        // Same path and parameters as loadStoreList. Only the client and handler differ, and this
        // one also receives the dialog.
        String url = new AppUtils().buildFullUrl(new AppUtils().subjectPath);
        new a_2().a(url, params, new StoreSubjectCacheHandler(this, context, loadingDialog));
    }

    /**
     * Loads a subject's designs and opens the subject screen.
     */
    public void loadSubjectList(Context context, Dialog loadingDialog, int type, String subTabId, String id, String name, int num) {
        // type is sent as pageIndex, not as a separate key.
        y params = buildSubjectParams(type, subTabId, id);
        String url = new AppUtils().buildFullUrl(new AppUtils().shopSearchPath);
        // num is not sent. The handler uses it to pick the activity class: -1 requires a
        // StoreListQualityActivity context, and any other value requires a
        // StoreListSubjectActivity.
        new a_2().a(url, params, new SubjectListHandler(context, id, name, num, loadingDialog));
    }

    /**
     * Loads a design's details and opens the store info screen.
     */
    public void loadStoreInfo(Context context, Dialog loadingDialog, String designId, String skuId, String nickName, String headUrl, String userId, int collect) {
        y params = buildDesignSkuParams(designId, skuId);
        String url = new AppUtils().buildFullUrl(new AppUtils().shopDetailPath);
        // Only designId and skuId are sent. nickName, headUrl, userId, collect and skuId are
        // passed through the handler into the opened screen.
        new a_2().a(url, params, new StoreInfoHandler(context, nickName, headUrl, userId, collect, skuId, loadingDialog));
    }

    /**
     * Loads a design's details without a loading dialog.
     */
    public void loadDesignSku(Context context, String designId, String skuId) {
        y params = buildDesignSkuParams(designId, skuId);
        String url = new AppUtils().buildFullUrl(new AppUtils().shopDetailPath);
        new af().a(url, params, new StoreInfoHandler2(this, context));
    }

    /**
     * Deletes a design from the user's collection.
     */
    public void loadCollectDesign(Context context, String userId, String designId, Dialog loadingDialog) {
        String url = new AppUtils().buildFullUrl(new AppUtils().shopDeleteByDesignPath);
        y params = buildDesignUserDetailParams(designId, userId);
        new a_2().a(url, params, new StoreDeleteHandler(this, context, loadingDialog));
    }

    /**
     * Adds a design to the user's collection.
     */
    public void loadUserDesign(Context context, String userId, String designId, String skuId, Dialog loadingDialog) {
        String url = new AppUtils().buildFullUrl(new AppUtils().shopAddCollectionPath);
        // Adding sends skuId, but deleting (buildDesignUserDetailParams) sends only designId and
        // userId.
        y params = buildDesignUserParams(designId, userId, skuId);
        new a_2().a(url, params, new StoreInfoFollowHandler(context, loadingDialog));
    }

    public y buildUserDesignParams(String designId, String userId) {
        y params = new AppUtils().buildApiHeaders();
        params.a("designId", designId);
        params.a("userId", userId);
        return params;
    }

    /**
     * Same keys as buildPageParams plus orderBy=collection. For example, page 2 sends pageIndex 2,
     * tabId, and orderBy "collection".
     */
    public y buildCollectionParams(int page, String tabId) {
        y params = new AppUtils().buildApiHeaders();
        params.a("pageIndex", page);
        params.a("tabId", tabId);
        params.a("orderBy", "collection");
        return params;
    }

    /**
     * Checks whether the design is in the user's collection.
     */
    public void loadUserDesigns(Context context, String designId, String userId) {
        y params = buildUserDesignParams(designId, userId);
        String url = new AppUtils().buildFullUrl(new AppUtils().shopCollectionExistPath);
        new af().a(url, params, new CollectFlagHandler());
    }

    /**
     * Loads the recommended page for a tab.
     */
    public void loadCollectionPage(Context context, int page, String tabId) {
        // Sends pageIndex and tabId with no orderBy, and saves through RecommendCacheHandler2
        // rather than RecommendCacheHandler.
        y params = buildPageParams(page, tabId);
        String url = new AppUtils().buildFullUrl(new AppUtils().subjectRecommendPath);
        new af().a(url, params, new RecommendCacheHandler2(this, context));
    }

    /**
     * Loads a search page ordered by collection.
     */
    public void loadCollectionPageWithRefresh(Context context, int page, String tabId, boolean isFooter, boolean isJump) {
        y params = buildCollectionParams(page, tabId);
        String url = new AppUtils().buildFullUrl(new AppUtils().shopSearchPath);
        new a_2().a(url, params, new StoreCollectListHandler(this, isFooter, context, isJump));
    }

    /**
     * Sends the same two keys as buildUserDesignParams.
     */
    public y buildDesignUserDetailParams(String designId, String userId) {
        y params = new AppUtils().buildApiHeaders();
        params.a("designId", designId);
        params.a("userId", userId);
        return params;
    }

    public y buildUserPageParams(int page, String userId) {
        y params = new AppUtils().buildApiHeaders();
        params.a("pageIndex", page);
        params.a("userId", userId);
        return params;
    }

    /**
     * Loads a search page for a tab.
     */
    public void loadDesignPage(Context context, int page, String tabId) {
        y params = buildPageParams(page, tabId);
        String url = new AppUtils().buildFullUrl(new AppUtils().shopSearchPath);
        new af().a(url, params, new StoreNewCacheHandler(this, context));
    }

    /**
     * Loads a user's designs.
     */
    public void loadUserPageWithRefresh(Context context, int page, String userId, boolean isStoreCollect, boolean isRefresh) {
        y params = buildUserPageParams(page, userId);
        String url = new AppUtils().buildFullUrl(new AppUtils().shopUserPath);
        // isStoreCollect becomes the handler's whichIn. When true, the list fills a
        // StoreListDesignActivity; when false, only the CACHE_STOREDESIGN file is written.
        new a_2().a(url, params, new StoreDesignHandler(isStoreCollect, context, isRefresh));
    }

    /**
     * Loads a user's designs into the cache.
     */
    public void loadUserPageQuiet(Context context, int page, String userId) {
        y params = buildUserPageParams(page, userId);
        String url = new AppUtils().buildFullUrl(new AppUtils().shopUserPath);
        // No UI work; only the cache handler receives the response.
        new af().a(url, params, new StoreDesignCacheHandler(context));
    }

    /**
     * Loads a search page ordered by collection.
     */
    public void loadCollectionPageQuiet(Context context, int page, String tabId) {
        y params = buildCollectionParams(page, tabId);
        String url = new AppUtils().buildFullUrl(new AppUtils().shopSearchPath);
        new af().a(url, params, new StoreCollectCacheHandler(this, context));
    }

}
