/*
 * Returns a picked place to the caller as an AMap PoiItem. onCreate builds the screen in code and
 * requests one location fix. The fix is stored in mLocation and shown as the first list row. A row
 * tap returns that PoiItem, and a typed name is returned with the stored fix's coordinates, city
 * and district. mPlaces and the adapter grow together, so list positions map directly to places.
 */
package com.minolia.amaplib.ui;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地点：定位后把当前位置列为第一个候选地点；也可以输入地点名称，按当前位置的坐标、城市和区县返回。
 * 选中的地点以PoiItem放在"result_location"中，结果码RESULT_OK返回；返回键不带结果。
 * 界面在代码中生成（本库不使用应用的资源）：输入框、"确定"按钮和候选地点列表。
 */
public class MapActivity extends Activity implements AMapLocationListener {

    /**
     * Callers read the chosen PoiItem under this key.
     */
    private static final String RESULT_LOCATION = "result_location";

    private EditText edtName;
    private ListView lvPlace;

    private LocationManagerProxy mLocationManagerProxy;
    /**
     * 定位前为null，这时不能按名称选地点
     */
    private AMapLocation mLocation;
    private List<PoiItem> mPlaces = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择地点");
        initView();

        mLocationManagerProxy = LocationManagerProxy.getInstance(this);
        // 只定位一次（minTime为-1）
        mLocationManagerProxy.requestLocationData("lbs", -1, 15, this);
    }

    private void initView() {
        // 8 dp in pixels; for example, a density of 2 gives 16 px.
        int padding = Math.round(getResources().getDisplayMetrics().density * 8);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        LinearLayout inputRow = new LinearLayout(this);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        edtName = new EditText(this);
        edtName.setHint("输入地点名称");
        edtName.setSingleLine(true);
        // Zero width with weight 1 lets the field take all the space the button leaves.
        inputRow.addView(edtName, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button btnOk = new Button(this);
        btnOk.setText("确定");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseTypedPlace();
            }
        });
        inputRow.addView(btnOk, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(inputRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        lvPlace = new ListView(this);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lvPlace.setAdapter(mAdapter);
        lvPlace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                returnPlace(mPlaces.get(position));
            }
        });
        // Zero height with weight 1 makes the list fill the space below the input row.
        root.addView(lvPlace, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        setContentView(root);
    }

    /**
     * 输入的名称作为地点标题，坐标、城市和区县取当前位置
     */
    private void chooseTypedPlace() {
        String name = edtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入地点名称", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mLocation == null) {
            Toast.makeText(this, "正在定位，请稍候", Toast.LENGTH_SHORT).show();
            return;
        }
        // The snippet is left empty.
        returnPlace(new PoiItem(new LatLonPoint(mLocation.getLatitude(), mLocation.getLongitude()), name,
                mLocation.getCity(), mLocation.getDistrict(), ""));
    }

    private void returnPlace(PoiItem poiItem) {
        Intent data = new Intent();
        // PoiItem is Parcelable, so it travels inside the result intent.
        data.putExtra(RESULT_LOCATION, poiItem);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null fix or a non-zero error code leaves mLocation unset, so a typed name keeps asking
        // the user to wait.
        if (location == null || location.getAMapException().getErrorCode() != 0) {
            Toast.makeText(this, "定位失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Saved so chooseTypedPlace can reuse its coordinates, city and district.
        mLocation = location;
        // 调用者把城市、区县和标题连起来显示，标题取街道，没有街道时取完整地址
        String title = TextUtils.isEmpty(location.getStreet()) ? location.getAddress() : location.getStreet();
        PoiItem current = new PoiItem(new LatLonPoint(location.getLatitude(), location.getLongitude()), title,
                location.getCity(), location.getDistrict(), "");
        // Every delivered fix appends one row; the place and its label are added at the same
        // index.
        mPlaces.add(current);
        mAdapter.add("当前位置：" + current.getCityName() + current.getAdName() + current.getTitle());
    }

    /**
     * Plain Android location callbacks come with the listener interface and are not used here.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    protected void onDestroy() {
        // Releases the location proxy so no further fixes arrive after the page closes.
        mLocationManagerProxy.destroy();
        super.onDestroy();
    }
}
