/*
 * Tests ParamsUtil: valueOf turns null into "" and other values into their text, and putParams and
 * mergeUrl drop empty values. mergeUrl appends pairs to the query and form-encodes each value.
 */
package com.minolia.devframework;

import com.minolia.devframework.utils.ParamsUtil;

import org.junit.Test;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The request parameters' rules that every model relies on. */
public class ParamsUtilTest {

    @Test
    public void emptyValuesAreLeftOut() {
        assertEquals("", ParamsUtil.valueOf(null));
        assertEquals("3", ParamsUtil.valueOf(3));
        HashMap<String, String> map = new HashMap<>();
        ParamsUtil.putParams(map, "UserId", ParamsUtil.valueOf(null));
        assertFalse(map.containsKey("UserId"));
        StringBuffer url = new StringBuffer("http://h/AppClub");
        // An empty value leaves the URL unchanged, with no stray "?".
        ParamsUtil.mergeUrl(url, "ClubId", "");
        assertEquals("http://h/AppClub", url.toString());
    }

    @Test
    public void queryIsJoinedAndEncodedOnce() {
        StringBuffer url = new StringBuffer("http://h/AppCoach");
        ParamsUtil.mergeUrl(url, "Position", "1");
        ParamsUtil.mergeUrl(url, "Type", "教练 a&b");
        ParamsUtil.mergeUrl(url, "City", "%E4%B8%8A");
        // The first pair gets "?" and later pairs "&". The space becomes "+" and "&" becomes
        // "%26", so that value stays whole. The already-escaped City value passes through without
        // its "%" becoming "%25".
        assertEquals("http://h/AppCoach?Position=1&Type=%E6%95%99%E7%BB%83+a%26b&City=%E4%B8%8A", url.toString());
    }
}
