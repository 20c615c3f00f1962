/*
 * Holds the server endpoint addresses the client calls, as public static final Strings. BASE_URL
 * comes from the esport.server system property, with a built-in default host. Every endpoint
 * except the weather one and URL_GET_SPORT_TYPE is BASE_URL plus a fixed path, while the weather
 * endpoint joins its own base, from esport.weather, to /wtr-v2/weather. These fields call
 * System.getProperty, so they are not compile-time constants: they are computed once, when HttpURL
 * is first initialized, and the properties must be set before any field is first read. Callers
 * pick a constant and use the HTTP method named in its comment.
 */
package com.melbelia.esport.http;

/**
 * Several constants resolve to the same address and differ only in the HTTP method the caller
 * sends: /AppTwitter serves both posting and the feed list, /AppSignLogStill serves joining,
 * quitting and listing sign-in users, and /AppNotice serves creating and listing notices, so
 * editing one path string leaves its twins on the old path. URL_GET_SPORT_TYPE is only a relative
 * path, and the caller must join it to a base; every other value is already absolute. Each path
 * starts with a slash, so a base ending in a slash gives a double slash: with esport.server set to
 * a base B, URL_CLUB_LIST is B followed by /AppClub.
 */
public class HttpURL {

	/** 服务器基地址（系统属性 esport.server 可改） */
	public static final String BASE_URL = System.getProperty("esport.server", "https://203.0.113.10:8004");

	/**
	 * 获取天气 GET
	 */
	public static final String URL_WEATHER = System.getProperty("esport.weather", "http://weatherapi.market.xiaomi.com") + "/wtr-v2/weather";
	/**
	 * 意见反馈 POST
	 */
	public static final String URL_FEEKBACK = BASE_URL + "/AppFeedback";
	/**
	 * APP版本信息 POST
	 */
	public static final String URL_APP_VERSION = BASE_URL + "/AppVersion";
	/** 获取城市信息列表 GET */
	public static final String URL_CITY_LIST = BASE_URL + "/AppCity";

	/*
	 * 运动类型（相对路径）
	 */
	public static final String URL_GET_SPORT_TYPE = "/SportTypeAjax";

	/**
	 * 请求场馆列表 GET
	 */
	public static final String URL_STADIUM_LIST = BASE_URL + "/AppStadium";
	/** 更新图片 POST */
	public static final String URL_UPDATE_DOC = BASE_URL + "/AppDoc";
	/** 赛事文件模板下载 */
	public static final String URL_MATCH_FILE_DOWNLOAD = BASE_URL + "/assets/\u7ade\u8d5b\u89c4\u7a0b\u6a21\u7248.doc";
	/**
	 * 申请教练 POST
	 */
	public static final String URL_APPLY_COACH = BASE_URL + "/AppCoach";
	/**
	 * 赛事搜索 GET
	 */
	public static final String URL_MATCH_SEARCH = BASE_URL + "/AppCompetitionSearch";
	/**
	 * 获取赛事推荐 GET
	 */
	public static final String URL_MATCH_RECOMMEND = BASE_URL + "/AppRecommandCompetition";

	/**
	 * 用户详情 GET
	 */
	public static final String URL_FRIEND_DETAIL = BASE_URL + "/AppFriend/Profile";
	/**
	 * 场地详情 GET
	 */
	public static final String URL_GET_SPACE_BOOK_DETAIL = BASE_URL + "/AppSiteSku";
	/**
	 * 死忠团队对战 POST
	 */
	public static final String URL_CLUB_CHALLENG_CLUB = BASE_URL + "/AppChallenge/ClubChallengClub";
	/**
	 * 平台赛对战 PUT
	 */
	public static final String URL_NORMAL_JOIN_PK = BASE_URL + "/AppChallenge/PlatformClubInCompetition";
	/**
	 * 会员加入对战
	 */
	public static final String URL_JOIN_PK = BASE_URL + "/AppChallenge/PkClubMemberIn";
	/**
	 * 球场预约 POST
	 */
	public static final String URL_SPACE_PLACE_ORDER = BASE_URL + "/AppOrder";
	/**
	 * 死忠团队 PUT 删除与修改 DELETE 取消关注 GET 查看俱乐部信息
	 */
	public static final String URL_CLUB_LIST = BASE_URL + "/AppClub";
	/**
	 * 修改死忠团队名称、解散死忠团队 PUT
	 */
	public static final String URL_DELETE_CLUB = BASE_URL + "/AppClub/Dismiss";

	/**
	 * 群发短信 POST
	 */
	public static final String URL_SEND_MSG_TO_CLUB = BASE_URL + "/AppNotice/SendToClub";

