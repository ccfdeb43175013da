/*
 * Builds request fields and posts them to store endpoints, pairing each post with a handler that
 * acts on the reply. Every parameter set starts from AppUtils.buildApiHeaders() and then adds the
 * fields for one endpoint. Each load method picks a builder, resolves its path through
 * buildFullUrl and posts. Methods using SyncHttpClient block the calling thread until their
 * handler has run, while AsyncHttpClient methods return at once and their handler runs later.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.zennelia.util.AppUtils;

/**
 * Holds no state; each call makes a new client and handler, so one instance can serve many
 * requests.
 */
public class StoreApi {

    public RequestParams buildBaseParams() {
        // Only the header fields, with nothing endpoint-specific; both subject list loads use it.
        return new AppUtils().buildApiHeaders();
    }

    /**
     * page is sent unchecked as pageIndex, so page 2 with tab "7" sends pageIndex=2 and tabId=7.
     */
    public RequestParams buildPageParams(int page, String tabId) {
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("pageIndex", page);
        params.put("tabId", tabId);
        return params;
    }

    /**
     * loadSubjectList passes its type argument in as page, so pageIndex carries that value.
     */
    public RequestParams buildSubjectParams(int page, String tabId, String subjectId) {
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("pageIndex", page);
        params.put("tabId", tabId);
        params.put("subjectId", subjectId);
        return params;
    }

    public RequestParams buildDesignSkuParams(String designId, String skuid) {
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("designId", designId);
        // The key is the lowercase "skuid", while buildDesignUserParams sends "skuId"; each
        // endpoint gets the spelling written here.
        params.put("skuid", skuid);
        return params;
    }

    public RequestParams buildDesignUserParams(String designId, String userId, String skuId) {
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("designId", designId);
        params.put("userId", userId);
        params.put("skuId", skuId);
        return params;
    }

    /**
     * Loads the store subject list.
     */
    public void loadStoreList(Context context) {
        RequestParams params = buildBaseParams();
        String url = new AppUtils().buildFullUrl(new AppUtils().subjectPath);
        // SyncHttpClient finishes the request and StoreSubjectHandler's callbacks before this
        // method returns.
        new SyncHttpClient().post(url, params, new StoreSubjectHandler(this, context));
    }

    /**
     * Loads the recommended page for a tab and caches it.
     */
    public void loadPage(Context context, int page, String tabId) {
        RequestParams params = buildPageParams(page, tabId);
        String url = new AppUtils().buildFullUrl(new AppUtils().subjectRecommendPath);
        // The handler only writes CACHE_RECOMMEND on Status "1"; nothing is shown to the user.
        new AsyncHttpClient().post(url, params, new RecommendCacheHandler(context));
    }

    /**
     * Loads a search page for a tab.
     */
    public void loadPageWithRefresh(Context context, int page, String tabId, boolean isFooter, boolean isJump) {
        RequestParams params = buildPageParams(page, tabId);
        String url = new AppUtils().buildFullUrl(new AppUtils().shopSearchPath);
        // isFooter and isJump are not sent; they are handed to StoreNewListHandler unchanged.
        new AsyncHttpClient().post(url, params, new StoreNewListHandler(this, isFooter, context, isJump));
    }

    /**
     * Loads the store subject list while a loading dialog is shown.
     */
    public void loadHome(Context context, Dialog loadingDialog) {
        RequestParams params = buildBaseParams();
        String url = new AppUtils().buildFullUrl(new AppUtils().subjectPath);
        // Same endpoint and fields as loadStoreList, but posted asynchronously with the dialog
        // handed to the handler.
        new AsyncHttpClient().post(url, params, new StoreSubjectCacheHandler(this, context, loadingDialog));
    }

    /**
     * Loads a subject's designs and opens the subject screen.
     */
    public void loadSubjectList(Context context, Dialog loadingDialog, int type, String subTabId, String id, String name, int num) {
        // The type argument becomes pageIndex, and id is sent as subjectId as well as handed to
        // the handler.
        RequestParams params = buildSubjectParams(type, subTabId, id);
        String url = new AppUtils().buildFullUrl(new AppUtils().shopSearchPath);
        new AsyncHttpClient().post(url, params, new SubjectListHandler(context, id, name, num, loadingDialog));
    }

    /**
     * Loads a design's details and opens the store info screen.
     */
    public void loadStoreInfo(Context context, Dialog loadingDialog, String designId, String skuId, String nickName, String headUrl, String userId, int collect) {
        RequestParams params = buildDesignSkuParams(designId, skuId);
        String url = new AppUtils().buildFullUrl(new AppUtils().shopDetailPath);
        // Only designId and skuId are sent; nickName, headUrl, userId and collect travel to the
        // handler, which puts them on the next screen's intent.
        new AsyncHttpClient().post(url, params, new StoreInfoHandler(context, nickName, headUrl, userId, collect, skuId, loadingDialog));
    }

    /**
     * Loads a design's details without a loading dialog.
     */
    public void loadDesignSku(Context context, String designId, String skuId) {
        RequestParams params = buildDesignSkuParams(designId, skuId);
        String url = new AppUtils().buildFullUrl(new AppUtils().shopDetailPath);
        // Synchronous, so StoreInfoReloadHandler has run by the time this returns.
        new SyncHttpClient().post(url, params, new StoreInfoReloadHandler(this, context));
    }

