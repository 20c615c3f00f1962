/*
 * Groups a list of persons into an expandable list keyed by the first letter of each display name
 * as read through its pinyin, with a letter header above each group's persons.
 * initNameFirstLetterSet rebuilds mGroupList and mItemList from mList in step, so group i's header
 * is mGroupList[i] and its children are mItemList[i]. In select mode, set through setmType, rows
 * show a checkbox whose state is kept in mCheckedPersons and reported to an optional listener. In
 * any other mode a tap opens the friend detail screen for a result, so the Context must be an
 * Activity.
 */
package com.melbelia.esport.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.melbelia.esport.R;
import com.melbelia.esport.entity.Person;
import com.melbelia.esport.ui.common.SexAgeView;
import com.melbelia.esport.ui.me.friend.MyFriendsActivity;
import com.melbelia.esport.ui.pingyin.ToPinYin;
import com.melbelia.esport.ui.zqq.FriendDetailsActivityEx;
import com.minolia.devframework.ui.view.CircleImageView;
import com.minolia.devframework.utils.ImageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyFriendsAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	private OnCheckedChangeListener mOnCheckedChangeListener;
	/**
	 * These are working sets for grouping: the distinct letters found and each person's letter.
	 * Both are cleared and refilled on every rebuild.
	 */
	private HashSet<String> mNameFirstLetters = new HashSet<String>();
	private HashMap<Person, String> mPersonAndLetterMap = new HashMap<Person, String>();
	/**
	 * Checked persons survive rebuilds, because initNameFirstLetterSet does not clear this set.
	 */
	private HashSet<Person> mCheckedPersons = new HashSet<Person>();
	private ArrayList<String> mFirstLetterList = new ArrayList<String>();
    private List<Person> mList;
    /*** 标记为2，选中框可见；其他值表示普通点击*/
    private int mType;

	ArrayList<List<Person>> mItemList = new ArrayList<List<Person>>();
	ArrayList<String> mGroupList;
	/**
	 * These are the allowed group keys. Any pinyin initial outside A to Z is filed under "#".
	 */
	public static String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	public MyFriendsAdapter(Context context, List<Person> llist) {
		this.mContext = context;
		mGroupList = new ArrayList<String>();
		this.mList = llist;
		initNameFirstLetterSet();

	}

	/**
	 * Must be rerun after mList changes, since groups and children are derived only here. A person
	 * whose display name is null or blank is left out of every group. So is any person whose
	 * pinyin lookup throws, because the empty catch skips them.
	 */
	public void initNameFirstLetterSet() {

		mGroupList.clear();
		mItemList.clear();
		mNameFirstLetters.clear();
		mPersonAndLetterMap.clear();
		for (int i = 0; i < mList.size(); i++) {
			Person f = mList.get(i);
			String name = f.getDisplayName();
			if (name != null && name.trim().length() > 0) {
				String firstZhongwen = name.trim().substring(0, 1);
				try {
					// Only the first character of the trimmed name is converted. Its pinyin is
					// upper-cased and cut to one letter, e.g. a pinyin starting with "z" gives
					// "Z".
					String letter = ToPinYin.getPinYin(firstZhongwen).toUpperCase().substring(0, 1);

					boolean isStartWithLetter = false;
					for (String l : LETTERS) {
						if (l.equals(letter)) {
							isStartWithLetter = true;
							break;
						}
					}

					if (!isStartWithLetter) {
						letter = "#";
					}

					mNameFirstLetters.add(letter);
					mPersonAndLetterMap.put(f, letter);
				} catch (Exception e) {
				}
			}
		}

		mGroupList.addAll(mNameFirstLetters);
		// Groups are ordered by the char value of their key, so "#" (35) sorts ahead of "A" (65),
		// and A to Z follow in order.
		Collections.sort(mGroupList, new Comparator<String>() {

			public int compare(String lhs, String rhs) {
				return lhs.toCharArray()[0] - rhs.toCharArray()[0];
			}
		});

		// Each group scans the whole person map, so children within a group come in HashMap
		// iteration order rather than in the order of mList.
		for (int i = 0; i < mGroupList.size(); i++) {

			String key = mGroupList.get(i);
			List<Person> list = new ArrayList<Person>();

			Set<Map.Entry<Person, String>> set = mPersonAndLetterMap.entrySet();
			Iterator<Map.Entry<Person, String>> it = set.iterator();
			while (it.hasNext()) {
				Map.Entry<Person, String> entry = it.next();
				if (key.equals(entry.getValue())) {
					list.add(entry.getKey());
				}
			}

			mItemList.add(list);
		}


	}

	public int getGroupCount() {
		return mGroupList.size();
	}

	public int getChildrenCount(int groupPosition) {

		return mItemList.get(groupPosition).size();
	}

	public Object getGroup(int groupPosition) {

		return mGroupList.get(groupPosition);// 返回一级列表的某个item
	}

	public Object getChild(int groupPosition, int childPosition) {

		return mItemList.get(groupPosition).get(childPosition);// 返回二级列表中的某个item
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}


	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
		GroupHolder holder=null;
		if(view==null){
			view = LayoutInflater.from(mContext).inflate(R.layout.item_group_list_my_friends,parent, false);
			holder=new GroupHolder();
			holder.tv=(TextView)view.findViewById(R.id.tv_group_item_my_friends);
			view.setTag(holder);
			// A clickable header handles its own taps, so they do not reach the list's expand and
			// collapse handling.
			view.setClickable(true);
		}
		else{
			holder=(GroupHolder)view.getTag();
		}
        holder.tv.setText(mGroupList.get(groupPosition));

		return view;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {
		final ChildHolder itemHolder;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.item_my_friends_me,parent, false);
			itemHolder = new ChildHolder();
			itemHolder.sexAgeView = (SexAgeView) view.findViewById(R.id.rl_sex_age_black_list);
			itemHolder.userIcon = (CircleImageView) view.findViewById(R.id.iv_icon_black_list);
			itemHolder.name = (TextView) view.findViewById(R.id.tv_name_black_list);
			itemHolder.dynamic = (TextView) view.findViewById(R.id.tv_dynamic_item_my_friends);
			itemHolder.cbSelect = (CheckBox) view.findViewById(R.id.cb_select);

			view.setTag(itemHolder);
		} else {
			itemHolder = (ChildHolder) view.getTag();
		}
		final Person p= mItemList.get(groupPosition).get(childPosition);
		itemHolder.name.setText(p.getDisplayName());

		itemHolder.sexAgeView.setAge(p.getAge());
		itemHolder.sexAgeView.setSex(p.getSex());
		itemHolder.dynamic.setText(p.getPersonalSignature());
		ImageUtil.displayImage(itemHolder.userIcon, p.getPortrait(), R.mipmap.me_page_select_personal_head_button);
		// In select mode a row tap flips the checkbox, which in turn runs the checked-change
		// listener set below.
		if(mType==MyFriendsActivity.TYPE_SELECT){itemHolder.cbSelect.setVisibility(View.VISIBLE);
            final ChildHolder holder=itemHolder;
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					holder.cbSelect.setChecked(!holder.cbSelect.isChecked());
				}
			});
		}
		else{
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The detail screen gets the person's user id and a flag saying the person is
					// already a friend.
					Intent intent = new Intent(mContext, FriendDetailsActivityEx.class);
					intent.putExtra("friend_detail", p.getUserId());
					intent.putExtra("is_friend", true);
                    ((Activity) mContext).startActivityForResult(intent, MyFriendsActivity.REQUEST_FRIEND_DETAIL);
				}
			});
			itemHolder.cbSelect.setVisibility(View.GONE);

		}

		// The old listener is cleared before the checked state is restored. A recycled row still
		// carries the listener of the person it showed before, and setChecked would otherwise add
		// or remove that earlier person.
		itemHolder.cbSelect.setOnCheckedChangeListener(null);
		itemHolder.cbSelect.setChecked(mCheckedPersons.contains(p));
		itemHolder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					mCheckedPersons.add(p);
				} else {
					mCheckedPersons.remove(p);
				}
				// The outside listener is optional and is called only after the checked set has
				// been updated.
				if(mOnCheckedChangeListener!=null){
					mOnCheckedChangeListener.onCheckedChanged(p, isChecked);
				}
			}
		});
		return view;

	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public void setmType(int type){
		this.mType=type;
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener){
		this.mOnCheckedChangeListener=listener;
	}

	public interface OnCheckedChangeListener{
		void onCheckedChanged(Person person, boolean isChecked);
	}


}
