/*
 * Pairs the sign response's client_url with the request's content_md5 value.
 */
package app.upload;

public class UploadResult {
    public String url;
    public String md5;

    public UploadResult(String url, String md5) {
        this.url = url;
        this.md5 = md5;
    }
}
