/*
 * Holds the list of Prefix entries under prefix_map.
 */
package cn.seltarel.venus.bean;

import cn.seltarel.im.bean.Prefix;

import java.util.List;

public class ImagePrefixBean {

    /**
     * 图片前缀
     */
    public List<Prefix> prefix_map;
}
