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
        registerMine(s);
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
     * The profile, fans and follows, backpack, garage and guard list, gift sending and the gift wall (J52, J53, J57, J59,
     * J61), over State's follows, backpacks, garages, intimacy, gifts, diamonds and received gifts.
     */
    static void registerMine(ApiServer s) {
        State st = s.state;
        // cn.seltarel.venus.bean.UserProfileBean: the target's profile, the caller's relation to it and its counts
        s.route("GET", "api/auth/user/profile", c -> {
            State.Account me = signedIn(c);
            State.Account target = account(st, c.param("target_uid"));
            Map<String, Object> m = new LinkedHashMap<>();
            synchronized (st) {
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
        // FansModel: type FANS (who follows me) or ATTENTIONS (whom I follow), as FansBean pages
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

    /** The account's FANS (who follow it) or FRIENDS (both ways), newest account first, or ATTENTIONS (whom it follows), latest first. */
    static List<State.Account> relationList(State st, State.Account of, String type) {
        List<State.Account> out = new ArrayList<>();
        if ("ATTENTIONS".equals(type)) {
            for (Long uid : st.follows.getOrDefault(of.uid, new ArrayList<>())) {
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
        int from = Math.min(all.size(), (index - 1) * size);
        int to = Math.min(all.size(), from + size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("page_index", index);
        m.put("page_size", size);
        m.put("total_page", (all.size() + size - 1) / size);
        m.put("total", all.size());
        m.put("timestamp", System.currentTimeMillis());
        m.put("has_next", to < all.size());
        m.put("content", new ArrayList<>(all.subList(from, to)));
        return m;
    }
}
