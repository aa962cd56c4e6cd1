package cn.seltarel.venus.bean;

/**
 * City record. Every field is a String, even numeric ones such as cityid 101110101, and each
 * defaults to empty.
 */
public class CityBean {

    /**
     * cityid : 101110101
     * name : 西安
     * type : 101
     * city_level_name : 地级
     * city_level_id : 1001
     * country : 中国
     * prov : 陕西
     * prov_en : shaanxi
     */
    public String cityid = "";
    public String name = "";
    public String type = "";
    public String city_level_name = "";
    public String city_level_id = "";
    public String country = "";
    public String prov = "";
    public String prov_en = "";//省份拼音缩写，如北京-beijing,海南-hainan
    //cityid等于位置信息中的upper_code
    public String upper = "";//上级行政单位编号
}
