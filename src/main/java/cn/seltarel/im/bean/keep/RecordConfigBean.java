/*
 * Carries call recording settings (audio and video switches, speaker on and a start mode int)
 * across Android components as a Parcelable. Its only declared constructor reads from a Parcel, so
 * instances here come from a parcel through CREATOR. Three booleans are written as bytes, followed
 * by the mode int, and they are read back in the same order.
 */
package cn.seltarel.im.bean.keep;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class RecordConfigBean implements Parcelable {

    public boolean audio_record;//是否开启语音通话

    public boolean video_record;//是否开启视频通话

    public boolean record_speaker;//打开扬声器

    public int mode;//初始模式

    public RecordConfigBean(Parcel in) {
        // Any nonzero byte reads as true; writeToParcel only writes 0 or 1.
        audio_record = in.readByte() != 0;
        video_record = in.readByte() != 0;
        record_speaker = in.readByte() != 0;
        mode = in.readInt();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Each boolean becomes one byte (1 for true, 0 for false), in the same order the
        // constructor reads them.
        dest.writeByte((byte) (audio_record ? 1 : 0));
        dest.writeByte((byte) (video_record ? 1 : 0));
        dest.writeByte((byte) (record_speaker ? 1 : 0));
        dest.writeInt(mode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecordConfigBean> CREATOR = new Creator<RecordConfigBean>() {
        @Override
        public RecordConfigBean createFromParcel(Parcel in) {
            return new RecordConfigBean(in);
        }

        @Override
        public RecordConfigBean[] newArray(int size) {
            return new RecordConfigBean[size];
        }
    };
}
