/*
 * Wraps a two-button dialog that shows the service agreement and privacy statement and reports the
 * user's choice. The constructor builds the whole dialog at once: the title, a styled body with
 * two tappable links that each open a document in WebViewActivity, and the agree and refuse
 * buttons. Button clicks are forwarded to the ConfirmListener and CancelListener, which are set
 * afterwards through the chained setters. The dialog ignores touches outside it and the back key,
 * so the user must answer with one of the buttons.
 */
package com.drarolia.driver.welcome.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;

import com.drarolia.driver.R;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.base.utils.span.NoLineClickSpan;
import com.drarolia.driver.base.utils.span.Span;
import com.drarolia.driver.base.utils.span.Trestle;
import com.drarolia.driver.base.view.dialog.TwoBtnDialog;
import com.drarolia.driver.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * This class indicates protocol dialog
 */
public class ProtocolDialog {
    /**
     * Built once in the constructor; show, isShowing and dismiss all delegate to it.
     */
    private TwoBtnDialog mTwoBtnDialog;
    private Context mContext;

    /**
     * Both listeners are read at click time, so they may be set after construction as long as that
     * happens before the user taps.
     */
    private CancelListener mCancelListener;
    private ConfirmListener mConfirmListener;

    /**
     * The context must be able to host a dialog and start activities, because the link spans call
     * startActivity on it.
     */
    public ProtocolDialog(Context context) {
        mContext = context;
        initProtocolDialog();
    }

    /**
     * Init protocol  dialog
     */
    private void initProtocolDialog() {
        mTwoBtnDialog = new TwoBtnDialog(mContext);
        mTwoBtnDialog.setTitle("服务协议和隐私声明");
        mTwoBtnDialog.setContent(getProtocolContent());
        // Without a link movement method, the clickable spans in the body would not receive taps.
        mTwoBtnDialog.setContentMovementMethod(LinkMovementMethod.getInstance());
        mTwoBtnDialog.setContentGray(3);
        // A transparent highlight color keeps a tapped link from being drawn with a colored
        // background.
        mTwoBtnDialog.setContentHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
        mTwoBtnDialog.setCanceledOnTouchOutside(false);
        mTwoBtnDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for every back-key event, both down and up, consumes it so back
                // cannot close the dialog; other keys fall through to default handling.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        mTwoBtnDialog.setConfirmText("同意")
                .setCancelText("拒绝")
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The null check lets the dialog be shown and tapped even when no listener
                        // was set.
                        if (mConfirmListener != null) {
                            mConfirmListener.onClick();
                        }
                    }
                })
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCancelListener != null) {
                            mCancelListener.onClick();
                        }
                    }
                });
    }

    /**
     * Get protocol content
     *
     * @return formatted content
     */
    private CharSequence getProtocolContent() {
        // The body is built from four spans in order: a plain lead-in, the agreement link, the
        // privacy link and a plain closing sentence. Trestle joins them into one styled sequence.
        List<Span> mSpans = new ArrayList<>();
        mSpans.add(new Span.Builder("请你务必审慎阅读，充分理解“服务协议”和“隐私声明”各项条款，包括但不限于：为了向你提供打车，出行等服务，我们需要手机你的设备信息，操作日志等个人信息。你可以在“设置”中查看，变更，删除个人信息并管理你的授权。你可阅读")
                .foregroundColor(0xFF333333)
                .build());
        // The link text is the string resource wrapped in book-title brackets, and the same text
        // is passed to the web page as its title.
        mSpans.add(new Span.Builder(StringUtil.toString("《", mContext.getResources().getString(R.string.banma_travel_service_agreement), "》"))
                .clickableSpan(new NoLineClickSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Opens the agreement page through the dialog's context; the privacy span
                        // below does the same with its own page.
                        mContext.startActivity(WebViewActivity.newIntent(mContext,
                                StringUtil.toString("《", mContext.getResources().getString(R.string.banma_travel_service_agreement), "》"),
                                "https://api.travel.example:6443/privacy/driver-contract.html", ""));
                    }
                })
                .foregroundColor(mContext.getResources().getColor(R.color.color_btn_enable_end))
                .build());
        mSpans.add(new Span.Builder(StringUtil.toString("《", mContext.getResources().getString(R.string.banma_privacy_statement), "》"))
                .clickableSpan(new NoLineClickSpan() {
                    @Override
                    public void onClick(View widget) {
                        mContext.startActivity(WebViewActivity.newIntent(mContext,
                                StringUtil.toString("《", mContext.getResources().getString(R.string.banma_privacy_statement), "》"),
                                "https://api.travel.example:6443/privacy/privacy-agreement.html", ""));
                    }
                })
                .foregroundColor(mContext.getResources().getColor(R.color.color_btn_enable_end))
                .build());
        mSpans.add(new Span.Builder("了解详细信息。如你同意，请点击“同意”开始接受我们的服务。")
                .foregroundColor(0xFF333333)
                .build());
        return Trestle.getFormattedText(mSpans);
    }

    /**
     * Show dialog
     */
    public void show() {
        mTwoBtnDialog.show();
    }

    /**
     * Is showing
     *
     * @return boolean
     */
    public boolean isShowing() {
        return mTwoBtnDialog.isShowing();
    }

    /**
     * Dismiss dialog
     */
    public void dismiss() {
        mTwoBtnDialog.dismiss();
    }

    /**
     * Confirm listener
     *
     * @param confirmListener confirmListener is {@link ConfirmListener}
     * @return this
     */
    public ProtocolDialog setConfirmListener(ConfirmListener confirmListener) {
        // Returns this so both listeners can be set in one chain before show().
        mConfirmListener = confirmListener;
        return this;
    }

    /**
     * Cancel listener
     *
     * @param cancelListener cancelListener is {@link CancelListener}
     * @return this
     */
    public ProtocolDialog setCancelListener(CancelListener cancelListener) {
        mCancelListener = cancelListener;
        return this;
    }

    /**
     * This interface indicates cancel listener
     */
    public interface CancelListener {
        void onClick();
    }

    /**
     * This interface indicates confirm listener
     */
    public interface ConfirmListener {
        void onClick();
    }
}
