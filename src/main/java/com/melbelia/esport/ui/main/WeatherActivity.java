/*
 * Shows the current weather and a three-day forecast for one city. initData builds the icon
 * lookup, then takes one of two paths. If a city code was chosen, a WeatherModel fetches it and
 * onSuccess hands the result to refreshWeather. Otherwise, the AMap location proxy is asked for
 * local weather, and its live and forecast callbacks fill the same views directly. The loading
 * dialog is shown only on the AMap path, and the flag field counts its two callbacks so the dialog
 * closes after both arrive; the proxy is destroyed in onPause.
 */
package com.melbelia.esport.ui.main;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocalDayWeatherForecast;
import com.amap.api.location.AMapLocalWeatherForecast;
import com.amap.api.location.AMapLocalWeatherListener;
import com.amap.api.location.AMapLocalWeatherLive;
import com.amap.api.location.LocationManagerProxy;
import com.melbelia.esport.R;
import com.melbelia.esport.common.LocationInfo;
import com.melbelia.esport.entity.Forecast;
import com.melbelia.esport.entity.Realtime;
import com.melbelia.esport.http.model.WeatherModel;
import com.melbelia.esport.http.response.WeatherResponse;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class WeatherActivity extends BaseActivity implements AMapLocalWeatherListener, IHttpCallBack {
    private TextView tvLocation;
    private TextView tvTemp;
    private TextView tvWeatherName;
    private TextView tvWindInfo;

    // 预报
    private TextView tvWeatherName_1, tvWeatherName_2, tvWeatherName_3;
    // 温度
    private TextView tvTempName_1, tvTempName_2, tvTempName_3;
    private ImageView ivWeather_1, ivWeather_2, ivWeather_3;

    /**
     * Created only on the AMap path in initData, so it stays null when a chosen city code is used;
     * onPause relies on that null check.
     */
    private LocationManagerProxy mLocationManagerProxy;

    /**
     * Maps the exact weather text from either source to a drawable, and several conditions share
     * one image. A lookup for text not in the map returns null, and callers then leave the icon
     * unchanged.
     */
    private HashMap<String, Integer> mWeatherIcon;
    private WeatherModel mWeatherModel;
    /**
     * False until the first AMap callback arrives. The second callback sees true and closes the
     * loading dialog, whichever of live or forecast comes first.
     */
    private boolean flag = false;

    @Override protected void initView() {
        setTitle(R.string.weather);
        tvLocation = findView(R.id.tv_location_activity_weather);
        tvWindInfo = findView(R.id.tv_wind_info_activity_weather);
        tvWeatherName = findView(R.id.tv_weather_info_activity_weather);
        tvTemp = findView(R.id.tv_temp_activity_weather);
        tvWeatherName_1 = findView(R.id.tv_weather_name1);
        tvWeatherName_2 = findView(R.id.tv_weather_name2);
        tvWeatherName_3 = findView(R.id.tv_weather_name3);
        tvTempName_1 = findView(R.id.tv_temp1);
        tvTempName_2 = findView(R.id.tv_temp2);
        tvTempName_3 = findView(R.id.tv_temp3);
        ivWeather_1 = findView(R.id.iv_weather1_activity_weather);
        ivWeather_2 = findView(R.id.iv_weather2_activity_weather);
        ivWeather_3 = findView(R.id.iv_weather3_activity_weather);
    }

    // 初始化天气图标
    private void initIcons() {
        // Keys must match the provider's text exactly, including the hyphenated range forms,
        // because lookups are plain HashMap gets with no trimming or partial matching.
        mWeatherIcon = new HashMap<>();
        mWeatherIcon.put("雷阵雨并伴有冰雹", R.mipmap.w_leizhenyu);
        mWeatherIcon.put("晴", R.mipmap.w_qingtian);
        mWeatherIcon.put("多云", R.mipmap.w_duoyun);
        mWeatherIcon.put("阴", R.mipmap.w_duoyun);
        mWeatherIcon.put("阵雨", R.mipmap.w_leizhenyu);
        mWeatherIcon.put("雷阵雨", R.mipmap.w_leizhenyu);
        mWeatherIcon.put("雨夹雪", R.mipmap.w_xue);
        mWeatherIcon.put("小雨", R.mipmap.w_xiaoyu);
        mWeatherIcon.put("中雨", R.mipmap.w_dayu);
        mWeatherIcon.put("大雨", R.mipmap.w_dayu);
        mWeatherIcon.put("暴雨", R.mipmap.w_dayu);
        mWeatherIcon.put("大暴雨", R.mipmap.w_dayu);
        mWeatherIcon.put("特大暴雨", R.mipmap.w_dayu);
        mWeatherIcon.put("冻雨", R.mipmap.w_dayu);
        mWeatherIcon.put("小雨-中雨", R.mipmap.w_dayu);
        mWeatherIcon.put("中雨-大雨", R.mipmap.w_dayu);
        mWeatherIcon.put("大雨-暴雨", R.mipmap.w_dayu);
        mWeatherIcon.put("暴雨-大暴雨", R.mipmap.w_dayu);
        mWeatherIcon.put("大暴雨-特大暴雨", R.mipmap.w_dayu);
        mWeatherIcon.put("阵雪", R.mipmap.w_xue);
        mWeatherIcon.put("小雪-中雪", R.mipmap.w_xue);
        mWeatherIcon.put("中雪-大雪", R.mipmap.w_xue);
        mWeatherIcon.put("大雪-暴雪", R.mipmap.w_xue);
        mWeatherIcon.put("弱高吹雪", R.mipmap.w_leizhenyu);
        mWeatherIcon.put("小雪", R.mipmap.w_xue);
        mWeatherIcon.put("中雪", R.mipmap.w_xue);
        mWeatherIcon.put("大雪", R.mipmap.w_xue);
        mWeatherIcon.put("暴雪", R.mipmap.w_xue);
        mWeatherIcon.put("雾", R.mipmap.w_yintian);
        mWeatherIcon.put("沙尘暴", R.mipmap.w_yintian);
        mWeatherIcon.put("浮尘", R.mipmap.w_yintian);
        mWeatherIcon.put("扬沙", R.mipmap.w_yintian);
        mWeatherIcon.put("强沙尘暴", R.mipmap.w_yintian);
        mWeatherIcon.put("飑", R.mipmap.w_yintian);
        mWeatherIcon.put("龙卷风", R.mipmap.w_yintian);
        mWeatherIcon.put("轻霾", R.mipmap.w_yintian);
        mWeatherIcon.put("霾", R.mipmap.w_yintian);
    }

    @Override protected void initData() {
        // Must run before either request starts, because every result handler reads mWeatherIcon.
        initIcons();
        mWeatherModel = new WeatherModel();
        // The callback is registered before start so that the result of this request reaches
        // onSuccess.
        mWeatherModel.setHttpCallBack(this);
        // A non-empty chosen city code takes priority over locating the device, and no loading
        // dialog is shown on this path.
        if (!TextUtils.isEmpty(LocationInfo.choseCityCode)) {
            mWeatherModel.start(LocationInfo.choseCityCode);
        } else {
            showLoadingDialog();
            mLocationManagerProxy = LocationManagerProxy.getInstance(this);
            // Two separate requests are issued, one for each AMap callback. The loading dialog
            // stays up until both onWeatherLiveSearched and onWeatherForecaseSearched have run.
            mLocationManagerProxy.requestWeatherUpdates(2, this);
            mLocationManagerProxy.requestWeatherUpdates(1, this);
        }
    }

    //刷新界面天气状态
    private void refreshWeather(WeatherResponse response) {
        Realtime realtime = response.getRealtime();
        Forecast forecast = response.getForecast();
        // The location label comes from the stored chosen city name, not from the response.
        tvLocation.setText(LocationInfo.choseCity);
        tvWeatherName.setText(realtime.getWeather());
        tvTemp.setText(realtime.getTemp() + "°");
        tvWindInfo.setText(realtime.getWD() + ", 风力" + realtime.getWS());

        // A temperature range such as "20~28" splits into "20" and "28", which are shown on
        // separate lines with a blank line between them. When the string is empty, the label keeps
        // its previous text.
        if (!TextUtils.isEmpty(forecast.getTemp1())) {
            String []temp = forecast.getTemp1().split("~");
            tvTempName_1.setText(temp[0] + "\n\n" + temp[1]);

        }
        tvWeatherName_1.setText(forecast.getImg_title1());
        // Unknown or null titles give a null resource, so the image view keeps whatever it showed
        // before.
        Integer res_1 = mWeatherIcon.get(forecast.getImg_title1());
        if (res_1 != null)
        ivWeather_1.setImageResource(res_1);

        if (!TextUtils.isEmpty(forecast.getTemp2())) {
            String []temp = forecast.getTemp2().split("~");
            tvTempName_2.setText(temp[0] + "\n\n" + temp[1]);

        }
        tvWeatherName_2.setText(forecast.getImg_title2());
        Integer res_2 = mWeatherIcon.get(forecast.getImg_title2());
        if (res_2 != null)
            ivWeather_2.setImageResource(res_2);

        if (!TextUtils.isEmpty(forecast.getTemp3())) {
            String []temp = forecast.getTemp3().split("~");
            tvTempName_3.setText(temp[0] + "\n\n" + temp[1]);

        }
        tvWeatherName_3.setText(forecast.getImg_title3());
        Integer res_3 = mWeatherIcon.get(forecast.getImg_title3());
        if (res_3 != null)
            ivWeather_3.setImageResource(res_3);
    }

    @Override protected int setContentViewId() {
        return R.layout.activity_weather;
    }

    @Override public void onWeatherLiveSearched(AMapLocalWeatherLive aMapLocalWeatherLive) {
        // The first callback only sets the flag, and the second one closes the dialog. This runs
        // before the success check, so a failed result still counts toward closing it.
        if (flag) {
            dismissLoadingDialog();
        } else {
            flag = true;
        }
        // Success requires a non-null result whose AMap exception carries error code 0. Anything
        // else produces the failure toast and leaves the views untouched.
        if (aMapLocalWeatherLive != null && aMapLocalWeatherLive.getAMapException().getErrorCode() == 0) {
            tvLocation.setText(aMapLocalWeatherLive.getCity());
            tvWeatherName.setText(aMapLocalWeatherLive.getWeather());
            tvTemp.setText(aMapLocalWeatherLive.getTemperature() + "°");
            // Wind power is followed by a unit suffix here, unlike the chosen-city path in
            // refreshWeather, which shows it as received.
            tvWindInfo.setText(aMapLocalWeatherLive.getWindDir() + ", 风力" + aMapLocalWeatherLive.getWindPower() +
                    "级");
        } else {
            ToastUtil.showShort(this, "天气获取失败");
        }
    }

    @Override public void onWeatherForecaseSearched(AMapLocalWeatherForecast aMapLocalWeatherForecast) {
        if (flag) {
            dismissLoadingDialog();
        } else {
            flag = true;
        }
        if (aMapLocalWeatherForecast != null && aMapLocalWeatherForecast.getAMapException().getErrorCode() == 0) {
            List<AMapLocalDayWeatherForecast> forcasts = aMapLocalWeatherForecast.getWeatherForecast();
            // Only indices 0 to 2 reach a view, because the switch has no default. Extra days are
            // ignored, and if there are fewer than three days the remaining slots keep their
            // layout defaults.
            for (int i = 0; i < forcasts.size(); i++) {
                AMapLocalDayWeatherForecast forcast = forcasts.get(i);
                // The icon is chosen from the daytime weather only, and the night temperature
                // appears only in the text.
                Integer icon = mWeatherIcon.get(forcast.getDayWeather());
                switch (i) {
                    case 0:
                        tvTempName_1.setText(forcast.getDayTemp() + "°\n\n" + forcast.getNightTemp() + "°");
                        tvWeatherName_1.setText(forcast.getDayWeather());
                        if (icon != null)
                            ivWeather_1.setImageResource(icon);
                        break;
                    case 1:
                        tvTempName_2.setText(forcast.getDayTemp() + "°\n\n" + forcast.getNightTemp() + "°");
                        tvWeatherName_2.setText(forcast.getDayWeather());
                        if (icon != null)
                            ivWeather_2.setImageResource(icon);
                        break;
                    case 2:
                        tvTempName_3.setText(forcast.getDayTemp() + "°\n\n" + forcast.getNightTemp() + "°");
                        tvWeatherName_3.setText(forcast.getDayWeather());
                        if (icon != null)
                            ivWeather_3.setImageResource(icon);
                        break;
                }
            }
        } else {
            // When the whole result is null there is no exception to read, so an empty message is
            // appended after the prefix.
            Toast.makeText(this, "获取天气预报失败:" + (aMapLocalWeatherForecast != null
                    ? aMapLocalWeatherForecast.getAMapException().getErrorMessage() : ""), Toast
                    .LENGTH_SHORT).show();
        }
    }

    @Override protected void onPause() {
        super.onPause();
        if (mLocationManagerProxy != null) {
            // Releases the AMap proxy whenever the activity leaves the foreground, so updates are
            // not requested again when it resumes.
            mLocationManagerProxy.destroy();
        }
    }

    @Override public void onSuccess(int requestCode, Object result) {
        dismissLoadingDialog();
        // Results that are not a WeatherResponse are dropped silently after the dialog is closed.
        if (result != null && result instanceof WeatherResponse) {
            WeatherResponse response= (WeatherResponse) result;
            refreshWeather(response);
        }
    }

    @Override public void onFail(int requestCode, int errCode, String message) {
        // The dialog is closed, but the views keep their layout defaults and no error is shown.
        dismissLoadingDialog();
    }

    @Override public void onPreLoad(int requestCode) {
        dismissLoadingDialog();
    }
}
