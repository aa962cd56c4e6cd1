/*
 * Holds one custom IM message as a type string plus a parsed payload bean. On receipt,
 * CustomAttachParser.parse builds it from msg_type and msg_ver_code. CustomAttachment.fromJson
 * then calls parseData, but only when msg_data is present. parseData chooses a bean class from the
 * type and deserializes msg_data into attachBean through JsonUtil. For sending, a bean is stored
 * with setData, and CustomAttachment.toJson wraps packData's JSON under msg_type through
 * CustomAttachParser.packData. attachBean stays null when the type is empty, msg_data is missing
 * or parsing fails, so every reader has to handle null.
 */
package cn.seltarel.im.custom;

import android.text.TextUtils;

import cn.seltarel.im.custom.command.BottleChatAttachment;
import cn.seltarel.im.custom.command.ChatCropsAttachment;
import cn.seltarel.im.custom.command.ChatGuessAttachment;
import cn.seltarel.im.custom.command.ChatRoomClearMsgAttachment;
import cn.seltarel.im.custom.command.ChatRoomCountdownAttachment;
import cn.seltarel.im.custom.command.ChatRoomDynamicDataAttachment;
import cn.seltarel.im.custom.command.ChatRoomEmojiAttachment;
import cn.seltarel.im.custom.command.ChatRoomEnterAttachment;
import cn.seltarel.im.custom.command.ChatRoomLotteryAttachment;
import cn.seltarel.im.custom.command.ChatRoomMultiTipAttachment;
import cn.seltarel.im.custom.command.ChatRoomMusicAttachment;
import cn.seltarel.im.custom.command.ChatRoomRedPackageAttachment;
import cn.seltarel.im.custom.command.ChatRoomRedPacketAttachment;
import cn.seltarel.im.custom.command.CloseRoomAttach;
import cn.seltarel.im.custom.command.ContractCreateAttachment;
import cn.seltarel.im.custom.command.ContractReceiverUpdateAttachment;
import cn.seltarel.im.custom.command.ContractSenderUpdateAttachment;
import cn.seltarel.im.custom.command.DeleteFriendAttachment;
import cn.seltarel.im.custom.command.FloatScreenMsgAttachment;
import cn.seltarel.im.custom.command.GameOverAttachment;
import cn.seltarel.im.custom.command.GameLantaRenAttachment;
import cn.seltarel.im.custom.command.GiftAttachment;
import cn.seltarel.im.custom.command.GiftChatRoomAttachment;
import cn.seltarel.im.custom.command.HighLightTipAttachment;
import cn.seltarel.im.custom.command.LocalTipAttachment;
import cn.seltarel.im.custom.command.NewestTrendAttachment;
import cn.seltarel.im.custom.command.OpenRedPackageAttachment;
import cn.seltarel.im.custom.command.PackageSyviNexAttachment;
import cn.seltarel.im.custom.command.QChatStarLantaRenAttachment;
import cn.seltarel.im.custom.command.RefreshUserInfoAttachment;
import cn.seltarel.im.custom.command.RoomInfoAttachment;
import cn.seltarel.im.custom.command.TipActionAttachment;
import cn.seltarel.im.custom.command.UnSupportAttachmentBean;
import cn.seltarel.im.custom.command.LantaRenApplySeatAttachment;
import cn.seltarel.im.custom.command.LantaRenInviteAttachment;
import cn.seltarel.im.custom.command.LantaRenUserRoleUpdateAttachment;
import cn.seltarel.im.custom.command.VoteResultAttachment;
import cn.seltarel.im.custom.command.VoteStartAttachment;

