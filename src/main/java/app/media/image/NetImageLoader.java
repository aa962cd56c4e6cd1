/*
 * ImageLoader for NetImageView: create builds a new view from the given context, and load hands
 * the context, view and source object to the loadObject method of the GlobalConfig singleton.
 */
package app.media.image;

import android.content.Context;

import app.image.GlobalConfig;

import cn.seltarel.common.image.NetImageView;

public class NetImageLoader implements ImageLoader<NetImageView> {
    @Override
    public void load(Context context, Object url, boolean toThumb, NetImageView view) {
        GlobalConfig.getInstance().loadObject(context, view, url);
    }

    @Override
    public NetImageView create(Context context) {
        return new NetImageView(context);
    }
}
