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
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import server.ApiServer.Handler;

/**
 * Registers every route of the ApiServer through the register methods the constructor calls, each
 * handler a lambda over the one shared State that reads the call's parameters, mostly starts with
 * signedIn, and either throws ApiServer.Failure, which ApiServer turns into an error code and
 * message, or returns maps and lists that Gson writes as the envelope's data. Most reads and
 * writes of State's maps happen inside synchronized (st), so concurrent exchanges on the server's
 * thread pool see consistent state. Shared builders such as userInfo, star, userCard, pageOf and
 * page shape stored records into the field names the app's beans read. Seat changes capture
 * seatStates before a change and let pushSeats send only the seats that differ, with a rising ut,
 * to the room's chat-room queue. Some handlers also call the IM and chat-room SDK classes after
 * State changes, and registerStranger installs the IM message callback that fills stranger lists.
 */
final class Endpoints {
    private Endpoints() {
    }

    static void register(ApiServer s) {
        registerMain(s);
        registerStart(s);
        registerTabs(s);
        registerLogin(s);
        registerStar(s);
        registerchat(s);
        registerAcct(s);
        registerMine(s);
        registerRoom(s);
        registerVoice(s);
        registerMisc(s);
        registerCreator(s);
        registerQsync(s);
        registerRoomMenus(s);
        registerUpload(s);
        registerBlood(s);
        registerRoomSettings(s);
        registerWeb(s);
        registerCalledPaths(s);
        registerSettings(s);
        registerStranger(s);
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
                st.writeImProfile(a);
            }
            return userInfo(a);
        });
        s.route("GET", "api/auth/user/info", c -> {
            String uid = c.param("uid");
            State.Account a = uid.isEmpty() || uid.equals("0") ? signedIn(c) : st.accounts.get(Long.parseLong(uid));
            if (a == null) {
                throw new ApiServer.Failure(404, "用户不存在");
            }
            return withWallet(st, a, userInfo(a));
        });
        // the preset avatars offered on sign-up and the official pictures of game authoring: a plain coloured square each
        s.route("GET", "static/avatar/{name}", c -> {
            String name = c.pathParams.get("name");
            if (!st.maleAvatars.contains(name) && !st.femaleAvatars.contains(name) && !st.officialPictures.contains(name)) {
                throw new ApiServer.Failure(404, "no such avatar");
            }
            return new ApiServer.Raw("image/png", avatarPng(name.hashCode()));
        });
    }

    /** The account's IM account (its im_account accid). */
    static String imAccid(State.Account a) {
        return String.valueOf(((Map<?, ?>) a.profile.get("im_account")).get("accid"));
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
            Map<String, Object> star = st.createStar(me, c.param("name"), c.param("icon"), c.param("introduction"));
            synchronized (st) {
                star.put("type", c.param("type"));
            }
            return star(st, star);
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
            page.put("timestamp", System.currentTimeMillis());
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
            m.put("list", channelGroups(st, ((Number) star.get("server_id")).longValue()));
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
        m.put("user_info", withWallet(s.state, a, userInfo(a)));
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
     * Star (planet) screens: find planets, a star's details and privacy, edits, leave, delete, visit and join
     * (QChatStarApi, QChatRecommendApi).
     */
    static void registerStar(ApiServer s) {
        State st = s.state;
        // BasePageBean<QChatStarInfoBean>: HOT by member count, NEW by creation, newest first
        s.route("GET", "api/auth/qchat/recommend/feeds", c -> {
            signedIn(c);
            List<Map<String, Object>> all = starsOf(st, null);
            Comparator<Map<String, Object>> order = "HOT".equals(c.param("recommend_type"))
                    ? Comparator.comparingLong(m -> ((Number) m.get("member_number")).longValue())
                    : Comparator.comparingLong(m -> ((Number) m.get("create_time")).longValue());
            all.sort(order.reversed());
            int page = c.param("page").isEmpty() ? 1 : Integer.parseInt(c.param("page"));
            int size = c.param("size").isEmpty() ? 15 : Integer.parseInt(c.param("size"));
            return pageOf(all, page, size);
        });
        s.route("GET", "api/auth/qchat/server/{serverId}/detail", c -> {
            signedIn(c);
            return starDetail(st, keptStar(st, c.pathParams.get("serverId")));
        });
        // QChatStarUpdateBody: the owner changes name, introduction, icon, cover or the privacy items
        s.route("PUT", "api/auth/qchat/server", c -> {
            State.Account me = signedIn(c);
            Map<String, Object> star = keptStar(st, c.param("server_id"));
            synchronized (st) {
                if (((Number) star.get("uid")).longValue() != me.uid) {
                    throw new ApiServer.Failure(403, "只有星主可以修改星球");
                }
                for (String key : new String[] {"name", "introduction", "icon", "cover"}) {
                    if (c.body.has(key) && !c.body.get(key).isJsonNull()) {
                        star.put(key, c.param(key));
                    }
                }
                if (c.body.has("privacys") && c.body.get("privacys").isJsonArray()) {
                    for (JsonElement e : c.body.getAsJsonArray("privacys")) {
                        JsonObject auth = e.getAsJsonObject();
                        for (Map<String, Object> item : st.privacyOf(((Number) star.get("server_id")).longValue())) {
                            if (item.get("type").equals(auth.get("type").getAsString())) {
                                item.put("status", auth.get("status").getAsString());
                            }
                        }
                    }
                    star.put("apply_mode", st.applyMode(((Number) star.get("server_id")).longValue()));
                }
                star.put("update_time", System.currentTimeMillis());
            }
            return starDetail(st, star);
        });
        // QChatIdentifyDetailInfoBean: the star's privacy items in one category
        s.route("GET", "api/auth/qchat/server/{serverId}/privacy", c -> {
            signedIn(c);
            Map<String, Object> star = keptStar(st, c.pathParams.get("serverId"));
            Map<String, Object> m = new LinkedHashMap<>();
            synchronized (st) {
                long id = ((Number) star.get("server_id")).longValue();
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> item : st.privacyOf(id)) {
                    items.add(new LinkedHashMap<>(item));
                }
                Map<String, Object> category = new LinkedHashMap<>();
                category.put("title", "加入方式");
                category.put("items", items);
                m.put("categorys", List.of(category));
                m.put("member_number", ((List<?>) star.get("members")).size());
                m.put("name", star.get("name"));
                m.put("role_id", 0);
                m.put("server_id", id);
            }
            return m;
        });
        s.route("DELETE", "api/auth/qchat/server/{serverId}", c -> {
            State.Account me = signedIn(c);
            Map<String, Object> star = keptStar(st, c.pathParams.get("serverId"));
            synchronized (st) {
                if (((Number) star.get("uid")).longValue() != me.uid) {
                    throw new ApiServer.Failure(403, "只有星主可以解散星球");
                }
                st.stars.remove(((Number) star.get("server_id")).longValue());
            }
            return true;
        });
        // LeaveQChatStarBody
        s.route("POST", "api/auth/qchat/member/leave", c -> {
            State.Account me = signedIn(c);
            Map<String, Object> star = keptStar(st, c.param("server_id"));
            synchronized (st) {
                if (((Number) star.get("uid")).longValue() == me.uid) {
                    throw new ApiServer.Failure(400, "星主不能退出星球");
                }
                ((List<?>) star.get("members")).remove(me.uid);
            }
            com.netease.nimlib.sdk.qchat.QChatCloud.removeServerMember(((Number) star.get("server_id")).longValue(), String.valueOf(me.uid));
            return true;
        });
        // QChatApplyAddStarBody: joins at once, or, when the star asks a question first, leaves the answer as a request
        // for the owner to accept (api/auth/qchat/member/apply/accept)
        s.route("POST", "api/auth/qchat/member/apply", c -> {
            State.Account me = signedIn(c);
            Map<String, Object> star = keptStar(st, c.param("server_id"));
            if (st.applyMode(((Number) star.get("server_id")).longValue()) == 1 && !isMember(st, star, me.uid)) {
                return st.applyToStar(((Number) star.get("server_id")).longValue(), me.uid, c.param("msg"));
            }
            synchronized (st) {
                @SuppressWarnings("unchecked")
                List<Long> members = (List<Long>) star.get("members");
                if (!members.contains(me.uid)) {
                    members.add(me.uid);
                }
            }
            st.cloudJoin(((Number) star.get("server_id")).longValue(), me.uid);
            return true;
        });
        // QChatStarHomeInfoBean for a visitor: the star, and user_scheme.visitor 1 while not a member
        s.route("GET", "api/auth/qchat/server/{serverId}/visit", c -> {
            State.Account me = signedIn(c);
            Map<String, Object> star = keptStar(st, c.pathParams.get("serverId"));
            Map<String, Object> scheme = new LinkedHashMap<>();
            scheme.put("visitor", isMember(st, star, me.uid) ? 0 : 1);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("server", starDetail(st, star));
            m.put("user_scheme", scheme);
            m.put("list", new ArrayList<>());
            return m;
        });
        // QChatStarUserKickBody: the owner removes a member
        s.route("POST", "api/auth/qchat/member/kick", c -> {
            State.Account me = signedIn(c);
            Map<String, Object> star = keptStar(st, c.param("server_id"));
            synchronized (st) {
                if (((Number) star.get("uid")).longValue() != me.uid) {
                    throw new ApiServer.Failure(403, "只有星主可以移出成员");
                }
                ((List<?>) star.get("members")).remove(Long.valueOf(c.param("kicked_uid")));
            }
            com.netease.nimlib.sdk.qchat.QChatCloud.removeServerMember(((Number) star.get("server_id")).longValue(), c.param("kicked_uid"));
            return true;
        });
        // QChatIdentifyBean: the star's identity groups, the default one first, custom ones in their order
        s.route("GET", "api/auth/qchat/identify", c -> {
            signedIn(c);
            keptStar(st, c.param("server_id"));
            List<Map<String, Object>> defaults = new ArrayList<>();
            List<Map<String, Object>> customs = new ArrayList<>();
            synchronized (st) {
                for (Map<String, Object> role : st.rolesOf(Long.parseLong(c.param("server_id")))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("name", role.get("name"));
                    item.put("role_id", role.get("role_id"));
                    item.put("type", role.get("type"));
                    ("CUSTOM".equals(role.get("type")) ? customs : defaults).add(item);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("default_items", defaults);
            m.put("custom_items", customs);
            return m;
        });
        // QChatIdentifyBody: a new custom group, answered as QChatIdentifyInfoBean
        s.route("POST", "api/auth/qchat/identify", c -> {
            State.Account me = signedIn(c);
            ownStar(st, me, c.param("server_id"));
            if (c.param("name").isEmpty()) {
                throw new ApiServer.Failure(400, "请输入身份组名称");
            }
            return roleInfo(st.addRole(Long.parseLong(c.param("server_id")), me.uid, c.param("name"), "CUSTOM"));
        });
        // QChatIdentifyBodyBean: the custom groups' new order
        s.route("PUT", "api/auth/qchat/identify/priority", c -> {
            State.Account me = signedIn(c);
            ownStar(st, me, c.param("server_id"));
            synchronized (st) {
                List<Map<String, Object>> roles = st.rolesOf(Long.parseLong(c.param("server_id")));
                List<Map<String, Object>> sorted = new ArrayList<>();
                for (JsonElement e : c.body.getAsJsonArray("role_ids")) {
                    roles.stream().filter(r -> ((Number) r.get("role_id")).longValue() == e.getAsLong())
                            .findFirst().ifPresent(sorted::add);
                }
                roles.removeAll(sorted);
                roles.addAll(sorted);
            }
            return true;
        });
        s.route("DELETE", "api/auth/qchat/identify/{roleId}", c -> {
            State.Account me = signedIn(c);
            ownStar(st, me, c.param("server_id"));
            Map<String, Object> role = keptRole(st, c.param("server_id"), c.pathParams.get("roleId"));
            if (!"CUSTOM".equals(role.get("type"))) {
                throw new ApiServer.Failure(400, "默认身份组不能删除");
            }
            synchronized (st) {
                st.rolesOf(Long.parseLong(c.param("server_id"))).remove(role);
            }
            return true;
        });
        // QChatIdentifyDetailInfoBean: a group's permission items
        s.route("GET", "api/auth/qchat/identify/{roleId}/detail", c -> {
            signedIn(c);
            Map<String, Object> role = keptRole(st, c.param("server_id"), c.pathParams.get("roleId"));
            Map<String, Object> m = new LinkedHashMap<>();
            synchronized (st) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (Object item : (List<?>) role.get("auths")) {
                    items.add(new LinkedHashMap<>((Map<String, Object>) item));
                }
                Map<String, Object> category = new LinkedHashMap<>();
                category.put("title", "频道权限");
                category.put("items", items);
                m.put("categorys", List.of(category));
                m.put("member_number", "CUSTOM".equals(role.get("type")) ? ((List<?>) role.get("members")).size()
                        : ((List<?>) keptStar(st, c.param("server_id")).get("members")).size());
                m.put("name", role.get("name"));
                m.put("role_id", role.get("role_id"));
                m.put("server_id", role.get("server_id"));
            }
            return m;
        });
        // QChatIdentifyUpdateBody: a group's name and permission statuses
        s.route("PUT", "api/auth/qchat/identify", c -> {
            State.Account me = signedIn(c);
            ownStar(st, me, c.param("server_id"));
            Map<String, Object> role = keptRole(st, c.param("server_id"), c.param("role_id"));
            synchronized (st) {
                if (!c.param("name").isEmpty()) {
                    role.put("name", c.param("name"));
                }
                if (c.body.has("auths") && c.body.get("auths").isJsonArray()) {
                    for (JsonElement e : c.body.getAsJsonArray("auths")) {
                        for (Object item : (List<?>) role.get("auths")) {
                            Map<String, Object> auth = (Map<String, Object>) item;
                            if (auth.get("type").equals(e.getAsJsonObject().get("type").getAsString())) {
                                auth.put("status", e.getAsJsonObject().get("status").getAsString());
                            }
                        }
                    }
                }
                role.put("update_time", System.currentTimeMillis());
            }
            return roleInfo(role);
        });
    }

    static Map<String, Object> keptStar(State st, String id) {
        Map<String, Object> star;
        synchronized (st) {
            star = id.isEmpty() ? null : st.stars.get(Long.parseLong(id));
        }
        if (star == null) {
            throw new ApiServer.Failure(404, "星球不存在");
        }
        return star;
    }

    /** QChatStarInfoBean with its members' avatars */
    static Map<String, Object> starDetail(State st, Map<String, Object> star) {
        synchronized (st) {
            Map<String, Object> m = star(st, star);
            List<String> avatars = new ArrayList<>();
            for (Object uid : (List<?>) star.get("members")) {
                State.Account a = st.accounts.get((Long) uid);
                if (a != null) {
                    avatars.add(String.valueOf(a.profile.get("avatar")));
                }
            }
            m.put("member_avatars", avatars);
            return m;
        }
    }

    /** The star, when the account owns it. */
    static Map<String, Object> ownStar(State st, State.Account me, String id) {
        Map<String, Object> star = keptStar(st, id);
        if (((Number) star.get("uid")).longValue() != me.uid) {
            throw new ApiServer.Failure(403, "只有星主可以管理身份组");
        }
        return star;
    }

    static Map<String, Object> keptRole(State st, String serverId, String roleId) {
        keptStar(st, serverId);
        synchronized (st) {
            for (Map<String, Object> role : st.rolesOf(Long.parseLong(serverId))) {
                if (String.valueOf(role.get("role_id")).equals(roleId)) {
                    return role;
                }
            }
        }
        throw new ApiServer.Failure(404, "身份组不存在");
    }

    /** cn.seltarel.venus.bean.QChatIdentifyInfoBean */
    static Map<String, Object> roleInfo(Map<String, Object> role) {
        Map<String, Object> m = new LinkedHashMap<>(role);
        m.remove("auths");
        m.remove("members");
        return m;
    }
    /** The one-to-one chat's info about the other user (ChatPresenter): cn.seltarel.venus.bean.func.ChatInfo with its profile. */
    static void registerchat(ApiServer s) {
        State st = s.state;
        s.route("GET", "api/auth/im/chat/info", c -> {
            String uid = c.param("uid");
            State.Account a = uid.isEmpty() ? null : st.accounts.get(Long.parseLong(uid));
            if (a == null) {
                throw new ApiServer.Failure(404, "用户不存在");
            }
            Map<String, Object> user = new LinkedHashMap<>(a.profile);
            user.put("age", age(String.valueOf(a.profile.get("birthday"))));
            State.Account me = signedIn(c);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("user", user);
            info.put("friend", st.friendApplies.contains(a.uid + ">" + me.uid) && st.friendApplies.contains(me.uid + ">" + a.uid) ? 1 : 0);
            info.put("friend_apply", st.friendApplies.contains(me.uid + ">" + a.uid) ? 1 : 0);
            return info;
        });
        s.route("POST", "api/auth/friend/apply", c -> {
            State.Account me = signedIn(c);
            long uid = c.body.get("uid").getAsLong();
            st.friendApplies.add(me.uid + ">" + uid);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("is_friend", st.friendApplies.contains(uid + ">" + me.uid));
            result.put("tip", "");
            return result;
        });
    }

    /** Account, settings and notice screens: login password, property protection, notice lists, diamond recharge. */
    static void registerAcct(ApiServer s) {
        State st = s.state;
        // ModifyPasswordBean: password (MD5 hex), tel, ticket (the SMS code sent to tel)
        s.route("PUT", "api/auth/user/info/password", c -> {
            State.Account a = signedIn(c);
            if (!c.param("tel").equals(a.phone) || !st.takeSmsCode(a.phone, c.param("ticket"))) {
                throw new ApiServer.Failure(1001, "验证码错误");
            }
            if (c.param("password").isEmpty()) {
                throw new ApiServer.Failure(400, "请输入新密码");
            }
            synchronized (st) {
                st.passwords.put(a.uid, c.param("password"));
                a.profile.put("safe_password", 1);
            }
            return null;
        });
        // UserPropertySafeBody: safe_type, status (1 on, 0 off), ticket (the SMS code sent to the account's phone)
        s.route("POST", "api/auth/user/setting/property/safe", c -> {
            State.Account a = signedIn(c);
            if (a.phone.isEmpty() || !st.takeSmsCode(a.phone, c.param("ticket"))) {
                throw new ApiServer.Failure(1001, "验证码错误");
            }
            synchronized (st) {
                a.profile.put("safe", "1".equals(c.param("status")) ? 1 : 0);
            }
            return null;
        });
        // SystemMessageFragment and InteractiveListFragment: the account's notices of the kind, newest first, as a
        // BasePageBean (page, size); reading them marks them read
        s.route("GET", "api/auth/im/notice/system", c -> noticePage(st, signedIn(c), "SYSTEM_NOTICE", c));
        s.route("GET", "api/auth/im/notice/interactive", c -> noticePage(st, signedIn(c), "INTERACTIVE", c));
        // RealAuthBean: the account's verification status; a POST with auth_url (the uploaded face photo) puts it under review
        ApiServer.Handler realAuth = c -> {
            State.Account me = signedIn(c);
            synchronized (st) {
                if ("POST".equals(c.method)) {
                    if (c.param("auth_url").isEmpty()) {
                        throw new ApiServer.Failure(400, "请上传照片");
                    }
                    me.profile.put("real_auth_url", c.param("auth_url"));
                    me.profile.put("real_auth_status", "PENDING");
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("verify_status", me.profile.getOrDefault("real_auth_status", ""));
                m.put("example_pic_url", "");
                return m;
            }
        };
        s.route("GET", "api/auth/user/real/auth", realAuth);
        s.route("POST", "api/auth/user/real/auth", realAuth);
        // ContractRepository.setContractStatus {id, status}: the receiver accepts (1) or refuses (0) a pending contract
        s.route("POST", "api/auth/contract/status", c -> {
            State.Account me = signedIn(c);
            synchronized (st) {
                Map<String, Object> contract = st.contracts.get(c.param("id").isEmpty() ? 0 : Long.parseLong(c.param("id")));
                if (contract == null || ((Number) contract.get("to_uid")).longValue() != me.uid || !"PENDING".equals(contract.get("status"))) {
                    throw new ApiServer.Failure(404, "契约不存在或已处理");
                }
                contract.put("status", "1".equals(c.param("status")) ? "ACTIVE" : "REFUSED");
                return null;
            }
        });
        // ContractWalWrapper: target_uid's accepted contracts, as rows of type 0 naming the partner
        s.route("GET", "api/auth/contract/wall", c -> {
            signedIn(c);
            long target = Long.parseLong(c.param("target_uid"));
            List<Map<String, Object>> relations = new ArrayList<>();
            synchronized (st) {
                for (Map<String, Object> contract : st.contracts.values()) {
                    long from = ((Number) contract.get("from_uid")).longValue();
                    long to = ((Number) contract.get("to_uid")).longValue();
                    if (!"ACTIVE".equals(contract.get("status")) || (from != target && to != target)) {
                        continue;
                    }
                    State.Account partner = st.accounts.get(from == target ? to : from);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", contract.get("id"));
                    row.put("uid", partner.uid);
                    row.put("nick_name", partner.profile.get("nick_name"));
                    row.put("avatar", partner.profile.get("avatar"));
                    row.put("create_time", contract.get("create_time"));
                    row.put("type", 0);
                    relations.add(row);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("relations", relations);
            m.put("empty_position", 0);
            m.put("unlock_position", 0);
            return m;
        });
        // DiamondGoodWrapper: the balance and the packs on sale
        s.route("GET", "api/auth/diamond/goods", c -> {
            State.Account me = signedIn(c);
            Map<String, Object> m = new LinkedHashMap<>();
            synchronized (st) {
                m.put("diamond", st.diamonds.getOrDefault(me.uid, 0));
                List<Map<String, Object>> goods = new ArrayList<>();
                for (Map<String, Object> good : st.diamondGoods) {
                    goods.add(new LinkedHashMap<>(good));
                }
                m.put("goods", goods);
                m.put("default_goods_id", goods.isEmpty() ? 0 : goods.get(0).get("id"));
            }
            return m;
        });
        // {channel, goods_id, goods_num}: an unpaid order (OrderResult) whose charge the payment SDK takes
        s.route("POST", "api/auth/order/create", c -> {
            State.Account me = signedIn(c);
            Map<String, Object> order = st.createOrder(me, c.param("goods_id").isEmpty() ? 0 : Long.parseLong(c.param("goods_id")),
                    c.param("channel"));
            if (order == null) {
                throw new ApiServer.Failure(400, "商品不存在");
            }
            return orderResult(order);
        });
        // CheckResult: the order's status ("PAYED" once paid)
        s.route("GET", "api/auth/order/check", c -> {
            State.Account me = signedIn(c);
            Map<String, Object> order;
            synchronized (st) {
                order = st.orders.get(c.param("order_id").isEmpty() ? 0 : Long.parseLong(c.param("order_id")));
                if (order == null || ((Number) order.get("uid")).longValue() != me.uid) {
                    throw new ApiServer.Failure(404, "订单不存在");
                }
                return orderResult(order);
            }
        });
    }

    static Map<String, Object> orderResult(Map<String, Object> order) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order_id", order.get("order_id"));
        m.put("charge", order.get("charge"));
        m.put("status", order.get("status"));
        return m;
    }

    static Map<String, Object> noticePage(State st, State.Account me, String kind, ApiServer.Call c) {
        int page = c.param("page").isEmpty() ? 1 : Integer.parseInt(c.param("page"));
        int size = c.param("size").isEmpty() ? 20 : Integer.parseInt(c.param("size"));
        List<Map<String, Object>> all = new ArrayList<>();
        synchronized (st) {
            for (Map<String, Object> n : me.notices.getOrDefault(kind, new ArrayList<>())) {
                all.add(0, new LinkedHashMap<>(n));
            }
            st.readNotices(me, kind);
        }
        return pageOf(all, page, size);
    }

    /**
     * The profile, fans and follows, backpack, garage and guard list, gift sending and the gift wall, over State's follows,
     * backpacks, garages, intimacy, gifts, diamonds and received gifts.
     */
    static void registerMine(ApiServer s) {
        State st = s.state;
        // cn.seltarel.venus.bean.UserProfileBean: the target's profile, the caller's relation to it and its counts
        s.route("GET", "api/auth/user/profile", c -> {
            State.Account me = signedIn(c);
            State.Account target = account(st, c.param("target_uid"));
            Map<String, Object> m = new LinkedHashMap<>();
            synchronized (st) {
                if (me.uid != target.uid) { // a visit to another's profile, for its recent visitors (VISITORS)
                    List<Long> visitors = st.visitors.computeIfAbsent(target.uid, k -> new ArrayList<>());
                    visitors.remove(Long.valueOf(me.uid));
                    visitors.add(me.uid);
                }
                m.put("base", userInfo(target).get("base"));
                Map<String, Object> relation = new LinkedHashMap<>();
                relation.put("attention", st.follows(me.uid, target.uid));
                relation.put("attention_relation", "");
                relation.put("friend", st.follows(me.uid, target.uid) && st.follows(target.uid, me.uid) ? 1 : 0);
                relation.put("distance", "");
                relation.put("can_chat", true);
                m.put("relation", relation);
                Map<String, Object> stat = new LinkedHashMap<>();
                stat.put("attentions", relationList(st, target, "ATTENTIONS").size());
                stat.put("fans", relationList(st, target, "FANS").size());
                stat.put("friends", relationList(st, target, "FRIENDS").size());
                m.put("relation_stat", stat);
                m.put("game_template_common_vo_list", new ArrayList<>());
                m.put("qchat_common_vo_list", starItems(st, target.uid));
                m.put("contract_info", new ArrayList<>());
                m.put("voice_room_id", 0);
            }
            return m;
        });
        // UserProfileApi: the games (none are played here) or the stars (QCHAT) of the target, one page
        s.route("GET", "api/auth/user/statistic", c -> {
            signedIn(c);
            State.Account target = account(st, c.param("target_uid"));
            synchronized (st) {
                return page("GAME".equals(c.param("type")) ? new ArrayList<>() : starItems(st, target.uid), c, "page_size");
            }
        });
        // the app posts both follow and unfollow here with only target_uid (FansRelationViewModel): the call switches
        // the follow; a follow answers the RelationBean, an unfollow true
        s.route("POST", "api/auth/user/relation", c -> {
            State.Account me = signedIn(c);
            State.Account target = account(st, c.param("target_uid"));
            synchronized (st) {
                if (!st.setFollow(me.uid, target.uid, !st.follows(me.uid, target.uid))) {
                    return true;
                }
                Map<String, Object> relation = new LinkedHashMap<>();
                relation.put("can_chat", true);
                relation.put("attention_each_other", st.follows(target.uid, me.uid) ? 2 : 1);
                return relation;
            }
        });
        // FansModel: type FANS (who follows me), ATTENTIONS (whom I follow), FRIENDS or VISITORS, as FansBean pages
        s.route("GET", "api/auth/fans", c -> {
            State.Account me = signedIn(c);
            synchronized (st) {
                List<Map<String, Object>> out = new ArrayList<>();
                for (State.Account a : relationList(st, me, c.param("type"))) {
                    Map<String, Object> fan = userCard(a);
                    fan.put("desc", a.profile.get("signature"));
                    fan.put("relation", !st.follows(me.uid, a.uid) ? 0 : st.follows(a.uid, me.uid) ? 2 : 1);
                    fan.put("voice_room_id", 0);
                    out.add(fan);
                }
                return page(out, c, "size");
            }
        });
        // MyPackageFragment: the caller's items of the tab's kind (selectType, ALL for every kind)
        s.route("GET", "api/auth/backpack/list", c -> {
            State.Account me = signedIn(c);
            String type = c.param("selectType");
            synchronized (st) {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> item : st.backpacks.getOrDefault(me.uid, new ArrayList<>())) {
                    if (type.isEmpty() || "ALL".equals(type) || type.equals(item.get("data_type"))) {
                        out.add(new LinkedHashMap<>(item));
                    }
                }
                return page(out, c, "page_size");
            }
        });
        // PackageBeanWrapper: the item is now in use, and whatever of its kind was in use is not
        s.route("GET", "api/auth/backpack/use", c -> {
            State.Account me = signedIn(c);
            synchronized (st) {
                Map<String, Object> item = backpackItem(st, me, c.param("back_pack_data_id"));
                for (Map<String, Object> other : st.backpacks.get(me.uid)) {
                    if (other.get("data_type").equals(item.get("data_type"))) {
                        other.put("data_status", "UNUSED");
                        other.put("operate_btn_tip", "使用");
                    }
                }
                item.put("data_status", "USING");
                item.put("operate_btn_tip", "使用中");
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("back_pack_data_item", new LinkedHashMap<>(item));
                m.put("tip_msg", "已使用" + item.get("name"));
                return m;
            }
        });
        // the caller's other items of the same name are merged into this one
        s.route("GET", "api/auth/backpack/merge", c -> {
            State.Account me = signedIn(c);
            synchronized (st) {
                Map<String, Object> item = backpackItem(st, me, c.param("back_pack_data_id"));
                int amount = 0;
                for (java.util.Iterator<Map<String, Object>> it = st.backpacks.get(me.uid).iterator(); it.hasNext(); ) {
                    Map<String, Object> other = it.next();
                    if (other.get("name").equals(item.get("name"))) {
                        amount += (Integer) other.get("amount");
                        if (other != item) {
                            it.remove();
                        }
                    }
                }
                item.put("amount", amount);
                item.put("amount_tip", "x" + amount);
                return true;
            }
        });
        // FansModel.sendBackpackGift: one of the item goes into the target's backpack and counts towards its guard list
        s.route("GET", "api/auth/backpack/gift/send", c -> {
            State.Account me = signedIn(c);
            State.Account target = account(st, c.param("target_uid"));
            synchronized (st) {
                Map<String, Object> item = backpackItem(st, me, c.param("back_pack_data_id"));
                if (!Integer.valueOf(1).equals(item.get("give_status"))) {
                    throw new ApiServer.Failure(400, "该物品不可赠送");
                }
                int left = (Integer) item.get("amount") - 1;
                if (left <= 0) {
                    st.backpacks.get(me.uid).remove(item);
                } else {
                    item.put("amount", left);
                    item.put("amount_tip", "x" + left);
                }
                st.addBackpackItem(target, String.valueOf(item.get("name")), String.valueOf(item.get("data_type")),
                        String.valueOf(item.get("icon_url")), 1, true);
                st.intimacy.computeIfAbsent(target.uid, k -> new LinkedHashMap<>()).merge(me.uid, 1, Integer::sum);
                return true;
            }
        });
        s.route("GET", "api/auth/garage/list", c -> {
            signedIn(c);
            State.Account target = account(st, c.param("target_uid"));
            synchronized (st) {
                return page(new ArrayList<>(st.garages.getOrDefault(target.uid, new ArrayList<>())), c, "page_size");
            }
        });
        // GuardListWrapper: the target's givers by intimacy, the first three apart
        s.route("GET", "api/auth/guard/list", c -> {
            signedIn(c);
            State.Account target = account(st, c.param("target_uid"));
            synchronized (st) {
                List<Map<String, Object>> ranks = new ArrayList<>();
                List<Map.Entry<Long, Integer>> givers = new ArrayList<>(st.intimacy.getOrDefault(target.uid, new LinkedHashMap<>()).entrySet());
                givers.sort((a, b) -> b.getValue() - a.getValue());
                for (Map.Entry<Long, Integer> e : givers) {
                    State.Account a = st.accounts.get(e.getKey());
                    Map<String, Object> rank = new LinkedHashMap<>();
                    rank.put("uid", a.uid);
                    rank.put("nick", a.profile.get("nick_name"));
                    rank.put("avatar", a.profile.get("avatar"));
                    rank.put("intimacy", e.getValue());
                    rank.put("rank", ranks.size() + 1);
                    ranks.add(rank);
                }
                Map<String, Object> rest = page(ranks.subList(Math.min(3, ranks.size()), ranks.size()), c, "page_size");
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("front_rank_list", ranks.subList(0, Math.min(3, ranks.size())));
                m.put("rank_list", rest.get("content"));
                m.put("has_next", rest.get("has_next"));
                return m;
            }
        });
        // GiftSender.send: count of the gift to target_uid, paid in diamonds; it counts on the target's gift wall and guard list
        s.route("POST", "api/auth/gift/send", c -> {
            State.Account me = signedIn(c);
            State.Account target = account(st, c.param("target_uid"));
            synchronized (st) {
                Map<String, Object> gift = null;
                for (Map<String, Object> g : st.gifts) {
                    if (String.valueOf(g.get("id")).equals(c.param("gift_id"))) {
                        gift = g;
                    }
                }
                if (gift == null) {
                    throw new ApiServer.Failure(404, "礼物不存在");
                }
                int count = c.param("count").isEmpty() ? 1 : Integer.parseInt(c.param("count"));
                int cost = (Integer) gift.get("price") * count;
                int balance = st.diamonds.getOrDefault(me.uid, 0);
                if (cost > balance) {
                    throw new ApiServer.Failure(6600, "钻石不足");
                }
                st.diamonds.put(me.uid, balance - cost);
                st.receivedGifts.computeIfAbsent(target.uid, k -> new LinkedHashMap<>()).merge((Long) gift.get("id"), count, Integer::sum);
                st.intimacy.computeIfAbsent(target.uid, k -> new LinkedHashMap<>()).merge(me.uid, count, Integer::sum);
                // the gift reaches the receiver as the sender's one-to-one gift message (CHAT_TIP, GiftAttachment's GiftBean)
                Map<String, Object> sent = new LinkedHashMap<>(gift);
                sent.put("gift_id", gift.get("id"));
                sent.put("gift_num", count);
                Map<String, Object> tip = new LinkedHashMap<>();
                tip.put("msg_type", "CHAT_TIP");
                tip.put("msg_data", Map.of("gift", sent));
                com.netease.nimlib.sdk.msg.MsgService.serverSendCustom(imAccid(me), imAccid(target), new Gson().toJson(tip));
                Map<String, Object> wallet = new LinkedHashMap<>();
                wallet.put("diamond", balance - cost);
                return wallet;
            }
        });
        // GiftWallBean: every gift with the count the target received, and how many kinds it has collected
        s.route("GET", "api/auth/gift/wall", c -> {
            State.Account me = signedIn(c);
            State.Account target = account(st, c.param("target_uid"));
            synchronized (st) {
                List<Map<String, Object>> gifts = new ArrayList<>();
                Map<Long, Integer> received = st.receivedGifts.getOrDefault(target.uid, new LinkedHashMap<>());
                for (Map<String, Object> g : st.gifts) {
                    Map<String, Object> item = new LinkedHashMap<>(g);
                    item.put("receive_gift_num", received.getOrDefault((Long) g.get("id"), 0));
                    item.put("can_give", target != me);
                    item.put("give_dialog_tip", "送出" + g.get("name") + "（" + g.get("price") + "钻石）");
                    item.put("forbidden_give_tip", "不能给自己送礼物");
                    gifts.add(item);
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("user_info", userInfo(target).get("base"));
                m.put("tip_text", Map.of("text", received.size() + "/" + st.gifts.size()));
                m.put("gifts", gifts);
                List<Map<String, Object>> groups = new ArrayList<>();
                for (Map<String, Object> group : st.giftGroups) {
                    groups.add(giftGroup(st, group, target, gifts));
                }
                m.put("gift_groups", groups);
                m.put("lucky_gifts", new ArrayList<>());
                return m;
            }
        });
        // GiftModel.requestGiftGroup: the caller claims the reward of a suit it has completed; it lands in its backpack
        s.route("POST", "api/auth/gift/group", c -> {
            State.Account me = signedIn(c);
            synchronized (st) {
                for (Map<String, Object> group : st.giftGroups) {
                    if (!String.valueOf(group.get("id")).equals(c.param("group_id"))) {
                        continue;
                    }
                    Map<Long, Integer> received = st.receivedGifts.getOrDefault(me.uid, new LinkedHashMap<>());
                    if (!received.keySet().containsAll((List<?>) group.get("gift_ids"))) {
                        throw new ApiServer.Failure(400, "套装尚未集齐");
                    }
                    List<Long> claimed = st.claimedGroups.computeIfAbsent(me.uid, k -> new ArrayList<>());
                    if (claimed.contains((Long) group.get("id"))) {
                        throw new ApiServer.Failure(400, "奖励已领取");
                    }
                    claimed.add((Long) group.get("id"));
                    st.addBackpackItem(me, String.valueOf(group.get("reward")), "AVATAR_DRESS", "", 1, false);
                    return true;
                }
                throw new ApiServer.Failure(404, "套装不存在");
            }
        });
    }

    /** A suit on the owner's wall: its gifts (from the wall's items), how many it has, and its reward (type 1 to claim, 2 claimed). */
    static Map<String, Object> giftGroup(State st, Map<String, Object> group, State.Account owner, List<Map<String, Object>> wallGifts) {
        List<Map<String, Object>> items = new ArrayList<>();
        int have = 0;
        for (Map<String, Object> gift : wallGifts) {
            if (((List<?>) group.get("gift_ids")).contains(gift.get("id"))) {
                items.add(gift);
                have += (Integer) gift.get("receive_gift_num") > 0 ? 1 : 0;
            }
        }
        Map<String, Object> reward = new LinkedHashMap<>();
        reward.put("name", group.get("reward"));
        reward.put("icon", "");
        reward.put("type", st.claimedGroups.getOrDefault(owner.uid, new ArrayList<>()).contains((Long) group.get("id")) ? 2 : 1);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", group.get("id"));
        m.put("name", group.get("name"));
        m.put("amount_tip", have + "/" + items.size());
        m.put("bg_url", "");
        m.put("complete", have == items.size());
        m.put("reward", reward);
        m.put("group_gifts", items);
        return m;
    }

    static State.Account account(State st, String uid) {
        State.Account a = uid.isEmpty() ? null : st.accounts.get(Long.parseLong(uid));
        if (a == null) {
            throw new ApiServer.Failure(404, "用户不存在");
        }
        return a;
    }

    /** The account's FANS (who follow it) or FRIENDS (both ways), newest account first, or ATTENTIONS (whom it follows) or VISITORS (who opened its profile), latest first. */
    static List<State.Account> relationList(State st, State.Account of, String type) {
        List<State.Account> out = new ArrayList<>();
        if ("ATTENTIONS".equals(type) || "VISITORS".equals(type)) {
            for (Long uid : ("VISITORS".equals(type) ? st.visitors : st.follows).getOrDefault(of.uid, new ArrayList<>())) {
                out.add(0, st.accounts.get(uid));
            }
            return out;
        }
        for (State.Account a : st.accounts.values()) {
            if (st.follows(a.uid, of.uid) && (!"FRIENDS".equals(type) || st.follows(of.uid, a.uid))) {
                out.add(0, a);
            }
        }
        return out;
    }

    /** The stars the uid belongs to, as cn.seltarel.venus.bean.GameTemplateCommonBean. */
    static List<Map<String, Object>> starItems(State st, long uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> star : starsOf(st, uid)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", star.get("server_id"));
            item.put("name", star.get("name"));
            item.put("cover", star.get("icon"));
            item.put("introduce", String.valueOf(star.get("create_time")));
            out.add(item);
        }
        return out;
    }

    static Map<String, Object> backpackItem(State st, State.Account of, String id) {
        for (Map<String, Object> item : st.backpacks.getOrDefault(of.uid, new ArrayList<>())) {
            if (String.valueOf(item.get("id")).equals(id)) {
                return item;
            }
        }
        throw new ApiServer.Failure(404, "物品不存在");
    }

    /** cn.seltarel.venus.bean.BasePageBean: the asked page (page, from 1) of the list, sized by the named parameter (20 by default). */
    static Map<String, Object> page(List<Map<String, Object>> all, ApiServer.Call c, String sizeParam) {
        int size = c.param(sizeParam).isEmpty() ? 20 : Integer.parseInt(c.param(sizeParam));
        int index = c.param("page").isEmpty() ? 1 : Integer.parseInt(c.param("page"));
        Map<String, Object> m = pageOf(all, index, size);
        m.put("timestamp", System.currentTimeMillis());
        return m;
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
                com.google.gson.JsonArray roles = new com.google.gson.JsonArray(); // every identity's roles, in order
                for (JsonElement identity : bloodArray(object(bloodContent(t), "role_tab_dto"), "game_temp_identity_dto_list")) {
                    roles.addAll(bloodArray(identity.getAsJsonObject(), "game_role_info_dto_list"));
                }
                m.put("rol_introduction_list", roles);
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
        // the room named by id (room settings), else the signed-in account's own room; an account without one gets an
        // error and starts from a blank summary
        s.route("GET", "api/auth/voice/room", c -> {
            State.Account me = signedIn(c);
            Map<String, Object> room = c.param("id").isEmpty() ? ownRoom(st, me) : st.rooms.get(Long.parseLong(c.param("id")));
            if (room == null) {
                throw new ApiServer.Failure(404, "还没有房间");
            }
            return roomSummary(room);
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
                openSeats(st, (Long) room.get("room_id"));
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
        live.put("token", channelToken(id));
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
        return pageOf(all, index, size);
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

    /** Entering a voice room, its members and seats (mike), and its blood game (task voice). */
    static void registerVoice(ApiServer s) {
        State st = s.state;
        // LantaRenCombineInfo of a room by room_id: the caller enters it (its owner as ANCHOR)
        s.route("GET", "api/auth/voice/room/live", c -> {
            State.Account me = signedIn(c);
            long id = c.param("room_id").isEmpty() ? 0 : Long.parseLong(c.param("room_id"));
            return enterRoom(st, st.rooms.get(id), me);
        });
        // a room playing the template (model_id, any room when missing) to match into
        s.route("GET", "api/auth/voice/room/recommend/match", c -> {
            State.Account me = signedIn(c);
            synchronized (st) {
                for (Map<String, Object> r : st.rooms.values()) {
                    if (c.param("model_id").isEmpty() || c.param("model_id").equals(String.valueOf(r.get("game_play_template_id")))) {
                        return enterRoom(st, r, me);
                    }
                }
            }
            throw new ApiServer.Failure(404, "暂无可匹配的房间");
        });
        // MikeResult of a seat operation (operate_type, mike = the seat, record_id = the room id); result 1 done, 3 seat
        // taken or closed, 5 already seated. DOWN frees the seat (its own occupant, or the owner or host kicking);
        // MUTE/CANCEL_MUTE switch the occupant's own microphone on their own seat, else the room's mute (owner or host);
        // CLOSE/OPEN lock and unlock the seat (owner or host)
        s.route("POST", "api/auth/voice/room/mike", c -> {
            State.Account me = signedIn(c);
            long room = Long.parseLong(c.param("record_id"));
            int mike = Integer.parseInt(c.param("mike"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("token", channelToken(room));
            synchronized (st) {
                if (!st.rooms.containsKey(room)) {
                    throw new ApiServer.Failure(404, "房间不存在");
                }
                Map<Integer, Long> seats = st.roomSeats.computeIfAbsent(room, k -> new LinkedHashMap<>());
                Map<Integer, Integer> status = st.roomSeatStatus.computeIfAbsent(room, k -> new LinkedHashMap<>());
                java.util.Set<Integer> muteLocal = st.roomSeatMuteLocal.computeIfAbsent(room, k -> new java.util.TreeSet<>());
                Map<Integer, String> before = seatStates(st, room);
                String op = c.param("operate_type");
                Long on = seats.get(mike);
                int result = 1;
                if (op.equals("UP") || op.equals("SKIP")) {
                    if (on != null || Integer.valueOf(2).equals(status.get(mike))) {
                        result = 3;
                    } else if (op.equals("UP") && seats.containsValue(me.uid)) {
                        result = 5;
                    } else {
                        for (Map.Entry<Integer, Long> e : new ArrayList<>(seats.entrySet())) {
                            if (e.getValue() == me.uid) {
                                freeSeat(st, room, e.getKey());
                            }
                        }
                        seats.put(mike, me.uid);
                    }
                } else if (op.equals("DOWN")) {
                    if (on != null && on != me.uid && !manages(st, room, me)) {
                        throw new ApiServer.Failure(403, "没有权限");
                    }
                    freeSeat(st, room, mike);
                } else if (op.equals("MUTE") || op.equals("CANCEL_MUTE")) {
                    if (on == null) {
                        throw new ApiServer.Failure(404, "麦上没有人");
                    }
                    if (on == me.uid) {
                        if (op.equals("MUTE")) {
                            muteLocal.add(mike);
                        } else {
                            muteLocal.remove(mike);
                        }
                    } else if (!manages(st, room, me)) {
                        throw new ApiServer.Failure(403, "没有权限");
                    } else if (op.equals("MUTE")) {
                        status.put(mike, 3);
                    } else {
                        status.remove(mike);
                    }
                } else if (op.equals("CLOSE") || op.equals("OPEN")) {
                    if (!manages(st, room, me)) {
                        throw new ApiServer.Failure(403, "没有权限");
                    }
                    freeSeat(st, room, mike);
                    if (op.equals("CLOSE")) {
                        status.put(mike, 2);
                    } else {
                        status.remove(mike);
                    }
                }
                m.put("result", result);
                pushSeats(st, room, before);
            }
            return m;
        });
    }

    static Map<String, Object> enterRoom(State st, Map<String, Object> room, State.Account me) {
        if (room == null) {
            throw new ApiServer.Failure(404, "房间不存在");
        }
        synchronized (st) {
            long id = (Long) room.get("room_id");
            openSeats(st, id);
            st.enterRoom(id, me.uid);
            Map<String, Object> m = combineInfo(room, ((Long) room.get("uid")) == me.uid ? "ANCHOR" : "AUDIENCE");
            // the join dialog asks for the room's password
            ((Map<String, Object>) m.get("room_detail")).put("password", room.get("password"));
            return m;
        }
    }

    /** Find friends: recommended users and following them through FriendApi, over State's accounts and follows. */
    static void registerMisc(ApiServer s) {
        State st = s.state;
        // VenuesFriendBean pages: every other account with a nickname, newest first, with the caller's relation to it
        s.route("GET", "api/auth/user/recommemd", c -> {
            State.Account me = signedIn(c);
            synchronized (st) {
                List<Map<String, Object>> out = new ArrayList<>();
                for (State.Account a : st.accounts.values()) {
                    if (a.uid == me.uid || a.profile.get("nick_name") == null) {
                        continue;
                    }
                    Map<String, Object> friend = userCard(a);
                    String signature = a.profile.get("signature") == null ? "" : String.valueOf(a.profile.get("signature"));
                    friend.put("status", signature);
                    friend.put("content", signature);
                    Map<String, Object> im = new LinkedHashMap<>();
                    im.put("account", String.valueOf(a.uid));
                    im.put("password", "");
                    friend.put("im_account", im);
                    Map<String, Object> relation = new LinkedHashMap<>();
                    relation.put("friend", st.follows(me.uid, a.uid) && st.follows(a.uid, me.uid) ? 1 : 0);
                    relation.put("attention", st.follows(me.uid, a.uid));
                    relation.put("attention_relation", "");
                    friend.put("user_relation", relation);
                    out.add(0, friend);
                }
                return page(out, c, "page_size");
            }
        });
        // FriendModel: POST follows target_uid, DELETE unfollows it; the app reads only success
        for (String method : new String[]{"POST", "DELETE"}) {
            s.route(method, "api/auth/attentions", c -> {
                State.Account me = signedIn(c);
                State.Account target = account(st, c.param("target_uid"));
                st.setFollow(me.uid, target.uid, "POST".equals(method));
                return true;
            });
        }
    }

    /**
     * Game authoring (CreatorToolsApi): the categories, a game's basic info to edit (a new one, or a stored version),
     * the fixed resources, saving a draft and publishing; over State's gameCategories, officialRoles, officialPictures and
     * gameTemplates (each version keeps the game content the app sent as "blood_clock_tower_game_update_dto").
     */
    static void registerCreator(ApiServer s) {
        State st = s.state;
        s.route("GET", "api/auth/creator/tools/game/category", c -> {
            signedIn(c);
            synchronized (st) {
                return new ArrayList<>(st.gameCategories);
            }
        });
        s.route("GET", "api/auth/creator/tools/fixed/resources", c -> {
            signedIn(c);
            Map<String, Object> m = new LinkedHashMap<>();
            synchronized (st) {
                // IdentityRoleBean for each of category 1's identities, in their order, as the app indexes them
                List<Map<String, Object>> identities = new ArrayList<>();
                for (Map<String, Object> identity : st.categoryIdentities.get(1L)) {
                    List<Map<String, Object>> roles = new ArrayList<>();
                    for (Map<String, Object> official : st.officialRoles.getOrDefault((Integer) identity.get("index"), List.of())) {
                        Map<String, Object> role = new LinkedHashMap<>(official);
                        role.put("role_icon", s.baseUrl() + "static/avatar/" + official.get("role_icon"));
                        role.put("belong_identity", identity.get("identity_name"));
                        role.put("belong_identity_index", identity.get("index"));
                        role.put("camp_label_enum", identity.get("camp_label_enum"));
                        roles.add(role);
                    }
                    identities.add(Map.of("identity_name", identity.get("identity_name"), "official_role_vo_list", roles));
                }
                List<Map<String, Object>> pictures = new ArrayList<>();
                for (String url : avatarUrls(s, st.officialPictures)) {
                    pictures.add(Map.of("picture_url", url, "isSelect", false));
                }
                m.put("identity_role_vos", identities);
                m.put("picture_library_vo_list", List.of(Map.of("picture_type", "官方素材", "picture_list", pictures)));
            }
            return m;
        });
        // GameBasicInfoBean: the version game_play_template_id names, or a blank game of the category
        s.route("GET", "api/auth/creator/tools/init", c -> {
            State.Account me = signedIn(c);
            synchronized (st) {
                Map<String, Object> t = c.param("game_play_template_id").isEmpty() ? null
                        : st.gameTemplates.get(Long.parseLong(c.param("game_play_template_id")));
                if (t == null && !c.param("game_play_template_id").isEmpty()) {
                    throw new ApiServer.Failure(404, "游戏不存在");
                }
                long category = t != null ? (Long) t.get("game_category_id") : Long.parseLong(c.param("game_category_id"));
                String categoryEnum = categoryEnum(st, category);
                JsonObject game = t != null && t.get("blood_clock_tower_game_update_dto") != null
                        ? ((JsonObject) t.get("blood_clock_tower_game_update_dto")).deepCopy() : blankGame(st, me, categoryEnum, category);
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("uid", t != null ? t.get("uid") : me.uid);
                info.put("template_cover", t != null ? t.get("template_cover") : "");
                info.put("template_name", t != null ? t.get("template_name") : "");
                info.put("template_introduce", t != null ? t.get("template_introduce") : "");
                info.put("labels", t != null ? t.get("labels") : new ArrayList<>());
                info.put("update_item", t != null ? t.getOrDefault("update_item", "") : "");
                info.put("category_enum", categoryEnum);
                info.put("game_play_type_id", t != null ? t.get("game_play_type_id") : 0L);
                info.put("game_category_id", category);
                info.put("game_play_template_id", t != null ? t.get("game_play_template_id") : 0L);
                info.put("author_info_dto_list", t != null && t.get("author_info_dto_list") != null ? t.get("author_info_dto_list")
                        : List.of(author(me)));
                if (t != null) {
                    game.addProperty("game_play_type_id", (Long) t.get("game_play_type_id"));
                    game.addProperty("game_play_template_id", (Long) t.get("game_play_template_id"));
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("push_status_enum", t != null ? t.get("push_status_enum") : "NO_PUSH");
                m.put("game_category_enum", categoryEnum);
                m.put("commit_status_enum", t != null ? t.get("commit_status_enum") : "NO_COMMIT");
                m.put("game_push_template_info_vo", info);
                m.put("blood_clock_tower_game_update_dto", game);
                return m;
            }
        });
        // RequestSaveGameDraftBean: a draft of the author's updates that draft in place, else it is a new version
        s.route("POST", "api/auth/creator/tools/update", c -> {
            State.Account me = signedIn(c);
            JsonObject game = object(c.body, "blood_clock_tower_game_update_dto");
            JsonObject info = object(c.body, "game_push_template_info_vo");
            game = game == null ? new JsonObject() : game;
            info = info == null ? new JsonObject() : info;
            synchronized (st) {
                Map<String, Object> t = saveVersion(st, me, game, info, false);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("game_category_id", t.get("game_category_id"));
                m.put("game_play_template_id", t.get("game_play_template_id"));
                m.put("game_play_type_id", t.get("game_play_type_id"));
                return m;
            }
        });
        // GamePushTemplateInfoBean: publishes a new version of the game with the saved content of the version it names
        s.route("POST", "api/auth/creator/tools/push", c -> {
            State.Account me = signedIn(c);
            synchronized (st) {
                Map<String, Object> from = st.gameTemplates.get(c.body.has("game_play_template_id")
                        ? c.body.get("game_play_template_id").getAsLong() : 0L);
                if (from == null || ((Long) from.get("uid")) != me.uid) {
                    throw new ApiServer.Failure(404, "游戏不存在");
                }
                JsonObject game = from.get("blood_clock_tower_game_update_dto") == null ? new JsonObject()
                        : ((JsonObject) from.get("blood_clock_tower_game_update_dto")).deepCopy();
                saveVersion(st, me, game, c.body, true);
                Map<String, Object> star = new LinkedHashMap<>();
                star.put("star_id", 0L);
                star.put("star_name", "");
                star.put("star_avatar", "");
                star.put("apply_mode", 1);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("new_star", 1);
                m.put("pop_up_text", "");
                m.put("start_simple_info", star);
                m.put("friends", 0);
                return m;
            }
        });
    }

    static String categoryEnum(State st, long category) {
        for (Map<String, Object> g : st.gameCategories) {
            if (((Long) g.get("game_category_id")) == category) {
                return (String) g.get("game_category_enum");
            }
        }
        throw new ApiServer.Failure(404, "游戏类型不存在");
    }

    /** A new game's content (BloodClockTowerGameUpdateBean): its category's identities, no roles, statuses, boards or action sequences yet. */
    static JsonObject blankGame(State st, State.Account me, String categoryEnum, long category) {
        JsonObject global = new JsonObject();
        global.add("status_config_dto_list", new com.google.gson.JsonArray());
        global.add("game_number_config_dto_list", new Gson().toJsonTree(st.categoryNumberConfigs.getOrDefault(category, new ArrayList<>())));
        JsonObject roles = new JsonObject();
        roles.add("game_temp_identity_dto_list", new Gson().toJsonTree(st.categoryIdentities.getOrDefault(category, new ArrayList<>())));
        JsonObject game = new JsonObject();
        game.addProperty("uid", me.uid);
        game.addProperty("push_status_enum", "NO_PUSH");
        game.addProperty("category_enum", categoryEnum);
        game.addProperty("game_category_id", category);
        game.addProperty("game_play_type_id", 0L);
        game.addProperty("game_play_template_id", 0L);
        game.add("labels", new com.google.gson.JsonArray());
        game.add("global_config_tab_dto", global);
        game.add("role_tab_dto", roles);
        game.add("action_sequence_tab_dto", new com.google.gson.JsonArray());
        return game;
    }

    /** Stores a version of the author's game from its content and its publishing info (GamePushTemplateInfoBean). */
    static Map<String, Object> saveVersion(State st, State.Account me, JsonObject game, JsonObject info, boolean published) {
        long id = game.has("game_play_template_id") ? game.get("game_play_template_id").getAsLong() : 0L;
        if (id == 0 && info.has("game_play_template_id")) {
            id = info.get("game_play_template_id").getAsLong();
        }
        Map<String, Object> from = st.gameTemplates.get(id);
        if (from != null && ((Long) from.get("uid")) != me.uid) {
            throw new ApiServer.Failure(403, "不是你的游戏");
        }
        long category = game.has("game_category_id") && game.get("game_category_id").getAsLong() != 0
                ? game.get("game_category_id").getAsLong() : from != null ? (Long) from.get("game_category_id") : 1L;
        List<String> labels = new ArrayList<>();
        if (info.has("labels") && info.get("labels").isJsonArray()) {
            for (JsonElement e : info.getAsJsonArray("labels")) {
                if (e.isJsonPrimitive()) {
                    labels.add(e.getAsString());
                }
            }
        }
        Map<String, Object> t;
        if (!published && from != null && "NO_PUSH".equals(from.get("push_status_enum"))) {
            t = from;
            t.put("template_name", string(info, "template_name"));
            t.put("template_introduce", string(info, "template_introduce"));
            t.put("template_cover", string(info, "template_cover"));
            t.put("labels", labels);
            t.put("save_time", System.currentTimeMillis());
        } else {
            t = st.saveGameTemplate(me, from != null ? (Long) from.get("game_play_type_id") : 0L, string(info, "template_name"),
                    string(info, "template_introduce"), string(info, "template_cover"), labels, published);
            if (from == null) {
                t.put("game_play_type_id", t.get("game_play_template_id"));
            }
        }
        t.put("game_category_id", category);
        t.put("category_enum", categoryEnum(st, category));
        t.put("update_item", string(info, "update_item"));
        if (info.has("author_info_dto_list")) {
            t.put("author_info_dto_list", info.get("author_info_dto_list"));
        }
        game.addProperty("game_category_id", category);
        game.addProperty("game_play_type_id", (Long) t.get("game_play_type_id"));
        game.addProperty("game_play_template_id", (Long) t.get("game_play_template_id"));
        game.addProperty("push_status_enum", (String) t.get("push_status_enum"));
        t.put("blood_clock_tower_game_update_dto", game);
        return t;
    }
    /** Star channels and sharing to friends: a channel's name and topic, the account's friends. */
    static void registerQsync(ApiServer s) {
        State st = s.state;
        // QChatChannelUpdateBody: the star owner renames a channel or sets its topic; the IM cloud's channel takes the name
        s.route("PUT", "api/auth/qchat/channel", c -> {
            State.Account me = signedIn(c);
            long channelId = c.param("channel_id").isEmpty() ? 0 : Long.parseLong(c.param("channel_id"));
            com.netease.nimlib.sdk.qchat.model.QChatChannel channel = com.netease.nimlib.sdk.qchat.QChatCloud.findChannel(channelId);
            if (channel == null) {
                throw new ApiServer.Failure(404, "频道不存在");
            }
            ownStar(st, me, String.valueOf(channel.serverId));
            synchronized (st) {
                Map<String, Object> info = st.channelInfo.computeIfAbsent(channelId, id -> new LinkedHashMap<>());
                info.put("category_id", channel.categoryId);
                info.put("channel_id", channelId);
                info.put("create_time", channel.createTime);
                info.put("server_id", channel.serverId);
                info.putIfAbsent("topic", "");
                info.put("uid", me.uid);
                if (!c.param("name").isEmpty()) {
                    channel.name = c.param("name");
                }
                if (!c.param("topic").isEmpty()) {
                    info.put("topic", c.param("topic"));
                }
                info.put("name", channel.name);
                info.put("update_time", System.currentTimeMillis());
                return new LinkedHashMap<>(info);
            }
        });
        // BasePageBean<FriendBean>: the accounts that follow each other with the caller or whose friend requests crossed
        s.route("GET", "api/auth/friends", c -> {
            State.Account me = signedIn(c);
            List<Map<String, Object>> all = new ArrayList<>();
            synchronized (st) {
                for (State.Account a : st.accounts.values()) {
                    boolean follow = st.follows(a.uid, me.uid) && st.follows(me.uid, a.uid);
                    if (a != me && (follow || st.friendApplies.contains(a.uid + ">" + me.uid) && st.friendApplies.contains(me.uid + ">" + a.uid))) {
                        Map<String, Object> friend = userCard(a);
                        friend.put("im_account", Map.of("accid", String.valueOf(a.uid)));
                        all.add(friend);
                    }
                }
            }
            return page(all, c, "size");
        });
    }

    /** One page (1-based index) of the list, as the app's page beans read it. */
    static Map<String, Object> pageOf(List<?> all, int index, int size) {
        int from = Math.min(all.size(), (index - 1) * size);
        int to = Math.min(all.size(), from + size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("page_index", index);
        m.put("page_size", size);
        m.put("total_page", (all.size() + size - 1) / size);
        m.put("total", all.size());
        m.put("has_next", to < all.size());
        m.put("content", new ArrayList<>(all.subList(from, to)));
        return m;
    }

    /** Leaving or closing a live voice room (the mini entry) and the in-room menus: user card, chat mute, share. */
    static void registerRoomMenus(ApiServer s) {
        State st = s.state;
        // leave the room (record_id = the room id): no longer a member, the caller's seat freed and the queue told
        s.route("DELETE", "api/auth/voice/room/live", c -> {
            State.Account me = signedIn(c);
            long room = c.param("record_id").isEmpty() ? 0 : Long.parseLong(c.param("record_id"));
            synchronized (st) {
                if (!st.rooms.containsKey(room)) {
                    throw new ApiServer.Failure(404, "房间不存在");
                }
                Map<Integer, String> before = seatStates(st, room);
                st.leaveRoom(room, me.uid);
                pushSeats(st, room, before);
            }
            return true;
        });
        // the owner ends the live room (record_id): every member out, every seat freed, the chat room closed
        s.route("PUT", "api/auth/voice/room/live", c -> {
            State.Account me = signedIn(c);
            long room = c.param("record_id").isEmpty() ? 0 : Long.parseLong(c.param("record_id"));
            synchronized (st) {
                Map<String, Object> r = st.rooms.get(room);
                if (r == null) {
                    throw new ApiServer.Failure(404, "房间不存在");
                }
                if (((Long) r.get("uid")) != me.uid) {
                    throw new ApiServer.Failure(403, "只有房主可以关闭房间");
                }
                Map<Integer, String> before = seatStates(st, room);
                for (long uid : st.roomMembers(room)) {
                    st.leaveRoom(room, uid);
                }
                st.roomChatMutes.remove(room);
                pushSeats(st, room, before);
            }
            com.netease.nimlib.sdk.chatroom.ChatRoomService.serverCloseRoom("voice-" + room);
            return true;
        });
        // cn.seltarel.venus.bean.room.UserSummary of target_uid as the caller sees it
        s.route("GET", "api/auth/voice/room/users", c -> {
            State.Account me = signedIn(c);
            State.Account target = account(st, c.param("target_uid"));
            Map<String, Object> m = userCard(target);
            m.put("signature", target.profile.get("signature"));
            m.put("attention", st.follows(me.uid, target.uid));
            return m;
        });
        // the room's owner or host (seat 0) mutes (opt 0) or unmutes (opt 1) target_uid in the room's chat (record_id)
        s.route("PUT", "api/auth/voice/room/users", c -> {
            State.Account me = signedIn(c);
            long room = c.param("record_id").isEmpty() ? 0 : Long.parseLong(c.param("record_id"));
            State.Account target = account(st, c.param("target_uid"));
            boolean mute = "0".equals(c.param("opt"));
            synchronized (st) {
                Map<String, Object> r = st.rooms.get(room);
                if (r == null) {
                    throw new ApiServer.Failure(404, "房间不存在");
                }
                if (((Long) r.get("uid")) != me.uid && !Long.valueOf(me.uid).equals(st.roomSeats.getOrDefault(room, Map.of()).get(0))) {
                    throw new ApiServer.Failure(403, "只有房主或主持人可以禁言");
                }
                java.util.Set<Long> muted = st.roomChatMutes.computeIfAbsent(room, k -> new java.util.HashSet<>());
                if (mute) {
                    muted.add(target.uid);
                } else {
                    muted.remove(target.uid);
                }
            }
            com.netease.nimlib.sdk.chatroom.ChatRoomService.serverMuteMember("voice-" + room, String.valueOf(target.uid), mute);
            return true;
        });
        // cn.seltarel.venus.bean.room.ShareBean of the live room (record_id): its name, game and the link that opens it
        s.route("POST", "api/auth/voice/room/live/share", c -> {
            signedIn(c);
            long room = c.param("record_id").isEmpty() ? 0 : Long.parseLong(c.param("record_id"));
            Map<String, Object> r = st.rooms.get(room);
            if (r == null) {
                throw new ApiServer.Failure(404, "房间不存在");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("share_wx_title", r.get("room_name"));
            m.put("share_wx_desc", r.get("game_name"));
            m.put("share_wx_url", "venus://voice/room/live?room_id=" + room);
            return m;
        });
    }

    /**
     * File uploads (UcloudUploader): api/auth/upload/sign takes an UpLoadFileSignReq and answers an UploadFileSignResp
     * whose host_url takes the file's raw bytes by PUT (answered 200 with an empty body, as the uploader counts success)
     * and whose client_url serves them back by GET. The storage service itself is outside; this is its small replacement.
     */
    static void registerUpload(ApiServer s) {
        State st = s.state;
        s.route("POST", "api/auth/upload/sign", c -> {
            signedIn(c);
            String type = c.param("content_type");
            if (!type.matches("(image|video|audio)/.+")) {
                throw new ApiServer.Failure(400, "file type not support");
            }
            String key = st.signUpload(type);
            String url = s.baseUrl() + "ufile/" + key;
            Map<String, Object> sign = new LinkedHashMap<>();
            sign.put("authorization", "UCloud " + key);
            sign.put("bucket", c.param("bucket_type"));
            sign.put("client_url", url);
            sign.put("date", DateTimeFormatter.RFC_1123_DATE_TIME.format(java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC)));
            sign.put("host_url", url);
            return sign;
        });
        s.route("PUT", "ufile/{key}", c -> {
            if (!st.putUpload(c.pathParams.get("key"), c.bytes)) {
                throw new ApiServer.Failure(404, "no such upload");
            }
            return new ApiServer.Raw("text/plain", new byte[0]);
        });
        s.route("GET", "ufile/{key}", c -> {
            ApiServer.Raw file;
            synchronized (st) {
                file = st.uploads.get(c.pathParams.get("key"));
            }
            if (file == null || file.bytes == null) {
                throw new ApiServer.Failure(404, "no such file");
            }
            return file;
        });
    }

    /**
     * A blood game in a voice room (BloodGameApi): the room's game with its roles, the seat-0 player starting it,
     * dealing the roles it picked, a vote on a player and its result, the end of the game; over State.roomGames. The
     * vote's result reaches the room as the XRZL_VOTE_RESULT command of its chat room.
     */
    static void registerBlood(ApiServer s) {
        State st = s.state;
        java.util.Timer voteTimer = new java.util.Timer("blood-votes", true);
        // BloodInfo of the room's game (game_play_template_id, the room's model_id, or the game of room_id): its publishing info, its identities with their roles, boards and action sequence
        s.route("GET", "api/auth/creator/tools/room/game", c -> {
            signedIn(c);
            synchronized (st) {
                long id = c.param("game_play_template_id").isEmpty() ? 0 : Long.parseLong(c.param("game_play_template_id"));
                if (!c.param("room_id").isEmpty() && st.rooms.containsKey(Long.parseLong(c.param("room_id")))) {
                    id = (Long) st.rooms.get(Long.parseLong(c.param("room_id"))).get("game_play_template_id");
                }
                Map<String, Object> t = st.gameTemplates.get(id);
                if (t == null) {
                    throw new ApiServer.Failure(404, "游戏不存在");
                }
                JsonObject game = bloodContent(t);
                State.Account owner = st.accounts.get((Long) t.get("uid"));
                Map<String, Object> info = new LinkedHashMap<>();
                for (String key : new String[] {"uid", "template_cover", "template_name", "template_introduce", "labels",
                        "category_enum", "game_play_type_id", "game_category_id", "game_play_template_id"}) {
                    info.put(key, t.get(key));
                }
                info.put("update_item", t.getOrDefault("update_item", ""));
                info.put("author_info_dto_list", t.get("author_info_dto_list") != null ? t.get("author_info_dto_list")
                        : owner != null ? List.of(author(owner)) : new ArrayList<>());
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("game_play_template_id", t.get("game_play_template_id"));
                m.put("game_push_template_info_vo", info);
                m.put("role_vo_list", bloodArray(object(game, "role_tab_dto"), "game_temp_identity_dto_list"));
                m.put("game_number_config_dto_list", bloodArray(object(game, "global_config_tab_dto"), "game_number_config_dto_list"));
                m.put("action_sequence_tab_dto", bloodArray(game, "action_sequence_tab_dto"));
                return m;
            }
        });
        // StartBloodBean: the seat-0 player of the room (record_id) starts a game with the players seated now
        s.route("POST", "api/auth/voice/room/game/xrzl", c -> {
            State.Account me = signedIn(c);
            long roomId = c.param("record_id").isEmpty() ? 0 : Long.parseLong(c.param("record_id"));
            synchronized (st) {
                if (!st.rooms.containsKey(roomId)) {
                    throw new ApiServer.Failure(404, "房间不存在");
                }
                Long host = st.roomSeats.getOrDefault(roomId, Map.of()).get(0);
                if (host == null || host != me.uid) {
                    throw new ApiServer.Failure(403, "只有说书人可以开始游戏");
                }
                if (st.roomSeats.get(roomId).size() < 2) {
                    throw new ApiServer.Failure(400, "麦上玩家不足");
                }
                Map<String, Object> g = st.startRoomGame(roomId, me);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("game_record_id", g.get("game_record_id"));
                return m;
            }
        });
        // the players' MikeRoles: the roles the host picked (roles: real_role_id, fake_role_id) dealt at random to the players in seat order
        s.route("POST", "api/auth/voice/room/game/xrzl/identity", c -> {
            State.Account me = signedIn(c);
            synchronized (st) {
                Map<String, Object> g = bloodHostGame(st, me, c);
                Map<Integer, Long> players = (Map<Integer, Long>) g.get("players");
                List<JsonElement> picked = new ArrayList<>();
                if (c.body.has("roles") && c.body.get("roles").isJsonArray()) {
                    c.body.getAsJsonArray("roles").forEach(picked::add);
                }
                if (picked.isEmpty() || picked.size() > players.size()) {
                    throw new ApiServer.Failure(400, "角色数量与玩家数量不符");
                }
                java.util.Collections.shuffle(picked);
                JsonObject game = bloodContent(st.gameTemplates.get((Long) g.get("game_play_template_id")));
                List<Map<String, Object>> roles = new ArrayList<>();
                int i = 0;
                for (Map.Entry<Integer, Long> player : players.entrySet()) {
                    if (i == picked.size()) {
                        break;
                    }
                    JsonObject pick = picked.get(i++).getAsJsonObject();
                    Map<String, Object> mike = new LinkedHashMap<>();
                    mike.put("mike", player.getKey());
                    mike.put("uid", player.getValue());
                    mike.put("role", bloodRole(game, pick.get("real_role_id").getAsLong()));
                    if (pick.has("fake_role_id")) {
                        mike.put("fake_role", bloodRole(game, pick.get("fake_role_id").getAsLong()));
                    }
                    mike.put("died", false);
                    mike.put("forbid_vote", false);
                    roles.add(mike);
                }
                g.put("roles", roles);
                g.put("status", "PLAYING");
                return roles;
            }
        });
        // VoteBean: the host opens a vote on a player (target_uid) of the round, open for State.voteSeconds
        s.route("POST", "api/auth/voice/room/game/xrzl/vote", c -> {
            State.Account me = signedIn(c);
            synchronized (st) {
                Map<String, Object> g = bloodHostGame(st, me, c);
                long target = Long.parseLong(c.param("target_uid"));
                if (!"PLAYING".equals(g.get("status")) || bloodPlayerRole(g, target) == null) {
                    throw new ApiServer.Failure(400, "该玩家不在游戏中");
                }
                Map<String, Object> open = bloodOpenVote(g);
                if (open != null) {
                    throw new ApiServer.Failure(400, "投票进行中");
                }
                Map<String, Object> vote = new LinkedHashMap<>();
                vote.put("round", c.param("round").isEmpty() ? 0 : Integer.parseInt(c.param("round")));
                vote.put("target_uid", target);
                vote.put("end_time", System.currentTimeMillis() + st.voteSeconds * 1000L);
                vote.put("users", new ArrayList<Long>());
                vote.put("closed", false);
                ((List<Map<String, Object>>) g.get("votes")).add(vote);
                voteTimer.schedule(new java.util.TimerTask() {
                    @Override
                    public void run() {
                        bloodCloseVote(st, g, vote);
                    }
                }, st.voteSeconds * 1000L);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("end_time", vote.get("end_time"));
                m.put("target_uid", target);
                return m;
            }
        });
        // a player of the game votes for the open vote's target; the vote closes once every player has voted
        s.route("PUT", "api/auth/voice/room/game/xrzl/vote", c -> {
            State.Account me = signedIn(c);
            Map<String, Object> g;
            Map<String, Object> vote;
            synchronized (st) {
                g = st.roomGame(Long.parseLong(c.param("game_record_id")));
                vote = g == null ? null : bloodOpenVote(g);
                if (vote == null || ((Long) vote.get("target_uid")) != Long.parseLong(c.param("target_uid"))) {
                    throw new ApiServer.Failure(400, "投票已结束");
                }
                if (bloodPlayerRole(g, me.uid) == null) {
                    throw new ApiServer.Failure(403, "你不在游戏中");
                }
                List<Long> users = (List<Long>) vote.get("users");
                if (users.contains(me.uid)) {
                    throw new ApiServer.Failure(400, "你已投过票");
                }
                users.add(me.uid);
                if (users.size() < ((List<?>) g.get("roles")).size()) {
                    return true;
                }
            }
            bloodCloseVote(st, g, vote);
            return true;
        });
        // the host ends the game (xrzl_request.victory: GOOD, EVIL, or none when stopped)
        s.route("PUT", "api/auth/voice/room/game/xrzl", c -> {
            State.Account me = signedIn(c);
            synchronized (st) {
                Map<String, Object> g = bloodHostGame(st, me, c);
                Map<String, Object> open = bloodOpenVote(g);
                if (open != null) {
                    open.put("closed", true);
                }
                g.put("victory", string(object(c.body, "xrzl_request"), "victory"));
                g.put("status", "OVER");
                g.put("end_time", System.currentTimeMillis());
                st.rooms.get((Long) g.get("room_id")).put("status", 0);
                return true;
            }
        });
    }

    /** The game content (BloodClockTowerGameUpdateBean) a template version holds, empty when it has none. */
    static JsonObject bloodContent(Map<String, Object> t) {
        Object game = t == null ? null : t.get("blood_clock_tower_game_update_dto");
        return game instanceof JsonObject ? (JsonObject) game : new JsonObject();
    }

    static com.google.gson.JsonArray bloodArray(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new com.google.gson.JsonArray();
    }

    /** cn.seltarel.venus.bean.room.Role of the game's role with this id: its name and its identity's index. */
    static Map<String, Object> bloodRole(JsonObject game, long roleId) {
        for (JsonElement identity : bloodArray(object(game, "role_tab_dto"), "game_temp_identity_dto_list")) {
            for (JsonElement r : bloodArray(identity.getAsJsonObject(), "game_role_info_dto_list")) {
                if (r.getAsJsonObject().get("role_id").getAsLong() == roleId) {
                    Map<String, Object> role = new LinkedHashMap<>();
                    role.put("id", roleId);
                    role.put("name", string(r.getAsJsonObject(), "role_name"));
                    role.put("index", identity.getAsJsonObject().get("index").getAsInt());
                    return role;
                }
            }
        }
        throw new ApiServer.Failure(400, "角色不存在");
    }

    /** The game of the call's game_record_id, which the caller hosts. */
    static Map<String, Object> bloodHostGame(State st, State.Account me, ApiServer.Call c) {
        Map<String, Object> g = c.param("game_record_id").isEmpty() ? null : st.roomGame(Long.parseLong(c.param("game_record_id")));
        if (g == null || "OVER".equals(g.get("status"))) {
            throw new ApiServer.Failure(404, "游戏不存在");
        }
        if (((Long) g.get("host_uid")) != me.uid) {
            throw new ApiServer.Failure(403, "只有说书人可以操作");
        }
        return g;
    }

    /** The MikeRole dealt to the uid in the game, or null. */
    static Map<String, Object> bloodPlayerRole(Map<String, Object> g, long uid) {
        for (Map<String, Object> mike : (List<Map<String, Object>>) g.get("roles")) {
            if (((Long) mike.get("uid")) == uid) {
                return mike;
            }
        }
        return null;
    }

    /** The game's vote still open, or null. */
    static Map<String, Object> bloodOpenVote(Map<String, Object> g) {
        List<Map<String, Object>> votes = (List<Map<String, Object>>) g.get("votes");
        Map<String, Object> last = votes.isEmpty() ? null : votes.get(votes.size() - 1);
        return last != null && !((Boolean) last.get("closed")) ? last : null;
    }

    /** Closes the vote (once) and tells the room's chat room its result: XRZL_VOTE_RESULT (VoteResultAttachment) with the voters. */
    static void bloodCloseVote(State st, Map<String, Object> g, Map<String, Object> vote) {
        JsonObject data = new JsonObject();
        synchronized (st) {
            if ((Boolean) vote.get("closed")) {
                return;
            }
            vote.put("closed", true);
            com.google.gson.JsonArray users = new com.google.gson.JsonArray();
            ((List<Long>) vote.get("users")).forEach(users::add);
            data.add("users", users);
            data.addProperty("target_uid", (Long) vote.get("target_uid"));
        }
        JsonObject command = new JsonObject();
        command.addProperty("msg_type", "XRZL_VOTE_RESULT");
        command.add("msg_data", data);
        com.netease.nimlib.sdk.chatroom.ChatRoomService.serverSendCustom("voice-" + g.get("room_id"), command.toString());
    }

    /**
     * Room settings and the room's game, and the seat states of the mike: the games a user may pick
     * (published games), a room's summary stored by its owner or host, and the room's game as the room screen shows it.
     */
    static void registerRoomSettings(ApiServer s) {
        State st = s.state;
        // GameEffectBean list: the latest published version of each game
        s.route("GET", "api/auth/creator/tools/user/templates/", c -> {
            signedIn(c);
            Map<Object, Map<String, Object>> latest = new LinkedHashMap<>();
            synchronized (st) {
                for (Map<String, Object> t : st.gameTemplates.values()) {
                    if ("PUSH".equals(t.get("push_status_enum"))) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("id", t.get("game_play_template_id"));
                        m.put("template_cover", t.get("template_cover"));
                        m.put("template_introduce", t.get("template_introduce"));
                        m.put("template_name", t.get("template_name"));
                        m.put("uid", t.get("uid"));
                        m.put("labels", t.get("labels"));
                        latest.remove(t.get("game_play_type_id"));
                        latest.put(t.get("game_play_type_id"), m);
                    }
                }
            }
            return new ArrayList<>(latest.values());
        });
        // RoomSummary (the fields that changed, with room_id and record_id): the owner or host sets the room's name,
        // cover, password or game; answers the room's summary
        s.route("PUT", "api/auth/voice/room", c -> {
            State.Account me = signedIn(c);
            synchronized (st) {
                String id = !c.param("room_id").isEmpty() ? c.param("room_id") : c.param("record_id");
                Map<String, Object> room = id.isEmpty() ? ownRoom(st, me) : st.rooms.get(Long.parseLong(id));
                if (room == null) {
                    throw new ApiServer.Failure(404, "房间不存在");
                }
                if (!manages(st, (Long) room.get("room_id"), me)) {
                    throw new ApiServer.Failure(403, "没有权限");
                }
                if (!c.param("name").isEmpty()) {
                    room.put("room_name", c.param("name"));
                }
                if (!c.param("cover").isEmpty()) {
                    room.put("cover", c.param("cover"));
                }
                if (c.params.containsKey("password")) {
                    room.put("password", c.param("password"));
                }
                if (!c.param("model_id").isEmpty()) {
                    Map<String, Object> template = st.gameTemplates.get(Long.parseLong(c.param("model_id")));
                    if (template == null || !"PUSH".equals(template.get("push_status_enum"))) {
                        throw new ApiServer.Failure(404, "游戏不存在");
                    }
                    room.put("game_play_template_id", template.get("game_play_template_id"));
                    room.put("game_name", template.get("template_name"));
                }
                return roomSummary(room);
            }
        });
    }

    /** cn.seltarel.im.bean.room.RoomSummary of a room. */
    static Map<String, Object> roomSummary(Map<String, Object> room) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("room_id", room.get("room_id"));
        m.put("name", room.get("room_name"));
        m.put("cover", room.get("cover"));
        m.put("model_id", room.get("game_play_template_id"));
        m.put("model_name", room.get("game_name"));
        m.put("password", room.get("password"));
        m.put("room_type", "BLOOD");
        return m;
    }

    /** The channel token of a room's live channel (room_N), as the RTC stand-in takes it. */
    static String channelToken(long room) {
        return "token-room_" + room;
    }

    /** Writes the room's 15 seats, empty at first, to its chat room's queue, once. */
    static void openSeats(State st, long id) {
        synchronized (st) {
            if (!st.roomSeats.containsKey(id)) {
                st.roomSeats.put(id, new LinkedHashMap<>());
                for (int i = 0; i < 15; i++) {
                    com.netease.nimlib.sdk.chatroom.ChatRoomService.serverUpdateQueue("voice-" + id, "seat_" + i,
                            "{\"index\":" + i + ",\"status\":0,\"ut\":0}");
                }
            }
        }
    }

    /** Whether the account may manage the room's seats and settings: its owner, or the host on seat 0. */
    static boolean manages(State st, long room, State.Account a) {
        return ((Long) st.rooms.get(room).get("uid")) == a.uid
                || Long.valueOf(a.uid).equals(st.roomSeats.getOrDefault(room, Map.of()).get(0));
    }

    /** Frees the seat: no occupant, and no mute left on it (a closed seat stays closed). */
    static void freeSeat(State st, long room, int index) {
        st.roomSeats.computeIfAbsent(room, k -> new LinkedHashMap<>()).remove(index);
        st.roomSeatStatus.computeIfAbsent(room, k -> new LinkedHashMap<>()).remove(index, 3);
        st.roomSeatMuteLocal.computeIfAbsent(room, k -> new java.util.TreeSet<>()).remove(index);
    }

    /** Each seat of the room as its queue item (LantaRenSeat JSON without ut), by index. */
    static Map<Integer, String> seatStates(State st, long room) {
        Map<Integer, String> m = new LinkedHashMap<>();
        Map<Integer, Long> seats = st.roomSeats.getOrDefault(room, Map.of());
        Map<Integer, Integer> status = st.roomSeatStatus.getOrDefault(room, Map.of());
        java.util.Set<Integer> muteLocal = st.roomSeatMuteLocal.getOrDefault(room, java.util.Set.of());
        for (int index = 0; index < 15; index++) {
            JsonObject seat = new JsonObject();
            seat.addProperty("index", index);
            int flag = status.getOrDefault(index, 0);
            State.Account on = seats.containsKey(index) ? st.accounts.get(seats.get(index)) : null;
            seat.addProperty("status", on != null ? (flag == 3 ? 3 : muteLocal.contains(index) ? 5 : 1) : (flag == 2 ? 2 : 0));
            seat.addProperty("mute_local", on != null && muteLocal.contains(index));
            if (on != null) {
                JsonObject member = new JsonObject();
                member.addProperty("accid", String.valueOf(on.uid));
                member.addProperty("uid", on.uid);
                member.addProperty("nick", String.valueOf(on.profile.get("nick_name")));
                member.addProperty("avatar", String.valueOf(on.profile.get("avatar")));
                seat.add("member", member);
            }
            m.put(index, seat.toString());
        }
        return m;
    }

    private static final java.util.concurrent.atomic.AtomicLong lastSeatTime = new java.util.concurrent.atomic.AtomicLong();

    /** Tells the room's chat room each seat that changed since before (seatStates), each with a newer ut. */
    static void pushSeats(State st, long room, Map<Integer, String> before) {
        for (Map.Entry<Integer, String> e : seatStates(st, room).entrySet()) {
            if (!e.getValue().equals(before.get(e.getKey()))) {
                JsonObject seat = com.google.gson.JsonParser.parseString(e.getValue()).getAsJsonObject();
                seat.addProperty("ut", lastSeatTime.updateAndGet(t -> Math.max(t + 1, System.currentTimeMillis())));
                com.netease.nimlib.sdk.chatroom.ChatRoomService.serverUpdateQueue("voice-" + room, "seat_" + e.getKey(), seat.toString());
            }
        }
    }

    /**
     * The web pages that ApiUrls.UrlConstants names (h5/NAME.html, plain HTML with the page's title), the update check
     * that UpdateChecker calls at its URL setting (api/ckver/v1 with the package in "pkg": the newest published release
     * as an UpdateBean) and the release's file under download/NAME.
     */
    static void registerWeb(ApiServer s) {
        State st = s.state;
        s.route("GET", "h5/{page}", c -> {
            String name = c.pathParams.get("page").replaceFirst("\\.html$", "");
            String[] page;
            synchronized (st) {
                page = st.pages.get(name);
            }
            if (page == null) {
                throw new ApiServer.Failure(404, "no such page: " + name);
            }
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[0] + "</title></head>"
                    + "<body><h1>" + page[0] + "</h1><p>" + page[1] + "</p></body></html>";
            return new ApiServer.Raw("text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        s.route("GET", "api/ckver/v1", c -> {
            Map<String, Object> bean = new LinkedHashMap<>();
            synchronized (st) {
                Map<String, Object> release = st.releases.get(c.param("pkg"));
                if (release == null) {
                    throw new ApiServer.Failure(404, "no release of " + c.param("pkg"));
                }
                for (String key : List.of("vercode", "vername", "verDesc", "force")) {
                    bean.put(key, release.get(key));
                }
                bean.put("fileUrl", s.baseUrl() + "download/" + release.get("fileName"));
            }
            return bean;
        });
        s.route("GET", "download/{name}", c -> {
            Map<String, Object> release = st.releaseFile(c.pathParams.get("name"));
            if (release == null) {
                throw new ApiServer.Failure(404, "no such file: " + c.pathParams.get("name"));
            }
            return new ApiServer.Raw("application/vnd.android.package-archive", (byte[]) release.get("bytes"));
        });
    }

    /** The user info with the account's diamond balance (UserInfo.wallet), which the app checks before paid sends. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> withWallet(State st, State.Account a, Map<String, Object> info) {
        synchronized (st) {
            ((Map<String, Object>) info.get("base")).put("wallet", Map.of("diamond", st.diamonds.getOrDefault(a.uid, 0)));
        }
        return info;
    }

    /**
     * Chat rooms (room info, page events, pinned messages), the gift message check, the avatar list, star
     * join requests and invitations and contract offers, over State's chat rooms, star applies and
     * contracts.
     */
    static void registerCalledPaths(ApiServer s) {
        State st = s.state;
        // ChatRoomBean: the room's settings; a room that is no more answers 1201, on which the app leaves it
        s.route("GET", "api/auth/chatroom/{roomId}", c -> {
            signedIn(c);
            synchronized (st) {
                Map<String, Object> room = st.chatRooms.get(Long.parseLong(c.pathParams.get("roomId")));
                if (room == null) {
                    throw new ApiServer.Failure(1201, "聊天室已关闭");
                }
                return new LinkedHashMap<>(room);
            }
        });
        // {chat_room_id, event_type}: IN_PAGE puts the caller among the room page's viewers, OUT_PAGE and LEAVE_ROOM take it off
        s.route("POST", "api/auth/chatroom/{roomId}/event", c -> {
            State.Account me = signedIn(c);
            synchronized (st) {
                long id = Long.parseLong(c.pathParams.get("roomId"));
                if (!st.chatRooms.containsKey(id)) {
                    throw new ApiServer.Failure(1201, "聊天室已关闭");
                }
                List<Long> viewers = st.chatRoomViewers.computeIfAbsent(id, k -> new ArrayList<>());
                viewers.remove(me.uid);
                if ("IN_PAGE".equals(c.param("event_type"))) {
                    viewers.add(me.uid);
                }
            }
            return null;
        });
        // {chat_room_id, msg_content}: a pinned message, paid in diamonds (102 when the balance is short); the IM room gets it
        s.route("POST", "api/auth/chatroom/message", c -> {
            State.Account me = signedIn(c);
            Map<String, Object> room;
            synchronized (st) {
                room = st.chatRooms.get(c.param("chat_room_id").isEmpty() ? 0 : Long.parseLong(c.param("chat_room_id")));
                if (room == null) {
                    throw new ApiServer.Failure(1201, "聊天室已关闭");
                }
                if (c.param("msg_content").isEmpty()) {
                    throw new ApiServer.Failure(400, "请输入内容");
                }
                int balance = st.diamonds.getOrDefault(me.uid, 0);
                if (balance < st.pinnedMessagePrice) {
                    throw new ApiServer.Failure(102, "钻石不足");
                }
                st.diamonds.put(me.uid, balance - st.pinnedMessagePrice);
                Map<String, Object> pinned = new LinkedHashMap<>();
                pinned.put("uid", me.uid);
                pinned.put("content", c.param("msg_content"));
                pinned.put("create_time", System.currentTimeMillis());
                st.chatRoomPinned.computeIfAbsent((Long) room.get("id"), k -> new ArrayList<>()).add(pinned);
            }
            com.netease.nimlib.sdk.chatroom.ChatRoomService.serverSendText(String.valueOf(room.get("nim_room_id")),
                    String.valueOf(me.uid), c.param("msg_content"));
            return null;
        });
        // MessageCheck: whether target_uid takes messages from the caller (chat_limit 1 when it limits chat to friends)
        s.route("GET", "api/auth/message/check", c -> {
            State.Account me = signedIn(c);
            State.Account target = account(st, c.param("target_uid"));
            Map<String, Object> m = new LinkedHashMap<>();
            synchronized (st) {
                boolean limited = "1".equals(String.valueOf(target.profile.getOrDefault("chat_limit", 0)))
                        && !(st.follows(me.uid, target.uid) && st.follows(target.uid, me.uid));
                m.put("chat_limit", limited ? 1 : 0);
                m.put("chat_limit_toast", limited ? "对方只接收好友的消息" : "");
            }
            return m;
        });
        // the preset avatars a user may pick (SelectAvatarActivity): their URLs
        s.route("GET", "api/auth/user/avatar/list", c -> {
            signedIn(c);
            synchronized (st) {
                List<String> all = new ArrayList<>(avatarUrls(s, st.maleAvatars));
                all.addAll(avatarUrls(s, st.femaleAvatars));
                return all;
            }
        });
        // ApplyAcceptBody {request_id, server_id, apply_uid}: the star owner lets the asker in, or turns the request down
        for (String answer : new String[] {"accept", "reject"}) {
            s.route("POST", "api/auth/qchat/member/apply/" + answer, c -> {
                State.Account me = signedIn(c);
                Map<String, Object> star = ownStar(st, me, c.param("server_id"));
                long serverId = ((Number) star.get("server_id")).longValue();
                synchronized (st) {
                    Map<String, Object> apply = null;
                    for (Map<String, Object> a : st.starApplies.values()) {
                        if (((Number) a.get("server_id")).longValue() == serverId && "PENDING".equals(a.get("status"))
                                && (String.valueOf(a.get("request_id")).equals(c.param("request_id"))
                                        || String.valueOf(a.get("apply_uid")).equals(c.param("apply_uid")))) {
                            apply = a;
                        }
                    }
                    if (apply == null) {
                        throw new ApiServer.Failure(404, "申请不存在或已处理");
                    }
                    apply.put("status", "accept".equals(answer) ? "ACCEPTED" : "REJECTED");
                    if ("accept".equals(answer)) {
                        st.joinStar(serverId, ((Number) apply.get("apply_uid")).longValue());
                    }
                }
                return true;
            });
        }
        // ShareFriendBody {server_id, invited_uids}: a member brings the invited accounts into the star
        s.route("POST", "api/auth/qchat/member/invite", c -> {
            State.Account me = signedIn(c);
            Map<String, Object> star = keptStar(st, c.param("server_id"));
            if (!isMember(st, star, me.uid)) {
                throw new ApiServer.Failure(403, "只有星球成员可以邀请");
            }
            long serverId = ((Number) star.get("server_id")).longValue();
            synchronized (st) {
                if (c.body.has("invited_uids") && c.body.get("invited_uids").isJsonArray()) {
                    for (JsonElement e : c.body.getAsJsonArray("invited_uids")) {
                        st.joinStar(serverId, account(st, e.getAsString()).uid);
                    }
                }
            }
            return true;
        });
        // {uid}: the caller offers uid a contract, which waits for uid's answer
        s.route("POST", "api/auth/contract/user", c -> {
            State.Account me = signedIn(c);
            State.Account to = account(st, c.param("uid"));
            if (to == me) {
                throw new ApiServer.Failure(400, "不能和自己签订契约");
            }
            return st.proposeContract(me, to, "", "");
        });
        // {id, operate}: the receiver answers a pending contract: 1 accepts it, 0 turns it down
        s.route("POST", "api/auth/contract/operate", c -> {
            State.Account me = signedIn(c);
            synchronized (st) {
                Map<String, Object> contract = st.contracts.get(c.param("id").isEmpty() ? 0 : Long.parseLong(c.param("id")));
                if (contract == null || ((Number) contract.get("to_uid")).longValue() != me.uid || !"PENDING".equals(contract.get("status"))) {
                    throw new ApiServer.Failure(404, "契约不存在或已处理");
                }
                contract.put("status", "1".equals(c.param("operate")) ? "ACTIVE" : "REFUSED");
                return new LinkedHashMap<>(contract);
            }
        });
    }

    /**
     * Real name, account cancellation, privacy switches and VIP: the ID check (AuthApi), the face
     * check's result, the cancellation status and request (UserInfoApi), mystery mode, the live-room hiding and who may
     * chat (PrivacySettingActivity, MessageSettingActivity), the VIP page and its goods (VipFragment, PayGoodsFragment).
     */
    static void registerSettings(ApiServer s) {
        State st = s.state;
        // UserVerifyInfoBody {name, id_card}: an 18-character ID number (17 digits and a digit or X) marks the ID checked
        s.route("POST", "api/auth/user/id_auth/verify", c -> {
            State.Account me = signedIn(c);
            if (c.param("name").trim().isEmpty() || !c.param("id_card").trim().matches("\\d{17}[\\dXx]")) {
                throw new ApiServer.Failure(400, "姓名或身份证号有误");
            }
            synchronized (st) {
                me.profile.put("id_card_verify", true);
            }
            return "";
        });
        // the face check's result for its order number (orderNo): the face photo is then under review
        s.route("POST", "api/auth/user/face/result/callback", c -> {
            State.Account me = signedIn(c);
            if (c.param("orderNo").isEmpty()) {
                throw new ApiServer.Failure(400, "缺少订单号");
            }
            synchronized (st) {
                me.profile.put("face_order_no", c.param("orderNo"));
                me.profile.put("real_auth_status", "PENDING");
            }
            return "";
        });
        // AccountStatusBean: whether the account asked to be cancelled, and what that means
        s.route("GET", "api/auth/user/account/status", c -> {
            State.Account me = signedIn(c);
            Map<String, Object> m = new LinkedHashMap<>();
            synchronized (st) {
                Long asked = st.cancelRequests.get(me.uid);
                m.put("cancel", asked != null);
                m.put("content", asked == null ? "注销后，账号的资料、钻石和背包都将清空且无法找回"
                        : "账号将于" + LocalDate.ofEpochDay(asked / 86_400_000L + 7) + "注销，期间登录即可撤回");
                m.put("landing_link", "");
            }
            return m;
        });
        // type 1 asks to cancel the account, 0 withdraws the request
        s.route("GET", "api/auth/user/type/config", c -> {
            State.Account me = signedIn(c);
            synchronized (st) {
                if ("1".equals(c.param("type"))) {
                    st.cancelRequests.put(me.uid, System.currentTimeMillis());
                } else if (st.cancelRequests.remove(me.uid) == null) {
                    throw new ApiServer.Failure(400, "未申请注销");
                }
            }
            return "";
        });
        // mystery (1 on, 0 off): UserInfo.mystery
        s.route("PUT", "api/auth/user/info/mystery", c -> {
            State.Account me = signedIn(c);
            int mystery = "1".equals(c.param("mystery")) ? 1 : 0;
            synchronized (st) {
                me.profile.put("mystery", mystery);
            }
            return mystery;
        });
        // hide (1 hides the user's live room): UserInfo.setting_info.voice_room_hide
        s.route("POST", "api/auth/user/voice/hide", c -> {
            State.Account me = signedIn(c);
            synchronized (st) {
                settingInfo(me).put("voice_room_hide", "1".equals(c.param("hide")) ? 1 : 0);
            }
            return true;
        });
        // chat_limit (ALL, ATTENTION, FANS): UserInfo.setting_info.chat_limit
        s.route("POST", "api/auth/user/chat/limit", c -> {
            State.Account me = signedIn(c);
            String limit = c.param("chat_limit");
            if (!List.of("ALL", "ATTENTION", "FANS").contains(limit)) {
                throw new ApiServer.Failure(400, "不支持的设置");
            }
            synchronized (st) {
                settingInfo(me).put("chat_limit", limit);
            }
            return true;
        });
        // VipInfoBean: the privileges and the caller's VIP end date (empty until one is paid)
        s.route("GET", "api/auth/vip/info", c -> {
            State.Account me = signedIn(c);
            Map<String, Object> m = new LinkedHashMap<>();
            synchronized (st) {
                Long until = st.vipUntil.get(me.uid);
                boolean active = until != null && until > System.currentTimeMillis();
                Map<String, Object> schema = new LinkedHashMap<>();
                schema.put("nick_name", me.profile.get("nick_name"));
                schema.put("avatar", me.profile.get("avatar"));
                schema.put("expire", until == null ? "" : LocalDate.ofEpochDay(until / 86_400_000L) + (active ? "到期" : "已过期"));
                schema.put("privilege", st.vipPrivileges.size() + "项会员特权");
                schema.put("button", active ? "续费" : "开通");
                m.put("schema", schema);
                m.put("button", active ? "续费会员" : "开通会员");
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> func : st.vipPrivileges) {
                    items.add(new LinkedHashMap<>(func));
                }
                m.put("items", items);
            }
            return m;
        });
        // GoodListBean: the VIP goods and the privileges for the banner; api/auth/order/create books them
        s.route("GET", "api/auth/vip/goods", c -> {
            signedIn(c);
            Map<String, Object> m = new LinkedHashMap<>();
            synchronized (st) {
                List<Map<String, Object>> goods = new ArrayList<>();
                for (Map<String, Object> good : st.vipGoods) {
                    goods.add(new LinkedHashMap<>(good));
                }
                m.put("goods", goods);
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> func : st.vipPrivileges) {
                    items.add(new LinkedHashMap<>(func));
                }
                m.put("items", items);
            }
            return m;
        });
    }

    /** The account's UserInfo.SettingInfo fields, made on first use. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> settingInfo(State.Account a) {
        return (Map<String, Object>) a.profile.computeIfAbsent("setting_info", k -> new LinkedHashMap<>(Map.of("chat_limit", "ALL", "voice_room_hide", 0)));
    }

    /** The star's channels the backend keeps, as QChatChannelListBean groups (one per category) of ListBean rows with the IM cloud's current names. */
    static List<Map<String, Object>> channelGroups(State st, long serverId) {
        Map<Long, Map<String, Object>> groups = new LinkedHashMap<>();
        synchronized (st) {
            for (Map<String, Object> info : st.channelInfo.values()) {
                com.netease.nimlib.sdk.qchat.model.QChatChannel channel = com.netease.nimlib.sdk.qchat.QChatCloud.findChannel((Long) info.get("channel_id"));
                if (channel == null || channel.serverId != serverId) {
                    continue;
                }
                Map<String, Object> group = groups.computeIfAbsent(channel.categoryId, id -> new LinkedHashMap<>(Map.of(
                        "category_id", id, "title", "频道", "list", new ArrayList<>(), "isSelect", true)));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("serverId", serverId);
                row.put("categoryId", channel.categoryId);
                row.put("channelId", channel.channelId);
                row.put("desc", String.valueOf(info.get("topic")));
                row.put("name", channel.name);
                row.put("number", 0);
                row.put("icon", "");
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> rows = (List<Map<String, Object>>) group.get("list");
                rows.add(row);
            }
        }
        return new ArrayList<>(groups.values());
    }

    /**
     * The IM cloud's message callback (the last server made hears it): a one-to-one message between two accounts who
     * are not friends (no mutual follow, no crossed friend requests) goes to the receiver's stranger list.
     */
    static void registerStranger(ApiServer s) {
        State st = s.state;
        com.netease.nimlib.sdk.ImCloud.setAppServer((from, to, content) -> {
            synchronized (st) {
                State.Account sender = null;
                State.Account receiver = null;
                for (State.Account a : st.accounts.values()) {
                    sender = imAccid(a).equals(from) ? a : sender;
                    receiver = imAccid(a).equals(to) ? a : receiver;
                }
                if (sender == null || receiver == null) {
                    return;
                }
                boolean follow = st.follows(sender.uid, receiver.uid) && st.follows(receiver.uid, sender.uid);
                boolean applies = st.friendApplies.contains(sender.uid + ">" + receiver.uid)
                        && st.friendApplies.contains(receiver.uid + ">" + sender.uid);
                if (!follow && !applies) {
                    st.strangerMessage(receiver, sender, content == null ? "" : content);
                }
            }
        });
    }
}