import app.json.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CommandAttachment extends CustomAttachment {


    /**
     * Null until parseData succeeds or setData is called. getDesc and packData both branch on that
     * null.
     */
    public IAttachmentBean attachBean;

    /**
     * Nothing is checked here. An empty type later makes parseData return at once, and verCode is
     * only kept for getVerCode.
     */
    public CommandAttachment(String type, int verCode) {
        super(type, verCode);
    }


    /**
     * 返回解析后的自定义消息数据
     *
     * @return
     */
    public IAttachmentBean getData() {
        return attachBean;
    }

    /**
     * With no bean this returns an empty string rather than null. isHistory is passed through
     * unchanged, and its meaning is left to each bean.
     */
    public CharSequence getDesc(boolean isHistory) {
        if (attachBean != null) {
            return attachBean.getDesc(isHistory);
        }
        return "";
    }

    /**
     * Value of msg_ver_code as read by CustomAttachParser.parse, or 0 when that key was absent.
     * toJson does not write it back, so an attachment packed here and parsed again reports 0.
     */
    public int getVerCode() {
        return verCode;
    }

    /**
     * Serializes the bean to a JSON string with JsonUtil and reads it back as a JSONObject.
     * Returns null when there is no bean or the string is not valid JSON.
     * CustomAttachParser.packData then omits msg_data: with no bean and type "VOTE_START", the
     * body is just {"msg_type":"VOTE_START"}.
     */
    @Override
    public JSONObject packData() {
        JSONObject data = null;

        try {
            if (attachBean == null) {
                return null;
            }

            data = new JSONObject(JsonUtil.toJson(attachBean));

        } catch (JSONException e) {
            // The error is only printed. data is still null here, so the failure surfaces as a
            // missing msg_data rather than as an exception.
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Picks the target class by exact, case-sensitive match of type against the ChatConstant
     * string values, then deserializes the whole data object into it. For example, type
     * "VOTE_START" becomes a VoteStartAttachment in attachBean.
     */
    @Override
    public void parseData(JSONObject data) {
        // Also covers a message without msg_type, since optString reads that as an empty string.
        // attachBean is left as it was.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // Kept as a raw Class so each case can assign a different bean type. The single cast to
        // IAttachmentBean happens after the switch.
        Class desClass;
        try {
            // Two ChatConstant keys with the same value would become duplicate case labels and
            // fail to compile, so every key value used here must be unique.
            switch (type) {
                //tip  本地手写
                case ChatConstant.TIP_LOCAL:
                    desClass = LocalTipAttachment.class;
                    break;
                case ChatConstant.TIP_TEXT_MSG:
                    desClass = TipActionAttachment.class;
                    break;
                case ChatConstant.DELETE_FRIEND:
                    desClass = DeleteFriendAttachment.class;
                    break;

                //礼物
                case ChatConstant.CHAT_GIFT:
                    desClass = GiftAttachment.class;
                    break;
                case ChatConstant.CHAT_ROOM_GIFT:
                    desClass = GiftChatRoomAttachment.class;
                    break;
                case ChatConstant.P2P_RED_PACK:
                    // ChatRoomRedPackageAttachment receives P2P_RED_PACK payloads and
                    // OpenRedPackageAttachment receives P2P_RED_PACK_TIP. Check these uses before
                    // changing either bean's fields.
                    desClass = ChatRoomRedPackageAttachment.class;
                    break;
                case ChatConstant.P2P_RED_PACK_TIP:
                    desClass = OpenRedPackageAttachment.class;
                    break;

                // 语音房间通用消息中间提醒
                case ChatConstant.CHAT_ROOM_COMMON_MIDDLE_TIP:
                    desClass = HighLightTipAttachment.class;
                    break;

                // 语音聊天室通用消息
                case ChatConstant.CHAT_ROOM_TEXT_MSG:
                    desClass = ChatRoomMultiTipAttachment.class;
                    break;
                // 浮屏消息
                case ChatConstant.FLOAT_SCREEN_MSG:
                    desClass = FloatScreenMsgAttachment.class;
                    break;

                // 猜歌消息
                case ChatConstant.CHAT_GUESS_MSG:
                    desClass = ChatGuessAttachment.class;
                    break;
                case ChatConstant.CHAT_CROPS_MSG:
                    desClass = ChatCropsAttachment.class;
                    break;

                case ChatConstant.REFRESH_USER_INFO:
                    desClass = RefreshUserInfoAttachment.class;
                    break;
                case ChatConstant.CLOSE_VOICE_ROOM:
                    desClass = CloseRoomAttach.class;
                    break;

                case ChatConstant.CHAT_ROOM_ENTER:
                    desClass = ChatRoomEnterAttachment.class;
                    break;

                case ChatConstant.VOICE_ROOM_USER_ROLE_UPDATE:
                    desClass = LantaRenUserRoleUpdateAttachment.class;
                    break;

                case ChatConstant.VOICE_ROOM_AWAIT_MIKE_UPDATE:
                    desClass = LantaRenApplySeatAttachment.class;
                    break;

                case ChatConstant.VOICE_ROOM_INVITE:
                    desClass = LantaRenInviteAttachment.class;
                    break;

                case ChatConstant.VOICE_ROOM_EMOJI:
                    desClass = ChatRoomEmojiAttachment.class;
                    break;

                case ChatConstant.VOICE_ROOM_COUNT_DOWN:
                    desClass = ChatRoomCountdownAttachment.class;
                    break;

                case ChatConstant.VOICE_ROOM_PLAY_MUSIC:
                    desClass = ChatRoomMusicAttachment.class;
                    break;

                case ChatConstant.VOICE_ROOM_DYNAMIC_DATA:
                    desClass = ChatRoomDynamicDataAttachment.class;
                    break;

                case ChatConstant.VOICE_ROOM_INFO_SETTING:
                    desClass = RoomInfoAttachment.class;
                    break;

                case ChatConstant.VOICE_ROOM_CLEAN_MESSAGE:
                    desClass = ChatRoomClearMsgAttachment.class;
                    break;

                case ChatConstant.VOICE_ROOM_LOTTERY:
                    desClass = ChatRoomLotteryAttachment.class;
                    break;

                case ChatConstant.CREATE_CONTRACT:
                    desClass = ContractCreateAttachment.class;
                    break;

                case ChatConstant.SENDER_UPDATE_CONTRACT:
                    desClass = ContractSenderUpdateAttachment.class;
                    break;

                case ChatConstant.RECEIVER_UPDATE_CONTRACT:
                    desClass = ContractReceiverUpdateAttachment.class;
                    break;

                case ChatConstant.BOTTLE_CHAT_MSG:
                    desClass = BottleChatAttachment.class;
                    break;

                case ChatConstant.PACKAGE_DRESS_UP:
                    desClass = PackageSyviNexAttachment.class;
                    break;
                case ChatConstant.TREND_CHAT_MSG:
                    desClass = NewestTrendAttachment.class;
                    break;
                case ChatConstant.VOICE_ROOM_RED_PACKET:
                    desClass = ChatRoomRedPacketAttachment.class;
                    break;
                case ChatConstant.VOTE_START:
                    desClass = VoteStartAttachment.class;
                    break;
                case ChatConstant.VOTE_RESULT:
                    desClass = VoteResultAttachment.class;
                    break;
                case ChatConstant.BLOOD_GAME_OVER:
                    desClass = GameOverAttachment.class;
                    break;
                case ChatConstant.GAME_ROOM_SHARE:
                    desClass = GameLantaRenAttachment.class;
                    break;
                case ChatConstant.STAR_SHARE_TYPE:
                    desClass = QChatStarLantaRenAttachment.class;
                    break;

                default:
                    // Unknown or unmatched types still produce a bean instead of leaving
                    // attachBean null. CHAT_BECOME_FRIEND, CHAT_TREND and UN_KNOW have no case and
                    // also land here.
                    desClass = UnSupportAttachmentBean.class;
                    break;
            }
            // The cast throws ClassCastException if the result does not implement IAttachmentBean.
            // That exception is caught below like any parse failure.
            attachBean = (IAttachmentBean) JsonUtil.fromJson(data.toString(), desClass);
        } catch (Exception e) {
            // Every failure, including a null data or a malformed payload, is only printed.
            // attachBean keeps its previous value, which is null on an attachment fresh from
            // CustomAttachParser.parse.
            e.printStackTrace();
        }
    }


    /**
     * Replaces the bean without touching type. The bean's class must match the constructor's type,
     * or the receiving parseData will pick a different class for the same JSON.
     */
    public void setData(IAttachmentBean data) {
        this.attachBean = data;
    }


}
