/*
 * Shows a dialog at the bottom of the screen, with one NumberPicker per enabled date field, all
 * editing a single Calendar. The constructor copies the start date, clamps it into the builder's
 * range and builds the wheels. Each wheel change writes its field into the Calendar, clamps again,
 * and has updateWheels rebuild every wheel's range and text. The dialog is created only at the end
 * of initViews, after customLayout has seen the content view.
 */
package com.syvatro.live.common.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.syvatro.live.R;
import com.syvatro.live.common.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Date;

/**
 * 底部弹出的时间选择器：年、月、日、时、分、秒各一列滚轮，按构建器的type显示其中几列
 * 选中的时间只在调用{@link #returnData()}时回调给OnTimeSelectListener
 */
public class TimePickerView {

    /**
     * 各列对应的Calendar字段，顺序与type、labels一致
     */
    private static final int[] FIELDS = new int[]{Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder builder;
    /**
     * The working selection; it is clamped into the builder's range after every change, and
     * returnData reads it.
     */
    private final Calendar selected = Calendar.getInstance();
    /**
     * Indexed like FIELDS; hidden columns stay null, and updateWheels skips them while still using
     * their field values.
     */
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private Dialog dialog;
    private View contentView;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        if (builder.date != null) {
            // Copies only the time, so wheel changes never touch the caller's Calendar.
            selected.setTimeInMillis(builder.date.getTimeInMillis());
        }
        clampToRange();
        initViews(builder.context);
    }

