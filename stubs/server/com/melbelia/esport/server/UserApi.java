package com.melbelia.esport.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.melbelia.esport.server.EsportServer.anyIn;
import static com.melbelia.esport.server.EsportServer.byDistance;
import static com.melbelia.esport.server.EsportServer.fail;
import static com.melbelia.esport.server.EsportServer.first;
import static com.melbelia.esport.server.EsportServer.list;
import static com.melbelia.esport.server.EsportServer.now;
import static com.melbelia.esport.server.EsportServer.obj;
import static com.melbelia.esport.server.EsportServer.ok;
import static com.melbelia.esport.server.EsportServer.paged;
import static com.melbelia.esport.server.EsportServer.str;
import static com.melbelia.esport.server.EsportServer.toInt;

/**
 * 应用后台替代的一部分：用户与登录、好友/关注/黑名单、教练陪练裁判、杂项（城市、运动类型、版本、反馈、天气、排行、徽章……）与上传。
 */
final class UserApi {

    private static final String[] PROFILE = {"DisplayName", "Sex", "Height", "Weight", "Favorite", "Birthday",
            "PersonalSignature", "HomeTown", "Area", "Portrait", "Industry", "Position"};
    private static final String[] COACH = {"Photo", "RealName", "IdNumber", "IdPhoto", "CoachPhoto", "SportType",
            "Experience", "Skill", "Price", "OftenGo", "Sex", "Area", "Birthday", "Industry", "Mobile", "ServiceArea",
            "CoachYear", "Description", "ServiceAddress"};
    private static final String[] ROLE_NAMES = {"", "教练", "陪练", "裁判"};
    private static final String[] ROLE_STATUS = {"", "CoachStatus", "SparringStatus", "RefereeStatus"};
    private static final String[] PLAYER_INTS = {"StandingHeight", "RunUpHeight", "ArmSapn", "VerticslJump"};

    private UserApi() {
    }

