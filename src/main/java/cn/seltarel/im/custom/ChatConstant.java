/*
 * Shared vocabulary for the custom IM messages. The first int block copies the NIM SDK's
 * MsgTypeEnum values. The string keys are the msg_type values that CommandAttachment.parseData
 * matches to pick a payload bean. The later hand-set ints are a separate set of numeric codes.
 * Matching uses the string values, not the constant names, and some differ: CHAT_GIFT is
 * "CHAT_TIP" and VOICE_ROOM_COUNT_DOWN is "VOICE_ROOM_COUNT_DOWN_NEW". Changing a value therefore
 * breaks exchange with any sender still using the old one.
 */
package cn.seltarel.im.custom;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/**
 * Interface fields are implicitly public static final. The string values are compile-time
 * constants, so they can serve as switch case labels. The MsgTypeEnum ints come from getValue()
 * calls, so they cannot.
 */
public interface ChatConstant {

    //消息类型
    int MESSAGE_TYPE_UNDEF = MsgTypeEnum.undef.getValue();
    int MESSAGE_TYPE_TEXT = MsgTypeEnum.text.getValue();
    int MESSAGE_TYPE_IMAGE = MsgTypeEnum.image.getValue();
    int MESSAGE_TYPE_AUDIO = MsgTypeEnum.audio.getValue();
    int MESSAGE_TYPE_VIDEO = MsgTypeEnum.video.getValue();
    int MESSAGE_TYPE_LOCATION = MsgTypeEnum.location.getValue();
    int MESSAGE_TYPE_FILE = MsgTypeEnum.file.getValue();
    int MESSAGE_TYPE_AV_CHAT = MsgTypeEnum.avchat.getValue();
    int MESSAGE_TYPE_NOTIFICATION = MsgTypeEnum.notification.getValue();
    int MESSAGE_TYPE_TIP = MsgTypeEnum.tip.getValue();
    int MESSAGE_TYPE_ROBOT = MsgTypeEnum.robot.getValue();
    int MESSAGE_TYPE_CUSTOM = MsgTypeEnum.custom.getValue();
    //自定义消息

    String UN_KNOW = "un_know";
    //提示 本地手写
    String TIP_LOCAL = "tip_local";
    //提示 服务器发
    String TIP_TEXT_MSG = "TIP_TEXT_MSG";
    //删除好友
    String DELETE_FRIEND = "CHAT_DELETE_FRIEND_COMMAND";
    //聊天礼物
    String CHAT_GIFT = "CHAT_TIP";
    //语音聊天室 礼物
    String CHAT_ROOM_GIFT = "CHAT_ROOM_TIP";
    //大额红包
    String P2P_RED_PACK = "P2P_RED_PACK";
    //红包提醒
    String P2P_RED_PACK_TIP = "P2P_RED_PACK_TIP";

    /**
     * CommandAttachment.parseData has no case for this key, so such a payload is parsed into
     * UnSupportAttachmentBean.
     */
    String CHAT_BECOME_FRIEND = "chat_become_friend_message";
    /**
     * Also has no case in parseData and falls to UnSupportAttachmentBean.
     */
    String CHAT_TREND = "CHAT_TREND";

    //语音聊天室通用消息中间提醒
    String CHAT_ROOM_COMMON_MIDDLE_TIP = "CHAT_ROOM_COMMON_MIDDLE_TIP";

    // 语音聊天室 通用消息
    String CHAT_ROOM_TEXT_MSG = "ROOM_COMMON_MSG";

    // 语音聊天室 用户进入房间消息
    String CHAT_ROOM_ENTER = "CHAT_ROOM_ENTER";

    // 浮屏消息
    String FLOAT_SCREEN_MSG = "FLOAT_SCREEN_MSG";
    // 猜歌消息
    String CHAT_GUESS_MSG = "CHAT_GUESS_MSG";

    // 更新用户信息
    String REFRESH_USER_INFO = "REFRESH_USER_INFO";

    /**
     * Parsed into ChatCropsAttachment by parseData.
     */
    String CHAT_CROPS_MSG = "CHAT_CROPS_MSG";

    //更新实名状态
    String REAL_AUTH_STATUS = "REAL_AUTH_STATUS";

    //关闭房间
    String CLOSE_VOICE_ROOM = "CLOSE_VOICE_ROOM";

    //用户角色变动
    String VOICE_ROOM_USER_ROLE_UPDATE = "VOICE_ROOM_USER_ROLE_UPDATE";

    //等麦序列刷新
    String VOICE_ROOM_AWAIT_MIKE_UPDATE = "VOICE_ROOM_AWAIT_MIKE_UPDATE";

    //语音房间邀请消息
    String VOICE_ROOM_INVITE = "VOICE_ROOM_INVITE";

    //语音聊天室表情消息
    String VOICE_ROOM_EMOJI = "VOICE_ROOM_EMOJI";

    //语音房间倒计时
    String VOICE_ROOM_COUNT_DOWN = "VOICE_ROOM_COUNT_DOWN_NEW";

    //语音房间播放音乐
    String VOICE_ROOM_PLAY_MUSIC = "VOICE_ROOM_PLAY_MUSIC";

