/*
 * A plain holder, not parcelable, for an SVGA URL, a scale type and three display strings. The
 * one-argument constructor leaves scale_type null.
 */
package cn.seltarel.common.bean;

import android.widget.ImageView;

import androidx.annotation.Keep;

@Keep
public class SVGADialogBean {
    public String svga_url = "";
    public String wealth_pic = "";
    public String nick = "";
    public String nick_bg = "";
    public ImageView.ScaleType scale_type;

    public SVGADialogBean(String url) {
        svga_url = url;
    }

    public SVGADialogBean(String url, ImageView.ScaleType scalty_type) {
        svga_url = url;
        scale_type = scalty_type;
    }


}
