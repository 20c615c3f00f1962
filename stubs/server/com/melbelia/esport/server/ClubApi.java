/*
 * Registers handlers on the shared EsportServer for clubs, matches and club challenges. Each
 * handler reads request parameters through r.p and reads or changes in-memory tables such as
 * clubs, members, matches, players, challenges, wishes and notices. Creating a club also adds the
 * creator's member row with role creator. Joining first writes a pending row, which an admin's
 * agreement or the join call turns active. A challenge writes a challenge row with status 0 and
 * sends notices to the challenged club; accepting it sets status 1 and adds the notice's recipient
 * and the willing members as players.
 */
package com.melbelia.esport.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.melbelia.esport.server.EsportServer.anyIn;
import static com.melbelia.esport.server.EsportServer.arr;
import static com.melbelia.esport.server.EsportServer.byDistance;
import static com.melbelia.esport.server.EsportServer.date;
import static com.melbelia.esport.server.EsportServer.fail;
import static com.melbelia.esport.server.EsportServer.list;
import static com.melbelia.esport.server.EsportServer.newestFirst;
import static com.melbelia.esport.server.EsportServer.now;
import static com.melbelia.esport.server.EsportServer.obj;
import static com.melbelia.esport.server.EsportServer.ok;
import static com.melbelia.esport.server.EsportServer.paged;
import static com.melbelia.esport.server.EsportServer.str;
import static com.melbelia.esport.server.EsportServer.toInt;

/**
 * 应用后台替代的一部分：俱乐部（创建、编辑、成员、管理员、申请与邀请）、比赛（创建、列表、详情、报名、围观、精彩瞬间、场地）与
 * 俱乐部约战（挑战、应战、出战意愿）。
 */
final class ClubApi {

    private static final String[] CLUB = {"ClubName", "ClubSportType", "ClubDescription", "ClubPortrait", "ClubRecruit",
            "Position", "Area", "ActivityLocation", "ActivityTime", "Signature", "MaxMember", "Property", "Announcement",
            "Style", "Attribution", "DiscussionId"};

    private ClubApi() {
    }

