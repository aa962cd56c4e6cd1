/*
 * Renders the wall's title row by putting the owner's nick_name into the title text view. It uses
 * the same layout as ContractFooterProvider, which fills that view with the unlock value instead.
 */
package app.core.feature.contract

import cn.seltarel.venus.R
import cn.seltarel.venus.bean.ContractInfoWrapper
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * The contract wall's title row (row type 1): the wall owner's name.
 */
class ContractHeaderProvider : BaseItemProvider<ContractInfoWrapper, BaseViewHolder>() {

    override fun viewType(): Int = 1

    override fun layout(): Int = R.layout.item_contract_wall_header

    override fun convert(helper: BaseViewHolder, data: ContractInfoWrapper, position: Int) {
        helper.setText(R.id.tvContractWall, data.nick_name)
    }
}
