/*
 * Describes one stranger entry: an InfoBean of profile fields, a SchemaBean of content, timestamp
 * and unread count, and a timestamp of its own. All data lives in public fields with getters and
 * setters, and nothing in this class ties the outer timestamp to the one inside SchemaBean.
 */
package cn.seltarel.venus.bean;

public class StrangerBean {
    public InfoBean info;
    public SchemaBean schema;
    public long timestamp;

    public InfoBean getInfo() {
        return info;
    }

    public SchemaBean getSchema() {
        return schema;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setSchema(SchemaBean schema) {
        this.schema = schema;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Profile fields for one user; nick_name and accid start empty, while avatar, address and
     * status start null.
     */
    public static class InfoBean {
        public String nick_name="";
        public int age;
        public String avatar;
        public int vip;
        public int sex;
        public String address;
        public String status;
        public String accid ="";
        public long uid;

        public String getAccid() {
            return accid;
        }

        public String getAddress() {
            return address;
        }

        public int getAge() {
            return age;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * The getter is named getNickName while the setter is setNick_name, but both use the
         * nick_name field.
         */
        public String getNickName() {
            return nick_name;
        }

        public int getSex() {
            return sex;
        }

        public String getStatus() {
            return status;
        }

        public long getUid() {
            return uid;
        }

        public int getVip() {
            return vip;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Takes an int, which is widened to the long uid field, so values outside the int range
         * cannot be set through this setter.
         */
        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }
    }

    /**
     * Holds content, a timestamp and an unread count, with content starting empty.
     */
    public static class SchemaBean {
        public String content="";
        public long timestamp;
        public int un_read;

        public String getContent() {
            return content;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public int getUnRead() {
            return un_read;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Takes an int, which is widened into the long timestamp, so values beyond the int range
         * need direct field access.
         */
        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }

        public void setUn_read(int un_read) {
            this.un_read = un_read;
        }
    }
}
