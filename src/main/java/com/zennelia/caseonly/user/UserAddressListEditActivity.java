/*
 * Add or edit screen for one shipping address. The ADD extra picks the mode: -1, also the default,
 * starts a new address and hides the delete and bottom layouts; -2 fills the fields from intent
 * extras; any other value shows those layouts without filling them. Region is chosen with a
 * three-wheel picker whose listeners keep the province, city and district wheels in step. Every
 * exit path sets a RESULT_OK intent and finishes, using the keys that the address list screen
 * reads back.
 */
package com.zennelia.caseonly.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennelia.wheelview.CityData;
import com.zennelia.wheelview.WheelCityAdapter;
import com.zennelia.wheelview.WheelView;
import com.zennelia.widget.TextEditText;
import com.zennelia.widget.Topbar;
import com.dradera.zhenggesha.R;

import java.io.Serializable;
import java.util.List;

public class UserAddressListEditActivity extends Activity {
	TextEditText locationInput;
	TextEditText nameInput;
	TextEditText phoneInput;
	TextEditText zipInput;
	TextEditText infoInput;
	private TextView bottomButton;
	private RelativeLayout bottomLayout;
	private LinearLayout deleteLayout;
	/**
	 * Holds the ADD extra, which initViews and initTopbar both branch on.
	 */
	int addFlag = 0;
	int finishFlag = -1;
	String userId = "";
	String addressId = "";
	int position = -1;
	String city = "";
	String area = "";
	String villages = "";
	/**
	 * Holds area, city and villages as they were when the picker was opened, in that order.
	 */
	String[] regionBeforePicker;

	/**
	 * Takes the snapshot before any wheel can change the region fields. The province listener
	 * fills the city wheel from CityData.cities, and the city listener fills the district wheel
	 * from CityData.districts. The district listener gets all three wheels. All listeners are
	 * attached before the starting items are set.
	 */
	View createCityPicker(Context ctx) {
		regionBeforePicker = new String[] {area, city, villages};


		View view = LayoutInflater.from(this).inflate(R.layout.wheelcity_cities_layout, null);

		WheelView provinceWheel = (WheelView) view.findViewById(R.id.wheelcity_country);
		provinceWheel.setVisibleItems(3); // Number of items
		// 添加string数组数据...
		provinceWheel.setViewAdapter(new WheelCityAdapter(this));

		final String[][] cityItems = CityData.cities;
		final String[][][] districtItems = CityData.districts;

		final WheelView cityWheel = (WheelView) view.findViewById(R.id.wheelcity_city);
		cityWheel.setVisibleItems(0);
		final WheelView districtWheel = (WheelView) view.findViewById(R.id.wheelcity_ccity);
		districtWheel.setVisibleItems(0);

		provinceWheel.addChangingListener(new ProvinceWheelListener(this, ctx, cityWheel,
				cityItems, provinceWheel, districtWheel));

		cityWheel.addChangingListener(new CityWheelListener(this,
				ctx, districtWheel, districtItems, provinceWheel, cityWheel));
		districtWheel.addChangingListener(new DistrictWheelListener(this,provinceWheel, cityWheel, districtWheel));

		provinceWheel.setCurrentItem(1);
		cityWheel.setCurrentItem(1);
		districtWheel.setCurrentItem(1);

		return view;
	}

