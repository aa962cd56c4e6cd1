package base.common.im.ui.emotion;

/**
 * What the chat emotion panel reports: the delete key, and a picked sticker image.
 */
public interface EmotionViewListener {
    void onDelete();

    void onImageSelected(int resId);
}
