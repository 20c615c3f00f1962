/*
 * Lets the user tick one or more player positions from a fixed resource list and hands the ticked
 * names back to the caller as one comma-joined string. initData fills positionList from the string
 * array and pre-ticks the entries named in the incoming extra, recording ticks in checkMap by row
 * index. PositionAdapter draws each row from positionList and writes every checkbox change back
 * into checkMap, which holds the whole selection. The menu action runs savePosition, which turns
 * checkMap back into names, refuses an empty selection, and finishes with
 * CHOOSE_PLAYER_POSITION_OK.
 */
package com.melbelia.esport.ui.zqq;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bramerix.recyclercomp.adapter.RecyclerViewBaseAdapter;

import com.melbelia.esport.R;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 选择位置
 */
public class ChoosePlayerPositionActivity extends BaseActivity {
    /**
     * Extra key under which the joined result string is returned to the caller.
     */
    public static final String CHOOSE_PLAYER_POSITION_DATA = "esport.choose.player.position.data";
    private ArrayList<String> positionList = new ArrayList<>();
    /**
     * Selection keyed by row index into positionList; savePosition reads only the entries whose
     * value is true.
     */
    private HashMap<Integer, Boolean> checkMap = new HashMap<>();


    @Override
    protected void initView() {
        RecyclerView mRecyclerView = (RecyclerView) findView(R.id.my_activity_choose_player_position);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this same list object, so the names added to it in initData are the
        // rows it shows.
        PositionAdapter adapter = new PositionAdapter(this, positionList);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        setTitle("选择位置");
        String[] positionArray = getResources().getStringArray(R.array.my_player_position);
        Collections.addAll(positionList, positionArray);
        String positions = getIntent().getStringExtra(EditMyInfoSportsFragment.PLAYER_POSITION);
        // Example: an extra naming the first and third array entries, joined by a comma, leaves
        // checkMap holding only indexes 0 and 2, both true. The break means each name marks at
        // most one index.
        if (!"".equals(positions)) {
            String[] position = positions.split(",");
            for (String item : position) {
                for (int i = 0; i < positionArray.length; i++) {
                    if (item.equals(positionArray[i])) {
                        checkMap.put(i, true);
                        break;
                    }
                }
            }
        } else {
            // With an empty extra, every index gets an explicit false.
            for (int i = 0; i < positionArray.length; i++) {
                checkMap.put(i, false);
            }
        }
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_chooseplayerposition;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_choose_position_more:
                savePosition();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void savePosition() {
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<Integer, Boolean>> iter = checkMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, Boolean> entry = iter.next();
            Integer key = entry.getKey();
            Boolean val = entry.getValue();
            if (val) {
                // Each ticked name is followed by a comma, so ticks on rows named A and C give
                // "A,C," in the map's iteration order.
                sb.append(positionList.get(key) + ",");
            }
        }
        String position = sb.toString().trim();
        // With no true entries the builder stays empty, so the user is told to pick at least one
        // position and the screen stays open.
        if (position.equals("")) {
            ToastUtil.showShort(this, "至少选择一个位置");
        } else {
            // Drops the trailing comma, so "A,C," becomes "A,C".
            String result = position.substring(0, position.length() - 1);
            Intent intent = new Intent();
            intent.putExtra(CHOOSE_PLAYER_POSITION_DATA, result);
            setResult(EditMyInfoSportsFragment.CHOOSE_PLAYER_POSITION_OK, intent);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 设置右上角的填充菜单
        getMenuInflater().inflate(R.menu.menu_choose_position_more, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Row adapter; as an inner class it reads and writes the activity's checkMap directly.
     */
    class PositionAdapter extends RecyclerViewBaseAdapter {
        private Context mContext;
        private ArrayList<String> mList;

        public PositionAdapter(Context context, ArrayList<String> list) {
            super(context, list);
            mContext = context;
            mList = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(mContext).inflate(R.layout.item_choose_position, parent, false);
            return new ViewHolder(item);
        }

        @Override
        public void onBindHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.text.setText(mList.get(position));
            // Null for rows with no entry, and those rows bind as unchecked.
            Boolean ischeck = checkMap.get(position);
            holder.cb.setChecked(ischeck != null && ischeck);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            CheckBox cb;
            TextView text;
            RelativeLayout view;

            public ViewHolder(View itemView) {
                super(itemView);
                cb = (CheckBox) itemView.findViewById(R.id.item_choose_position_cb);
                view = (RelativeLayout) itemView.findViewById(R.id.item_choose_position);
                text = (TextView) itemView.findViewById(R.id.item_choose_position_tv);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggling the box fires its change listener, which already stores the new
                        // state; this put writes the same value again.
                        cb.setChecked(!cb.isChecked());
                        checkMap.put(getAdapterPosition(), cb.isChecked());
                    }
                });
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Also fires when onBindHolder changes the box state, so the bound value
                        // is stored under the row's adapter position.
                        checkMap.put(getAdapterPosition(), isChecked);
                    }
                });
            }
        }
    }
}
