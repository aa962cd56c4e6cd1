/*
 * Generic page envelope: paging numbers, a timestamp, has_next, a list of T items and a banner
 * list.
 */
package cn.seltarel.venus.bean;

import java.util.List;

public class TrendListBean<T> {

	/**
	 * 总页数
	 */
	public int total_page;
	public int page_index;
	public int page_size;
	public Long timestamp;
	public int total;
	public boolean has_next;
	public int update_num;
	public List<T> content;
	public List<BannerBean> ad_list;

}
