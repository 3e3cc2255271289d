/*
 * A home-screen card that shows a chosen route as its departure and destination, or a prompt to
 * pick one. init inflates the layout, looks up the route row, both place labels and the prompt,
 * and makes the card this FrameLayout's only child; setRoute then fills the two labels.
 */
package com.drarolia.driver.home.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarolia.driver.R;

/**
 * 路线view
 */
public class HomeRouteView extends FrameLayout {

    private View mRootView;

    private Context mContext;
    private TextView mTxtFrom, mTxtTo, mTxtChooseRoute;
    private LinearLayout mLLayoutRoute;

    public HomeRouteView(Context context) {
        super(context);
        init(context);
    }

    public HomeRouteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeRouteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        //填充view
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_route, null);
        mLLayoutRoute = mRootView.findViewById(R.id.llayout_route);
        mTxtFrom = mRootView.findViewById(R.id.txt_form);
        mTxtTo = mRootView.findViewById(R.id.txt_to);
        mTxtChooseRoute = mRootView.findViewById(R.id.txt_choose_route);


        setView(mRootView);
    }


    private void setHasRoute(boolean hasRoute) {
        // The route row and the choose prompt are kept mutually exclusive, so exactly one is
        // visible after each call.
        if (hasRoute) {
            mLLayoutRoute.setVisibility(VISIBLE);
            mTxtChooseRoute.setVisibility(GONE);
        } else {
            mLLayoutRoute.setVisibility(GONE);
            mTxtChooseRoute.setVisibility(VISIBLE);
        }
    }

    private void setView(View view) {
        // Replaces any earlier child so the card never holds two inflated layouts.
        if(getChildCount()>0){
            removeAllViews();
        }
        addView(view);
    }

    //从哪里到哪里
    public void setRoute(String from, String to) {
        // Both texts are set exactly as given, with no empty-value placeholder.
        mTxtFrom.setText(from);
        mTxtTo.setText(to);
    }
}
