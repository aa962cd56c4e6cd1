package cn.seltarel.im.ui.chatemoji.emoji;

import android.content.Context;
import android.widget.FrameLayout;

import base.common.im.ui.emotion.EmotionView;
import base.common.im.ui.emotion.EmotionViewListener;

/**
 * The emotion panel's first page, the emoji picker. The tree holds no emoji set, so the page is
 * empty; the panel's delete key still works beside it.
 */
public class EmoticonPickerView extends FrameLayout implements EmotionView {
    public EmotionViewListener listener;

    public EmoticonPickerView(Context context) {
        super(context);
    }

    @Override
    public void setListener(EmotionViewListener listener) {
        this.listener = listener;
    }
}
