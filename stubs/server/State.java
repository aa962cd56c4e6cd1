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
    /** Follows: each account's uid to the uids it follows, in the order it followed them. */
    public final Map<Long, List<Long>> follows = new LinkedHashMap<>();
    /** Backpack items by owner uid (cn.seltarel.venus.bean.PackageBean fields). */
    public final Map<Long, List<Map<String, Object>>> backpacks = new LinkedHashMap<>();
    /** Vehicles by owner uid (cn.seltarel.venus.bean.GarageInfoBean fields). */
    public final Map<Long, List<Map<String, Object>>> garages = new LinkedHashMap<>();
    /** Intimacy by target uid: each giver's uid to the items given to the target, the guard list's ranking. */
    public final Map<Long, Map<Long, Integer>> intimacy = new LinkedHashMap<>();
    private long nextItemId = 1;

    public synchronized boolean follows(long uid, long target) {
        return follows.getOrDefault(uid, new ArrayList<>()).contains(target);
    }

    /** Follows the target, or stops following it; says whether uid follows target afterwards. */
    public synchronized boolean setFollow(long uid, long target, boolean follow) {
        List<Long> list = follows.computeIfAbsent(uid, k -> new ArrayList<>());
        list.remove(target);
        if (follow) {
            list.add(target);
        }
        return follow;
    }

    /** Puts an item into the account's backpack (as a purchase or a reward would): data_type GIFT, PROP, AVATAR_DRESS ... */
    public synchronized Map<String, Object> addBackpackItem(Account to, String name, String dataType, String icon, int amount, boolean giveable) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", nextItemId++);
        item.put("name", name);
        item.put("data_type", dataType);
        item.put("icon_url", icon);
        item.put("thumb_url", icon);
        item.put("amount", amount);
        item.put("amount_tip", "x" + amount);
        item.put("expire_tip", "永久");
        item.put("data_status", "UNUSED");
        item.put("operate_btn_tip", "使用");
        item.put("operate_btn_tip_left", giveable ? "赠送" : "");
        item.put("give_status", giveable ? 1 : 0);
        item.put("merge_status", 0);
        item.put("scheme_url", "");
        backpacks.computeIfAbsent(to.uid, k -> new ArrayList<>()).add(item);
        return item;
    }

    /** Puts a vehicle into the account's garage. */
    public synchronized void addVehicle(Account to, String name, String icon, String svga) {
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("name", name);
        car.put("icon_url", icon);
        car.put("svga_anim_url", svga);
        garages.computeIfAbsent(to.uid, k -> new ArrayList<>()).add(car);
    }
    /** The gifts users can send (cn.seltarel.venus.bean.GiftItemBean fields: id, name, icon, price in diamonds). */
    public final List<Map<String, Object>> gifts = new ArrayList<>();
    /** Diamonds in each account's wallet, by uid. */
    public final Map<Long, Integer> diamonds = new LinkedHashMap<>();
    /** Gifts each account has received, by uid: gift id to count (the gift wall). */
    public final Map<Long, Map<Long, Integer>> receivedGifts = new LinkedHashMap<>();

    public synchronized Map<String, Object> addGift(String name, String icon, int price) {
        Map<String, Object> gift = new LinkedHashMap<>();
        gift.put("id", (long) gifts.size() + 1);
        gift.put("name", name);
        gift.put("icon", icon);
        gift.put("price", price);
        gifts.add(gift);
        return gift;
    }
    /** Gift suits (cn.seltarel.venus.bean.GiftGroupBean): id, name, the gift ids that make the suit, the reward's name. */
    public final List<Map<String, Object>> giftGroups = new ArrayList<>();
    /** The suits whose reward each account has claimed, by uid. */
    public final Map<Long, List<Long>> claimedGroups = new LinkedHashMap<>();

    public synchronized Map<String, Object> addGiftGroup(String name, List<Long> giftIds, String reward) {
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("id", (long) giftGroups.size() + 1);
        group.put("name", name);
        group.put("gift_ids", new ArrayList<>(giftIds));
        group.put("reward", reward);
        giftGroups.add(group);
        return group;
    }
}