    //语音房间动态数据
    String VOICE_ROOM_DYNAMIC_DATA = "VOICE_ROOM_DYNAMIC_DATA";

    //语音房间房间信息变更
    String VOICE_ROOM_INFO_SETTING = "VOICE_ROOM_INFO_SETTING";

    //清屏
    String VOICE_ROOM_CLEAN_MESSAGE = "VOICE_ROOM_CLEAN_MESSAGE";

    //抽奖信息
    String VOICE_ROOM_LOTTERY = "CHAT_ROOM_LOTTERY_MSG";

    //创建契约
    String CREATE_CONTRACT = "CREATE_CONTRACT";

    //发约方同意
    String SENDER_UPDATE_CONTRACT = "SENDER_UPDATE_CONTRACT";

    //接约方同意
    String RECEIVER_UPDATE_CONTRACT = "RECEIVER_UPDATE_CONTRACT";

    //丢个瓶子信息
    String BOTTLE_CHAT_MSG = "BOTTLE_CHAT_MSG";

    /**
     * Parsed into PackageSyviNexAttachment by parseData.
     */
    String PACKAGE_DRESS_UP = "PACKAGE_DRESS_UP";

    String TREND_CHAT_MSG = "TREND_CHAT_MSG";

    //语音聊天室红包
    String VOICE_ROOM_RED_PACKET = "VOICE_ROOM_RED_PACKET";

    //投票开始
    String VOTE_START = "VOTE_START";

    //投票结果
    String VOTE_RESULT = "XRZL_VOTE_RESULT";

    /**
     * Parsed into GameOverAttachment by parseData.
     */
    String BLOOD_GAME_OVER = "BLOOD_GAME_OVER";

    /**
     * Parsed into GameLantaRenAttachment by parseData.
     */
    String GAME_ROOM_SHARE = "GAME_ROOM_SHARE";

    /**
     * Parsed into QChatStarLantaRenAttachment by parseData.
     */
    String STAR_SHARE_TYPE = "STAR_SHARE_TYPE";

    /**
     * From here on the codes are plain literals set by hand. They are neither ascending nor
     * contiguous: 48 appears after 63, and values such as 14–17 are absent. Before choosing a new
     * value, check the whole block for duplicates.
     */
    int MESSAGE_TYPE_TIP_LOCAL = 12;
    int MESSAGE_TYPE_TIP_TEXT_MSG = 13;

    int MESSAGE_TYPE_CHAT_TREND = 18;

    //聊天礼物
    int MESSAGE_TYPE_CHAT_GIFT = 19;
    //语音聊天室 礼物
    int MESSAGE_TYPE_CHAT_ROOM_GIFT = 29;

    //语音聊天室 红包
    int MESSAGE_TYPE_CHAT_ROOM_RED_PACKAGE = 30;

    //语音聊天室 开包
    int MESSAGE_TYPE_OPEN_RED_PACKAGE = 31;

    int MESSAGE_TYPE_CHAT_ROOM_COMMON_MIDDLE_TIP = 39;
    int MESSAGE_TYPE_FLOAT_SCREEN_MSG = 40;
    int MESSAGE_TYPE_CHAT_ROOM_TEXT_MSG = 41;

    int MESSAGE_TYPE_CHAT_GUESS_MSG = 44;
    int MESSAGE_TYPE_CHAT_CROPS_MSG = 45;

    int MESSAGE_TYPE_REAL_AUTH_STATUS = 46;

    int MESSAGE_TYPE_CLOSE_ROOM = 49;
    int MESSAGE_TYPE_CHAT_ROOM_ENTER = 50;
    int MESSAGE_TYPE_VOICE_ROOM_USER_ROLE_UPDATE = 51;
    int MESSAGE_TYPE_VOICE_ROOM_AWAIT_MIKE_UPDATE = 52;
    int MESSAGE_TYPE_VOICE_ROOM_INVITE = 54;
    int MESSAGE_TYPE_VOICE_ROOM_EMOJI = 55;
    int MESSAGE_TYPE_VOICE_ROOM_COUNT_DOWN = 57;
    int MESSAGE_TYPE_VOICE_ROOM_MUSIC = 59;
    int MESSAGE_TYPE_VOICE_ROOM_DYNAMIC_DATA = 60;

    //清屏
    int MESSAGE_TYPE_CLEAN_MESSAGE = 62;
    //抽奖
    int MESSAGE_TYPE_LOTTERY = 63;

    /**
     * Sits out of numeric order between 63 and 67, so scanning only the neighbouring lines will
     * miss it.
     */
    int MESSAGE_TYPE_REFRESH_USER_INFO = 48;

    int MESSAGE_BOTTLE_CHAT_MSG = 67;
    int MESSAGE_PACKAGE_DRESS_UP = 71;

    int NEWEST_TREND_CHAT_MSG = 72;

    //红包
    int MESSAGE_TYPE_VOICE_ROOM_RED_PACKET = 73;
    //投票
    int MESSAGE_TYPE_VOTE_START = 74;
    //投票结果
    int MESSAGE_TYPE_VOTE_RESULT = 75;
    int GAME_VOICE_ROOM_CHAT_MSG = 76;
    //明星房间分享
    int Q_CHAT_STAR_CHAT_MSG = 77;
}
