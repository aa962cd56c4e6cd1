// Stand-in for the app's HTTP server (see ApiServer): the endpoints that the app's jobs call, over State.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Endpoints {
    private Endpoints() {
    }

    static void register(ApiServer s) {
        registerMain(s);
        registerStart(s);
        registerTabs(s);
        State st = s.state;
        // start and login
        s.route("GET", "api/login/ticket", c -> {
            String ticket = st.newToken();
            synchronized (st) {
                st.tickets.add(ticket);
            }
            return ticket;
        });
        s.route("POST", "api/sms", c -> {
            String phone = c.param("phone");
            if (phone.isEmpty()) {
                throw new ApiServer.Failure(400, "请输入手机号");
            }
            st.newSmsCode(phone);
            return null;
        });
        s.route("POST", "api/login/phone", c -> {
            String phone = c.param("phone");
            if (!st.takeSmsCode(phone, c.param("code"))) {
                throw new ApiServer.Failure(1001, "验证码错误");
            }
            State.Account a = st.byPhone(phone);
            if (a == null) {
                a = st.create();
                a.phone = phone;
                a.profile.put("phone", phone);
            }
            return accountInfo(a, "phone");
        });
        s.route("POST", "api/login/third", c -> {
            String code = c.param("code");
            if (code.isEmpty()) {
                throw new ApiServer.Failure(400, "授权失败");
            }
            State.Account a = st.byThirdId(code);
            if (a == null) {
                a = st.create();
                a.thirdId = code;
            }
            return accountInfo(a, "wx");
        });
        s.route("POST", "api/auth/user/bind/phone", c -> {
            State.Account a = signedIn(c);
            String phone = c.param("phone");
            if (!st.takeSmsCode(phone, c.param("code"))) {
                throw new ApiServer.Failure(1001, "验证码错误");
            }
            a.phone = phone;
            a.profile.put("phone", phone);
            return accountInfo(a, a.thirdId.isEmpty() ? "phone" : "wx");
        });
        s.route("PUT", "api/auth/user/info", c -> {
            State.Account a = signedIn(c);
            for (String key : new String[] {"nick_name", "avatar", "birthday", "signature"}) {
                if (c.params.containsKey(key)) {
                    a.profile.put(key, c.param(key));
                }
            }
            if (c.params.containsKey("sex")) {
                a.profile.put("sex", Integer.parseInt(c.param("sex")));
            }
            return userInfo(a);
        });
        s.route("GET", "api/auth/user/info", c -> {
            String uid = c.param("uid");
            State.Account a = uid.isEmpty() ? signedIn(c) : st.accounts.get(Long.parseLong(uid));
            if (a == null) {
                throw new ApiServer.Failure(404, "用户不存在");
            }
            return userInfo(a);
        });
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

    /** cn.seltarel.venus.bean.AccountInfo */
    static Map<String, Object> accountInfo(State.Account a, String loginType) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", a.uid);
        m.put("acctk", a.token);
        m.put("bind_phone", !a.phone.isEmpty());
        m.put("bind_wx", !a.thirdId.isEmpty());
        m.put("complete", a.complete());
        m.put("login_type", loginType);
        m.put("user_info", userInfo(a));
        return m;
    }

    /** cn.seltarel.venus.bean.UserInfoBean, with its base cn.seltarel.venus.bean.UserInfo */
    static Map<String, Object> userInfo(State.Account a) {
        Map<String, Object> base = new LinkedHashMap<>(a.profile);
        base.put("complete", a.complete());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("base", base);
        return m;
    }
}
