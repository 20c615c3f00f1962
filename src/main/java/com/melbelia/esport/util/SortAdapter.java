/*
 * Shows sorted SortModel rows and reveals the letter header only on the first row of each letter.
 * A section is the character code of a row's first sort letter, and getPositionForSection scans
 * for the first row with that code. Items are expected to arrive sorted, for example by
 * PinyinComparator, or the same letter can appear more than once.
 */
package com.melbelia.esport.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.melbelia.esport.R;

import java.util.List;

/**
 * 按拼音首字母分组的城市列表适配器，每组第一行显示字母
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {

	private List<SortModel> list;
	private Context mContext;

	public SortAdapter(Context mContext, List<SortModel> list) {
		this.mContext = mContext;
		// Keeps the caller's list as given.
		this.list = list;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 */
	public void updateListView(List<SortModel> list) {
		// Swaps in the new list and redraws.
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		if (view == null) {
			// Inflated without a parent, so the row layout's own root layout parameters are not
			// applied.
			view = LayoutInflater.from(mContext).inflate(R.layout.item_sort_list, null);
		}
		TextView tvLetter = (TextView) view.findViewById(R.id.tv_letter_item_sort_list);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_title_item_sort_list);
		SortModel model = list.get(position);
		//如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if (position == getPositionForSection(getSectionForPosition(position))) {
			tvLetter.setVisibility(View.VISIBLE);
			tvLetter.setText(model.getSortLetters());
		} else {
			tvLetter.setVisibility(View.GONE);
		}
		tvTitle.setText(model.getName());
		return view;
	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	@Override
	public int getSectionForPosition(int position) {
		// Returns the character code of the first letter, for example "B" → 66.
		return list.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			// The letter is upper-cased before comparison; a linear scan returns the first match,
			// or -1 if none.
			if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public Object[] getSections() {
		// No section list is provided.
		return null;
	}
}
