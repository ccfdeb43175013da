package com.zennelia.caseonly.design;

import android.app.Activity;
import android.app.Application;
import com.zennelia.ShopTestBase;
import com.zennelia.caseonly.diy.CaseonlyMain;
import com.zennelia.util.AppUtils;
import java.io.File;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class P9Dbg extends ShopTestBase {
	@Test
	public void dbg() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("userInfo", Activity.MODE_PRIVATE).edit()
				.putString("USEREMAIL", "lina@shop.example").putString("PASSWORD", "lina123").commit();
		System.out.println("XX prefs " + app.getSharedPreferences("userInfo", Activity.MODE_PRIVATE).getAll());
		new com.zennelia.request.LoginRequester().postLogin(app, new AppUtils().buildFullUrl(new AppUtils().loginPath), new com.zennelia.util.ApiParams().buildLoginParams("lina@shop.example", "lina123"), null);
		System.out.println("XX direct last=" + AppUtils.lastMessage);
		File cache = app.getCacheDir();
		for (int i = 0; i < 40; i++) {
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
			Thread.sleep(200);
		}
		System.out.println("XX files " + java.util.Arrays.toString(cache.list()) + " last=" + AppUtils.lastMessage + " net=" + new AppUtils().isNetworkAvailable(app));
		System.out.println("XX login " + new com.zennelia.util.FileCache().readCacheFile(app, "/logininfo"));
	}
}
