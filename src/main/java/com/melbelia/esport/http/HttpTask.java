/*
 * Turns the app's backend operations into Volley requests and hands each parsed reply to the
 * caller's callback. Each public method fills a new RequestEntity (URL, optional string map of
 * body values, integer method code) and passes it to onInterView for ordinary calls, onUploadFile
 * for multipart uploads or onUploadJson for a JSON body. These queue the request with HttpManager
 * under the BaseInterView's tag, parse the reply into the named response class and call onSuccess
 * only for code 0. Some methods also read the signed-in user from AccountManager or the position
 * from LocationInfo.
 */
package com.melbelia.esport.http;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.JsonSyntaxException;
import com.melbelia.esport.app.AccountManager;
import com.melbelia.esport.common.LocationInfo;
import com.melbelia.esport.common.PageConstant;
import com.melbelia.esport.entity.Club;
import com.melbelia.esport.entity.Coach;
import com.melbelia.esport.entity.UserInfo;
import com.melbelia.esport.http.response.ActivityListResponse;
import com.melbelia.esport.http.response.AddFriendDetailResponse;
import com.melbelia.esport.http.response.AddPunchCarResponse;
import com.melbelia.esport.http.response.AttentionResponse;
import com.melbelia.esport.http.response.BabyListResponse;
import com.melbelia.esport.http.response.BadgeListResponse;
import com.melbelia.esport.http.response.CancelAttentionResponse;
import com.melbelia.esport.http.response.CityListResponse;
import com.melbelia.esport.http.response.ClubListResponse;
import com.melbelia.esport.http.response.ClubMemberListResponse;
import com.melbelia.esport.http.response.CoachDetailResponse;
import com.melbelia.esport.http.response.CoachListResponse;
import com.melbelia.esport.http.response.CommentListResponse;
import com.melbelia.esport.http.response.CommentResponse;
import com.melbelia.esport.http.response.CompanyListResponse;
import com.melbelia.esport.http.response.CreateClubResponse;
import com.melbelia.esport.http.response.CreateMatchResponse;
import com.melbelia.esport.http.response.DocResponse;
import com.melbelia.esport.http.response.DymaicListResponse;
import com.melbelia.esport.http.response.EditUserInfoResponse;
import com.melbelia.esport.http.response.FightDetailResponse;
import com.melbelia.esport.http.response.FindCoachListResponse;
import com.melbelia.esport.http.response.FindPersonResponse;
import com.melbelia.esport.http.response.FriendListResponse;
import com.melbelia.esport.http.response.FriendResponse;
import com.melbelia.esport.http.response.GetPerseveranceRankListResponse;
import com.melbelia.esport.http.response.GetPersonAuthInfoRespone;
import com.melbelia.esport.http.response.GetPunchCardOptionsListResponse;
import com.melbelia.esport.http.response.GetPunchCardUserListResponse;
import com.melbelia.esport.http.response.IsFriendResponse;
import com.melbelia.esport.http.response.JoinOrQuitPunchCardResponse;
import com.melbelia.esport.http.response.LoginResponse;
import com.melbelia.esport.http.response.MatchDetailResponse;
import com.melbelia.esport.http.response.MatchListResponse;
import com.melbelia.esport.http.response.NoticeCommonDetailResponse;
import com.melbelia.esport.http.response.NoticeDetailResponse;
import com.melbelia.esport.http.response.NoticeListResponse;
import com.melbelia.esport.http.response.NoticeResponse;
import com.melbelia.esport.http.response.PersonByIdResponse;
import com.melbelia.esport.http.response.PersonListResponse;
import com.melbelia.esport.http.response.PlayerListResponse;
import com.melbelia.esport.http.response.PunchCardDetailReponse;
import com.melbelia.esport.http.response.PunchCardListMineResponse;
import com.melbelia.esport.http.response.PunchCardOptionsResponse;
import com.melbelia.esport.http.response.RegisterResponse;
import com.melbelia.esport.http.response.SpaceBookDataResponse;
import com.melbelia.esport.http.response.SpacePlaceOrderResponse;
import com.melbelia.esport.http.response.SportTypeResponse;
import com.melbelia.esport.http.response.StadiumListResponse;
import com.melbelia.esport.http.response.TopicListResponse;
import com.melbelia.esport.http.response.UploadImageResponse;
import com.melbelia.esport.http.response.UserCenterCountsResponse;
import com.melbelia.esport.http.response.UserPlayerInfoResponse;
import com.melbelia.esport.http.response.VenueListResponse;
import com.melbelia.esport.http.response.VersionResponse;
import com.melbelia.esport.http.response.WeatherResponse;
import com.minolia.devframework.http.HttpManager;
import com.minolia.devframework.http.JsonPaser;
import com.minolia.devframework.http.RequestEntity;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.http.interview.BaseResponse;
import com.minolia.devframework.http.request.HttpRequest;
import com.minolia.devframework.http.request.MultipartRequest;
import com.minolia.devframework.utils.LogUtil;
import com.minolia.devframework.utils.ParamsUtil;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpTask implements IHttpTaskInterface {

    /**
     * The one shared instance. It stays null until the first getInstance call creates it.
     */
    private static HttpTask mInstantce;

    /**
     * Private, so an instance can only be obtained through getInstance.
     */
    private HttpTask() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call. The
     * class holds no other fields, so one instance serves every caller.
     */
    public static HttpTask getInstance() {
        if (mInstantce == null) {
            mInstantce = new HttpTask();
        }
        return mInstantce;
    }

    /**
     * 初始化网络请求
     * @param clz
     * @param entity
     * @param interView
     */
    private void onInterView(final Class clz, RequestEntity entity, final BaseInterView interView) {

        // 输入请求地址
        LogUtil.log(entity.url.toString());
        // 输入请求参数
        if (entity.params != null) {
            // Logs only the key set, not the values. For phoneLogin this prints something like
            // "requestMap:[Mobile, UserPassword]", with the key order set by the HashMap.
            LogUtil.log("requestMap:" + entity.params.keySet());
        }
        // 添加请求进请求队列
        HttpRequest httpRequest = new HttpRequest(entity, new Response.Listener<String>() {
            // Runs when the HTTP exchange itself succeeded. The reply can still end in onFail,
            // depending on what the parsed body says.
            @Override
            public void onResponse(String result) {  //解析网络请求返回的数据

                try {
                    // Logs the raw reply text followed by the target class, so a failed parse can
                    // be matched to the class it was meant for.
                    LogUtil.log(result+" "+clz);
                    // JsonPaser maps the text onto clz. The cast needs clz to be BaseResponse or a
                    // subclass of it. Each public method below passes such a class.
                    BaseResponse response = (BaseResponse) JsonPaser.paser(result, clz);
                    // A null parse is reported as code -1 with the "data parsing failed" message,
                    // and the method returns before the code check.
                    if (response == null) {
                        interView.getHttpCallBack().onFail(interView.getTag(), -1, "数据解析失败");
                        return;
                    }
                    // Code 0 is the only success value. For example, a parsed code 0 calls
                    // onSuccess with the whole response object. A parsed code 1001 calls onFail
                    // with 1001 and the server's own message, passed on unchanged.
                    if (response.getCode() == 0) {
                        interView.getHttpCallBack().onSuccess(interView.getTag(), response);
                    } else {
                        interView.getHttpCallBack().onFail(interView.getTag(), response.getCode(), response.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    // Malformed JSON ends here. It gets the same code -1 and the same message as a
                    // null parse, so the callback sees both cases alike.
                    LogUtil.e("NET_LOG", "数据解析失败:" + entity.url);
                    interView.getHttpCallBack().onFail(interView.getTag(), -1, "数据解析失败");
                }
            }
        }, new Response.ErrorListener() {
            // Volley sends transport failures here, such as timeouts, no connection or an HTTP
            // error status. Each of them becomes code -1 with the "server exception" message.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                interView.getHttpCallBack().onFail(interView.getTag(), -1, "服务器发生异常");
                // Either the error or its message may be null, so both are checked before the text
                // is logged. The callback has already been told by this point.
                if (volleyError != null && volleyError.getMessage() != null) {
                    LogUtil.log(volleyError.getMessage());
                }
            }
        });

        // Queues the request with HttpManager under the caller's tag. The same tag comes back as
        // the first argument of onSuccess or onFail, so one callback can tell several requests
        // apart.
        HttpManager.addRequest(httpRequest, interView.getTag());
    }

    /**
     * 上传文件请求队列
     * @param c
     * @param entity
     * @param filePartName
     * @param file
     * @param interView
     */
    private void onUploadFile(final Class c, RequestEntity entity, String filePartName, File file, final BaseInterView interView) {
        // Sends the file as the multipart part named filePartName. Unlike onInterView, each use of
        // getHttpCallBack here is guarded by a null check, so a BaseInterView without a callback
        // simply gets no result.
        MultipartRequest mRequest = new MultipartRequest(entity, filePartName, file, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    BaseResponse result = (BaseResponse) JsonPaser.paser(response, c);
                    // A non-null parse with code 0 is a success. Any other parsed code is reported
                    // as -1 with the server's message. Unlike onInterView, the server's numeric
                    // code is not passed on.
                    if (result != null) {
                        int code = result.getCode();
                        String codeMsg = result.getMsg();
                        if (code == 0 && interView.getHttpCallBack() != null) {
                            interView.getHttpCallBack().onSuccess(interView.getTag(), result);
                        } else if (interView.getHttpCallBack() != null) {
                            interView.getHttpCallBack().onFail(interView.getTag(), -1, codeMsg);
                        }
                    } else if (interView.getHttpCallBack() != null) {
                        interView.getHttpCallBack().onFail(interView.getTag(), -1, "数据解析失败");
                    }
                } catch (Exception e) {
                    // This catch takes any Exception, not only JSON syntax errors. That includes
                    // one thrown from inside onSuccess, after which the same callback also
                    // receives onFail with the server-exception message.
                    e.printStackTrace();
                    if (interView.getHttpCallBack() != null) {
                        interView.getHttpCallBack().onFail(interView.getTag(), -1, "服务器发生异常");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP errors are reported as -1 with the server-exception message, but
                // only when a callback is set.
                if (interView.getHttpCallBack() != null) {
                    interView.getHttpCallBack().onFail(interView.getTag(), -1, "服务器发生异常");
                }
            }
        });
        // Turns off Volley's response cache for this request, so each upload result comes from the
        // server and not from a cached reply.
        mRequest.setShouldCache(false);
        HttpManager.addRequest(mRequest, interView.getTag());
    }

    /**
     * A variant of onInterView that sends entity.params as a JSON object body instead of form
     * values. spacePlaceOrder uses it. Volley hands the reply back already parsed as a JSONObject,
     * and it is turned back into text for JsonPaser.
     */
    private void onUploadJson(final Class clz, RequestEntity entity, final BaseInterView interView) {
        LogUtil.log(entity.url.toString());
        if (entity.params != null) {
            // Unlike onInterView, this logs the whole map, values included, under the log tag
            // "ccc".
            Log.e("ccc", "requestMap:" + entity.params);
        }
        // JSONObject(Map) copies each entry, so every String value becomes a JSON string. For
        // example, Status "1" and UserId "42" give {"Status":"1","UserId":"42"}, in whatever key
        // order the map yields.
        JSONObject jsonObject = new JSONObject(entity.params);
        Log.e("ccc", "jo=" + jsonObject.toString());
        // entity.method goes straight to Volley here, so it must be one of Volley's Request.Method
        // codes. The body is the JSONObject built above.
        JsonRequest<JSONObject> jsonRequest = new JsonObjectRequest(entity.method, entity.url.toString(), jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject o) {
                try {
                    String result = o.toString();
                    // Re-serialising the JSONObject lets the same JsonPaser mapping used by the
                    // other senders produce the typed response.
                    BaseResponse response = (BaseResponse) JsonPaser.paser(result, clz);
                    // Same rule as onInterView: code 0 calls onSuccess, and any other code goes to
                    // onFail with the server's code and message.
                    if (response.getCode() == 0) {
                        interView.getHttpCallBack().onSuccess(interView.getTag(), response);
                    } else {
                        interView.getHttpCallBack().onFail(interView.getTag(), response.getCode(), response.getMsg());
                    }
                } catch (JsonSyntaxException e) {
                    LogUtil.e("NET_LOG", "数据解析失败:" + entity.url);
                    // Malformed JSON is reported as code -1 with the parse-failure message,
                    // matching onInterView.
                    interView.getHttpCallBack().onFail(interView.getTag(), -1, "数据解析失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any Volley error becomes code -1 with the server-exception message, and it is
                // logged afterwards when a message exists.
                interView.getHttpCallBack().onFail(interView.getTag(), -1, "服务器发生异常");
                if (volleyError != null && volleyError.getMessage() != null) {
                    LogUtil.log(volleyError.getMessage());
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // These headers replace Volley's defaults. They declare a UTF-8 JSON body and ask
                // for a JSON reply.
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json; charset=UTF-8");
                return headers;
            }
        };

        // Queued under the caller's tag, like the other two senders.
        HttpManager.addRequest(jsonRequest, interView.getTag());
    }


    @Override
    public void getSportType(String Status, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        // Method code 0. In Volley's Request.Method numbering, which onUploadJson passes on
        // directly, 0, 1, 2 and 3 are GET, POST, PUT and DELETE. Each method below sets one of
        // these four values.
        entity.method = 0;
        entity.url.append(HttpURL.BASE_URL + "/SportTypeAjax");
        // The Status filter is added only when it is non-null. For example, "1" gives
        // BASE_URL/SportTypeAjax?Status=1, and null requests the list with no query string.
        if (Status != null) {
            entity.url.append("?Status=" + Status);
        }
        onInterView(SportTypeResponse.class, entity, interView);
    }


    /**
     * Sends only ClubId and DiscussionId from the Club as a PUT to /AppClub. editClubInfo uses the
     * same path and method but sends the full set of club fields.
     */
    @Override
    public void changeClubInfo(Club club, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppClub");

        HashMap<String, String> map = new HashMap<String, String>();
        ParamsUtil.putParams(map, "ClubId", club.getClubId());
        ParamsUtil.putParams(map, "DiscussionId", club.getDiscussionId());

        entity.params = map;
        entity.method = 2;
        onInterView(BaseResponse.class, entity, interView);

    }

    /**
     * POSTs a notice to /AppNotice/SendToClub with the sender, type, message and the club,
     * competition and challenge ids.
     */
    @Override
    public void sendMsgToClub(String NoticeFrom, String NoticeType, String RemarkMessage, String ClubId, String CompetitionId, String ChallengeId, String Exclud, String allMember, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppNotice/SendToClub");
        entity.method = 1;
        HashMap<String, String> map = new HashMap<>();
        ParamsUtil.putParams(map, "NoticeFrom", NoticeFrom);
        ParamsUtil.putParams(map, "NoticeType", NoticeType);
        ParamsUtil.putParams(map, "RemarkMessage", RemarkMessage);
        ParamsUtil.putParams(map, "ClubId", ClubId);
        ParamsUtil.putParams(map, "CompetitionId", CompetitionId);
        ParamsUtil.putParams(map, "ChallengeId", ChallengeId);
        ParamsUtil.putParams(map, "Exclud", Exclud);
        // Prefixing "" turns allMember into a String. A null argument is therefore sent as the
        // four-letter text "null", not as a null value.
        ParamsUtil.putParams(map, "allMember", "" + allMember);
        entity.params = map;
        onInterView(BaseResponse.class, entity, interView);

    }

    /**
     * Answers a club challenge notice with a PUT that carries only noticeId.
     */
    @Override
    public void clubChallengeDeal(String noticeId, boolean will, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        HashMap<String, String> map = new HashMap<>();
        ParamsUtil.putParams(map, "noticeId", noticeId);
        // The boolean picks the endpoint: true goes to /AppChallenge/Accept and false to
        // /AppChallenge/Refuse. AcceptClubChallenge builds the same request as the true case.
        if (will) {
            entity.url.append(HttpURL.BASE_URL + "/AppChallenge/Accept");
        } else {
            entity.url.append(HttpURL.BASE_URL + "/AppChallenge/Refuse");
        }
        entity.params = map;
        entity.method = 2;
        onInterView(BaseResponse.class, entity, interView);
    }

    /**
     * The caller's type is written straight after "?", so Type is always the first query value.
     * userId, Page and Row follow through mergeUrl.
     */
    @Override
    public void getMyMatchAttentions(String type, String userId, String page, String rows, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppFollow/Follow?Type=" + type);
        ParamsUtil.mergeUrl(entity.url, "userId", userId);
        ParamsUtil.mergeUrl(entity.url, "Page", page);
        ParamsUtil.mergeUrl(entity.url, "Row", rows);
        entity.method = 0;
        onInterView(MatchListResponse.class, entity, interView);
    }

    /**
     * position opens the query string on /appCoach. The type, sex and sport-type filters are then
     * added through mergeUrl.
     */
    @Override
    public void findCoachList(String position, String type, String sex, String sportType, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/appCoach?Position=" + position);
        ParamsUtil.mergeUrl(entity.url, "Type", type);
        ParamsUtil.mergeUrl(entity.url, "sex", sex);
        ParamsUtil.mergeUrl(entity.url, "sportType", sportType);
        entity.method = 0;
        onInterView(FindCoachListResponse.class, entity, interView);
    }

    /**
     * Looks up one coach by userId, with userId concatenated into the URL as given. The reply is
     * parsed as CoachListResponse, so onSuccess receives that type.
     */
    @Override
    public void getCoachDetail(String userId, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppCoach/Detial?userId=" + userId);
        entity.method = 0;
        onInterView(CoachListResponse.class, entity, interView);
    }

    /**
     * Copies the Coach's fields into the POST body under the server's field names, for example
     * getPrice as Price and getOftenGo as OftenGo. The reply is parsed as CoachDetailResponse.
     */
    @Override
    public void applyCoach(Coach c, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppCoach");
        HashMap<String, String> map = new HashMap<>();
        ParamsUtil.putParams(map, "UserId", c.getUserId());
        ParamsUtil.putParams(map, "Photo", c.getPhoto());
        ParamsUtil.putParams(map, "RealName", c.getRealName());
        ParamsUtil.putParams(map, "IdNumber", c.getIdNumber());
        ParamsUtil.putParams(map, "IdPhoto", c.getIdPhoto());
        ParamsUtil.putParams(map, "CoachPhoto", c.getCoachPhoto());
        ParamsUtil.putParams(map, "SportType", c.getSportType());
        ParamsUtil.putParams(map, "Experience", c.getExperience());
        ParamsUtil.putParams(map, "Skill", c.getSkill());
        ParamsUtil.putParams(map, "Price", c.getPrice());
        ParamsUtil.putParams(map, "OftenGo", c.getOftenGo());
        ParamsUtil.putParams(map, "sex", c.getSex());
        ParamsUtil.putParams(map, "area", c.getArea());
        ParamsUtil.putParams(map, "Birthday", c.getBirthday());
        ParamsUtil.putParams(map, "Industry", c.getIndustry());
        ParamsUtil.putParams(map, "Mobile", c.getMobile());
        ParamsUtil.putParams(map, "ServiceArea", c.getServiceArea());
        ParamsUtil.putParams(map, "CoachYear", c.getCoachYear());
        ParamsUtil.putParams(map, "Description", c.getDescription());
        ParamsUtil.putParams(map, "ServiceAddress", c.getServiceAddress());
        ParamsUtil.putParams(map, "RoleType", c.getRoleType());
        entity.method = 1;
        entity.params = map;
        onInterView(CoachDetailResponse.class, entity, interView);
    }

    /**
     * A GET whose only query value is userId, concatenated as given. The reply is read as
     * UserCenterCountsResponse.
     */
    @Override
    public void getMyCenterCounts(String userId, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppUCnenter/CenterCount?userId=" + userId);
        entity.method = 0;
        onInterView(UserCenterCountsResponse.class, entity, interView);
    }

    /**
     * Uses the same /AppFollow/Follow endpoint as getMyMatchAttentions, but Type is fixed to 1 in
     * the URL and the reply is parsed as a people list (FindPersonResponse).
     */
    @Override
    public void getMyPersonAttentions(String type, String userId, String page, String rows, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppFollow/Follow?Type=1");
        ParamsUtil.mergeUrl(entity.url, "userId", userId);
        ParamsUtil.mergeUrl(entity.url, "Page", page);
        ParamsUtil.mergeUrl(entity.url, "Row", rows);
        entity.method = 0;
        onInterView(FindPersonResponse.class, entity, interView);
    }

    /**
     * Reads a club's posts from /AppClub/twitter, one page at a time. It uses the
     * DymaicListResponse type that the main feed in getDymaicList also uses.
     */
    @Override
    public void getClubDynamic(String clubId, String page, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppClub/twitter?clubId=" + clubId);
        ParamsUtil.mergeUrl(entity.url, "Page", page);
        entity.method = 0;
        onInterView(DymaicListResponse.class, entity, interView);
    }

    /**
     * Queries /AppSearchCompetition with Position first. Icreate and iJoin are passed as the
     * caller's strings, such as "true". getFindNearMatchList and getFriendMatchList use the same
     * endpoint.
     */
    @Override
    public void getMyMatchList(String Position, String userId, String Icreate, String iJoin, String page, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppSearchCompetition?Position=" + Position);
        ParamsUtil.mergeUrl(entity.url, "userId", userId);
        ParamsUtil.mergeUrl(entity.url, "Icreate", Icreate);
        ParamsUtil.mergeUrl(entity.url, "iJoin", iJoin);
        ParamsUtil.mergeUrl(entity.url, "Page", page);
        entity.method = 0;
        onInterView(MatchListResponse.class, entity, interView);
    }

    /**
     * A paged GET of the user's blocked list. The people come back as FindPersonResponse, the type
     * used for the attention and search lists.
     */
    @Override
    public void getBlackList(String userId, String Page, String Row, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppBlackList?userId=" + userId);
        ParamsUtil.mergeUrl(entity.url, "Page", Page);
        ParamsUtil.mergeUrl(entity.url, "Row", Row);
        entity.method = 0;
        onInterView(FindPersonResponse.class, entity, interView);
    }

    /**
     * A POST of the userId and friendId pair to /AppBlackList. removePersonFromBlackList sends the
     * same pair to the same path, so only the method code decides between adding and removing.
     */
    @Override
    public void addPersonToBlackList(String userId, String friendId, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppBlackList");
        HashMap<String, String> map = new HashMap<>();
        ParamsUtil.putParams(map, "userId", userId);
        ParamsUtil.putParams(map, "friendId", friendId);
        entity.method = 1;
        entity.params = map;
        onInterView(FriendResponse.class, entity, interView);
    }

    /**
     * The same body as addPersonToBlackList, sent as a PUT. The reply is read only as a
     * BaseResponse.
     */
    @Override
    public void removePersonFromBlackList(String userId, String friendId, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppBlackList");
        HashMap<String, String> map = new HashMap<>();
        ParamsUtil.putParams(map, "userId", userId);
        ParamsUtil.putParams(map, "friendId", friendId);
        entity.method = 2;
        entity.params = map;
        onInterView(BaseResponse.class, entity, interView);
    }

    /**
     * The caller's map is sent unchanged as the PUT body to /AppUser. No key is added here, so the
     * map must already hold every field the server expects.
     */
    @Override
    public void updateUserInfo(String userId, HashMap<String, String> map, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppUser");
        entity.method = 2;
        entity.params = map;
        onInterView(EditUserInfoResponse.class, entity, interView);
    }

    /**
     * userId and FollowedItemId go out twice, in the query string and in the PUT body, both copies
     * taken from the same arguments. map.put stores a null argument as a null entry.
     */
    @Override
    public void cancelMyAttentionItems(String userId, String followedItemId, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppFollow?userId=" + userId);
        ParamsUtil.mergeUrl(entity.url, "FollowedItemId", followedItemId);
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("FollowedItemId", followedItemId);
        entity.method = 2;
        entity.params = map;
        onInterView(CancelAttentionResponse.class, entity, interView);
    }

    /**
     * POSTs a follow to /AppFollow. Note the capital "UserId" key here, while
     * cancelMyAttentionItems uses "userId".
     */
    @Override
    public void addMyAttentionItems(String userId, String followingItemId, String type, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppFollow");
        HashMap<String, String> map = new HashMap<>();
        ParamsUtil.putParams(map, "UserId", userId);
        ParamsUtil.putParams(map, "FollowedItemId", followingItemId);
        ParamsUtil.putParams(map, "type", type);
        entity.method = 1;
        entity.params = map;
        onInterView(AttentionResponse.class, entity, interView);
    }

    /**
     * The content key is lower-case feedbackContent, and the contact goes out as
     * FeedbackerContact. Both keys must match the server's names exactly.
     */
    @Override
    public void sendUserFeedback(String feedbackContent, String feedbackContact, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppFeedback");
        HashMap<String, String> map = new HashMap<>();
        ParamsUtil.putParams(map, "feedbackContent", feedbackContent);
        ParamsUtil.putParams(map, "FeedbackerContact", feedbackContact);
        entity.params = map;
        entity.method = 1;
        onInterView(BaseResponse.class, entity, interView);
    }

    /**
     * Creates a friend request with a POST to /AppFriend, with msg sent as Remark.
     * applyAddFriendRequest and addFriend answer requests with a PUT to the same path.
     */
    @Override
    public void sendAddFriendRequest(String requestUserId, String responseUserId, String msg, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppFriend");
        HashMap<String, String> map = new HashMap<>();
        ParamsUtil.putParams(map, "requestUserId", requestUserId);
        ParamsUtil.putParams(map, "responseUserId", responseUserId);
        ParamsUtil.putParams(map, "Remark", msg);
        entity.params = map;
        entity.method = 1;
        onInterView(BaseResponse.class, entity, interView);
    }

    /**
     * A GET with UserId written into the URL and FriendId added through mergeUrl. The reply is
     * parsed as IsFriendResponse.
     */
    @Override
    public void isFriendsBetweenUsers(String userId, String friendId, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppFriend/Info?UserId=" + userId);
        ParamsUtil.mergeUrl(entity.url, "FriendId", friendId);
        entity.method = 0;
        onInterView(IsFriendResponse.class, entity, interView);
    }

    /**
     * A PUT to /AppFriend/Name that sets the display name one user gives another, sent as
     * RemarkDisplay.
     */
    @Override
    public void updateFriendRemakName(String userId, String friendId, String newRemark, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppFriend/Name");
        HashMap<String, String> map = new HashMap<>();
        ParamsUtil.putParams(map, "UserId", userId);
        ParamsUtil.putParams(map, "FriendId", friendId);
        ParamsUtil.putParams(map, "RemarkDisplay", newRemark);
        entity.method = 2;
        entity.params = map;
        onInterView(BaseResponse.class, entity, interView);
    }

    /**
     * Answers a friend request with a PUT to /AppFriend. The caller's status string carries the
     * decision, next to the two user ids.
     */
    @Override
    public void applyAddFriendRequest(String requestUserId, String responseUserId, String status, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppFriend");
        HashMap<String, String> map = new HashMap<>();
        ParamsUtil.putParams(map, "requestUserId", requestUserId);
        ParamsUtil.putParams(map, "responseUserId", responseUserId);
        ParamsUtil.putParams(map, "status", status);
        entity.method = 2;
        entity.params = map;
        onInterView(BaseResponse.class, entity, interView);
    }

    /**
     * Adds the signed-in user's id as myId. AccountManager must hold user info at this point,
     * because getUserInfo() is dereferenced without a null check.
     */
    @Override
    public void getUserInfoById(String userId, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/appuser?userId=" + userId);
        ParamsUtil.mergeUrl(entity.url, "myId", AccountManager.getInstance().getUserInfo().getUserId());
        entity.method = 0;
        onInterView(PersonByIdResponse.class, entity, interView);
    }

    /**
     * Reads badge statistics, but the reply is parsed as EditUserInfoResponse, so onSuccess
     * receives that type.
     */
    @Override
    public void getBadgeAndScore(String userId, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppBadge/Statistics?userId=" + userId);
        entity.method = 0;
        onInterView(EditUserInfoResponse.class, entity, interView);
    }

    /**
     * Reads the user's badges from /AppUCnenter/MyBadge. getUserHonorList reads /AppBadge into the
     * same BadgeListResponse type.
     */
    @Override
    public void getBadgeList(String userId, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppUCnenter/MyBadge?UserId=" + userId);
        entity.method = 0;
        onInterView(BadgeListResponse.class, entity, interView);
    }

    /**
     * The page-size key is "Rows" here, while several other list calls use "Row". remarkName is
     * added as a filter when given.
     */
    @Override
    public void getUserFriendsList(String userId, String rows, String page, String status, String remarkName, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppFriend?UserId=" + userId);
        ParamsUtil.mergeUrl(entity.url, "Rows", rows);
        ParamsUtil.mergeUrl(entity.url, "Page", page);
        ParamsUtil.mergeUrl(entity.url, "Status", status);
        ParamsUtil.mergeUrl(entity.url, "remarkName", remarkName);
        entity.method = 0;
        onInterView(FriendListResponse.class, entity, interView);
    }

    /**
     * A parameterless ranking GET. Users are parsed as FindPersonResponse.
     */
    @Override
    public void getUserScoreRankingList(BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppRank/UserScoreRank");
        entity.method = 0;
        onInterView(FindPersonResponse.class, entity, interView);
    }

    /**
     * A user ranking by competitions, parsed like getUserScoreRankingList.
     */
    @Override
    public void getUserMatchRankingList(BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppRank/UserCompetitionRank");
        entity.method = 0;
        onInterView(FindPersonResponse.class, entity, interView);
    }

    /**
     * A club ranking by score. Clubs come back as ClubListResponse.
     */
    @Override
    public void getClubScoreRankingList(BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppRank/ClubScoreRank");
        entity.method = 0;
        onInterView(ClubListResponse.class, entity, interView);
    }

    /**
     * A club ranking by competitions, parsed like getClubScoreRankingList.
     */
    @Override
    public void getClubMatchRankingList(BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppRank/ClubCompetitionRank");
        entity.method = 0;
        onInterView(ClubListResponse.class, entity, interView);
    }

    /**
     * Lists the user's clubs. MyClub selects the kind of membership, and the page key is
     * lower-case "page".
     */
    @Override
    public void getUserClubList(String userId, String MyClub, String page, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppUCnenter/MyClub?userId=" + userId);
        ParamsUtil.mergeUrl(entity.url, "MyClub", MyClub);
        ParamsUtil.mergeUrl(entity.url, "page", page);
        entity.method = 0;
        onInterView(ClubListResponse.class, entity, interView);
    }

    /**
     * POSTs a new club to /AppClub, with club.getUserId() sent as CreatorId. editClubInfo sends
     * the same fields plus ClubId as a PUT.
     */
    @Override
    public void createMyClub(Club club, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppClub");
        HashMap<String, String> map = new HashMap<>();
        ParamsUtil.putParams(map, "ClubName", club.getClubName());
        ParamsUtil.putParams(map, "ClubSportType", club.getClubSportType());
        ParamsUtil.putParams(map, "CreatorId", club.getUserId());
        ParamsUtil.putParams(map, "ClubDescription", club.getClubDescription());
        ParamsUtil.putParams(map, "ClubPortrait", club.getClubPortrait());
        ParamsUtil.putParams(map, "ClubRecruit", club.getClubRecruit());
        ParamsUtil.putParams(map, "Position", club.getPosition());
        ParamsUtil.putParams(map, "Area", club.getArea());
        ParamsUtil.putParams(map, "ActivityLocation", club.getActivityLocation());
        ParamsUtil.putParams(map, "ActivityTime", club.getActivityTime());
        ParamsUtil.putParams(map, "Signature", club.getSignature());
        ParamsUtil.putParams(map, "MaxMember", club.getMaxMember());
        ParamsUtil.putParams(map, "Property", club.getProperty());
        ParamsUtil.putParams(map, "Announcement", club.getAnnouncement());
        ParamsUtil.putParams(map, "Style", club.getStyle());
        ParamsUtil.putParams(map, "Attribution", club.getAttribution());
        entity.params = map;
        entity.method = 1;
        onInterView(CreateClubResponse.class, entity, interView);
    }

    /**
     * Builds the map with plain put, so null arguments stay as null entries instead of going
     * through ParamsUtil. Both this method and quitClub use /AppUserInClub.
     */
    @Override
    public void addInClub(String ClubId, String UserId, String Remark, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppUserInClub");
        HashMap<String, String> map = new HashMap<>();
        map.put("ClubId", ClubId);
        map.put("UserId", UserId);
        map.put("Remark", Remark);
        entity.params = map;
        entity.method = 1;
        onInterView(CreateClubResponse.class, entity, interView);
    }

    /**
     * Leaves a club with a PUT on the same path addInClub POSTs to, carrying the same ClubId and
     * UserId keys.
     */
    @Override
    public void quitClub(String ClubId, String UserId, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppUserInClub");
        HashMap<String, String> map = new HashMap<>();
        map.put("ClubId", ClubId);
        map.put("UserId", UserId);
        entity.params = map;
        entity.method = 2;
        onInterView(BaseResponse.class, entity, interView);
    }

    /**
     * POSTs Mobile and UserPassword to /AppRegistration/Mobile. The reply is read as
     * RegisterResponse.
     */
    @Override
    public void phoneRegister(String phone, String psw, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        HashMap<String, String> map = new HashMap<>();
        map.put("Mobile", phone);
        map.put("UserPassword", psw);
        entity.params = map;
        entity.url.append(HttpURL.BASE_URL + "/AppRegistration/Mobile");
        entity.method = 1;
        onInterView(RegisterResponse.class, entity, interView);
    }

    /**
     * The same body as phoneRegister. Only the path /AppUser/Mobile and the LoginResponse type
     * differ.
     */
    @Override
    public void phoneLogin(String phone, String psw, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        HashMap<String, String> map = new HashMap<>();
        map.put("Mobile", phone);
        map.put("UserPassword", psw);
        entity.params = map;
        entity.url.append(HttpURL.BASE_URL + "/AppUser/Mobile");
        entity.method = 1;
        onInterView(LoginResponse.class, entity, interView);
    }

    /**
     * Registers an account from a third-party login. openId, the display name, the source platform
     * and the avatar URL go into the POST body.
     */
    @Override
    public void platformRegister(String openId, String name, String userFrom, String iconUrl, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        HashMap<String, String> map = new HashMap<>();
        ParamsUtil.putParams(map, "OpenId", openId);
        ParamsUtil.putParams(map, "DisplayName", name);
        ParamsUtil.putParams(map, "UserFrom", userFrom);
        ParamsUtil.putParams(map, "Portrait", iconUrl);
        entity.params = map;
        entity.url.append(HttpURL.BASE_URL + "/AppRegistration/Open");
        entity.method = 1;
        onInterView(RegisterResponse.class, entity, interView);
    }

    /**
     * Logs in with the openId alone, using the LoginResponse type that phoneLogin also uses.
     */
    @Override
    public void platformLogin(String openId, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        HashMap<String, String> map = new HashMap<>();
        map.put("OpenId", openId);
        entity.params = map;
        entity.url.append(HttpURL.BASE_URL + "/AppUser/Open");
        entity.method = 1;
        onInterView(LoginResponse.class, entity, interView);
    }

    /**
     * Builds the feed query from the page plus the signed-in user's id and the current position,
     * both read at call time. getUserInfo() must not return null here.
     */
    @Override
    public void getDymaicList(String isClub, String page, String userId, BaseInterView interView) {
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppTwitter?Page=" + page);
        ParamsUtil.mergeUrl(entity.url, "myId", userInfo.getUserId());
        ParamsUtil.mergeUrl(entity.url, "position", LocationInfo.getPosition());
        ParamsUtil.mergeUrl(entity.url, "userId", userId);
        ParamsUtil.mergeUrl(entity.url, "isClub", isClub);
        entity.method = 0;
        onInterView(DymaicListResponse.class, entity, interView);
    }

    /**
     * The same query as getDymaicList, without the isClub filter.
     */
    @Override
    public void getFriendDymaicList(String isClub, String page, String userId, BaseInterView interView) {
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppTwitter?Page=" + page);
        ParamsUtil.mergeUrl(entity.url, "myId", userInfo.getUserId());
        ParamsUtil.mergeUrl(entity.url, "userId", userId);
        ParamsUtil.mergeUrl(entity.url, "position", LocationInfo.getPosition());
        entity.method = 0;
        onInterView(DymaicListResponse.class, entity, interView);
    }

    /**
     * Starts from getPostParams, so the body also carries userId and CreatorId when a user is
     * signed in. ItemId, CommentContent, CommentType and Image are then added with plain put.
     */
    @Override
    public void comment(String itemId, String commentContent, String commentType, String upCommentId, String image, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppComment");
        HashMap<String, String> map = getPostParams();
        map.put("ItemId", itemId);
        map.put("CommentContent", commentContent);
        map.put("CommentType", commentType);
        map.put("Image", image);
        // UpCommentId is sent only when it is non-empty. A null or "" value posts a top-level
        // comment body with no parent key.
        if (!TextUtils.isEmpty(upCommentId)) {
            map.put("UpCommentId", upCommentId);
        }
        entity.params = map;
        entity.method = 1;
        onInterView(CommentResponse.class, entity, interView);
    }

    /**
     * All three values are concatenated into the query without encoding. For example, commentType
     * "1", itemId "9" and page "2" give ?commentType=1&itemId=9&Page=2.
     */
    @Override
    public void getCommentList(String commentType, String itemId, String page, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppComment?commentType=" + commentType + "&itemId=" + itemId + "&Page=" + page);
        entity.method = 0;
        onInterView(CommentListResponse.class, entity, interView);
    }

    /**
     * page opens the query string. The name, creator, time-range and club-id filters follow
     * through mergeUrl, plus the current position from LocationInfo.
     */
    @Override
    public void getClubList(String clubName, String creatorId, String timeRange, String clubId, String page, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppClub?page=" + page);
        ParamsUtil.mergeUrl(entity.url, "ClubName", clubName);
        ParamsUtil.mergeUrl(entity.url, "CreatorId", creatorId);
        ParamsUtil.mergeUrl(entity.url, "TimeRange", timeRange);
        ParamsUtil.mergeUrl(entity.url, "ClubId", clubId);
        ParamsUtil.mergeUrl(entity.url, "position", LocationInfo.getPosition());
        entity.method = 0;
        onInterView(ClubListResponse.class, entity, interView);
    }

    /**
     * page and position are written into the URL directly. isMingren is sent under the key isFame.
     */
    @Override
    public void getTopicList(String position, String page, String status, String isMingren, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppTopic?page=" + page + "&Position=" + position);
        ParamsUtil.mergeUrl(entity.url, "isFame", isMingren);
        entity.method = 0;
        onInterView(TopicListResponse.class, entity, interView);
    }

    /**
     * A paged people search. The location value added to the query is read from LocationInfo at
     * call time.
     */
    @Override
    public void getFindPersonList(String page, String sex, String time, String age, String industry, String position, String favorite, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppNearPeople?page=" + page);
        ParamsUtil.mergeUrl(entity.url, "sex", sex);
        ParamsUtil.mergeUrl(entity.url, "time", time);
        ParamsUtil.mergeUrl(entity.url, "age", age);
        ParamsUtil.mergeUrl(entity.url, "industry", industry);
        ParamsUtil.mergeUrl(entity.url, "position", LocationInfo.getPosition());
        ParamsUtil.mergeUrl(entity.url, "favorite", favorite);
        entity.method = 0;
        onInterView(FindPersonResponse.class, entity, interView);
    }

    /**
     * position opens the query. clubSportType is sent under the key "property", not under a
     * sport-type key.
     */
    @Override
    public void getFindClubList(String page, String position, String clubName, String area, String clubSportType, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppSearchClub?position=" + position);
        ParamsUtil.mergeUrl(entity.url, "page", page);
        ParamsUtil.mergeUrl(entity.url, "clubName", clubName);
        ParamsUtil.mergeUrl(entity.url, "area", area);
        ParamsUtil.mergeUrl(entity.url, "property", clubSportType);
        entity.method = 0;
        onInterView(ClubListResponse.class, entity, interView);
    }

    /**
     * competitionType opens the query on /AppSearchCompetition. The sport, position, user,
     * Icreate, iJoin and page filters follow through mergeUrl.
     */
    @Override
    public void getFindNearMatchList(String competitionType, String sportType, String Position, String userId, String Icreate, String iJoin, String page, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppSearchCompetition?competitionType=" + competitionType);
        ParamsUtil.mergeUrl(entity.url, "sportType", sportType);
        ParamsUtil.mergeUrl(entity.url, "Position", Position);
        ParamsUtil.mergeUrl(entity.url, "userId", userId);
        ParamsUtil.mergeUrl(entity.url, "Icreate", Icreate);
        ParamsUtil.mergeUrl(entity.url, "iJoin", iJoin);
        ParamsUtil.mergeUrl(entity.url, "page", page);
        entity.method = 0;
        onInterView(MatchListResponse.class, entity, interView);
    }

    /**
     * The caller's page decides the endpoint. PAGE_HOME reads the recommended list and
     * PAGE_FIND_MATCH the full competition list.
     */
    @Override
    public void getMatchList(PageConstant from, String page, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        if (from == PageConstant.PAGE_HOME) {
            entity.url.append(HttpURL.BASE_URL + "/AppRecommandCompetition");
        } else if (from == PageConstant.PAGE_FIND_MATCH) {
            entity.url.append(HttpURL.BASE_URL + "/AppCompetition");
        }
        // The page query is appended after either branch. For example, PAGE_HOME with page "1"
        // gives BASE_URL/AppRecommandCompetition?page=1.
        entity.url.append("?page=" + page);
        entity.method = 0;
        onInterView(MatchListResponse.class, entity, interView);
    }

    /**
     * position opens the query. page and competitionId are added through mergeUrl.
     */
    @Override
    public void getVenueList(String page, String position, String competitionId, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppVenue?position=" + position);
        ParamsUtil.mergeUrl(entity.url, "page", page);
        ParamsUtil.mergeUrl(entity.url, "competitionId", competitionId);
        entity.method = 0;
        onInterView(VenueListResponse.class, entity, interView);
    }

    /**
     * POSTs a new competition. hostUserId, coUserId and Sponsor each go out under two keys
     * (hostUserId/HostSponsor, coUserId/HelpSponsor, Sponsor/MoneySponsor). docUrl is sent as Doc
     * and inviteClubId as invaitedClubId.
     */
    @Override
    public void createMatch(String competitionType, String CompetitionName, String CreatorUserId, String MatchTime, String Mode, String Venue, String Position, String MaxNumber, String Description, String EvaluationMethodId, String hostUserId, String coUserId, String Sponsor, String docUrl, String MatchEndTime, String userIdList, String ClubId, String inviteClubId, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppCompetition");
        HashMap<String, String> map = new HashMap<>();
        ParamsUtil.putParams(map, "competitionType", competitionType);
        ParamsUtil.putParams(map, "CompetitionName", CompetitionName);
        ParamsUtil.putParams(map, "CreatorUserId", CreatorUserId);
        ParamsUtil.putParams(map, "MatchTime", MatchTime);
        ParamsUtil.putParams(map, "Mode", Mode);
        ParamsUtil.putParams(map, "Venue", Venue);
        ParamsUtil.putParams(map, "Position", Position);
        ParamsUtil.putParams(map, "MaxNumber", MaxNumber);
        ParamsUtil.putParams(map, "Description", Description);
        ParamsUtil.putParams(map, "EvaluationMethodId", EvaluationMethodId);
        ParamsUtil.putParams(map, "hostUserId", hostUserId);
        ParamsUtil.putParams(map, "coUserId", coUserId);
        ParamsUtil.putParams(map, "Sponsor", Sponsor);
        ParamsUtil.putParams(map, "Doc", docUrl);
        ParamsUtil.putParams(map, "MatchEndTime", MatchEndTime);
        ParamsUtil.putParams(map, "HostSponsor", hostUserId);
        ParamsUtil.putParams(map, "HelpSponsor", coUserId);
        ParamsUtil.putParams(map, "MoneySponsor", Sponsor);
        ParamsUtil.putParams(map, "userIdList", userIdList);
        ParamsUtil.putParams(map, "ClubId", ClubId);
        ParamsUtil.putParams(map, "invaitedClubId", inviteClubId);
        entity.method = 1;
        entity.params = map;
        onInterView(CreateMatchResponse.class, entity, interView);
    }

    /**
     * Reads the same /AppRecommandCompetition list that getMatchList uses for PAGE_HOME, with the
     * page written into the URL directly.
     */
    @Override
    public void getRecommendMatch(String page, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppRecommandCompetition?page=" + page);
        entity.method = 0;
        onInterView(MatchListResponse.class, entity, interView);
    }

    /**
     * competitionId opens the query. The watcher, bravo-moment, player and club number values and
     * userId are added through mergeUrl. The reply is read as MatchDetailResponse.
     */
    @Override
    public void getMatchDetail(String competitionId, String watcherNumber, String bravoMommentNumber, String playerNumber, String clubNumber, String userId, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppCompetition/Detial?competitionId=" + competitionId);
        getPostParams();
        ParamsUtil.mergeUrl(entity.url, "watcherNumber", watcherNumber);
        ParamsUtil.mergeUrl(entity.url, "bravoMommentNumber", bravoMommentNumber);
        ParamsUtil.mergeUrl(entity.url, "playerNumber", playerNumber);
        ParamsUtil.mergeUrl(entity.url, "clubNumber", clubNumber);
        ParamsUtil.mergeUrl(entity.url, "userId", userId);
        entity.method = 0;
        onInterView(MatchDetailResponse.class, entity, interView);
    }

    /**
     * Lists companies by sending only the name filter through mergeUrl.
     */
    @Override
    public void getCompanyList(String area, String name, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppCompany");
        ParamsUtil.mergeUrl(entity.url, "name", name);
        entity.method = 0;
        onInterView(CompanyListResponse.class, entity, interView);
    }

    /**
     * POSTs a notice from one user to another. ItemId, RemarkMessage and ClubId describe what the
     * notice refers to.
     */
    @Override
    public void sendNotice(String noticeFrom, String noticeTo, String NoticeType, String ItemId, String RemarkMessage, String ClubId, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppNotice");
        HashMap<String, String> map = new HashMap<>();
        ParamsUtil.putParams(map, "noticeFrom", noticeFrom);
        ParamsUtil.putParams(map, "noticeTo", noticeTo);
        ParamsUtil.putParams(map, "NoticeType", NoticeType);
        ParamsUtil.putParams(map, "ItemId", ItemId);
        ParamsUtil.putParams(map, "RemarkMessage", RemarkMessage);
        ParamsUtil.putParams(map, "ClubId", ClubId);
        entity.params = map;
        entity.method = 1;
        onInterView(NoticeResponse.class, entity, interView);
    }

    /**
     * Dismisses a club with method code 3 (DELETE) and a body map. Note the mixed key case:
     * clubId, then UserId.
     */
    @Override
    public void deleteClub(String clubId, String UserId, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppClub/Dismiss");
        entity.method = 3;
        HashMap<String, String> map = new HashMap<>();
        map.put("clubId", clubId);
        map.put("UserId", UserId);
        entity.params = map;
        onInterView(BaseResponse.class, entity, interView);
    }

    /**
     * POSTs the three ids to /AppClubManager. operationUserId names the user making the change.
     * deleteClubManager sends the same body with DELETE.
     */
    @Override
    public void addClubManager(String userId, String clubId, String operationUserId, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppClubManager");
        entity.method = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("clubId", clubId);
        map.put("userId", userId);
        map.put("operationUserId", operationUserId);
        entity.params = map;
        onInterView(BaseResponse.class, entity, interView);
    }

    /**
     * ClubId opens the query. Position and myId follow through mergeUrl. The reply uses
     * CreateClubResponse, the type createMyClub also uses.
     */
    @Override
    public void getClubDetailInfo(String ClubId, String Position, String myId, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppClub?ClubId=" + ClubId);
        ParamsUtil.mergeUrl(entity.url, "Position", Position);
        ParamsUtil.mergeUrl(entity.url, "myId", myId);
        entity.method = 0;
        onInterView(CreateClubResponse.class, entity, interView);
    }

    /**
     * The same body and path as addClubManager, sent with DELETE.
     */
    @Override
    public void deleteClubManager(String userId, String clubId, String operationUserId, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppClubManager");
        entity.method = 3;
        HashMap<String, String> map = new HashMap<>();
        map.put("clubId", clubId);
        map.put("userId", userId);
        map.put("operationUserId", operationUserId);
        entity.params = map;
        onInterView(BaseResponse.class, entity, interView);
    }

    /**
     * Removes a member with DELETE on /AppClubMember, with the same three-key body as the manager
     * calls.
     */
    @Override
    public void deleteClubMember(String userId, String clubId, String operationUserId, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppClubMember");
        entity.method = 3;
        HashMap<String, String> map = new HashMap<>();
        map.put("clubId", clubId);
        map.put("userId", userId);
        map.put("operationUserId", operationUserId);
        entity.params = map;
        onInterView(BaseResponse.class, entity, interView);
    }


    /**
     * A parameterless GET. The reply is parsed as PersonListResponse.
     */
    @Override
    public void getAllUser(BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/appUser/all");
        entity.method = 0;
        onInterView(PersonListResponse.class, entity, interView);
    }

    /**
     * POSTs the caller's willingness string as isWilling, together with the noticeId it answers.
     */
    @Override
    public void sendWill(String noticeId, String will, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppWishes");
        HashMap<String, String> map = new HashMap<>();
        ParamsUtil.putParams(map, "isWilling", will);
        ParamsUtil.putParams(map, "noticeId", noticeId);
        entity.method = 1;
        entity.params = map;
        onInterView(BaseResponse.class, entity, interView);
    }

    /**
     * POSTs only the noticeId to /AppChallenge/PkClubMemberIn.
     */
    @Override
    public void joinClubPk(String noticeId, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppChallenge/PkClubMemberIn");
        HashMap<String, String> map = new HashMap<>();
        ParamsUtil.putParams(map, "noticeId", noticeId);
        entity.method = 1;
        entity.params = map;
        onInterView(BaseResponse.class, entity, interView);
    }

    /**
     * Writes UserId into the caller's own map before sending it. The map object passed in is
     * changed by this call.
     */
    @Override
    public void updateUserPlayerInfo(String userId, HashMap<String, String> map, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppPlayerInfo");

        ParamsUtil.putParams(map, "UserId", userId);

        entity.method = 1;
        entity.params = map;
        onInterView(UserPlayerInfoResponse.class, entity, interView);
    }

    /**
     * Reads player info by UserId, using the same UserPlayerInfoResponse type that
     * updateUserPlayerInfo uses.
     */
    @Override
    public void getUserPlayerInfoById(String userId, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppPlayerInfo?UserId=" + userId);
        entity.method = 0;
        onInterView(UserPlayerInfoResponse.class, entity, interView);
    }

    /**
     * Uses HttpURL.URL_WEATHER instead of BASE_URL, with the city code written into the query as
     * given.
     */
    @Override
    public void getWeather(String cityCode, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.URL_WEATHER + "?cityId=" + cityCode);
        entity.method = 0;
        onInterView(WeatherResponse.class, entity, interView);
    }

    /**
     * POSTs competitionId, clubId and userId to /AppChallenge/PlatformClubInCompetition.
     */
    @Override
    public void normalJoinPk(String clubId, String userId, String matchId, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppChallenge/PlatformClubInCompetition");
        HashMap<String, String> map = new HashMap<>();
        ParamsUtil.putParams(map, "competitionId", matchId);
        ParamsUtil.putParams(map, "clubId", clubId);
        ParamsUtil.putParams(map, "userId", userId);


        entity.method = 1;
        entity.params = map;
        onInterView(BaseResponse.class, entity, interView);
    }

    /**
     * 获取认证信息
     *
     * @param UserId
     * @param interView
     */
    @Override
    public void getPersonAuthInfo(String UserId, BaseInterView interView) {
        // UserId is concatenated into the query as given. The same response type comes back from
        // postPersonAuthInfo.
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppIdentityInfo?UserId=" + UserId);
        entity.method = 0;
        onInterView(GetPersonAuthInfoRespone.class, entity, interView);
    }

    /**
     * The same three ids as normalJoinPk plus the noticeId being answered, sent to
     * /AppChallenge/ManagerInCompetition.
     */
    @Override
    public void agreeNormalJoinPk(String clubId, String userId, String matchId, String noticeId, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppChallenge/ManagerInCompetition");
        HashMap<String, String> map = new HashMap<>();
        ParamsUtil.putParams(map, "noticeId", noticeId);
        ParamsUtil.putParams(map, "competitionId", matchId);
        ParamsUtil.putParams(map, "clubId", clubId);
        ParamsUtil.putParams(map, "userId", userId);


        entity.method = 1;
        entity.params = map;
        onInterView(BaseResponse.class, entity, interView);
    }

    /**
     * POSTs clubId and the new master's userId to /appclub/ChangeMaster.
     */
    @Override
    public void changeClubMaster(String clubId, String userId, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/appclub/ChangeMaster");
        HashMap<String, String> map = new HashMap<>();

        ParamsUtil.putParams(map, "clubId", clubId);
        ParamsUtil.putParams(map, "userId", userId);


        entity.method = 1;
        entity.params = map;
        onInterView(BaseResponse.class, entity, interView);
    }

    /**
     * POSTs lower-case clubId and userId to /AppUserInClub/join. addInClub uses capitalised keys
     * on the parent path.
     */
    @Override
    public void joinClub(String clubId, String userId, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppUserInClub/join");
        HashMap<String, String> map = new HashMap<>();

        ParamsUtil.putParams(map, "clubId", clubId);
        ParamsUtil.putParams(map, "userId", userId);


        entity.method = 1;
        entity.params = map;
        onInterView(BaseResponse.class, entity, interView);
    }

    /**
     * Sends the full club field set plus ClubId as a PUT to /AppClub. The reply is read as
     * CreateClubResponse.
     */
    @Override
    public void editClubInfo(Club club, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppClub");
        HashMap<String, String> map = new HashMap<>();
        ParamsUtil.putParams(map, "ClubName", club.getClubName());
        ParamsUtil.putParams(map, "ClubId", club.getClubId());
        ParamsUtil.putParams(map, "ClubSportType", club.getClubSportType());
        ParamsUtil.putParams(map, "CreatorId", club.getUserId());
        ParamsUtil.putParams(map, "ClubDescription", club.getClubDescription());
        ParamsUtil.putParams(map, "ClubPortrait", club.getClubPortrait());
        ParamsUtil.putParams(map, "ClubRecruit", club.getClubRecruit());
        ParamsUtil.putParams(map, "Position", club.getPosition());
        ParamsUtil.putParams(map, "Area", club.getArea());
        ParamsUtil.putParams(map, "ActivityLocation", club.getActivityLocation());
        ParamsUtil.putParams(map, "ActivityTime", club.getActivityTime());
        ParamsUtil.putParams(map, "Signature", club.getSignature());
        ParamsUtil.putParams(map, "MaxMember", club.getMaxMember());
        ParamsUtil.putParams(map, "Property", club.getProperty());
        ParamsUtil.putParams(map, "Announcement", club.getAnnouncement());
        ParamsUtil.putParams(map, "Style", club.getStyle());
        ParamsUtil.putParams(map, "Attribution", club.getAttribution());
        entity.params = map;
        entity.method = 2;
        onInterView(CreateClubResponse.class, entity, interView);
    }


    /**
     * 认证
     *
     * @param UserId
     * @param PhoneNumber
     * @param IdentityNumber
     * @param IdentityPicture1
     * @param IdentityPicture2
     * @param IdentityName
     * @param interView
     */
    @Override
    public void postPersonAuthInfo(String UserId, String PhoneNumber, String IdentityNumber, String IdentityPicture1, String IdentityPicture2, String IdentityName, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        // The empty string "" selects the phone-only endpoint. Any other value, including null,
        // selects the full identity endpoint, because "".equals(null) is false.
        if (!"".equals(IdentityNumber)) {
            entity.url.append(HttpURL.BASE_URL + "/AppIdentityInfo");
        } else {
            entity.url.append(HttpURL.BASE_URL + "/AppIdentityInfo/phonenumber");
        }

        HashMap<String, String> map = new HashMap<>();
        // The identity number, both pictures and the name are added only on the full path. In the
        // phone-only case the body holds just UserId and PhoneNumber.
        if (!"".equals(IdentityNumber)) {
            ParamsUtil.putParams(map, "IdentityNumber", IdentityNumber);
            ParamsUtil.putParams(map, "IdentityPicture1", IdentityPicture1);
            ParamsUtil.putParams(map, "IdentityPicture2", IdentityPicture2);
            ParamsUtil.putParams(map, "IdentityName", IdentityName);
        }

        ParamsUtil.putParams(map, "UserId", UserId);
        ParamsUtil.putParams(map, "PhoneNumber", PhoneNumber);


        entity.method = 1;
        entity.params = map;
        onInterView(GetPersonAuthInfoRespone.class, entity, interView);

    }

    /**
     * 检查更新
     *
     * @param interView
     */
    @Override
    public void checkUpdate(BaseInterView interView) {
        // A parameterless GET. The reply is parsed as VersionResponse.
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppVersion");
        entity.method = 0;
        onInterView(VersionResponse.class, entity, interView);
    }

    /**
     * Lists competitions the given user joined, by fixing iJoin to "true" on
     * /AppSearchCompetition.
     */
    @Override
    public void getFriendMatchList(String UserId, String page, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.method = 0;
        entity.url.append(HttpURL.BASE_URL + "/AppSearchCompetition?userId=" + UserId);
        ParamsUtil.mergeUrl(entity.url, "iJoin", "true");
        ParamsUtil.mergeUrl(entity.url, "Page", page);
        onInterView(MatchListResponse.class, entity, interView);
    }

    /**
     * ClubId opens the query on /AppClub/competition, and Page follows.
     */
    @Override
    public void getClubMatchList(String ClubId, String page, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.method = 0;
        entity.url.append(HttpURL.BASE_URL + "/AppClub/competition?ClubId=" + ClubId);
        ParamsUtil.mergeUrl(entity.url, "Page", page);
        onInterView(MatchListResponse.class, entity, interView);
    }

    /**
     * Starts from getPostParams, so the body also carries the signed-in userId and CreatorId, then
     * adds the venue name, position and competition.
     */
    @Override
    public void addVenue(String venueName, String position, String competitionId, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.method = 1;
        entity.url.append(HttpURL.BASE_URL + "/AppVenue");
        HashMap<String, String> map = getPostParams();
        ParamsUtil.putParams(map, "venueName", venueName);
        ParamsUtil.putParams(map, "position", position);
        ParamsUtil.putParams(map, "competitionId", competitionId);
        entity.params = map;
        onInterView(BaseResponse.class, entity, interView);
    }


    /**
     * page opens the query. The displayName and Mobile filters follow through mergeUrl.
     */
    @Override
    public void searchPerson(String page, String name, String phone, BaseInterView interView) {
        RequestEntity requestEntity = new RequestEntity();
        requestEntity.url.append(HttpURL.BASE_URL + "/appUser/Search?page=" + page);
        ParamsUtil.mergeUrl(requestEntity.url, "displayName", name);
        ParamsUtil.mergeUrl(requestEntity.url, "Mobile", phone);
        requestEntity.method = 0;
        onInterView(FindPersonResponse.class, requestEntity, interView);
    }


    /**
     * The path has no "?", so the query string is entirely built by mergeUrl. The position key is
     * spelled "Postition".
     */
    @Override
    public void searchMatch(String name, String page, BaseInterView interView) {
        RequestEntity requestEntity = new RequestEntity();
        requestEntity.url.append(HttpURL.BASE_URL + "/AppCompetitionSearch");
        ParamsUtil.mergeUrl(requestEntity.url, "key", name);
        ParamsUtil.mergeUrl(requestEntity.url, "Postition", LocationInfo.getPosition());
        ParamsUtil.mergeUrl(requestEntity.url, "page", page);
        requestEntity.method = 0;
        onInterView(MatchListResponse.class, requestEntity, interView);
    }

    /**
     * The path ends in "?" before mergeUrl adds clubId, the signed-in userId and Page.
     * getUserInfo() must be non-null.
     */
    @Override
    public void getClubmember(String clubId, String page, BaseInterView interView) {
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppClubMember?");
        ParamsUtil.mergeUrl(entity.url, "clubId", clubId);
        ParamsUtil.mergeUrl(entity.url, "userId", userInfo.getUserId());
        ParamsUtil.mergeUrl(entity.url, "Page", page);

        entity.method = 0;
        onInterView(ClubMemberListResponse.class, entity, interView);
    }

    /**
     * CreatorId is read from AccountManager, so a signed-in user is needed. The caller supplies
     * images, text and position.
     */
    @Override
    public void addBabyShow(String text, String images, String position, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppShow");
        HashMap<String, String> map = new HashMap<>();
        map.put("CreatorId", AccountManager.getInstance().getUserInfo().getUserId());
        map.put("Images", images);
        map.put("Text", text);
        map.put("Position", position);
        entity.params = map;
        entity.method = 1;
        onInterView(BaseResponse.class, entity, interView);
    }


    /**
     * Page is written into the URL directly, and position follows through mergeUrl.
     */
    @Override
    public void getBabyList(String position, String page, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppShow?Page=" + page);
        entity.method = 0;
        ParamsUtil.mergeUrl(entity.url, "position", position);

        onInterView(BabyListResponse.class, entity, interView);
    }

    /**
     * Starts from getPostParams, then sets userId and competitionId through ParamsUtil.
     */
    @Override
    public void addWatcher(String userId, String competitionId, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.method = 1;
        entity.url.append(HttpURL.BASE_URL + "/AppCompetitionWatcher");
        HashMap<String, String> map = getPostParams();
        ParamsUtil.putParams(map, "userId", userId);
        ParamsUtil.putParams(map, "competitionId", competitionId);
        entity.params = map;
        onInterView(BaseResponse.class, entity, interView);
    }

    /**
     * 文件上传
     *
     * @param file
     * @param interView
     */
    @Override
    public void uploadFile(PageConstant type, File file, BaseInterView interView) {
        // The body map holds the file's absolute path as filePath, and the file itself goes in the
        // multipart part "fieldname".
        RequestEntity entity = new RequestEntity();
        entity.method = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("filePath", file.getAbsolutePath());
        entity.params = map;
        String paramsName = "fieldname"; //默认字段名
        // The upload URL depends on the page. PAGE_DYMAIC posts to /AppTwitter/Upload.
        switch (type) {
            case PAGE_DYMAIC:
                entity.url.append(HttpURL.BASE_URL + "/AppTwitter/Upload");
                break;
            default:
                break;
        }
        onUploadFile(UploadImageResponse.class, entity, paramsName, file, interView);

    }

    @Override
    public void releaseDymaic(String TwitterContent, String Pictures, String clubId, BaseInterView interView) {
        // Publishes a post. The base map from getPostParams gets the content, picture list, club
        // id and the current position.
        RequestEntity entity = new RequestEntity();
        entity.method = 1;
        entity.url.append(HttpURL.BASE_URL + "/AppTwitter");
        HashMap<String, String> map = getPostParams();
        ParamsUtil.putParams(map, "TwitterContent", TwitterContent);
        ParamsUtil.putParams(map, "Pictures", Pictures);
        ParamsUtil.putParams(map, "ClubId", clubId);
        ParamsUtil.putParams(map, "Position", LocationInfo.getPosition());
        entity.params = map;
        onInterView(BaseResponse.class, entity, interView);
    }

    @Override
    public void clickLike(String ItemId, BaseInterView interView) {
        // POSTs a like for ItemId. The user id is read from AccountManager at call time.
        RequestEntity entity = new RequestEntity();
        entity.method = 1;
        entity.url.append(HttpURL.BASE_URL + "/AppLike");
        HashMap<String, String> map = new HashMap<>();
        ParamsUtil.putParams(map, "ItemId", ItemId);
        ParamsUtil.putParams(map, "userId", AccountManager.getInstance().getUserInfo().getUserId());
        entity.params = map;
        onInterView(BaseResponse.class, entity, interView);
    }

    @Override
    public void uploadMatchBravo(String matchId, String url, BaseInterView interView) {
        // POSTs the url argument as "image" for the given competition to /AppBravoMoment.
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppBravoMoment");
        entity.method = 1;
        HashMap<String, String> map = new HashMap<>();
        ParamsUtil.putParams(map, "competitionId", matchId);
        ParamsUtil.putParams(map, "image", url);
        entity.params = map;
        onInterView(BaseResponse.class, entity, interView);
    }

    @Override
    public void getNoticeDetail(String noticeId, BaseInterView interView) {
        // noticeId is concatenated into the URL. The reply is parsed as NoticeDetailResponse.
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppNotice/Detial?noticeId=" + noticeId);
        entity.method = 0;
        onInterView(NoticeDetailResponse.class, entity, interView);

    }

    @Override
    public void noticeDeal(String noticeId, BaseInterView interView) {
        // Marks a notice with a PUT to /AppNotice/DisAvailable, with only the noticeId.
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppNotice/DisAvailable");
        HashMap<String, String> map = new HashMap<>();
        map.put("noticeId", noticeId);
        entity.params = map;
        entity.method = 2;
        onInterView(BaseResponse.class, entity, interView);
    }

    @Override
    public void agreeJoinClub(String noticeId, String myId, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppUserInClub/Agree");
        HashMap<String, String> map = new HashMap<>();
        map.put("noticeId", noticeId);
        // An empty or null myId falls back to the signed-in user's id. For example, "" becomes
        // AccountManager's user id, while "15" is sent as 15.
        map.put("myId", TextUtils.isEmpty(myId) ? AccountManager.getInstance().getUserInfo().getUserId() : myId);
        entity.params = map;
        entity.method = 2;
        onInterView(BaseResponse.class, entity, interView);
    }

    @Override
    public void getWillList(String matchId, String clubId, String will, BaseInterView interView) {
        // matchId opens the query as competitionId, and clubId follows. The reply is read as
        // PlayerListResponse.
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppWishes?competitionId=" + matchId);
        ParamsUtil.mergeUrl(entity.url, "clubId", clubId);
        entity.method = 0;
        onInterView(PlayerListResponse.class, entity, interView);
    }


    @Override
    public void requestJoinClubDetail(String noticeId, BaseInterView interView) {
        // Reads the same /AppNotice/ClubApply detail that systemNoticeDetail requests for type 6.
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppNotice/ClubApply?noticeId=" + noticeId);
        entity.method = 0;
        onInterView(NoticeCommonDetailResponse.class, entity, interView);
    }

    @Override
    public void systemNoticeDetail(String noticeId, int type, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        // Type 6 reads a club application and type 4 a club invitation. Both use
        // NoticeCommonDetailResponse.
        if (type == 6) {
            entity.url.append(HttpURL.BASE_URL + "/AppNotice/ClubApply?noticeId=" + noticeId);
        } else if (type == 4) {
            entity.url.append(HttpURL.BASE_URL + "/AppNotice/ClubInviation?noticeId=" + noticeId);

        }
        entity.method = 0;
        onInterView(NoticeCommonDetailResponse.class, entity, interView);
    }


    @Override
    public void queryFriendNotInClub(String userId, String clubId, BaseInterView interView) {
        // userId opens the query and clubId follows. The reply uses the same PlayerListResponse
        // type as getWillList.
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppFriendClub?userId=" + userId);
        ParamsUtil.mergeUrl(entity.url, "clubId", clubId);
        entity.method = 0;
        onInterView(PlayerListResponse.class, entity, interView);
    }

    @Override
    public void getMyEventsList(String userId, String isOnwer, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        // userId opens the query on /AppEvent/MyEvents. isOnwer is added through mergeUrl under
        // that spelling.
        entity.url.append(HttpURL.BASE_URL + "/AppEvent/MyEvents?userId=" + userId);

        ParamsUtil.mergeUrl(entity.url, "isOnwer", isOnwer);


        entity.method = 0;
        onInterView(ActivityListResponse.class, entity, interView);
    }

    @Override
    public void getActivityList(String position, String page, BaseInterView interView) {
        // Page is written into the URL directly, and position follows through mergeUrl. The reply
        // is read as ActivityListResponse.
        RequestEntity entity = new RequestEntity();
        entity.method = 0;
        entity.url.append(HttpURL.BASE_URL + "/AppEvent?Page=" + page);
        ParamsUtil.mergeUrl(entity.url, "position", position);

        onInterView(ActivityListResponse.class, entity, interView);
    }

    @Override
    public void getStadiumList(String sportType, String distance, String position, String page, BaseInterView interView) {
        // Page opens the query. Position, sportType and Distance are added through mergeUrl.
        RequestEntity entity = new RequestEntity();
        entity.method = 0;
        entity.url.append(HttpURL.BASE_URL + "/AppStadium?Page=" + page);
        ParamsUtil.mergeUrl(entity.url, "Position", position);
        ParamsUtil.mergeUrl(entity.url, "sportType", sportType);
        ParamsUtil.mergeUrl(entity.url, "Distance", distance);
        onInterView(StadiumListResponse.class, entity, interView);
    }

    @Override
    public void getFriendDetail(String userId, String friendId, BaseInterView interView) {
        // Both ids are concatenated into the URL without encoding. For example, "3" and "8" give
        // /AppFriend/Profile?UserId=3&friendId=8.
        RequestEntity entity = new RequestEntity();
        entity.method = 0;
        entity.url.append(HttpURL.BASE_URL + "/AppFriend/Profile?UserId=" + userId + "&friendId=" + friendId);
        onInterView(FriendResponse.class, entity, interView);
    }

    @Override
    public void uploadDoc(File file, BaseInterView interView) {
        // Like uploadFile, but it always posts to /AppDoc with the part name "uploadField" and
        // reads the reply as DocResponse.
        RequestEntity entity = new RequestEntity();
        entity.method = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("filePath", file.getAbsolutePath());
        entity.params = map;
        String paramsName = "uploadField"; //默认字段名
        entity.url.append(HttpURL.BASE_URL + "/AppDoc");
        onUploadFile(DocResponse.class, entity, paramsName, file, interView);
    }

    /**
     * Seeds a body map with the signed-in user's id under both userId and CreatorId. When
     * getUserInfo() is null the map is returned empty instead of throwing.
     */
    private HashMap<String, String> getPostParams() {
        HashMap<String, String> map = new HashMap<>();
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        if (userInfo != null) {
            map.put("userId", userInfo.getUserId());
            map.put("CreatorId", userInfo.getUserId());
        }
        return map;
    }


    @Override
    public void getNoticeList(String page, BaseInterView interView) {
        // Lists notices for the signed-in user, with Available fixed to "true". getUserInfo() must
        // be non-null.
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        RequestEntity entity = new RequestEntity();
        entity.method = 0;
        entity.url.append(HttpURL.BASE_URL + "/AppNotice?page=" + page);
        ParamsUtil.mergeUrl(entity.url, "userId", userInfo.getUserId());
        ParamsUtil.mergeUrl(entity.url, "Available", "true");
        onInterView(NoticeListResponse.class, entity, interView);
    }

    @Override
    public void getMinePunchCardList(BaseInterView interView) {
        // A GET with the signed-in user's id concatenated into /AppSign/MySign.
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        RequestEntity entity = new RequestEntity();
        entity.method = 0;
        entity.url.append(HttpURL.BASE_URL + "/AppSign/MySign?userId=" + userInfo.getUserId());
        onInterView(PunchCardListMineResponse.class, entity, interView);
    }

    @Override
    public void addPunchCard(String SignTitle, String SignType, String SportType, String Address, String Remark, String Tag, BaseInterView interView) {
        // Starts from getPostParams, then sets CreatorId again from AccountManager through
        // ParamsUtil. This dereferences getUserInfo() directly, so a signed-in user is required
        // even though getPostParams alone would tolerate none.
        RequestEntity entity = new RequestEntity();
        entity.method = 1;
        entity.url.append(HttpURL.BASE_URL + "/AppSign");
        HashMap<String, String> map = getPostParams();
        ParamsUtil.putParams(map, "CreatorId", AccountManager.getInstance().getUserInfo().getUserId());
        ParamsUtil.putParams(map, "SignTitle", SignTitle);
        ParamsUtil.putParams(map, "SignType", SignType);
        ParamsUtil.putParams(map, "SportType", SportType);
        ParamsUtil.putParams(map, "Address", Address);
        ParamsUtil.putParams(map, "Remark", Remark);
        ParamsUtil.putParams(map, "Tag", Tag);
        entity.params = map;
        onInterView(AddPunchCarResponse.class, entity, interView);

    }

    @Override
    public void userPunchCard(String SignId, String SignContent, String SignImage, String Remark, String Images, BaseInterView interView) {
        // A POST to /AppSignLog that adds UserId from AccountManager on top of the getPostParams
        // base map, along with the sign-in fields.
        RequestEntity entity = new RequestEntity();
        entity.method = 1;
        entity.url.append(HttpURL.BASE_URL + "/AppSignLog");
        HashMap<String, String> map = getPostParams();
        ParamsUtil.putParams(map, "UserId", AccountManager.getInstance().getUserInfo().getUserId());
        ParamsUtil.putParams(map, "SignId", SignId);
        ParamsUtil.putParams(map, "SignContent", SignContent);
        ParamsUtil.putParams(map, "SignImage", SignImage);
        ParamsUtil.putParams(map, "Remark", Remark);
        ParamsUtil.putParams(map, "SignImage", Images);
        entity.params = map;
        onInterView(BaseResponse.class, entity, interView);
    }

    @Override
    public void getPunchItemOrHotList(String UserId, String SportType, String SignTitle, String Page, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.method = 0;
        entity.url.append(HttpURL.BASE_URL + "/AppSign");
        // Builds the query by hand when any of the three filters is present. Page is added only
        // inside this branch, so with all three filters null the request is the bare /AppSign.
        if (UserId != null || SportType != null || SignTitle != null) {
            entity.url.append("?");
            boolean has = false;
            if (UserId != null) {
                // UserId is written raw and always comes first when present. has records that the
                // "?" is already followed by a value.
                entity.url.append("UserId=" + UserId);
                has = true;
            }
            if (SportType != null) {
                if (has) {

                    ParamsUtil.mergeUrl(entity.url, "sportType", SportType);
                    has = true;
                } else {
                    // As the first value, sportType is encoded with URLEncoder, so a space becomes
                    // "+". For example, "morning run" gives ?sportType=morning+run.
                    entity.url.append("sportType=" + URLEncoder.encode(SportType));
                    has = true;
                }
            }
            if (SignTitle != null) {
                if (has) {
                    ParamsUtil.mergeUrl(entity.url, "signTitle", SignTitle);

                } else {
                    // The same first-value encoding as sportType, used when neither UserId nor
                    // SportType was given.
                    entity.url.append("signTitle=" + URLEncoder.encode(SignTitle));
                }
            }
            // Page is added only when it is non-empty. For example, UserId "7" and Page "2" give
            // /AppSign?UserId=7, followed by Page through mergeUrl.
            if (!TextUtils.isEmpty(Page)) {
                ParamsUtil.mergeUrl(entity.url, "Page", Page);
            }
        }
        onInterView(GetPunchCardOptionsListResponse.class, entity, interView);
    }

    @Override
    public void getPerseveranceRankList(String Page, String Row, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.method = 0;
        // Page is written into the URL directly, and Row follows through mergeUrl.
        entity.url.append(HttpURL.BASE_URL + "/AppSign/will?Page=" + Page);
        ParamsUtil.mergeUrl(entity.url, "Row", Row);
        onInterView(GetPerseveranceRankListResponse.class, entity, interView);
    }

    @Override
    public void punchCardDetail(String signId, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.method = 0;
        // The signed-in user's id opens the query, and signId follows. getUserInfo() must be
        // non-null.
        entity.url.append(HttpURL.BASE_URL + "/AppSignLog/Detial?userId=" + AccountManager.getInstance().getUserInfo().getUserId());
        ParamsUtil.mergeUrl(entity.url, "signId", signId);
        onInterView(PunchCardDetailReponse.class, entity, interView);
    }

    @Override
    public void joinPunchCard(String SignId, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.method = 1;
        // UserId travels in the URL while SignId is in the POST body. quitPunchCard puts both in
        // the body.
        entity.url.append(HttpURL.BASE_URL + "/AppSignLogStill?UserId=" + AccountManager.getInstance().getUserInfo().getUserId());
        HashMap<String, String> map = new HashMap<>();
        ParamsUtil.putParams(map, "SignId", SignId);
        entity.params = map;
        onInterView(JoinOrQuitPunchCardResponse.class, entity, interView);
    }

    @Override
    public void quitPunchCard(String SignId, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        // Method code 3 (DELETE) on the same path joinPunchCard POSTs to. The reply is read with
        // the same JoinOrQuitPunchCardResponse type.
        entity.method = 3;
        entity.url.append(HttpURL.BASE_URL + "/AppSignLogStill");

        HashMap<String, String> map = new HashMap<>();
        ParamsUtil.putParams(map, "SignId", SignId);
        ParamsUtil.putParams(map, "UserId", AccountManager.getInstance().getUserInfo().getUserId());
        entity.params = map;

        onInterView(JoinOrQuitPunchCardResponse.class, entity, interView);
    }

    @Override
    public void getPunchCardOptionsList(BaseInterView interView) {
        // A parameterless GET of the available sign-in options.
        RequestEntity entity = new RequestEntity();
        entity.method = 0;
        entity.url.append(HttpURL.BASE_URL + "/AppSignOption");
        onInterView(PunchCardOptionsResponse.class, entity, interView);
    }

    @Override
    public void joinPunchCardUserList(String signId, BaseInterView interView) {
        // signId is concatenated into the query of the same /AppSignLogStill path used to join and
        // quit.
        RequestEntity entity = new RequestEntity();
        entity.method = 0;
        entity.url.append(HttpURL.BASE_URL + "/AppSignLogStill?signId=" + signId);
        onInterView(GetPunchCardUserListResponse.class, entity, interView);
    }

    @Override
    public void getFightDetail(String noticeId, BaseInterView interView) {
        // Reads a challenge notice's detail from /AppNotice/WarBook by noticeId.
        RequestEntity entity = new RequestEntity();
        entity.method = 0;
        entity.url.append(HttpURL.BASE_URL + "/AppNotice/WarBook?noticeId=" + noticeId);
        onInterView(FightDetailResponse.class, entity, interView);
    }

    @Override
    public void getAddFriendDetail(String noticeId, BaseInterView interView) {
        // Reads a friend-request notice from /AppNotice/FriendAsk by noticeId.
        RequestEntity entity = new RequestEntity();
        entity.method = 0;
        entity.url.append(HttpURL.BASE_URL + "/AppNotice/FriendAsk?noticeId=" + noticeId);
        onInterView(AddFriendDetailResponse.class, entity, interView);
    }

    @Override
    public void addFriend(String requestUserId, String responseUserId, String status, String remark, BaseInterView interView) {
        // A PUT to /AppFriend like applyAddFriendRequest. The two ids and status go in the body,
        // while remark is added to the URL through mergeUrl.
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppFriend");
        HashMap<String, String> map = new HashMap<>();
        ParamsUtil.putParams(map, "requestUserId", requestUserId);
        ParamsUtil.putParams(map, "responseUserId", responseUserId);
        ParamsUtil.putParams(map, "status", status);
        ParamsUtil.mergeUrl(entity.url, "remark", remark);
        entity.method = 2;
        entity.params = map;
        onInterView(BaseResponse.class, entity, interView);

    }


    @Override
    public void userInCompetition(String userId, String competitionId, String RepresentClubId, BaseInterView interView) {
        // POSTs the user, the competition and the club the user represents, using plain put so
        // null values stay as null entries.
        RequestEntity entity = new RequestEntity();
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("competitionId", competitionId);
        map.put("RepresentClubId", RepresentClubId);
        entity.params = map;
        entity.url.append(HttpURL.BASE_URL + "/AppUserInCompetition");
        entity.method = 1;
        onInterView(BaseResponse.class, entity, interView);

    }

    @Override
    public void getUserHonorList(String userId, BaseInterView interView) {
        // UserId is concatenated into the /AppBadge query. The reply uses the BadgeListResponse
        // type that getBadgeList also uses.
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppBadge?UserId=" + userId);
        entity.method = 0;
        onInterView(BadgeListResponse.class, entity, interView);

    }

    /**
     * 从我创建的比赛中删除成员
     *
     * @param competitionId
     * @param userId
     * @param interView
     */
    @Override
    public void DeleteUserInCompetition(String competitionId, String userId, BaseInterView interView) {
        // The same path and keys userInCompetition POSTs to, sent here with DELETE and without
        // RepresentClubId.
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppUserInCompetition");
        entity.method = 3;
        HashMap<String, String> map = new HashMap<>();
        map.put("competitionId", competitionId);
        map.put("userId", userId);
        entity.params = map;
        onInterView(BaseResponse.class, entity, interView);
    }


    @Override
    public void AcceptClubChallenge(String noticeId, BaseInterView interView) {
        // The same request clubChallengeDeal builds when will is true: a PUT of noticeId to
        // /AppChallenge/Accept.
        RequestEntity entity = new RequestEntity();
        entity.url.append(HttpURL.BASE_URL + "/AppChallenge/Accept");
        HashMap<String, String> map = new HashMap<>();
        map.put("noticeId", noticeId);
        entity.method = 2;
        entity.params = map;
        onInterView(BaseResponse.class, entity, interView);

    }

    @Override
    public void ClubChallengClub(String ChallengeClubId, String ChallengedClubId, String CompetitionId, String RemarkMessage, BaseInterView interView) {
        // POSTs the challenging club, the challenged club, the competition and a message to
        // /AppChallenge/ClubChallengClub.
        RequestEntity entity = new RequestEntity();
        entity.method = 1;
        entity.url.append(HttpURL.BASE_URL + "/AppChallenge/ClubChallengClub");
        HashMap<String, String> map = new HashMap<>();

        ParamsUtil.putParams(map, "ChallengeClubId", ChallengeClubId);
        ParamsUtil.putParams(map, "ChallengedClubId", ChallengedClubId);
        ParamsUtil.putParams(map, "CompetitionId", CompetitionId);
        ParamsUtil.putParams(map, "RemarkMessage", RemarkMessage);

        entity.params = map;
        onInterView(BaseResponse.class, entity, interView);
    }

    @Override
    public void getCityList(String Province, String City, String CityId, String Group, BaseInterView interView) {

        RequestEntity entity = new RequestEntity();
        // The path has no "?", so the Province, City, CityId and Group filters are all added
        // through mergeUrl.
        entity.url.append(HttpURL.BASE_URL + "/AppCity");
        entity.method = 0;
        ParamsUtil.mergeUrl(entity.url, "Province", Province);
        ParamsUtil.mergeUrl(entity.url, "City", City);
        ParamsUtil.mergeUrl(entity.url, "CityId", CityId);
        ParamsUtil.mergeUrl(entity.url, "Group", Group);

        onInterView(CityListResponse.class, entity, interView);

    }


    @Override
    public void spacePlaceOrder(String Status, String orderItems, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.method = 1;
        entity.url.append(HttpURL.BASE_URL + "/AppOrder");
        HashMap<String, String> map = new HashMap<>();

        ParamsUtil.putParams(map, "Status", Status);
        ParamsUtil.putParams(map, "UserId", AccountManager.getInstance().getUserInfo().getUserId());
        // Rewrites the caller's JSON text before sending it. "[\"" becomes "\"[", then "\"]"
        // becomes "]\"", then every backslash is removed. For example, ["{\"Id\":1}"] becomes
        // "[{"Id":1}]". orderItems must be non-null.
        ParamsUtil.putParams(map, "orderItemString", orderItems.replace("[\"", "\"[").replace("\"]", "]\"").replace("\\", ""));

        entity.params = map;
        // Sent through onUploadJson, so Status, UserId and orderItemString arrive as fields of one
        // JSON object body.
        onUploadJson(SpacePlaceOrderResponse.class, entity, interView);
    }


    @Override
    public void getSpaceBookDetail(String stadiumId, String date, BaseInterView interView) {
        RequestEntity entity = new RequestEntity();
        entity.method = 0;
        // stadiumId and date are concatenated into the query as given. The date string is passed
        // through in whatever format the caller uses.
        entity.url.append(HttpURL.BASE_URL + "/AppSiteSku?stadiumId=" + stadiumId + "&date=" + date);
        onInterView(SpaceBookDataResponse.class, entity, interView);
    }


    @Override
    public void clubInCompetitionModel(String clubId, String competitionId, String userId, String noticeId, BaseInterView interView) {
        // POSTs clubId, competitionId, UserId and noticeId to /AppClubInCompetition.
        RequestEntity entity = new RequestEntity();
        entity.method = 1;
        entity.url.append(HttpURL.BASE_URL + "/AppClubInCompetition");
        HashMap<String, String> map = new HashMap<>();

        ParamsUtil.putParams(map, "clubId", clubId);
        ParamsUtil.putParams(map, "competitionId", competitionId);
        ParamsUtil.putParams(map, "UserId", userId);
        ParamsUtil.putParams(map, "noticeId", noticeId);

        entity.params = map;
        onInterView(BaseResponse.class, entity, interView);
    }

    @Override
    public void searchVenue(String page, String key, BaseInterView interView) {
        // Page opens the query, and the search key follows through mergeUrl. The reply uses
        // StadiumListResponse, like getStadiumList.
        RequestEntity entity = new RequestEntity();
        entity.method = 0;
        entity.url.append(HttpURL.BASE_URL + "/AppStadiumSearch?Page=" + page);
        ParamsUtil.mergeUrl(entity.url, "key", key);
        onInterView(StadiumListResponse.class, entity, interView);
    }
}
