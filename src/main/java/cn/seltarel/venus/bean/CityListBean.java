/*
 * Builds a province, city and area tree by parsing the bundled asset city_list.json with the
 * shared Gson instance. A Province holds cities and each City holds areas, and every level has a
 * numeric code and a name.
 */
package cn.seltarel.venus.bean;

import android.content.Context;

import app.json.JsonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class CityListBean {

    public List<Province> provinceList;

    /**
     * Returns null if the asset cannot be opened or read; the error is only printed.
     */
    public static CityListBean createFromLocal(Context context) {
        InputStream is = null;
        InputStreamReader reader = null;
        CityListBean list = null;
        try {
            is = context.getAssets().open("city_list.json");
            reader = new InputStreamReader(is);
            list = JsonUtil.getGson().fromJson(reader, CityListBean.class);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both closes share one try, so an IOException from closing the stream skips closing
            // the reader.
            try {
                if (is != null) {
                    is.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public static class Province {

        public long code;
        public String name;
        public List<City> cityList;

        /**
         * Returns the city list as a raw List, the same object held in cityList.
         */
        public List getSubList() {
            return cityList;
        }
    }

    public static class City {

        public long code;
        public String name;
        public List<Area> areaList;
    }

    public static class Area {

        public long code;
        public String name;
    }
}
