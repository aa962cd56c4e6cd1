/*
 * Carries a chat-room gift event: the gift, its target users, the sender and the state of a
 * running series of sends. The LantaRenGiftAttachment getters turn null fields into defaults. For
 * Parcelable, the Parcel constructor must read fields in exactly the order writeToParcel writes
 * them, and each nullable number is preceded by a presence byte.
 */
package cn.seltarel.im.custom.command;

import android.os.Parcel;
import android.os.Parcelable;

import cn.seltarel.im.bean.keep.GiftBean;
import cn.seltarel.im.bean.keep.IMUserInfo;
import cn.seltarel.im.bean.keep.SendUserInfo;
import cn.seltarel.im.custom.IAttachmentBean;

import app.util.StringUtils;

import java.util.List;

/**
 * 礼物传输的Attachment。。
 */
public class GiftChatRoomClientAttachment implements LantaRenGiftAttachment, IAttachmentBean, Parcelable {
    public GiftBean gift;
    public List<IMUserInfo> target_user;
    public SendUserInfo send_user;
    /**
     * Series fields stay boxed so an absent value is null; the getters below map null to 0, false
     * or an empty string.
     */
    public String series_send_id;
    public Integer series_send_num;
    public Long series_count_down_seconds;
    public Boolean series_stop;

    @Override
    public GiftBean getGift() {
        return gift;
    }

    @Override
    public long getSeriesCountDownSeconds() {
        return series_count_down_seconds == null ? 0 : series_count_down_seconds;
    }

    @Override
    public String getSeriesSendId() {
        // Both null and empty ids come back as the empty string, so callers never receive null
        // here.
        return StringUtils.isNullOrEmpty(series_send_id) ? "" : series_send_id;
    }

    @Override
    public int getSeriesSendNum() {
        return series_send_num == null ? 0 : series_send_num;
    }

    @Override
    public boolean getSeriesStop() {
        // Null counts as false, so only an explicit true reports the series as stopped.
        return series_stop != null && series_stop;
    }

    @Override
    public List<IMUserInfo> getTargetUsers() {
        // Returned as stored, with no null check, so this may be null.
        return target_user;
    }

    @Override
    public int getType() {
        return 29;
    }

    @Override
    public String getDesc(boolean isReceive) {
        return "[礼物]";
    }

    @Override
    public String getMsgType() {
        return "CHAT_ROOM_TIP";
    }

    /**
     * Reads in write order: gift, target list, sender, id, then the flagged send number, the
     * flagged countdown and the stop byte.
     */
    public GiftChatRoomClientAttachment(Parcel in) {
        gift = in.readParcelable(GiftBean.class.getClassLoader());
        target_user = in.createTypedArrayList(IMUserInfo.CREATOR);
        send_user = in.readParcelable(SendUserInfo.class.getClassLoader());
        series_send_id = in.readString();
        if (in.readByte() == 0) {
            series_send_num = null;
        } else {
            series_send_num = in.readInt();
        }
        if (in.readByte() == 0) {
            series_count_down_seconds = null;
        } else {
            series_count_down_seconds = in.readLong();
        }
        // Decodes the three-state byte: 0 gives null, 1 gives true, and any other value, such as
        // the 2 written for false, gives false.
        byte tmpSeries_stop = in.readByte();
        series_stop = tmpSeries_stop == 0 ? null : tmpSeries_stop == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(gift, flags);
        dest.writeTypedList(target_user);
        dest.writeParcelable(send_user, flags);
        dest.writeString(series_send_id);
        if (series_send_num == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(series_send_num);
        }
        if (series_count_down_seconds == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(series_count_down_seconds);
        }
        // Encodes series_stop in one byte: null becomes 0, true 1 and false 2, so null survives
        // the round trip.
        dest.writeByte((byte) (series_stop == null ? 0 : series_stop ? 1 : 2));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GiftChatRoomClientAttachment> CREATOR = new Parcelable.Creator<GiftChatRoomClientAttachment>() {
        @Override
        public GiftChatRoomClientAttachment createFromParcel(Parcel source) {
            return new GiftChatRoomClientAttachment(source);
        }

        @Override
        public GiftChatRoomClientAttachment[] newArray(int size) {
            return new GiftChatRoomClientAttachment[size];
        }
    };
}
