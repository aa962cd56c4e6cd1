/*
 * Pairs a TopicsBean with a TrendListBean of TrendListInfoBean feed entries, exposed through
 * public fields and plain getters and setters.
 */
package cn.seltarel.venus.bean;

public class TopicTrendOverviewBean {

    public TrendListBean<TrendListInfoBean> feeds;

    public TopicsBean topic;

    public TrendListBean<TrendListInfoBean> getFeeds() {
        return feeds;
    }

    public TopicsBean getTopic() {
        return topic;
    }

    public void setFeeds(TrendListBean<TrendListInfoBean> feeds) {
        this.feeds = feeds;
    }

    public void setTopic(TopicsBean topic) {
        this.topic = topic;
    }
}
