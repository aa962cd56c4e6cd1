/*
 * Outcome listener for uploadFile: an UploadResult on success, otherwise an exception.
 */
package app.upload;

public interface UploadCallback{
    void onSuccess(UploadResult result);

    void onError(Exception e);
}
