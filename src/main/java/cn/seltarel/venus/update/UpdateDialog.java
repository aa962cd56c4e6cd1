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

import d.l.a.c;

public class UpdateDialog extends c {

    @BindView(R.id.tv_update_content)
    public TextView mTvUpdateContent;
    @BindView(R.id.iv_close)
    public ImageView mIvClose;
    @BindView(R.id.text_update)
    public TextView mTextUpdate;

    public UpdateBean updateBean;

    public DownloadMarketService.DownloadStatusListener downloadListener = new DownloadMarketService.DownloadStatusListener() {

        @Override
        public void onDownloadStart(String url) {
            if (D0()) {
                mTextUpdate.setEnabled(false);
                mTextUpdate.setText("");
            }
        }

        @Override
        public void onDownloadProgress(String url, String fileName, String filePath) {
            if (D0()) {
                mTextUpdate.setText("");
            }
        }

        @Override
        public void onDownloadFinish(String url, String fileName, String filePath) {
            if (D0()) {
                mTextUpdate.setText("");
            }
        }

    };

    /**
     * Records the show time and shows the dialog for the given update.
     */
    public static UpdateDialog show(FragmentManager fragmentManage, UpdateBean update) {
        if (update == null) {
            return null;
        }
        KvStore.putLong("last_update_dialog_show", System.currentTimeMillis());
        UpdateDialog updateDialog = new UpdateDialog();
        updateDialog.setUpdateBean(update);
        updateDialog.a(fragmentManage, UpdateDialog.class.getSimpleName());
        return updateDialog;
    }


    @Override
    public void V0() {
        super.V0();
        Window window = r1().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.dimAmount = 0.4f;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        Dialog dialog = r1();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);// Disable Back key
        }
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        b(2, R.style.app_transparent_dialog_style);
        DownloadMarketService.setStatusListener(downloadListener);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_update, null);
        ButterKnife.bind(this, view);
        updateViews(updateBean);
        return view;
    }

    public void setUpdateBean(UpdateBean updateBean) {
        this.updateBean = updateBean;
    }


    @OnClick({R.id.text_update, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_update:
                if(C()!=null && !TextUtils.isEmpty(updateBean.fileUrl)){
                    if (updateBean.force == 0){
                        p1();
                    }
                    DownloadMarketService.enqueueUpdateDownload(C(), "", updateBean.fileUrl, false, "", false,true,0,"",-1);
                }else {
                    p1();
                }
                break;
            case R.id.iv_close:
                p1();
                break;
            default:
                break;
        }
    }

    @Override
    public void a(FragmentManager fragmentManager, String tag) {
        try {
            super.a(fragmentManager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateViews(UpdateBean updateBean) {
        if (updateBean != null) {
            if (!TextUtils.isEmpty(updateBean.verDesc)) {
                mTvUpdateContent.setText(updateBean.verDesc);
            }
            mIvClose.setVisibility(updateBean.force == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
