package app.core.feature.api;

import app.core.main.api.ApiConfig;

/**
 * Paths of the server's endpoints (relative to ApiConfig's base URL) and, in UrlConstants, the web
 * pages the app opens.
 */
public final class ApiUrls {

    private ApiUrls() {
    }

    public static final String INIT_INFO = "api/init";
    public static final String AD_CONFIG = "api/ad/config";
    public static final String DEVICE_TOKEN = "api/auth/user/device/token";
    public static final String ACCOUNT_STATUS_URL = "api/auth/user/account/status";
    public static final String USER_TYPE_CONFIG_URL = "api/auth/user/type/config";
    public static final String USER_PROFILE = "api/auth/user/profile";
    public static final String RELATION = "api/auth/user/relation";
    public static final String CHAT_LIMIT = "api/auth/user/chat/limit";
    public static final String VOICE_HIDE = "api/auth/user/voice/hide";
    public static final String avatarList = "api/auth/user/avatar/list";
    public static final String api_realAuth = "api/auth/user/real/auth";
    public static final String MINE_TAB = "api/auth/mine/tab";
    public static final String STRANGER_LIST = "api/auth/stranger/list";
    public static final String FANS_LIST = "api/auth/fans";
    public static final String GUARD_LIST = "api/auth/guard/list";
    public static final String GARAGE_LIST = "api/auth/garage/list";
    public static final String USER_GIFT_WALL = "api/auth/gift/wall";
    public static final String BACKPACK_LIST = "api/auth/backpack/list";
    public static final String BACKPACK_USE = "api/auth/backpack/use";
    public static final String BACKPACK_MERGE = "api/auth/backpack/merge";
    public static final String SEND_BACKPACK_GIFT = "api/auth/backpack/gift/send";
    public static final String DIAMOND_GOODS = "api/auth/diamond/goods";
    public static final String GOODS_LIST = "api/auth/vip/goods";
    public static final String VIP_INFO = "api/auth/vip/info";
    public static final String ORDER_CREATE = "api/auth/order/create";
    public static final String CHECK_ORDER = "api/auth/order/check";
    public static final String UPLOAD_FILE_SIGN = "api/auth/upload/sign";
    public static final String MESSAGE_CHECK = "api/auth/message/check";
    public static final String IM_RECENT = "api/auth/im/recent";
    /** Formatted with the chat room id. */
    public static final String ROOM_INFO = "api/auth/chatroom/%s";
    /** Formatted with the chat room id. */
    public static final String ROOM_EVENT = "api/auth/chatroom/%s/event";
    public static final String ROOM_MESSAGE = "api/auth/chatroom/message";

    /** Web pages, served by the same server. */
    public static final class UrlConstants {

        private UrlConstants() {
        }

        public static final String userAgreement = ApiConfig.getBaseUrl() + "h5/user-agreement.html";
        public static final String privacyPolicy = ApiConfig.getBaseUrl() + "h5/privacy-policy.html";
        public static final String versionInfo = ApiConfig.getBaseUrl() + "h5/version.html";
        /** The creators' agreement shown when publishing a game. */
        public static final String agreementUrl = ApiConfig.getBaseUrl() + "h5/creator-agreement.html";
        public static final String RECHARGE_AGREEMENT = ApiConfig.getBaseUrl() + "h5/recharge-agreement.html";
        public static final String CHARGE_PAGE = ApiConfig.getBaseUrl() + "h5/charge.html";
        public static final String CUSTOMER_SERVICE = ApiConfig.getBaseUrl() + "h5/customer-service.html";
        public static final String VENUS_HOME_PAGE = ApiConfig.getBaseUrl() + "h5/home.html";
        /** The page shown after an account is cancelled. */
        public static final String DEFAULT_LINK = ApiConfig.getBaseUrl() + "h5/cancel-account.html";
    }

    /** The chat info of a one-to-one chat's other user (ChatPresenter). */
    public static final String CHAT_INFO = "api/auth/im/chat/info";
    /** A friend request to another user (GiftSender.applyFriend, from the stranger chat). */
    public static final String FRIEND_APPLY = "api/auth/friend/apply";
}
