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
        public String thirdId = "";
        public String deviceToken = "";
        public final Map<String, Object> profile = new LinkedHashMap<>();

        public boolean complete() {
            return !String.valueOf(profile.getOrDefault("nick_name", "")).isEmpty()
                    && ((Number) profile.getOrDefault("sex", -1)).intValue() >= 0;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private long nextUid = 100001;
    public final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    public final List<String> tickets = new ArrayList<>();
    /** Stars (QChat servers): cn.seltarel.venus.bean.QChatStarInfoBean fields, with their member uids under "members". */
    public final Map<Long, Map<String, Object>> stars = new LinkedHashMap<>();
    private long nextStarId = 1;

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
        accounts.put(a.uid, a);
        return a;
    }

    public synchronized String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    /** Makes a new six-digit code for the phone and prints it, as the SMS gateway would send it. */
    public synchronized String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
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
}
