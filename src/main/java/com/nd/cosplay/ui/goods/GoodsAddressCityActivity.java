/*
 * Three-level area picker for province, city and district. A space-separated address in the
 * address extra preselects the levels. Each level's list is filled from AreaDao, and only one list
 * is visible at a time, with the chosen province and city shown as tappable text tabs above it.
 * Separate listener objects are handed this activity for the back button, the tabs and each list's
 * item clicks.
 */
package com.nd.cosplay.ui.goods;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.dao.AreaDao;
import com.nd.cosplay.ui.goods.adapter.GoodsTextPairAdapter;
import com.nd.cosplay.ui.goods.adapter.NameValuePair;

import java.util.ArrayList;

public class GoodsAddressCityActivity extends Activity {

	private ImageButton backButton;
	private TextView titleText;	
	private ListView provinceListView;
	TextView provinceText;
	private ListView cityListView;
	TextView cityText;
	private ListView districtListView;
	
	/**
	 * Current selections; null means that level is not chosen yet, and updateViewState shows the
	 * list of the first null level.
	 */
	String selectedProvince = null;
	String selectedCity = null;
	String selectedDistrict = null;
	
	/**
	 * Codes returned by AreaDao for the preselected province and city; onCreate passes
	 * provinceCode to loadCities and cityCode to loadDistricts.
	 */
	String provinceCode = null;
	String cityCode = null;
	
	private View.OnClickListener tabClickListener = new AddressCityClickListener(this);
	private AdapterView.OnItemClickListener provinceItemClickListener = new CityItemClickListener(this);
	private AdapterView.OnItemClickListener cityItemClickListener = new CityItemClickListener2(this);
	private AdapterView.OnItemClickListener districtItemClickListener = new CityResultClickListener(this);
	
	private void setupActionBar(){
		getActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = getLayoutInflater();
		View actionView = inflater.inflate(R.layout.custom_actionbar, null);
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.MATCH_PARENT,Gravity.CENTER);
		getActionBar().setCustomView(actionView,params);
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setDisplayShowCustomEnabled(true);
		backButton = (ImageButton)getActionBar().getCustomView().findViewById(R.id.custom_actionbar_return_back);		
		titleText = (TextView)getActionBar().getCustomView().findViewById(R.id.custom_actionbar_title);
		titleText.setText(R.string.goods_address);
		Button rightButton = (Button)getActionBar().getCustomView().findViewById(R.id.custom_actionbar_right_btn);
		rightButton.setVisibility(View.GONE);
		backButton.setOnClickListener(tabClickListener);
	}
	
	/**
	 * The tabs are hidden, not cleared, so text from an earlier pick stays on them until
	 * showCityList or showDistrictList sets it again.
	 */
	final void showProvinceList(){
		provinceText.setVisibility(View.GONE);
		cityText.setVisibility(View.GONE);
		provinceListView.setVisibility(View.VISIBLE);
		cityListView.setVisibility(View.GONE);
		districtListView.setVisibility(View.GONE);
	}
	
	/**
	 * The province tab shows selectedProvince and can be tapped, while the city tab stays hidden
	 * because this level has no city chosen yet.
	 */
	final void showCityList(){
		provinceText.setText(selectedProvince);
		provinceText.setVisibility(View.VISIBLE);
		provinceListView.setVisibility(View.GONE);
		cityText.setVisibility(View.GONE);
		cityListView.setVisibility(View.VISIBLE);
		districtListView.setVisibility(View.GONE);
	}
	
	/**
	 * Both tabs take their current names, so selectedProvince and selectedCity should be set
	 * before this runs.
	 */
	final void showDistrictList(){
		provinceText.setText(selectedProvince);
		cityText.setText(selectedCity);
		provinceText.setVisibility(View.VISIBLE);
		provinceListView.setVisibility(View.GONE);
		cityText.setVisibility(View.VISIBLE);
		cityListView.setVisibility(View.GONE);
		districtListView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Example: the address "A B" sets province and city but leaves district null, so the district
	 * list is shown.
	 */
	private void updateViewState(){
		if(selectedProvince == null){
			showProvinceList();
		}else if(selectedCity == null){
			showCityList();
		}else{
			showDistrictList();
		}
	}
	
	/**
	 * AreaDao fills areaList and returns a code for selectedProvince; if that code is null or
	 * empty, the onCreate call to loadCities loads nothing.
	 */
	public void loadProvinces(){
		ArrayList<NameValuePair> areaList = new ArrayList<NameValuePair>();
		provinceCode = AreaDao.getProvinceList(selectedProvince, areaList);
		GoodsTextPairAdapter adapter = new GoodsTextPairAdapter(this,areaList);
		provinceListView.setAdapter(adapter);
		provinceListView.setOnItemClickListener(provinceItemClickListener);
	}
	
	/**
	 * A null or empty argument leaves the city list and cityCode unchanged, so the onCreate call
	 * to loadDistricts then sees cityCode still null and loads nothing either.
	 */
	public void loadCities(String provinceName){
		if(provinceName != null && !provinceName.isEmpty()){
			ArrayList<NameValuePair> cityList = new ArrayList<NameValuePair>();
			cityCode = AreaDao.getCityList(provinceName, selectedCity, cityList);
			GoodsTextPairAdapter adapter = new GoodsTextPairAdapter(this,cityList);
			cityListView.setAdapter(adapter);
			cityListView.setOnItemClickListener(cityItemClickListener);
		}
	}
	/**
	 * selectedDistrict is not passed here, so AreaDao only fills the list and no code is returned
	 * or stored.
	 */
	public void loadDistricts(String cityName){
		if(cityName != null && !cityName.isEmpty()){
			ArrayList<NameValuePair> disctictList = new ArrayList<NameValuePair>();
			AreaDao.getDisctrictList(cityName, disctictList);
			GoodsTextPairAdapter adapter = new GoodsTextPairAdapter(this,disctictList);
			districtListView.setAdapter(adapter);
			districtListView.setOnItemClickListener(districtItemClickListener);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_city_main);
		setupActionBar();
		String resultAddress = this.getIntent().getStringExtra("address");
		if(resultAddress != null){
			// Split on single spaces: the first three parts become province, city and district,
			// and later parts are ignored, so "P C D X" leaves X unused. Two spaces in a row give
			// an empty part, which still counts as a selection because it is not null.
			String[] address = resultAddress.split(" ");
			if(address != null){
				for(int i=0;i<address.length;i++){
					if(i == 0){
						selectedProvince = address[i];
					}else if(i == 1){
						selectedCity = address[i];
					}else if(i == 2){
						selectedDistrict = address[i];
					}
				}
			}
		}		
		// Views are looked up after parsing but before any load or show call, since those methods
		// use the lists and tab texts.
		provinceListView = (ListView)this.findViewById(R.id.address_city_province_list);
		cityListView = (ListView)this.findViewById(R.id.goods_address_city_city_list);
		districtListView = (ListView)this.findViewById(R.id.address_city_district_list);
		provinceText = (TextView)findViewById(R.id.goods_address_city_province_text);
		cityText = (TextView)findViewById(R.id.goods_address_city_city_text);
		provinceText.setOnClickListener(tabClickListener);
		cityText.setOnClickListener(tabClickListener);
		// The order matters: each load uses the code set by the one before it, and updateViewState
		// runs last so the visible level matches the preselection.
		loadProvinces();
		loadCities(provinceCode);
		loadDistricts(cityCode);
		updateViewState();
	}
}
