/*
 * Names a photo by id together with a platform string that defaults to empty.
 */
package cn.seltarel.venus.bean;

public class PhotosPublishBean {
    public String platform="";
    public int photo_id;

}
