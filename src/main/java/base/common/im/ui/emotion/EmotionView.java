package base.common.im.ui.emotion;

/**
 * A page of the chat emotion panel; it reports picks to its listener.
 */
public interface EmotionView {
    void setListener(EmotionViewListener listener);
}
