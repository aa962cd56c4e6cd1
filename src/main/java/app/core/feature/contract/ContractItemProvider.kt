/*
 * Binds one contract row. GlobalConfig's default loader loads two images, the partner's avatar and
 * the contract level's icon. Three texts are then set in one chained call, and the time text is a
 * relative phrase built by DateUtils.getTimeAgo.
 */
package app.core.feature.contract

import app.image.GlobalConfig
import app.time.DateUtils
import cn.seltarel.common.image.NetImageView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.ContractInfoWrapper
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import java.util.Date

/**
 * A contract on the contract wall (row type 0): the partner's avatar and name, the contract level and
 * when it was made.
 */
class ContractItemProvider : BaseItemProvider<ContractInfoWrapper, BaseViewHolder>() {

    override fun viewType(): Int = 0

    override fun layout(): Int = R.layout.item_contract_wall

    override fun convert(helper: BaseViewHolder, data: ContractInfoWrapper, position: Int) {
        GlobalConfig.getInstance().loadUrlDefault(mContext, helper.getView<NetImageView>(R.id.contract_img), data.avatar)
        GlobalConfig.getInstance().loadUrlDefault(mContext, helper.getView<NetImageView>(R.id.iv_contract_icon), data.level.icon)
        // Date(long) reads create_time as milliseconds since the epoch, so a value in seconds
        // would show a time near 1970.
        helper.setText(R.id.tvContractWall, data.nick_name)
            .setText(R.id.tvContractWallDetail, data.level.name)
            .setText(R.id.tv_time, DateUtils.getTimeAgo(Date(data.create_time)))
    }
}
