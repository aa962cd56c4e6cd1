/*
 * One image or video entry; item_type holds TYPE_IMAGE (0) or TYPE_ADD (1).
 */
package cn.seltarel.venus.bean;

public class TrendPostImageWrapper {

	public String url;
	public String video_url;
	public boolean is_video;

	public static final int TYPE_IMAGE = 0;
	public static final int TYPE_ADD = 1;

	public int item_type;

}
