/*
 * Bottom-anchored report sheet. The user picks one reason chip, may type up to 40 characters and
 * attach photos, then submits a ReportBody to ReportManager under the key given in the arguments.
 * The static show helpers pack uid, type, key, channel and room ids into the argument Bundle, and
 * submitReport reads them back and validates them. Views are bound in onViewCreated before
 * initViews builds the reasons, the text limit and the photo picker. If photos are still pending,
 * submitReport sets submitting and returns, and the picker's onComplete re-enters it to finish.
 */
package cn.seltarel.venus.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.InitInfoBean;
import cn.seltarel.venus.bean.ReportBody;
import cn.seltarel.venus.view.edittext.VenusEditText;

import com.google.android.flexbox.FlexboxLayout;

import app.util.ScreenUtils;
import app.toast.ToastUtils;
import app.chat.helper.InitInfoManager;
import app.download.batch.BatchCallback;
import app.gift.view.UserPhotoListManager;
import lib.common.feature.report.ReportManager;

import java.util.List;

public class ReportDialog extends androidx.fragment.app.DialogFragment {

    /**
     * Set by the show helpers through setCallback and may be null, so every use is guarded.
     */
    public ReportCallback callback;
    /**
     * Invoked from onDismiss, so it fires for every way the dialog goes away: close button,
     * submit, cancel or a failed argument check.
     */
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * Identifies this report to ReportManager in onReportShown, onReportCanceled and submit; read
     * from the "key" argument and 0 when absent.
     */
    public long reportKey = 0;
    @BindView(2131296918)
    public FlexboxLayout mFlexReasonLayout;
    @BindView(2131296832)
    public VenusEditText mEtContent;
    @BindView(2131298520)
    public TextView mTvOk;
    @BindView(2131297351)
    public RecyclerView mListPhoto;
    /**
     * Created in initViews; its completion callback re-runs submitReport while submitting is true.
     */
    public UserPhotoListManager photoPicker;
    /**
     * Set once validation passes in submitReport and not reset afterwards, so a later onComplete
     * from the picker starts another submit attempt.
     */
    public boolean submitting = false;

    /**
     * Each step dereferences a bound view, so this must run after ButterKnife.bind in
     * onViewCreated.
     */
    public final void initViews() {
        initReasonViews();
        initContentLimit();
        initPhotoPicker();
    }

