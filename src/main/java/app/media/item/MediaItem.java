/*
 * Media entry that exposes its url or path object and whether it is a video.
 */
package app.media.item;

public interface MediaItem {

    Object getUrlPath();

    boolean isVideo();

}
