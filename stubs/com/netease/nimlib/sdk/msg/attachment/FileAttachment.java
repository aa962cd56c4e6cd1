// Stand-in for the NetEase IM SDK's FileAttachment: a file sent with a message. In this process the "upload" leaves
// the file where it is: the url is the file's own URI, and the receiver reads the same file.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class FileAttachment implements MsgAttachment {

    protected String path;
    protected long size;
    protected String md5;
    protected String url;
    protected String displayName;
    protected String extension;

    public FileAttachment() {
    }

    public String getPath() {
        return path;
    }

    /** Setting the local file also fills its size, url, name and extension. */
    public void setPath(String path) {
        this.path = path;
        if (path != null) {
            File file = new File(path);
            size = file.length();
            url = file.toURI().toString();
            if (displayName == null) {
                displayName = file.getName();
            }
            int dot = path.lastIndexOf('.');
            extension = dot >= 0 ? path.substring(dot + 1) : extension;
        }
    }

    public String getPathForSave() {
        return path;
    }

    /**
     * In the SDK, getThumbPath and getPathForSave name separate local thumbnail and download
     * locations; here both simply return the file's own path.
     */
    public String getThumbPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    protected void save(JSONObject json) throws JSONException {
    }

    /** Reads back what toJson wrote. */
    public void load(JSONObject json) {
        if (json.has("path")) {
            setPath(json.optString("path"));
        }
        size = json.optLong("size", size);
        md5 = json.optString("md5", md5);
        url = json.optString("url", url);
        displayName = json.optString("name", displayName);
        extension = json.optString("ext", extension);
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            if (!send && path != null) {
                json.put("path", path);
            }
            json.put("size", size);
            json.putOpt("md5", md5);
            json.putOpt("url", url);
            json.putOpt("name", displayName);
            json.putOpt("ext", extension);
            save(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
