/*
 * Drives XListView with synthetic touch events and direct scroll callbacks, counting how often the
 * listener's refresh and load-more fire and how often a row opens. Only a drag well past the
 * header refreshes; a short drag opens nothing, and a motionless tap opens the row under it. While
 * a refresh or load is running, further pulls or footer taps fire nothing until stopRefresh or
 * stopLoadMore. Disabling pull refresh stops refreshes altogether. The counters start at zero in
 * each test because JUnit creates a new instance per test method.
 */
package com.drarolia.driver.base.view.xlistview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

    /**
     * Bumped by the listeners that list() installs.
     */
    private int refreshes, loads, rowsOpened;

    private XListView list() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XListView list = new XListView(activity);
        // Two rows, "a" and "b"; the adapter the list reports afterwards ends with its footer,
        // which the load-more test relies on.
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> rowsOpened++);
        activity.setContentView(list);
        // Runs the pending layout, so the list has a size before any touch.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** A drag from the top; the list is laid out between the move and the lift, as a frame would do. */
    private static void pull(XListView list, float dy) {
        long t = SystemClock.uptimeMillis();
        // The gesture goes down at y 10, moves to 10 + dy and lifts there; with dy 0 it is a plain
        // tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 10 + dy, 0));
        // Measures at the current size and lays out again, so the lift sees the header as the move
        // left it.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 10 + dy, 0));
    }

    /** Lets the header animate back; only while not refreshing (the refreshing coin animation loops). */
    private static void settle() {
        // Three simulated seconds are enough for the header to return, but not while the refresh
        // animation loops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void pullingPastTheHeaderRefreshesOnceUntilStoppedAndOpensNoRow() {
        XListView list = list();
        // A 30-pixel drag is not past the header, so no refresh fires, and the moved lift must not
        // count as a row tap.
        pull(list, 30);
        assertEquals(0, refreshes);
        settle();
        assertEquals("a pull opens no row", 0, rowsOpened);
        // With no movement, the lift at y 10 lands on a row and opens it.
        pull(list, 0);
        settle();
        assertEquals("a tap opens its row", 1, rowsOpened);
        // A 600-pixel drag passes the header and fires one refresh.
        pull(list, 600);
        assertEquals(1, refreshes);
        // While the first refresh is running, a second full pull does not fire again.
        pull(list, 600);
        assertEquals(1, refreshes);
        // stopRefresh re-arms the pull; settle lets the header retract before the next drag.
        list.stopRefresh();
        settle();
        pull(list, 600);
        assertEquals(2, refreshes);

        list.stopRefresh();
        settle();
        // With pull refresh off, even a full drag fires nothing.
        list.setPullRefreshEnable(false);
        pull(list, 600);
        assertEquals(2, refreshes);
    }

    @Test
    public void reachingTheEndOrTappingTheFooterLoadsMoreOnceUntilStopped() {
        XListView list = list();
        // The adapter's last item is the footer view.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        footer.performClick();
        // A footer tap does nothing while load-more is disabled.
        assertEquals("load-more is off by default", 0, loads);

        list.setPullLoadEnable(true);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        // The visible count equals the total count from the first item, so the last item is on
        // screen and load-more fires once.
        list.onScroll(list, 0, 4, 4);
        assertEquals(1, loads);
        // A footer tap during the running load does not fire again.
        footer.performClick();
        assertEquals(1, loads);
        // stopLoadMore re-arms loading, so the next footer tap counts.
        list.stopLoadMore();
        footer.performClick();
        assertEquals(2, loads);
    }
}
