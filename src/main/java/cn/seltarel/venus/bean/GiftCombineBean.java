/*
 * Gift configuration bundle: quantity options for the multi-gift popup and a GiftBean map keyed by
 * Long ids.
 */
package cn.seltarel.venus.bean;

import cn.seltarel.im.bean.keep.GiftBean;

import java.util.List;
import java.util.Map;

//礼物整合
public class GiftCombineBean {
    /**
     * 多个礼物 弹窗
     */
    public List<GiftNumberBean> gift_num_list;
    public Map<Long, GiftBean> gifts;
}
