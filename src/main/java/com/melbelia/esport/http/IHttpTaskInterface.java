package com.melbelia.esport.http;

import com.melbelia.esport.common.PageConstant;
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.entity.Coach;
import com.minolia.devframework.http.interview.BaseInterView;

import java.io.File;
import java.util.HashMap;

/**
 *
 * @Description 网络请求接口
 *
 */
public interface IHttpTaskInterface {

    /**
     * 发送好友请求
     * @param requestId
     * @param responseId
     * @param Status
     * @param interView
     *
     * 返回：code
     */
    void applyAddFriendRequest(String requestId, String responseId, String Status, BaseInterView interView);
    /**
     * 发送好友请求
     * @param requestId
     * @param responseId
     * @param Status
     * @param Remark
     * @param interView
     *
     * 返回：code
     */
    void addFriend(String requestId, String responseId, String Status, String Remark, BaseInterView interView);
    /**
     * 获得好友请求详情
     * @param noticeId
     * @param interView
     */
    void getAddFriendDetail(String noticeId, BaseInterView interView);
    /**
     * 同意或拒绝好友请求
     * @param requestId
     * @param responseId
     * @param Status(0:未处理，1:同意，2:拒绝)
     * @param interView
     */
    void sendAddFriendRequest(String requestId, String responseId, String Status, BaseInterView interView);
    /**
     * 同意或拒绝系统通知
     * @param noticeId
     * @param interView
     */
    void noticeDeal(String noticeId, BaseInterView interView);
    /**
     * 获得通知列表
     * @param userId
     * @param interView
     */
    void getNoticeList(String userId, BaseInterView interView);
    /**
     * 获取系统通知详情
     * @param noticeId
     * @param type ：0 系统通知，1坎级邀请消息
     * @param interView
     */
    void systemNoticeDetail(String noticeId, int type, BaseInterView interView);
    /**
     * 获取统计数和用户信息
     * @param userId
     * @param interView
     */
    void getMyCenterCounts(String userId, BaseInterView interView);
    /**
     * 获取好友关系
     * @param userId
     * @param friendId
     * @param interView
     */
    void isFriendsBetweenUsers(String userId, String friendId, BaseInterView interView);
    /**
     * 获取俱乐部动态
     * @param clubId
     * @param page
     * @param interView
     */
    void getClubDynamic(String clubId, String page, BaseInterView interView);
    /**
     * 获取我参加的赛事列表
     * @param userId
     * @param page
     * @param interView
     */
    void getMyEventsList(String userId, String page, BaseInterView interView);
    /**
     * 获取体育项目
     * @param userId
     * @param interView
     */
    void getSportType(String userId, BaseInterView interView);
    /**
     * 获取仅三点动态列表
     *
     * @param page
     * @param interView
     */
    void getDymaicList(String ownerId,String userId, String page, BaseInterView interView);
    /**
     * 获取好友动态列表
     *
     * @param page
     * @param interView
     */
    void getFriendDymaicList(String ownerId, String page, String userid, BaseInterView interView);
    /**
     * 查找好友动态列表
     *
     * @param page
     * @param interView
     */
    void getFindPersonList(String userId, String name, String number, String age, String Classify, String page, String order, BaseInterView interView);
    /**
     * 查询好友是否在某个俱乐部
     *
     * @param ClubId
     * @param Key
     * @param interView
     */
    void queryFriendNotInClub(String ClubId, String Key, BaseInterView interView);
    /**
     * 根据id获取用户信息
     *
     * @param userId
     * @param interView
     */
    void getUserInfoById(String userId, BaseInterView interView);
    /**
     * 发布动态
     *
     * @param UserId
     * @param Content
     * @param interView
     */
    void releaseDymaic(String UserId, String Content, String VisibleRole, BaseInterView interView);
    /**
     * 获取用户奖章和积分
     *
     * @param UserId
     * @param interView
     */
    void getBadgeAndScore(String UserId, BaseInterView interView);
    /**
     * 获取奖章
     *
     * @param userId
     * @param interView
     */
    void getBadgeList(String userId, BaseInterView interView);
    /**
     * 获取用户荣誉
     *
     * @param userId
     * @param interView
     */
    void getUserHonorList(String userId, BaseInterView interView);
    /**
     * 发送消息给俱乐部
     *
     * @param UserId
     * @param interView
     */
    void sendMsgToClub(String Text, String Images, String UserId, String ClubId, String SourceDocument, String DocumentId, String SourceText, String SourceImages, BaseInterView interView);
    /**
     * 根据用户ID获取俱乐部
     *
     * @param UserId
     * @param Page
     * @param Name
     */
    void getUserClubList(String UserId, String Page, String Name, BaseInterView interView);
    /**
     * 根据俱乐部获取比赛列表
     *
     * @param ClubId
     * @param Page
     * @param interView
     */
    void getClubMatchList(String ClubId, String Page, BaseInterView interView);
    /**
     * 获取俱乐部比赛排行榜
     *
     * @param interView
     */
    void getClubMatchRankingList(BaseInterView interView);
    /**
     * 获取俱乐部积分排行榜
     *
     * @param interView
     */
    void getClubScoreRankingList(BaseInterView interView);
    /**
     * 坚定打卡
     *
     * @param userId
     * @param Page
     * @param interView
     */
    void getPerseveranceRankList(String userId, String Page, BaseInterView interView);
    /**
     * 附近比赛列表【赛事预约】
     *
     * @param userID
     * @param dateSelect
     * @param sportsType
     * @param distance
     * @param longitude
     * @param latitude
     * @param selectTag
     * @param interView
     */
    void getFindNearMatchList(String userID, String dateSelect, String sportsType, String distance, String longitude, String latitude, String selectTag, BaseInterView interView);
    /**
     * 查找好友
     *
     * @param userId
     * @param name
     * @param interView
     */
    void getFriendDetail(String userId, String name, BaseInterView interView);
    /**
     * 地图查找俱乐部
     *
     * @param longitude
     * @param latitude
     * @param interView
     */
    void getFindClubList(String selectTag, String longitude, String latitude, String sportTypeId, String distance, BaseInterView interView);
    /**
     * 点赞
     *
     * @param ItemId
     * @param interView
     */
    void clickLike(String ItemId, BaseInterView interView);
    /**
     * 评论
     *
     * @param itemId
     * @param Content
     * @param ParentId
     * @param ReplyToUserId
     * @param UserId
     */
    void comment(String itemId, String Content, String ParentId, String ReplyToUserId, String UserId, BaseInterView interView);
    /**
     * 获取评论列表
     *
     * @param dynamicId
     * @param page
     * @param type(0：三点动态，1：好友动态）
     */
    void getCommentList(String dynamicId, String page, String type, BaseInterView interView);
    /**
     * 检查更新
     *
     * @param interView
     */
    void checkUpdate(BaseInterView interView);
    /**
     * 加入俱乐部
     *
     * @param  ClubId
     * @param  UserId
     * @param  interView
     */
    void joinClub(String ClubId, String UserId, BaseInterView interView);
    /**
     * 退出俱乐部
     *
     * @param  ClubId
     * @param  UserId
     * @param  interView
     */
    void quitClub(String ClubId, String UserId, BaseInterView interView);
    /**
     * 是否同意加入俱乐部
     *
     * @param  AuditorId
     * @param  msageId
     * @param  interView
     */
    void agreeJoinClub(String msageId, String AuditorId, BaseInterView interView);
    /**
     * @param  UserId
     * @param  interView
     */
    void clubInCompetitionModel(String UserId, String ClubId, String CompetitionId, String Model, BaseInterView interView);