	/**
	 * 接受对战
	 */
	public static final String URL_ACCEPT_CLUB_CHALLENG = BASE_URL + "/AppChallenge/Accept";
	/**
	 * 接受对战
	 */
	public static final String URL_CLUB_CHALLENGE_ACCEPT = BASE_URL + "/AppChallenge/Accept";
	/**
	 * 拒绝对战
	 */
	public static final String URL_CLUB_CHALLENGE_REFUSE = BASE_URL + "/AppChallenge/Refuse";
	/**
	 * 创建TEAM BATTLE 赛事 POST
	 */
	public static final String URL_CREATE_MATCH = BASE_URL + "/AppCompetition";
	/**
	 * 添加赛事观众
	 */
	public static final String URL_ADD_MATCH_WATCHER = BASE_URL + "/AppCompetitionWatcher";
	/**
	 * 死忠 赛事列表 GET
	 */
	public static final String URL_CLUB_MATCH_LIST = BASE_URL + "/AppClub/competition";
	/**
	 * WILL POST GET
	 */
	public static final String URL_WILL_LIST = BASE_URL + "/AppWishes";
	/**
	 * 查看死忠团队赛事排名【某次赛事】 GET
	 */
	public static final String URL_CLUB_MATCH_RANKING = BASE_URL + "/AppRank/ClubCompetitionRank";
	/**
	 * 死忠个人赛事排名(分页) GET
	 */
	public static final String URL_PERSONAL_MATCH_RANKING = BASE_URL + "/AppRank/UserCompetitionRank";
	/**
	 * 死忠团队排名(分页) GET
	 */
	public static final String URL_CLUB_SCORE_RANKING = BASE_URL + "/AppRank/ClubScoreRank";
	/**
	 * 个人社团排名(分页) GET
	 */
	public static final String URL_PERSONAL_SCORE_RANKING = BASE_URL + "/AppRank/UserScoreRank";
	/**
	 * 查看关注列表 GET
	 */
	public static final String URL_GET_MY_ATTENTION = BASE_URL + "/AppFollow/Follow";
	/**
	 * 取消关注 DELETE
	 */
	public static final String URL_CANCEL_MY_ATTENTION_ITEM_URL = BASE_URL + "/AppFollow";
	/**
	 * 增加好友 POST
	 */
	public static final String URL_ADD_FRIEND_URL = BASE_URL + "/AppFriend";
	/*
	 * 查看是否相互关注 GET
	 */
	public static final String URL_IS_FRRIEND_URL = BASE_URL + "/AppFriend/Info";

	/*
	 * 更改用户信息
	 */
	public static final String URL_UPDATE_USER_INFO = BASE_URL + "/AppUser";
	/*
	 * 更改好友备注名
	 */
	public static final String URL_UPDATE_FRIEND_REMARK_NAME_URL = BASE_URL + "/AppFriend/Name";
	/*
	 * 得到荣誉徽章总数
	 */
	public static final String URL_MY_BADGE_COUNT_AND_SCORE_URL = BASE_URL + "/AppBadge/Statistics";
	/*
	 * 获取我的荣誉徽章URL
	 */
	public static final String URL_GET_MY_HONOR_LIST_URL = BASE_URL + "/AppBadge";
	/*
	 * 上传图片
	 */
	public static final String URL_TWITTER_IMAGE_UPLOAD = BASE_URL + "/AppTwitter/Upload";
	/*
	 * 上传微博
	 */
	public static final String URL_RELEASE_TWITTER = BASE_URL + "/AppTwitter";

	/** 删除我参加的赛事 */
	public static final String URL_DELETE_USERINCOMPETITION = BASE_URL + "/AppUserInCompetition";

	/**
	 * 动态列表
	 */
	public static final String URL_DYMAIC_LSIT = BASE_URL + "/AppTwitter";
	/** 表达要搜索的人的信息 */
	public static final String URL_SEARCH_PERSON = BASE_URL + "/appUser/Search";
	/** 用户信息列表 */
	public static final String URL_USER_INFO_LIST = BASE_URL + "/appuser";
	/**
	 * 查看全部用户 GET
	 */
	public static final String URL_ALL_USER = BASE_URL + "/appUser/all";
	/**
	 * 查看俱乐部动态 GET
	 */
	public static final String URL_CLUB_DYNAMIC = BASE_URL + "/AppClub/twitter";
	/*
	 * 黑名单
	 */
	public static final String URL_BLACK_LIST = BASE_URL + "/AppBlackList";
	/**
	 * 获取评论
	 */
	public static final String URL_COMMENT = BASE_URL + "/AppComment";

