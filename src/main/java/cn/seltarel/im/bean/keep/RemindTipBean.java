/*
 * Carries a reminder dialog's content (title, message, a schema URL, the remind method and the
 * texts of its left and right buttons) as a Parcelable. The six strings are written and read in
 * one fixed order. Its only declared constructor takes a Parcel, so instances here come from
 * CREATOR.
 */
package cn.seltarel.im.bean.keep;

import android.os.Parcel;
import android.os.Parcelable;

public class RemindTipBean implements Parcelable {
    public String title = "";

    public String message = "";

    public String schema_url = "";

    public String remind_method = "";

    public String cancel_btn_txt = "";  //左按钮文案

    public String ok_btn_txt = "";      //右按钮文案

    /**
     * Reads the six strings in the same order writeToParcel writes them; the "" defaults are
     * replaced by whatever the parcel holds, including null.
     */
    public RemindTipBean(Parcel in) {
        title = in.readString();
        message = in.readString();
        schema_url = in.readString();
        remind_method = in.readString();
        cancel_btn_txt = in.readString();
        ok_btn_txt = in.readString();
    }

    public static final Creator<RemindTipBean> CREATOR = new Creator<RemindTipBean>() {
        @Override
        public RemindTipBean createFromParcel(Parcel in) {
            return new RemindTipBean(in);
        }

        @Override
        public RemindTipBean[] newArray(int size) {
            return new RemindTipBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must stay in step with the Parcel constructor, because strings carry no
        // field names in a parcel.
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeString(this.schema_url);
        dest.writeString(this.remind_method);
        dest.writeString(this.cancel_btn_txt);
        dest.writeString(this.ok_btn_txt);

    }
}
