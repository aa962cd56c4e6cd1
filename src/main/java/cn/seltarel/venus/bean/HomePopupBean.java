/*
 * Keeps image-popup lists for four tabs and carries them across a Parcel. getTabImagePopups maps a
 * tab index to its list, and setTabImagePopup inserts or replaces a popup by id in the list for
 * that same index. Local records such as show counts can therefore be written and read back
 * through one index. Index 0 is chat, 2 is mine and 3 is home. Any other index, including 1,
 * reaches no list, and voice_room_tab is touched only by parceling.
 */
package cn.seltarel.venus.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HomePopupBean implements Parcelable {

    public List<ImagePopupBean> mine_tab;
    public List<ImagePopupBean> chat_tab;
    public List<ImagePopupBean> home_tab;
    public List<ImagePopupBean> voice_room_tab;

    /**
     * Returns the field itself, so a caller that edits the result changes this bean. Returns null
     * for indexes other than 0, 2 and 3, and also when the mapped list was never set.
     */
    public List<ImagePopupBean> getTabImagePopups(int tabIndex) {
        switch (tabIndex) {
            case 0:
                return chat_tab;
            case 2:
                return mine_tab;
            case 3:
                return home_tab;
            default:
                return null;
        }
    }

    /**
     * 在本地维护弹窗唯一id和展示次数的数据
     */
    public void setTabImagePopup(ImagePopupBean bean, int tabIndex) {
        // A null bean is ignored, and no list is created for it.
        if(bean==null){
            return;
        }
        // Set when an entry with the same id is found; it decides between replacing that entry and
        // appending the bean.
        boolean has = false;
        switch (tabIndex) {
            case 0:
                // A null or empty list is replaced by a new ArrayList holding only the bean, so an
                // empty list object a caller still holds is no longer this bean's list.
                if (chat_tab == null || chat_tab.isEmpty()) {
                    chat_tab = new ArrayList<>();
                    chat_tab.add(bean);
                } else {
                    for (int i = 0; i < chat_tab.size(); i++) {
                        // Ids compare as long values. The first match is overwritten in place and
                        // the loop stops, which keeps list order. Example: for ids [5, 9], a bean
                        // with id 9 gives [5, new 9], while a bean with id 7 gives [5, 9, 7].
                        if(chat_tab.get(i).id==bean.id){
                            chat_tab.set(i,bean);
                            has=true;
                            break;
                        }
                    }
                    if(!has){
                        chat_tab.add(bean);
                    }
                }
                break;
            case 2:
                if (mine_tab == null || mine_tab.isEmpty()) {
                    mine_tab = new ArrayList<>();
                    mine_tab.add(bean);
                } else {
                    for (int i=0;i<mine_tab.size();i++) {
                        if(mine_tab.get(i).id==bean.id){
                            mine_tab.set(i,bean);
                            has=true;
                            break;
                        }
                    }
                    if(!has){
                        mine_tab.add(bean);
                    }
                }
                break;
            case 3:
                if (home_tab == null || home_tab.isEmpty()) {
                    home_tab = new ArrayList<>();
                    home_tab.add(bean);
                } else {
                    for (int i = 0; i < home_tab.size(); i++) {
                        if(home_tab.get(i).id==bean.id){
                            home_tab.set(i,bean);
                            has=true;
                            break;
                        }
                    }
                    if(!has){
                        home_tab.add(bean);
                    }
                }
                break;
            // Any other index, voice room included, stores nothing.
            default:
        }
    }

    public HomePopupBean() {
    }

    /**
     * The order is home, chat, mine, voice room, not declaration order. The Parcel constructor
     * reads in this same order, so both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.home_tab);
        dest.writeTypedList(this.chat_tab);
        dest.writeTypedList(this.mine_tab);
        dest.writeTypedList(this.voice_room_tab);
    }

    /**
     * createTypedArrayList rebuilds each entry through ImagePopupBean.CREATOR. A list written as
     * null by writeTypedList comes back as null.
     */
    public HomePopupBean(Parcel in) {
        this.home_tab = in.createTypedArrayList(ImagePopupBean.CREATOR);
        this.chat_tab = in.createTypedArrayList(ImagePopupBean.CREATOR);
        this.mine_tab = in.createTypedArrayList(ImagePopupBean.CREATOR);
        this.voice_room_tab = in.createTypedArrayList(ImagePopupBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomePopupBean> CREATOR = new Creator<HomePopupBean>() {
        @Override
        public HomePopupBean createFromParcel(Parcel source) {
            return new HomePopupBean(source);
        }

        @Override
        public HomePopupBean[] newArray(int size) {
            return new HomePopupBean[size];
        }
    };
}
