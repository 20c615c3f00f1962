package com.melbelia.esport.common;

/**
 * 页面常量类
 *
 * 常用于更改页面时的常量值
 */
public enum PageConstant {
    /**
     * If entries are reordered, their ordinal values shift, and any stored ordinal will then point
     * to a different page.
     */
    PAGE_HOME, //主页
    PAGE_FIND_MATCH, //赛事
    PAGE_DYMAIC, //动态
}
