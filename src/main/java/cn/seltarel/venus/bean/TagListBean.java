/*
 * Groups TagBean lists by category, one list per field, each null until assigned.
 */
package cn.seltarel.venus.bean;

import java.util.List;

public class TagListBean {

    public List<TagBean> city_visit;
    public List<TagBean> food;
    public List<TagBean> active;
    public List<TagBean> sport;
    public List<TagBean> self;
    public List<TagBean> other;
}
