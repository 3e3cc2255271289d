/*
 * Shows a CommonSelectPopupWindow over a real activity's decor view with three day labels. It then
 * taps the confirm button without turning the wheel. The listener must receive exactly one item,
 * the first, and the window must close after confirming.
 */
package com.drarolia.driver.base.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.drarolia.driver.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonSelectPopupWindowTest {

    @Test
    public void confirmingWithoutTurningTheWheelReportsTheFirstItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonSelectPopupWindow window = new CommonSelectPopupWindow(activity);
        final List<CharSequence> picked = new ArrayList<>();
        window.setListData(Arrays.asList("今天", "明天", "后天"));
        window.setOnItemSelectedListener(new CommonSelectPopupWindow.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(CharSequence item) {
                picked.add(item);
            }
        });
        window.showPopupWindow(activity.getWindow().getDecorView());
        // The confirm button is looked up in the popup's own content view, not in the activity's
        // views.
        window.getContentView().findViewById(R.id.txt_confirm).performClick();
        assertEquals(Arrays.<CharSequence>asList("今天"), picked);
        assertFalse(window.isShowing());
    }
}
