/*
 * Shows an opaque black bubble popup whose two text options come from an inflated layout, and
 * reports a tap by passing the tapped option's displayed text to the listener given through
 * setClickListener. Both options share one click handler, so the listener tells them apart only by
 * their text.
 */
package com.drarolia.driver.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.view.bubbledialog.BubbleDialog;
import com.drarolia.driver.base.view.bubbledialog.BubbleLayout;
import com.drarolia.driver.base.view.bubbledialog.Util;

public class CustomOperateDialog extends BubbleDialog implements View.OnClickListener {

    private ViewHolder mViewHolder;
    private OnClickCustomButtonListener mListener;

    public CustomOperateDialog(Context context) {
        super(context);
        BubbleLayout bubbleLayout = new BubbleLayout(context);
        // Colours are ARGB, so 0xff000000 is fully opaque black. The dp sizes are converted to
        // pixels for the current screen density.
        bubbleLayout.setBubbleColor(0xff000000);
        bubbleLayout.setShadowColor(0xff000000);
        bubbleLayout.setLookLength(Util.dpToPx(context, 18));
        bubbleLayout.setLookWidth(Util.dpToPx(context, 24));
        bubbleLayout.setBubbleRadius(Util.dpToPx(context, 3));
        setBubbleLayout(bubbleLayout);
        setTransParentBackground();
        // Inflating with a null parent means the root view's layout_ attributes from the XML are
        // not applied.
        View customView = LayoutInflater.from(context).inflate(R.layout.dailog_trip_layout, null);
        mViewHolder = new ViewHolder(customView);
        setContentView(customView);
        // This dialog is the listener for both options, and onClick casts the view to TextView.
        // Only TextViews may be registered here.
        mViewHolder.addLayout.setOnClickListener(this);
        mViewHolder.allLayout.setOnClickListener(this);
    }

    /**
     * Looks up the two option views once, when the dialog is built.
     */
    private static class ViewHolder {
        TextView addLayout;
        TextView allLayout;

        public ViewHolder(View v) {
            addLayout = (TextView) v.findViewById(R.id.add_layout);
            allLayout = (TextView) v.findViewById(R.id.all_layout);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps before setClickListener is called, or after it is given null, are ignored.
        if (mListener != null) {
            // The callback gets the label exactly as shown on screen, so any text matching in the
            // listener depends on the layout's strings.
            mListener.onClick(((TextView) v).getText().toString());
        }
    }

    public void setClickListener(OnClickCustomButtonListener listener) {
        mListener = listener;
    }

    public interface OnClickCustomButtonListener {
        void onClick(String text);
    }
}