    /**
     * 删除俱乐部成员
     *
     * @param UserId
     * @param ClubId
     * @param OperationUserId
     * @param interView
     */
    void deleteClubMember(String UserId, String ClubId, String OperationUserId, BaseInterView interView);
    /**
     * 删除俱乐部
     *
     * @param ClubId
     * @param OperationUserId
     * @param interView
     */
    void deleteClub(String ClubId, String OperationUserId, BaseInterView interView);
    /**
     * 编辑俱乐部信息
     *
     * @param club
     * @param interView
     */
    void editClubInfo(Club club, BaseInterView interView);
    /**
     * 获取俱乐部成员
     *
     * @param Page
     * @param interView
     */
    void getClubmember(String Page, String ClubId, BaseInterView interView);
    /**
     * 添加俱乐部管理员
     *
     * @param interView
     */
    void addClubManager(String UserId, String ClubId, String OperationUserId, BaseInterView interView);
    /**
     * 删除俱乐部管理员
     *
     * @param interView
     */
    void deleteClubManager(String UserId, String ClubId, String OperationUserId, BaseInterView interView);
    /**
     * 加入赛事
     *
     * @param interView
     */
    void userInCompetition(String CompetitionId, String AuditorId, String Remark, BaseInterView interView);
    /**
     * 取消选择加入赛事
     *
     * @param interView
     */
    void DeleteUserInCompetition(String CompetitionId, String AuditorId, BaseInterView interView);
    /**
     * 我的关注赛事列表
     *
     * @param userId
     * @param page
     * @param interView
     */
    void getMyMatchAttentions(String userId, String ClubId, String page, String Classify, BaseInterView interView);
    /**
     * 我的关注人员列表
     *
     * @param userId
     * @param page
     * @param interView
     */
    void getMyPersonAttentions(String userId, String ClubId, String page, String Classify, BaseInterView interView);
    /**
     * 添加关注
     *
     * @param userId
     * @param followedId
     * @param Classify 1（个人） 2（赛事）
     * @param interView
     */
    void addMyAttentionItems(String userId, String followedId, String Classify, BaseInterView interView);

