package app.common.feature.redpacket;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import cn.seltarel.venus.bean.ChatRedPackageBean;

/** The chat red packet's explanation: its tip, how many are left and the messages each one needs. */
public class RedPacketInfoDialog {
    private final Context context;

    public RedPacketInfoDialog(Context context) {
        this.context = context;
    }

    public void showRedPacket(ChatRedPackageBean bean) {
        String message = (bean.getTip_msg() == null ? "" : bean.getTip_msg() + "\n")
                + "剩余红包：" + bean.getLeft_red_pack() + "\n"
                + "每个红包需要消息数：" + bean.getPer_red_pack_msg_cnt();
        new AlertDialog.Builder(context).setTitle("聊天红包").setMessage(message).setPositiveButton("知道了", null).show();
    }
}
