/*
 * Holds parallel lists of user ids and nicknames. They are written to JSON under "uids" and
 * "nickNames" and read back from a map using the same keys.
 */
package cn.seltarel.im.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IMAtInfo implements Serializable {

    public List<Long> uid;
    public List<String> nickName;


    public JSONObject format2JSONObject() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("uids", uid);
            obj.put("nickNames", nickName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * A missing key leaves that field as it was. The casts are unchecked under generic erasure, so
     * the list elements keep whatever types the map held.
     */
    public void parserMap(HashMap map) {
        try {
            if (map.containsKey("uids")) {
                this.uid = (List<Long>) map.get("uids");
            }
            if (map.containsKey("nickNames")) {
                this.nickName = (List<String>) map.get("nickNames");
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
    }

    public IMAtInfo() {
    }

    public IMAtInfo(List<Long> uid, List<String> nickName) {
        this.uid = uid;
        this.nickName = nickName;
    }
}
