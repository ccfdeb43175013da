/*
 * Lists the case styles held in StyleLoader.styles and passes item taps and the top-bar back tap
 * to their listeners. onCreate publishes this as instance and keeps a reference to that list. It
 * then builds and attaches the adapter, sets up the image loader, and wires the list and the top
 * bar.
 */
package com.zennelia.caseonly.diy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.zennelia.caseonly.design.style.StyleData;
import com.zennelia.caseonly.loader.StyleLoader;
import com.zennelia.util.ImageLoaderHelper;
import com.zennelia.widget.Topbar;
import com.dradera.zhenggesha.R;

import java.util.ArrayList;

public class DIYChoiseCaseActivity extends Activity {
	private ListView listView;
	/**
	 * Refers to the same list object as StyleLoader.styles, so later changes to that list show up
	 * here too.
	 */
	ArrayList<StyleData> cases;
	public static DIYChoiseCaseActivity instance;
	
	private void initTopbar(){
		Topbar topBar=(Topbar) findViewById(R.id.top_bar);
		topBar.setOnLeftClickListener(new DIYChoiseCaseBackListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diychoisecase);
		instance=this;
		cases=StyleLoader.styles;
		
		listView=(ListView) findViewById(R.id.diychoisecase_listview);
		DIYChoiseCaseAdapter adapter=new DIYChoiseCaseAdapter(DIYChoiseCaseActivity.this,DIYChoiseCaseActivity.this);
		listView.setAdapter(adapter);
		
		new ImageLoaderHelper().initImageLoader(this);
		//item click
		listView.setOnItemClickListener(new DIYChoiseCaseItemClickListener(this));
		initTopbar();
	}
}
