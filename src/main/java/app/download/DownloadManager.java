/*
 * Keeps a process-wide list of download tasks and finds them by url; the first task whose url
 * matches is the one read or changed. Each setter returns false once no task has that url, and
 * DownloadThread treats that as its stop signal, so removing a task makes its running download
 * quit at the next chunk. addTask keeps one entry per url and resets a failed entry instead of
 * adding a second one.
 */
package app.download;

import java.util.ArrayList;
import java.util.Iterator;

public class DownloadManager {

    public static int defaultRetries = 3;

    public static int retryCount = 3;

    public static ArrayList<DownloadInfo> tasks = new ArrayList<>();

    /**
     * 获取下一个id
     */
    public static int nextId() {
        // Ids always land above 49 and above the highest existing id: with no tasks this returns
        // 50, and with tasks holding 50 and 52 it returns 53.
        int id = 49;

        for (DownloadInfo task: tasks) {
            if (task.notificationId > id) {
                id = task.notificationId;
            }
        }
        id += 1;
        return id;
    }

    /**
     * 设置任务状态
     */
    public static boolean setStatus(String url, int status) {
        int i = 0;
        int size = DownloadManager.tasks.size();

        for (i = 0; i < size; i++) {
            if (DownloadManager.tasks.get(i).url.equals(url)) {
                DownloadManager.tasks.get(i).status = status;
                break;
            }
        }

        // i stays below size only when the loop broke on a match, so the result is true exactly
        // when a task was changed; the other setters and removeTask use the same test.
        return i < size;
    }

    /**
     * 设置文件总字节数
     */
    public static boolean setTotalBytes(String url, int totalBytes) {
        int i = 0;
        int size = DownloadManager.tasks.size();

        for (i = 0; i < size; i++) {
            if (DownloadManager.tasks.get(i).url.equals(url)) {
                DownloadManager.tasks.get(i).totalBytes = totalBytes;
                break;
            }
        }

        return i < size;
    }

    /**
     * 设置当前下载字节数
     */
    public static boolean setDownloadedBytes(String url, int downloadedBytes) {
        int i = 0;
        int size = DownloadManager.tasks.size();

        for (i = 0; i < size; i++) {
            if (DownloadManager.tasks.get(i).url.equals(url)) {
                DownloadManager.tasks.get(i).downloadedBytes = downloadedBytes;
                break;
            }
        }

        return i < size;
    }

    /**
     * 删除任务
     */
    public static boolean removeTask(String url) {
        int i = 0;
        int size = DownloadManager.tasks.size();

        for (i = 0; i < size; i++) {
            if (DownloadManager.tasks.get(i).url.equals(url)) {
                DownloadManager.tasks.remove(i);
                break;
            }
        }

        return i < size;
    }

    /**
     * 设置文件路径
     */
    public static boolean setFilePath(String url, String filePath) {
        int i = 0;
        int size = DownloadManager.tasks.size();

        for (i = 0; i < size; i++) {
            if (DownloadManager.tasks.get(i).url.equals(url)) {
                DownloadManager.tasks.get(i).filePath = filePath;
                break;
            }
        }

        return i < size;
    }

    /**
     * 添加任务
     */
    public static void addTask(DownloadInfo downloadInfo) {
        boolean exists = false;

        for (DownloadInfo task: DownloadManager.tasks) {
            if (task.url.equals(downloadInfo.url)) {
                // A task left at 404 by a failed download is reset to status 0, 0 bytes and
                // totalBytes 1; when the url already exists the passed DownloadInfo is dropped
                // either way.
                if (task.status == 404) {
                    task.status = 0;
                    task.downloadedBytes = 0;
                    task.totalBytes = 1;
                }
                exists = true;
                break;
            }
        }

        if (!exists){
            DownloadManager.tasks.add(downloadInfo);
        }
    }

    /**
     * 获取任务
     */
    public static DownloadInfo getTask(String url) {
        int size = DownloadManager.tasks.size();

        for (int i = 0; i < size; i++) {
            if (DownloadManager.tasks.get(i).url.equals(url)) {
                return DownloadManager.tasks.get(i);
            }
        }

        // A missing url yields a fresh default DownloadInfo rather than null, so callers must
        // inspect its fields instead of testing for null.
        return new DownloadInfo();
    }

}
