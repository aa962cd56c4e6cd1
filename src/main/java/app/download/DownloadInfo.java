/*
 * Mutable record for one download task, kept in DownloadManager.tasks and found by url;
 * DownloadThread updates status, totalBytes, downloadedBytes and filePath through DownloadManager.
 */
package app.download;

import android.app.Notification;

public class DownloadInfo {
    public int notificationId = 3;
    public String url = "";
    public String saveDir = "";
    public long totalBytes = 1;
    public long downloadedBytes = 0;
    public int status = 0;
    public String fileName = "";
    public String filePath = "";
    public Notification notification = null;
    public boolean unzip = false;
    public String unzipPassword = "";
    public boolean cancelled = false;
    public boolean paused = false;
    public String packageName = "";
    public boolean installing = false;
    public boolean autoInstall = true;
}
