/*
 * Loads an image message into R.id.image_view and makes a tap open it in the media viewer. The
 * wrapped package object may be a regular IMMessage or a QChatMessage, and both branches do the
 * same work; any other object, or a message whose type is not image, leaves the view unbound.
 * ImageInProvider, ImageOutProvider and QChatImageProvider all use it.
 */
package im.message.image;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.image.GlobalConfig;
import app.svga.dialog.args.ArgsBundles;

import cn.seltarel.common.bean.MediaItemBean;
import cn.seltarel.common.image.NetImageView;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.util.ArrayList;

public class ImageMessageBinder {

    public static void bind(Context context, BaseViewHolder helper, IMessageWrapper data, boolean isClickable) {

        // The runtime type of the package object decides which message API is read.
        Object object = data.getPackageObj();

        if (object instanceof IMMessage) {
            IMMessage item = (IMMessage) object;
            if (item.getMsgType() == MsgTypeEnum.image) {
                // The cast relies on the image type check above, taking an image message's
                // attachment to be an ImageAttachment.
                ImageAttachment attachment = (ImageAttachment) item.getAttachment();
                String path = attachment.getPath();
                String thumbPath = attachment.getThumbPath();
                String url = attachment.getUrl();
                NetImageView imageView = helper.getView(R.id.image_view);

                // The source is chosen in order: local path, then remote URL, then thumbnail path.
                // A sent photo still on disk therefore loads from its path even once a URL exists,
                // and if all three are empty, origin keeps its initial value.
                String origin = ("");
                if (!TextUtils.isEmpty(path)) {
                    origin = path;
                } else if (!TextUtils.isEmpty(url)) {
                    origin = url;
                } else if (!TextUtils.isEmpty(thumbPath)) {
                    origin = thumbPath;
                }
                GlobalConfig.getInstance().loadUrlDefault(context, imageView, origin);
                // The click lambda needs an effectively final copy because origin is reassigned
                // above.
                String finalOrigin = origin;
                imageView.setOnClickListener(v -> {
                    // The viewer gets a one-item list holding only this image's source, opened at
                    // index 0.
                    ArrayList<MediaItemBean> mediaItemBeanArrayList = new ArrayList<>();
                    MediaItemBean mediaItemBean = new MediaItemBean();
                    mediaItemBean.mediaType = MediaItemBean.defaultType;
                    mediaItemBean.path = finalOrigin;
                    mediaItemBeanArrayList.add(mediaItemBean);
                    Bundle argsBundles =
                            ArgsBundles.createMediaListArgs(mediaItemBeanArrayList, 0, true);
                    // ARouter resolves the viewer by this route string and passes the bundle as
                    // its arguments.
                    ARouter.getInstance().build("/setting/media_viewer").with(argsBundles).navigation();
                });
            }
        } else if (object instanceof QChatMessage) {
            // This branch repeats the cast, source priority and viewer launch of the IMMessage
            // branch, applied to a QChat message.
            QChatMessage item = (QChatMessage) object;
            if (item.getMsgType() == MsgTypeEnum.image) {
                ImageAttachment attachment = (ImageAttachment) item.getAttachment();
                String path = attachment.getPath();
                String thumbPath = attachment.getThumbPath();
                String url = attachment.getUrl();
                String extension = attachment.getExtension();
                NetImageView imageView = helper.getView(R.id.image_view);

                String origin = ("");
                if (!TextUtils.isEmpty(path)) {
                    origin = path;
                } else if (!TextUtils.isEmpty(url)) {
                    origin = url;
                } else if (!TextUtils.isEmpty(thumbPath)) {
                    origin = thumbPath;
                }
                GlobalConfig.getInstance().loadUrlDefault(context, imageView, origin);

                String finalOrigin = origin;
                imageView.setOnClickListener(v -> {
                    ArrayList<MediaItemBean> mediaItemBeanArrayList = new ArrayList<>();
                    MediaItemBean mediaItemBean = new MediaItemBean();
                    mediaItemBean.mediaType = MediaItemBean.defaultType;
                    mediaItemBean.path = finalOrigin;
                    mediaItemBeanArrayList.add(mediaItemBean);
                    Bundle argsBundles =
                            ArgsBundles.createMediaListArgs(mediaItemBeanArrayList, 0, true);
                     ARouter.getInstance().build("/setting/media_viewer").with(argsBundles).navigation();
                });
            }
        }
    }
}
