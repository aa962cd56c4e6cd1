/*
 * Gives typed access to the fragment_webview layout under a ConstraintLayout root. It holds a
 * RoseWebView, back and close IconButtonTextViews, a no-data LinearLayout, a TextView and an inner
 * ConstraintLayout. Inflation goes only through the three-argument inflate, which passes the new
 * root to bind. bind resolves the six children in order and builds the binding, or throws with the
 * first missing child's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltarel.base.view.IconButtonTextView;
import cn.seltarel.venus.R;
import cn.seltarel.venus.view.webview.RoseWebView;

public final class WebViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clWebView;

  @NonNull
  public final IconButtonTextView ivBack;

  @NonNull
  public final IconButtonTextView ivClose;

  /**
   * A LinearLayout distinct from the web view container; its role depends on how callers toggle
   * the two views.
   */
  @NonNull
  public final LinearLayout llNodata;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RoseWebView webView;

  public WebViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clWebView,
      @NonNull IconButtonTextView ivBack, @NonNull IconButtonTextView ivClose,
      @NonNull LinearLayout llNodata, @NonNull TextView textView, @NonNull RoseWebView webView) {
    this.rootView = rootView;
    this.clWebView = clWebView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.llNodata = llNodata;
    this.textView = textView;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This class offers only this inflate form, so callers always state a parent (possibly null) and
   * whether to attach. Attaching with a null parent throws at addView.
   */
  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    // Binds each required child in order; the first one missing is reported by name.
    String missingId;
    missingId: {
      missingId = "clWebView";
      ConstraintLayout clWebView = rootView.findViewById(R.id.cl_web_view);
      if (clWebView == null) {
        break missingId;
      }

      missingId = "ivBack";
      IconButtonTextView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "ivClose";
      IconButtonTextView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "llNodata";
      LinearLayout llNodata = rootView.findViewById(R.id.ll_nodata);
      if (llNodata == null) {
        break missingId;
      }

      missingId = "textView";
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      // The reported name follows the id webView1, not the field webView. A missing web view
      // therefore reads "webView1".
      missingId = "webView1";
      // Assigned as RoseWebView; a view of another class at webView1 throws ClassCastException
      // here, not the NullPointerException below.
      RoseWebView webView = rootView.findViewById(R.id.webView1);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root must be a ConstraintLayout or the cast
      // throws.
      return new WebViewBinding((ConstraintLayout) rootView, clWebView, ivBack, ivClose, llNodata,
          textView, webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
