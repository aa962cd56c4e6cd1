/*
 * Purchase page payload: a list of VipInfoFunc items and a list of GoodBean goods.
 */
package cn.seltarel.venus.bean;

import java.util.List;

public class GoodListBean {
    public List<VipInfoFunc> items;
    public List<GoodBean> goods;
}
