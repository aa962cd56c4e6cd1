// Stand-in for YImagePicker (com.ypx.imagepicker.bean.ImageItem): one picked image or video, with the fields and
// accessors the app reads.
package com.ypx.imagepicker.bean;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String mimeType;
    /** Bytes. */
    public long size;
    public String path;
    public String uriPath;
    private String cropUrl;
    private boolean isSelect;

    /** The content Uri when the item has one, else null (then the path is used). */
    public Uri getUri() {
        return TextUtils.isEmpty(uriPath) ? null : Uri.parse(uriPath);
    }

    public String getPath() {
        return path;
    }

    public boolean isGif() {
        return "image/gif".equals(mimeType);
    }

    public String getCropUrl() {
        return cropUrl;
    }

    public void setCropUrl(String cropUrl) {
        this.cropUrl = cropUrl;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
