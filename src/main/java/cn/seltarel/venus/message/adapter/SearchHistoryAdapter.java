/*
 * Shows search-history strings as a plain list, inflating item_search_history for each row and
 * putting the string into its tv_content text view.
 */
package cn.seltarel.venus.message.adapter;

import cn.seltarel.venus.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter() {
        super(R.layout.item_search_history);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, String s) {
        baseViewHolder.setText(R.id.tv_content,s);
    }
}
