/*
 * Signing request fields for an upload: MD5, content type, bucket type defaulting to IMAGE.
 */
package cn.seltarel.venus.ucloud;

import androidx.annotation.Keep;

/**
 * 上传文件给 UCLOUD 的签名请求
 */
@Keep
public class UpLoadFileSignReq {
    public String content_md5 = "";
    public String content_type = "";
    public String bucket_type = "IMAGE";
}
