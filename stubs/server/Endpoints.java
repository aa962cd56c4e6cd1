// Stand-in for the app's HTTP server (see ApiServer): the endpoints that the app's jobs call, over State.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import server.ApiServer.Handler;

final class Endpoints {
    private Endpoints() {
    }

    static void register(ApiServer s) {
        registerMain(s);
        registerStart(s);
        registerTabs(s);
        registerLogin(s);
        registerRoom(s);
    }

    /**
     * Sign-in and sign-up, in the shapes the app sends: the code is asked for at api/login/ticket (LoginRepository,
     * VerifyCodePresenter) or api/sms (AccountApi); LoginRepository posts a LoginReqBody; the profile steps PUT
     * UpdateUserInfoBody or a UserInfo's fields.
     */
    static void registerLogin(ApiServer s) {
        State st = s.state;
        // the SMS code for phone sign-in and phone binding (query phone and type "sms"); the data is the phone it went to
        Handler ticket = c -> {
            String phone = checkedPhone(c.param("phone"));
            st.newSmsCode(phone);
            return phone;
        };
        s.route("GET", "api/login/ticket", ticket);
        s.route("POST", "api/login/ticket", ticket);
        // cn.seltarel.venus.bean.sms.SendSmsVerifyBean: scene and the account's phone
        s.route("POST", "api/sms", c -> {
            String phone = c.param("phone");
            if (phone.isEmpty()) {
                throw new ApiServer.Failure(400, "请输入手机号");
            }
            st.newSmsCode(phone);
            return null;
        });
        // LoginReqBody {type "LOGIN", phone: LoginPhoneBean}: a TICKET sign-in with the SMS code, or a carrier token
        s.route("POST", "api/login/phone", c -> {
            JsonObject phone = object(c.body, "phone");
            if (phone == null) {
                throw new ApiServer.Failure(400, "缺少手机号信息");
            }
            if ("CHUANG_LAN".equals(string(phone, "type"))) {
                // the carrier's one-key service that would turn the token into a number is not here
                throw new ApiServer.Failure(1003, "一键登录不可用，请使用手机号登录");
            }
            String number = checkedPhone(string(phone, "phone"));
            if (!st.takeSmsCode(number, string(phone, "ticket"))) {
                throw new ApiServer.Failure(1001, "验证码错误");
            }
            State.Account a = st.byPhone(number);
            if (a == null) {
                a = st.create();
                a.phone = number;
                a.profile.put("phone", number);
            }
            return accountInfo(s, a, "phone");
        });
        // LoginReqBody {type "LOGIN" or "BIND", third: LoginThirdBean (WX token and open id), phone: LoginPhoneBean for BIND}
        s.route("POST", "api/login/third", c -> {
            JsonObject third = object(c.body, "third");
            String openId = third == null ? "" : string(third, "open_id");
            if (openId.isEmpty() || string(third, "access_token").isEmpty()) {
                throw new ApiServer.Failure(1004, "微信授权失败，请用其他方式登录");
            }
            State.Account a = st.byThirdId(openId);
            if ("BIND".equals(string(c.body, "type"))) {
                JsonObject phone = object(c.body, "phone");
                String number = checkedPhone(phone == null ? "" : string(phone, "phone"));
                if (!st.takeSmsCode(number, string(phone, "ticket"))) {
                    throw new ApiServer.Failure(1001, "验证码错误");
                }
                State.Account holder = st.byPhone(number);
                if (holder != null && holder != a) {
                    throw new ApiServer.Failure(1005, "该手机号已绑定其他账号");
                }
                if (a == null) {
                    a = st.create();
                    a.thirdId = openId;
                }
                a.phone = number;
                a.profile.put("phone", number);
            } else if (a == null) {
                a = st.create();
                a.thirdId = openId;
            }
            return accountInfo(s, a, "wechat");
        });
        // VerifyCodePresenter.bindPhone: {area_code, uid, phone, code}; the data is the bound phone
        s.route("POST", "api/auth/user/bind/phone", c -> {
            State.Account a = signedIn(c);
            String phone = checkedPhone(c.param("phone"));
            if (!st.takeSmsCode(phone, c.param("code"))) {
                throw new ApiServer.Failure(1001, "验证码错误");
            }
            State.Account holder = st.byPhone(phone);
            if (holder != null && holder != a) {
                throw new ApiServer.Failure(1005, "该手机号已绑定其他账号");
            }
            a.phone = phone;
            a.profile.put("phone", phone);
            return phone;
        });
        // UpdateUserInfoBody (empty strings and sex -1 leave a field as it is) or a UserInfo's edited fields
        s.route("PUT", "api/auth/user/info", c -> {
            State.Account a = signedIn(c);
            synchronized (st) {
                for (String key : new String[] {"nick_name", "avatar", "birthday"}) {
                    if (!c.param(key).isEmpty()) {
                        a.profile.put(key, c.param(key));
                    }
                }
                if (c.body.has("signature")) {
                    a.profile.put("signature", c.param("signature"));
                }
                if (c.body.has("sex") && c.body.get("sex").getAsInt() >= 0) {
                    a.profile.put("sex", c.body.get("sex").getAsInt());
                }
                if (c.body.has("medias") && c.body.get("medias").isJsonArray()) {
                    a.profile.put("medias", c.body.get("medias"));
                }
            }
            return userInfo(a);
        });
        s.route("GET", "api/auth/user/info", c -> {
            String uid = c.param("uid");
            State.Account a = uid.isEmpty() || uid.equals("0") ? signedIn(c) : st.accounts.get(Long.parseLong(uid));
            if (a == null) {
                throw new ApiServer.Failure(404, "用户不存在");
            }
            return userInfo(a);
        });
        // the preset avatars offered on sign-up: a plain coloured square each
        s.route("GET", "static/avatar/{name}", c -> {
            String name = c.pathParams.get("name");
            if (!st.maleAvatars.contains(name) && !st.femaleAvatars.contains(name)) {
                throw new ApiServer.Failure(404, "no such avatar");
            }
            return new ApiServer.Raw("image/png", avatarPng(name.hashCode()));
        });
    }