	private void initViews() {
		bottomButton = (TextView) findViewById(R.id.address_bottom_click);
		bottomButton.setText(getString(R.string.setaddressinit));
		deleteLayout = (LinearLayout) findViewById(R.id.deladdress_lin);
		bottomLayout = (RelativeLayout) findViewById(R.id.address_bottom_re);
		locationInput = (TextEditText) findViewById(R.id.address_add_local);
		nameInput = (TextEditText) findViewById(R.id.address_add_name);
		phoneInput = (TextEditText) findViewById(R.id.address_add_phone);
		zipInput = (TextEditText) findViewById(R.id.address_add_zip);
		infoInput = (TextEditText) findViewById(R.id.address_add_info);
		nameInput.primaryLabel.setText(getString(R.string.addressname) + "    ");
		// New-address mode hides delete and the bottom button; the title set in initTopbar follows
		// the same flag.
		if (addFlag == -1) {
			deleteLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
		}else {
			if (addFlag == -2) {
				deleteLayout.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.VISIBLE);

				String Name = getIntent().getStringExtra("addressName");
				String Phone = getIntent().getStringExtra("addressPhone");
				String ZipCode = getIntent().getStringExtra("addressZipCode");

				city = getIntent().getStringExtra("City");
				area = getIntent().getStringExtra("Area");
				villages = getIntent().getStringExtra("Villages");
				// The three parts are joined in area, city, villages order with no separator. If
				// the result is empty, the location label shows the citycheck prompt instead.
				String region = area + city + villages;

				String Info = getIntent().getStringExtra("addressInfo");

				addressId = getIntent().getStringExtra("AddressId");
				position = getIntent().getIntExtra("position", -1);

				nameInput.primaryEditText.setText(Name);
				phoneInput.primaryEditText.setText(Phone);
				zipInput.primaryEditText.setText(ZipCode);
				if (!TextUtils.isEmpty(region)) {
					locationInput.secondaryLabel.setText(region);
				}else {
					locationInput.secondaryLabel.setText(getString(R.string.citycheck));
				}
				infoInput.secondaryEditText.setText(Info);

			}else {
				deleteLayout.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.VISIBLE);
			}
		}
		//收货地址省市区
		locationInput.setOnClickListener(new CityPickerClickListener(this));
		//删除信息
		deleteLayout.setOnClickListener(new DeleteAddressClickListener(this));
		bottomButton.setOnClickListener(new DefaultAddressClickListener(this));
	}


	private void initTopbar() {
		Topbar topbar = (Topbar) findViewById(R.id.top_bar);
		topbar.setOnLeftClickListener(new AddressEditBackListener(this));
		if (addFlag == -1) {
			topbar.setTitle(getString(R.string.newaddress));
		}else {
			topbar.setTitle(getString(R.string.address));
		}

		topbar.setRightTextWithBackground(getString(R.string.save), null);
		topbar.setOnRightClickListener(new AddressSubmitListener(this));
	}

	/**
	 * Sends every field back with TAG -3, plus position and addressId. The list screen uses these
	 * to find and overwrite the matching item in place.
	 */
	public void saveAndReturn() {
		String Nick = nameInput.primaryEditText.getText().toString();
		String Phone = phoneInput.primaryEditText.getText().toString();
		String Code = zipInput.primaryEditText.getText().toString();
		String Info = infoInput.secondaryEditText.getText().toString();
		Intent intent = new Intent();
		intent.putExtra("addressName", Nick);
		intent.putExtra("addressPhone", Phone);
		intent.putExtra("addressZipCode", Code);
		intent.putExtra("Area", area);
		intent.putExtra("City", city);
		intent.putExtra("Villages", villages);
		intent.putExtra("addressInfo", Info);
		intent.putExtra("position", position);
		intent.putExtra("addressId", addressId);

		intent.putExtra("TAG", -3);
		setResult(RESULT_OK,intent);
		finish();
	}

	/**
	 * Sends only a position and a tag; the list screen treats -1 as delete and -2 as set default.
	 */
	public void returnResult(int position, int tag) {
		Intent intent = new Intent();
		intent.putExtra("position", position);
		intent.putExtra("TAG", tag);
		setResult(RESULT_OK,intent);
		finish();
	}

	/**
	 * The list is cast to Serializable for the extra; the caller's request-1 handling swaps it in
	 * as the whole address list.
	 */
	public void returnList(List addressList) {
		Intent intent = new Intent();
		intent.putExtra("AddressListInfos", (Serializable)addressList);
		setResult(RESULT_OK,intent);
		finish();
	}

	public void dismiss() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.useraddressedit);

		// 获取intent传过来的相关值
		Intent intent = getIntent();
		// addFlag must be read before initViews and initTopbar, since both branch on it.
		addFlag = intent.getIntExtra("ADD", -1);
		finishFlag = getIntent().getIntExtra("FINISH", -1);
		userId = intent.getStringExtra("userId");
		// 执行相关加载功能
		initViews();
		initTopbar();
	}
}
