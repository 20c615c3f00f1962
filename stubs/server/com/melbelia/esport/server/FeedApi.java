/*
 * Registers request handlers on the server for feed posts, likes, comments, notices, check-in
 * projects and logs, stadium searches and court orders, each reading rows from and adding rows to
 * the server's named JSON tables. Handlers check their parameters first and return a fail message,
 * or wrap results with ok, list or paged. The private helpers copy stored rows and add user, club,
 * count and distance fields for responses. A check-in streak counts back one day at a time from
 * today, or from yesterday when today has no log. An order is refused when the half-court units
 * already booked plus those requested for a slot and day would exceed 2.
 */
package com.melbelia.esport.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.melbelia.esport.server.EsportServer.anyIn;
import static com.melbelia.esport.server.EsportServer.arr;
import static com.melbelia.esport.server.EsportServer.byDistance;
import static com.melbelia.esport.server.EsportServer.fail;
import static com.melbelia.esport.server.EsportServer.first;
import static com.melbelia.esport.server.EsportServer.km;
import static com.melbelia.esport.server.EsportServer.list;
import static com.melbelia.esport.server.EsportServer.newestFirst;
import static com.melbelia.esport.server.EsportServer.now;
import static com.melbelia.esport.server.EsportServer.obj;
import static com.melbelia.esport.server.EsportServer.ok;
import static com.melbelia.esport.server.EsportServer.paged;
import static com.melbelia.esport.server.EsportServer.str;
import static com.melbelia.esport.server.EsportServer.strings;
import static com.melbelia.esport.server.EsportServer.toInt;
import static com.melbelia.esport.server.EsportServer.today;

/**
 * 应用后台替代的一部分：动态、点赞与评论，通知，打卡，场馆与订场。
 */
final class FeedApi {

    private static final Pattern ITEM = Pattern.compile("\\{[^{}]*\\}");

    private FeedApi() {
    }

