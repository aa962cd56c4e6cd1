/*
 * Groups a list of tags under a type code and a description, as in the sample's TAG_1 group.
 */
package cn.seltarel.venus.bean;

import java.util.List;

public class AccompanyTagsBean {

    /**
     * data : [{"first_tab":"声音","id":1,"order":1,"personality":"性感撩人","sex":1,"tag_name":"乐队歌手"}]
     * desc : 陪伴
     * type : TAG_1
     */

    public List<AccompanyTagVoListBean> data;
    public String desc;
    public String type;

    /**
     * Returns the stored list itself, so changes made through it, such as toggling select, show in
     * this object.
     */
    public List<AccompanyTagVoListBean> getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public String getType() {
        return type;
    }

    public void setData(List<AccompanyTagVoListBean> data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setType(String type) {
        this.type = type;
    }
}
