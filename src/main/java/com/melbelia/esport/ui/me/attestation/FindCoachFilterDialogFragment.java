/*
 * Collects coach search filters in a dialog: one sex choice, any number of sport types ticked in a
 * five-column grid, and up to three area names picked level by level through a CityPopupWindow.
 * The host reads the choices through getSex, getSportTypeList and getAreaList from inside the
 * confirm listener it passed to setOnConfirmClickListener; confirm does not dismiss the dialog by
 * itself. onCreateView recreates the sport and area lists, so selections last only as long as one
 * view. The confirm listener and any custom sport labels are read once while the view is built, so
 * both must be set before that.
 */
package com.melbelia.esport.ui.me.attestation;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.CityPopupWindow;
import com.melbelia.esport.R;
import com.minolia.devframework.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FindCoachFilterDialogFragment extends DialogFragment {

    private LinearLayout llArea;
    private RadioGroup rgSex;
    /**
     * Read once, when onCreateView wires the confirm button; assigning it later does not reach the
     * button that is already bound.
     */
    View.OnClickListener mConfirmListener;
    /**
     * Null means no sex filter; it stays null until the man or woman radio button is checked.
     */
    private String mSex;
    private TextView tvCancel;
    private TextView tvConfirm;
    /**
     * Labels for the sport grid; if this is still null when the adapter is created, the static
     * defaults are used.
     */
    private String[] mStringArray;
    private ImageView mAddArea;
    private CheckBox mArea;
    private CheckBox mCity;
    private CheckBox mProvince;
    /**
     * Area names in the order they were picked: province first, then city, then area.
     */
    private List<String> mAreaList;
    private CityPopupWindow mCityPopupWindow;
    private RecyclerView mRecyclerView;
    private String mSportType;
    /**
     * Texts of the sport boxes that are checked, added and removed by the grid's checkbox
     * listener.
     */
    private List<String> extraSportTypeData;

    /**
     * Default grid labels; eight entries at five per row give a full first row and three items on
     * the second row.
     */
    static String[] sSportTypeArray = {"不限",
            "篮球", "足球", "乒乓球", "台球", "健身", "瑜珈", "游泳"};
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        extraSportTypeData = new ArrayList<>();
        // Must come before the dialog's content is set, since window features can only be
        // requested before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window win = getDialog().getWindow();
        // Sets 15 pixels of padding on each side around a transparent decor, so the layout's own
        // background shows with a margin while the window spans the full width.
        win.getDecorView().setPadding(15, 15, 15, 15);
        win.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        View view = inflater.inflate(R.layout.dialogfragment_find_coach_filter,container);
        mAreaList = new ArrayList<>();
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_sport_type_dialogfragment_find_coach_filter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),5));
        mRecyclerView.setAdapter(new MyAdapter());
        mAddArea = (ImageView) view.findViewById(R.id.iv_add_area_dialogfragment_find_coach_filter);
        mArea = (CheckBox) view.findViewById(R.id.cb_area_area_dialogfragment_find_coach_filter);
        mCity = (CheckBox) view.findViewById(R.id.cb_area_city_dialogfragment_find_coach_filter);
        mProvince = (CheckBox) view.findViewById(R.id.cb_area_province_dialogfragment_find_coach_filter);
        mAddArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is created on the first press and reused for all later presses.
                if (mCityPopupWindow == null) {
                    mCityPopupWindow = new CityPopupWindow(getActivity(),true);
                }
                // Each press fills the first hidden level: province while its box is hidden, then
                // city, then area; the number passed to show is that level, 1 to 3. Once all three
                // boxes are visible, a press does nothing.
                if (mProvince.getVisibility() == View.VISIBLE) {
                    if (mCity.getVisibility() == View.VISIBLE) {
                        if (mArea.getVisibility() != View.VISIBLE) {
                            // Every branch installs a fresh listener before calling show, so the
                            // picked text lands in the level that was requested.
                            mCityPopupWindow.setOnCitySelectListener(new CityPopupWindow.OnCitySelectListener() {
                                @Override
                                public void onCitySelect(String text) {
                                    mArea.setText(text);
                                    mArea.setVisibility(View.VISIBLE);
                                    mAreaList.add(text);
                                }
                            });
                            mCityPopupWindow.show(mAddArea,3);
                        }
                    } else {
                        mCityPopupWindow.setOnCitySelectListener(new CityPopupWindow.OnCitySelectListener() {
                            @Override
                            public void onCitySelect(String text) {
                                mCity.setText(text);
                                mCity.setVisibility(View.VISIBLE);
                                mAreaList.add(text);
                            }
                        });
                      mCityPopupWindow.show(mAddArea,2);
                    }
                } else {
                    mCityPopupWindow.setOnCitySelectListener(new CityPopupWindow.OnCitySelectListener() {
                        @Override
                        public void onCitySelect(String text) {
                            mProvince.setText(text);
                            mProvince.setVisibility(View.VISIBLE);
                            mAreaList.add(text);
                        }
                    });
                    mCityPopupWindow.show(mAddArea,1);
                }

            }
        });
        llArea = (LinearLayout) view.findViewById(R.id.ll_area_dialogfragment_find_coach_filter);
        rgSex = (RadioGroup) view.findViewById(R.id.rg_tab_dialogfragment_find_coach_filter);
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked radio id to the filter value; any id outside these three leaves
                // mSex unchanged.
                switch (checkedId) {
                    case R.id.rb_sex_all_dialogfragment_find_coach_filter:
                        mSex = null;
                        break;
                    case R.id.rb_sex_man_dialogfragment_find_coach_filter:
                        mSex = "男";
                        break;
                    case R.id.rb_sex_woman_dialogfragment_find_coach_filter:
                        mSex = "女";
                        break;
                }
            }
        });

        tvCancel = (TextView) view.findViewById(R.id.tv_cancel_dialogfragment_find_coach_filter);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; the host's confirm listener is not called, so no filter
                // is applied.
                dismiss();
            }
        });
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm_dialogfragment_find_coach_filter);
        // Binds whatever listener is set at this moment, so setOnConfirmClickListener has to be
        // called before the dialog is shown.
        tvConfirm.setOnClickListener(mConfirmListener);
        return view;
    }

    public String getSex() {
        return mSex;
    }

    /**
     * Returns the live list, not a copy, so later ticks in the grid change what the caller holds.
     */
    public List<String> getSportTypeList() {
        return extraSportTypeData;
    }

    public void setOnConfirmClickListener(View.OnClickListener l) {
        mConfirmListener = l;
    }

    /**
     * Also the live list; it is empty when no area was picked.
     */
    public List<String> getAreaList() {
        return mAreaList;
    }

    public void setStringArray(String[] stringArray) {
        mStringArray = stringArray;
    }

    /**
     * Needs the fragment to be attached, because the array is resolved through getActivity's
     * resources.
     */
    public void setStringArray(int stringArrayId) {
        mStringArray = getActivity().getResources().getStringArray(stringArrayId);
    }

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        public MyAdapter() {
            // Falls back to the static defaults only when no array was set, so a custom array must
            // be supplied before onCreateView builds this adapter.
            if (mStringArray == null) {
                mStringArray = sSportTypeArray;
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
           View view =  LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_find_coach_filter,parent,false);
            final ViewHolder holder = new ViewHolder(view);

            // The listener is attached once per holder and reads the label when the event fires,
            // so it reports the text set by the latest bind.
            holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Adds the label text; for example, ticking the second default item adds
                        // 篮球, and ticking it again after an untick adds it back once.
                        extraSportTypeData.add(holder.cb.getText().toString());
                    }  else {
                        // An untick removes one occurrence of the label; the contains check skips
                        // the removal when the label is absent.
                        if (extraSportTypeData.contains(holder.cb.getText().toString())) {
                            extraSportTypeData.remove(holder.cb.getText().toString());
                        }
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // position indexes mStringArray directly, and getItemCount keeps it within the array
            // length.
            holder.cb.setText(mStringArray[position]);
            LogUtil.log("checkbox text --- >" + holder.cb.getText());
        }

        @Override
        public int getItemCount() {
            return mStringArray.length;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            public CheckBox cb;
            public ViewHolder(View itemView) {
                super(itemView);
                cb = (CheckBox) itemView.findViewById(R.id.cb_item_find_coach_filter);
            }
        }
    }
}
