/*
 * Carries a user's identity and mike seat index inside IM message extensions. It can be built from
 * plain values, from a LantaRenUser, from JSON via JsonUtil, or from a decoded map.
 * format2JSONObject writes the same seven keys that parserMap reads.
 */
package cn.seltarel.im.bean;

import cn.seltarel.im.lantaren.model.LantaRenUser;

import app.json.JsonUtil;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

public class IMExtension implements Serializable {

    public long uid = 0;
    public String im_id = "";
    public String nick_name = "";
    public String avatar = "";
    /**
     * Gender and mike_index stay -1 until a value is supplied.
     */
    public int gender = -1;
    public int age;
    public int mike_index = -1;


    public IMExtension() {
    }

    public IMExtension(long uid, String im_id, String nick_name, String avatar, int gender, int age) {
        this.uid = uid;
        this.im_id = im_id;
        this.nick_name = nick_name;
        this.avatar = avatar;
        this.gender = gender;
        this.age = age;
    }

    /**
     * Copies only the identity fields, so mike_index keeps its -1 default and getMikeContent
     * returns "围观".
     */
    public IMExtension(LantaRenUser user) {
        this.uid = user.uid;
        this.im_id = user.accid;
        this.nick_name = user.nick;
        this.avatar = user.avatar;
        this.gender = user.sex;
        this.age = user.age;
    }

    public static IMExtension parserJSONObject(String json) {
        IMExtension extension;
        extension = JsonUtil.fromJson(json, IMExtension.class);
        return extension;
    }


    public JSONObject format2JSONObject() {
        JSONObject object = new JSONObject();
        try {
            object.put("uid", uid);
            object.put("im_id", im_id);
            object.put("nick_name", nick_name);
            object.put("avatar", avatar);
            object.put("gender", gender);
            object.put("age", age);
            object.put("mike_index", mike_index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }


    public String getMikeContent() {
        String content = "";
        // A positive index is printed with the "号" suffix (3 gives "3号"), 0 gives "说书人", and any
        // negative index, including the default -1, gives "围观".
        if (mike_index > 0) {
            content = String.format("%s号", mike_index);
        } else if (mike_index == 0) {
            content = "说书人";
        } else {
            content = "围观";
        }
        return content;
    }


    public void parserMap(HashMap<String, Object> map) {
        try {
            if (map.containsKey("uid")) {
                // Numbers go through Double.parseDouble before the cast, so map values decoded as
                // doubles still work, e.g. "12.0" gives 12.
                this.uid = (long) Double.parseDouble(map.get("uid").toString());
            }
            if (map.containsKey("im_id")) {
                this.im_id = map.get("im_id").toString();
            }
            if (map.containsKey("nick_name")) {
                this.nick_name = map.get("nick_name").toString();
            }
            if (map.containsKey("avatar")) {
                this.avatar = map.get("avatar").toString();
            }
            if (map.containsKey("gender")) {
                this.gender = (int) Double.parseDouble(map.get("gender").toString());
            }
            if (map.containsKey("age")) {
                this.age = (int) Double.parseDouble(map.get("age").toString());
            }
            if (map.containsKey("mike_index")) {
                this.mike_index = (int) Double.parseDouble(map.get("mike_index").toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
