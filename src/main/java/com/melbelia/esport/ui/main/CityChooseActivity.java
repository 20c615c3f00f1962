/*
 * Lets the user pick a city from the shared LocationInfo.mCityList. The list is shown sorted by
 * pinyin, and a side bar jumps to the first city for a letter. Picking a city writes its name,
 * province, code and, when present, its coordinates into LocationInfo's static fields, then
 * finishes with RESULT_OK. If the shared list is empty when the screen opens, CityListModel
 * fetches it. onSuccess replaces the shared list and refreshes the adapter.
 */
package com.melbelia.esport.ui.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.common.LocationInfo;
import com.melbelia.esport.entity.City;
import com.melbelia.esport.http.response.CityListModel;
import com.melbelia.esport.http.response.CityListResponse;
import com.melbelia.esport.util.CharacterParser;
import com.melbelia.esport.util.PinyinComparator;
import com.melbelia.esport.util.SideBar;
import com.melbelia.esport.util.SortAdapter;
import com.melbelia.esport.util.SortModel;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityChooseActivity extends BaseActivity implements IHttpCallBack{

	private ListView lstCity;
	private SideBar mSideBar;
	private TextView tvGpsCity;
	
	private SortAdapter mAdapter;//适配器
	private CharacterParser characterParser;
	/**
	 * Kept in the same sorted order as the adapter, so a list position indexes both.
	 */
	private List<SortModel> SourceDateList;
	private CityListModel mCityListModel;
	/**
	 * 根据拼音来排列ListView里面的数据类
	 */
	private PinyinComparator pinyinComparator;
	
	
	
	@Override
	protected void initView() {
		this.setTitle("城市选择");
		lstCity = (ListView) findView(R.id.lst_city_activity_choose_city);
		mSideBar = (SideBar) findView(R.id.side_bar_activity_choose_city);
		tvGpsCity = (TextView) findView(R.id.tv_city_gps_activity_choose_city);
		
		// The located city is shown only when LocationInfo.city has text.
		if (!TextUtils.isEmpty(LocationInfo.city)) {
			tvGpsCity.setText(LocationInfo.city);
		}
		
		
		lstCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//按名称找到对应的城市
				SortModel sortModel = SourceDateList.get(position);
				City choseCity = null;
				// Linear search by name; if two cities share a name, the first in mCityList wins.
				for (City city : LocationInfo.mCityList) {
					if (sortModel.getName().equals(city.getCity())) {
						choseCity = city;
						break;
					}
				}
				
				// The position is "longitude,latitude", e.g. "116.4,39.9" gives longitude "116.4"
				// and latitude "39.9". When it is empty, the earlier coordinates stay.
				if (!TextUtils.isEmpty(choseCity.getPosition())) {
					String[] position2 = choseCity.getPosition().split(",");//经度,纬度
					LocationInfo.longitude = position2[0];
					LocationInfo.latitude = position2[1];
				}
				LocationInfo.choseCity = choseCity.getCity();
				LocationInfo.provider = choseCity.getProvince();
				LocationInfo.choseCityCode = choseCity.getCityCode();
				
				// The caller reads the choice from LocationInfo, not from a result Intent.
				setResult(RESULT_OK);
				finish();
			}
		});
		
		//设置右侧触摸监听
		mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				//该字母首次出现的位置
				int position = mAdapter.getPositionForSection(s.charAt(0));
				// -1 means no city starts with that letter, so the list is not moved.
				if (position != -1) {
					lstCity.setSelection(position);
				}
			}
		});
		
	}
	
	@Override
	protected void initData() {
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		
		// The list is sorted before the adapter is built, so section lookups and click positions
		// follow pinyin order.
		SourceDateList = filledData(LocationInfo.mCityList);
		Collections.sort(SourceDateList, pinyinComparator);
		mAdapter = new SortAdapter(this, SourceDateList);
		lstCity.setAdapter(mAdapter);
		
		// The fetch runs only when the shared list is empty. Until it returns, the adapter shows
		// nothing.
		if (LocationInfo.mCityList.size() == 0) {
			//没有数据就去拉取网络数据
			mCityListModel = new CityListModel();
			mCityListModel.setHttpCallBack(this);
			mCityListModel.start(null, null, null, null);
		}
	}

	@Override
	protected int setContentViewId() {
		return R.layout.activity_choose_city;
	}

	@Override
	public void onSuccess(int tag, Object data) {
		// The loading dialog closes whether or not data came back.
		dismissLoadingDialog();
		if (data != null) {
			if (tag == mCityListModel.getTag()) {
				CityListResponse response = (CityListResponse) data;
				// The static list is replaced, not appended, so repeated fetches do not duplicate
				// cities.
				LocationInfo.mCityList.clear();
				LocationInfo.mCityList.addAll(response.getData());
				
				List<SortModel> filledData = filledData(LocationInfo.mCityList);
				// SourceDateList was built from the empty list, so appending and re-sorting yields
				// the full sorted list.
				SourceDateList.addAll(filledData);
				Collections.sort(SourceDateList, pinyinComparator);
				mAdapter.updateListView(SourceDateList);
			}
		}
	}
	
	@Override
	public void onFail(int tag, int code, String error) {
		ToastUtil.showShort(this, error);
		dismissLoadingDialog();
	}
	
	@Override
	public void onPreLoad(int tag) {
		showLoadingDialog();
	}
	
	/**
	 * Builds one SortModel per city with its name and a sort letter taken from the first pinyin
	 * character. For example, pinyin "beijing" gives "B", and a first character outside A–Z gives
	 * "#".
	 */
	private List<SortModel> filledData(List<City> date){
		List<SortModel> mSortList = new ArrayList<SortModel>();
		for(int i=0; i<date.size(); i++){
			City city = date.get(i);
            SortModel sortModel = new SortModel();
			sortModel.setName(city.getCity());
			//汉字转换成拼音
			String pinyin = characterParser.getSelling(city.getCity());
			String sortString = pinyin.substring(0, 1).toUpperCase();
			
			// 正则表达式，判断首字母是否是英文字母
			if(sortString.matches("[A-Z]")){
				sortModel.setSortLetters(sortString.toUpperCase());
			}else{
				sortModel.setSortLetters("#");
			}
			
			mSortList.add(sortModel);
		}
		return mSortList;
		
	}

}
