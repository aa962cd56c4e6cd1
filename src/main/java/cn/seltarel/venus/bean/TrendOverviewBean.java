/*
 * Holds a recommend_type string, a page of feed entries as TrendListBean<TrendListInfoBean>, and a
 * list of recommended topics. The getters and setters only read and write these fields and copy
 * nothing.
 */
package cn.seltarel.venus.bean;

import java.util.List;

public class TrendOverviewBean {

	/**
	 * 推荐方式
	 */
	public String recommend_type;

	/**
	 * 动态list
	 */
	public TrendListBean<TrendListInfoBean> feeds;

	/**
	 * 推荐的话题
	 */
	public List<TopicsBean> topics;

	public TrendListBean<TrendListInfoBean> getFeeds() {
		return feeds;
	}

	public String getRecommend_type() {
		return recommend_type;
	}

	public List<TopicsBean> getTopics() {
		return topics;
	}

	public void setFeeds(TrendListBean<TrendListInfoBean> feeds) {
		this.feeds = feeds;
	}

	public void setRecommend_type(String recommend_type) {
		this.recommend_type = recommend_type;
	}

	public void setTopics(List<TopicsBean> topics) {
		this.topics = topics;
	}
}
