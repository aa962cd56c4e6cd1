/*
 * Bottom-style full-width dialog showing a promotional image. Showing it counts the view, saves
 * that count, and then loads the first image. Once the image is loaded the close button is shown
 * unless the bean marks it as not closable. Tapping the image routes its link through
 * DeepLinkRouter and dismisses the dialog.
 */
package app.contract.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.ImagePopupBean;

import app.image.GlobalConfig;
import app.image.listener.DrawableCallback;
import app.route.DeepLinkRouter;
import app.account.UserPrefs;
import app.ui.binding.ImagePreviewBinding;
import app.chat.helper.LantaRenUiKt;

public class ImagePopupDialog extends AdaptiveDialog {
    public ImagePreviewBinding binding;

    public ImagePopupDialog(Context context) {
        super(context, R.style.BottomActionDialog);
        setSize(-1, -2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ImagePreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public void showPopup(ImagePopupBean bean, int sex) {
        if (bean == null) {
            return;
        }
        // The count is raised and saved before the image loads, so it grows even when loading
        // fails.
        bean.todayShowCount++;
        UserPrefs.saveTabImagePopup(bean, sex);
        // Dialog runs onCreate on the first show, which creates the binding. That is why show
        // comes before any binding access below.
        super.show();
        // Only the first image is used, so images must hold at least one entry.
        GlobalConfig.getInstance().loadDrawable(context, bean.images.get(0), LantaRenUiKt.createZeroParams(), new DrawableCallback() {
            @Override
            public void onResourceReady(Drawable drawable) {
                binding.image.setImageDrawable(drawable);
                // A cant_close value of 1 keeps the close button hidden. Until the image arrives,
                // the button keeps the visibility set by its layout.
                if (bean.cant_close == 1) {
                    binding.closeIv.setVisibility(View.GONE);
                } else {
                    binding.closeIv.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.closeIv.setOnClickListener(v -> {
            dismiss();
        });
        binding.image.setOnClickListener(v -> {
            DeepLinkRouter.handleUrl(bean.link, null);
            dismiss();
        });
    }
}
