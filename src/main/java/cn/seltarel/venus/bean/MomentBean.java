/*
 * Moment media entry: width, height, cover, video, an int id and a long time.
 */
package cn.seltarel.venus.bean;

//动态
public class MomentBean {
    public int width;
    public int height;
    public String cover;
    public String video;
    public int id;
    public long time;
}
