package app.core.feature.contract

import cn.seltarel.venus.R
import cn.seltarel.venus.bean.ContractInfoWrapper
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * The contract wall's last row (row type 2): a locked place and what unlocking it takes.
 */
class ContractFooterProvider : BaseItemProvider<ContractInfoWrapper, BaseViewHolder>() {

    override fun viewType(): Int = 2

    override fun layout(): Int = R.layout.item_contract_wall_header

    override fun convert(helper: BaseViewHolder, data: ContractInfoWrapper, position: Int) {
        helper.setText(R.id.tvContractWall, data.unlock.toString())
    }
}