    /**
     * 取消关注
     *
     * @param userId
     * @param followedId
     * @param interView
     */
    void cancelMyAttentionItems(String userId, String followedId, BaseInterView interView);
    /**
     * 获取用户好友列表
     *
     * @param userId
     * @param ClubId
     * @param interView
     *
     */
    void getUserFriendsList(String userId, String ClubId, String MinId, String KeyWord, String Model, BaseInterView interView);
    /**
     * 编辑用户信息
     *
     * @param userId
     * @param user
     * @param interView
     *
     */
    void updateUserInfo(String userId, HashMap<String, String> user, BaseInterView interView);
    /**
     * 编辑比赛信息的用户信息
     *
     * @param userId
     * @param user
     * @param interView
     *
     */
    void updateUserPlayerInfo(String userId, HashMap<String, String> user, BaseInterView interView);
    /**
     * 根据id获取用户比赛信息
     *
     * @param userId
     * @param interView
     *
     */
    void getUserPlayerInfoById(String userId, BaseInterView interView);
    /**
     * 更新好友备注
     *
     * @param userId
     * @param Remark
     * @param interView
     *
     */
    void updateFriendRemakName(String userId, String friendId, String Remark, BaseInterView interView);
    /**
     * 添加黑名单
     *
     * @param userId
     * @param blackId
     * @param interView
     *
     */
    void addPersonToBlackList(String userId, String blackId, BaseInterView interView);
    /**
     * 删除用户从黑名单
     *
     * @param userId
     * @param blackId
     * @param interView
     *
     */
    void removePersonFromBlackList(String userId, String blackId, BaseInterView interView);
    /**
     * 获取黑名单列表
     *
     * @param ownerId
     * @param userId
     * @param page
     * @param interView
     *
     */
    void getBlackList(String ownerId, String userId, String page, BaseInterView interView);
    /**
     * 获取指定用户比赛排行榜
     *
     * @param interView
     *
     */
    void getUserMatchRankingList(BaseInterView interView);
    /**
     * 获取指定用户积分排行榜
     *
     * @param interView
     *
     */
    void getUserScoreRankingList(BaseInterView interView);
    /**
     * 搜索比赛
     *
     * @param competitionName
     * @param interView
     *
     */
    void searchMatch(String competitionName, String userId, BaseInterView interView);
    /**
     * 搜索用户
     *
     * @param name
     * @param nickname
     * @param Mobile
     * @param interView
     *
     */
    void searchPerson(String name, String nickname, String Mobile, BaseInterView interView);
    /**
     * 提交宝贝秀
     *
     * @param Text
     * @param Images
     *
     */
    void addBabyShow(String Text, String Images, String Position, BaseInterView interView);
    /**
     * 获取宝贝秀列表
     *
     */
    void getBabyList(String userId, String Page, BaseInterView interView);
    /**
     * 提交场地
     *
     * @param Position
     * @param VenueName
     *
     */
    void addVenue(String VenueName, String Position, String CompetitionId, BaseInterView interView);
    /**
     * 关注赛事
     *
     * @param competitionId
     * @param userId
     *
     */
    void addWatcher(String competitionId, String userId, BaseInterView interView);
    /**
     * 普通用户参加赛事
     *
     * @param NormalCupId
     * @param UserId
     *
     */
    void normalJoinPk(String NormalCupId, String UserId, String clubId, BaseInterView interView);
    /**
     * 普通用户同意参加赛事
     * @param MessageId
     * @param UserId
     * @param interView
     */
    void agreeNormalJoinPk(String MessageId, String UserId, String clubId, String CompetitionId, BaseInterView interView);
    /**
     * 俱乐部参加赛事
     *
     * @param ClubId
     *
     */
    void joinClubPk(String ClubId, BaseInterView interView);
    /**
     * 俱乐部pk
     *
     * @param challengeClubId
     * @param challengedClubId
     * @param remarkMessage
     *
     */
    void ClubChallengClub(String challengeClubId, String challengedClubId, String competitionId, String remarkMessage, BaseInterView interView);
    /**
     * 接受俱乐部挑战
     *
     * @param noticeId
     * @param interView
     */
    void AcceptClubChallenge(String noticeId, BaseInterView interView);
    /**
     * 处理俱乐部挑战
     *
     * @param noticeId
     * @param will
     * @param interView
     */
    void clubChallengeDeal(String noticeId, boolean will, BaseInterView interView);
    /**
     * 提交比分
     *
     * @param CompetitionId
     * @param FighterAScore
     * @param interView
     *
     */
    void uploadMatchBravo(String CompetitionId, String FighterAScore, BaseInterView interView);
    /**
     * 添加打卡活动
     *
     * @param interView
     */
    void addPunchCard(String SignTitle, String SignType, String SportType, String Address, String Remark, String Tag, BaseInterView interView);
    /**
     * 获取打卡活动的打卡项和热点
     *
     * @param type(0打卡项,1热点)
     * @param interView
     */
    void getPunchItemOrHotList(String userId, String SignId, String SignType, String type, BaseInterView interView);
    /**
     * 获取地址位置列表
     *
     * @param interView
     */
    void getPunchCardOptionsList(BaseInterView interView);
    /**
     * 申请教练
     *
     * @param interView
     */
    void applyCoach(Coach coach, BaseInterView interView);
    /**
     * 获取教练列表
     *
     * @param sportsType
     * @param longitude
     * @param latitude
     * @param interView
     */
    void findCoachList(String userId, String sportsType, String longitude, String latitude, BaseInterView interView);
    /**
     * 服务商申请入驻
     *
     * @param interView
     */
    void platformRegister(String sportsType, String longitude, String latitude, String address, BaseInterView interView);
    /**
     * 获取场地预订
     *
     * @param interView
     */
    void getSpaceBookDetail(String UserId, String VenueArticleId, BaseInterView interView);
    /**
     * 获取我发布的打卡活动
     *
     * @param interView
     */
    void getMinePunchCardList(BaseInterView interView);
    /**
     * 获取教练详情
     *
     * @param interView
     */
    void getCoachDetail(String coachId, BaseInterView interView);
    /**
     * 安卓提交百度地址和经纬度
     *
     * @param interView
     */
    void getCityList(String Longitude, String Latitude, String VenueType, String KeyWord, BaseInterView interView);
    /**
     * 获取制定活动的所有用户列表
     *
     * @param interView
     */
    void joinPunchCardUserList(String PunchCardId, BaseInterView interView);
    /**
     * 获取系统公告详情
     *
     * @param interView
     */
    void getNoticeDetail(String noticeId, BaseInterView interView);
    /**
     * 获取平台列表
     *
     * @param Longitude
     * @param interView
     */
    void getCompanyList(String Longitude, String Classify, BaseInterView interView);
    /**
     * 获取话题列表
     *
     * @param Prefix
     * @param UserId
     * @param Key
     * @param interView
     */
    void getTopicList(String Prefix, String UserId, String Key, String Page, BaseInterView interView);
    /**
     * 获取打卡活动详情
     *
     * @param punchCardId
     * @param interView
     */
    void punchCardDetail(String punchCardId, BaseInterView interView);
    /**
     * 创建赛事
     *
     * @param BriefIntroduction
     * @param CompetitionName
     * @param CompetitionPeople
     * @param CompetitionType
     * @param CooperativeUnit
     * @param CourtInfoId
     * @param Flag1
     * @param Flag2
     * @param IsHide
     * @param IsNeedFormFill
     * @param IsNeedRefereeFees
     * @param IsNeedSignIn
     * @param IsNeedSuperviseFees
     * @param StartTime
     * @param UserId
     * @param interView
     */
    void createMatch(String BriefIntroduction, String CompetitionName, String CompetitionPeople, String CompetitionType, String CooperativeUnit, String CourtInfoId, String Flag1, String Flag2, String IsHide, String IsNeedFormFill, String IsNeedRefereeFees, String IsNeedSignIn, String IsNeedSuperviseFees, String StartTime, String UserId, String Scope,String CompetitionEquipment,String GroupName,BaseInterView interView);
    /**
     * 加入打卡活动
     *
     * @param punchCardId
     * @param interView
     */
    void joinPunchCard(String punchCardId, BaseInterView interView);
    /**
     * 退出打卡活动
     *
     * @param punchCardId
     * @param interView
     */
    void quitPunchCard(String punchCardId, BaseInterView interView);
    /**
     * 打卡
     *
     * @param interView
     */
    void userPunchCard(String userId, String punchCardId, String longitude, String latitude, String address, BaseInterView interView);
    /**
     * 获取赛事详情
     *
     * @param MatchId(比赛不需要)
     * @param ClubId
     * @param UserId
     * @param Page
     * @param Classify(0,赛事1，比赛)
     * @param interView
     */
    void getMatchDetail(String MatchId, String ClubId, String UserId, String Page, String Classify, String Key, BaseInterView interView);
    /**
     * 获取上下比赛
     * @param interView
     * @param CompetitionId
     */
    void getFightDetail(String CompetitionId, BaseInterView interView);
    /**
     * 获取天气
     *
     * @param interView
     * @param Location
     */
    void getWeather(String Location, BaseInterView interView);
    /**
     * 达人游记
     * @param userId
     * @param interView
     */
    void sendWill(String cityId, String userId, BaseInterView interView);
    /**
     * 达人游记列表
     * @param userId
     * @param interView
     */
    void getWillList(String cityId, String userId, String Page, BaseInterView interView);
    /**
     * 场馆列表
     * @param userId
     * @param interView
     */
    void getVenueList(String userId, String Key, String cityId, BaseInterView interView);
    /**
     * 活动列表
     * @param videName
     * @param Tage
     * @param interView
     */
    void getActivityList(String videName, String Tage, BaseInterView interView);
    /**
     * 场馆预定
     * @param interView
     */
    void spacePlaceOrder(String VenueArticleId, String userId, BaseInterView interView);
    /**
     * 发送反馈
     * @param interView
     */
    void sendUserFeedback(String UserId, String Content, BaseInterView interView);
    /**
     * 获取俱乐部详情
     *
     * @param clubId
     * @param interView
     */
    void getClubDetailInfo(String clubId, String userId, String chatGroupId, BaseInterView interView);
    /**
     * 修改俱乐部信息
     *
     * @param club
     * @param interView
     */
    void changeClubInfo(Club club, BaseInterView interView);
    /**
     * 创建俱乐部
     *
     * @param club
     * @param interView
     */
    void createMyClub(Club club, BaseInterView interView);
    /**
     * 申请加入俱乐部
     *
     * @param ClubId
     * @param UserId
     * @param Remark
     * @param interView
     */
    void addInClub(String ClubId, String UserId, String Remark, BaseInterView interView);
    /**
     * 转让俱乐部
     *
     * @param ClubId
     * @param UserId
     * @param interView
     */
    void changeClubMaster(String ClubId, String UserId, BaseInterView interView);
    /**
     * 加入俱乐部申请详情
     *
     * @param noticeId
     * @param interView
     */
    void requestJoinClubDetail(String noticeId, BaseInterView interView);
    /**
     * 获取俱乐部列表
     */
    void getClubList(String userId, String longitude, String latitude, String sportTypeId, String page, BaseInterView interView);
    /**
     * 我的页面-个人认证/获取
     */
    void getPersonAuthInfo(String userId, BaseInterView interView);
    /**
     * 我的页面-个人认证/提交
     */
    void postPersonAuthInfo(String UserId, String NickName, String Contact, String Address, String Face, String Background, BaseInterView interView);

