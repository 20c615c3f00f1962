/*
 * Wraps single-step FragmentManager transactions (add, show, hide), each committed on its own, and
 * finds a fragment the manager restored after recreation. Callers use restored before add, so a
 * screen rebuilt after a configuration change reuses the surviving instance rather than adding a
 * duplicate.
 */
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

    /**
     * Only changes visibility, so the fragment must already have been added to fm. Like add, the
     * change applies once the transaction runs, not on return.
     */
    public static void show(FragmentManager fm, Fragment fragment) {
        fm.beginTransaction().show(fragment).commit();
    }

    /**
     * Hiding keeps the fragment added and its state alive. Pair it with show on the same fm.
     */
    public static void hide(FragmentManager fm, Fragment fragment) {
        fm.beginTransaction().hide(fragment).commit();
    }

    /**
     * 界面重建后fm已恢复的、与fresh同类的fragment；没有时返回fresh
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T restored(FragmentManager fm, T fresh) {
        // Matching is by exact runtime class, so a subclass of fresh's class is not a match. If fm
        // holds two fragments of the class, the first in its list is returned.
        for (Fragment fragment : fm.getFragments()) {
            if (fragment.getClass() == fresh.getClass()) {
                return (T) fragment;
            }
        }
        // fresh is returned but not added here; the caller still has to add it.
        return fresh;
    }
}
