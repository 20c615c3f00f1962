package cn.jpush.android.api;

import java.util.Set;

/**
 * Replacement of the JPush alias/tag callback for this project: told the outcome of setAlias
 * (code 0 = set).
 */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
