/*
 * Bottom-anchored, full-width dialog that offers three ways to spread the driver registration link
 * from H5Url.getRegister(): a ShareSDK web-page share to WeChat chat, the same share to WeChat
 * Moments, or a copy to the clipboard. The constructor's fixed order sets the content view, then
 * looks up the views, then attaches the listeners. Each WeChat branch shows the app-wide
 * LoadingDialog singleton, and that share's success, error or cancel callback hides it again.
 * Every option, including cancel, ends by dismissing the dialog.
 */
package com.drarolia.driver.common.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.drarolia.driver.R;
import com.drarolia.driver.base.common.H5Url;
import com.drarolia.driver.base.utils.ToastUtil;
import com.drarolia.driver.base.view.dialog.LoadingDialog;

import java.util.HashMap;

public class ShareDialog extends Dialog {

    /**
     * These views stay null until initView runs, and setListener needs them already set.
     */
    private LinearLayout mLLayoutWeChat;
    private LinearLayout mLLayoutWeChatMoments;
    private LinearLayout mLLayoutCopyUrl;
    private TextView mTxtCancel;
    private LinearLayout mLLayoutContent;

    private Context mContext;

    public ShareDialog(Context context) {
        super(context, R.style.BMDialog);
        mContext = context;
        // The order matters. init sets the content view, so findViewById in initView can find the
        // children. initView must run before setListener, or the listeners would be attached to
        // null views.
        init();
        initView();
        setListener();
    }

    private void init() {
        // Gravity BOTTOM together with the MATCH_PARENT width set in initView makes the dialog a
        // full-width sheet along the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        // Both the down and the up event of the back key reach this listener. Each one dismisses
        // and returns true, which has no extra effect once the dialog is closed. All other keys
        // return false and keep their default handling.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        // A touch outside the content cancels and closes the dialog.
        setCanceledOnTouchOutside(true);
        // This must come before any findViewById call, because the child views exist only after
        // the layout is set.
        setContentView(R.layout.dialog_share);
    }

    private void initView() {
        mLLayoutWeChat = (LinearLayout) findViewById(R.id.llayout_wechat);
        mLLayoutWeChatMoments = (LinearLayout) findViewById(R.id.llayout_wechatmoments);
        mLLayoutCopyUrl = (LinearLayout) findViewById(R.id.llayout_copy_url);
        mTxtCancel = (TextView) findViewById(R.id.txt_cancel);
        mLLayoutContent = (LinearLayout) findViewById(R.id.llayout_content);

        // The width is forced through the window attributes after the content is set, so the
        // layout's own root width does not narrow the dialog.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    private void setListener() {
        // Cancel only closes the dialog and starts no share.
        mTxtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mLLayoutWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1、创建分享参数
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle("加入比熊做司机，接单推荐都赚钱");//分享的标题
                sp.setText("邀好友！领现金！");//分享的文本
                sp.setUrl(H5Url.getRegister());//地址
                // With the web-page share type, the title and text describe a link card and the
                // URL is where the card points.
                sp.setShareType(Platform.SHARE_WEBPAGE);
                //2、获取分享平台
                Platform wx = ShareSDK.getPlatform(Wechat.NAME);
                //3、判断客户端是否存在
                if (wx.isClientValid()) {
                    //4.进行分享
                    wx.share(sp);
                    // The loading indicator is a shared singleton. It stays visible until one of
                    // the three callbacks below hides it.
                    LoadingDialog.get().show(getContext());
                    wx.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onError(Platform platform, int action, Throwable throwable) {
                            // 失败的回调，platform:平台对象，action:表示当前的动作，throwable:异常信息
                            ToastUtil.toast(getContext(), "微信分享失败");
                            LoadingDialog.get().hide();
                        }

                        @Override
                        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                            // 分享成功的回调
                            ToastUtil.toast(getContext(), "微信分享成功");
                            LoadingDialog.get().hide();
                        }

                        @Override
                        public void onCancel(Platform platform, int action) {
                            // 取消分享的回调
                            LoadingDialog.get().hide();
                        }
                    });
                } else {
                    //没有客户端
                    ToastUtil.toast(getContext(), "您未安装微信客户端");
                }
                // The dialog closes on both branches, whether or not a share was started.
                dismiss();
            }
        });
        mLLayoutWeChatMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1、创建分享参数
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle("加入比熊做司机，接单推荐都赚钱");//分享的标题
                sp.setText("邀好友！领现金！");//分享的文本
                sp.setUrl(H5Url.getRegister());//地址
                sp.setShareType(Platform.SHARE_WEBPAGE);
                //2、获取分享平台
                Platform wx = ShareSDK.getPlatform(WechatMoments.NAME);
                //3、判断客户端是否存在
                if (wx.isClientValid()) {
                    //4.进行分享
                    wx.share(sp);
                    LoadingDialog.get().show(getContext());

                    wx.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onError(Platform platform, int action, Throwable throwable) {
                            // 失败的回调，platform:平台对象，action:表示当前的动作，throwable:异常信息
                            ToastUtil.toast(getContext(), "微信朋友圈分享失败");
                            LoadingDialog.get().hide();
                        }

                        @Override
                        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                            // 分享成功的回调
                            ToastUtil.toast(getContext(), "微信朋友圈分享成功");
                            LoadingDialog.get().hide();
                        }

                        @Override
                        public void onCancel(Platform platform, int action) {
                            // 取消分享的回调
                            LoadingDialog.get().hide();
                        }
                    });
                    dismiss();
                } else {
                    //没有客户端
                    ToastUtil.toast(getContext(), "您未安装微信客户端");
                }
                dismiss();
            }
        });

        mLLayoutCopyUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The system clipboard service holds one primary clip at a time. Setting a new one
                // replaces whatever the user had copied.
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // "Label" is only the clip's description label. The content is the plain-text
                // registration URL.
                cmb.setPrimaryClip(ClipData.newPlainText("Label", H5Url.getRegister()));
                ToastUtil.toast(getContext(), "链接已复制到剪切板");
                dismiss();
            }
        });
    }
}
