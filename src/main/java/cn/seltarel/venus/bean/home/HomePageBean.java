/*
 * Groups the home page's content lists: two banner lists, user, room and chat recommendations, and
 * recommend_sort, a list of strings giving the order of sections.
 */
package cn.seltarel.venus.bean.home;

import cn.seltarel.venus.bean.BannerBean;
import cn.seltarel.venus.bean.QChatStarInfoBean;

import java.util.List;

public class HomePageBean {

    public List<BannerBean> sec_ad_list;
    public List<BannerBean> top_ad_list;
    public List<UserRecommend> user_recommend;
    public List<RoomRecommendItem> room_recommend;
    public List<QChatStarInfoBean> qchat_recommend;

    // 首页排序
    public List<String> recommend_sort;
}
