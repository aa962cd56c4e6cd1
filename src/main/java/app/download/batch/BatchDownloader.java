/*
 * Tracks a batch of keys, passes each to UcloudUploader.uploadFile, and stores the returned URL as
 * that key's path. pathMap maps key to path, with an empty string meaning not yet finished, while
 * orderedKeys fixes the order that getResultPaths reports in. Each success fills pathMap and, once
 * no empty path is left, reports the ordered paths to the listener; failures collect in
 * failedKeys, which checkAndNotify resubmits when some path is still empty.
 */
package app.download.batch;

import android.content.Context;
import android.text.TextUtils;

import app.upload.UcloudUploader;
import app.upload.UploadCallback;
import app.upload.UploadResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BatchDownloader {
    private BatchCallback listener;
    private Context context;

    // 地址集合
    private Map<String, String> pathMap = new HashMap<>();
    private boolean running = false;
    /**
     * Created lazily by the first failure and null until then, which both retryFailed and
     * onSuccess check for.
     */
    private HashSet<String> failedKeys;

    private List<String> orderedKeys = new ArrayList<>();

    public BatchDownloader(Context context, BatchCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    // 重试下载失败资源
    private void retryFailed() {
        if (failedKeys == null || failedKeys.size() == 0) {
            return;
        }
        // Resubmits every failed key; a key leaves failedKeys only when its own upload succeeds,
        // so a repeated failure just re-adds it to the set.
        download(failedKeys.toArray(new String[]{}));
    }

    public void checkAndNotify() {
        if (allDownloaded()) {
            if (listener != null) {
                listener.onLoaded(getResultPaths());
            }
            return;
        }
        // Marking the batch running lets later upload failures reach listener.onError; before this
        // call, failures are only recorded.
        setRunning(true);
        retryFailed();
    }

    public void setRunning(boolean p) {
        running = p;
    }

    public boolean isRunning() {
        return running;
    }

    public void addEntry(String key, String path) {
        // A duplicate key is appended again to orderedKeys while its map entry is overwritten, so
        // its path would appear twice in getResultPaths.
        orderedKeys.add(key);
        pathMap.put(key, path);
    }

    public List<String> getResultPaths() {
        List<String> paths = new ArrayList<>();
        for (String key : orderedKeys) {
            String path = pathMap.get(key);
            if (!TextUtils.isEmpty(path)) {
                paths.add(path);
            }
        }
        return paths;
    }

    /**
     * 添加下载任务并开始
     */
    public void startDownload(List<String> keys) {
        if (keys == null || keys.size() == 0) {
            return;
        }
        for (String key : keys) {
            addEntry(key, "");
        }

        download(keys.toArray(new String[]{}));
    }

    private void download(String[] keys) {
        setProcessing(true);
        if (listener != null) {
            listener.onStart();
        }

        for (String key : keys) {
            UcloudUploader.uploadFile(context, key, new UploadCallback() {
                @Override
                public void onSuccess(UploadResult result) {
                    if (failedKeys != null) {
                        failedKeys.remove(key);
                    }
                    if (pathMap.containsKey(key)) {
                        pathMap.put(key, result.url);
                    }
                    // Example: keys a and b start with empty paths; a's success leaves b empty so
                    // nothing is reported, then b's success makes this true and sends both URLs in
                    // key order.
                    boolean completed = allDownloaded();
                    if (completed) {
                        setProcessing(false);
                    }
                    if (completed && listener != null) {
                        listener.onLoaded(getResultPaths());
                        // onComplete fires only if this key was not dropped through removeKey
                        // while its upload was in flight.
                        if (pathMap.containsKey(key)) {
                            listener.onComplete(getResultPaths());
                        }
                    }
                }

                @Override
                public void onError(Exception ex) {
                    if (failedKeys == null) {
                        failedKeys = new HashSet<>();
                    }

                    failedKeys.add(key);
                    if (isRunning()) {
                        if (listener != null) {
                            listener.onError();
                        }
                    }
                }
            });
        }
    }


    public void setProcessing(boolean processing) {

    }

    /**
     * Returns true for an empty map, so checkAndNotify reports an empty list when no keys were
     * added.
     */
    public boolean allDownloaded() {
        Iterator<String> iterator = pathMap.values().iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            if (TextUtils.isEmpty(next)) {
                return false;
            }
        }
        return true;
    }

    public void removeKey(String key) {
        pathMap.remove(key);
        orderedKeys.remove(key);
    }

    public void swapKeys(int from, int to) {
        // Reorders only orderedKeys; indices outside the list make Collections.swap throw
        // IndexOutOfBoundsException.
        Collections.swap(orderedKeys, from, to);
    }
}
