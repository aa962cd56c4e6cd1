/*
 * Bundles a user's base profile with two relation records and game info, and moves them across an
 * Android Parcel as four nested parcelables. writeToParcel and the Parcel constructor handle base,
 * relation, relation_stat and user_games_info in the same order. Any null member is written as
 * null and read back as null.
 */
package cn.seltarel.venus.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.seltarel.venus.bean.user.UserGamesInfoBean;

/**
 * @Desc 用户信息
 */
public class UserInfoBean implements Parcelable {

    /**
     * 用户基本信息了
     */
    public UserInfo base;

    /**
     * 关系相关信息了
     */
    public UserRelationBean relation;

    /**
     * 关系统计相关信息了
     */
    public UserRelationBean relation_stat;

    /**
     * 用户游戏相关信息了
     */
    public UserGamesInfoBean user_games_info;

    public UserInfoBean() {

    }

    /**
     * writeParcelable records each object's class name before its fields, and readParcelable uses
     * that name with the given class loader to pick the CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.base, flags);
        dest.writeParcelable(this.relation, flags);
        dest.writeParcelable(this.relation_stat, flags);
        dest.writeParcelable(this.user_games_info, flags);
    }

    public UserInfoBean(Parcel in) {
        this.base = in.readParcelable(UserInfo.class.getClassLoader());
        this.relation = in.readParcelable(UserRelationBean.class.getClassLoader());
        this.relation_stat = in.readParcelable(UserRelationStatBean.class.getClassLoader());
        this.user_games_info = in.readParcelable(UserGamesInfoBean.class.getClassLoader());

    }

    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel source) {
            return new UserInfoBean(source);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
