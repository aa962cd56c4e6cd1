/*
 * Binds a text message body for the three text item providers. It sets emoji-rendered text with
 * tappable spans and registers the body as a long-press target.
 */
package message.text;

import android.content.Context;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMessageWrapper;

import com.chad.library.adapter.base.BaseViewHolder;

import app.util.EventSink;
import app.im.emoji.EmojiDrawableLoader;

public class TextContentBinder {

    public static void bindTextContent(Context context, BaseViewHolder helper, IMessageWrapper data, boolean isOut, EventSink clickListener) {
        helper.addOnLongClickListener(R.id.tv_content);

        TextView tvContent = helper.getView(R.id.tv_content);
        // Clears any compound drawables that a recycled view still carried, because this binder
        // never sets one itself.
        tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        Spannable spannable = EmojiDrawableLoader.getEmojiSpannable(context, data.getMessage().toString(), 0.34f, 0);
        tvContent.setText(spannable);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
