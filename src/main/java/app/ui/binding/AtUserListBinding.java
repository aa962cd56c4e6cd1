/*
 * Holds typed references to the children of one inflated layout whose root is a ConstraintLayout,
 * so callers reach them through final fields instead of repeated lookups. The two inflate methods
 * build the view tree and hand its root to bind. bind resolves the ten children by id in a fixed
 * sequence and either constructs the holder or throws, naming the first absent child. Instances
 * never change after construction, and getRoot returns the same root object that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltarel.common.image.RoundedImageView;
import cn.seltarel.common.pullrefresh.PullRefreshLayout;
import cn.seltarel.venus.R;
import cn.seltarel.venus.view.edittext.VenusEditText;

public final class AtUserListBinding {
   /**
    * Is the rootView passed to bind, cast to ConstraintLayout; a root of any other class makes
    * bind throw ClassCastException instead of producing a binding.
    */
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final RoundedImageView allAtIv;

   @NonNull
   public final TextView allAtTv;

   @NonNull
   public final ConstraintLayout atAllCl;

   @NonNull
   public final TextView backTv;

   @NonNull
   public final PullRefreshLayout pullRefresh;

   @NonNull
   public final RecyclerView rvList;

   @NonNull
   public final VenusEditText starSearchUserEt;

   @NonNull
   public final ConstraintLayout titleBarCl;

   @NonNull
   public final TextView titleTv;

   /**
    * Declared as plain View, so whatever widget class carries R.id.view is accepted with no type
    * check beyond View.
    */
   @NonNull
   public final View view;

   public AtUserListBinding(@NonNull ConstraintLayout root, @NonNull RoundedImageView allAtIv,
      @NonNull TextView allAtTv, @NonNull ConstraintLayout atAllCl, @NonNull TextView backTv,
      @NonNull PullRefreshLayout pullRefresh, @NonNull RecyclerView rvList,
      @NonNull VenusEditText starSearchUserEt, @NonNull ConstraintLayout titleBarCl,
      @NonNull TextView titleTv, @NonNull View view) {
    this.root = root;
    this.allAtIv = allAtIv;
    this.allAtTv = allAtTv;
    this.atAllCl = atAllCl;
    this.backTv = backTv;
    this.pullRefresh = pullRefresh;
    this.rvList = rvList;
    this.starSearchUserEt = starSearchUserEt;
    this.titleBarCl = titleBarCl;
    this.titleTv = titleTv;
    this.view = view;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AtUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false, so it returns the inflated root itself and not the parent,
    // while a non-null parent still supplies layout params; attaching is then done explicitly so
    // the same root can go to bind. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(2131492965, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtUserListBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by name.
    String missingId;
    missingId: {
      missingId = "allAtIv";
      // findViewById searches the tree under rootView, rootView included, and its generic result
      // is cast to the local's type, so a view with this id but another class throws
      // ClassCastException instead of taking the missing-id path.
      RoundedImageView allAtIv = rootView.findViewById(R.id.allAtIv);
      if (allAtIv == null) {
        break missingId;
      }

      missingId = "allAtTv";
      TextView allAtTv = rootView.findViewById(R.id.allAtTv);
      if (allAtTv == null) {
        break missingId;
      }

      missingId = "atAllCl";
      // The reported name is the field name, not the resource name: a layout without at_all_cl
      // fails with "Missing required view with ID: atAllCl".
      ConstraintLayout atAllCl = rootView.findViewById(R.id.at_all_cl);
      if (atAllCl == null) {
        break missingId;
      }

      missingId = "backTv";
      TextView backTv = rootView.findViewById(R.id.back_tv);
      if (backTv == null) {
        break missingId;
      }

      missingId = "pullRefresh";
      PullRefreshLayout pullRefresh = rootView.findViewById(R.id.pull_refresh);
      if (pullRefresh == null) {
        break missingId;
      }

      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        break missingId;
      }

      missingId = "starSearchUserEt";
      VenusEditText starSearchUserEt = rootView.findViewById(R.id.starSearchUserEt);
      if (starSearchUserEt == null) {
        break missingId;
      }

      missingId = "titleBarCl";
      ConstraintLayout titleBarCl = rootView.findViewById(R.id.titleBarCl);
      if (titleBarCl == null) {
        break missingId;
      }

      missingId = "titleTv";
      TextView titleTv = rootView.findViewById(R.id.titleTv);
      if (titleTv == null) {
        break missingId;
      }

      missingId = "view";
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; returning leaves the labeled block, so the
      // throw below runs only after one of the breaks.
      return new AtUserListBinding((ConstraintLayout) rootView, allAtIv, allAtTv, atAllCl, backTv,
          pullRefresh, rvList, starSearchUserEt, titleBarCl, titleTv, view);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
