/*
 * One check-in option, holding only its display value.
 */
package com.melbelia.esport.entity;

/**
 * 打卡选项（运动项目）
 */
public class PunchCardOptionInfo {
    /** 选项值，如 "热门"、"篮球" */
    private String ItemValue;

    public String getItemValue() {
        return ItemValue;
    }
}
