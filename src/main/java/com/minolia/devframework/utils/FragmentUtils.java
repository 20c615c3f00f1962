package com.minolia.devframework.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Fragment的添加、显示、隐藏
 */
public class FragmentUtils {

    /**
     * 把fragment加入containerId所指的容器。事务提交后异步执行，所以isAdded()要在执行后才为true
     */
    public static void add(FragmentManager fm, Fragment fragment, int containerId) {
        fm.beginTransaction().add(containerId, fragment).commit();
    }

    public static void show(FragmentManager fm, Fragment fragment) {
        fm.beginTransaction().show(fragment).commit();
    }

    public static void hide(FragmentManager fm, Fragment fragment) {
        fm.beginTransaction().hide(fragment).commit();
    }
}
