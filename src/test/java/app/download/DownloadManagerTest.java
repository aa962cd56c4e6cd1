package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** J10: the update download keeps one task a URL; a failed (404) task added again starts over. */
public class DownloadManagerTest {
    @Before
    public void clear() {
        DownloadManager.tasks.clear();
    }

    @Test
    public void failedTaskAddedAgainRestartsAndUnknownUrlsAreRefused() {
        DownloadInfo info = new DownloadInfo();
        info.url = "http://127.0.0.1/app.apk";
        info.notificationId = DownloadManager.nextId();
        DownloadManager.addTask(info);
        assertEquals(50, info.notificationId);
        assertEquals(51, DownloadManager.nextId());

        assertTrue(DownloadManager.setDownloadedBytes(info.url, 10));
        assertTrue(DownloadManager.setStatus(info.url, 404));
        DownloadInfo again = new DownloadInfo();
        again.url = info.url;
        DownloadManager.addTask(again);
        assertEquals(1, DownloadManager.tasks.size());
        assertEquals(0, DownloadManager.getTask(info.url).status);
        assertEquals(0, DownloadManager.getTask(info.url).downloadedBytes);

        assertFalse(DownloadManager.setStatus("http://127.0.0.1/other.apk", 1));
        assertTrue(DownloadManager.removeTask(info.url));
        assertEquals("", DownloadManager.getTask(info.url).url);
    }
}
