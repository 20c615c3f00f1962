/*
 * Pairs a display name with its index letter; PinyinComparator sorts by these, and SortAdapter
 * groups rows by the letter's first character.
 */
package com.melbelia.esport.util;

/**
 * 按拼音排序的列表项
 */
public class SortModel {
    /** 显示的名称 */
    private String name;
    /** 名称拼音的首字母（A~Z 或 #） */
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