    static void register(final EsportServer s) {
        // ---- 俱乐部 ----
        s.on("POST /AppClub", r -> {
            String creator = r.p("CreatorId");
            if (s.user(creator) == null) {
                return fail("用户不存在");
            }
            if (r.p("ClubName") == null) {
                return fail("请输入俱乐部名称");
            }
            if (s.find("clubs", "ClubName", r.p("ClubName")) != null) {
                return fail("俱乐部名称已存在");
            }
            JsonObject c = obj("ClubId", s.id(), "CreatorId", creator, "ClubStatus", "1", "Score", "0",
                    "RegistrationTime", now(), "DiscussionId", "", "MaxMember", "200");
            for (String k : CLUB) {
                if (r.p(k) != null) {
                    c.addProperty(k, r.p(k));
                }
            }
            s.table("clubs").add(c);
            s.table("members").add(obj("ClubId", str(c, "ClubId"), "UserId", creator, "Role", "creator",
                    "Status", "active", "JoinTime", now()));
            return ok(s.clubView(c, creator, null));
        });
        s.on("PUT /AppClub", r -> {
            JsonObject c = s.club(r.p("ClubId"));
            if (c == null) {
                return fail("俱乐部不存在");
            }
            String name = r.p("ClubName");
            JsonObject same = name == null ? null : s.find("clubs", "ClubName", name);
            if (same != null && same != c) {
                return fail("俱乐部名称已存在");
            }
            for (String k : CLUB) {
                if (r.p(k) != null) {
                    c.addProperty(k, r.p(k));
                }
            }
            return ok(s.clubView(c, str(c, "CreatorId"), null));
        });
        s.on("GET /AppClub", r -> {
            if (r.p("page") == null && r.p("ClubId") != null) {
                JsonObject c = s.club(r.p("ClubId"));
                return c == null ? fail("俱乐部不存在") : ok(s.clubView(c, r.p("myId"), r.p("Position")));
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : newestFirst(s.table("clubs"))) {
                if ((r.p("ClubName") == null || str(c, "ClubName", "").contains(r.p("ClubName")))
                        && (r.p("CreatorId") == null || r.p("CreatorId").equals(str(c, "CreatorId")))
                        && (r.p("ClubId") == null || r.p("ClubId").equals(str(c, "ClubId")))) {
                    out.add(s.clubView(c, r.p("myId"), r.p("position")));
                }
            }
            return paged(r, out);
        });
        s.on("GET /AppSearchClub", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : newestFirst(s.table("clubs"))) {
                if ((r.p("clubName") == null || str(c, "ClubName", "").contains(r.p("clubName")))
                        && (r.p("area") == null || anyIn(r.p("area"), str(c, "Area", "") + str(c, "ActivityLocation", ""))
                        || !str(c, "Area", "").isEmpty() && r.p("area").contains(str(c, "Area")))
                        && (r.p("property") == null || anyIn(r.p("property"), str(c, "ClubSportType", "") + "," + str(c, "Property", "")))) {
                    out.add(s.clubView(c, r.p("myId"), r.p("position")));
                }
            }
            byDistance(out, r.p("position"), "Position");
            return paged(r, out);
        });
        s.on("GET /AppUCnenter/MyClub", r -> {
            String me = r.p("userId");
            String mine = r.p("MyClub");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : newestFirst(s.where("members", "UserId", me, "Status", "active"))) {
                boolean creator = "creator".equals(str(m, "Role"));
                JsonObject c = s.club(str(m, "ClubId"));
                if (c != null && (mine == null || "true".equalsIgnoreCase(mine) == creator)) {
                    out.add(s.clubView(c, me, null));
                }
            }
            return paged(r, out);
        });
        s.on("DELETE /AppClub/Dismiss", r -> {
            JsonObject c = s.club(r.p("clubId"));
            if (c == null) {
                return fail("俱乐部不存在");
            }
            if (!str(c, "CreatorId").equals(r.p("UserId"))) {
                return fail("只有创建者可以解散俱乐部");
            }
            s.table("clubs").remove(c);
            s.table("members").removeAll(s.where("members", "ClubId", str(c, "ClubId")));
            return ok(null);
        });
        s.on("POST /AppClub/ChangeMaster", r -> {
            JsonObject c = s.club(r.p("clubId"));
            if (c == null) {
                return fail("俱乐部不存在");
            }
            if ("visitor".equals(s.role(str(c, "ClubId"), r.p("userId")))) {
                return fail("只能转让给俱乐部成员");
            }
            s.membership(str(c, "ClubId"), str(c, "CreatorId")).addProperty("Role", "manager");
            s.membership(str(c, "ClubId"), r.p("userId")).addProperty("Role", "creator");
            c.addProperty("CreatorId", r.p("userId"));
            return ok(null);
        });
        s.on("GET /AppClubMember", r -> {
            JsonObject c = s.club(r.p("clubId"));
            if (c == null) {
                return fail("俱乐部不存在");
            }
            String me = r.p("userId");
            String id = str(c, "ClubId");
            JsonObject mine = s.membership(id, me);
            JsonObject d = paged(r, views(s, s.activeMembers(id)));
            JsonObject data = s.clubView(c, me, null);
            data.add("Members", d.get("Data"));
            data.addProperty("IsUserInClub", mine != null && "active".equals(str(mine, "Status")));
            data.addProperty("IsManager", !"visitor".equals(s.role(id, me)) && !"member".equals(s.role(id, me)));
            data.addProperty("UserInClubStatus", mine == null ? -1 : "active".equals(str(mine, "Status")) ? 1 : 0);
            data.addProperty("ClubStatus", toInt(str(c, "ClubStatus"), 1));
            data.addProperty("MaxMember", toInt(str(c, "MaxMember"), 0));
            data.addProperty("ClubSignature", str(c, "Signature", ""));
            d.add("Data", data);
            return d;
        });
        s.on("POST /AppClubManager", r -> {
            JsonObject m = manageable(s, r, true);
            if (m == null) {
                return fail("只有创建者可以设置管理员");
            }
            m.addProperty("Role", "manager");
            return ok(null);
        });
        s.on("DELETE /AppClubManager", r -> {
            JsonObject m = manageable(s, r, true);
            if (m == null) {
                return fail("只有创建者可以取消管理员");
            }
            m.addProperty("Role", "member");
            return ok(null);
        });
        s.on("DELETE /AppClubMember", r -> {
            JsonObject m = manageable(s, r, false);
            if (m == null) {
                return fail("没有权限移除该成员");
            }
            s.table("members").remove(m);
            return ok(null);
        });
        s.on("POST /AppUserInClub", r -> {
            JsonObject c = s.club(r.p("ClubId"));
            String me = r.p("UserId");
            if (c == null || s.user(me) == null) {
                return fail("俱乐部不存在");
            }
            String id = str(c, "ClubId");
            JsonObject m = s.membership(id, me);
            if (m != null && "active".equals(str(m, "Status"))) {
                return fail("你已经是该俱乐部成员");
            }
            if (s.activeMembers(id).size() >= toInt(str(c, "MaxMember"), Integer.MAX_VALUE)) {
                return fail("俱乐部人数已满");
            }
            if (m != null) {
                return fail("已提交申请，请等待审核");
            }
            s.table("members").add(obj("ClubId", id, "UserId", me, "Role", "member", "Status", "pending",
                    "JoinTime", now(), "Remark", r.p("Remark", "")));
            for (JsonObject admin : s.activeMembers(id)) {
                if (!"member".equals(str(admin, "Role"))) {
                    s.notify(5, me, str(admin, "UserId"), id, null, r.p("Remark")).addProperty("AccepterClubId", id);
                }
            }
            return ok(s.clubView(c, me, null));
        });
        s.on("PUT /AppUserInClub", r -> {
            JsonObject m = s.membership(r.p("ClubId"), r.p("UserId"));
            if (m == null) {
                return fail("你不是该俱乐部成员");
            }
            if ("creator".equals(str(m, "Role"))) {
                return fail("创建者不能退出俱乐部，请先转让俱乐部");
            }
            s.table("members").remove(m);
            return ok(null);
        });
        s.on("PUT /AppUserInClub/Agree", r -> {
            JsonObject n = s.notice(r.p("noticeId"));
            if (n == null || !"5".equals(str(n, "NoticeType"))) {
                return fail("申请不存在");
            }
            String clubId = str(n, "ClubId");
            String role = s.role(clubId, r.p("myId"));
            if (!"creator".equals(role) && !"manager".equals(role)) {
                return fail("只有创建者和管理员可以同意申请");
            }
            join(s, clubId, str(n, "NoticeFrom"));
            for (JsonObject other : s.where("notices", "NoticeType", "5", "NoticeFrom", str(n, "NoticeFrom"), "ClubId", clubId)) {
                s.done(other);
            }
            return ok(null);
        });
        s.on("POST /AppUserInClub/join", r -> {
            if (s.club(r.p("clubId")) == null || s.user(r.p("userId")) == null) {
                return fail("俱乐部不存在");
            }
            join(s, r.p("clubId"), r.p("userId"));
            for (JsonObject n : s.where("notices", "NoticeTo", r.p("userId"), "ClubId", r.p("clubId"))) {
                if ("13".equals(str(n, "NoticeType")) || "4".equals(str(n, "NoticeType"))) {
                    s.done(n);
                }
            }
            return ok(null);
        });
        s.on("GET /AppFriendClub", r -> {
            List<String> ids = new ArrayList<>();
            for (String f : s.friendIds(r.p("userId"))) {
                if ("visitor".equals(s.role(r.p("clubId"), f))) {
                    ids.add(f);
                }
            }
            return list(s.persons(ids, r.p("userId")));
        });

        // ---- 比赛 ----
        s.on("POST /AppCompetition", r -> {
            String creator = r.p("CreatorUserId");
            String type = r.p("competitionType", "普通赛");
            if (s.user(creator) == null) {
                return fail("用户不存在");
            }
            if (r.p("CompetitionName") == null) {
                return fail("请输入比赛名称");
            }
            if (r.p("MatchTime") == null) {
                return fail("请选择比赛时间");
            }
            if (date(r.p("MatchEndTime")) != null && date(r.p("MatchEndTime")).before(date(r.p("MatchTime")))) {
                return fail("结束时间不能早于开始时间");
            }
            String clubId = r.p("ClubId");
            String invited = r.p("invaitedClubId");
            if ("业余赛".equals(type) && (s.club(clubId) == null || invited != null && s.club(invited) == null)) {
                return fail("请选择约战的俱乐部");
            }
            if (clubId != null && clubId.equals(invited)) {
                return fail("不能向自己的俱乐部约战");
            }
            String id = s.id();
            JsonObject m = obj("CompetitionId", id, "CompetitionName", r.p("CompetitionName"), "CompetitionType", type,
                    "Mode", r.p("Mode", ""), "MatchTime", r.p("MatchTime"), "MatchEndTime", r.p("MatchEndTime", ""),
                    "Venue", r.p("Venue", ""), "Position", r.p("Position", ""), "MaxNumber", r.i("MaxNumber", 0),
                    "Description", r.p("Description", ""), "EvaluationMethodId", r.p("EvaluationMethodId", ""),
                    "CreatorUserId", creator, "HostSponsor", r.p("HostSponsor", r.p("hostUserId", "")),
                    "HelpSponsor", r.p("HelpSponsor", r.p("coUserId", "")), "MoneySponsor", r.p("MoneySponsor", r.p("Sponsor", "")),
                    "DocUrl", r.p("Doc", ""), "ClubId", clubId == null ? "" : clubId, "InvitedClubId", invited == null ? "" : invited,
                    "CreateTime", now());
            s.table("matches").add(m);
            if (!"专业赛".equals(type)) {
                s.addPlayer(id, creator, clubId);
            }
            if ("业余赛".equals(type)) {
                if (invited != null) {
                    challenge(s, clubId, invited, id, r.p("Description"), creator);
                }
                for (String u : r.p("userIdList", "").split(",")) {
                    if (s.user(u.trim()) != null && !u.trim().equals(creator)) {
                        s.notify(11, creator, u.trim(), clubId, id, "邀请你出战").addProperty("AccepterClubId", clubId);
                    }
                }
            }
            return ok(s.matchView(m, creator, null));
        });
        s.on("GET /AppCompetition", r -> paged(r, s.matchViews(newestFirst(s.table("matches")), r.p("userId"), null)));
        s.on("GET /AppRecommandCompetition", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : s.table("matches")) {
                if (!"结束".equals(EsportServer.status(m))) {
                    out.add(m);
                }
            }
            Collections.sort(out, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return str(a, "MatchTime", "").compareTo(str(b, "MatchTime", ""));
                }
            });
            return paged(r, s.matchViews(out, null, null));
        });
        s.on("GET /AppSearchCompetition", r -> {
            String me = r.p("userId");
            Set<String> joined = new LinkedHashSet<>();
            for (JsonObject p : s.where("players", "UserId", me)) {
                joined.add(str(p, "CompetitionId"));
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : newestFirst(s.table("matches"))) {
                boolean created = me != null && me.equals(str(m, "CreatorUserId"));
                boolean in = joined.contains(str(m, "CompetitionId"));
                boolean mine = me == null || (r.yes("Icreate") ? created : r.yes("iJoin") ? in : created || in);
                if (mine && (r.p("competitionType") == null || r.p("competitionType").equals(str(m, "CompetitionType")))
                        && (r.p("sportType") == null || anyIn(r.p("sportType"), str(m, "Mode", "") + str(m, "CompetitionName", "")
                        + str(m, "Description", "")))) {
                    out.add(s.matchView(m, me, r.p("Position")));
                }
            }
            byDistance(out, r.p("Position"), "Position");
            return paged(r, out);
        });
        s.on("GET /AppClub/competition", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : s.clubMatchIds(r.p("ClubId", ""))) {
                out.add(s.match(id));
            }
            return paged(r, s.matchViews(newestFirst(out), null, null));
        });
        s.on("GET /AppCompetitionSearch", r -> {
            String key = r.p("key", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : newestFirst(s.table("matches"))) {
                if (str(m, "CompetitionName", "").contains(key) || str(m, "Venue", "").contains(key)) {
                    out.add(s.matchView(m, null, r.p("Postition")));
                }
            }
            return paged(r, out);
        });
        s.on("GET /AppCompetition/Detial", r -> {
            JsonObject m = s.match(r.p("competitionId"));
            if (m == null) {
                return fail("比赛不存在");
            }
            String id = str(m, "CompetitionId");
            JsonArray watchers = new JsonArray();
            for (JsonObject w : s.where("watchers", "CompetitionId", id)) {
                JsonObject u = s.user(str(w, "UserId"));
                watchers.add(obj("DispalyName", str(u, "DisplayName", ""), "UserId", str(w, "UserId"), "Portrait", str(u, "Portrait", "")));
            }
            List<String> players = new ArrayList<>();
            for (JsonObject p : s.where("players", "CompetitionId", id)) {
                players.add(str(p, "UserId"));
            }
            JsonArray clubs = new JsonArray();
            for (String c : s.matchClubIds(m)) {
                if (s.club(c) != null) {
                    clubs.add(s.clubView(c));
                }
            }
            JsonObject view = s.matchView(m, r.p("userId"), null);
            return ok(obj("Competition", view, "Watchers", watchers, "BravoMoments", arr(s.where("bravos", "CompetitionId", id)),
                    "PlayerList", arr(s.persons(players, r.p("userId"))), "ClubList", clubs, "Combat", view.get("Combat"),
                    "VunueList", arr(s.where("venues", "CompetitionId", id))));
        });
        s.on("POST /AppUserInCompetition", r -> {
            JsonObject m = s.match(r.p("competitionId"));
            String me = r.p("userId");
            if (m == null || s.user(me) == null) {
                return fail("比赛不存在");
            }
            String id = str(m, "CompetitionId");
            if ("结束".equals(EsportServer.status(m))) {
                return fail("比赛已结束");
            }
            if (!s.where("players", "CompetitionId", id, "UserId", me).isEmpty()) {
                return fail("你已经报名了该比赛");
            }
            if (r.p("RepresentClubId") != null && "visitor".equals(s.role(r.p("RepresentClubId"), me))) {
                return fail("你不是该俱乐部的成员");
            }
            int max = toInt(str(m, "MaxNumber"), 0);
            if ("普通赛".equals(str(m, "CompetitionType")) && max > 0 && s.where("players", "CompetitionId", id).size() >= max) {
                return fail("报名人数已满");
            }
            s.addPlayer(id, me, r.p("RepresentClubId"));
            for (JsonObject n : s.where("notices", "NoticeType", "3", "NoticeTo", me, "CompetitionId", id)) {
                s.done(n);
            }
            return ok(null);
        });
        s.on("DELETE /AppUserInCompetition", r -> {
            List<JsonObject> rows = s.where("players", "CompetitionId", r.p("competitionId"), "UserId", r.p("userId"));
            if (rows.isEmpty()) {
                return fail("该用户没有参加这场比赛");
            }
            s.table("players").removeAll(rows);
            return ok(null);
        });
        s.on("POST /AppCompetitionWatcher", r -> {
            String matchId = r.p("competitionId");
            String me = r.p("userId");
            if (s.match(matchId) == null || s.user(me) == null) {
                return fail("比赛不存在");
            }
            if (s.where("watchers", "CompetitionId", matchId, "UserId", me).isEmpty()) {
                s.table("watchers").add(obj("CompetitionId", matchId, "UserId", me, "WatchTime", now()));
            }
            return ok(null);
        });
        s.on("POST /AppBravoMoment", r -> {
            if (s.match(r.p("competitionId")) == null || r.p("image") == null) {
                return fail("比赛不存在或没有图片");
            }
            s.table("bravos").add(obj("MomentId", s.id(), "CompetitionId", r.p("competitionId"), "Image", r.p("image"),
                    "MomentTime", now()));
            return ok(null);
        });
        s.on("POST /AppVenue", r -> {
            if (s.match(r.p("competitionId")) == null || r.p("venueName") == null) {
                return fail("比赛不存在或没有场地名称");
            }
            s.table("venues").add(obj("VenueId", s.id(), "VenueName", r.p("venueName"), "CompetitionId", r.p("competitionId"),
                    "Position", r.p("position", ""), "GeoHash", "", "Distance", "", "VenueLogo", ""));
            return ok(null);
        });
        s.on("GET /AppVenue", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : r.p("competitionId") == null ? s.table("venues") : s.where("venues", "CompetitionId", r.p("competitionId"))) {
                JsonObject o = v.deepCopy();
                o.addProperty("Distance", EsportServer.distance(r.p("position"), str(v, "Position")));
                out.add(o);
            }
            return paged(r, out);
        });

        // ---- 约战 ----
        s.on("PUT /AppChallenge/Accept", r -> decide(s, r.p("noticeId"), true));
        s.on("PUT /AppChallenge/Refuse", r -> decide(s, r.p("noticeId"), false));
        s.on("POST /AppChallenge/ClubChallengClub", r -> {
            JsonObject a = s.club(r.p("ChallengeClubId"));
            if (a == null || s.club(r.p("ChallengedClubId")) == null || s.match(r.p("CompetitionId")) == null) {
                return fail("俱乐部或比赛不存在");
            }
            if (str(a, "ClubId").equals(r.p("ChallengedClubId"))) {
                return fail("不能向自己的俱乐部约战");
            }
            challenge(s, str(a, "ClubId"), r.p("ChallengedClubId"), r.p("CompetitionId"), r.p("RemarkMessage"), str(a, "CreatorId"));
            return ok(null);
        });
        s.on("POST /AppChallenge/PlatformClubInCompetition", r -> clubIn(s, r.p("competitionId"), r.p("clubId"), r.p("userId"), null));
        s.on("POST /AppChallenge/ManagerInCompetition", r -> clubIn(s, r.p("competitionId"), r.p("clubId"), r.p("userId"), r.p("noticeId")));
        s.on("POST /AppClubInCompetition", r -> clubIn(s, r.p("competitionId"), r.p("clubId"), r.p("UserId"), r.p("noticeId")));
        s.on("POST /AppChallenge/PkClubMemberIn", r -> {
            JsonObject n = s.notice(r.p("noticeId"));
            if (n == null || s.match(str(n, "CompetitionId")) == null) {
                return fail("邀请不存在");
            }
            if ("结束".equals(EsportServer.status(s.match(str(n, "CompetitionId"))))) {
                return fail("比赛已结束");
            }
            s.addPlayer(str(n, "CompetitionId"), str(n, "NoticeTo"), str(n, "ClubId"));
            s.done(n);
            return ok(null);
        });
        s.on("POST /AppWishes", r -> {
            JsonObject n = s.notice(r.p("noticeId"));
            if (n == null) {
                return fail("邀请不存在");
            }
            boolean willing = !"false".equalsIgnoreCase(r.p("isWilling"));
            String matchId = str(n, "CompetitionId");
            String clubId = str(n, "ClubId");
            s.table("wishes").add(obj("CompetitionId", matchId, "ClubId", clubId, "UserId", str(n, "NoticeTo"),
                    "NoticeId", str(n, "Id"), "IsWilling", String.valueOf(willing), "CreateTime", now()));
            if (willing && !s.where("challenges", "CompetitionId", matchId, "ChallengedClubId", clubId, "Status", "1").isEmpty()) {
                s.addPlayer(matchId, str(n, "NoticeTo"), clubId);
            }
            s.done(n);
            return ok(null);
        });
        s.on("GET /AppWishes", r -> {
            List<String> ids = new ArrayList<>();
            for (JsonObject w : s.where("wishes", "CompetitionId", r.p("competitionId"), "IsWilling", "true")) {
                if ((r.p("clubId") == null || r.p("clubId").equals(str(w, "ClubId"))) && !ids.contains(str(w, "UserId"))) {
                    ids.add(str(w, "UserId"));
                }
            }
            return list(s.persons(ids, null));
        });
    }

    private static List<JsonObject> views(EsportServer s, List<JsonObject> members) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : members) {
            JsonObject v = s.memberView(m);
            if (v != null) {
                out.add(v);
            }
        }
        return out;
    }

    /** 成为正式成员（申请中的转正）。 */
    private static void join(EsportServer s, String clubId, String userId) {
        JsonObject m = s.membership(clubId, userId);
        if (m == null) {
            s.table("members").add(obj("ClubId", clubId, "UserId", userId, "Role", "member", "Status", "active", "JoinTime", now()));
        } else {
            m.addProperty("Status", "active");
        }
    }

    /** operationUserId 有权处理 userId 这名成员时返回其成员行：设管理员只限创建者，移除成员创建者或管理员。 */
    private static JsonObject manageable(EsportServer s, EsportServer.Req r, boolean creatorOnly) {
        String clubId = r.p("clubId");
        String op = s.role(clubId, r.p("operationUserId"));
        JsonObject m = s.membership(clubId, r.p("userId"));
        boolean allowed = "creator".equals(op) || !creatorOnly && "manager".equals(op);
        return allowed && m != null && !"creator".equals(str(m, "Role")) ? m : null;
    }

    /** 俱乐部 a 向 b 约战 matchId：挑战记录，通知 b 的创建者（2），问 b 的其他成员是否愿意出战（12）。 */
    private static void challenge(EsportServer s, String a, String b, String matchId, String remark, String from) {
        String chId = s.id();
        s.table("challenges").add(obj("ChallengeId", chId, "CompetitionId", matchId, "ChallengeClubId", a,
                "ChallengedClubId", b, "Status", "0", "RemarkMessage", remark == null ? "" : remark, "CreateTime", now()));
        String bCreator = str(s.club(b), "CreatorId");
        JsonObject n = s.notify(2, from, bCreator, b, matchId, remark);
        n.addProperty("ChallengeId", chId);
        n.addProperty("SenderClubId", a);
        n.addProperty("AccepterClubId", b);
        for (JsonObject m : s.activeMembers(b)) {
            if (!str(m, "UserId").equals(bCreator)) {
                JsonObject w = s.notify(12, bCreator, str(m, "UserId"), b, matchId, "是否愿意出战");
                w.addProperty("ChallengeId", chId);
                w.addProperty("SenderClubId", a);
                w.addProperty("AccepterClubId", b);
            }
        }
    }

    /** 应战或拒绝：应战后被挑战的俱乐部参赛，创建者与愿意出战的成员进入该队。 */
    private static JsonObject decide(EsportServer s, String noticeId, boolean accept) {
        JsonObject n = s.notice(noticeId);
        JsonObject ch = n == null ? null : s.find("challenges", "ChallengeId", str(n, "ChallengeId"));
        if (ch == null) {
            return fail("约战不存在");
        }
        if (!"0".equals(str(ch, "Status"))) {
            return fail("该约战已处理");
        }
        ch.addProperty("Status", accept ? "1" : "-1");
        s.done(n);
        if (accept) {
            String matchId = str(ch, "CompetitionId");
            String b = str(ch, "ChallengedClubId");
            JsonObject m = s.match(matchId);
            if (m != null && str(m, "InvitedClubId", "").isEmpty()) {
                m.addProperty("InvitedClubId", b);
            }
            s.addPlayer(matchId, str(n, "NoticeTo"), b);
            for (JsonObject w : s.where("wishes", "CompetitionId", matchId, "ClubId", b, "IsWilling", "true")) {
                s.addPlayer(matchId, str(w, "UserId"), b);
            }
        }
        return ok(null);
    }

    /** 俱乐部报名比赛（受邀时顺带处理那条通知）；没有俱乐部时个人报名。 */
    private static JsonObject clubIn(EsportServer s, String matchId, String clubId, String userId, String noticeId) {
        JsonObject m = s.match(matchId);
        if (m == null) {
            return fail("比赛不存在");
        }
        if ("结束".equals(EsportServer.status(m))) {
            return fail("比赛已结束");
        }
        if (clubId != null) {
            if (s.club(clubId) == null) {
                return fail("俱乐部不存在");
            }
            if ("visitor".equals(s.role(clubId, userId)) || "member".equals(s.role(clubId, userId))) {
                return fail("只有创建者和管理员可以代表俱乐部报名");
            }
            s.addMatchClub(matchId, clubId, userId);
        }
        s.addPlayer(matchId, userId, clubId);
        s.done(s.notice(noticeId));
        return ok(null);
    }
}