    /** The phone number, checked as the app checks it. */
    static String checkedPhone(String phone) {
        if (phone.isEmpty()) {
            throw new ApiServer.Failure(1002, "手机号码不能为空");
        }
        if (!phone.matches("^((\\+86)?1\\d{10})$")) {
            throw new ApiServer.Failure(1002, "请输入正确的手机号");
        }
        return phone;
    }

    static JsonObject object(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static String string(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    static byte[] avatarPng(int seed) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(seed & 0xffffff));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static void registerMain(ApiServer s) {
        State st = s.state;
        // the main screen: home feed and the star rail
        s.route("GET", "api/auth/homePage", c -> {
            State.Account me = signedIn(c);
            List<Map<String, Object>> users = new ArrayList<>();
            synchronized (st) {
                for (State.Account a : st.accounts.values()) {
                    if (a != me && a.complete()) {
                        users.add(userCard(a));
                    }
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("user_recommend", users);
            m.put("qchat_recommend", starsOf(st, null));
            m.put("room_recommend", new ArrayList<>());
            m.put("recommend_sort", List.of("user_recommend", "qchat_recommend", "room_recommend"));
            return m;
        });
        s.route("POST", "api/auth/qchat/server", c -> {
            State.Account me = signedIn(c);
            if (c.param("name").isEmpty()) {
                throw new ApiServer.Failure(400, "请输入星球名称");
            }
            return star(st, st.createStar(me, c.param("name"), c.param("icon"), c.param("introduction")));
        });
        s.route("GET", "api/auth/qchat/server/page", c -> {
            State.Account me = signedIn(c);
            List<Map<String, Object>> mine = starsOf(st, me.uid);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("page_index", 1);
            page.put("page_size", mine.size());
            page.put("total_page", 1);
            page.put("total", mine.size());
            page.put("has_next", false);
            page.put("content", mine);
            return page;
        });
    }

    /** The app's start: init info, splash ad, push device token. */
    static void registerStart(ApiServer s) {
        State st = s.state;
        s.route("GET", "api/init", c -> {
            synchronized (st) {
                return new LinkedHashMap<>(st.initInfo);
            }
        });
        // no data while no ad is booked: the app then keeps no splash ad
        s.route("GET", "api/ad/config", c -> st.splashAd);
        // ReportBody: reported_uid, report_type, reason, snapshot, custom; answers the report's id
        s.route("POST", "api/auth/report", c -> {
            State.Account me = signedIn(c);
            Map<String, Object> report = new LinkedHashMap<>(new Gson().fromJson(c.body, Map.class));
            report.put("reporter_uid", me.uid);
            synchronized (st) {
                st.reports.add(report);
                return (long) st.reports.size();
            }
        });
        s.route("POST", "api/auth/user/device/token", c -> {
            State.Account me = signedIn(c);
            String token = c.param("umeng_device_token");
            if (token.isEmpty()) {
                throw new ApiServer.Failure(400, "缺少设备标识");
            }
            me.deviceToken = token;
            return true;
        });
    }

    /** The Message and Mine tabs and the star guide. */
    static void registerTabs(ApiServer s) {
        State st = s.state;
        // cn.seltarel.venus.bean.Combine: the latest notice of each kind with its unread count
        s.route("GET", "api/auth/im/recent", c -> {
            State.Account me = signedIn(c);
            Map<String, Object> m = new LinkedHashMap<>();
            int total = 0;
            synchronized (st) {
                for (String kind : new String[] {"SYSTEM_NOTICE", "INTERACTIVE", "RECOMMEND_TREND"}) {
                    List<Map<String, Object>> list = me.notices.get(kind);
                    if (list == null || list.isEmpty()) {
                        continue;
                    }
                    int unread = 0;
                    for (Map<String, Object> n : list) {
                        if (!Boolean.TRUE.equals(n.get("read"))) {
                            unread++;
                        }
                    }
                    Map<String, Object> last = list.get(list.size() - 1);
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("icon", "");
                    item.put("title", last.get("title"));
                    item.put("content", last.get("content"));
                    item.put("create_time", last.get("create_time"));
                    item.put("unread", unread);
                    m.put(kind.toLowerCase(), item);
                    total += unread;
                }
            }
            m.put("unread_count", total);
            return m;
        });
        // cn.seltarel.venus.bean.MineTabBean
        s.route("GET", "api/auth/mine/tab", c -> {
            State.Account me = signedIn(c);
            Map<String, Object> m = new LinkedHashMap<>();
            synchronized (st) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> item : st.mineTabItems) {
                    items.add(new LinkedHashMap<>(item));
                }
                m.put("items", items);
            }
            m.put("user_info", userInfo(me));
            return m;
        });
        // cn.seltarel.venus.bean.QChatStarGuideBean: stars to join (guide) and the ways to create one (quick)
        s.route("GET", "api/auth/qchat/server/guide", c -> {
            State.Account me = signedIn(c);
            List<Map<String, Object>> guide = new ArrayList<>();
            for (Map<String, Object> star : starsOf(st, null)) {
                if (!isMember(st, star, me.uid)) {
                    guide.add(quickItem(String.valueOf(star.get("name")), String.valueOf(star.get("introduction")),
                            String.valueOf(star.get("icon")),
                            "venus://planet/detail?server_id=" + star.get("server_id") + "&auto_join=1"));
                }
            }
            List<Map<String, Object>> quick = new ArrayList<>();
            quick.add(quickItem("创建星球", "", "", "venus://planet/create/normal"));
            quick.add(quickItem("用游戏创建", "", "", "venus://planet/create/game"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cover", "");
            m.put("guide", guide);
            m.put("quick", quick);
            return m;
        });
        // cn.seltarel.venus.bean.QChatStarHomeInfoBean: the star and its channel groups
        s.route("GET", "api/auth/qchat/server/{serverId}/home", c -> {
            signedIn(c);
            Map<String, Object> star;
            synchronized (st) {
                star = st.stars.get(Long.parseLong(c.pathParams.get("serverId")));
            }
            if (star == null) {
                throw new ApiServer.Failure(404, "星球不存在");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("server", star(st, star));
            m.put("list", new ArrayList<>());
            return m;
        });
    }

    static boolean isMember(State st, Map<String, Object> star, long uid) {
        synchronized (st) {
            Map<String, Object> kept = st.stars.get(((Number) star.get("server_id")).longValue());
            return kept != null && ((List<?>) kept.get("members")).contains(uid);
        }
    }

    /** cn.seltarel.venus.bean.QuickCreateBean */
    static Map<String, Object> quickItem(String title, String desc, String image, String schemeUrl) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", title);
        m.put("desc", desc);
        m.put("image", image);
        m.put("scheme_url", schemeUrl);
        return m;
    }

    /** Stars as QChatStarInfoBean; with a uid, only those it is a member of. */
    static List<Map<String, Object>> starsOf(State st, Long uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (st) {
            for (Map<String, Object> star : st.stars.values()) {
                if (uid == null || ((List<?>) star.get("members")).contains(uid)) {
                    out.add(star(st, star));
                }
            }
        }
        return out;
    }

    static Map<String, Object> star(State st, Map<String, Object> star) {
        Map<String, Object> m = new LinkedHashMap<>(star);
        List<?> members = (List<?>) m.remove("members");
        m.put("member_number", members.size());
        State.Account owner = st.accounts.get((Long) star.get("uid"));
        if (owner != null) {
            m.put("owner", userCard(owner));
        }
        return m;
    }

    /** cn.seltarel.venus.bean.home.UserRecommend / OwnerBean */
    static Map<String, Object> userCard(State.Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", a.uid);
        m.put("nick_name", a.profile.get("nick_name"));
        m.put("avatar", a.profile.get("avatar"));
        m.put("sex", a.profile.get("sex"));
        return m;
    }

    static State.Account signedIn(ApiServer.Call c) {
        if (c.account == null) {
            throw new ApiServer.Failure(401, "请先登录");
        }
        return c.account;
    }

    /** cn.seltarel.venus.bean.AccountInfo: bind_phone asks the app to bind a phone, complete says the sign-up steps are done */
    static Map<String, Object> accountInfo(ApiServer s, State.Account a, String loginType) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", a.uid);
        m.put("acctk", a.token);
        m.put("bind_phone", a.phone.isEmpty());
        m.put("complete", a.complete());
        m.put("is_grey", 0);
        m.put("login_type", loginType);
        m.put("user_info", userInfo(a));
        synchronized (s.state) {
            m.put("random_nicks", new ArrayList<>(s.state.randomNicks));
            m.put("male_random_avatars", avatarUrls(s, s.state.maleAvatars));
            m.put("female_random_avatars", avatarUrls(s, s.state.femaleAvatars));
        }
        return m;
    }

    static List<String> avatarUrls(ApiServer s, List<String> names) {
        List<String> urls = new ArrayList<>();
        for (String name : names) {
            urls.add(s.baseUrl() + "static/avatar/" + name);
        }
        return urls;
    }

    /** cn.seltarel.venus.bean.UserInfoBean, with its base cn.seltarel.venus.bean.UserInfo */
    static Map<String, Object> userInfo(State.Account a) {
        Map<String, Object> base = new LinkedHashMap<>(a.profile);
        base.put("complete", a.complete());
        base.put("age", age(String.valueOf(a.profile.get("birthday"))));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("base", base);
        return m;
    }

    /** Whole years since a birthday written with its digits first as yyyyMMdd; 0 when there is none. */
    static int age(String birthday) {
        String digits = birthday.replaceAll("\\D", "");
        if (digits.length() < 8) {
            return 0;
        }
        try {
            LocalDate born = LocalDate.parse(digits.substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE);
            return Period.between(born, LocalDate.now()).getYears();
        } catch (DateTimeParseException e) {
            return 0;
        }
    }

    /**
     * Voice-room lists and search, room backgrounds, the creator center and game details, the stranger list: over
     * State's rooms, gameTemplates, gamePraises, roomBackgrounds and strangerMessages.
     */
    static void registerRoom(ApiServer s) {
        State st = s.state;
        registerRoomCreate(s);
        // cn.seltarel.venus.bean.room.BloodListBean: tab is a game template (0: all), status 1 started, -1 not yet
        s.route("GET", "api/auth/voice/room/recommend", c -> {
            signedIn(c);
            long tab = c.param("tab").isEmpty() ? 0 : Long.parseLong(c.param("tab"));
            int status = c.param("status").isEmpty() ? 0 : Integer.parseInt(c.param("status"));
            List<Object> rooms = new ArrayList<>();
            List<Map<String, Object>> tabs = new ArrayList<>();
            tabs.add(tab(0, "全部"));
            synchronized (st) {
                List<Object> seen = new ArrayList<>();
                for (Map<String, Object> r : st.rooms.values()) {
                    long template = (Long) r.get("game_play_template_id");
                    if (!seen.contains(template) && !String.valueOf(r.get("game_name")).isEmpty()) {
                        seen.add(template);
                        tabs.add(tab(template, String.valueOf(r.get("game_name"))));
                    }
                    boolean started = ((Number) r.get("status")).intValue() == 1;
                    if ((tab == 0 || tab == template) && (status == 0 || (status == 1) == started)) {
                        rooms.add(new LinkedHashMap<>(r));
                    }
                }
            }
            Map<String, Object> m = page(rooms, c.param("page"));
            m.keySet().retainAll(List.of("content", "has_next"));
            m.put("rooms", m.remove("content"));
            if (Boolean.parseBoolean(c.param("navigation"))) {
                m.put("navigation", Map.of("tabs", tabs));
            }
            return m;
        });
        // the search page's first tab (cn.seltarel.venus.bean.room.SearchResult) and each kind's own pages
        s.route("GET", "api/auth/search/overview", c -> {
            signedIn(c);
            Map<String, Object> m = new LinkedHashMap<>();
            for (String type : new String[] {"VOICE_ROOM", "USER", "QCHAT"}) {
                Map<String, Object> page = page(search(st, type, c.param("content")), "1");
                m.put(type.equals("VOICE_ROOM") ? "rooms" : type.equals("USER") ? "users" : "qchats", page);
            }
            return m;
        });
        s.route("GET", "api/auth/search", c -> {
            signedIn(c);
            return page(search(st, c.param("type"), c.param("content")), c.param("page"));
        });
        // a room's uploaded backgrounds (LantaRenBgBean) and their removal by "ids" (comma-separated)
        s.route("GET", "api/auth/voice/rooms/images", c -> {
            signedIn(c);
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (st) {
                for (Map<String, Object> b : st.roomBackgrounds) {
                    if (String.valueOf(b.get("room_id")).equals(c.param("room_id"))) {
                        list.add(new LinkedHashMap<>(b));
                    }
                }
            }
            return list;
        });
        s.route("DELETE", "api/auth/voice/rooms/images", c -> {
            signedIn(c);
            List<String> ids = List.of(c.param("ids").split(","));
            synchronized (st) {
                return st.roomBackgrounds.removeIf(b -> ids.contains(String.valueOf(b.get("id"))));
            }
        });
        // the creator center: the signed-in author's games (latest version of each), one game's versions, deletion
        s.route("GET", "api/auth/creator/tools/game/list", c -> {
            State.Account me = signedIn(c);
            Map<Object, Map<String, Object>> latest = new LinkedHashMap<>();
            synchronized (st) {
                for (Map<String, Object> t : st.gameTemplates.values()) {
                    if (((Long) t.get("uid")) == me.uid) {
                        latest.put(t.get("game_play_type_id"), new LinkedHashMap<>(t));
                    }
                }
            }
            return new ArrayList<>(latest.values());
        });
        s.route("GET", "api/auth/creator/tools/game/details", c -> {
            State.Account me = signedIn(c);
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (st) {
                for (Map<String, Object> t : st.gameTemplates.values()) {
                    if (((Long) t.get("uid")) == me.uid && String.valueOf(t.get("game_play_type_id")).equals(c.param("game_play_type_id"))) {
                        list.add(0, new LinkedHashMap<>(t));
                    }
                }
            }
            return list;
        });
        s.route("POST", "api/auth/creator/tools/game/delete", c -> {
            State.Account me = signedIn(c);
            synchronized (st) {
                Map<String, Object> t = st.gameTemplates.get(Long.parseLong(c.param("game_play_template_id")));
                if (t == null || ((Long) t.get("uid")) != me.uid) {
                    throw new ApiServer.Failure(404, "游戏不存在");
                }
                st.gameTemplates.remove((Long) t.get("game_play_template_id"));
            }
            return true;
        });
        // cn.seltarel.venus.bean.creator.game.CreatorAuthorInfoBean of the account with that social id
        s.route("GET", "api/auth/creator/tools/author", c -> {
            signedIn(c);
            synchronized (st) {
                for (State.Account a : st.accounts.values()) {
                    if (String.valueOf(a.profile.get("social_id")).equals(c.param("social_id"))) {
                        return author(a);
                    }
                }
            }
            throw new ApiServer.Failure(404, "用户不存在");
        });
        // cn.seltarel.venus.bean.game.GameDetailBean of a published template, and its praise (RequestGamePraiseBean)
        s.route("GET", "api/auth/user/game/details", c -> {
            State.Account me = signedIn(c);
            synchronized (st) {
                long id = Long.parseLong(c.param("game_play_template_id"));
                Map<String, Object> t = st.gameTemplates.get(id);
                if (t == null) {
                    throw new ApiServer.Failure(404, "游戏不存在");
                }
                List<Long> praised = st.gamePraises.getOrDefault(id, new ArrayList<>());
                long players = st.rooms.values().stream().filter(r -> r.get("game_play_template_id").equals(id)).count();
                Map<String, Object> info = new LinkedHashMap<>(t);
                info.put("update_item", "");
                info.put("author_info_dto_list", List.of(author(st.accounts.get((Long) t.get("uid")))));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("game_user_count", players);
                m.put("praise_count", praised.size());
                m.put("praise_status", praised.contains(me.uid) ? 1 : 0);
                m.put("game_category_id", t.get("game_category_id"));
                m.put("game_play_template_id", id);
                m.put("game_push_template_info_vo", info);
                m.put("rol_introduction_list", new ArrayList<>());
                m.put("role_details_list", new ArrayList<>());
                m.put("action_sequence_tab_dto", new ArrayList<>());
                return m;
            }
        });
        s.route("POST", "api/auth/creator/tools/game/praise", c -> {
            State.Account me = signedIn(c);
            long id = Long.parseLong(c.param("game_play_template_id"));
            synchronized (st) {
                if (!st.gameTemplates.containsKey(id)) {
                    throw new ApiServer.Failure(404, "游戏不存在");
                }
                List<Long> praised = st.gamePraises.computeIfAbsent(id, k -> new ArrayList<>());
                praised.remove(me.uid);
                if ("1".equals(c.param("status"))) {
                    praised.add(me.uid);
                }
            }
            return true;
        });
        // cn.seltarel.venus.bean.StrangerBean pages, newest first; a timestamp asks for those older than it
        s.route("GET", "api/auth/stranger/list", c -> {
            State.Account me = signedIn(c);
            long before = c.param("timestamp").isEmpty() ? 0 : Long.parseLong(c.param("timestamp"));
            List<Object> list = new ArrayList<>();
            synchronized (st) {
                for (Map<String, Object> m : st.strangerMessages.getOrDefault(me.uid, new ArrayList<>())) {
                    long time = (Long) m.get("timestamp");
                    if (before == 0 || time < before) {
                        State.Account from = st.accounts.get((Long) m.get("uid"));
                        Map<String, Object> info = userCard(from);
                        info.put("age", age(String.valueOf(from.profile.get("birthday"))));
                        info.put("accid", String.valueOf(from.uid));
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("info", info);
                        item.put("schema", Map.of("content", m.get("content"), "timestamp", time, "un_read", m.get("un_read")));
                        item.put("timestamp", time);
                        list.add(0, item);
                    }
                }
            }
            return page(list, "1");
        });
    }

    /** Creating a voice room: the owner's room (cn.seltarel.im.bean.room.RoomSummary), content audit, opening it live. */
    static void registerRoomCreate(ApiServer s) {
        State st = s.state;
        // the signed-in account's own room; an account without one gets an error and starts from a blank summary
        s.route("GET", "api/auth/voice/room", c -> {
            State.Account me = signedIn(c);
            Map<String, Object> room = ownRoom(st, me);
            if (room == null) {
                throw new ApiServer.Failure(404, "还没有房间");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("room_id", room.get("room_id"));
            m.put("name", room.get("room_name"));
            m.put("cover", room.get("cover"));
            m.put("model_id", room.get("game_play_template_id"));
            m.put("model_name", room.get("game_name"));
            m.put("password", room.get("password"));
            m.put("room_type", "BLOOD");
            return m;
        });
        // the content audit of texts and images (RequestEasyDunAuditBean): nothing here is refused
        s.route("POST", "api/auth/dun", c -> {
            signedIn(c);
            return true;
        });
        // RoomSummary (the fields that changed): opens the owner's room live, creating it the first time
        s.route("POST", "api/auth/voice/room/live", c -> {
            State.Account me = signedIn(c);
            synchronized (st) {
                Map<String, Object> room = ownRoom(st, me);
                long model = c.param("model_id").isEmpty() ? 0 : Long.parseLong(c.param("model_id"));
                if (room == null) {
                    if (c.param("name").isEmpty() || model == 0) {
                        throw new ApiServer.Failure(400, "请输入房间名称并选择板子");
                    }
                    room = st.createRoom(me, c.param("name"), model, c.param("password"));
                } else {
                    if (!c.param("name").isEmpty()) {
                        room.put("room_name", c.param("name"));
                    }
                    if (model != 0) {
                        Map<String, Object> template = st.gameTemplates.get(model);
                        room.put("game_play_template_id", model);
                        room.put("game_name", template == null ? c.param("model_name") : template.get("template_name"));
                    }
                    if (c.params.containsKey("password")) {
                        room.put("password", c.param("password"));
                    }
                }
                if (!c.param("cover").isEmpty()) {
                    room.put("cover", c.param("cover"));
                }
                return combineInfo(room, "ANCHOR");
            }
        });
    }

    static Map<String, Object> ownRoom(State st, State.Account a) {
        synchronized (st) {
            for (Map<String, Object> r : st.rooms.values()) {
                if (((Long) r.get("uid")) == a.uid) {
                    return r;
                }
            }
        }
        return null;
    }

    /** cn.seltarel.venus.bean.LantaRenCombineInfo of a live room: its chat room, live channel and details, with the caller's role. */
    static Map<String, Object> combineInfo(Map<String, Object> room, String role) {
        long id = (Long) room.get("room_id");
        String chatRoom = "voice-" + id;
        Map<String, Object> chat = new LinkedHashMap<>();
        chat.put("chat_room_id", id);
        chat.put("nim_chat_room_id", chatRoom);
        Map<String, Object> live = new LinkedHashMap<>();
        live.put("id", id);
        live.put("rtmp_pull_url", "");
        live.put("rtmp_push_url", "");
        live.put("channel_name", "room_" + id);
        live.put("token", "");
        live.put("chat_room_id", chatRoom);
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("id", id);
        detail.put("uid", room.get("uid"));
        detail.put("name", room.get("room_name"));
        detail.put("cover", room.get("cover"));
        detail.put("model_id", room.get("game_play_template_id"));
        detail.put("model_name", room.get("game_name"));
        detail.put("collect_status", false);
        detail.put("room_flag", room.get("room_flag"));
        detail.put("room_announcement", "");
        detail.put("room_types", new ArrayList<>());
        detail.put("room_type", "BLOOD");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("living", true);
        m.put("room_id", id);
        m.put("chat_room", chat);
        m.put("live_detail", live);
        m.put("room_detail", detail);
        m.put("role_type", role);
        m.put("password", room.get("password"));
        return m;
    }

    static Map<String, Object> tab(long id, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", name);
        return m;
    }

    /** One page (20 items, pages from 1) as cn.seltarel.venus.bean.BasePageBean. */
    static Map<String, Object> page(List<Object> all, String page) {
        int index = page.isEmpty() ? 1 : Math.max(1, Integer.parseInt(page));
        int size = 20;
        int from = Math.min(all.size(), (index - 1) * size);
        int to = Math.min(all.size(), from + size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("page_index", index);
        m.put("page_size", size);
        m.put("total", all.size());
        m.put("total_page", (all.size() + size - 1) / size);
        m.put("has_next", to < all.size());
        m.put("content", new ArrayList<>(all.subList(from, to)));
        return m;
    }

    /** cn.seltarel.venus.bean.room.SearchBean of the rooms (by name or number), users (by nickname or social id) or stars matching. */
    static List<Object> search(State st, String type, String content) {
        List<Object> out = new ArrayList<>();
        if (content.isEmpty()) {
            return out;
        }
        synchronized (st) {
            if (type.equals("VOICE_ROOM")) {
                for (Map<String, Object> r : st.rooms.values()) {
                    if (String.valueOf(r.get("room_name")).contains(content) || content.equals(r.get("room_flag"))) {
                        out.add(searchBean((Long) r.get("room_id"), r.get("room_name"), r.get("cover"), r.get("game_name"),
                                r.get("status"), r.get("password")));
                    }
                }
            } else if (type.equals("USER")) {
                for (State.Account a : st.accounts.values()) {
                    if (a.complete() && (String.valueOf(a.profile.get("nick_name")).contains(content)
                            || content.equals(a.profile.get("social_id")))) {
                        Map<String, Object> b = searchBean(a.uid, a.profile.get("nick_name"), a.profile.get("avatar"),
                                a.profile.get("signature"), 0, "");
                        b.put("sex", a.profile.get("sex"));
                        b.put("age", age(String.valueOf(a.profile.get("birthday"))));
                        out.add(b);
                    }
                }
            } else if (type.equals("QCHAT")) {
                for (Map<String, Object> star : st.stars.values()) {
                    if (String.valueOf(star.get("name")).contains(content)) {
                        out.add(searchBean((Long) star.get("server_id"), star.get("name"), star.get("icon"),
                                star.get("introduction"), 0, ""));
                    }
                }
            }
        }
        return out;
    }

    static Map<String, Object> searchBean(long id, Object name, Object cover, Object desc, Object status, Object password) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", name);
        m.put("cover", cover);
        m.put("desc", desc);
        m.put("status", status);
        m.put("password", password);
        return m;
    }

    static Map<String, Object> author(State.Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", a.uid);
        m.put("author_name", a.profile.get("nick_name"));
        m.put("author_head_images", a.profile.get("avatar"));
        return m;
    }
}
