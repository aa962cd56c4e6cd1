/*
 * Callbacks for a batch job: round start, item failure, and ordered lists of finished paths.
 */
package app.download.batch;

import java.util.List;

public interface BatchCallback {
    /**
     * 回调生成下载地址信息
     *
     * @param paths 文件地址集合
     */
    void onLoaded(List<String> paths);

    void onStart();

    void onError();

    void onComplete(List<String> paths);
}
