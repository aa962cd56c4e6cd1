/*
 * Wraps a layout whose root is a RecyclerView: inflate builds the view tree from
 * comm_game_role_list and hands its root to bind, which looks up the required list by id and
 * throws if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.seltarel.venus.R;

public final class CommGameRoleListBinding {
    public final RecyclerView rootView;
    public final RecyclerView commGameRoleListRv;

    public CommGameRoleListBinding(RecyclerView rootView,
            RecyclerView commGameRoleListRv) {
        this.rootView = rootView;
        this.commGameRoleListRv = commGameRoleListRv;
    }

    public RecyclerView getRoot() {
        return rootView;
    }

    public static CommGameRoleListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommGameRoleListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind always receives the layout's own root; when
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.comm_game_role_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CommGameRoleListBinding bind(View rootView) {
        RecyclerView commGameRoleListRv = rootView.findViewById(R.id.commGameRoleListRv);
        if (commGameRoleListRv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("commGameRoleListRv"));
        }

        // The cast throws ClassCastException unless the inflated root is a RecyclerView.
        return new CommGameRoleListBinding((RecyclerView) rootView, commGameRoleListRv);
    }
}
