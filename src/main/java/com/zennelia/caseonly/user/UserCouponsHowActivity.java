/*
 * Shows one web page chosen by the TAG extra, which defaults to 1: 1 is the coupon help image, 2
 * the FAQ image and 3 a product cover page. The base address comes from the caseonly.baseUrl
 * system property, with a built-in default. A loading dialog is shown first and handed to the
 * chrome client. The same TAG then picks the top bar title.
 */
package com.zennelia.caseonly.user;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zennelia.util.LoadingDialogHelper;
import com.zennelia.widget.Topbar;
import com.dradera.zhenggesha.R;

public class UserCouponsHowActivity extends Activity {
    /**
     * Each URL is built once per instance from the property, or its default, plus a fixed path.
     */
    private String couponsHelpUrl = System.getProperty("caseonly.baseUrl", "http://api.store.example") + "/page/couponsthat.png";
    private String faqUrl = System.getProperty("caseonly.baseUrl", "http://api.store.example") + "/page/FAQ.png";
    /**
     * The id is appended in onCreate. For example, SKUID "42" yields the base plus
     * "/shop/coverpage?id=42".
     */
    private String goodsUrl = System.getProperty("caseonly.baseUrl", "http://www.store.example") + "/shop/coverpage?id=";

    private void setupTitle() {
        final Topbar topbar = (Topbar) findViewById(R.id.top_bar);
        int tag = getIntent().getIntExtra("TAG", 1);
        // Any TAG outside 1 to 3 leaves the title unchanged.
        switch (tag) {
            case 1:
                topbar.setTitle(getString(R.string.howcoupons) + "");
                break;
            case 2:
                topbar.setTitle(getString(R.string.useranswer) + "");
                break;
            case 3:
                topbar.setTitle(getString(R.string.goodsdetails) + "");
                break;
            default:
                break;
        }
        topbar.setOnLeftClickListener(new CouponHowBackListener(this));
    }


	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usercouponsinfo_how);
        WebView webView = (WebView) findViewById(R.id.coupons_how_webview);
        webView.getSettings().setJavaScriptEnabled(true);//支持javascript
        webView.getSettings().setSupportZoom(true); // 支持缩放
        webView.getSettings().setBuiltInZoomControls(true); // 设置出现缩放工具
        webView.getSettings().setDisplayZoomControls(false);//隐藏原生的缩放控件
        webView.getSettings().setUseWideViewPort(true);//支持双击viewport meta tag来实现窗口的大小调整
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //适应内容大小
        webView.getSettings().setLoadWithOverviewMode(true);

        // The dialog is created before any load starts, so the chrome client receives it before
        // the page begins loading.
        Dialog dialog = new LoadingDialogHelper().showLoadingDialog(this);
        webView.setWebChromeClient(new WebProgressChromeClient(this,dialog));

        int tag = getIntent().getIntExtra("TAG", 1);
        switch (tag) {
            case 1:
                webView.loadUrl(couponsHelpUrl);
                break;
            case 2:
                webView.loadUrl(faqUrl);
                break;
            case 3:
                // The product page turns the wide viewport off again, overriding the setting made
                // above for the image pages.
                webView.getSettings().setUseWideViewPort(false);
                String skuId = getIntent().getStringExtra("SKUID");
                // With no SKUID, nothing is loaded for TAG 3.
                if (!TextUtils.isEmpty(skuId)) {
                    goodsUrl += skuId;
                    webView.loadUrl(goodsUrl);
                }

                break;
            default:
                break;
        }
        setupTitle();
    }
}
