/*
 * Callback that receives an integer progress value as work advances.
 */
package app.media.progress;

public interface  ProgressListener  {
    void onProgress(int progress);
}
