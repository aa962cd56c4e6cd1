/*
 * Full-width dialog that cannot be cancelled and shows an UpdateBean's description; its update
 * button queues the file through DownloadMarketService.enqueueUpdateDownload with autoInstall
 * true. In onCreate it registers downloadListener as the service's static status listener, so
 * download start, progress and finish events rewrite the update button. The bean survives
 * recreation through saved state under the key "update". When force is 0 the close button shows
 * and an update tap dismisses the dialog; any other value hides close and keeps the dialog open.
 */
package cn.seltarel.venus.update;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.util.KvStore;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.UpdateBean;

import androidx.fragment.app.DialogFragment;

public class UpdateDialog extends DialogFragment {

    @BindView(R.id.tv_update_content)
    public TextView mTvUpdateContent;
    @BindView(R.id.iv_close)
    public ImageView mIvClose;
    @BindView(R.id.text_update)
    public TextView mTextUpdate;

    public UpdateBean updateBean;

    /**
     * The isAdded checks ignore callbacks that arrive while the dialog is not attached, since the
     * static listener reference can outlive it.
     */
    public DownloadMarketService.DownloadStatusListener downloadListener = new DownloadMarketService.DownloadStatusListener() {

        @Override
        public void onDownloadStart(String url) {
            if (isAdded()) {
                // A disabled button stops a further tap from queuing a second download.
                mTextUpdate.setEnabled(false);
                mTextUpdate.setText("");
            }
        }

        @Override
        public void onDownloadProgress(String url, String fileName, String filePath) {
            if (isAdded()) {
                mTextUpdate.setText("");
            }
        }

        @Override
        public void onDownloadFinish(String url, String fileName, String filePath) {
            if (isAdded()) {
                mTextUpdate.setText("");
            }
        }

    };

    /**
     * Records the show time and shows the dialog for the given update.
     */
    public static UpdateDialog show(FragmentManager fragmentManage, UpdateBean update) {
        // A null bean shows nothing, records no time and returns null.
        if (update == null) {
            return null;
        }
        KvStore.putLong("last_update_dialog_show", System.currentTimeMillis());
        UpdateDialog updateDialog = new UpdateDialog();
        updateDialog.setUpdateBean(update);
        // Calls the overriding show below, which swallows exceptions, so the dialog is returned
        // even if showing failed.
        updateDialog.show(fragmentManage, UpdateDialog.class.getSimpleName());
        return updateDialog;
    }


    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Full width, content height and a 0.4 background dim.
            layoutParams.dimAmount = 0.4f;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Neither outside taps nor Back close the dialog; only the two buttons can dismiss it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);// Disable Back key
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bean already set through setUpdateBean takes precedence over the saved one.
        if (savedInstanceState != null && updateBean == null) {
            updateBean = (UpdateBean) savedInstanceState.getSerializable("update");
        }
        setStyle(2, R.style.app_transparent_dialog_style);
        // Replaces any earlier listener, so the most recently created dialog receives service
        // events.
        DownloadMarketService.setStatusListener(downloadListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_update, null);
        // Fields must be bound before updateViews, which writes to them.
        ButterKnife.bind(this, view);
        updateViews(updateBean);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("update", updateBean);
    }

    public void setUpdateBean(UpdateBean updateBean) {
        this.updateBean = updateBean;
    }


    @OnClick({R.id.text_update, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_update:
                if(getContext()!=null && !TextUtils.isEmpty(updateBean.fileUrl)){
                    // A non-forced update closes the dialog before queuing; a forced one stays
                    // open, where onDownloadStart later disables the button.
                    if (updateBean.force == 0){
                        dismiss();
                    }
                    // Queues the file with an empty saveDir, no unzip and autoInstall true.
                    DownloadMarketService.enqueueUpdateDownload(getContext(), "", updateBean.fileUrl, false, "", false,true,0,"",-1);
                }else {
                    dismiss();
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            super.show(fragmentManager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateViews(UpdateBean updateBean) {
        if (updateBean != null) {
            // An empty verDesc leaves the layout's text in place; force 0 shows the close button
            // and any other value hides it.
            if (!TextUtils.isEmpty(updateBean.verDesc)) {
                mTvUpdateContent.setText(updateBean.verDesc);
            }
            mIvClose.setVisibility(updateBean.force == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
