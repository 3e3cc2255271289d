/*
 * A popup anchored to the screen bottom offers three choices and reports each one to a single
 * listener as an integer code, dimming the host activity while open. The constructor inflates the
 * layout, sets size and animation, and routes the three text views' clicks to onClick. Every click
 * branch ends in dismiss, which restores the activity's full opacity. On API 23 and above, the
 * camera choice first checks the camera permission and asks the host activity for it when missing.
 */
package com.drarolia.driver.webview.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarolia.driver.R;

public class SelectPicWindow extends PopupWindow implements View.OnClickListener {
    private TextView mSelectFromImageTv, mSelectFromCameraTv, mCancleTv;
    private View conentView;
    private Activity mContext;
    public OnPositionClickListener mListener;
    /**
     * Holds the one permission asked for by the camera option; the request sends the whole array,
     * and the check reads its single element.
     */
    private static final String[] PERMS = new String[]{Manifest.permission.CAMERA};

    public SelectPicWindow(Activity mContext) {
        this.mContext = mContext;
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With a null root, the layout root's own size parameters are ignored, so the width and
        // height set below decide the popup's size.
        conentView = LayoutInflater.from(mContext).inflate(R.layout.view_select_pic, (ViewGroup) null);

        this.setContentView(conentView);

        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // Because both focus and outside touch are off, a tap outside does not close the window;
        // only its buttons or a second showPopupWindow call do.
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.update();
        // The host activity is dimmed as soon as this window is constructed and again each time it
        // is shown, and it stays dimmed until dismiss() runs.
        setBackGround(0.5f);

        setAnimationStyle(R.style.selectPicWindowAnim);

        initView();
    }

    //⚠️设置屏幕透明度
    private void setBackGround(float f) {
        // This changes the alpha of the whole activity window, not the popup: 0.5 makes the host
        // half transparent, and 1 restores it.
        WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
        params.alpha = f;
        mContext.getWindow().setAttributes(params);
    }

    private void initView() {
        mSelectFromImageTv = (TextView) conentView.findViewById(R.id.select_from_image_tv);
        mSelectFromCameraTv = (TextView) conentView.findViewById(R.id.select_from_camera_tv);
        mCancleTv = (TextView) conentView.findViewById(R.id.cancle_tv);

        mSelectFromImageTv.setOnClickListener(this);
        mSelectFromCameraTv.setOnClickListener(this);
        mCancleTv.setOnClickListener(this);
    }


    /**
     * This works as a toggle, so calling it while the popup is shown closes it instead.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // 从底部显示popupwindow
            setBackGround(0.5f);
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Opacity is restored before the window closes, whichever path triggers the dismiss.
        setBackGround(1f);
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v == mSelectFromImageTv) {
            if (mListener != null) {
                mListener.OnPositionClick(1);
            }
            this.dismiss();
        } else if (v == mSelectFromCameraTv) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // If the permission is missing, the result of request 0x6f goes to the host
                // activity's onRequestPermissionsResult. The listener is not called on this click
                // and the window still closes, so the user must tap again after granting.
                if (!hasPermission(mContext.getApplicationContext(), PERMS[0])) {
                    // Permission is not granted, request it.
                    ActivityCompat.requestPermissions(mContext,
                            PERMS, 0x6f);
                } else {//已经获取到授权
                    if (hasPermission(mContext.getApplicationContext(), Manifest.permission.CAMERA)) {
                        if (mListener != null) {
                            mListener.OnPositionClick(0);
                        }
                    }
                }
            } else {//如果版本过低
                if (mListener != null) {
                    mListener.OnPositionClick(0);
                }
            }
            this.dismiss();
        } else if (v == mCancleTv) {
            if (mListener != null) {
                mListener.OnPositionClick(2);
            }
            this.dismiss();
        }
    }

    /**
     * Uses the application context and counts only PERMISSION_GRANTED as held.
     */
    private boolean hasPermission(Context context, String permission) {
        boolean hasPermission = (ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED);
        return hasPermission;
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one. With none set, clicks
     * only dismiss the window.
     */
    public void setOnPositionListener(OnPositionClickListener listener) {
        mListener = listener;
    }

    public interface OnPositionClickListener {
        //position：0：拍照获取；1：相册获取；2：取消；
        void OnPositionClick(int position);
    }
}
