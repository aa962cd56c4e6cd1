/*
 * Holds the payload of a bottle chat message: the bottle id, text, a voice URL with its duration,
 * and content_md5 and content_size. It reports type 67 and tag BOTTLE_CHAT_MSG. It can travel
 * through an Android Parcel: writeToParcel writes six fields, and CREATOR rebuilds the object
 * through the Parcel constructor, which reads them back in the same order.
 */
package cn.seltarel.im.custom.command;

import android.os.Parcel;
import android.os.Parcelable;

import cn.seltarel.im.custom.IAttachmentBean;

public class BottleChatAttachment implements IAttachmentBean, Parcelable {
    public int bottle_id;
    public String text = "";
    public String voice_url = "";
    public int voice_duration;
    public String content_md5 = "";
    public int content_size;
    /**
     * isPlay and playNumber are not written to the parcel, so a copy rebuilt from a Parcel starts
     * again at false and 0.
     */
    public boolean isPlay = false;
    public int playNumber = 0;

    public BottleChatAttachment() {
    }

    @Override
    public int getType() {
        return 67;
    }

    @Override
    public String getMsgType() {
        return "BOTTLE_CHAT_MSG";
    }

    @Override
    public CharSequence getDesc(boolean isSend) {
        // No preview text is given; callers receive null.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field, or every later value is read into the wrong field.
        dest.writeInt(this.bottle_id);
        dest.writeString(this.text);
        dest.writeString(this.voice_url);
        dest.writeInt(this.voice_duration);
        dest.writeString(this.content_md5);
        dest.writeInt(this.content_size);
    }

    public BottleChatAttachment(Parcel in) {
        this.bottle_id = in.readInt();
        // readString can return null, so after unparceling the string fields may be null even
        // though they default to "".
        this.text = in.readString();
        this.voice_url = in.readString();
        this.voice_duration = in.readInt();
        this.content_md5 = in.readString();
        this.content_size = in.readInt();
    }

    public static final Parcelable.Creator<BottleChatAttachment> CREATOR = new Parcelable.Creator<BottleChatAttachment>() {
        @Override
        public BottleChatAttachment createFromParcel(Parcel source) {
            return new BottleChatAttachment(source);
        }

        @Override
        public BottleChatAttachment[] newArray(int size) {
            return new BottleChatAttachment[size];
        }
    };
}
