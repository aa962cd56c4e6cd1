/*
 * Holds five display strings, each starting as an empty string, with one plain getter and setter
 * per field.
 */
package cn.seltarel.venus.bean;

public class VipInfoSchema {
    public String button = "";
    /**
     * Kept as text; nothing here parses it into a date or time.
     */
    public String expire = "";
    public String nick_name = "";
    public String avatar = "";
    public String privilege = "";

    public String getAvatar() {
        return avatar;
    }

    public String getButton() {
        return button;
    }

    public String getExpire() {
        return expire;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    /**
     * The setters accept null, so a getter can return null after a set despite the empty-string
     * defaults.
     */
    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }
}
