/*
 * Maps a JSON "regions" array, through Gson field names, to entries that each pair a boxed uid,
 * which may be null, with a volume.
 */
package cn.seltarel.venus.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayerSyncContentBean {

    @SerializedName("regions")
    public List<Regions> regions;

    static public class Regions {
        @SerializedName("uid")
        public Long uid;
        @SerializedName("volume")
        public int volume;
    }

}