    /**
     * Deletes a design from the user's collection.
     */
    public void uncollectDesign(Context context, String userId, String designId, Dialog loadingDialog) {
        String url = new AppUtils().buildFullUrl(new AppUtils().shopDeleteByDesignPath);
        // buildDesignUserDetailParams sends the same designId and userId fields as
        // buildUserDesignParams.
        RequestParams params = buildDesignUserDetailParams(designId, userId);
        new AsyncHttpClient().post(url, params, new StoreDeleteHandler(this, context, loadingDialog));
    }

    /**
     * Adds a design to the user's collection.
     */
    public void collectDesign(Context context, String userId, String designId, String skuId, Dialog loadingDialog) {
        String url = new AppUtils().buildFullUrl(new AppUtils().shopAddCollectionPath);
        // Adding sends skuId as well, which the delete request does not.
        RequestParams params = buildDesignUserParams(designId, userId, skuId);
        new AsyncHttpClient().post(url, params, new StoreInfoFollowHandler(context, loadingDialog));
    }

    public RequestParams buildUserDesignParams(String designId, String userId) {
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("designId", designId);
        params.put("userId", userId);
        return params;
    }

    public RequestParams buildCollectionParams(int page, String tabId) {
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("pageIndex", page);
        params.put("tabId", tabId);
        // orderBy is always "collection" here; buildPageParams sends no orderBy at all.
        params.put("orderBy", "collection");
        return params;
    }

    /**
     * Checks whether the design is in the user's collection.
     */
    public void checkDesignCollected(Context context, String designId, String userId) {
        RequestParams params = buildUserDesignParams(designId, userId);
        String url = new AppUtils().buildFullUrl(new AppUtils().shopCollectionExistPath);
        // context is not used; the handler only updates AppUtils.isLoggedIn, and because the
        // client is synchronous that update is done before this returns.
        new SyncHttpClient().post(url, params, new CollectFlagHandler());
    }

    /**
     * Loads the recommended page for a tab.
     */
    public void loadCollectionPage(Context context, int page, String tabId) {
        // Sends pageIndex and tabId with no orderBy, and saves through CollectionPageCacheHandler
        // rather than RecommendCacheHandler.
        RequestParams params = buildPageParams(page, tabId);
        String url = new AppUtils().buildFullUrl(new AppUtils().subjectRecommendPath);
        // Synchronous, so the cache handler has finished when this returns.
        new SyncHttpClient().post(url, params, new CollectionPageCacheHandler(this, context));
    }

    /**
     * Loads a search page ordered by collection.
     */
    public void loadCollectionPageWithRefresh(Context context, int page, String tabId, boolean isFooter, boolean isJump) {
        RequestParams params = buildCollectionParams(page, tabId);
        String url = new AppUtils().buildFullUrl(new AppUtils().shopSearchPath);
        // Same search endpoint as loadPageWithRefresh, but the added orderBy=collection changes
        // the ordering.
        new AsyncHttpClient().post(url, params, new StoreCollectListHandler(this, isFooter, context, isJump));
    }

    public RequestParams buildDesignUserDetailParams(String designId, String userId) {
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("designId", designId);
        params.put("userId", userId);
        return params;
    }

    /**
     * Same shape as buildPageParams with userId in place of tabId.
     */
    public RequestParams buildUserPageParams(int page, String userId) {
        RequestParams params = new AppUtils().buildApiHeaders();
        params.put("pageIndex", page);
        params.put("userId", userId);
        return params;
    }

    /**
     * Loads a search page for a tab.
     */
    public void loadDesignPage(Context context, int page, String tabId) {
        RequestParams params = buildPageParams(page, tabId);
        String url = new AppUtils().buildFullUrl(new AppUtils().shopSearchPath);
        // Same endpoint and fields as loadPageWithRefresh, but synchronous and handled by a cache
        // handler instead of a list handler.
        new SyncHttpClient().post(url, params, new StoreNewCacheHandler(this, context));
    }

    /**
     * Loads a user's designs.
     */
    public void loadUserPageWithRefresh(Context context, int page, String userId, boolean isStoreCollect, boolean isRefresh) {
        RequestParams params = buildUserPageParams(page, userId);
        String url = new AppUtils().buildFullUrl(new AppUtils().shopUserPath);
        // isStoreCollect becomes the handler's whichIn: true fills a StoreListDesignActivity,
        // false only writes CACHE_STOREDESIGN.
        new AsyncHttpClient().post(url, params, new StoreDesignHandler(isStoreCollect, context, isRefresh));
    }

    /**
     * Loads a user's designs into the cache.
     */
    public void loadUserPageQuiet(Context context, int page, String userId) {
        RequestParams params = buildUserPageParams(page, userId);
        String url = new AppUtils().buildFullUrl(new AppUtils().shopUserPath);
        // Blocks until StoreDesignCacheHandler has written the file or given up.
        new SyncHttpClient().post(url, params, new StoreDesignCacheHandler(context));
    }

    /**
     * Loads a search page ordered by collection.
     */
    public void loadCollectionPageQuiet(Context context, int page, String tabId) {
        RequestParams params = buildCollectionParams(page, tabId);
        String url = new AppUtils().buildFullUrl(new AppUtils().shopSearchPath);
        // Synchronous counterpart of loadCollectionPageWithRefresh, using the same fields.
        new SyncHttpClient().post(url, params, new StoreCollectCacheHandler(this, context));
    }

}
