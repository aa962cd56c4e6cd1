/*
 * Binds a layout whose root is a LinearLayout holding three required TextViews. inflate builds the
 * tree from activity_game_publish, optionally adds it to a parent, then passes the root to bind.
 * bind resolves each child by id and either returns a binding holding all of them or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.seltarel.venus.R;

public final class GamePublishBinding {
    public final LinearLayout rootView;
    public final TextView gamePublishDescTxt;
    public final TextView gamePublishLaterTxt;
    public final TextView gamePublishPlanetMainTxt;

    public GamePublishBinding(LinearLayout rootView,
            TextView gamePublishDescTxt,
            TextView gamePublishLaterTxt,
            TextView gamePublishPlanetMainTxt) {
        this.rootView = rootView;
        this.gamePublishDescTxt = gamePublishDescTxt;
        this.gamePublishLaterTxt = gamePublishLaterTxt;
        this.gamePublishPlanetMainTxt = gamePublishPlanetMainTxt;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static GamePublishBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GamePublishBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToParent false so the returned view is the layout root, not the
        // parent; a true flag with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.activity_game_publish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GamePublishBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is named in the exception.
        int id;
        String idName;
        // Any failed lookup breaks straight to the throw below with idName naming that lookup, so
        // a missing gamePublishLaterTxt yields "Missing required view with ID:
        // gamePublishLaterTxt" and gamePublishPlanetMainTxt is never searched.
        missingId: {
            id = R.id.gamePublishDescTxt;
            idName = "gamePublishDescTxt";
            TextView gamePublishDescTxt = rootView.findViewById(id);
            if (gamePublishDescTxt == null) {
                break missingId;
            }

            id = R.id.gamePublishLaterTxt;
            idName = "gamePublishLaterTxt";
            TextView gamePublishLaterTxt = rootView.findViewById(id);
            if (gamePublishLaterTxt == null) {
                break missingId;
            }

            id = R.id.gamePublishPlanetMainTxt;
            idName = "gamePublishPlanetMainTxt";
            TextView gamePublishPlanetMainTxt = rootView.findViewById(id);
            if (gamePublishPlanetMainTxt == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the cast requires the inflated root to
            // be a LinearLayout.
            return new GamePublishBinding((LinearLayout) rootView, gamePublishDescTxt,
                    gamePublishLaterTxt, gamePublishPlanetMainTxt);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
