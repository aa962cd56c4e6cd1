/*
 * Holds a wish list: a help count, a status, a list of avatar strings and a list of per-gift
 * entries, each entry having the gift and its received and wished counts. Both the outer bean and
 * its entries are Parcelable: the outer writeToParcel stores the entry list with writeList, which
 * writes each entry through its own writeToParcel, and the Parcel constructor reads them back with
 * readList using WishVoListBean's class loader. In each class the write order must match the read
 * order of its Parcel constructor.
 */
package cn.seltarel.venus.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.seltarel.im.bean.keep.GiftBean;

import java.util.ArrayList;
import java.util.List;

public class WishListInfoBean implements Parcelable {
    public int help_count;
    public int wish_status;
    public List<String> avatar_list;
    public List<WishVoListBean> wish_vo_list;

    public List<String> getAvatar_list() {
        return avatar_list;
    }

    public int getHelp_count() {
        return help_count;
    }

    public int getWish_status() {
        return wish_status;
    }

    public List<WishVoListBean> getWish_vo_list() {
        return wish_vo_list;
    }

    public void setAvatar_list(List<String> avatar_list) {
        this.avatar_list = avatar_list;
    }

    public void setHelp_count(int help_count) {
        this.help_count = help_count;
    }

    public void setWish_status(int wish_status) {
        this.wish_status = wish_status;
    }

    public void setWish_vo_list(List<WishVoListBean> wish_vo_list) {
        this.wish_vo_list = wish_vo_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.help_count);
        dest.writeInt(this.wish_status);
        // writeStringList writes a length of -1 for a null list, so createStringArrayList on the
        // read side gives null back rather than an empty list.
        dest.writeStringList(this.avatar_list);
        // writeList writes the size and then each element with a type tag, so a WishVoListBean
        // element goes out as a Parcelable together with its class name; a null list is written as
        // size -1.
        dest.writeList(this.wish_vo_list);
    }

    public WishListInfoBean() {
    }

    public WishListInfoBean(Parcel in) {
        this.help_count = in.readInt();
        this.wish_status = in.readInt();
        this.avatar_list = in.createStringArrayList();
        // The list is created first because readList fills an existing list; if a null list was
        // written, readList adds nothing, so this field comes back empty rather than null, unlike
        // avatar_list.
        this.wish_vo_list = new ArrayList<WishVoListBean>();
        in.readList(this.wish_vo_list, WishVoListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<WishListInfoBean> CREATOR = new Parcelable.Creator<WishListInfoBean>() {
        @Override
        public WishListInfoBean createFromParcel(Parcel source) {
            return new WishListInfoBean(source);
        }

        @Override
        public WishListInfoBean[] newArray(int size) {
            return new WishListInfoBean[size];
        }
    };


    public static class WishVoListBean implements Parcelable {
        public GiftBean gift;
        public int receive_count;
        public int wish_count;

        public GiftBean getGift() {
            return gift;
        }

        public int getReceive_count() {
            return receive_count;
        }

        public int getWish_count() {
            return wish_count;
        }

        public void setGift(GiftBean gift) {
            this.gift = gift;
        }

        public void setReceive_count(int receive_count) {
            this.receive_count = receive_count;
        }

        public void setWish_count(int wish_count) {
            this.wish_count = wish_count;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable records the class name, so a null gift reads back as null; GiftBean
            // must be Parcelable for this call to compile.
            dest.writeParcelable(this.gift, flags);
            dest.writeInt(this.receive_count);
            dest.writeInt(this.wish_count);
        }

        public WishVoListBean() {
        }

        public WishVoListBean(Parcel in) {
            this.gift = in.readParcelable(GiftBean.class.getClassLoader());
            this.receive_count = in.readInt();
            this.wish_count = in.readInt();
        }

        public static final Creator<WishVoListBean> CREATOR = new Creator<WishVoListBean>() {
            @Override
            public WishVoListBean createFromParcel(Parcel source) {
                return new WishVoListBean(source);
            }

            @Override
            public WishVoListBean[] newArray(int size) {
                return new WishVoListBean[size];
            }
        };
    }
}
