/*
 * Holds one flag for whether a check-in list has another page; it is false unless set.
 */
package com.melbelia.esport.entity;

/**
 * 分页信息（打卡相关列表返回的 Page）
 */
public class PageInfo {
    /** 是否还有下一页 */
    private boolean HasNextPage;

    public boolean isHasNextPage() {
        return HasNextPage;
    }
}
