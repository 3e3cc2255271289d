/*
 * Displays a remote image in a fixed-ratio dialog and lets the user save it with a long press.
 * init builds the view for each construction, sizes the content area to the dialog width at a
 * 750:1204 width-to-height ratio, and wires the close icon. show(url) starts an asynchronous Glide
 * bitmap load only for non-empty URLs containing "http", and shows the dialog at once. The image
 * therefore appears when the load finishes, and the loaded bitmap is kept in mBitmap for the
 * long-press save.
 */
package com.drarolia.driver.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drarolia.driver.base.R;
import com.drarolia.driver.base.utils.DisplayUtil;
import com.drarolia.driver.base.utils.ImageUtil;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.base.view.NetWorkImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class QrCodeOrMpCodeDialog extends Dialog{
    private Context mContext;
    private RelativeLayout rootView;
    NetWorkImageView mImgContent;
    private ImageView mImgClose;
    private Bitmap mBitmap;
    public QrCodeOrMpCodeDialog(Context context) {
        super(context, R.style.QrCodeOrMpCodeDialogStyle);
        init(context);
    }

    public QrCodeOrMpCodeDialog(Context context, int themeResId) {
        super(context, R.style.QrCodeOrMpCodeDialogStyle);
        init(context);
    }

    /**
     * Unlike the other constructors, this one uses the superclass default theme with the given
     * cancel settings instead of QrCodeOrMpCodeDialogStyle.
     */
    protected QrCodeOrMpCodeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context){
        mContext = context;

        rootView = (RelativeLayout) View.inflate(context, R.layout.dialog_qrcode_or_mpcode, null);

        RelativeLayout rlayoutContent = rootView.findViewById(R.id.rlayout_content);

        // Height is width*1204/750 in integer math. For example, a 600 px width gives 722400/750 =
        // 963.2, truncated to 963 px.
        rlayoutContent.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.getDialogW(context), DisplayUtil.getDialogW(context)*1204/750));

        mImgContent = rootView.findViewById(R.id.img_content);
        mImgClose = rootView.findViewById(R.id.img_close);

        setContentView(rootView);
        // Touches outside the dialog do not close it; the close icon below calls dismiss.
        setCanceledOnTouchOutside(false);
        /**
         * 关闭dialog
         */
        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show(String qrImgUrl){

        // A URL without "http" is not loaded, but the dialog still shows with whatever image the
        // view already holds.
        if (!StringUtil.isEmpty(qrImgUrl) && qrImgUrl.contains("http")) {
            Glide.with(getContext()).load(qrImgUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {

                    mImgContent.setImageBitmap(bitmap);

                    mBitmap = bitmap;

                    // The long-press listener is attached only after a bitmap arrives, so pressing
                    // before the load finishes saves nothing. Returning false leaves the event
                    // unconsumed.
                    mImgContent.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            ImageUtil.saveImageToGallery(getContext(), mBitmap);
                            return false;
                        }
                    });
                }
            });
        }
        // Runs right away, without waiting for the load callback.
        show();
    }
}
