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
        initInfo.put("pay_channel", "alipay,wx");
        addMineTabItem("钻石商城", "wlpeanut://mine/shop/diamond");
        addMineTabItem("会员中心", "wlpeanut://me/vip/info");
        addMineTabItem("实名认证", "wlpeanut://real/auth");
        addMineTabItem("编辑资料", "wlpeanut://me/info/edit");
        addMineTabItem("创作者中心", "venus://game/produce_center");
        addMineTabItem("血染钟楼", "venus://room/blood_list");
        addMineTabItem("发现星球", "venus://planet/find");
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
        rolesOf(id);
        cloudJoin(id, owner.uid);
        addStarChannel(id, owner.uid, "大厅");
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
        writeImProfile(a);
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

    /** Each star's privacy items (cn.seltarel.venus.bean.CategoryItem fields), made on first use; one is OPEN. */
    public final Map<Long, List<Map<String, Object>>> starPrivacy = new HashMap<>();

    public synchronized List<Map<String, Object>> privacyOf(long serverId) {
        return starPrivacy.computeIfAbsent(serverId, id -> {
            List<Map<String, Object>> items = new ArrayList<>();
            items.add(privacyItem("JOIN_FREE", "任何人可直接加入", "OPEN"));
            items.add(privacyItem("JOIN_QUESTION", "回答问题后加入", "CLOSE"));
            return items;
        });
    }

    /** The star's apply_mode: 1 when joining asks a question first, else 0. */
    public synchronized int applyMode(long serverId) {
        for (Map<String, Object> item : privacyOf(serverId)) {
            if ("JOIN_QUESTION".equals(item.get("type")) && "OPEN".equals(item.get("status"))) {
                return 1;
            }
        }
        return 0;
    }

    private static Map<String, Object> privacyItem(String type, String title, String status) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("type", type);
        item.put("title", title);
        item.put("desc", "");
        item.put("status", status);
        return item;
    }

    /** Each star's identity groups (QChatIdentifyInfoBean fields, with "auths" and custom "members"), in order. */
    public final Map<Long, List<Map<String, Object>>> starRoles = new HashMap<>();
    private long nextRoleId = 1;

    /** The star's groups; a star starts with its default group, everyone. */
    public synchronized List<Map<String, Object>> rolesOf(long serverId) {
        if (!starRoles.containsKey(serverId)) {
            starRoles.put(serverId, new ArrayList<>());
            Map<String, Object> star = stars.get(serverId);
            addRole(serverId, star == null ? 0 : ((Number) star.get("uid")).longValue(), "所有人", "EVERYONE");
        }
        return starRoles.get(serverId);
    }

    public synchronized Map<String, Object> addRole(long serverId, long uid, String name, String type) {
        Map<String, Object> role = new LinkedHashMap<>();
        role.put("role_id", nextRoleId++);
        role.put("server_id", serverId);
        role.put("name", name);
        role.put("type", type);
        role.put("icon", "");
        role.put("uid", uid);
        role.put("create_time", System.currentTimeMillis());
        role.put("update_time", System.currentTimeMillis());
        List<Map<String, Object>> auths = new ArrayList<>();
        String[][] kinds = {{"SEND_MSG", "发送消息"}, {"MANAGE_CHANNEL", "管理频道"}, {"MANAGE_ROLE", "管理身份组"}, {"KICK_MEMBER", "移出成员"}};
        for (String[] kind : kinds) {
            Map<String, Object> auth = new LinkedHashMap<>();
            auth.put("type", kind[0]);
            auth.put("title", kind[1]);
            auth.put("desc", "");
            auth.put("status", "SEND_MSG".equals(kind[0]) ? "allow" : "deny");
            auths.add(auth);
        }
        role.put("auths", auths);
        role.put("members", new ArrayList<Long>());
        rolesOf(serverId).add(role);
        com.netease.nimlib.sdk.qchat.QChatCloud.addRole(serverId, (Long) role.get("role_id"), name,
                com.netease.nimlib.sdk.qchat.enums.QChatRoleType.valueOf(type));
        return role;
    }
    /** Friend requests, as "fromUid>toUid"; two opposite ones make the users friends. */
    public final java.util.Set<String> friendApplies = new java.util.HashSet<>();
    /** Login passwords (ModifyPasswordBean's MD5 hex) by account uid. */
    public final Map<Long, String> passwords = new HashMap<>();

    /** Sends the account an interaction notice from another account (cn.seltarel.venus.bean.InteractiveBean fields). */
    public synchronized void notifyInteractive(Account to, Account from, String interactiveType, String content) {
        notify(to, "INTERACTIVE", String.valueOf(from.profile.get("nick_name")), content);
        List<Map<String, Object>> list = to.notices.get("INTERACTIVE");
        Map<String, Object> n = list.get(list.size() - 1);
        n.put("interactive_type", interactiveType);
        n.put("uid", from.uid);
        n.put("nick_name", from.profile.get("nick_name"));
        n.put("avatar", from.profile.get("avatar"));
        n.put("sex", from.profile.get("sex"));
    }

    /** Diamonds each account holds, by uid. */
    public final Map<Long, Integer> diamonds = new HashMap<>();
    /** The diamond packs on sale (cn.seltarel.venus.bean.DiamondGoodBean fields). */
    public final List<Map<String, Object>> diamondGoods = new ArrayList<>(List.of(
            diamondGood(1, 60, "¥6"), diamondGood(2, 300, "¥30"), diamondGood(3, 980, "¥98")));
    /** Recharge orders (OrderResult fields with uid, goods_id, diamonds, channel); "UNPAID" until a payment is confirmed. */
    public final Map<Long, Map<String, Object>> orders = new LinkedHashMap<>();
    private long nextOrderId = 1;

    static Map<String, Object> diamondGood(long id, int diamonds, String price) {
        Map<String, Object> good = new LinkedHashMap<>();
        good.put("id", id);
        good.put("diamonds", diamonds);
        good.put("name", diamonds + "钻石");
        good.put("price_show", price);
        good.put("discount_left_seconds", 0);
        return good;
    }

    /** Books an unpaid order for one diamond pack or VIP good; null when there is no such good. */
    public synchronized Map<String, Object> createOrder(Account buyer, long goodsId, String channel) {
        List<Map<String, Object>> goods = new ArrayList<>(diamondGoods);
        goods.addAll(vipGoods);
        for (Map<String, Object> good : goods) {
            if (((Number) good.get("id")).longValue() == goodsId) {
                Map<String, Object> order = new LinkedHashMap<>();
                long id = nextOrderId++;
                order.put("order_id", id);
                order.put("uid", buyer.uid);
                order.put("goods_id", goodsId);
                order.put("diamonds", good.getOrDefault("diamonds", 0));
                order.put("months", good.getOrDefault("months", 0));
                order.put("channel", channel);
                order.put("status", "UNPAID");
                order.put("charge", "{\"order_no\":\"" + id + "\",\"channel\":\"" + channel + "\"}");
                orders.put(id, order);
                return order;
            }
        }
        return null;
    }

    /** What the payment service's notice of a completed payment does: the order is paid and its diamonds or VIP months credited. Only tests call it. */
    public synchronized void confirmPayment(long orderId) {
        Map<String, Object> order = orders.get(orderId);
        if (order != null && "UNPAID".equals(order.get("status"))) {
            order.put("status", "PAYED");
            long uid = ((Number) order.get("uid")).longValue();
            diamonds.merge(uid, ((Number) order.get("diamonds")).intValue(), Integer::sum);
            int months = ((Number) order.get("months")).intValue();
            if (months > 0) {
                long from = Math.max(System.currentTimeMillis(), vipUntil.getOrDefault(uid, 0L));
                vipUntil.put(uid, java.time.Instant.ofEpochMilli(from).atZone(java.time.ZoneId.systemDefault())
                        .plusMonths(months).toInstant().toEpochMilli());
            }
        }
    }

    /** Relationship contracts: id, from_uid, to_uid, gift_name, gift_icon, create_time and status (PENDING, ACTIVE, REFUSED). */
    public final Map<Long, Map<String, Object>> contracts = new LinkedHashMap<>();
    private long nextContractId = 1;

    /** A contract one account offers another with a gift (ContractCreateAttachment's id); it waits for the receiver's answer. */
    public synchronized Map<String, Object> proposeContract(Account from, Account to, String giftName, String giftIcon) {
        Map<String, Object> contract = new LinkedHashMap<>();
        long id = nextContractId++;
        contract.put("id", id);
        contract.put("from_uid", from.uid);
        contract.put("to_uid", to.uid);
        contract.put("gift_name", giftName);
        contract.put("gift_icon", giftIcon);
        contract.put("create_time", System.currentTimeMillis());
        contract.put("status", "PENDING");
        contracts.put(id, contract);
        return contract;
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

    /** Records a message from a stranger to the account, as the IM callback tells the server (Endpoints.registerStranger). */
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

    // Voice room members, seats (mike) and blood games (task voice).

    /** The uids in each voice room (by room id), in the order they entered. */
    public final Map<Long, List<Long>> roomMembers = new HashMap<>();
    /** Each voice room's taken seats (by room id): seat index to the uid on it (the mike). */
    public final Map<Long, Map<Integer, Long>> roomSeats = new HashMap<>();
    /** Each voice room's blood game (by room id): the fields the host started it with. */
    public final Map<Long, Map<String, Object>> roomGames = new HashMap<>();

    /** The uids in the room. */
    public synchronized List<Long> roomMembers(long roomId) {
        return new ArrayList<>(roomMembers.getOrDefault(roomId, new ArrayList<>()));
    }

    /** Enters the account into the room (once). */
    public synchronized void enterRoom(long roomId, long uid) {
        List<Long> members = roomMembers.computeIfAbsent(roomId, k -> new ArrayList<>());
        if (!members.contains(uid)) {
            members.add(uid);
        }
    }

    /** Profile visits: each account's uid to the uids that opened its profile, latest last, each once. */
    public final Map<Long, List<Long>> visitors = new LinkedHashMap<>();

    // Game authoring (task creator).

    /** The game categories a creator picks a template from (GameCategoryBean fields); saveGameTemplate's games are of the first. */
    public final List<Map<String, Object>> gameCategories = new ArrayList<>(List.of(new LinkedHashMap<>(Map.of(
            "game_category_id", 1L, "game_category_enum", "BLOOD", "game_name", "血染钟楼", "game_cover", "",
            "game_content", "身份推理", "game_introduce", "善恶两方阵营的推理游戏"))));
    /** The official pictures creators may use (one library), each a plain square this server serves under static/avatar/. */
    public final List<String> officialPictures = new ArrayList<>(List.of("o1.png", "o2.png", "o3.png", "o4.png"));
    /** The official roles creators may add (GameRoleInfoBean fields), by the index of category 1's identity; role_icon names an official picture. */
    public final Map<Integer, List<Map<String, Object>>> officialRoles = new HashMap<>(Map.of(
            0, new ArrayList<>(List.of(officialRole(9001, "守夜人", "每晚得知一名邻座是否为邪恶", "o1.png"),
                    officialRole(9002, "药剂师", "每晚选择一名玩家，其当晚不会死亡", "o2.png"))),
            2, new ArrayList<>(List.of(officialRole(9003, "毒师", "每晚使一名玩家中毒", "o3.png"))),
            3, new ArrayList<>(List.of(officialRole(9004, "夜魔", "每晚选择一名玩家死亡", "o4.png")))));

    private static Map<String, Object> officialRole(long id, String name, String skill, String picture) {
        return new LinkedHashMap<>(Map.of("role_id", id, "role_name", name, "skill_desc", skill, "role_icon", picture));
    }

    /** Channel details the backend keeps beyond the IM cloud's channel (QChatChannelInfoBean fields), by channel id. */
    public final Map<Long, Map<String, Object>> channelInfo = new HashMap<>();

    /** Makes the account a member of the star's QChat server in the IM cloud, as the backend's server-side call does. */
    public synchronized void cloudJoin(long serverId, long uid) {
        Account a = accounts.get(uid);
        com.netease.nimlib.sdk.qchat.QChatCloud.addServerMember(serverId, String.valueOf(uid),
                a == null ? "" : java.util.Objects.toString(a.profile.get("nick_name"), ""),
                a == null ? "" : java.util.Objects.toString(a.profile.get("avatar"), ""));
    }

    // Leaving and closing a voice room, its in-room menus.

    /** Each voice room's members muted in its chat (by room id): the uids the owner or host muted. */
    public final Map<Long, java.util.Set<Long>> roomChatMutes = new HashMap<>();

    /** Takes the account out of the room: no longer a member, and its seat (if any) free, its own mute dropped with it. */
    public synchronized void leaveRoom(long roomId, long uid) {
        roomMembers.getOrDefault(roomId, new ArrayList<>()).remove(Long.valueOf(uid));
        roomSeats.getOrDefault(roomId, new LinkedHashMap<>()).forEach((index, on) -> {
            if (on == uid) {
                roomSeatMuteLocal.getOrDefault(roomId, new java.util.TreeSet<>()).remove(index);
            }
        });
        roomSeats.getOrDefault(roomId, new LinkedHashMap<>()).values().remove(uid);
    }

    /**
     * Writes the account's nick, avatar and extension (its uid) to the IM cloud for its IM account, as the backend
     * does when it makes an account and when its profile changes.
     */
    public synchronized void writeImProfile(Account a) {
        Object accid = ((Map<?, ?>) a.profile.get("im_account")).get("accid");
        com.netease.nimlib.sdk.uinfo.UserService.serverUpdate(String.valueOf(accid),
                java.util.Objects.toString(a.profile.get("nick_name"), ""), java.util.Objects.toString(a.profile.get("avatar"), ""),
                "{\"uid\":" + a.uid + "}");
    }

    /** Uploaded files by key (the storage stand-in behind api/auth/upload/sign): the content type signed for, then the bytes PUT (null until then). */
    public final Map<String, ApiServer.Raw> uploads = new HashMap<>();

    /** Reserves a key for one file of this content type. */
    public synchronized String signUpload(String contentType) {
        String key = java.util.UUID.randomUUID().toString();
        uploads.put(key, new ApiServer.Raw(contentType, null));
        return key;
    }

    /** Keeps the bytes PUT under a signed key; false when the key was never signed. */
    public synchronized boolean putUpload(String key, byte[] bytes) {
        ApiServer.Raw slot = uploads.get(key);
        if (slot == null) {
            return false;
        }
        uploads.put(key, new ApiServer.Raw(slot.contentType, bytes));
        return true;
    }

    // Blood games played in voice rooms: roomGames holds each room's latest game.

    private long nextGameRecordId = 1;
    /** How long a vote in a blood game stays open, in seconds. */
    public int voteSeconds = 30;

    /**
     * Starts a game of the room's template with the seat-0 player as its host: its players are the uids seated now on
     * the other seats (seat to uid); status ALLOT until the host's roles are dealt (PLAYING), then OVER.
     */
    public synchronized Map<String, Object> startRoomGame(long roomId, Account host) {
        Map<String, Object> room = rooms.get(roomId);
        Map<Integer, Long> players = new java.util.TreeMap<>(roomSeats.getOrDefault(roomId, new HashMap<>()));
        players.remove(0);
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("game_record_id", nextGameRecordId++);
        g.put("room_id", roomId);
        g.put("game_play_template_id", room.get("game_play_template_id"));
        g.put("host_uid", host.uid);
        g.put("players", players);
        g.put("status", "ALLOT");
        // the dealt roles (cn.seltarel.venus.bean.room.MikeRole fields) and the votes held (round, target_uid, end_time, users)
        g.put("roles", new ArrayList<Map<String, Object>>());
        g.put("votes", new ArrayList<Map<String, Object>>());
        g.put("victory", null);
        g.put("start_time", System.currentTimeMillis());
        roomGames.put(roomId, g);
        room.put("status", 1);
        return g;
    }

    /** The game with this record id, or null. */
    public synchronized Map<String, Object> roomGame(long gameRecordId) {
        for (Map<String, Object> g : roomGames.values()) {
            if (((Long) g.get("game_record_id")) == gameRecordId) {
                return g;
            }
        }
        return null;
    }

    // Seat states beyond who sits there.

    /** Each voice room's seat states by seat index (LantaRenSeat status): 2 closed, 3 muted by the room; an open seat has none. */
    public final Map<Long, Map<Integer, Integer>> roomSeatStatus = new HashMap<>();
    /** Each voice room's seats whose occupant turned their own microphone off (LantaRenSeat status 5 and mute_local). */
    public final Map<Long, java.util.Set<Integer>> roomSeatMuteLocal = new HashMap<>();

    // Web pages and app releases.

    /** The web pages the server serves under h5/NAME.html: the name to its title and text. */
    public final Map<String, String[]> pages = new LinkedHashMap<>(Map.of(
            "user-agreement", new String[] {"用户服务协议", "使用本应用即表示你同意遵守本协议。"},
            "privacy-policy", new String[] {"个人信息保护政策", "我们仅为提供服务收集必要的信息，并依法保护。"},
            "version", new String[] {"版本信息", "当前版本的更新说明。"},
            "recharge-agreement", new String[] {"充值协议", "钻石充值后不可退还，仅限本账号使用。"},
            "charge", new String[] {"钻石充值", "在这里充值钻石并查看充值记录。"},
            "cancel-account", new String[] {"账号注销", "账号已注销，相关数据将被删除。"}));

    /** The newest release of each package (UpdateBean fields, and the file's bytes under "bytes"). */
    public final Map<String, Map<String, Object>> releases = new LinkedHashMap<>();

    /** Publishes a release of the package; the update check answers it and its file is downloaded under download/NAME. */
    public synchronized Map<String, Object> publishRelease(String pkg, int vercode, String vername, String verDesc,
                                                           String fileName, byte[] bytes) {
        Map<String, Object> release = new LinkedHashMap<>();
        release.put("vercode", vercode);
        release.put("vername", vername);
        release.put("verDesc", verDesc);
        release.put("force", 0);
        release.put("fileName", fileName);
        release.put("bytes", bytes);
        releases.put(pkg, release);
        return release;
    }

    /** The published release whose file has this name, or null. */
    public synchronized Map<String, Object> releaseFile(String fileName) {
        for (Map<String, Object> release : releases.values()) {
            if (fileName.equals(release.get("fileName"))) {
                return release;
            }
        }
        return null;
    }

    // Chat rooms, star invitations and join requests.

    /** Chat rooms (cn.seltarel.venus.bean.ChatRoomBean fields) by id; nim_room_id is the IM chat room its members enter. */
    public final Map<Long, Map<String, Object>> chatRooms = new LinkedHashMap<>();
    /** The uids on each chat room's page (by id), as its page events report them: IN_PAGE adds, OUT_PAGE and LEAVE_ROOM remove. */
    public final Map<Long, List<Long>> chatRoomViewers = new HashMap<>();
    /** The pinned messages each chat room got (uid, content, create_time), oldest first, by id. */
    public final Map<Long, List<Map<String, Object>>> chatRoomPinned = new HashMap<>();
    /** What a pinned chat-room message costs, in diamonds. */
    public int pinnedMessagePrice = 10;
    private long nextChatRoomId = 1;

    public synchronized Map<String, Object> createChatRoom(String name, long nimRoomId) {
        Map<String, Object> room = new LinkedHashMap<>();
        long id = nextChatRoomId++;
        room.put("id", id);
        room.put("nim_room_id", nimRoomId);
        room.put("name", name);
        room.put("avatar", "");
        room.put("tag", "");
        room.put("show_income_animation", false);
        room.put("notice_tip", "");
        room.put("notice_url", "");
        room.put("top_msg_placeholder_tip", "");
        room.put("max_msg_length", 200);
        chatRooms.put(id, room);
        return room;
    }

    /** Requests to join a star that asks a question first (request_id, server_id, apply_uid, msg, status PENDING/ACCEPTED/REJECTED). */
    public final Map<Long, Map<String, Object>> starApplies = new LinkedHashMap<>();
    private long nextApplyId = 1;

    public synchronized Map<String, Object> applyToStar(long serverId, long uid, String msg) {
        Map<String, Object> apply = new LinkedHashMap<>();
        long id = nextApplyId++;
        apply.put("request_id", id);
        apply.put("server_id", serverId);
        apply.put("apply_uid", uid);
        apply.put("msg", msg);
        apply.put("status", "PENDING");
        starApplies.put(id, apply);
        return apply;
    }

    /** Makes the account a member of the star (once), on the server and in the IM cloud. */
    @SuppressWarnings("unchecked")
    public synchronized void joinStar(long serverId, long uid) {
        List<Long> members = (List<Long>) stars.get(serverId).get("members");
        if (!members.contains(uid)) {
            members.add(uid);
        }
        cloudJoin(serverId, uid);
    }

    /** The identities (GameTempIdentityBean fields) a new game of each category starts with, by game_category_id. */
    public final Map<Long, List<Map<String, Object>>> categoryIdentities = new HashMap<>(Map.of(1L, new ArrayList<>(List.of(
            identity(0, "镇民", "GOOD"), identity(1, "外来者", "GOOD"), identity(2, "爪牙", "EVIL"), identity(3, "恶魔", "EVIL")))));

    private static Map<String, Object> identity(int index, String name, String camp) {
        Map<String, Object> identity = new LinkedHashMap<>();
        identity.put("index", index);
        identity.put("identity_name", name);
        identity.put("identity_icon", "");
        identity.put("camp_label_enum", camp);
        identity.put("already_added", 0);
        identity.put("game_role_info_dto_list", new ArrayList<>());
        return identity;
    }

    // VIP goods, account cancellation.

    /** The VIP goods on sale (cn.seltarel.venus.bean.GoodBean fields); ids apart from the diamond packs'. */
    public final List<Map<String, Object>> vipGoods = new ArrayList<>(List.of(
            vipGood(101, 1, 30, "RCMD", ""), vipGood(102, 3, 78, "", "87折"), vipGood(103, 12, 268, "", "75折")));
    /** VIP privileges (cn.seltarel.venus.bean.VipInfoFunc fields), on the VIP page and the pay dialog's banner. */
    public final List<Map<String, Object>> vipPrivileges = new ArrayList<>(List.of(
            vipPrivilege("NOBLE_BADGE", "专属标识", "昵称旁点亮会员标识"),
            vipPrivilege("MYSTERY_MEN", "神秘人", "进入房间与访问主页时隐藏身份"),
            vipPrivilege("AVATAR_DRESS", "头像框", "每月领取会员头像框")));
    /** When each account's VIP ends (epoch millis), by uid; absent until a VIP order is paid. */
    public final Map<Long, Long> vipUntil = new HashMap<>();
    /** Accounts that asked to cancel (delete) themselves: uid to the time they asked; withdrawn on request. */
    public final Map<Long, Long> cancelRequests = new LinkedHashMap<>();

    static Map<String, Object> vipGood(long id, int months, int yuan, String tag, String discount) {
        Map<String, Object> good = new LinkedHashMap<>();
        good.put("id", id);
        good.put("name", months + "个月");
        good.put("months", months);
        good.put("days", months * 30);
        good.put("price", yuan * 100);
        good.put("price_show", "¥" + yuan);
        good.put("price_per_month", String.format("%.1f", (double) yuan / months));
        good.put("price_per_day", String.format("%.2f", (double) yuan / (months * 30)));
        good.put("tag", tag);
        good.put("discount", discount);
        good.put("icon", "");
        return good;
    }

    static Map<String, Object> vipPrivilege(String type, String title, String desc) {
        Map<String, Object> func = new LinkedHashMap<>();
        func.put("type", type);
        func.put("title", title);
        func.put("desc", desc);
        func.put("icon", "");
        func.put("url", "");
        func.put("banner", "");
        return func;
    }

    // A star's channels.

    /** Channel ids not yet given out: the IM cloud stand-in is one per process, shared by every server stand-in. */
    private static final java.util.concurrent.atomic.AtomicLong nextChannelId = new java.util.concurrent.atomic.AtomicLong(500001);

    /** Makes a text channel of the star in the IM cloud and keeps its details, as the backend does (a new star gets its first). */
    public synchronized long addStarChannel(long serverId, long uid, String name) {
        long channelId = nextChannelId.getAndIncrement();
        com.netease.nimlib.sdk.qchat.model.QChatChannel channel = com.netease.nimlib.sdk.qchat.QChatCloud.addChannel(serverId, channelId, name, null);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("category_id", channel.categoryId);
        info.put("channel_id", channelId);
        info.put("create_time", channel.createTime);
        info.put("server_id", serverId);
        info.put("topic", "");
        info.put("uid", uid);
        info.put("name", name);
        info.put("update_time", channel.createTime);
        channelInfo.put(channelId, info);
        return channelId;
    }

    /** The player-count configs (GameNumberConfigBean fields) a new game of each category starts with, by game_category_id. */
    public final Map<Long, List<Map<String, Object>>> categoryNumberConfigs = new HashMap<>(Map.of(1L, new ArrayList<>(List.of(
            numberConfig("FIVE", "5人", 3, 0, 1, 1), numberConfig("SIX", "6人", 3, 1, 1, 1), numberConfig("SEVEN", "7人", 5, 0, 1, 1)))));

    /** Counts for the four identities of category 1, in their order. */
    private Map<String, Object> numberConfig(String number, String desc, int... counts) {
        List<Map<String, Object>> list = new ArrayList<>();
        int sum = 0;
        for (int i = 0; i < counts.length; i++) {
            Map<String, Object> identity = categoryIdentities.get(1L).get(i);
            list.add(new LinkedHashMap<>(Map.of("index", i, "count", counts[i], "identity_name", identity.get("identity_name"),
                    "camp_label_enum", identity.get("camp_label_enum"))));
            sum += counts[i];
        }
        return new LinkedHashMap<>(Map.of("game_number_enum", number, "game_number_desc", desc, "game_number_sum", sum,
                "enable_type", 1, "count_config_dto_list", list));
    }
}
