/*
 * Shows a bottom-anchored update prompt on a BaseAppUpdateDialog. The constructor runs init,
 * initView and setListener in that order, because the last two read views from the dialog that
 * init creates and fills with its layout. The confirm button hides itself and hands control to the
 * caller's listener, which may then call setView. setView switches the label to a looping
 * "downloading" animation: a background thread posts one message per frame to a Handler, and the
 * Handler changes the label text. Back and close dismiss with a slide-and-fade unless the update
 * is forced, and when the prompt came from home they record the time in preferences. The context,
 * dialog, label and animation thread are static, so each new instance replaces the previous
 * instance's values.
 */
package com.drarolia.driver.update.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.utils.DisplayUtil;
import com.drarolia.driver.base.utils.SharePreferenceUtil;

import java.lang.ref.WeakReference;

public class AppUpdateDialog{
	/**
	 * Static and shared by every instance, so the context given to the most recent constructor is
	 * the one used by all callbacks.
	 */
	private static Context mContext;

	private LinearLayout HintLinear;
	/**
	 * Static, so the animation thread always writes to the label of the most recently built
	 * dialog.
	 */
	public static TextView Content_Btn;
	private TextView Confirm_Btn;
	private ImageView Cancel_Btn;

	private OnUpdateBtnClickListener mListener;
	/**
	 * At most one animation thread exists across all instances; null means none is running, which
	 * lets setView start a new one.
	 */
	private static LoadingThread mLoadingThread;

	/**
	 * Static so that dismissDias can close the current prompt without an instance.
	 */
	public static BaseAppUpdateDialog actionDialog;
	private String description;

	private boolean fromHome;
	private boolean forceUpdate;

	public interface OnUpdateBtnClickListener {
		void onUpdateBtnClick();
	}

	/**
	 * Each message carries a WeakReference to the label, and a cleared reference skips the frame.
	 * msg.what picks a frame from zero to three dots, and any other code leaves the text
	 * unchanged.
	 */
	private static Handler mLoadingHandler  = new Handler() {
		public void handleMessage(Message msg) {
			TextView svTmp = (TextView) ((WeakReference) msg.obj).get();
			if (svTmp == null) {
				return;
			}
			switch (msg.what) {
				case LOADINGZERO:
					svTmp.setText("下载中");
					break;
				case LOADINGONE:
					svTmp.setText("下载中.");
					break;
				case LOADINGTWO:
					svTmp.setText("下载中..");
					break;
				case LOADINGTHREE:
					svTmp.setText("下载中...");
					break;
			}
		}
	};
	static final int LOADINGZERO = 100;
	static final int LOADINGONE = 101;
	static final int LOADINGTWO = 102;
	static final int LOADINGTHREE = 103;
	/**
	 * Frame interval in milliseconds; with four frames, one full cycle of dots takes 1600 ms.
	 */
	static final int LOADINGBUFFER = 1 * 400;

	public AppUpdateDialog(Context context, boolean fromHome, String description, boolean forceUpdate, OnUpdateBtnClickListener listener) {
		mContext = context;
		mListener = listener;
		this.description = description;
		this.fromHome = fromHome;
		this.forceUpdate = forceUpdate;
		init();
		initView();
		setListener();
	}
	
