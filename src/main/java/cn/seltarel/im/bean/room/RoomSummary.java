/*
 * Describes a room (bulletin, cover, model id and name, name, password, room id, type and record
 * id) as a Parcelable with value equality. diff builds a summary that keeps only the fields of
 * this object that differ from another summary. equals and hashCode compare every field except
 * record_id. writeToParcel and the Parcel constructor use a presence byte before each nullable
 * Long, and the two must keep the same field order.
 */
package cn.seltarel.im.bean.room;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class RoomSummary implements Parcelable {

    /**
     * 房间公告
     */
    @Nullable
    public String bulletin;
    /**
     * 封面
     */
    @Nullable
    public String cover;
    /**
     * 偶像ID
     */
    @Nullable
    public Long model_id;
    /**
     * 偶像名称
     */
    @Nullable
    public String model_name;
    /**
     * 房间名
     */
    public String name;
    /**
     * 进入房间的密码
     */
    @Nullable
    public String password;
    /**
     * 房间ID
     */
    @Nullable
    public Long room_id;
    /**
     * 房间类型，创建房间的时候需要指定
     */
    @NonNull
    public String room_type = "BLOOD";
    /**
     * 录制ID
     */
    @Nullable
    public Long record_id;

    public RoomSummary() {
    }

    @NonNull
    public RoomSummary diff(@Nullable RoomSummary newSummary) {
        if (newSummary == null) return this;
        // Each field starts as null (room_type as "BLOOD"), so a null field in the result means
        // "unchanged". For example, cover "a" against "b" gives "a", while "a" against "a" gives
        // null.
        RoomSummary summary = new RoomSummary();
        if (Objects.equals(bulletin, newSummary.bulletin) == false) {
            // A field whose old value is null but differs from the new value also comes out null,
            // so the result cannot tell that case apart from "unchanged".
            summary.bulletin = bulletin;
        }
        if (Objects.equals(cover, newSummary.cover) == false) {
            summary.cover = cover;
        }
        if (Objects.equals(model_id, newSummary.model_id) == false) {
            summary.model_id = model_id;
        }
        if (Objects.equals(model_name, newSummary.model_name) == false) {
            summary.model_name = model_name;
        }
        // name is dereferenced directly, so it must be non-null on this object. A null
        // newSummary.name simply counts as different.
        if (name.equals(newSummary.name) == false) {
            summary.name = name;
        }
        if (Objects.equals(password, newSummary.password) == false) {
            summary.password = password;
        }
        if (Objects.equals(room_id, newSummary.room_id) == false) {
            summary.room_id = room_id;
        }
        // record_id and room_type are not compared, so record_id is always null in the result.
        return summary;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RoomSummary)) return false;
        RoomSummary that = (RoomSummary) o;
        if (!Objects.equals(bulletin, that.bulletin)) return false;
        if (!Objects.equals(cover, that.cover)) return false;
        if (!Objects.equals(model_id, that.model_id)) return false;
        if (!Objects.equals(model_name, that.model_name)) return false;
        if (!name.equals(that.name)) return false;
        if (!Objects.equals(password, that.password)) return false;
        if (!Objects.equals(room_id, that.room_id)) return false;
        return Objects.equals(room_type, that.room_type);
    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals, in the same order, using multiplier 31 and 0 for
        // nulls, so equal objects get equal hashes.
        int result = bulletin != null ? bulletin.hashCode() : 0;
        result = 31 * result + (cover != null ? cover.hashCode() : 0);
        result = 31 * result + (model_id != null ? model_id.hashCode() : 0);
        result = 31 * result + (model_name != null ? model_name.hashCode() : 0);
        // Like equals, this throws if name is null.
        result = 31 * result + name.hashCode();
        result = 31 * result + (password != null ? password.hashCode() : 0);
        result = 31 * result + (room_id != null ? room_id.hashCode() : 0);
        result = 31 * result + (room_type != null ? room_type.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bulletin);
        dest.writeString(this.cover);
        // A nullable Long is written as a presence byte (0 for null, 1 for a value) followed by
        // the long only when it is present.
        if (this.model_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.model_id);
        }
        dest.writeString(this.model_name);
        dest.writeString(this.name);
        dest.writeString(this.password);
        if (this.room_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.room_id);
        }
        dest.writeString(this.room_type);
        if (this.record_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.record_id);
        }
    }

    /**
     * Mirrors writeToParcel field by field, and it reads a long only after a nonzero presence
     * byte, so the two stay aligned.
     */
    public RoomSummary(Parcel in) {
        this.bulletin = in.readString();
        this.cover = in.readString();
        if (in.readByte() == 0) {
            this.model_id = null;
        } else {
            this.model_id = in.readLong();
        }
        this.model_name = in.readString();
        this.name = in.readString();
        this.password = in.readString();
        if (in.readByte() == 0) {
            this.room_id = null;
        } else {
            this.room_id = in.readLong();
        }
        this.room_type = in.readString();
        if (in.readByte() == 0) {
            this.record_id = null;
        } else {
            this.record_id = in.readLong();
        }
    }

    public static final Parcelable.Creator<RoomSummary> CREATOR = new Parcelable.Creator<RoomSummary>() {
        @Override
        public RoomSummary createFromParcel(Parcel source) {
            return new RoomSummary(source);
        }

        @Override
        public RoomSummary[] newArray(int size) {
            return new RoomSummary[size];
        }
    };
}
