/*
 * Binds one room card in the multi-type room list, view type 0. It fills the name, cover, icon,
 * corner marker, heat, lock badge and red packet animation from a LantaRenListBean. Each else
 * branch resets its view because rows are recycled. Finally it registers the card for the
 * adapter's click and long-click callbacks.
 */
package app.lantaren.list

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.chat.helper.createZeroParams
import app.chat.helper.getThumbnailUrl
import app.image.GlobalConfig
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.common.image.NetImageView
import cn.lannenia.analytics.view.ETADLayout
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.LantaRenListBean
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.provider.BaseItemProvider
import java.text.DecimalFormat

/**
 * 房间列表
 */
class LantaRenListProvider(rank: Int) : BaseItemProvider<LantaRenListBean, DefaultViewHolder>() {

    override fun viewType(): Int {
        return 0
    }

    override fun layout(): Int {
        return R.layout.layout_voice_room_item
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: DefaultViewHolder, item: LantaRenListBean?, position: Int) {

        val etadLayout = helper.getView<ETADLayout>(R.id.room_item_layout)
        val nameText = helper.getView<TextView>(R.id.name_Tv)
        val heatText = helper.getView<TextView>(R.id.heat_Tv)
        val coverImage = helper.getView<NetImageView>(R.id.cover_image_view)
        val roomIcon = helper.getView<NetImageView>(R.id.iv_room_icon)
        val lockLayout = helper.getView<View>(R.id.lock_layout)
        val redPacketLottie = helper.getView<LottieAnimationView>(R.id.list_red_packet_lottie)

        item?.run {

            nameText.text = name
            // The cover thumbnail is requested at half the screen width, e.g. 1080 px gives 540
            // px.
            var imageWidth = mContext.resources.displayMetrics.widthPixels
            imageWidth /= 2
            GlobalConfig.getInstance()
                .loadUrlDefault(mContext, coverImage, item.cover.getThumbnailUrl(imageWidth))

            // A room with no icon gets the default avatar, so a recycled row never keeps the
            // previous room's icon.
            if (icon.isNullOrEmpty()){
                roomIcon.setImageResource(R.mipmap.def_avatar)
            }else{
                GlobalConfig.getInstance()
                    .loadUrlWithOptions(mContext, roomIcon, icon,createZeroParams())
            }

            val recommended = helper.getView<ImageView>(R.id.iv_recommended)
            recommended?.let {
                if (item.recommended_conner_marker.isNullOrEmpty()) {
                    it.visibility = View.GONE
                    // Clearing the drawable as well stops a recycled row from keeping the previous
                    // room's marker.
                    it.setImageResource(0)
                } else {
                    it.visibility = View.VISIBLE
                    GlobalConfig.getInstance().loadUrlDefault(mContext, it, item.recommended_conner_marker)
                }
            }

            if (heat_show.isNullOrEmpty()){
                heatText.visibility = View.GONE
            }else{
                heatText.visibility = View.VISIBLE
                // Heat up to 10000 shows as is. Above that it is divided by 10000 with up to two
                // decimals and a W suffix, e.g. 125000 → 12.5W, 123456 → 12.35W, 10001 → 1W.
                if (heat_show.toString().toLong()<=10000){
                    heatText.text = heat_show
                }else {
                    val format = DecimalFormat("0.##")
                    val heat = format.format(heat_show.toString().toLong() / 10000.0)
                    heatText.text = "${heat}W"
                }
            }

            val isLock = password.isNullOrEmpty()
            // The lock badge shows only when the room has a non-empty password.
            lockLayout.visibility = if (isLock) View.GONE else View.VISIBLE

            if (has_red_packet == 1) {
                redPacketLottie.visibility = View.VISIBLE
                redPacketLottie.setImageAssetsFolder("red_packet/images")
                redPacketLottie.setAnimation("red_packet/voice_room_list_red_packet.json")
                redPacketLottie.playAnimation()
            } else {
                redPacketLottie.visibility = View.GONE
                // Cancelling when hidden keeps a recycled row from playing the animation of the
                // room that used it before.
                redPacketLottie.cancelAnimation()
            }

            etadLayout.setData(voice_room_id, 21, 0)

            // These route taps and long presses on the whole card to the adapter's item child
            // click and long-click listeners.
            helper.addOnClickListener(R.id.room_item_layout)
            helper.addOnLongClickListener(R.id.room_item_layout)
        }
    }
}