    static void register(final EsportServer s) {
        // ---- 注册与登录 ----
        s.on("POST /AppRegistration/Mobile", r -> {
            String mobile = r.p("Mobile");
            String pwd = r.p("UserPassword");
            if (mobile == null || pwd == null) {
                return fail("请输入手机号和密码");
            }
            if (s.find("users", "Mobile", mobile) != null) {
                return fail("该手机号已注册");
            }
            String tail = mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : mobile;
            JsonObject u = newUser(s, obj("Mobile", mobile, "UserPassword", pwd, "UserName", mobile, "UserFrom", "1",
                    "DisplayName", "用户" + tail));
            return registered(s, u);
        });
        s.on("POST /AppUser/Mobile", r -> {
            if (r.p("Mobile") == null || r.p("UserPassword") == null) {
                return fail("请输入手机号和密码");
            }
            JsonObject u = s.find("users", "Mobile", r.p("Mobile"));
            if (u == null) {
                return fail("该手机号尚未注册");
            }
            if (!str(u, "UserPassword", "").equals(r.p("UserPassword"))) {
                return fail("密码错误");
            }
            u.addProperty("LastLoginTime", now());
            return ok(s.userInfo(u));
        });
        s.on("POST /AppRegistration/Open", r -> {
            String openId = r.p("OpenId");
            if (openId == null) {
                return fail("第三方账号信息不全");
            }
            JsonObject u = s.find("users", "OpenId", openId);
            if (u == null) {
                u = newUser(s, obj("OpenId", openId, "UserName", openId, "UserFrom", r.p("UserFrom", "2"),
                        "DisplayName", r.p("DisplayName", "运动达人")));
                if (r.p("Portrait") != null) {
                    u.addProperty("Portrait", r.p("Portrait"));
                }
            }
            return registered(s, u);
        });
        s.on("POST /AppUser/Open", r -> {
            JsonObject u = s.find("users", "OpenId", r.p("OpenId"));
            if (u == null || r.p("OpenId") == null) {
                return fail("该账号尚未注册");
            }
            u.addProperty("LastLoginTime", now());
            return ok(s.userInfo(u));
        });

        // ---- 用户资料 ----
        s.on("PUT /AppUser", r -> {
            JsonObject u = s.user(r.p("UserId"));
            if (u == null) {
                return fail("用户不存在");
            }
            for (String k : PROFILE) {
                String v = r.p(k);
                if (v != null) {
                    u.addProperty(k, k.equals("Birthday") && v.length() == 10 ? v + " 00:00:00" : v);
                }
            }
            return ok(s.userInfo(u));
        });
        s.on("GET /AppUser", r -> {
            JsonObject u = s.user(r.p("userId"));
            return u == null ? fail("用户不存在") : ok(s.person(u, r.p("myId"), null));
        });
        s.on("GET /AppUser/all", r -> list(s.persons(ids(s.table("users")), null)));
        s.on("GET /AppUser/Search", r -> {
            String name = r.p("displayName");
            String mobile = r.p("Mobile");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : s.table("users")) {
                if (name != null && str(u, "DisplayName", "").contains(name)
                        || mobile != null && str(u, "Mobile", "").contains(mobile)) {
                    out.add(s.person(u, r.p("myId"), null));
                }
            }
            return paged(r, out);
        });
        s.on("GET /AppNearPeople", r -> {
            String sex = r.p("sex");
            String favorite = r.p("favorite");
            String industry = r.p("industry");
            String age = r.p("age");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : s.table("users")) {
                JsonObject p = s.person(u, r.p("myId"), r.p("position"));
                if ((sex == null || sex.equals(str(u, "Sex")))
                        && (favorite == null || anyIn(favorite, str(u, "Favorite")))
                        && (industry == null || industry.equals(str(u, "Industry")))
                        && (age == null || inRange(age, toInt(str(p, "Age"), -1)))) {
                    out.add(p);
                }
            }
            byDistance(out, r.p("position"), "Position");
            return paged(r, out);
        });
        s.on("GET /AppUCnenter/CenterCount", r -> {
            JsonObject u = s.user(r.p("userId"));
            return u == null ? fail("用户不存在") : ok(s.userInfo(u));
        });
        s.on("POST /AppPlayerInfo", r -> {
            String id = r.p("UserId");
            if (s.user(id) == null) {
                return fail("用户不存在");
            }
            JsonObject info = playerInfo(s, id);
            for (String k : new String[]{"PlayerType", "PlayerPosition", "GoodAt"}) {
                if (r.p(k) != null) {
                    info.addProperty(k, r.p(k));
                }
            }
            for (String k : PLAYER_INTS) {
                if (r.p(k) != null) {
                    info.addProperty(k, r.i(k, 0));
                }
            }
            return ok(info);
        });
        s.on("GET /AppPlayerInfo", r -> ok(playerInfo(s, r.p("UserId"))));
        s.on("GET /AppIdentityInfo", r -> {
            JsonObject info = s.find("identities", "UserId", r.p("UserId"));
            return ok(info != null ? info : obj("UserId", r.p("UserId"), "AuditStatus", null));
        });
        s.on("POST /AppIdentityInfo", r -> {
            JsonObject u = s.user(r.p("UserId"));
            if (u == null) {
                return fail("用户不存在");
            }
            if (r.p("IdentityNumber") == null || r.p("IdentityName") == null) {
                return fail("请填写姓名和身份证号");
            }
            JsonObject info = identity(s, u);
            for (String k : new String[]{"PhoneNumber", "IdentityNumber", "IdentityPicture1", "IdentityPicture2", "IdentityName"}) {
                info.addProperty(k, r.p(k, ""));
            }
            info.addProperty("AuditStatus", 2);
            info.addProperty("LastSubmitAt", now());
            u.addProperty("AuditStatus", 2);
            return ok(info);
        });
        s.on("POST /AppIdentityInfo/phonenumber", r -> {
            JsonObject u = s.user(r.p("UserId"));
            if (u == null) {
                return fail("用户不存在");
            }
            JsonObject info = identity(s, u);
            info.addProperty("PhoneNumber", r.p("PhoneNumber", ""));
            return ok(info);
        });

        // ---- 好友 ----
        s.on("POST /AppFriend", r -> {
            String from = r.p("requestUserId");
            String to = r.p("responseUserId");
            if (s.user(from) == null || s.user(to) == null || from.equals(to)) {
                return fail("用户不存在");
            }
            if (s.friendIds(from).contains(to)) {
                return fail("你们已经是好友了");
            }
            if (!s.where("blacklist", "UserId", to, "FriendId", from).isEmpty()) {
                return fail("对方拒绝了你的好友请求");
            }
            JsonObject f = friendship(s, from, to);
            f.addProperty("requestUserId", from);
            f.addProperty("responseUserId", to);
            f.addProperty("Status", 0);
            f.addProperty("Remark", r.p("Remark", ""));
            s.notify(1, from, to, null, null, r.p("Remark"));
            return ok(null);
        });
        s.on("PUT /AppFriend", r -> {
            String a = r.p("requestUserId");
            String b = r.p("responseUserId");
            int status = r.i("status", 1);
            if (s.user(a) == null || s.user(b) == null) {
                return fail("用户不存在");
            }
            JsonObject f = friendship(s, a, b);
            if (status == 1) {
                f.addProperty("Status", 1);
                for (JsonObject n : s.where("notices", "NoticeType", "1", "NoticeFrom", a, "NoticeTo", b)) {
                    s.done(n);
                }
            } else if (status == -1) {
                if (!"1".equals(str(f, "Status"))) {
                    f.addProperty("Status", -1);
                }
            } else {
                f.addProperty("Status", status);
            }
            if (r.p("remark") != null) {
                remark(s, b, a, r.p("remark"));
            }
            return ok(null);
        });
        s.on("GET /AppFriend/Info", r -> {
            JsonObject u = s.user(r.p("FriendId"));
            return u == null ? fail("用户不存在") : ok(s.person(u, r.p("UserId"), null));
        });
        s.on("GET /AppFriend/Profile", r -> {
            JsonObject u = s.user(r.p("friendId"));
            return u == null ? fail("用户不存在") : ok(s.person(u, r.p("UserId"), null));
        });
        s.on("PUT /AppFriend/Name", r -> {
            if (!s.friendIds(r.p("UserId")).contains(r.p("FriendId"))) {
                return fail("对方还不是你的好友");
            }
            remark(s, r.p("UserId"), r.p("FriendId"), r.p("RemarkDisplay", ""));
            return ok(null);
        });
        s.on("GET /AppFriend", r -> {
            String me = r.p("UserId");
            String status = r.p("Status", "1");
            String name = r.p("remarkName");
            List<String> ids = new ArrayList<>();
            for (JsonObject f : s.where("friends", "Status", status)) {
                if (me != null && me.equals(str(f, "requestUserId"))) {
                    ids.add(str(f, "responseUserId"));
                } else if (me != null && me.equals(str(f, "responseUserId"))) {
                    ids.add(str(f, "requestUserId"));
                }
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : s.persons(ids, me)) {
                if (name == null || str(p, "DisplayName", "").contains(name) || str(p, "RemarkDisplay", "").contains(name)) {
                    out.add(p);
                }
            }
            return paged(r, out);
        });

        // ---- 关注 ----
        s.on("POST /AppFollow", r -> {
            String me = r.p("UserId");
            String item = r.p("FollowedItemId");
            String type = r.p("type", "1");
            if (s.user(me) == null || item == null) {
                return fail("参数不全");
            }
            if ("1".equals(type) ? s.user(item) == null : s.match(item) == null) {
                return fail("关注的对象不存在");
            }
            if (!s.where("follows", "UserId", me, "FollowedItemId", item).isEmpty()) {
                return fail("已经关注过了");
            }
            JsonObject f = obj("UserId", me, "FollowedItemId", item, "Type", type, "FollowAt", now(), "Status", "1", "TB_Users", "");
            s.table("follows").add(f);
            return ok(f);
        });
        s.on("PUT /AppFollow", r -> {
            String me = r.p("userId");
            String item = r.p("FollowedItemId");
            List<JsonObject> rows = s.where("follows", "UserId", me, "FollowedItemId", item);
            if (rows.isEmpty()) {
                return fail("还没有关注");
            }
            s.table("follows").removeAll(rows);
            JsonObject u = s.user(item) != null ? s.user(item) : s.user(me);
            return ok(u == null ? null : s.userInfo(u));
        });
        s.on("GET /AppFollow/Follow", r -> {
            String me = r.p("userId");
            List<String> ids = new ArrayList<>();
            boolean persons = !"2".equals(r.p("Type"));
            for (JsonObject f : EsportServer.newestFirst(s.where("follows", "UserId", me, "Type", persons ? "1" : "2"))) {
                ids.add(str(f, "FollowedItemId"));
            }
            if (persons) {
                return paged(r, s.persons(ids, me));
            }
            List<JsonObject> ms = new ArrayList<>();
            for (String id : ids) {
                if (s.match(id) != null) {
                    ms.add(s.match(id));
                }
            }
            return paged(r, s.matchViews(ms, me, null));
        });

        // ---- 黑名单 ----
        s.on("GET /AppBlackList", r -> {
            List<String> ids = new ArrayList<>();
            for (JsonObject b : EsportServer.newestFirst(s.where("blacklist", "UserId", r.p("userId")))) {
                ids.add(str(b, "FriendId"));
            }
            return paged(r, s.persons(ids, r.p("userId")));
        });
        s.on("POST /AppBlackList", r -> {
            String me = r.p("userId");
            JsonObject other = s.user(r.p("friendId"));
            if (s.user(me) == null || other == null) {
                return fail("用户不存在");
            }
            if (s.where("blacklist", "UserId", me, "FriendId", r.p("friendId")).isEmpty()) {
                s.table("blacklist").add(obj("UserId", me, "FriendId", r.p("friendId"), "CreateTime", now()));
            }
            return ok(s.person(other, me, null));
        });
        s.on("PUT /AppBlackList", r -> {
            List<JsonObject> rows = s.where("blacklist", "UserId", r.p("userId"), "FriendId", r.p("friendId"));
            if (rows.isEmpty()) {
                return fail("对方不在黑名单中");
            }
            s.table("blacklist").removeAll(rows);
            return ok(null);
        });

        // ---- 教练 / 陪练 / 裁判 ----
        s.on("POST /AppCoach", r -> {
            JsonObject u = s.user(r.p("UserId"));
            int role = r.i("RoleType", 0);
            if (u == null) {
                return fail("用户不存在");
            }
            if (role < 1 || role > 3) {
                return fail("申请类型不对");
            }
            if (r.p("RealName") == null) {
                return fail("请填写真实姓名");
            }
            JsonObject c = first(s.where("coaches", "UserId", r.p("UserId"), "RoleType", String.valueOf(role)));
            if (c == null) {
                c = obj("UserId", r.p("UserId"), "RoleType", String.valueOf(role), "CreateTime", now());
                s.table("coaches").add(c);
            }
            for (String k : COACH) {
                if (r.p(k) != null) {
                    c.addProperty(k, r.p(k));
                }
            }
            c.addProperty("Status", "1");
            return ok(coachView(s, c, null));
        });
        s.on("GET /AppCoach", r -> {
            int role = 0;
            for (int i = 1; i < ROLE_NAMES.length; i++) {
                if (ROLE_NAMES[i].equals(r.p("Type"))) {
                    role = i;
                }
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.where("coaches", "RoleType", String.valueOf(role), "Status", "1")) {
                JsonObject v = coachView(s, c, r.p("Position"));
                if ((r.p("sex") == null || r.p("sex").equals(str(v, "Sex")))
                        && (r.p("sportType") == null || anyIn(r.p("sportType"), str(v, "SportType")))) {
                    out.add(v);
                }
            }
            byDistance(out, r.p("Position"), "Position");
            return list(out);
        });
        s.on("GET /AppCoach/Detial", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.where("coaches", "UserId", r.p("userId"))) {
                out.add(coachView(s, c, null));
            }
            return list(out);
        });

        // ---- 杂项 ----
        s.on("GET /SportTypeAjax", r -> {
            String status = r.p("Status");
            return list(status == null ? s.table("sportTypes") : s.where("sportTypes", "Status", status));
        });
        s.on("GET /AppCity", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.table("cities")) {
                if (same(r.p("Province"), c, "Province") && same(r.p("City"), c, "City")
                        && same(r.p("CityId"), c, "CityId") && same(r.p("Group"), c, "Group")) {
                    out.add(c);
                }
            }
            return list(out);
        });
        s.on("GET /AppVersion", r -> ok(obj("Version", s.seed.get("version").getAsInt())));
        s.on("POST /AppFeedback", r -> {
            if (r.p("feedbackContent") == null) {
                return fail("请输入反馈内容");
            }
            s.table("feedback").add(obj("feedbackContent", r.p("feedbackContent"),
                    "FeedbackerContact", r.p("FeedbackerContact", ""), "CreateTime", now()));
            return ok(null);
        });
        s.on("GET /wtr-v2/weather", r -> {
            JsonObject w = s.find("weather", "CityCode", r.p("cityId"));
            if (w == null) {
                return fail("没有该城市的天气");
            }
            return obj("Code", 0, "Msg", "成功", "realtime", w.get("realtime"), "forecast", w.get("forecast"));
        });
        s.on("GET /launcher/default/index", r -> obj("list", EsportServer.arr(s.table("launcher"))));
        s.on("GET /AppCompany", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.table("companies")) {
                if (r.p("name") == null || str(c, "CompanyName", "").contains(r.p("name"))) {
                    out.add(c);
                }
            }
            return list(out);
        });
        s.on("GET /AppTopic", r -> {
            String fame = r.p("isFame");
            return paged(r, fame == null ? s.table("topics") : s.where("topics", "isFame", fame));
        });
        s.on("GET /AppEvent", r -> paged(r, events(s, s.table("events"), r.p("position"))));
        s.on("GET /AppEvent/MyEvents", r -> {
            String me = r.p("userId");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject e : s.table("events")) {
                boolean owner = me != null && me.equals(str(e, "CreatorId"));
                if (r.yes("isOnwer") ? owner : e.has("MemberIds") && e.getAsJsonArray("MemberIds").toString().contains("\"" + me + "\"")) {
                    mine.add(e);
                }
            }
            return paged(r, events(s, mine, null));
        });
        s.on("POST /AppShow", r -> {
            if (s.user(r.p("CreatorId")) == null) {
                return fail("用户不存在");
            }
            if (r.p("Text") == null && r.p("Images") == null) {
                return fail("请输入内容");
            }
            s.table("shows").add(obj("ShowId", s.id(), "CreatorId", r.p("CreatorId"), "Text", r.p("Text", ""),
                    "Images", EsportServer.strings(r.p("Images")), "Position", r.p("Position", ""), "CreateAt", now()));
            return ok(null);
        });
        s.on("GET /AppShow", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sh : EsportServer.newestFirst(s.table("shows"))) {
                JsonObject o = sh.deepCopy();
                JsonObject u = s.user(str(sh, "CreatorId"));
                JsonObject info = u == null ? new JsonObject() : s.userInfo(u);
                for (String k : new String[]{"Portrait", "Sex", "DisplayName"}) {
                    o.addProperty(k, str(info, k, ""));
                    o.addProperty("Creator" + k, str(info, k, ""));
                }
                o.addProperty("Age", str(info, "Age", ""));
                o.addProperty("UserId", str(sh, "CreatorId"));
                o.addProperty("CreateTime", str(sh, "CreateAt"));
                o.addProperty("TwitterContent", str(sh, "Text"));
                o.addProperty("TwitterId", str(sh, "ShowId"));
                o.addProperty("Distance", EsportServer.distance(r.p("position"), str(sh, "Position")));
                out.add(o);
            }
            return paged(r, out);
        });
        s.on("GET /AppRank/UserScoreRank", r -> list(rank(userRows(s), "Score")));
        s.on("GET /AppRank/UserCompetitionRank", r -> list(rank(userRows(s), "CompetitionNumber")));
        s.on("GET /AppRank/ClubScoreRank", r -> list(rank(clubRows(s), "Score")));
        s.on("GET /AppRank/ClubCompetitionRank", r -> list(rank(clubRows(s), "CompetitionNumber")));
        s.on("GET /AppBadge/Statistics", r -> {
            JsonObject u = s.user(r.p("userId"));
            return u == null ? fail("用户不存在") : ok(s.userInfo(u));
        });
        s.on("GET /AppUCnenter/MyBadge", r -> list(badges(s, r.p("UserId"), false)));
        s.on("GET /AppBadge", r -> list(badges(s, r.p("UserId"), true)));

        // ---- 上传 ----
        s.on("POST /AppTwitter/Upload", r -> {
            if (r.file == null) {
                return fail("没有收到图片");
            }
            String url = s.store(r, ".png");
            JsonArray replace = new JsonArray();
            return ok(obj("ImageFromatUrl", url, "FullImageFromatUrl", url, "ReplaceList", replace,
                    "SmallImageUrl", url, "BigImageUser", url));
        });
        s.on("POST /AppDoc", r -> {
            if (r.file == null) {
                return fail("没有收到文件");
            }
            String url = s.store(r, ".doc");
            String rel = url.substring(s.baseUrl().length());
            return ok(obj("AbsolutePath", url, "AbsolutePathFormat", url, "RelativePath", rel, "FormathRelativePath", rel));
        });
    }

    private static JsonObject newUser(EsportServer s, JsonObject fields) {
        JsonObject u = s.seed.getAsJsonObject("newUser").deepCopy();
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            u.add(e.getKey(), e.getValue());
        }
        u.addProperty("UserId", s.id());
        u.addProperty("RegistrationTime", now());
        u.addProperty("LastLoginTime", now());
        u.add("Badges", new JsonArray());
        s.table("users").add(u);
        return u;
    }

    /** RegisterResponse：Data 之外，顶层还有 RongCloudToken。 */
    private static JsonObject registered(EsportServer s, JsonObject u) {
        JsonObject o = ok(s.userInfo(u));
        o.addProperty("Msg", "注册成功");
        o.addProperty("RongCloudToken", "rong-token-" + str(u, "UserId"));
        return o;
    }

    private static List<String> ids(List<JsonObject> users) {
        List<String> out = new ArrayList<>();
        for (JsonObject u : users) {
            out.add(str(u, "UserId"));
        }
        return out;
    }

    private static boolean inRange(String range, int age) {
        String[] a = range.split("-");
        return age >= 0 && age >= toInt(a[0], 0) && age <= toInt(a.length > 1 ? a[1] : null, 200);
    }

    private static boolean same(String want, JsonObject row, String key) {
        return want == null || want.equals(str(row, key));
    }

    private static JsonObject playerInfo(EsportServer s, String userId) {
        JsonObject info = s.find("playerInfos", "UserId", userId);
        if (info == null) {
            info = obj("UserId", userId, "PlayerType", "", "PlayerPosition", "", "GoodAt", "");
            for (String k : PLAYER_INTS) {
                info.addProperty(k, 0);
            }
            if (s.user(userId) != null) {
                s.table("playerInfos").add(info);
            }
        }
        return info;
    }

    private static JsonObject identity(EsportServer s, JsonObject u) {
        JsonObject info = s.find("identities", "UserId", str(u, "UserId"));
        if (info == null) {
            info = obj("UserId", str(u, "UserId"), "PhoneNumber", str(u, "Mobile", ""), "IdentityNumber", "",
                    "IdentityPicture1", "", "IdentityPicture2", "", "IdentityName", "", "AuditMessage", "",
                    "LastSubmitAt", "", "LastAuditAt", "");
            s.table("identities").add(info);
        }
        info.addProperty("AuditStatus", toInt(str(u, "AuditStatus"), 1));
        return info;
    }

    /** 两人之间的那一行好友关系（任一方向），没有就新建一行 Status 0。 */
    private static JsonObject friendship(EsportServer s, String a, String b) {
        JsonObject f = first(s.where("friends", "requestUserId", a, "responseUserId", b));
        if (f == null) {
            f = first(s.where("friends", "requestUserId", b, "responseUserId", a));
        }
        if (f == null) {
            f = obj("requestUserId", a, "responseUserId", b, "Status", 0, "Remark", "", "CreateTime", now());
            s.table("friends").add(f);
        }
        return f;
    }

    private static void remark(EsportServer s, String owner, String friend, String text) {
        JsonObject rm = first(s.where("remarks", "UserId", owner, "FriendId", friend));
        if (rm == null) {
            rm = obj("UserId", owner, "FriendId", friend);
            s.table("remarks").add(rm);
        }
        rm.addProperty("RemarkDisplay", text);
    }

    /** Coach：申请内容并上用户资料，三种身份的审核状态都给。 */
    private static JsonObject coachView(EsportServer s, JsonObject c, String pos) {
        JsonObject u = s.user(str(c, "UserId"));
        JsonObject o = s.person(u, null, pos);
        for (Map.Entry<String, JsonElement> e : c.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        int role = toInt(str(c, "RoleType"), 1);
        o.addProperty("Type", ROLE_NAMES[role]);
        for (int i = 1; i < ROLE_STATUS.length; i++) {
            JsonObject other = first(s.where("coaches", "UserId", str(c, "UserId"), "RoleType", String.valueOf(i)));
            o.addProperty(ROLE_STATUS[i], other == null ? "-2" : str(other, "Status"));
        }
        o.addProperty("IsReferee", String.valueOf("1".equals(str(o, "RefereeStatus"))));
        o.addProperty("IsSparring", String.valueOf("1".equals(str(o, "SparringStatus"))));
        o.addProperty("Position", str(u, "Position", ""));
        o.addProperty("Distance", EsportServer.distance(pos, str(u, "Position")));
        o.addProperty("Portrait", str(u, "Portrait", ""));
        o.addProperty("ServiceArea", str(c, "ServiceArea", ""));
        return o;
    }

    private static List<JsonObject> events(EsportServer s, List<JsonObject> rows, String pos) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : rows) {
            JsonObject o = e.deepCopy();
            JsonObject u = s.user(str(e, "CreatorId"));
            o.remove("MemberIds");
            o.addProperty("MemberNumber", String.valueOf(e.has("MemberIds") ? e.getAsJsonArray("MemberIds").size() : 0));
            o.addProperty("CreatorDisplayName", str(u, "DisplayName", ""));
            o.addProperty("CreatorPortrait", str(u, "Portrait", ""));
            o.addProperty("Distance", EsportServer.distance(pos, str(e, "Position")));
            out.add(o);
        }
        return out;
    }

    private static List<JsonObject> userRows(EsportServer s) {
        return s.persons(ids(s.table("users")), null);
    }

    private static List<JsonObject> clubRows(EsportServer s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.table("clubs")) {
            out.add(s.clubView(c, null, null));
        }
        return out;
    }

    /** 按 key 的数值从大到小。 */
    private static List<JsonObject> rank(List<JsonObject> rows, final String key) {
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(toInt(str(b, key), 0), toInt(str(a, key), 0));
            }
        });
        return rows;
    }

    /** 徽章及用户是否拥有；owned 为 true 时只列拥有的。 */
    private static List<JsonObject> badges(EsportServer s, String userId, boolean owned) {
        JsonObject u = s.user(userId);
        String have = u == null || !u.has("Badges") ? "[]" : u.getAsJsonArray("Badges").toString();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : s.table("badges")) {
            boolean has = have.contains("\"" + str(b, "BadgeId") + "\"");
            if (has || !owned) {
                JsonObject o = b.deepCopy();
                o.addProperty("HasBadge", String.valueOf(has));
                out.add(o);
            }
        }
        return out;
    }
}
