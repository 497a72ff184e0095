package com.dalsadex.okwinservice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 自定义弹窗, built only through {@link Builder}.
 */
public class MyDialog extends Dialog {

    private MyDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context mContext;
        private View mView;
        private boolean isBottom;
        private boolean isFullWidth;
        private boolean cancelable = true;
        /**
         * Click listeners by view id, attached to the content view when the dialog is shown.
         */
        private SparseArray<View.OnClickListener> listeners = new SparseArray<>();

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setContentView(View view) {
            mView = view;
            return this;
        }

        /**
         * true: the window sits at the bottom of the screen.
         */
        public Builder fromBottom(boolean isBottom) {
            this.isBottom = isBottom;
            return this;
        }

        /**
         * The window takes the whole screen width.
         */
        public Builder fullWith() {
            isFullWidth = true;
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            listeners.put(viewId, listener);
            return this;
        }

        /**
         * false: back and outside taps do not close the dialog.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Builds the dialog, shows it and returns it.
         */
        public MyDialog show() {
            MyDialog dialog = new MyDialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(mView);
            dialog.setCancelable(cancelable);
            for (int i = 0; i < listeners.size(); i++) {
                mView.findViewById(listeners.keyAt(i)).setOnClickListener(listeners.valueAt(i));
            }
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (isBottom) {
                window.setGravity(Gravity.BOTTOM);
            }
            dialog.show();
            if (isFullWidth) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }
    }
}
