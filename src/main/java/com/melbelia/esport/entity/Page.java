/*
 * Holds one flag for whether a list has another page; it is false unless set.
 */
package com.melbelia.esport.entity;

/**
 * 分页信息（列表接口返回的 Page）
 */
public class Page {
    /** 是否还有下一页 */
    private boolean HasNextPage;

    public boolean isHasNextPage() {
        return HasNextPage;
    }
}
