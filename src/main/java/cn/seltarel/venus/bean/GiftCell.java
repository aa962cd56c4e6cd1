package cn.seltarel.venus.bean;

/**
 * gift_num is the numeric count. num_show is the display text for it, which may differ.
 */
public class GiftCell {
    public long id;                     // 礼物id
    public int gift_num;                // 礼物数量
    public long back_pack_id;           // 背包礼物id
    public String num_show;             // 礼物数量显示，例如 3->‘3年’
}