	/**
	 * 查看小宝贝列表
	 */
	public static final String URL_BABY_LIST = BASE_URL + "/AppShow";

	/***
	 * 获得场馆列表
	 */
	public static final String URL_FIND_VENUE = BASE_URL + "/AppVenue";
	/**
	 * 用户签到
	 */
	public static final String URL_USER_PUNCH_CARD = BASE_URL + "/AppSignLog";
	/**
	 * 用户查询签到列表
	 */
	public static final String URL_GET_MY_PUNCH_CARD_LIST = BASE_URL + "/AppSign/MySign";
	/**
	 * 签到详情
	 */
	public static final String URL_PUNCH_CARD_DETAIL = BASE_URL + "/AppSignLog/Detial";

	/** 校区选择，签到 **/
	public static final String URL_GET_PUNCH_CARD_OPTIONS_LIST = BASE_URL + "/AppSignOption";

	/** 分类查询签到 **/
	public static final String URL_GET_PUNCH_CARD_ITEM_LIST = BASE_URL + "/AppSign";
	/** 加入签到 **/
	public static final String URL_JOIN_PUNCH_CARD = BASE_URL + "/AppSignLogStill";
	/** 退出签到 **/
	public static final String URL_QUIT_PUNCH_CARD = BASE_URL + "/AppSignLogStill";
	/** 添加签到 **/
	public static final String URL_ADD_PUNCH_CARD = BASE_URL + "/AppSign";

	/** 查看正式会员 **/
	public static final String URL_CLUB_MEMBERS_MANAGE = BASE_URL + "/AppClubMember";

	/** 查看签到用户 **/
	public static final String URL_GET_PUNCH_CARD_USER_LIST = BASE_URL + "/AppSignLogStill";

	/** 查询坚持 **/
	public static final String URL_GET_PERSEVERANCE_RANKLIST = BASE_URL + "/AppSign/will";
	/** 查询我的好友 **/
	public static final String URL_GET_MY_FRIENDS = BASE_URL + "/AppFriend";

	/** 查询我的赛事 **/
	public static final String URL_GET_MY_MATCH = BASE_URL + "/AppUCnenter/MyCompetition";
	/** 查询我参见的赛事 **/
	public static final String URL_USER_JION_MATCH = BASE_URL + "/AppUserInCompetition";

	/** 查询俱乐部 **/
	public static final String URL_GET_MY_CLUB = BASE_URL + "/AppUCnenter/MyClub";
	/** 查询会员数量，好友，赛事，俱乐部数量 **/
	public static final String URL_GET_FREND_MATCH_CLUB_COUNTS_URL = BASE_URL + "/AppUCnenter/CenterCount";
	/**
	 * 我的勋章
	 **/
	public static final String URL_MY_BADGE_URL = BASE_URL + "/AppUCnenter/MyBadge";

	/**
	 * 查询球员信息
	 **/
	public static final String URL_PLAYER_INFO = BASE_URL + "/AppPlayerInfo";

	/** 加入俱乐部 **/
	public static final String URL_JOIN_CLUB = BASE_URL + "/AppUserInClub/join";

	/** 点赞 **/
	public static final String URL_CLICK_LIKE = BASE_URL + "/AppLike";

	/** 话题列表 **/
	public static final String URL_TOPIC_LIST = BASE_URL + "/AppTopic";

	/**
	 * 精彩瞬间
	 */

	public static final String URL_BRAVO_MOMENT = BASE_URL + "/AppBravoMoment";

	/**
	 * 附近人 GET
	 */
	public static final String URL_FIND_PERSON_LIST = BASE_URL + "/AppNearPeople";

	/**
	 * 查看是否相互不想在圈上看到 GET
	 */
	public static final String URL_QUERY_NOT_IN_CLUB_FRIEND = BASE_URL + "/AppFriendClub";

	/**
	 * 活动列表 GET
	 */
	public static final String URL_ACT_LIST = BASE_URL + "/AppEvent";
	/**
	 * 会员邀请通知详情 GET
	 */
	public static final String URL_NOTICE_CLUBER_DETAIL = BASE_URL + "/AppNotice/MemberInviationClubCrearorNotice";
	/**
	 * 在俱乐部内参加赛事 PUT
	 */
	public static final String URL_APPCLUB_IN_COMPETITION = BASE_URL + "/AppClubInCompetition";
	/**
	 * 我的活动 GET
	 */
	public static final String URL_MY_ACT_LIST = BASE_URL + "/AppEvent/MyEvents";

