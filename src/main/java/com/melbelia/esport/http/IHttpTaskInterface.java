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
     * @param requestUserId
     * @param responseUserId
     * @param msg
     * @param interView
     */
    void sendAddFriendRequest(String requestUserId, String responseUserId, String msg, BaseInterView interView);
    /**
     * 同意或拒绝系统通知
     * @param noticeId
     * @param interView
     */
    void noticeDeal(String noticeId, BaseInterView interView);
    /**
     * 获得通知列表
     * @param page
     * @param interView
     */
    void getNoticeList(String page, BaseInterView interView);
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
     * @param isOnwer
     * @param interView
     */
    void getMyEventsList(String userId, String isOnwer, BaseInterView interView);
    /**
     * 获取体育项目
     * @param Status
     * @param interView
     */
    void getSportType(String Status, BaseInterView interView);
    /**
     * 获取仅三点动态列表
     *
     * @param userId
     * @param interView
     */
    void getDymaicList(String isClub,String page, String userId, BaseInterView interView);
    /**
     * 获取好友动态列表
     *
     * @param page
     * @param interView
     */
    void getFriendDymaicList(String isClub, String page, String userId, BaseInterView interView);
    /**
     * 查找好友动态列表
     *
     * @param position
     * @param interView
     */
    void getFindPersonList(String page, String sex, String time, String age, String industry, String position, String favorite, BaseInterView interView);
    /**
     * 查询好友是否在某个俱乐部
     *
     * @param userId
     * @param clubId
     * @param interView
     */
    void queryFriendNotInClub(String userId, String clubId, BaseInterView interView);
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
     * @param TwitterContent
     * @param Pictures
     * @param interView
     */
    void releaseDymaic(String TwitterContent, String Pictures, String clubId, BaseInterView interView);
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
     * @param RemarkMessage
     * @param interView
     */
    void sendMsgToClub(String NoticeFrom, String NoticeType, String RemarkMessage, String ClubId, String CompetitionId, String ChallengeId, String Exclud, String allMember, BaseInterView interView);
    /**
     * 根据用户ID获取俱乐部
     *
     * @param userId
     * @param MyClub
     * @param page
     */
    void getUserClubList(String userId, String MyClub, String page, BaseInterView interView);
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
     * @param Page
     * @param Row
     * @param interView
     */
    void getPerseveranceRankList(String Page, String Row, BaseInterView interView);
    /**
     * 附近比赛列表【赛事预约】
     *
     * @param competitionType
     * @param sportType
     * @param Position
     * @param userId
     * @param Icreate
     * @param iJoin
     * @param page
     * @param interView
     */
    void getFindNearMatchList(String competitionType, String sportType, String Position, String userId, String Icreate, String iJoin, String page, BaseInterView interView);
    /**
     * 查找好友
     *
     * @param userId
     * @param friendId
     * @param interView
     */
    void getFriendDetail(String userId, String friendId, BaseInterView interView);
    /**
     * 地图查找俱乐部
     *
     * @param position
     * @param clubName
     * @param interView
     */
    void getFindClubList(String page, String position, String clubName, String area, String clubSportType, BaseInterView interView);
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
     * @param commentContent
     * @param commentType
     * @param upCommentId
     * @param image
     */
    void comment(String itemId, String commentContent, String commentType, String upCommentId, String image, BaseInterView interView);
    /**
     * 获取评论列表
     *
     * @param commentType
     * @param itemId
     * @param page
     */
    void getCommentList(String commentType, String itemId, String page, BaseInterView interView);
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
     * @param  clubId
     * @param  interView
     */
    void clubInCompetitionModel(String clubId, String competitionId, String userId, String noticeId, BaseInterView interView);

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
     * @param clubId
     * @param interView
     */
    void getClubmember(String clubId, String page, BaseInterView interView);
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
    void userInCompetition(String userId, String competitionId, String RepresentClubId, BaseInterView interView);
    /**
     * 取消选择加入赛事
     *
     * @param interView
     */
    void DeleteUserInCompetition(String competitionId, String userId, BaseInterView interView);
    /**
     * 我的关注赛事列表
     *
     * @param type
     * @param page
     * @param interView
     */
    void getMyMatchAttentions(String type, String userId, String page, String rows, BaseInterView interView);
    /**
     * 我的关注人员列表
     *
     * @param type
     * @param page
     * @param interView
     */
    void getMyPersonAttentions(String type, String userId, String page, String rows, BaseInterView interView);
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
     * @param rows
     * @param interView
     *
     */
    void getUserFriendsList(String userId, String rows, String page, String status, String remarkName, BaseInterView interView);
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
     * @param userId
     * @param Page
     * @param Row
     * @param interView
     *
     */
    void getBlackList(String userId, String Page, String Row, BaseInterView interView);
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
     * @param name
     * @param interView
     *
     */
    void searchMatch(String name, String page, BaseInterView interView);
    /**
     * 搜索用户
     *
     * @param page
     * @param name
     * @param phone
     * @param interView
     *
     */
    void searchPerson(String page, String name, String phone, BaseInterView interView);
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
    void getBabyList(String position, String page, BaseInterView interView);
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
     * @param userId
     * @param competitionId
     *
     */
    void addWatcher(String userId, String competitionId, BaseInterView interView);
    /**
     * 普通用户参加赛事
     *
     * @param clubId
     * @param userId
     *
     */
    void normalJoinPk(String clubId, String userId, String matchId, BaseInterView interView);
    /**
     * 普通用户同意参加赛事
     * @param clubId
     * @param userId
     * @param interView
     */
    void agreeNormalJoinPk(String clubId, String userId, String matchId, String noticeId, BaseInterView interView);
    /**
     * 俱乐部参加赛事
     *
     * @param noticeId
     *
     */
    void joinClubPk(String noticeId, BaseInterView interView);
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
     * @param matchId
     * @param url
     * @param interView
     *
     */
    void uploadMatchBravo(String matchId, String url, BaseInterView interView);
    /**
     * 添加打卡活动
     *
     * @param interView
     */
    void addPunchCard(String SignTitle, String SignType, String SportType, String Address, String Remark, String Tag, BaseInterView interView);
    /**
     * 获取打卡活动的打卡项和热点
     *
     * @param Page
     * @param interView
     */
    void getPunchItemOrHotList(String UserId, String SportType, String SignTitle, String Page, BaseInterView interView);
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
     * @param type
     * @param sex
     * @param sportType
     * @param interView
     */
    void findCoachList(String position, String type, String sex, String sportType, BaseInterView interView);
    /**
     * 服务商申请入驻
     *
     * @param interView
     */
    void platformRegister(String openId, String name, String userFrom, String iconUrl, BaseInterView interView);
    /**
     * 获取场地预订
     *
     * @param interView
     */
    void getSpaceBookDetail(String stadiumId, String date, BaseInterView interView);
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
    void getCityList(String Province, String City, String CityId, String Group, BaseInterView interView);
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
     * @param area
     * @param interView
     */
    void getCompanyList(String area, String name, BaseInterView interView);
    /**
     * 获取话题列表
     *
     * @param position
     * @param page
     * @param status
     * @param interView
     */
    void getTopicList(String position, String page, String status, String isMingren, BaseInterView interView);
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
     * @param competitionType
     * @param CompetitionName
     * @param CreatorUserId
     * @param MatchTime
     * @param Mode
     * @param Venue
     * @param Position
     * @param MaxNumber
     * @param Description
     * @param EvaluationMethodId
     * @param hostUserId
     * @param coUserId
     * @param Sponsor
     * @param docUrl
     * @param MatchEndTime
     * @param interView
     */
    void createMatch(String competitionType, String CompetitionName, String CreatorUserId, String MatchTime, String Mode, String Venue, String Position, String MaxNumber, String Description, String EvaluationMethodId, String hostUserId, String coUserId, String Sponsor, String docUrl, String MatchEndTime, String userIdList,String ClubId,String inviteClubId,BaseInterView interView);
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
    void userPunchCard(String SignId, String SignContent, String SignImage, String Remark, String Images, BaseInterView interView);
    /**
     * 获取赛事详情
     *
     * @param competitionId
     * @param watcherNumber
     * @param bravoMommentNumber
     * @param playerNumber
     * @param clubNumber
     * @param interView
     */
    void getMatchDetail(String competitionId, String watcherNumber, String bravoMommentNumber, String playerNumber, String clubNumber, String userId, BaseInterView interView);
    /**
     * 获取上下比赛
     * @param interView
     * @param noticeId
     */
    void getFightDetail(String noticeId, BaseInterView interView);
    /**
     * 获取天气
     *
     * @param interView
     * @param cityCode
     */
    void getWeather(String cityCode, BaseInterView interView);
    /**
     * 达人游记
     * @param will
     * @param interView
     */
    void sendWill(String noticeId, String will, BaseInterView interView);
    /**
     * 达人游记列表
     * @param clubId
     * @param interView
     */
    void getWillList(String matchId, String clubId, String will, BaseInterView interView);
    /**
     * 场馆列表
     * @param page
     * @param interView
     */
    void getVenueList(String page, String position, String competitionId, BaseInterView interView);
    /**
     * 活动列表
     * @param position
     * @param page
     * @param interView
     */
    void getActivityList(String position, String page, BaseInterView interView);
    /**
     * 场馆预定
     * @param interView
     */
    void spacePlaceOrder(String Status, String orderItems, BaseInterView interView);
    /**
     * 发送反馈
     * @param interView
     */
    void sendUserFeedback(String feedbackContent, String feedbackContact, BaseInterView interView);
    /**
     * 获取俱乐部详情
     *
     * @param ClubId
     * @param interView
     */
    void getClubDetailInfo(String ClubId, String Position, String myId, BaseInterView interView);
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
    void getClubList(String clubName, String creatorId, String timeRange, String clubId, String page, BaseInterView interView);
    /**
     * 我的页面-个人认证/获取
     */
    void getPersonAuthInfo(String userId, BaseInterView interView);
    /**
     * 我的页面-个人认证/提交
     */
    void postPersonAuthInfo(String UserId, String PhoneNumber, String IdentityNumber, String IdentityPicture1, String IdentityPicture2, String IdentityName, BaseInterView interView);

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
     * Takes a PageConstant, then the page String that the other list calls take.
     */
    void getMatchList(PageConstant from, String page, BaseInterView interView);
    /**
     * Takes five positional Strings in the order Position, userId, Icreate, iJoin, page. The
     * compiler cannot catch a swap between them.
     */
    void getMyMatchList(String Position, String userId, String Icreate, String iJoin, String page, BaseInterView interView);
    /**
     * Like getMyMatchList, but with only userId and page.
     */
    void getFriendMatchList(String userId, String page, BaseInterView interView);
    /**
     * Takes only the page, unlike the other match list calls here.
     */
    void getRecommendMatch(String page, BaseInterView interView);
    /**
     * Takes sportType, distance, position and page as positional Strings. Swapping two of them
     * still compiles.
     */
    void getStadiumList(String sportType, String distance, String position, String page, BaseInterView interView);
    /**
     * The page comes before the search key.
     */
    void searchVenue(String page, String key, BaseInterView interView);
    /**
     * Takes six positional Strings. noticeFrom comes before noticeTo and NoticeType before ItemId, so
     * a swap in either pair compiles without error.
     */
    void sendNotice(String noticeFrom, String noticeTo, String NoticeType, String ItemId, String RemarkMessage, String ClubId, BaseInterView interView);

}
