/*
 * Scrolls a container up when the soft keyboard covers a target view and scrolls it back when the
 * keyboard goes away. Each overload registers a global-layout listener that, on every layout pass,
 * compares the root view height with the visible window frame; a gap larger than the navigation
 * bar height is read as an open keyboard. The overloads differ in which view scrolls, whether a
 * callback reports the scroll amount, and whether focus in a second EditText suspends the
 * handling. Every call adds another listener.
 */
package com.drarolia.driver.base.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

public class ViewScrollWithKeyboardUtil {

    /**
     * Shared by every listener from this class; setting it false stops new registrations and sends
     * existing listeners into the branch that scrolls back to 0.
     */
    public static boolean flag = true;
    public static void controlKeyboardLayout(final  Activity activity, final View scrollToView) {
        if (flag == false){
            return;
        }
        // Used as a threshold so that the navigation bar alone, which also lies below the visible
        // frame, is not taken for the keyboard.
        final int keyHidden = getNavigationBarHeight(activity);
        final View root = ViewUtil.getContentView(activity);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;
                if (rootInvisibleHeight > keyHidden && flag == true) // 键盘显示
                {
                    int[] location = new int[2]; // 获取需要出来的视图底部Y值
                    scrollToView.getLocationInWindow(location);
                    // Worked example: if the target's bottom is at 1500 and the visible frame ends
                    // at 1200, the container scrolls by 300. On a later pass the target already
                    // sits 300 higher, giving 0, and adding the current scrollY of 300 keeps the
                    // scroll at 300 instead of resetting it. A negative value means the target is
                    // already visible, so the scroll is left as is.
                    int srollHeight = (location[1] + scrollToView.getHeight()) - rect.bottom;
                            // 当前屏幕底部遮挡高度
                    if (srollHeight < 0) {
                        return;
                    }
                    if (root.getScrollY() != 0) {
                        srollHeight += root.getScrollY();
                    }
                    root.scrollTo(0, srollHeight); // 整个界面滚出srollHeight高度，使得当前编辑框可视
                } else {
                    root.scrollTo(0, 0); // 键盘隐藏，整个界面回置
                }
            }
        });
    }

    /**
     * Same as the first overload, but contentView both supplies the visible frame and is the view
     * that scrolls, instead of the activity's content view.
     */
    public static void controlKeyboardLayout(final Activity activity, final View contentView, final View scrollToView) {
        if (flag == false){
            return;
        }
        final int keyHidden = getNavigationBarHeight(activity);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                contentView.getWindowVisibleDisplayFrame(rect);
                int rootInvisibleHeight = contentView.getRootView().getHeight() - rect.bottom;
                if (rootInvisibleHeight > keyHidden && flag == true) // 键盘显示
                {
                    int[] location = new int[2]; // 获取需要出来的视图底部Y值
                    scrollToView.getLocationInWindow(location);
                    int srollHeight = (location[1] + scrollToView.getHeight()) - rect.bottom;
                    // 当前屏幕底部遮挡高度
                    if (srollHeight < 0) {
                        return;
                    }

                    if (contentView.getScrollY() != 0) {
                        srollHeight += contentView.getScrollY();
                    }

                    contentView.scrollTo(0, srollHeight); // 整个界面滚出srollHeight高度，使得当前编辑框可视
                } else {
                    contentView.scrollTo(0, 0); // 键盘隐藏，整个界面回置
                }
            }
        });
    }

    /*
     * 键盘显示监听接口 */
    public interface onSystemKeyboardPopupListener {
        void onSystemKeyboardPopup(int srollHeight);
    }

    /**
     * Also reports the applied scroll to the listener, or 0 when the keyboard is judged hidden;
     * nothing is reported when the target is already visible.
     */
    public static void controlKeyboardLayout(final Activity activity, final View contentView, final View scrollToView, final onSystemKeyboardPopupListener sysKeyboardListener) {
        if (flag == false){
            return;
        }
        final int keyHidden = getNavigationBarHeight(activity);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                contentView.getWindowVisibleDisplayFrame(rect);

                int rootInvisibleHeight = contentView.getRootView().getHeight() - rect.bottom;
                if (rootInvisibleHeight > keyHidden && flag == true) // 键盘显示
                {
                    int[] location = new int[2]; // 获取需要出来的视图底部Y值
                    scrollToView.getLocationInWindow(location);
                    int srollHeight = (location[1] + scrollToView.getHeight()) - rect.bottom;
                    // 当前屏幕底部遮挡高度
                    if (srollHeight < 0) {
                        return;
                    }
                    if (contentView.getScrollY() != 0) {
                        srollHeight += contentView.getScrollY();
                    }
                    contentView.scrollTo(0, srollHeight); // 整个界面滚出srollHeight高度，使得当前编辑框可视
                    if (sysKeyboardListener != null) {
                        sysKeyboardListener.onSystemKeyboardPopup(srollHeight);
                    }
                } else {
                    contentView.scrollTo(0, 0); // 键盘隐藏，整个界面回置

                    if (sysKeyboardListener != null) {
                        sysKeyboardListener.onSystemKeyboardPopup(0);
                    }
                }
            }
        });
    }

    /**
     * 页面有多个输入框时，otherEditText 获得焦点时不做滚动处理
     * @param activity
     * @param contentView
     * @param otherEditText
     * @param scrollToView
     */
    public static void controlKeyboardLayout(final Activity activity, final View contentView, final EditText otherEditText, final View scrollToView) {
        if (flag == false){
            return;
        }
        final int keyHidden = getNavigationBarHeight(activity);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // While otherEditText has focus the whole pass is skipped, including the reset to
                // 0, so the current scroll stays as it is.
                if (otherEditText.isFocused())
                    return;
                Rect rect = new Rect();
                contentView.getWindowVisibleDisplayFrame(rect);
                int rootInvisibleHeight = contentView.getRootView().getHeight() - rect.bottom;
                if (rootInvisibleHeight > keyHidden && flag == true) // 键盘显示
                {
                    int[] location = new int[2]; // 获取需要出来的视图底部Y值
                    scrollToView.getLocationInWindow(location);
                    int srollHeight = (location[1] + scrollToView.getHeight()) - rect.bottom;
                    // 当前屏幕底部遮挡高度
                    if (srollHeight < 0) {
                        return;
                    }

                    if (contentView.getScrollY() != 0) {
                        srollHeight += contentView.getScrollY();
                    }
                    contentView.scrollTo(0, srollHeight); // 整个界面滚出srollHeight高度，使得当前编辑框可视

                } else {
                    contentView.scrollTo(0, 0); // 键盘隐藏，整个界面回置

                }
            }
        });
    }

    /**
     * 获取NavigationBar 高度
     * @param context
     * @return
     */
    private static int getNavigationBarHeight(Activity context) {
        // Reads the platform's navigation_bar_height dimension in pixels from system resources,
        // whether or not the bar is actually shown.
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        //获取NavigationBar的高度
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

}
