package app.contract.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Opens a dialog fragment named by its class, with the arguments of a profile text edit.
 */
public class DialogLauncher {

    /** Arguments of a text edit: the ChangedInfo type, the current text and the length limit (0: none). */
    public static Bundle buildArguments(int type, String text, int maxLength) {
        Bundle args = new Bundle();
        args.putInt(TextInputDialog.ARG_TYPE, type);
        args.putString(TextInputDialog.ARG_TEXT, text);
        args.putInt(TextInputDialog.ARG_MAX_LENGTH, maxLength);
        return args;
    }

    /** Builds the dialog fragment of the class name with the arguments and shows it. */
    public static void showDialog(Context context, FragmentManager manager, String className, Bundle args) {
        Fragment fragment = manager.getFragmentFactory().instantiate(context.getClassLoader(), className);
        fragment.setArguments(args);
        ((DialogFragment) fragment).show(manager, className);
    }
}
