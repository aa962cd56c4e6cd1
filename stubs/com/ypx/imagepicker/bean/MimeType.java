// Stand-in for YImagePicker (com.ypx.imagepicker.bean.MimeType): the image formats the app asks the picker for.
package com.ypx.imagepicker.bean;

public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    /** The MIME type string MediaStore keeps for this format. */
    public String getMimeTypeName() {
        return mimeTypeName;
    }
}
