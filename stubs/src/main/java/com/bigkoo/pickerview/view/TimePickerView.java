// Stand-in for Android-PickerView's TimePickerView: a bottom dialog with number wheels, cancel and submit.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * Unlike Android-PickerView, which draws its own wheel widgets, this stub shows a platform Dialog
 * of NumberPicker wheels, so the look and scrolling differ.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder options;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
    }

    public void show() {
        final Dialog dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(options.context);
        titleBar.setBackgroundColor(options.titleBgColor);
        Button cancel = button("取消", options.cancelColor);
        Button submit = button("确定", options.submitColor);
        titleBar.addView(cancel);
        titleBar.addView(new TextView(options.context), new LinearLayout.LayoutParams(0, 1, 1));
        titleBar.addView(submit);
        root.addView(titleBar);

        LinearLayout wheels = new LinearLayout(options.context);
        wheels.setGravity(Gravity.CENTER);
        final Calendar now = Calendar.getInstance();
        final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (!options.type[i]) continue;
            NumberPicker picker = new NumberPicker(options.context);
            int value = now.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
            picker.setMinValue(FIELDS[i] == Calendar.YEAR ? 1900 : FIELDS[i] == Calendar.MONTH || FIELDS[i] == Calendar.DAY_OF_MONTH ? 1 : 0);
            picker.setMaxValue(FIELDS[i] == Calendar.YEAR ? 2100 : FIELDS[i] == Calendar.MONTH ? 12
                    : FIELDS[i] == Calendar.DAY_OF_MONTH ? now.getActualMaximum(Calendar.DAY_OF_MONTH)
                    : FIELDS[i] == Calendar.HOUR_OF_DAY ? 23 : 59);
            picker.setValue(value);
            pickers[i] = picker;
            wheels.addView(picker);
            TextView label = new TextView(options.context);
            label.setText(options.labels[i]);
            wheels.addView(label);
        }
        // The last day of the month follows the picked year and month.
        NumberPicker.OnValueChangeListener dayRange = (p, oldVal, newVal) -> {
            if (pickers[2] != null) pickers[2].setMaxValue(picked(pickers).getActualMaximum(Calendar.DAY_OF_MONTH));
        };
        if (pickers[0] != null) pickers[0].setOnValueChangedListener(dayRange);
        if (pickers[1] != null) pickers[1].setOnValueChangedListener(dayRange);
        root.addView(wheels);

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            options.listener.onTimeSelect(picked(pickers).getTime(), null);
            dialog.dismiss();
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /** Now, with each shown field replaced by its wheel; the day is clamped to the picked month. */
    private static Calendar picked(NumberPicker[] pickers) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        if (pickers[0] != null) c.set(Calendar.YEAR, pickers[0].getValue());
        if (pickers[1] != null) c.set(Calendar.MONTH, pickers[1].getValue() - 1);
        int day = pickers[2] != null ? pickers[2].getValue() : Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < FIELDS.length; i++) {
            if (pickers[i] != null) c.set(FIELDS[i], pickers[i].getValue());
        }
        return c;
    }

    private Button button(String text, int color) {
        Button b = new Button(options.context);
        b.setText(text);
        b.setTextColor(color);
        b.setBackgroundColor(Color.TRANSPARENT);
        return b;
    }
}
