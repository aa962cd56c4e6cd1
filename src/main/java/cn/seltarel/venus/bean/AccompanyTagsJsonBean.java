/*
 * Top-level holder whose accompany_tags list carries the tag groups.
 */
package cn.seltarel.venus.bean;

import java.util.List;

public class AccompanyTagsJsonBean {
    public List<AccompanyTagsBean> accompany_tags;
}
