/*
 * Holds two FileSign entries, IMAGE and FILE, each with a policy, signature, path and int
 * expire_at; only FileSign is Parcelable.
 */
package cn.seltarel.venus.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadFileSign {

    /**
     * String constants declared here; no code in this class reads them.
     */
    public static final String IMAGE_SIGN = "upload_image_sign";
    public static final String FILE_SIGN = "upload_file_sign";

    public FileSign IMAGE;
    public FileSign FILE;

    /**
     * Static nested, so CREATOR can build instances without an enclosing UploadFileSign.
     */
    public static class FileSign implements Parcelable {
        public String policy;
        public String signature;
        public String path;
        public int expire_at;


        /**
         * Reads policy, signature, path, then expire_at, the exact order writeToParcel uses;
         * reordering either side shifts every value after the change.
         */
        public FileSign(Parcel in) {
            policy = in.readString();
            signature = in.readString();
            path = in.readString();
            expire_at = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(policy);
            dest.writeString(signature);
            dest.writeString(path);
            dest.writeInt(expire_at);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FileSign> CREATOR = new Creator<FileSign>() {
            @Override
            public FileSign createFromParcel(Parcel in) {
                return new FileSign(in);
            }

            @Override
            public FileSign[] newArray(int size) {
                return new FileSign[size];
            }
        };

    }
}