    /**
     * Deselects every reason chip so at most one stays selected; does nothing while the layout is
     * still unbound.
     */
    public final void clearReasonSelection() {
        if (mFlexReasonLayout != null) {
            final int childCount = mFlexReasonLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View view = mFlexReasonLayout.getChildAt(i);
                view.setSelected(false);
            }
        }
    }

    /**
     * Single choice: clearing all chips first means tapping a second reason moves the selection
     * instead of adding to it, and tapping the selected one keeps it selected.
     */
    public View.OnClickListener reasonClickListener = view -> {
        clearReasonSelection();
        view.setSelected(true);
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on each resume, once the dialog and its window exist, so the sheet spans the
        // full width, fits its content and sits on the bottom edge.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.BOTTOM;
            window.setAttributes(attributes);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(2, 2131821294);

        // Only the key is read here; the other arguments are read in submitReport, so a missing
        // Bundle leaves reportKey at 0.
        Bundle bundle = getArguments();

        if (bundle != null) {
            reportKey = bundle.getLong("key", 0L);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancel (back press or outside touch) is reported to ReportManager; the close button
        // calls dismiss(), which does not go through onCancel.
        ReportManager.getInstance().onReportCanceled(reportKey);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @OnClick({2131297227, 2131298520})
    public void onViewClicked(View view) {
        // Both ids are wired by the binding class; the close path notifies the callback before
        // dismissing, while submit calls onSubmit itself only after validation.
        switch (view.getId()) {
            case R.id.tvOk:
                submitReport();
                break;
            case R.id.iv_close:
                if (callback != null) {
                    callback.onDismiss();
                }
                dismiss();
                break;
        }
    }

    /**
     * The listener is kept for onDismiss and, when the dialog already exists, is also attached to
     * it directly.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        if (getDialog() != null) {
            getDialog().setOnDismissListener(dismissListener);
        }
    }

    /**
     * Can run twice, from the OK button and again from the picker's onComplete, and each run
     * re-reads and re-checks the arguments. A missing type, LantaRen without a room id, or User
     * without a uid closes the dialog silently; no selected reason shows a toast and keeps it
     * open.
     */
    public final void submitReport() {
        Bundle args = getArguments();
        if (args == null || TextUtils.isEmpty(args.getString("type"))) {
            dismiss();
            return;
        }
        final String type = args.getString("type");
        final String uid = args.getString("uid");
        final long channelId = args.getLong("channel_id", 0L);
        final long imageListKey = args.getLong("image_list", 0L);
        final long lantaRenId = args.getLong("room_id", 0L);

        // Checked before the type-specific checks, so a missing reason keeps the dialog open even
        // when the ids would fail later.
        final long reportTypeId = getSelectedReasonType();
        if (reportTypeId == 0) {
            ToastUtils.showToast(getActivity(), "");
            return;
        }
        // A "LantaRen" report opened through show() or showWithChannel() has room_id 0, so the
        // dialog closes without reporting.
        if (TextUtils.equals(type, "LantaRen") && lantaRenId == 0L) {
            dismiss();
            return;
        }
        if (TextUtils.equals(type, "User") && TextUtils.isEmpty(uid)) {
            dismiss();
            return;
        }

        // Set before the photo check so the picker's onComplete knows a submit is waiting.
        submitting = true;
        // The text is trimmed, so input made only of whitespace becomes an empty reason.
        final String reportContent = (mEtContent != null) ? mEtContent.getEditTextView().getText().toString().trim() : "";

        List<String> reportPhotoUrls = null;
        if (photoPicker != null) {
            // 图片未处理完时等待回调后再提交
            if (photoPicker.handleBack()) {
                return;
            }
            // Reached only when handleBack returns false; with no picker the shots stay null.
            reportPhotoUrls = photoPicker.getSelectedPaths();
        }

        // 提交举报信息
        ReportBody body = new ReportBody(uid, TextUtils.equals(type, "LiveRoom"));
        // The body's constructor flag above is true only for type "LiveRoom"; the trimmed text
        // becomes the reason and the selected chip's id becomes the type.
        body.setReason(reportContent);
        body.setFeedbackType(type);
        body.setAntiUid(uid);
        body.setType(reportTypeId);
        body.setShots(reportPhotoUrls);
        // Zero ids from the shorter show helpers are left off the body rather than sent as 0.
        if (channelId > 0) {
            body.setChannelId(channelId);
        }
        if (lantaRenId > 0) {
            body.setLantaRenId(lantaRenId);
        }

        // onSubmit fires before ReportManager receives the body, and the dialog closes right after
        // the hand-off.
        if (callback != null) {
            callback.onSubmit();
        }
        ReportManager.getInstance().submit(reportKey, body);

        dismiss();
    }

    /**
     * Returns the Long tag of the first selected chip, or 0 when none is selected; 0 is the
     * "nothing selected" value that submitReport checks for.
     */
    public final long getSelectedReasonType() {
        if (mFlexReasonLayout != null) {
            final int childCount = mFlexReasonLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View view = mFlexReasonLayout.getChildAt(i);
                if (view.isSelected()) {
                    // Chips added in initReasonViews always carry a Long tag, so this unboxing
                    // cast holds for them.
                    return (Long) view.getTag();
                }
            }
        }
        return 0;
    }

    public final void initContentLimit() {
        mEtContent.getEditTextView().getText().length();
        mEtContent.getEditTextView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hard cap of 40 characters: pasting 45 deletes indices 40 to 45 and keeps the
                // first 40. The delete fires this watcher again, which then sees length 40 and
                // does nothing.
                if (s != null) {
                    final int length = s.toString().length();
                    final int maxLenth = 40;
                    if (length > maxLenth) {
                        s.delete(maxLenth, length);
                    }
                }
            }
        });

    }

    public final void initPhotoPicker() {
        photoPicker = new UserPhotoListManager(this, mListPhoto,
                false, 3, 3, new BatchCallback() {
            @Override
            public void onLoaded(List<String> allPictures) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(List<String> successUploads) {
                // Re-enters submitReport only when a submit was already requested, so uploads that
                // finish before the OK tap do nothing; the paths are read from the picker, not
                // from successUploads.
                if (submitting) {
                    submitReport();
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Builds one chip per report type, three to a row, each (screen width minus 80dp) / 3 wide.
     * Example: a 1080 px screen where 80dp is 240 px gives 840 / 3 = 280 px wide chips, 40dp high.
     * Each chip carries its type id as a Long tag and shares reasonClickListener.
     */
    public final void initReasonViews() {
        List<InitInfoBean.ReportTypeBean> reportTypes = InitInfoManager.getReportTypes();
        final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final int totalWidthInt = getResources().getDisplayMetrics().widthPixels;
        final int inset = ScreenUtils.dpToPx(getActivity(), 80.0F);
        final int pageWidth = totalWidthInt - inset;
        final int childWidth = pageWidth / 3;
        final int childHeight = ScreenUtils.dpToPx(getActivity(), 40.0F);
        for (InitInfoBean.ReportTypeBean reportType : reportTypes) {
            final View view = inflater.inflate(2131493413, mFlexReasonLayout, false);
            view.setOnClickListener(reasonClickListener);
            view.setTag(Long.valueOf(reportType.id));
            TextView textReason = view.findViewById(R.id.tv_title);
            textReason.setText(reportType.name);

            final FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(childWidth, childHeight);
            mFlexReasonLayout.addView(view, params);
        }
    }

    /**
     * Reports without a channel or room pass 0 for both, and submitReport leaves zero ids off the
     * body.
     */
    public static ReportDialog show(long key, FragmentManager fragmentManager, String uid, String type, ReportCallback callback) {
        return showWithChannel(key, fragmentManager, uid, type, 0L, callback);
    }

    public static ReportDialog showWithChannel(long key, FragmentManager fragmentManager, String uid, String type, long channelId, ReportCallback callback) {
        return showWithChannelAndRoom(key, fragmentManager, uid, type, channelId, 0L, callback);
    }

    /**
     * Every show helper ends here, and the callback is set on the instance, not in the Bundle. If
     * show throws (for example after the host has saved its state), the error is only printed,
     * onReportShown is skipped, and the unshown dialog is still returned.
     */
    public static ReportDialog showWithChannelAndRoom(long key, FragmentManager fragmentManager, String uid, String type, long channelId, long lantaRenId, ReportCallback callback) {
        ReportDialog dialog = new ReportDialog();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("type", type);
        bundle.putLong("key", key);
        bundle.putLong("channel_id", channelId);
        bundle.putLong("room_id", lantaRenId);
        dialog.setArguments(bundle);
        dialog.setCallback(callback);
        try {
            dialog.show(fragmentManager, ReportDialog.class.getName());
            ReportManager.getInstance().onReportShown(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131493025, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initViews, which reads the bound fields.
        ButterKnife.bind(this, view);
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 100 with RESULT_OK is handled: paths picked through Matisse are added
        // to the photo picker, and null or empty results are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 100 && data != null) {
            List<String> photos = com.zhihu.matisse.Matisse.obtainPathResult(data);

            if (photoPicker == null || photos == null || photos.size() == 0) {
                return;
            }

            photoPicker.addUrls(photos);
        }
    }

    public final void setCallback(ReportCallback callback) {
        this.callback = callback;
    }

    /**
     * onSubmit runs once validation passes, before the body goes to ReportManager; onDismiss runs
     * only for the close button.
     */
    public interface ReportCallback {
        void onSubmit();
        void onDismiss();
    }
}
