/*
 * Wraps one LantaRenDynamicData object as a chat-room attachment of type 60 with tag
 * VOICE_ROOM_DYNAMIC_DATA. Passing it through a Parcel needs that inner object to be Parcelable:
 * writeToParcel writes only that object, and CREATOR reads it back through the Parcel constructor.
 * The inherited visible_uids list is not part of the parcel.
 */
package cn.seltarel.im.custom.command;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import cn.seltarel.im.bean.keep.LantaRenDynamicData;

@Keep
public class ChatRoomDynamicDataAttachment extends ChatRoomBaseAttachment implements Parcelable {

    public LantaRenDynamicData voice_room_dynamic_data;

    public ChatRoomDynamicDataAttachment(LantaRenDynamicData voice_room_dynamic_data) {
        // The reference is stored as given; a null argument leaves the attachment with no data.
        this.voice_room_dynamic_data = voice_room_dynamic_data;
    }

    @Override
    public String getDesc(boolean isSend) {
        return null;
    }

    @Override
    public int getType() {
        return 60;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_DYNAMIC_DATA";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the wrapped object is written, so the Parcel constructor must read exactly one
        // parcelable to stay aligned.
        dest.writeParcelable(this.voice_room_dynamic_data, flags);
    }

    public ChatRoomDynamicDataAttachment(Parcel in) {
        // The LantaRenDynamicData class loader is passed so its creator can be found while
        // reading.
        this.voice_room_dynamic_data = in.readParcelable(LantaRenDynamicData.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<ChatRoomDynamicDataAttachment> CREATOR = new Creator<ChatRoomDynamicDataAttachment>() {
        @Override
        public ChatRoomDynamicDataAttachment createFromParcel(Parcel source) {
            return new ChatRoomDynamicDataAttachment(source);
        }

        @Override
        public ChatRoomDynamicDataAttachment[] newArray(int size) {
            return new ChatRoomDynamicDataAttachment[size];
        }
    };
}
