/*
 * Gathers shared constants: broadcast action names, gender labels, member role strings, and
 * integer codes for comment types, roles, coach review status, friend request results and event
 * permission levels. Codes within each group are compared as plain ints, so each value in a group
 * must stay distinct.
 */
package com.melbelia.esport.common;

/**
 * 常量类
 *
 */
public class Constants {
    public static final String ACTION_EXIT = "action_exit";
    public static final String ACTION_PUSH_MSG = "action_push_msg"; //通知推送消息
    public static final String ACTION_REFRESH_CLUB_LIST = "action_refresh_club_list";//刷新我的俱乐部list
    public static final String ACTION_REFRESH_NOTICE_LIST = "action_refresh_notice_list";//刷新通知页面


    /**
     * Gender is held as the display characters themselves, so comparisons must use these exact
     * strings.
     */
    public static final String GIRL = "女";
    public static final String BOY = "男";


    public static final String CHANGE_PAGE = "change_page";

    /**
     * These role strings and the visitor type are compared by value, so they must match the text
     * stored for each member.
     */
    public static final String CREATOR = "creator"; //创建者默认类型

    public static final String MANAGER = "manager"; //管理者默认类型

    public static final String MEMBER = "member"; //队员默认类型

    public static final String VISITOR = "visitor"; //访问者类型


    //umeng 默认参数

    public static final String UMENG_WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String UMENG_WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    public static final String UMENG_QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String UMENG_QQ_APP_KEY = "YOUR_QQ_APP_KEY";


    //评论类型
    public static final int COMMENT_TYPE_PUNCHCARD = 6;//个人赛事评论

    public static final int COMMENT_TYPE_CLUB = 7;//俱乐部赛事评论

    public static final int COMMENT_TYPE_CLUB_DYMAIC = 4; //俱乐部动态评论

    public static final int COMMENT_TYPE_MATCH = 1;//比赛评论

    public static final int COMMENT_TYPE_TOPIC = 2;//专题评论

    public static final int COMMENT_TYPE_DYMAIC = 3;//动态评论


    /**
     * 角色类型定义
     */
    public static final int ROLE_TYPE_COACH = 1; //教练
    public static final int ROLE_TYPE_LADDER = 2; //雷迪
    public static final int ROLE_TYPE_REFEREE = 3; //裁判员

    /**
     * Coach status uses 1 for passed, 0 for pending, -1 for rejected and -2 for never applied, so
     * a test of status > 0 picks out approved only.
     */
    public static final int COACH_STATUS_PASSED = 1; //教练申请审核通过
    public static final int COACH_STATUS_UN_PASSED = -1; //教练申请审核未通过
    public static final int COACH_STATUS_NOT_APPLY = -2; //没有申请过教练
    public static final int COACH_STATUS_APPLY = 0; //教练申请未审核，等待审核

    
    /**
     * Only acceptance is positive; each negative value marks a different way a request was refused
     * or a friendship ended.
     */
    public static final int FRIEND_APPLY_TYPE_ACCEPT = 1; //同意加为好友
    public static final int FRIEND_APPLY_TYPE_REFUSE = -1; //拒绝加为好友
    public static final int FRIEND_APPLY_TYPE_DELETE_FRIEND = -2; //我删除了加为好友
    public static final int FRIEND_APPLY_TYPE_FRIEND_DELETE_ME = -3; //好友删除了我

    //赛事权限定义

    public static final int AUTH_NO = 1; //无权限
    public static final int AUTH_IN = 2; //报名 权限
    public static final int AUTH_SUCCESS = 3; //审核通过
    public static final int AUTH_MISS = 4; //错失赛事，无权限



    //MOB短信SDK
    public static final String MOB_KEY = "YOUR_MOB_KEY";
    public static final String MOB_SECRET = "YOUR_MOB_SECRET";
    /**
     * Country dialing code kept as a string without a leading plus sign.
     */
    public static final String MOB_COUNTRY_CODE = "86";





}
