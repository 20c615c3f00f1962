package com.melbelia.esport.entity;

/**
 * 通知详情（入会申请、系统通知）。界面没有读取其中的字段。
 */
public class NoticeCommonDetail {
}
