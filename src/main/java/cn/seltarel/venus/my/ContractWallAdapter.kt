/*
 * Multi-type RecyclerView adapter for ContractInfoWrapper rows. Each row's type field picks which
 * registered provider binds it: the item, header or footer provider.
 */
package cn.seltarel.venus.my

import app.core.feature.contract.ContractFooterProvider
import app.core.feature.contract.ContractHeaderProvider
import app.core.feature.contract.ContractItemProvider
import cn.seltarel.venus.bean.ContractInfoWrapper
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter

internal class ContractWallAdapter : MultipleItemRvAdapter<ContractInfoWrapper, BaseViewHolder>(
    ArrayList()
) {

    init {
        // finishInitialize is what calls registerItemProvider. Without it no provider is
        // registered and no row can be bound.
        finishInitialize()
    }

    override fun getViewType(contract: ContractInfoWrapper): Int {
        // The value must match the view type of one of the three providers, or the row has no
        // binder.
        return contract.type
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(ContractItemProvider())
        mProviderDelegate.registerProvider(ContractHeaderProvider())
        mProviderDelegate.registerProvider(ContractFooterProvider())
    }
}
