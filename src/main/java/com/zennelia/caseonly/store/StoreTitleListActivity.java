/*
 * Lists store tab titles parsed from the cached tabs JSON, and any touch the list does not consume
 * closes the screen. titles must be filled before the adapter and StoreTitleItemClickListener are
 * attached, since both are built from this activity.
 */
package com.zennelia.caseonly.store;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.ListView;

import com.zennelia.parser.TabsParser;
import com.zennelia.util.FileCache;
import com.dradera.zhenggesha.R;

import java.util.ArrayList;
import java.util.List;

public class StoreTitleListActivity extends Activity {

    /**
     * Package-visible list that starts empty and is replaced only when cached JSON exists.
     */
    List titles = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storelisttitle);
        String cacheGoodsTitlesJson = new FileCache().readCacheFile(this, this.getString(R.string.CACHE_GOODTABS));
        if (!TextUtils.isEmpty(cacheGoodsTitlesJson)) {
            // When there is no cache, titles stays the empty list created above.
            titles = new TabsParser().parseTabs(cacheGoodsTitlesJson);//把json解析到list里面
        }
        ListView listView = (ListView) findViewById(R.id.store_title_listview);
        listView.setAdapter(new StoreTitleListAdapter(this, this));
        listView.setOnItemClickListener(new StoreTitleItemClickListener(this));

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent sees only touches that no view handled, such as taps outside the
        // list.
        finish();
        return true;
    }



}
