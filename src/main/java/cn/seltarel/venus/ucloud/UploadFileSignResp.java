/*
 * Upload signature response with authorization, bucket, date, and the client and host URLs.
 */
package cn.seltarel.venus.ucloud;

import androidx.annotation.Keep;

@Keep
public class UploadFileSignResp {
    public String authorization;
    public String bucket;
    public String client_url;
    public String date;
    public String host_url;
}
