/*
 * Describes a limit on sending a message, with the text, title and buttons for a prompt, and
 * travels between Android components as a Parcelable. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them: six strings, then close_page as one byte.
 */
package cn.seltarel.venus.bean.func;

import android.os.Parcel;
import android.os.Parcelable;

public class SendMsgLimit implements Parcelable {

    public String message = "";
    public String remind_method = "";
    public String dialog_title = "";
    public String cancel_btn_txt = "";
    public String confirm_btn_txt = "";
    public String confirm_scheme = "";
    public boolean close_page; // 执行完confirm_schme后是否关闭当前页面

    /**
     * Reading out of order would shift every later value into the wrong field; a string read back
     * is null if null was written, even though the fields default to empty.
     */
    public SendMsgLimit(Parcel in) {
        message = in.readString();
        remind_method = in.readString();
        dialog_title = in.readString();
        cancel_btn_txt = in.readString();
        confirm_btn_txt = in.readString();
        confirm_scheme = in.readString();
        close_page = in.readByte() != 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel.
     */
    public static final Creator<SendMsgLimit> CREATOR = new Creator<SendMsgLimit>() {
        @Override
        public SendMsgLimit createFromParcel(Parcel in) {
            return new SendMsgLimit(in);
        }

        @Override
        public SendMsgLimit[] newArray(int size) {
            return new SendMsgLimit[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(remind_method);
        dest.writeString(dialog_title);
        dest.writeString(cancel_btn_txt);
        dest.writeString(confirm_btn_txt);
        dest.writeString(confirm_scheme);
        // The boolean is stored as a byte, 1 for true and 0 for false, because the constructor
        // reads it back as byte != 0.
        dest.writeByte((byte) (close_page ? 1 : 0));
    }
}
