package app.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.toast.ToastUtils;
import app.util.AppContext;
import cn.seltarel.venus.R;

/**
 * WeChat sign-in through the WeChat SDK. The answer comes back through WXEntryActivity, which
 * posts LoginInfo2 with the request's state in unionId.
 */
public class ShareHelper {
    private static ShareHelper instance;

    public final IWXAPI api;

    public ShareHelper() {
        // Same app id as WXEntryActivity.
        api = WXAPIFactory.createWXAPI(AppContext.get(), "", true);
    }

    public static synchronized ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    /**
     * Asks WeChat for a sign-in code; state tells the screen that asked. Without WeChat on the
     * device the request cannot go out and the app's authorization failure is shown.
     */
    public void sendAuthRequest(String state) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            ToastUtils.showToast(R.string.platform_authorize_fail);
        }
    }

    /**
     * Shares a web page link to WeChat: "pyq" to the moments timeline, any other platform to a
     * chat; thumb may be null. Without WeChat on the device the app's share failure is shown.
     */
    public void shareWx(Context context, String platform, String title, String description, String url, Bitmap thumb) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = description;
        if (thumb != null) {
            message.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = "pyq".equals(platform) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            ToastUtils.showToast(R.string.share_failed);
        }
    }

    /**
     * Shares an image to WeChat: "pyq" to the moments timeline, any other platform to a chat.
     * Without WeChat on the device the app's share failure is shown.
     */
    public void share(Context context, String platform, Bitmap bitmap) {
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        req.scene = "pyq".equals(platform) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            ToastUtils.showToast(R.string.share_failed);
        }
    }
}
