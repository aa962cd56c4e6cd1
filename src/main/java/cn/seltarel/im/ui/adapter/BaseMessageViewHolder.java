/*
 * Abstract BaseViewHolder subclass that only forwards the row view and declares type parameter T.
 */
package cn.seltarel.im.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseMessageViewHolder<T> extends BaseViewHolder {


    protected BaseMessageViewHolder(View itemView) {
        super(itemView);
    }




}
