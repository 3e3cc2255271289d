/*
 * Bottom sheet dialog that lists strings in a RecyclerView and reports the tapped row's position.
 * Each constructor stores the context and runs init(), which builds the list with an empty adapter
 * before making it the dialog's content. setData later swaps in the rows. A row tap goes from the
 * adapter's listener to the caller's OnSelectItemListener and then closes the dialog. resetLp lets
 * the caller size the sheet's collapsed height to its content.
 */
package com.drarolia.driver.base.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarolia.driver.base.R;
import com.drarolia.driver.base.view.adapter.CustomBottomSheetAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * BottomSheet dialog
 */

public class CustomBottomSheetDialog extends BottomSheetDialog {

    private Context mContext;
    private RecyclerView recyclerView;
    private CustomBottomSheetAdapter customBottomSheetAdapter;

    public CustomBottomSheetDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public CustomBottomSheetDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
        this.mContext = context;
        init();
    }

    protected CustomBottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        init();
    }

    private void init() {
        // Inflated without a parent; setContentView afterwards places it inside the sheet's
        // container.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_custom_bottom_sheet, null);
        recyclerView = root.findViewById(R.id.recycler_view);
        initData();
        setContentView(root);

    }

    private void initData() {
        // Starts empty so the RecyclerView has an adapter at once; rows appear only after setData.
        List<String> data = new ArrayList<>();
        customBottomSheetAdapter = new CustomBottomSheetAdapter(mContext, data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(customBottomSheetAdapter);
        customBottomSheetAdapter.setOnSelectItemListener(new CustomBottomSheetAdapter.OnSelectItemListener() {
            @Override
            public void onSelected(int position) {
                if (mOnSelectItemListener != null)
                    mOnSelectItemListener.onSelected(position);
                // Closes even when no listener is registered, so a tap always ends the dialog.
                dismiss();
            }
        });
    }

    public void setData(List<String> data) {
        customBottomSheetAdapter.setData(data);
    }

    /**
     * 按内容测量高度设置 peekHeight，并让弹层顶部水平居中
     */
    public void resetLp(View view) {
        // The view must already have a parent, so content has to be set first. That parent must
        // carry a BottomSheetBehavior, or BottomSheetBehavior.from throws. Its params must also be
        // CoordinatorLayout.LayoutParams for the cast below.
        View parentView = ((View) view.getParent());
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parentView);
        //获取测量后的高度
        view.measure(0, 0);
        // Passing 0, 0 to measure means UNSPECIFIED for both dimensions, so this is the content's
        // natural height with no screen limit. With that as peek height the sheet opens showing
        // every row; a 600px list peeks at 600px.
        int measuredHeight = view.getMeasuredHeight();
        behavior.setPeekHeight(measuredHeight);

        ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();
        ((CoordinatorLayout.LayoutParams) layoutParams).gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // Setting the params again applies the changed gravity.
        parentView.setLayoutParams(layoutParams);
    }

    /**
     * Null until set; checked before each callback.
     */
    private OnSelectItemListener mOnSelectItemListener;

    public void setOnSelectItemListener(OnSelectItemListener onSelectItemListener) {
        mOnSelectItemListener = onSelectItemListener;
    }

    public interface OnSelectItemListener {
        void onSelected(int position);
    }
}
