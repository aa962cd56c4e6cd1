// Stand-in for the app's HTTP server (see ApiServer): the state it keeps while it runs.
package server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class State {
    /** One user account and its profile. */
    public static final class Account {
        public long uid;
        public String token;
        public String phone = "";
        /** The WeChat open id of a third-party sign-in, or empty. */
        public String thirdId = "";
        public String deviceToken = "";
        public final Map<String, Object> profile = new LinkedHashMap<>();
        /** Service notices sent to this account, newest last, by kind: SYSTEM_NOTICE, INTERACTIVE, RECOMMEND_TREND. */
        public final Map<String, List<Map<String, Object>>> notices = new LinkedHashMap<>();

        /** The profile is complete once it has a nickname, a gender and an avatar (the sign-up steps). */
        public boolean complete() {
            return !String.valueOf(profile.getOrDefault("nick_name", "")).isEmpty()
                    && ((Number) profile.getOrDefault("sex", -1)).intValue() >= 0
                    && !String.valueOf(profile.getOrDefault("avatar", "")).isEmpty();
        }
    }

    private final SecureRandom random = new SecureRandom();
    private long nextUid = 100001;
    public final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** What a new account is offered on its sign-up steps (AccountInfo's random_nicks and preset avatars). */
    public final List<String> randomNicks = new ArrayList<>(List.of("星河旅人", "晚风", "南山南", "一颗橘子"));
    /** Preset avatar names, served by the server under static/avatar/. */
    public final List<String> maleAvatars = new ArrayList<>(List.of("m1.png", "m2.png", "m3.png", "m4.png"));
    public final List<String> femaleAvatars = new ArrayList<>(List.of("f1.png", "f2.png", "f3.png", "f4.png"));
    /** Stars (QChat servers): cn.seltarel.venus.bean.QChatStarInfoBean fields, with their member uids under "members". */
    public final Map<Long, Map<String, Object>> stars = new LinkedHashMap<>();
    private long nextStarId = 1;
    /** The server's app configuration (cn.seltarel.venus.bean.InitInfoBean fields) that api/init serves. */
    public final Map<String, Object> initInfo = new LinkedHashMap<>();
    /** The splash ad (cn.seltarel.venus.bean.AdsConfig fields), or null while none is booked. */
    public Map<String, Object> splashAd;
    /** The Mine tab's entries (cn.seltarel.venus.bean.UserTabItem fields), each opening a link the app handles. */
    public final List<Map<String, Object>> mineTabItems = new ArrayList<>();
    /** Reports users sent (ReportManager): reporter uid, reported uid, type, reason, snapshots. */
    public final List<Map<String, Object>> reports = new ArrayList<>();

    public State() {
        List<Map<String, Object>> reportTypes = new ArrayList<>();
        String[] reasons = {"色情低俗", "政治敏感", "广告骚扰", "辱骂攻击", "其他"};
        for (int i = 0; i < reasons.length; i++) {
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("id", i + 1);
            type.put("name", reasons[i]);
            reportTypes.add(type);
        }
        initInfo.put("report_types", reportTypes);
        initInfo.put("modes", new ArrayList<String>());
        Map<String, Object> friend = new LinkedHashMap<>();
        friend.put("limit", 20);
        friend.put("time", 86400);
        initInfo.put("friend", friend);
        initInfo.put("pay_channel", "");
        addMineTabItem("钱包", "wlpeanut://me/wallet");
        addMineTabItem("背包", "wlpeanut://back/pack/list");
        addMineTabItem("联系客服", "venus://mine/contact");
        addMineTabItem("设置", "venus://mine/setting");
    }

    public synchronized void addMineTabItem(String title, String url) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("title", title);
        item.put("url", url);
        item.put("type", "normal");
        item.put("red_dot", 0);
        mineTabItems.add(item);
    }

    /** Books the splash ad that api/ad/config serves from now on. */
    public synchronized void setSplashAd(String image, String schema, int count) {
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("key", Long.toHexString(random.nextLong()));
        ad.put("image", image);
        ad.put("schema", schema);
        ad.put("count", count);
        splashAd = ad;
    }

    /** Sends the account a service notice of the kind (cn.seltarel.venus.bean.CombineBean fields). */
    public synchronized void notify(Account to, String kind, String title, String content) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("title", title);
        n.put("content", content);
        n.put("create_time", System.currentTimeMillis());
        n.put("read", false);
        to.notices.computeIfAbsent(kind, k -> new ArrayList<>()).add(n);
    }

    /** Marks the account's notices of the kind read. */
    public synchronized void readNotices(Account of, String kind) {
        for (Map<String, Object> n : of.notices.getOrDefault(kind, new ArrayList<>())) {
            n.put("read", true);
        }
    }

    public synchronized Map<String, Object> createStar(Account owner, String name, String icon, String introduction) {
        Map<String, Object> star = new LinkedHashMap<>();
        long id = nextStarId++;
        star.put("server_id", id);
        star.put("uid", owner.uid);
        star.put("name", name);
        star.put("icon", icon);
        star.put("introduction", introduction);
        star.put("create_time", System.currentTimeMillis());
        List<Long> members = new ArrayList<>();
        members.add(owner.uid);
        star.put("members", members);
        stars.put(id, star);
        return star;
    }

    public synchronized Account byToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (token.equals(a.token)) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (phone.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account byThirdId(String id) {
        for (Account a : accounts.values()) {
            if (id.equals(a.thirdId)) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account create() {
        Account a = new Account();
        a.uid = nextUid++;
        a.token = newToken();
        a.profile.put("uid", a.uid);
        a.profile.put("nick_name", "");
        a.profile.put("sex", -1);
        a.profile.put("avatar", "");
        a.profile.put("social_id", String.valueOf(a.uid));
        a.profile.put("open_uid", newToken());
        a.profile.put("birthday", "");
        a.profile.put("signature", "");
        a.profile.put("create_time", System.currentTimeMillis());
        // the account's IM login (UserInfo.ImAccountBean)
        Map<String, Object> im = new LinkedHashMap<>();
        im.put("accid", String.valueOf(a.uid));
        im.put("token", newToken());
        a.profile.put("im_account", im);
        accounts.put(a.uid, a);
        return a;
    }

    public synchronized String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    /** Makes a new four-digit code (the length the app's code fields take) and prints it, as the SMS gateway would send it. */
    public synchronized String newSmsCode(String phone) {
        String code = String.format("%04d", random.nextInt(10_000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return code;
    }

    /** The last code sent to the phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Checks and uses up the phone's code. */
    public synchronized boolean takeSmsCode(String phone, String code) {
        if (code != null && code.equals(smsCodes.get(phone))) {
            smsCodes.remove(phone);
            return true;
        }
        return false;
    }

    // Voice rooms, game templates, room backgrounds and stranger messages (task room).

    /** Game templates (cn.seltarel.venus.bean.creator.center.GameTemplateBean fields) by game_play_template_id. */
    public final Map<Long, Map<String, Object>> gameTemplates = new LinkedHashMap<>();
    /** The uids that praised each template, by game_play_template_id. */
    public final Map<Long, List<Long>> gamePraises = new HashMap<>();
    /** Voice rooms (cn.seltarel.venus.bean.home.RoomRecommendItem fields, with game_play_template_id) by room id. */
    public final Map<Long, Map<String, Object>> rooms = new LinkedHashMap<>();
    /** Uploaded room backgrounds (cn.seltarel.venus.bean.LantaRenBgBean fields), oldest first. */
    public final List<Map<String, Object>> roomBackgrounds = new ArrayList<>();
    /** Per account: the last message each stranger sent it (uid, content, timestamp, un_read), newest last. */
    public final Map<Long, List<Map<String, Object>>> strangerMessages = new HashMap<>();
    private long nextTemplateId = 1;
    private long nextRoomId = 1;
    private long nextBackgroundId = 1;

    /** Saves a version of a creator's game (its play type): a draft, or published ("PUSH") when published. */
    public synchronized Map<String, Object> saveGameTemplate(Account author, long playTypeId, String name, String introduce,
            String cover, List<String> labels, boolean published) {
        Map<String, Object> t = new LinkedHashMap<>();
        long id = nextTemplateId++;
        long now = System.currentTimeMillis();
        t.put("uid", author.uid);
        t.put("template_name", name);
        t.put("template_introduce", introduce);
        t.put("template_cover", cover);
        t.put("category_enum", "BLOOD");
        t.put("push_status_enum", published ? "PUSH" : "NO_PUSH");
        t.put("commit_status_enum", published ? "APPROVED" : "NO_COMMIT");
        t.put("create_time", now);
        t.put("save_time", now);
        t.put("game_category_id", 1L);
        t.put("game_play_template_id", id);
        t.put("game_play_type_id", playTypeId);
        t.put("star_type_enum", "");
        t.put("labels", new ArrayList<>(labels));
        gameTemplates.put(id, t);
        return t;
    }

    /** Opens a voice room of the owner that plays the template; status 1 once its game has started. */
    public synchronized Map<String, Object> createRoom(Account owner, String name, long templateId, String password) {
        Map<String, Object> template = gameTemplates.get(templateId);
        Map<String, Object> r = new LinkedHashMap<>();
        long id = nextRoomId++;
        r.put("room_id", id);
        r.put("room_flag", String.valueOf(100000 + id));
        r.put("room_name", name);
        r.put("cover", template == null ? "" : template.get("template_cover"));
        r.put("desc", "");
        r.put("game_name", template == null ? "" : template.get("template_name"));
        r.put("game_play_template_id", templateId);
        r.put("label", "");
        r.put("uid", owner.uid);
        r.put("nick_name", owner.profile.get("nick_name"));
        r.put("avatar", owner.profile.get("avatar"));
        r.put("status", 0);
        r.put("password", password);
        rooms.put(id, r);
        return r;
    }

    /** Adds an uploaded background of the room. */
    public synchronized Map<String, Object> addRoomBackground(long roomId, String url) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", nextBackgroundId++);
        b.put("room_id", roomId);
        b.put("url", url);
        b.put("md5", "");
        b.put("used", false);
        roomBackgrounds.add(b);
        return b;
    }

    /** Records a message from a stranger to the account, as the IM callback would tell the server. */
    public synchronized void strangerMessage(Account to, Account from, String content) {
        List<Map<String, Object>> list = strangerMessages.computeIfAbsent(to.uid, k -> new ArrayList<>());
        int unread = 0;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (((Long) list.get(i).get("uid")) == from.uid) {
                unread = (Integer) list.remove(i).get("un_read");
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", from.uid);
        m.put("content", content);
        m.put("timestamp", System.currentTimeMillis());
        m.put("un_read", unread + 1);
        list.add(m);
    }
}
