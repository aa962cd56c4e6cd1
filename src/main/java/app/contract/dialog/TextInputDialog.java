/*
 * Builds its layout in code from the arguments that DialogLauncher.buildArguments makes: a text
 * field prefilled with the current text, capped when a limit is given, and a confirm button below
 * it. Confirm posts a ChangedInfo with the type and the trimmed text to the activity-scoped
 * ViewModel, then closes the dialog.
 */
package app.contract.dialog;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.dialog.BaseDialogFragment;
import app.gift.view.GiftChangeViewModel;
import cn.seltarel.venus.bean.ChangedInfo;

/**
 * Edits one profile text (a ChangedInfo type); on confirm the new text goes to the activity's
 * GiftChangeViewModel, which the edit page observes.
 */
public class TextInputDialog extends BaseDialogFragment {
    static final String ARG_TYPE = "type";
    static final String ARG_TEXT = "text";
    static final String ARG_MAX_LENGTH = "max_length";

    /** Shows the edit of the text of the type, without a length limit. */
    public static void show(FragmentManager manager, int type, String text) {
        TextInputDialog dialog = new TextInputDialog();
        dialog.setArguments(DialogLauncher.buildArguments(type, text, 0));
        dialog.show(manager, TextInputDialog.class.getName());
    }

    @Override
    public View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        // Throws when the dialog is shown without arguments; show and DialogLauncher both set
        // them.
        Bundle args = requireArguments();
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        EditText input = new EditText(requireContext());
        input.setText(args.getString(ARG_TEXT));
        int maxLength = args.getInt(ARG_MAX_LENGTH);
        // A limit of 0, which show passes, or a missing limit leaves the input uncapped.
        if (maxLength > 0) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        root.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView confirm = new TextView(requireContext());
        confirm.setText(android.R.string.ok);
        confirm.setGravity(Gravity.CENTER);
        confirm.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            // Empty or whitespace-only text posts nothing, yet the dialog still closes, so the old
            // text stays.
            if (!TextUtils.isEmpty(text)) {
                // Scoped to the activity rather than this fragment, so whatever observes it in
                // that activity receives the change after the dialog is gone.
                new ViewModelProvider(requireActivity()).get(GiftChangeViewModel.class)
                        .postChanged(new ChangedInfo(args.getInt(ARG_TYPE), text));
            }
            dismiss();
        });
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }
}