    private void initViews(Context context) {
        LinearLayout wheelContainer = null;
        if (builder.layoutRes != 0) {
            contentView = LayoutInflater.from(context).inflate(builder.layoutRes, null, false);
            View container = contentView.findViewById(R.id.timepicker);
            // A timepicker view of any other type counts as absent.
            if (container instanceof LinearLayout) {
                wheelContainer = (LinearLayout) container;
            }
        }
        if (wheelContainer == null) {
            // Without a timepicker container the wheels go below the custom layout.
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            if (contentView != null) {
                root.addView(contentView);
            }
            wheelContainer = new LinearLayout(context);
            root.addView(wheelContainer, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            contentView = root;
        }
        wheelContainer.setOrientation(LinearLayout.HORIZONTAL);
        wheelContainer.setGravity(Gravity.CENTER);

        float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                context.getResources().getDisplayMetrics());
        // Three rows show at once, each lineSpacingMultiplier times the text size high.
        int wheelHeight = (int) (3 * textSizePx * builder.lineSpacingMultiplier);
        for (int i = 0; i < FIELDS.length; i++) {
            if (builder.type == null || i >= builder.type.length || !builder.type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            // Keeps focus off the NumberPicker's edit field, so values change only by scrolling.
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // No wrapping, so scrolling past December does not jump back to January of the same
            // year.
            wheel.setWrapSelectorWheel(false);
            // NumberPicker.setTextSize exists only from Android 10; earlier versions keep the
            // default size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheel.setTextSize(textSizePx);
            }
            // Copied into a final local so each listener reports its own column.
            final int index = i;
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    onWheelChanged(index, newVal);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, wheelHeight, 1f);
            wheelContainer.addView(wheel, params);
            wheels[i] = wheel;
            String label = label(i);
            // In centre mode the label sits once beside its wheel; otherwise updateWheels appends
            // it to each value.
            if (builder.centerLabel && label.length() > 0) {
                TextView labelView = new TextView(context);
                labelView.setText(label);
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
                labelView.setTextColor(Color.BLACK);
                wheelContainer.addView(labelView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        updateWheels();

        if (builder.customListener != null) {
            builder.customListener.customLayout(contentView);
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private String label(int index) {
        if (builder.labels == null || index >= builder.labels.length || builder.labels[index] == null) {
            return "";
        }
        return builder.labels[index];
    }

    /**
     * Wheels show the field as people count it: months from 1.
     */
    private int displayValue(int index, int calendarValue) {
        return FIELDS[index] == Calendar.MONTH ? calendarValue + 1 : calendarValue;
    }

    private int calendarValue(int index, int displayValue) {
        return FIELDS[index] == Calendar.MONTH ? displayValue - 1 : displayValue;
    }

    private void onWheelChanged(int index, int newDisplayValue) {
        int field = FIELDS[index];
        int value = calendarValue(index, newDisplayValue);
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            // A shorter month keeps the day within it, e.g. 31 becomes 28 in February.
            int day = selected.get(Calendar.DAY_OF_MONTH);
            // The day goes to 1 first so a month change never rolls over: 31 March set to April
            // would otherwise become 1 May.
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(field, value);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            selected.set(field, value);
        }
        // A change can step past a range end. Example: with an end date of 10 March 2024, moving 1
        // May 2023 to year 2024 lands after the end, so the date snaps to 10 March 2024.
        clampToRange();
        updateWheels();
    }

    private void clampToRange() {
        // The whole instant is copied from the range end, time of day included.
        if (builder.startDate != null && selected.before(builder.startDate)) {
            selected.setTimeInMillis(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null && selected.after(builder.endDate)) {
            selected.setTimeInMillis(builder.endDate.getTimeInMillis());
        }
    }

    /**
     * Each wheel's range is the field's full range, narrowed to the range dates while every
     * higher field equals the start or end date's.
     */
    private void updateWheels() {
        // atStart and atEnd record whether every field above the current one equals the range
        // date's, working from year down to second.
        boolean atStart = builder.startDate != null;
        boolean atEnd = builder.endDate != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = selected.getActualMinimum(field);
            // These limits come from the selection's own month and year, so February of a leap
            // year gives 29 days.
            int max = selected.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                // Without a range, the year wheel spans 100 years either side of the selection,
                // e.g. 1924 to 2124 around 2024.
                min = atStart ? builder.startDate.get(field) : selected.get(field) - 100;
                max = atEnd ? builder.endDate.get(field) : selected.get(field) + 100;
            } else {
                if (atStart) {
                    // Example with a start of 15 March 2024: while year 2024 and March are chosen,
                    // the day wheel starts at 15; in April it starts at 1.
                    min = Math.max(min, builder.startDate.get(field));
                }
                if (atEnd) {
                    max = Math.min(max, builder.endDate.get(field));
                }
            }
            NumberPicker wheel = wheels[i];
            if (wheel != null) {
                int displayMin = displayValue(i, min);
                int displayMax = displayValue(i, max);
                // Displayed values go first, so a shorter range never indexes past the old array.
                wheel.setDisplayedValues(null);
                wheel.setMinValue(displayMin);
                wheel.setMaxValue(displayMax);
                String label = builder.centerLabel ? "" : label(i);
                // Example: months 3 to 12 give ten entries, 03 through 12, each followed by its
                // label when labels are not centred.
                String[] values = new String[displayMax - displayMin + 1];
                for (int v = displayMin; v <= displayMax; v++) {
                    String number = field == Calendar.YEAR ? String.valueOf(v) : String.format("%02d", v);
                    values[v - displayMin] = number + label;
                }
                wheel.setDisplayedValues(values);
                // The selection is already clamped, so its display value lies between the new min
                // and max.
                wheel.setValue(displayValue(i, selected.get(field)));
            }
            // Checked after this field is set, so the next field is narrowed only while this one
            // sits exactly on the range date's value.
            atStart = atStart && selected.get(field) == builder.startDate.get(field);
            atEnd = atEnd && selected.get(field) == builder.endDate.get(field);
        }
    }

    public void show() {
        // A second call while the dialog is showing does nothing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * 把当前选中的时间回调给OnTimeSelectListener
     */
    public void returnData() {
        // Without a listener nothing is reported. The Date carries the selection's full time, with
        // seconds and milliseconds even when their columns are hidden.
        if (builder.timeSelectListener != null) {
            Date date = selected.getTime();
            builder.timeSelectListener.onTimeSelect(date, contentView);
        }
    }
}
