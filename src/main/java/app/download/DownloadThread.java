/*
 * Downloads one url on its own thread into saveDir, writing progress into DownloadManager and
 * events to a TaskEventListener. run sets status 1, opens the connection and passes it to
 * download, which recurses through followRedirect on 301, 302 or 303, picks a file name, streams
 * the body to disk while updating downloadedBytes, may unzip a password-protected zip, then sets
 * status 2, or 404 when an exception is caught. The task must already be in DownloadManager.tasks
 * under the same url, otherwise download returns before writing anything.
 */
package app.download;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.seltarel.venus.update.DownloadMarketService;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

public class DownloadThread extends Thread {

    public int taskId               = 0;
    public String saveDir           = "";
    public String url               = "";
    public boolean unzip            = false;
    public String unzipPassword     = "";

    public DownloadMarketService.TaskEventListener listener = null;

    public DownloadThread(Context context, int taskId, boolean isUnzip, String password, String u, DownloadMarketService.TaskEventListener listen, String s) {
        this.taskId = taskId;
        unzip = isUnzip;
        unzipPassword = password;
        saveDir = s;
        url = u;
        listener = listen;
    }

    /**
     * 跟随重定向地址继续下载
     */
    public final void followRedirect(HttpURLConnection connection) throws IOException {
        // The parameter is reassigned to the new connection, so the caller's finally block still
        // disconnects the original one after this nested download returns.
        String newUrl = connection.getHeaderField("Location");

        Log.println(Log.ERROR, "Download", "Download Redirects newUrl:" + newUrl);

        connection = (HttpURLConnection) new URL(newUrl).openConnection();
        connection.setConnectTimeout(10 * 1000);
        connection.setReadTimeout(20 * 1000);
        connection.setRequestProperty(
                "Accept-Encoding",
                "gzip, deflate"
        );
        connection.setInstanceFollowRedirects(true);
        connection.connect();

        this.download(connection);
    }

    /**
     * 下载
     */
    public final void download(HttpURLConnection connection) throws IOException {
        InputStream         is = null;
        PushbackInputStream push = null;

        try {
            int status = connection.getResponseCode();
            Log.println(Log.ERROR, "Download", "Download code:" + status);

            String newUrl = connection.getURL().toString();

            // Automatic following is on, so this path sees only 301, 302 or 303 responses that
            // HttpURLConnection did not follow itself, such as a switch between http and https.
            if (status == HttpURLConnection.HTTP_MOVED_TEMP || status == HttpURLConnection.HTTP_MOVED_PERM || status == HttpURLConnection.HTTP_SEE_OTHER) {
                this.followRedirect(connection);

                return;
            }

            Log.println(Log.ERROR, "Download", "Download start");

            // getContentLength gives -1 when the server sends no length, and that -1 becomes
            // totalBytes; a false result means no task has this url, so the body is never read.
            int fileLength = connection.getContentLength();
            if (!DownloadManager.setTotalBytes(url, fileLength)) {
                return;
            }

            is = connection.getInputStream();
            push = new PushbackInputStream(
                    new BufferedInputStream(is, 256)
            );

            File dir = new File(saveDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String filename = "";
            String contentDisposition = connection.getHeaderField("Content-Disposition");
            if (TextUtils.isEmpty(contentDisposition)) {
                // Example: a final URL ending in /files/app.apk?sig=1 is cut at the query and
                // yields app.apk; without a query the text after the last slash is used.
                if (newUrl.contains("?")) {
                    String shortUrl = newUrl.substring(0, newUrl.indexOf("?"));
                    filename = shortUrl.substring(shortUrl.lastIndexOf("/") + 1);
                } else {
                    filename = newUrl.substring(newUrl.lastIndexOf("/") + 1);
                }
            } else {
                // Everything after filename= is URL-decoded, so attachment; filename="pack.zip"
                // first yields "pack.zip" with its quotes still on.
                filename = URLDecoder.decode(contentDisposition.substring(contentDisposition.indexOf("filename=") + 9), "UTF-8");
                // Remove quotes if necessary
                filename = filename.replaceAll("\"", "");
                // Keep only the last path segment so the file stays inside saveDir
                filename = new File(filename).getName();
            }

            File file = new File(saveDir, filename);
            if (!file.exists()) {
                file.createNewFile();
            }

            // try-with-resources closes the file on every exit, including the early return below,
            // so it is fully written before the zip step reads it.
            try (BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(file), 256)) {
                int byteCount = 0; // the current number of bytes downloaded
                byte[] data = new byte[128];
                int read;

                if (listener != null) {
                    listener.onDownloadCancel(url);
                }

                while ((read = push.read(data)) != -1) {
                    fos.write(data, 0, read);
                    byteCount += read;

                    // Calling DownloadManager.removeTask for this url is what makes this fail,
                    // stopping the download after the current read of up to 128 bytes; the partial
                    // file stays on disk and no status is written.
                    if (!DownloadManager.setDownloadedBytes(url, byteCount)) {
                        // 任务已不在列表中，停止下载
                        if (DownloadManager.retryCount < 3) {
                            DownloadManager.retryCount++;
                        }

                        if (listener != null) {
                            listener.onDownloadBegin(taskId, url);
                        }
                        return;
                    }
                }
            }

            // The extension check ignores case, so PACK.ZIP qualifies; an empty unzipPassword
            // skips extraction and leaves filePath unset.
            if (filename.toLowerCase().endsWith(".zip") && this.unzip) {
                if (!this.unzipPassword.equals("")) {
                    DownloadManager.setStatus(url, 3);
                    if (listener != null) {
                        listener.onDownloadPaused(url);
                    }

                    // 只有在下载成功并且保存完成后再解压缩
                    String filestring = ZipUtils.unzip(file.getAbsolutePath(), this.unzipPassword);
                    // filePath takes whatever ZipUtils.unzip returns, while onDownloadSuccess
                    // below still receives the zip file's own path.
                    DownloadManager.setFilePath(url, filestring);
                }
            }

            // retryCount goes up by one but never past 3; the failure paths apply the same cap.
            if (DownloadManager.retryCount < 3) {
                DownloadManager.retryCount++;
            }

            DownloadManager.setStatus(url, 2);

            if (listener != null) {
                listener.onDownloadSuccess(file.getAbsolutePath(), url);
            }
        } catch (Exception e) {
            if (DownloadManager.retryCount < 3) {
                DownloadManager.retryCount++;
            }
            DownloadManager.setStatus(url, 404);

            if (listener != null) {
                listener.onDownloadFailed(url);
            }
            e.printStackTrace();
        } finally {
            // 释放，释放，释放!
            if (is != null) {
                is.close();
            }
            if (push != null) {
                push.close();
            }
            connection.disconnect();
        }
    }

    @Override
    public void run() {
        // Status 1 is written before connecting; if no task has this url the call changes nothing
        // and download later returns at setTotalBytes.
        DownloadManager.setStatus(url, 1);

        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(this.url).openConnection();
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(20 * 1000);
            connection.setRequestProperty(
                    "Accept-Encoding",
                    "gzip, deflate"
            );
            connection.setInstanceFollowRedirects(true);
            connection.connect();

            this.download(connection);
        } catch (Exception e) {
            if (DownloadManager.retryCount < 3) {
                DownloadManager.retryCount++;
            }
            DownloadManager.setStatus(url, 404);

            if (listener != null) {
                listener.onDownloadFailed(url);
            }
            e.printStackTrace();
        }
    }
}
