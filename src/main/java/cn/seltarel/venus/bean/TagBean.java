package cn.seltarel.venus.bean;

/**
 * One tag of a TagListBean category: its name.
 */
public class TagBean {

    public String name;
}
