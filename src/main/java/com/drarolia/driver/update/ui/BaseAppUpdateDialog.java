/*
 * A Dialog that stretches its window to the display's full width and full height after showing.
 * The context must be an Activity, because show casts it to read the display width.
 */
package com.drarolia.driver.update.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

public class BaseAppUpdateDialog extends Dialog{
	private Context mActivity;

	public BaseAppUpdateDialog(Context context){
		super(context);

		init(context);
	}

	public BaseAppUpdateDialog(Context context, int theme) {
		super(context, theme);

		init(context);
	}

	private void init(Context context){
		mActivity = context;
		applyCompat();
	}

	private void applyCompat() {
	}

	@Override
    public void show() {
        super.show();
        // The layout is changed after super.show, once the window is displayed.
        getWindow().setLayout(((Activity)mActivity).getWindowManager().getDefaultDisplay().getWidth(), WindowManager.LayoutParams.MATCH_PARENT);
    }
}
