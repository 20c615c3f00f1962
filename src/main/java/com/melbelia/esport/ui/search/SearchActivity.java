/*
 * Hosts one keyword search screen with four result fragments, and only the chosen one is shown in
 * the content container. A spinner picks the category, and its position is used directly as an
 * index into mPagers. The search menu action cleans the typed key and hands it to whichever
 * fragment mCurrentPage points at. It then shows a loading dialog, which every fragment's success
 * and failure callbacks dismiss.
 */
package com.melbelia.esport.ui.search;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.melbelia.esport.R;
import com.melbelia.esport.ui.main.ISearch;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.FragmentUtils;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity{
	private SearchMatchFragment mSearchMatchFragment;
	private SearchClubFragment mSearchClubFragment;
	private SearchPersonFragment mSearchPersonFragment;
	private SearchVenueFragment mSearchVenueFragment;
	/**
	 * The order of this list must match the entries of the spinner's string array, because a
	 * spinner position is used as an index here.
	 */
	private ArrayList<Fragment> mPagers;
	/**
	 * Starts at 0 because the match fragment, at index 0, is the only one added in initView.
	 */
	private int mCurrentPage = 0;
	private Spinner mSpinner;
	private EditText mEdtKey;
	
	@Override
	protected void initView() {
		setTitle(R.string.search);
		mSpinner = (Spinner)findView(R.id.sp_type_activity_search);
		
		mSearchMatchFragment = new SearchMatchFragment();
		mSearchClubFragment = new SearchClubFragment();
		mSearchPersonFragment = new SearchPersonFragment();
		mSearchVenueFragment = new SearchVenueFragment();
		
		mEdtKey = (EditText)findView(R.id.edt_activity_search);
		mPagers = new ArrayList<>();
		mPagers.add(mSearchMatchFragment);
		mPagers.add(mSearchClubFragment);
		mPagers.add(mSearchPersonFragment);
		mPagers.add(mSearchVenueFragment);
		// Only the first fragment is added up front; changePage adds each of the others the first
		// time it is chosen.
		FragmentUtils.add(getSupportFragmentManager(), mSearchMatchFragment, R.id.fl_content_activity_search);
		
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
	                android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.search_type));
		mSpinner.setAdapter(arrayAdapter);
		mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				changePage(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
	}

	@Override
	protected int setContentViewId() {
		return R.layout.activity_search;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_search, menu);
		return true;
	}

	private void hideKeybord(View v){
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_page_search) {
			// Every plain space is removed, not only the outer ones, and trim then drops any other
			// leading or trailing whitespace; for example "  foot ball " becomes "football".
			String key = mEdtKey.getText().toString().replaceAll(" ", "").trim();
			ISearch page = (ISearch)mPagers.get(mCurrentPage);
			page.search(key);
			showLoadingDialog();
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void initData(){
		
	}
	
	/**
	 * Choosing the current position does no transaction and only calls that fragment's onResume.
	 * Otherwise the old fragment is hidden first, and mCurrentPage is updated only after that.
	 */
	private void changePage(int page){
		Fragment current = mPagers.get(page);
		if (mCurrentPage == page) {
			current.onResume();
		}else{
			FragmentUtils.hide(getSupportFragmentManager(), mPagers.get(mCurrentPage));
			// A fragment that was added before is shown again rather than added a second time, so
			// it keeps its list and page.
			if (current.isAdded()) {
				FragmentUtils.show(getSupportFragmentManager(), current);
			}else{
				FragmentUtils.add(getSupportFragmentManager(), current, R.id.fl_content_activity_search);
			}
			mCurrentPage = page;
		}
	}
}
