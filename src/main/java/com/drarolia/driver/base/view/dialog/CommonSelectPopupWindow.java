/*
 * Shows a bottom-anchored popup with a title, a single wheel of text entries and cancel/confirm
 * buttons, and reports the entry chosen on confirm. Construction inflates the layout, dims the
 * host activity window and wires the buttons. Callers then set the title, entries and listener
 * before calling showPopupWindow. The wheel's change callback keeps mChangedItem in step with the
 * visible entry, and confirm hands that value to the listener. Every close path goes through
 * dismiss(), which restores the activity window's alpha.
 */
package com.drarolia.driver.base.view.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarolia.driver.base.R;
import com.drarolia.driver.base.utils.StringUtil;
import com.cncoderx.wheelview.OnWheelChangedListener;
import com.cncoderx.wheelview.WheelView;

import java.util.List;

/**
 * 底部弹出器
 */
public class CommonSelectPopupWindow extends PopupWindow {

	private TextView mTxtTitle;
	private TextView mTxtCancel;
	private TextView mTxtConfirm;
	/**
	 * Last entry the wheel reported; stays null until setListData receives a non-empty list.
	 */
	private CharSequence mChangedItem;
	private View mRootView;
	private WheelView mWheelView;
	private Activity mContext;
	
	public CommonSelectPopupWindow(Activity context) {
		this.mContext = context;
		LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		mRootView = LayoutInflater.from(context).inflate(R.layout.popup_window_common_select, null);

		setContentView(mRootView);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		setFocusable(false);
		setOutsideTouchable(true);
		update();

		// The host window's alpha drops to 0.5 here, at construction rather than at show time, and
		// stays there until dismiss() sets it back to 1.
		setBackGround(0.5f);
		setAnimationStyle(R.style.CommonSelectPopupWindowAnim);

		initView();
	}

	public void setTitle(String title){
		// An empty title keeps whatever text the layout gives the title view.
		if(!StringUtil.isEmpty(title))
		mTxtTitle.setText(title);
	}

    /**
     * A null or empty list is ignored, so earlier entries and the remembered item remain. For a
     * list of three names the wheel shows all three and mChangedItem starts as the first, so
     * confirming without scrolling still returns a value.
     */
    public void setListData(List items){
        if(null!=items&&items.size()>0){
            mWheelView.setEntries(items);
            mChangedItem = mWheelView.getItem(0);
        }
    }

    /**
     * Changes the alpha of the whole activity window, not of the popup.
     */
    private void setBackGround(float alphaValue) {
		WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
		lp.alpha = alphaValue;
		mContext.getWindow().setAttributes(lp);
	}

	private void initView() {
		mTxtTitle=mRootView.findViewById(R.id.txt_title);
		mTxtCancel = mRootView.findViewById(R.id.txt_cancel);
		mTxtCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		mTxtConfirm = mRootView.findViewById(R.id.txt_confirm);
		mTxtConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// mChangedItem is the entry the wheel shows: the first one until the wheel moves.
				if(!TextUtils.isEmpty(mChangedItem)) {
					mOnItemSelectedListener.OnItemSelected(mChangedItem);
				}
				dismiss();
			}
		});
        mWheelView =  mRootView.findViewById(R.id.view_wheel);
        mWheelView.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldIndex, int newIndex) {
                mChangedItem=wheel.getItem(newIndex);
            }
        });
	}
	
	/**
	 * Acts as a toggle: a second call while the popup is showing closes it.
	 */
	public void showPopupWindow(View parent) {
		if (!isShowing()) {
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		} else {
			dismiss();
		}
	}

    @Override
    public void dismiss() {
        // Restoring alpha before the base dismiss keeps the activity from staying translucent
        // after cancel, confirm or a programmatic close.
        setBackGround(1f);
        super.dismiss();
    }

    /**
	 * 设置监听
	 */
	public OnItemSelectedListener mOnItemSelectedListener;
	public void setOnItemSelectedListener(
			OnItemSelectedListener onItemSelectedListener) {
		mOnItemSelectedListener = onItemSelectedListener;
	}
	public interface OnItemSelectedListener {
		void OnItemSelected(CharSequence selectedItems);
	}
}