	/**
	 * CLUB MASTER 补选 PUT
	 */
	public static final String URL_CHANGE_MASTER = BASE_URL + "/appclub/ChangeMaster";

	/**
	 * 创建公告 POST
	 */
	public static final String URL_CREATE_NOTICE = BASE_URL + "/AppNotice";

	/**
	 * 公告列表 POST
	 */
	public static final String URL_NOTICE_LIST = BASE_URL + "/AppNotice";
	/**
	 * 用户认证信息 GET
	 */
	public static final String URL_GET_PERSON_AUTH_INFO = BASE_URL + "/AppIdentityInfo";

	/**
	 * 修改认证手机号 POST
	 */
	public static final String URL_POST_CHANGE_PERSON_AUTH_INFO = BASE_URL + "/AppIdentityInfo/phonenumber";
	/**
	 * 上传审核图片和身份证号 POST
	 */
	public static final String URL_POST_PERSON_AUTH_INFO = BASE_URL + "/AppIdentityInfo";

	/**
	 * 请求申请加入俱乐部详情 GET
	 */
	public static final String URL_REQUEST_JOIN_CLUB_DETAIL = BASE_URL + "/AppNotice/ClubApply";
	/**
	 * 请求邀请加入俱乐部详情 GET
	 */
	public static final String URL_CLUB_INVITE_DETAIL = BASE_URL + "/AppNotice/ClubInviation";

	/**
	 * 审批控制中心待处理的公告 GET
	 */
	public static final String NOTICE_DEALED = BASE_URL + "/AppNotice/DisAvailable";
	/**
	 * 请求添加好友详情 POST
	 */
	public static final String URL_ADD_FRIEND_DETAIL = BASE_URL + "/AppNotice/FriendAsk";

	/**
	 * 死忠团队俱乐部详情 GET
	 */
	public static final String URL_CLUB_PK_DETAIL = BASE_URL + "/AppNotice/ClubInviation";

	/**
	 * 查看对战详情 GET
	 */
	public static final String URL_FIGHT_DETAIL = BASE_URL + "/AppNotice/WarBook";

	/**
	 * 通知详情 GET
	 */
	public static final String URL_NOTICE_DETAIL = BASE_URL + "/AppNotice/Detial";

	/**
	 * 教练列表 GET
	 */
	public static final String URL_FIND_COACH_LIST = BASE_URL + "/appCoach";
	/**
	 * 教练详情 GET
	 */
	public static final String URL_COACH_DETAIL = BASE_URL + "/AppCoach/Detial";

	/**
	 * 俱乐部管理中的管理模块 GET
	 */
	public static final String URL_CLUB_MANAGER = BASE_URL + "/AppClubManager";

	/**
	 * 同意申请加入 PUT
	 */
	public static final String URL_AGREE_JOIN_CLUB = BASE_URL + "/AppUserInClub/Agree";

	/**
	 * 加入俱乐部 PUT
	 */
	public static final String URL_USER_IN_CLUB = BASE_URL + "/AppUserInClub";

	/**
	 * 商场图片列表 GET
	 */
	public static final String URL_COMPANY_LIST = BASE_URL + "/AppCompany";
	/**
	 * 管理者同意时参加 PUT
	 */
	public static final String URL_MANAGER_AGREE_JOIN = BASE_URL + "/AppChallenge/ManagerInCompetition";
	/**
	 * 通過用户定位拿到附近的场馆信息
	 */
	public static final String URL_SEARCH_VENUE = BASE_URL + "/AppStadiumSearch";

	/**
	 * 通過用户定位拿到附近的赛事信息
	 */
	public static final String URL_FIND_NEAR_MATCH = BASE_URL + "/AppSearchCompetition";

	/**
	 * 通過用户定位拿到附近的俱乐部信息
	 */
	public static final String URL_FIND_CLUB_LIST = BASE_URL + "/AppSearchClub";

	/**
	 * 检索赛事
	 */
	public static final String URL_FIND_MATCH = BASE_URL + "/AppCompetition";

	/**
	 * 引用第三方发送请求
	 **/
	public static final String URL_PLATFORM_LOGIN = BASE_URL + "/AppUser/Open";

	/**
	 * 注册第三方发送请求
	 **/
	public static final String URL_PLATFORM_REGISTER = BASE_URL + "/AppRegistration/Open";

	/**
	 * 用户登录
	 **/
	public static final String URL_PHONE_LOGIN = BASE_URL + "/AppUser/Mobile";

	/**
	 * 注册
	 **/
	public static final String URL_PHONE_REGISTER = BASE_URL + "/AppRegistration/Mobile";

}