	private void init(){
		// The layout is attached last in this method, and the listeners set before it only act
		// once the dialog is used.
		actionDialog = new BaseAppUpdateDialog(mContext, R.style.app_update_dialog);
		actionDialog.getWindow().setGravity(Gravity.BOTTOM);
		actionDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Every back press is consumed. A forced update swallows it with no effect;
				// otherwise the prompt is dismissed with animation. All other keys return false
				// and keep default handling.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (forceUpdate) {
						return true;
					}
					if (fromHome) {
						SharePreferenceUtil.setLong(mContext, "app_update_time", System.currentTimeMillis());
					}
					dismissDia();
					return true;
				} else {
					return false;
				}
			}
		});
		actionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Interrupting wakes the thread from its sleep, so its run loop exits. Clearing
				// the field then lets a later setView start a fresh animation.
				if (mLoadingThread != null) {
					mLoadingThread.interrupt();
					mLoadingThread = null;
				}
			}
		});
		actionDialog.setContentView(R.layout.dialog_app_update);
	}
	
	public void showDialog() {
		// Guards against showing twice. The entry animation is set up before show so it plays as
		// the dialog appears.
		if(!actionDialog.isShowing()){
			startAnim();
			actionDialog.show();
		}
	}

	private void initView() {
		HintLinear = (LinearLayout) actionDialog.findViewById(R.id.hintdialog_linear);
		Content_Btn = (TextView) actionDialog.findViewById(R.id.hint_content);
		Confirm_Btn = (TextView) actionDialog.findViewById(R.id.hint_Confirm_Btn);
		Cancel_Btn = (ImageView) actionDialog.findViewById(R.id.hint_Cancel_Btn);
		Content_Btn.setText(description);
		// Width comes from DisplayUtil.getDialogW and height wraps the content; both centering
		// rules place the panel in the middle of its parent.
		RelativeLayout.LayoutParams mRelParams = new RelativeLayout.LayoutParams(DisplayUtil.getDialogW(mContext),ViewGroup.LayoutParams.WRAP_CONTENT);
		mRelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mRelParams.addRule(RelativeLayout.CENTER_VERTICAL);
		HintLinear.setLayoutParams(mRelParams);
		if (forceUpdate) {
			// Hiding the close button is one of two guards; its click handler also checks
			// forceUpdate.
			Cancel_Btn.setVisibility(View.GONE);
		}
	}

	/**
	 * Switches the label to the download state. Because the thread field is static and set only
	 * here, only a call made while no animation runs starts the dot animation, and it keeps running
	 * until the dialog is dismissed.
	 */
	public void setView() {
		Content_Btn.setText("下载中...");
		if (mLoadingThread == null) {
			mLoadingThread = new LoadingThread(mLoadingHandler);
			mLoadingThread.start();
		}
	}

	private void setListener() {
		Confirm_Btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hiding the button first prevents a second tap from starting the update again.
				Confirm_Btn.setVisibility(View.GONE);
				mListener.onUpdateBtnClick();
			}
		});
		Cancel_Btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!forceUpdate) {
					if (fromHome) {
						SharePreferenceUtil.setLong(mContext, "app_update_time", System.currentTimeMillis());
					}
					dismissDia();
				}
			}
		});
	}

	private void startAnim() {
		// Sets a window animation style. The content panel also slides in and fades in over 500
		// ms, and the set shares one interpolator because its argument is true.
		actionDialog.getWindow().setWindowAnimations(R.style.DialogWindowAnim);  
	    Animation translateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.dialog_slide_bottom_in);  
	    AlphaAnimation alphaAmin = new AlphaAnimation(0F, 1F);  
	    alphaAmin.setDuration(500);
	    AnimationSet as = new AnimationSet(true);  
	    as.addAnimation(translateAnimation);  
	    as.addAnimation(alphaAmin);  
	    View summery_layout = actionDialog.findViewById(R.id.summery_layout);  
	    summery_layout.startAnimation(as);
	}  

	public void dismissDia() { 
	    Animation translateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.dialog_slide_bottom_out);  
	    AlphaAnimation alphaAmin = new AlphaAnimation(1F, 0F);  
	    alphaAmin.setDuration(500);  
	    AnimationSet as = new AnimationSet(true);  
	    as.addAnimation(translateAnimation);  
	    as.addAnimation(alphaAmin);  
	    View summery_layout = actionDialog.findViewById(R.id.summery_layout);  
	    summery_layout.startAnimation(as);

	    // The listener is on the slide animation only, so the dialog is dismissed only after the
	    // slide ends and the panel stays visible while it plays.
	    translateAnimation.setAnimationListener(new Animation.AnimationListener() {  
	        public void onAnimationStart(Animation animation) {}  
	        public void onAnimationRepeat(Animation animation) {}  
	        public void onAnimationEnd(Animation animation) {
				actionDialog.dismiss();
	        }  
	    }); 
	}

	private class LoadingThread extends Thread{
		Handler mHandler;

		public LoadingThread(Handler handler){
			mHandler = handler;
		}
		public void run(){
			try{
				// Loops until interrupted, and the only exit is the InterruptedException path.
				// Each frame wraps the label currently in Content_Btn in a fresh WeakReference.
				while(true){
					Message m0 = mHandler.obtainMessage(LOADINGZERO);
					m0.obj = new WeakReference<TextView>(Content_Btn);
					mHandler.sendMessage(m0);
					Thread.sleep(LOADINGBUFFER);

					Message m1 = mHandler.obtainMessage(LOADINGONE);
					m1.obj = new WeakReference<TextView>(Content_Btn);
					mHandler.sendMessage(m1);
					Thread.sleep(LOADINGBUFFER);

					Message m2 = mHandler.obtainMessage(LOADINGTWO);
					m2.obj = new WeakReference<TextView>(Content_Btn);
					mHandler.sendMessage(m2);
					Thread.sleep(LOADINGBUFFER);

					Message m3 = mHandler.obtainMessage(LOADINGTHREE);
					m3.obj = new WeakReference<TextView>(Content_Btn);
					mHandler.sendMessage(m3);

					Thread.sleep(LOADINGBUFFER);
				}
			}catch(InterruptedException e){
				return;
			}
		}
	}

	/**
	 * Closes the current prompt at once, with no exit animation. The dismiss listener still runs
	 * and stops any animation thread.
	 */
	public static void dismissDias(){  
		if(actionDialog!=null){
			actionDialog.dismiss();
		}
	}
}
