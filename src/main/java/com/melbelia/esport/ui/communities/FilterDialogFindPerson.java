/*
 * Builds a full-width, untitled dialog that collects a person filter: one sex choice and one
 * appear-time choice from two radio groups, plus any number of hobbies from a five-column grid of
 * checkboxes. Radio changes write straight into a string map. Hobby checkboxes add or remove names
 * in a set that the dialog and its adapter share. getResultMap folds that set into the map under
 * one more key and returns it. The confirm and cancel listeners are read only while the view is
 * built, so callers set them before the dialog is shown.
 */
package com.melbelia.esport.ui.communities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melbelia.esport.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class FilterDialogFindPerson extends DialogFragment {

  /**
   * Holds one entry per filter group, and a group's key stays absent until the user picks
   * something in it. The map is created in onCreateView, so getResultMap can run only after the
   * view exists.
   */
  private HashMap<String, String> mResultMap;
  /**
   * Built once with the fragment rather than in onCreateView. The same instance is handed to
   * FavoriteAdapter, so ticks made in the grid are the ones getResultMap reads.
   */
  private HashSet<String> mResultSet = new HashSet<>();
  private RadioGroup mSexGroup, mAppearTimeGroup;
  /**
   * Indexed by adapter position, so entry i must belong to the i-th name in R.array.hobby_list.
   * The item count comes from that string array, so the array may not be longer than these 18
   * drawables.
   */
  private int[] mButtonIds = {R.drawable.selector_btn_hobby_running, R.drawable.selector_btn_hobby_ride_bike, R.drawable.selector_btn_hobby_walking, R.drawable.selector_btn_hobby_climbing_mountain, R.drawable.selector_btn_hobby_table_tennis, R.drawable.selector_btn_hobby_badminton, R.drawable.selector_btn_hobby_tennis, R.drawable.selector_btn_hobby_basketball, R.drawable.selector_btn_hobby_football, R.drawable.selector_btn_hobby_volleyball, R.drawable.selector_btn_hobby_swimming, R.drawable.selector_btn_hobby_fitness, R.drawable.selector_btn_hobby_yoga, R.drawable.selector_btn_hobby_bowlingball, R.drawable.selector_btn_hobby_billiards, R.drawable.selector_btn_hobby_golf, R.drawable.selector_btn_hobby_skating, R.drawable.selector_btn_hobby_life};

  private View.OnClickListener mConfirmListener, mCancelListener;

  private TextView tvConfirm, tvCancel;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The title feature has to be removed here, before the returned view is placed in the dialog.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    Window win = getDialog().getWindow();
    // The transparent decor with a 15-pixel inset lets the layout's own background form the dialog
    // body. The MATCH_PARENT width below then spans the screen minus that padding.
    win.getDecorView().setPadding(15, 15, 15, 15);
    win.getDecorView().setBackgroundColor(Color.TRANSPARENT);
    WindowManager.LayoutParams lp = win.getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    win.setAttributes(lp);
    View view = inflater.inflate(R.layout.dialogfragment_filter_find_person, container, false);
    mResultMap = new HashMap<>();
    // 性别
    mSexGroup = (RadioGroup) view.findViewById(R.id.rg_sex_dialog_filter_find_person);
    mSexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each button writes the same key, so a new choice overwrites the old one. Ids not listed,
        // such as the -1 RadioGroup reports when cleared, leave the map unchanged.
        switch (checkedId) {
          case R.id.rb_man_dialog_filter_find_person:
            mResultMap.put("性别", getString(R.string.man));
            break;
          case R.id.rb_girl_dialog_filter_find_person:
            mResultMap.put("性别", getString(R.string.woman));
            break;
          case R.id.rb_all_sex_dialog_filter_find_person:
            mResultMap.put("性别", getString(R.string.all));
            break;
          default:
            break;
        }
      }
    });

    // 出现的时间
    mAppearTimeGroup = (RadioGroup) view
        .findViewById(R.id.rg_appear_time_dialog_filter_find_person);
    mAppearTimeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
          // These values are literal strings, not resources, so the caller receives them exactly
          // as written.
          case R.id.rb_15_min_dialog_filter_find_person:
            mResultMap.put("出现的时间", "15分钟");
            break;
          case R.id.rb_60_min_dialog_filter_find_person:
            mResultMap.put("出现的时间", "60分钟");
            break;
          case R.id.rb_1_day_dialog_filter_find_person:
            mResultMap.put("出现的时间", "1天");
            break;
          case R.id.rb_3_day_dialog_filter_find_person:
            mResultMap.put("出现的时间", "3天");
            break;
          default:
            break;
        }
      }
    });

    mAppearTimeGroup = (RadioGroup) view
        .findViewById(R.id.rg_appear_time_dialog_filter_find_person);

    // 喜好
    RecyclerView rvFavorite = (RecyclerView) view
        .findViewById(R.id.rv_favoirte_dialog_filter_find_person);
    rvFavorite.setLayoutManager(new FitlerGridLayoutManager(getActivity(), 5));
    String[] array = getActivity().getResources().getStringArray(R.array.hobby_list);
    // The adapter is given the shared set itself, so checkbox toggles update mResultSet directly.
    rvFavorite.setAdapter(new FavoriteAdapter(getActivity(), array, mResultSet));

    tvConfirm = (TextView) view
        .findViewById(R.id.tv_confirm_dialog_filter_find_person);
    // The listener field is read at this moment, so setting it after the view is created does not
    // affect this button.
    tvConfirm.setOnClickListener(mConfirmListener);
    tvCancel = (TextView) view
            .findViewById(R.id.tv_cancel_dialog_filter_find_person);
    tvCancel.setOnClickListener(mCancelListener);
    return view;
  }

  public HashMap<String, String> getResultMap() {

    // Each ticked hobby is followed by a comma, in HashSet order, which is not the order of
    // ticking. For example, ticking A and B yields "A,B," or "B,A,", and no ticks yields an empty
    // string.
    Iterator<String> it = mResultSet.iterator();
    StringBuffer sb = new StringBuffer();
    while (it.hasNext()) {
      String str = it.next();
      sb.append(str + ",");
    }
    // Replaces the previous hobby entry on every call, so the map always reflects the ticks at the
    // time of the call.
    mResultMap.put("会员筛选选项", sb.toString());
    return mResultMap;
  }

  class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ViewHolder> {

    private Context mContext;
    private String[] mArray;
    private HashSet<String> mResultSet;

    private FavoriteAdapter(Context context, String[] array, HashSet<String> resultSet) {
      mContext = context;
      mArray = array;
      mResultSet = resultSet;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(mContext).inflate(R.layout.item_in_recyclerview_dialog_filter_find_person, parent, false);
      return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
      // The icon and the label both come from the same position, so the drawable and name arrays
      // stay in step. The new listener captures this position, so a toggle adds or removes exactly
      // this row's name.
      holder.cb.setButtonDrawable(mButtonIds[position]);
      holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          if (isChecked) {
            mResultSet.add(mArray[position]);
          } else {
            mResultSet.remove(mArray[position]);
          }
        }
      });
      holder.tv.setText(mArray[position]);
    }

    @Override
    public int getItemCount() {
      return mArray.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

      public CheckBox cb;
      public TextView tv;

      public ViewHolder(View itemView) {
        super(itemView);
        cb = (CheckBox) itemView.findViewById(R.id.cb_item_in_recyclerview_dialog_filter_find_person);
        tv = (TextView) itemView.findViewById(R.id.tv_item_in_recyclerview_dialog_filter_find_person);
      }
    }
  }

  public void setConifirmListener(View.OnClickListener l) {
    mConfirmListener = l;
  }

  public void setCancelListener(View.OnClickListener l) {
    mCancelListener = l;
  }
}
