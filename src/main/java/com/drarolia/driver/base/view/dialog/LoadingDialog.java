/*
 * Shows a single app-wide spinning loading dialog. get() returns a lazily built singleton, show()
 * dismisses any dialog still up and builds a fresh one on the caller's context with an endless
 * rotation on its image, and hide() stops the rotation and dismisses. One instance holds the
 * dialog and image fields, so each show replaces whatever an earlier caller displayed.
 */
package com.drarolia.driver.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarolia.driver.base.R;

public class LoadingDialog {
    private Dialog mDialog = null;
    private ImageView mImgLoading;

    /**
     * Volatile so that the double-checked lock in get() never hands another thread a partly
     * constructed instance.
     */
    private volatile static LoadingDialog SELF;

    private LoadingDialog() {
    }

    public static LoadingDialog get() {
        if (SELF == null) {
            synchronized (LoadingDialog.class) {
                if(SELF == null){
                    SELF = new LoadingDialog();
                }
            }
        }
        return SELF;
    }

    private void create(Context context) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        mImgLoading = view.findViewById(R.id.img_loading);
        // show() calls hide() first, and hide() nulls mDialog, so this branch builds a new Dialog
        // for the current context on every show; the layout and image are reinflated each time.
        if (mDialog == null) {
            mDialog = new Dialog(context, R.style.BMDialog);
        }
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(view);
    }

    public void show(Context context) {
        show(context, true);
    }

    public void show(Context context,boolean cancel) {
        show(context, cancel, null);
    }

    public void show(Context context, boolean cancel, DialogInterface.OnCancelListener onCancelListener) {
        // Dismissing first keeps at most one loading dialog open and drops the one tied to an
        // earlier context.
        hide();
        create(context);
        // Pivots at half the width and half the height, so the image spins about its own center.
        // With a linear interpolator and restart mode, each 1500 ms turn runs at constant speed.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        rotateAnimation.setDuration(1500);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        mImgLoading.startAnimation(rotateAnimation);
        mDialog.setCancelable(cancel);
        mDialog.setOnCancelListener(onCancelListener);
        mDialog.show();
    }

    public void hide() {
        if (mDialog != null) {
            mImgLoading.clearAnimation();
            // Any exception from dismiss is printed and swallowed, so mDialog is still cleared
            // below and the next show starts fresh.
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mDialog = null;
        }
    }
}
