/*
 * Application entry point that sets up the app-wide services once per process start in onCreate,
 * before any screen runs. It keeps the application context in a static field for code that has no
 * Context of its own, and it can look up the running process's name by its pid.
 */
package com.melbelia.esport.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.melbelia.esport.common.SharePreferenceManager;
import com.melbelia.esport.db.SQLiteHelper;
import com.minolia.devframework.http.HttpManager;

import io.rong.imkit.RongIM;

import java.util.List;

/**
 * 应用入口：初始化偏好设置、网络请求队列、数据库和融云
 */
public class SportApplilcation extends Application {

    /**
     * Null until onCreate runs. It holds the application context, not an Activity, so no
     * short-lived object is kept alive.
     */
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getContext() already works for code run by the init calls below.
        mContext = getApplicationContext();

        // 账户信息、设置都保存在 SharedPreferences 中
        SharePreferenceManager.init(this);
        // Volley 请求队列
        HttpManager.init(this);
        // 本地数据库（融云用户信息缓存）
        SQLiteHelper.init(this);
        // 融云 IM
        RongIM.init(this);
    }

    /**
     * 全局 ApplicationContext
     */
    public static Context getContext() {
        return mContext;
    }

    /**
     * 获得当前进程的名字
     *
     * @return 进程名，找不到时返回 null
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses() may return null, in which case the name is unknown.
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : processes) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
