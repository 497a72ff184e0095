/*
 * Binds ProblemDetaiActivity's back arrow, title text and WebView to their ids and releases them.
 * In the one-argument constructor the lookups start at the window's decor view, and they throw,
 * naming the field, when a view is missing or of another type. unbind clears target and the three
 * fields once, and calling it again throws.
 */
package com.dalsadex.okwinservice.ui.personalcenter.other;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.okwinservice.R;

public class ProblemDetaiActivity_ViewBinding implements Unbinder {
  private ProblemDetaiActivity target;

  @UiThread
  public ProblemDetaiActivity_ViewBinding(ProblemDetaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemDetaiActivity_ViewBinding(ProblemDetaiActivity target, View source) {
    this.target = target;

    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemDetaiActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleReturn = null;
    target.titleText = null;
    target.webView = null;
  }
}
