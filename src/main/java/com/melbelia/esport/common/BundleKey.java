/*
 * Holds the string keys used to put and read values in Bundles passed between screens, so a sender
 * and its receiver use the same name for each value.
 */
package com.melbelia.esport.common;

/**
 * Bundle 传递参数的key 值
 */
public class BundleKey {

    //个人赛事--打卡 key值
    public static String KEY_PUNCH_CARD_INFO = "PunchCardInfo";
    public static String KEY_PUNCH_CARD_RANK_LIST_TYPE = "RankListType";//排行榜显示类型
    public static String KEY_PUNCH_CARD_INFO_ID  = "PunchCardInfoId";
    public static String KEY_PUNCH_CARD_INFO_TITLE  = "PunchCardInfoTitle";
    public static String KEY_PUNCH_CARD_DETAIL_DATA = "punchCardDetailData";
    public static String KEY_PUNCH_CARD_DETAIL_INFO = "punchCardDetailInfo";
    public static String KEY_STADIUN_INFO = "stadiumInfo";


    public static String KEY_SPORT_TYPE = "sportType";

    /**
     * Separate from KEY_PUNCH_CARD_DETAIL_DATA, so a receiving screen must read with exactly the
     * key its sender used.
     */
    public static String KEY_PC_DETAIL_DATA_ID = "punchCardDetailDataId";



    public static String KEY_IS_FROM_SETTING="isFromSetting";


    //俱乐部踢馆id
    public static String KEY_CHALLENGE_CLUB_ID = "ChallengeClubId";
    public static String KEY_COMPETITION_ID = "CompetitionId";
}