    static void register(final EsportServer s) {
        // ---- 动态 ----
        s.on("POST /AppTwitter", r -> {
            String me = r.p("userId");
            if (s.user(me) == null) {
                return fail("用户不存在");
            }
            if (r.p("TwitterContent") == null && r.p("Pictures") == null) {
                return fail("请输入动态内容");
            }
            String club = r.p("ClubId");
            if (club != null && "visitor".equals(s.role(club, me))) {
                return fail("只有俱乐部成员可以发布俱乐部动态");
            }
            s.table("twitters").add(obj("TwitterId", s.id(), "UserId", me, "ClubId", club == null ? "" : club,
                    "TwitterContent", r.p("TwitterContent", ""), "Images", strings(r.p("Pictures")),
                    "Position", r.p("Position", ""), "CreateTime", now()));
            return ok(null);
        });
        s.on("GET /AppTwitter", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : newestFirst(s.table("twitters"))) {
                boolean isClub = !str(t, "ClubId", "").isEmpty();
                if ((r.p("userId") == null || r.p("userId").equals(str(t, "UserId")))
                        && (r.p("isClub") == null || r.yes("isClub") == isClub)) {
                    out.add(twitter(s, t, r.p("myId"), r.p("position")));
                }
            }
            return paged(r, out);
        });
        s.on("GET /AppClub/twitter", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : newestFirst(s.where("twitters", "ClubId", r.p("clubId")))) {
                out.add(twitter(s, t, r.p("myId"), null));
            }
            return paged(r, out);
        });
        s.on("POST /AppLike", r -> {
            String me = r.p("userId");
            String item = r.p("ItemId");
            if (s.user(me) == null || item == null) {
                return fail("参数不全");
            }
            if (!s.where("likes", "ItemId", item, "UserId", me).isEmpty()) {
                return fail(500, "已经赞过了");
            }
            s.table("likes").add(obj("ItemId", item, "UserId", me, "CreateTime", now()));
            JsonObject log = s.find("signLogs", "SignLogId", item);
            if (log != null && !me.equals(str(log, "UserId"))) {
                s.notify(9, me, str(log, "UserId"), null, null, "赞了你的打卡").addProperty("ItemId", item);
            }
            return ok(null);
        });
        s.on("POST /AppComment", r -> {
            String me = r.p("userId");
            String item = r.p("ItemId");
            if (s.user(me) == null || item == null) {
                return fail("参数不全");
            }
            if (r.p("CommentContent") == null && r.p("Image") == null) {
                return fail("请输入评论内容");
            }
            JsonObject c = obj("CommentId", s.id(), "ItemId", item, "CommentType", r.p("CommentType", ""), "UserId", me,
                    "CommentContent", r.p("CommentContent", ""), "Image", r.p("Image", ""), "UpCommentId", r.p("UpCommentId", ""),
                    "CommentTime", now());
            s.table("comments").add(c);
            JsonObject log = s.find("signLogs", "SignLogId", item);
            if (log != null && !me.equals(str(log, "UserId"))) {
                s.notify(10, me, str(log, "UserId"), null, null, r.p("CommentContent")).addProperty("ItemId", item);
            }
            return ok(comment(s, c));
        });
        s.on("GET /AppComment", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : newestFirst(s.where("comments", "ItemId", r.p("itemId")))) {
                if (r.p("commentType") == null || r.p("commentType").equals(str(c, "CommentType"))) {
                    out.add(comment(s, c));
                }
            }
            return paged(r, out);
        });

        // ---- 通知 ----
        s.on("POST /AppNotice", r -> {
            JsonObject from = s.user(r.p("noticeFrom"));
            JsonObject to = s.user(r.p("noticeTo"));
            int type = r.i("NoticeType", 0);
            if (from == null || to == null) {
                return fail("用户不存在");
            }
            String matchId = s.match(r.p("ItemId")) != null ? r.p("ItemId") : null;
            if ((type == 3 || type == 11) && matchId == null) {
                return fail("比赛不存在");
            }
            if ((type == 4 || type == 13) && s.club(r.p("ClubId")) == null) {
                return fail("俱乐部不存在");
            }
            if ((type == 4 || type == 13) && !"visitor".equals(s.role(r.p("ClubId"), r.p("noticeTo")))) {
                return fail("对方已经是俱乐部成员");
            }
            JsonObject n = s.notify(type, r.p("noticeFrom"), r.p("noticeTo"), r.p("ClubId"), matchId, r.p("RemarkMessage"));
            n.addProperty("ItemId", r.p("ItemId", str(n, "ItemId", "")));
            n.addProperty("AccepterClubId", r.p("ClubId", ""));
            return ok(obj("RecipientPortrait", str(to, "Portrait", ""), "SenderPortrait", str(from, "Portrait", "")));
        });
        s.on("POST /AppNotice/SendToClub", r -> {
            String clubId = r.p("ClubId");
            if (s.club(clubId) == null || s.user(r.p("NoticeFrom")) == null) {
                return fail("俱乐部不存在");
            }
            for (JsonObject m : s.activeMembers(clubId)) {
                String to = str(m, "UserId");
                if (!to.equals(r.p("NoticeFrom")) && !to.equals(r.p("Exclud"))) {
                    JsonObject n = s.notify(r.i("NoticeType", 6), r.p("NoticeFrom"), to, clubId, r.p("CompetitionId"), r.p("RemarkMessage"));
                    n.addProperty("ChallengeId", r.p("ChallengeId", ""));
                    n.addProperty("AccepterClubId", clubId);
                }
            }
            return ok(null);
        });
        s.on("GET /AppNotice", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : newestFirst(s.where("notices", "NoticeTo", r.p("userId")))) {
                if (r.p("Available") == null || r.p("Available").equalsIgnoreCase(str(n, "Available"))) {
                    out.add(s.noticeView(n));
                }
            }
            return paged(r, out);
        });
        s.on("GET /AppNotice/Detial", r -> {
            JsonObject n = s.notice(r.p("noticeId"));
            if (n == null) {
                return fail("通知不存在");
            }
            n.addProperty("IsRead", true);
            return ok(noticeDetail(s, n));
        });
        s.on("GET /AppNotice/ClubApply", r -> noticeDetail(s, r));
        s.on("GET /AppNotice/ClubInviation", r -> noticeDetail(s, r));
        s.on("PUT /AppNotice/DisAvailable", r -> {
            JsonObject n = s.notice(r.p("noticeId"));
            if (n == null) {
                return fail("通知不存在");
            }
            s.done(n);
            JsonObject m = s.membership(str(n, "ClubId"), str(n, "NoticeFrom"));
            if ("5".equals(str(n, "NoticeType")) && m != null && "pending".equals(str(m, "Status"))) {
                s.table("members").remove(m);
            }
            JsonObject ch = s.find("challenges", "ChallengeId", str(n, "ChallengeId"));
            if (("2".equals(str(n, "NoticeType")) || "7".equals(str(n, "NoticeType"))) && ch != null && "0".equals(str(ch, "Status"))) {
                ch.addProperty("Status", "-1");
            }
            return ok(null);
        });
        s.on("GET /AppNotice/FriendAsk", r -> {
            JsonObject n = s.notice(r.p("noticeId"));
            if (n == null) {
                return fail("通知不存在");
            }
            JsonObject sender = s.userInfo(s.user(str(n, "NoticeFrom")));
            return ok(obj("DisplayName", str(sender, "DisplayName"), "Portrait", str(sender, "Portrait"), "NoticeId", str(n, "Id"),
                    "Age", str(sender, "Age"), "Sex", str(sender, "Sex"), "CreateTime", str(n, "CreateTime"),
                    "RemarkMessage", str(n, "RemarkMessage"), "NoticeFrom", str(n, "NoticeFrom"), "NoticeTo", str(n, "NoticeTo")));
        });
        s.on("GET /AppNotice/WarBook", r -> {
            JsonObject n = s.notice(r.p("noticeId"));
            if (n == null) {
                return fail("通知不存在");
            }
            JsonObject ch = s.find("challenges", "ChallengeId", str(n, "ChallengeId"));
            JsonObject m = s.match(str(n, "CompetitionId"));
            return ok(obj("Available", str(n, "Available"), "NoticeId", str(n, "Id"), "CreateTime", str(n, "CreateTime"),
                    "ChallengeClubId", str(ch, "ChallengeClubId", ""), "ChallengeClubName", str(s.club(str(ch, "ChallengeClubId")), "ClubName", ""),
                    "ChallengedClubId", str(ch, "ChallengedClubId", ""), "ChallengedClubName", str(s.club(str(ch, "ChallengedClubId")), "ClubName", ""),
                    "CompetitionId", str(m, "CompetitionId", ""), "CompetitionName", str(m, "CompetitionName", ""),
                    "DisplayName", str(s.user(str(n, "NoticeFrom")), "DisplayName", ""), "MatchTime", str(m, "MatchTime", ""),
                    "MatchEndTime", str(m, "MatchEndTime", ""), "SportType", str(m, "Mode", ""), "Venue", str(m, "Venue", "")));
        });

        // ---- 打卡 ----
        s.on("GET /AppSignOption", r -> list(s.table("signOptions")));
        s.on("POST /AppSign", r -> {
            String me = r.p("CreatorId");
            if (s.user(me) == null) {
                return fail("用户不存在");
            }
            if (r.p("SignTitle") == null) {
                return fail("请输入打卡名称");
            }
            String id = s.id();
            s.table("signs").add(obj("SignId", id, "SignTitle", r.p("SignTitle"), "SignType", r.p("SignType", "快速打卡"),
                    "SportType", r.p("SportType", ""), "Address", r.p("Address", ""), "Remark", r.p("Remark", ""),
                    "Tag", r.p("Tag", ""), "CreatorId", me, "ClubId", "", "CreateTime", now()));
            s.table("signMembers").add(obj("SignId", id, "UserId", me, "JoinTime", now()));
            return ok(obj("Id", id, "SignTitle", r.p("SignTitle"), "SignType", r.p("SignType", "快速打卡"), "SportType", r.p("SportType", "")));
        });
        s.on("GET /AppSign", r -> {
            String sport = r.p("sportType");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : newestFirst(s.table("signs"))) {
                if ((sport == null || "热门".equals(sport) || anyIn(sport, str(g, "SportType", "") + "," + str(g, "Tag", "")))
                        && (r.p("signTitle") == null || str(g, "SignTitle", "").contains(r.p("signTitle")))) {
                    out.add(signOption(s, g));
                }
            }
            if (sport == null || "热门".equals(sport)) {
                Collections.sort(out, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Integer.compare(toInt(str(b, "TotalSignTimes"), 0) * 1000 + toInt(str(b, "JoinMemberNumber"), 0),
                                toInt(str(a, "TotalSignTimes"), 0) * 1000 + toInt(str(a, "JoinMemberNumber"), 0));
                    }
                });
            }
            return paged(r, out);
        });
        s.on("GET /AppSign/MySign", r -> {
            String me = r.p("userId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sm : newestFirst(s.where("signMembers", "UserId", me))) {
                JsonObject g = s.find("signs", "SignId", str(sm, "SignId"));
                if (g != null) {
                    out.add(obj("SignId", str(g, "SignId"), "SignTitle", str(g, "SignTitle"), "SportType", str(g, "SportType"),
                            "StillCount", String.valueOf(still(s, str(g, "SignId"), me)), "Sort", String.valueOf(rank(s, str(g, "SignId"), me)),
                            "CreateTime", str(g, "CreateTime"), "HasSign", signedToday(s, str(g, "SignId"), me),
                            "SignType", str(g, "SignType")));
                }
            }
            return list(out);
        });
        s.on("GET /AppSign/will", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sm : s.table("signMembers")) {
                JsonObject g = s.find("signs", "SignId", str(sm, "SignId"));
                JsonObject u = s.user(str(sm, "UserId"));
                int n = still(s, str(sm, "SignId"), str(sm, "UserId"));
                if (g != null && u != null && n > 0) {
                    out.add(obj("UserId", str(u, "UserId"), "StillCount", String.valueOf(n), "Portrait", str(u, "Portrait"),
                            "DisplayName", str(u, "DisplayName"), "SignId", str(g, "SignId"), "SignTitle", str(g, "SignTitle"),
                            "SportType", str(g, "SportType")));
                }
            }
            Collections.sort(out, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Integer.compare(toInt(str(b, "StillCount"), 0), toInt(str(a, "StillCount"), 0));
                }
            });
            for (int i = 0; i < out.size(); i++) {
                out.get(i).addProperty("Sort", String.valueOf(i + 1));
            }
            return paged(r, out);
        });
        s.on("POST /AppSignLog", r -> {
            String me = r.p("UserId");
            String signId = r.p("SignId");
            if (s.user(me) == null || s.find("signs", "SignId", signId) == null) {
                return fail("打卡项目不存在");
            }
            if (r.p("SignContent") == null && r.p("SignImage") == null) {
                return fail("请输入打卡内容");
            }
            if (signedToday(s, signId, me)) {
                return fail("今天已经打过卡了");
            }
            if (s.where("signMembers", "SignId", signId, "UserId", me).isEmpty()) {
                s.table("signMembers").add(obj("SignId", signId, "UserId", me, "JoinTime", now()));
            }
            s.table("signLogs").add(obj("SignLogId", s.id(), "SignId", signId, "UserId", me, "SignContent", r.p("SignContent", ""),
                    "SignImage", r.p("SignImage", ""), "Remark", r.p("Remark", ""), "SignTime", now()));
            return ok(null);
        });
        s.on("GET /AppSignLog/Detial", r -> {
            JsonObject g = s.find("signs", "SignId", r.p("signId"));
            if (g == null) {
                return fail("打卡项目不存在");
            }
            String id = str(g, "SignId");
            JsonObject creator = s.user(str(g, "CreatorId"));
            List<JsonObject> logs = new ArrayList<>();
            for (JsonObject l : newestFirst(s.where("signLogs", "SignId", id))) {
                logs.add(signLog(s, l, g));
            }
            JsonObject banner = banner(s, g);
            JsonObject d = obj("Memebrs", arr(logs), "Portrait", str(creator, "Portrait", ""), "DisplayName", str(creator, "DisplayName", ""),
                    "UserId", str(g, "CreatorId"), "SignId", id, "SignNumber", String.valueOf(logs.size()),
                    "UserNumber", String.valueOf(s.where("signMembers", "SignId", id).size()), "Address", str(g, "Address", ""),
                    "JoinSign", !s.where("signMembers", "SignId", id, "UserId", r.p("userId")).isEmpty(),
                    "CreateTime", str(g, "CreateTime"), "ClubId", str(g, "ClubId", ""), "SignTitle", str(g, "SignTitle"),
                    "PostUrl", str(banner, "Url"), "BannerUrl", str(banner, "Url"), "FullBannerUrl", str(banner, "Url"),
                    "PostId", id, "postId", id);
            return ok(d);
        });
        s.on("POST /AppSignLogStill", r -> stillJoin(s, r.p("SignId"), r.p("UserId"), true));
        s.on("DELETE /AppSignLogStill", r -> stillJoin(s, r.p("SignId"), r.p("UserId"), false));
        s.on("GET /AppSignLogStill", r -> {
            List<String> ids = new ArrayList<>();
            for (JsonObject sm : s.where("signMembers", "SignId", r.p("signId"))) {
                ids.add(str(sm, "UserId"));
            }
            return paged(r, s.persons(ids, null));
        });

        // ---- 场馆与订场 ----
        s.on("GET /AppStadium", r -> {
            // "0km"（不限）与未给一样不限距离
            double within = toInt(r.p("Distance"), 0) <= 0 ? -1 : toInt(r.p("Distance"), -1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject st : s.table("stadiums")) {
                double d = km(r.p("Position"), str(st, "Position"));
                if ((r.p("sportType") == null || anyIn(r.p("sportType"), str(st, "SportType")))
                        && (within < 0 || d < 0 || d <= within)) {
                    out.add(stadium(st, r.p("Position")));
                }
            }
            byDistance(out, r.p("Position"), "Position");
            return paged(r, out);
        });
        s.on("GET /AppStadiumSearch", r -> {
            String key = r.p("key", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject st : s.table("stadiums")) {
                if (str(st, "StadiumName", "").contains(key) || str(st, "Address", "").contains(key)) {
                    out.add(stadium(st, null));
                }
            }
            return paged(r, out);
        });
        s.on("GET /AppSiteSku", r -> {
            JsonObject st = s.find("stadiums", "StadiumId", r.p("stadiumId"));
            String day = r.p("date");
            if (st == null || day == null) {
                return fail("场馆不存在");
            }
            List<JsonObject> out = new ArrayList<>();
            JsonArray fields = st.getAsJsonArray("Fields");
            JsonArray slots = st.getAsJsonArray("Slots");
            for (int f = 0; f < fields.size(); f++) {
                for (int t = 0; t < slots.size(); t++) {
                    String sku = str(st, "StadiumId") + "-" + f + "-" + t;
                    out.add(obj("OrderDate", day, "StartAt", slots.get(t).getAsJsonArray().get(0).getAsString(),
                            "EndAt", slots.get(t).getAsJsonArray().get(1).getAsString(), "FieldName", fields.get(f).getAsString(),
                            "SkuId", sku, "SiteArea", 0, "Type", 0, "Surplus", Math.max(0, 2 - booked(s, sku, day)),
                            "HalfPrice", toInt(str(st, "HalfPrice"), 0), "FullPrice", toInt(str(st, "FullPrice"), 0)));
                }
            }
            return list(out);
        });
        s.on("POST /AppOrder", r -> {
            String me = r.p("UserId");
            if (s.user(me) == null) {
                return fail("用户不存在");
            }
            List<JsonObject> items = new ArrayList<>();
            Matcher m = ITEM.matcher(r.p("orderItemString", ""));
            while (m.find()) {
                JsonObject it = JsonParser.parseString(m.group()).getAsJsonObject();
                items.add(obj("SiteArea", toInt(str(it, "SiteArea"), 2), "SkuId", str(it, "SkuId"), "OrderDate", str(it, "OrderDate")));
            }
            if (items.isEmpty()) {
                return fail("请至少选择一个场地");
            }
            for (JsonObject it : items) {
                String sku = str(it, "SkuId");
                JsonObject st = s.find("stadiums", "StadiumId", sku == null ? null : sku.replaceAll("-\\d+-\\d+$", ""));
                if (st == null) {
                    return fail("场地不存在");
                }
                int want = 0;
                for (JsonObject other : items) {
                    if (sku.equals(str(other, "SkuId")) && str(it, "OrderDate").equals(str(other, "OrderDate"))) {
                        want += toInt(str(other, "SiteArea"), 2);
                    }
                }
                if (booked(s, sku, str(it, "OrderDate")) + want > 2) {
                    return fail("该时段场地已被预订，请重新选择");
                }
            }
            JsonObject order = obj("Id", s.id(), "UserId", me, "CreateAt", now(), "Status", r.i("Status", 1));
            JsonObject row = order.deepCopy();
            row.add("Items", arr(items));
            s.table("orders").add(row);
            return ok(obj("order", order, "orderItems", arr(items)));
        });
    }

    /** Dymaic：作者与俱乐部信息、点赞数、viewer 是否点过赞、距离。 */
    private static JsonObject twitter(EsportServer s, JsonObject t, String viewer, String pos) {
        JsonObject o = t.deepCopy();
        String id = str(t, "TwitterId");
        JsonObject u = s.user(str(t, "UserId"));
        JsonObject info = u == null ? new JsonObject() : s.userInfo(u);
        for (String k : new String[]{"Portrait", "Sex", "DisplayName", "Age", "Industry"}) {
            o.addProperty(k, str(info, k, ""));
        }
        JsonObject c = s.club(str(t, "ClubId"));
        o.addProperty("IsClubTwitter", c != null);
        if (c != null) {
            for (String k : new String[]{"ClubName", "ClubPortrait", "ClubSportType", "ClubDescription", "MaxMember", "ClubRecruit"}) {
                o.addProperty(k, str(c, k, ""));
            }
            o.addProperty("ClubArea", str(c, "Area", ""));
            o.addProperty("ClubRegistrationTime", str(c, "RegistrationTime", ""));
            o.addProperty("ClubCreatorId", str(c, "CreatorId", ""));
        }
        int likes = s.where("likes", "ItemId", id).size();
        o.add("ImageList", t.get("Images"));
        o.addProperty("LikeNumber", likes);
        o.addProperty("Like", String.valueOf(likes));
        o.addProperty("Read", String.valueOf(s.where("comments", "ItemId", id).size()));
        o.addProperty("HasLike", viewer != null && !s.where("likes", "ItemId", id, "UserId", viewer).isEmpty());
        o.addProperty("Distance", EsportServer.distance(pos, str(t, "Position")));
        return o;
    }

    private static JsonObject comment(EsportServer s, JsonObject c) {
        JsonObject o = c.deepCopy();
        JsonObject u = s.user(str(c, "UserId"));
        o.addProperty("CommentDisplayName", str(u, "DisplayName", ""));
        o.addProperty("Portrait", str(u, "Portrait", ""));
        return o;
    }

    /** NoticeDetail：发送者、俱乐部、比赛与约战双方。 */
    private static JsonObject noticeDetail(EsportServer s, JsonObject n) {
        JsonObject v = s.noticeView(n);
        JsonObject ch = s.find("challenges", "ChallengeId", str(n, "ChallengeId"));
        JsonObject m = s.match(str(n, "CompetitionId"));
        v.add("Club", s.clubView(str(n, "ClubId")));
        v.add("Competition", m == null ? null : s.matchView(m, str(n, "NoticeTo"), null));
        v.add("ChallengeSender", s.clubView(str(ch, "ChallengeClubId")));
        v.add("ChallengeAccpter", s.clubView(str(ch, "ChallengedClubId")));
        v.addProperty("Status", toInt(str(n, "Status"), 0));
        return v;
    }

    private static JsonObject noticeDetail(EsportServer s, EsportServer.Req r) {
        JsonObject n = s.notice(r.p("noticeId"));
        if (n == null) {
            return fail("通知不存在");
        }
        return ok(noticeDetail(s, n));
    }

    /** 某人某打卡项目的连续打卡天数（截至今天或昨天）。 */
    private static int still(EsportServer s, String signId, String userId) {
        Set<String> days = new HashSet<>();
        for (JsonObject l : s.where("signLogs", "SignId", signId, "UserId", userId)) {
            days.add(str(l, "SignTime", "").length() >= 10 ? str(l, "SignTime").substring(0, 10) : "");
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar c = Calendar.getInstance();
        if (!days.contains(f.format(c.getTime()))) {
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        int n = 0;
        while (days.contains(f.format(c.getTime()))) {
            n++;
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return n;
    }

    /** 某人在某打卡项目参加者中按连续天数的排名（从1起，天数相同名次相同）。 */
    private static int rank(EsportServer s, String signId, String userId) {
        int mine = still(s, signId, userId);
        int n = 1;
        for (JsonObject sm : s.where("signMembers", "SignId", signId)) {
            n += still(s, signId, str(sm, "UserId")) > mine ? 1 : 0;
        }
        return n;
    }

    private static boolean signedToday(EsportServer s, String signId, String userId) {
        for (JsonObject l : s.where("signLogs", "SignId", signId, "UserId", userId)) {
            if (str(l, "SignTime", "").startsWith(today())) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject banner(EsportServer s, JsonObject g) {
        String url = "";
        for (JsonObject l : s.where("signLogs", "SignId", str(g, "SignId"))) {
            String first = first(toList(strings(str(l, "SignImage"))));
            url = first != null ? first : url;
        }
        return obj("Url", url);
    }

    private static List<String> toList(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsString());
        }
        return out;
    }

    /** PunchCardOptionsInfo：项目、创建者、参加人数与打卡次数。 */
    private static JsonObject signOption(EsportServer s, JsonObject g) {
        String id = str(g, "SignId");
        JsonObject creator = s.user(str(g, "CreatorId"));
        String members = String.valueOf(s.where("signMembers", "SignId", id).size());
        String times = String.valueOf(s.where("signLogs", "SignId", id).size());
        return obj("SignId", id, "SignTitle", str(g, "SignTitle"), "SportType", str(g, "SportType"), "SignType", str(g, "SignType", "快速打卡"),
                "DisplayName", str(creator, "DisplayName", ""), "Portrait", str(creator, "Portrait", ""), "UserId", str(g, "CreatorId"),
                "SignNumber", times, "StillCount", String.valueOf(still(s, id, str(g, "CreatorId"))), "Sort", "0",
                "ClubId", str(g, "ClubId", ""), "TotalSignMemberNumer", members, "JoinMemberNumber", members, "TotalSignTimes", times);
    }

    /** PunchCardDetailInfo：一次打卡及其点赞、评论数与作者的连续天数。 */
    private static JsonObject signLog(EsportServer s, JsonObject l, JsonObject g) {
        JsonObject u = s.user(str(l, "UserId"));
        String id = str(l, "SignLogId");
        JsonArray images = strings(str(l, "SignImage"));
        return obj("SignLogId", id, "Portrait", str(u, "Portrait", ""), "DisplayName", str(u, "DisplayName", ""),
                "UserId", str(l, "UserId"), "SignId", str(l, "SignId"), "postId", str(l, "SignId"),
                "BannerUrl", images.size() > 0 ? images.get(0).getAsString() : "", "LikeNumber", s.where("likes", "ItemId", id).size(),
                "CommentNumnber", s.where("comments", "ItemId", id).size(), "SignTime", str(l, "SignTime"),
                "SignImage", str(l, "SignImage", ""), "Remark", str(l, "Remark", ""), "SignContent", str(l, "SignContent", ""),
                "StillCount", still(s, str(l, "SignId"), str(l, "UserId")), "SignTitle", str(g, "SignTitle"), "Images", images);
    }

    private static JsonObject stillJoin(EsportServer s, String signId, String userId, boolean join) {
        if (s.user(userId) == null || s.find("signs", "SignId", signId) == null) {
            return fail("打卡项目不存在");
        }
        List<JsonObject> rows = s.where("signMembers", "SignId", signId, "UserId", userId);
        if (join && rows.isEmpty()) {
            s.table("signMembers").add(obj("SignId", signId, "UserId", userId, "JoinTime", now()));
        } else if (!join) {
            if (rows.isEmpty()) {
                return fail("你还没有参加这个打卡");
            }
            s.table("signMembers").removeAll(rows);
        }
        return ok(obj("JoinSign", String.valueOf(join), "StillCount", String.valueOf(still(s, signId, userId)),
                "SignId", signId, "UserId", userId));
    }

    private static JsonObject stadium(JsonObject st, String pos) {
        JsonObject o = st.deepCopy();
        for (String k : new String[]{"Fields", "Slots", "HalfPrice", "FullPrice"}) {
            o.remove(k);
        }
        JsonArray images = st.getAsJsonArray("ImageList");
        o.addProperty("Images", images != null && images.size() > 0 ? images.get(0).getAsString() : "");
        o.addProperty("Distance", EsportServer.distance(pos, str(st, "Position")));
        return o;
    }

    /** 某场地某天已订的半场数（半场 1，全场 2）。 */
    private static int booked(EsportServer s, String sku, String day) {
        int n = 0;
        for (JsonObject order : s.table("orders")) {
            for (JsonElement e : order.getAsJsonArray("Items")) {
                JsonObject it = e.getAsJsonObject();
                if (sku.equals(str(it, "SkuId")) && day.equals(str(it, "OrderDate"))) {
                    n += toInt(str(it, "SiteArea"), 2);
                }
            }
        }
        return n;
    }
}
