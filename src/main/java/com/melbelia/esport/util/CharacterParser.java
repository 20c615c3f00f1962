/*
 * Converts text to pinyin one character at a time with pinyin4j, using a single shared output
 * format. Each Chinese character becomes its first reading in lowercase with no tone. Characters
 * without a reading are copied unchanged, and one place-name character has a fixed reading.
 */
package com.melbelia.esport.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音
 */
public class CharacterParser {

    /**
     * Created on the first call to getInstance and reused afterwards.
     */
    private static CharacterParser mInstance;

    private final HanyuPinyinOutputFormat mFormat;

    public static CharacterParser getInstance() {
        if (mInstance == null) {
            mInstance = new CharacterParser();
        }
        return mInstance;
    }

    private CharacterParser() {
        mFormat = new HanyuPinyinOutputFormat();
        mFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        mFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // ü is written as v, for example in lü → lv.
        mFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * 把一段文字转成拼音（小写、无声调），汉字取第一个读音，其他字符原样保留
     * 例如 "北京" -> "beijing"
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            String[] pinyins = null;
            try {
                // pinyin4j gives null for characters that have no reading, such as Latin letters
                // and digits.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, mFormat);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // 上面的格式组合是合法的，不会走到这里
            }
            // Checked before the lookup result, so this character always yields xia.
            if (c == '厦') {
                // 多音字：地名（厦门）读 xia，pinyin4j 的第一个读音是 sha
                buffer.append("xia");
            } else if (pinyins != null && pinyins.length > 0) {
                buffer.append(pinyins[0]);
            } else {
                // Anything without a reading is kept as is, so "A北" becomes "Abei".
                buffer.append(c);
            }
        }
        return buffer.toString();
    }
}
