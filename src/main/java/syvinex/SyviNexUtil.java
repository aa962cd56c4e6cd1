package syvinex;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.GlobalConfig;
import app.image.ImageLoader;

import cn.seltarel.im.R;
import cn.seltarel.im.custom.IAttachmentBean;
import cn.seltarel.im.custom.command.PackageSyviNexAttachment;

import com.chad.library.adapter.base.BaseViewHolder;

public class SyviNexUtil {

    /**
     * Binds only a PackageSyviNexAttachment; any other bean leaves the row untouched. Either view
     * may be missing from the layout and is then skipped on its own.
     */
    public static void bindSyviNex(Context context, BaseViewHolder helper, IAttachmentBean bean, boolean isOut) {
        if (bean instanceof PackageSyviNexAttachment) {
            PackageSyviNexAttachment attachment = (PackageSyviNexAttachment) bean;
            TextView tv_name = helper.getView(R.id.tv_name);
            ImageView iv_image = helper.getView(R.id.iv_image);
            if (iv_image != null)
                GlobalConfig.getInstance(). loadUrlWithOptions(context, iv_image, attachment.icon, new ImageLoader.Options(0, 0, ImageView.ScaleType.CENTER));
            if (tv_name != null)
                tv_name.setText((isOut ? "赠送：" : "收到：") + attachment.name);
        }
    }

}