    /**
     * Every method here returns void. The result goes to the BaseInterView passed as the last
     * argument, and the model classes pass themselves there. getAllUser takes no filter or page.
     */
    void getAllUser(BaseInterView interView);

    /**
     * The phone and password are plain positional Strings. phoneLogin and phoneRegister have the
     * same signature, so calling the wrong one, or swapping the two arguments, still compiles.
     */
    void phoneLogin(String phone, String password, BaseInterView interView);
    /**
     * Uses the same argument order as phoneLogin: phone first, then password.
     */
    void phoneRegister(String phone, String password, BaseInterView interView);
    /**
     * Only the openId is sent. This path takes no phone or password.
     */
    void platformLogin(String openId, BaseInterView interView);
    /**
     * Takes just the File. uploadFile below is the variant that also takes a PageConstant.
     */
    void uploadDoc(File file, BaseInterView interView);
    /**
     * The PageConstant comes first, before the File.
     */
    void uploadFile(PageConstant pageConstant, File file, BaseInterView interView);

    /**
     * Takes a PageConstant where the other list calls take a page String, followed by userId.
     */
    void getMatchList(PageConstant pageConstant, String userId, BaseInterView interView);
    /**
     * Takes five positional Strings in the order userId, page, classify, status, keyWord. The
     * compiler cannot catch a swap between them.
     */
    void getMyMatchList(String userId, String page, String classify, String status, String keyWord, BaseInterView interView);
    /**
     * Like getMyMatchList, but with only userId and page.
     */
    void getFriendMatchList(String userId, String page, BaseInterView interView);
    /**
     * Has no page argument, unlike the other match list calls here.
     */
    void getRecommendMatch(String userId, BaseInterView interView);
    /**
     * The coordinates go in as Strings, longitude before latitude, the same order as
     * getFindClubList and findCoachList. Swapping them still compiles.
     */
    void getStadiumList(String longitude, String latitude, String sportType, String page, BaseInterView interView);
    /**
     * The search key comes before the page.
     */
    void searchVenue(String key, String page, BaseInterView interView);
    /**
     * Takes six positional Strings. SenderId comes before ReceiverId and Title before Content, so
     * a swap in either pair compiles without error.
     */
    void sendNotice(String SenderId, String ReceiverId, String Title, String Content, String Classify, String Remark, BaseInterView interView);

}
