package app.common.feature.vip;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import cn.seltarel.venus.vip.VipActivity;

/** The VIP purchase prompt: going on opens the VIP page, where the goods are bought. */
public class VipBuyDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("开通VIP")
                .setPositiveButton("去开通", (dialog, which) -> startActivity(new Intent(requireContext(), VipActivity.class)))
                .setNegativeButton("取消", null)
                .create();
    }
}
