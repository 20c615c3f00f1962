/*
 * Returns the same pinyin as CharacterParser: lowercase, no tones, first reading, and other
 * characters kept.
 */
package com.melbelia.esport.ui.pingyin;

import com.melbelia.esport.util.CharacterParser;

/**
 * 汉字转拼音
 */
public class ToPinYin {

    /**
     * 文字的拼音（小写、无声调），例如 "张三" -> "zhangsan"
     */
    public static String getPinYin(String inputString) {
        return CharacterParser.getInstance().getSelling(inputString);
    }
}
