/*
 * Collects the options of a TimePickerView in public fields. The view keeps a reference to the
 * builder and reads these fields while building and updating its wheels. Each setter stores its
 * value and returns the builder for chaining; the context and the select listener are fixed at
 * construction. The option arrays are indexed year, month, day, hour, minute, second, matching the
 * view's column order.
 */
package com.syvatro.live.common.pickerview.builder;

import android.content.Context;

import androidx.annotation.LayoutRes;

import com.syvatro.live.common.pickerview.listener.CustomListener;
import com.syvatro.live.common.pickerview.listener.OnTimeSelectListener;
import com.syvatro.live.common.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * 时间选择器的构建器
 */
public class TimePickerBuilder {

    public final Context context;
    public final OnTimeSelectListener timeSelectListener;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    /**
     * 0 means no custom layout, so the view builds a plain white container of its own.
     */
    @LayoutRes
    public int layoutRes;
    public CustomListener customListener;
    /**
     * 滚轮文字大小，单位sp
     */
    public int contentTextSize = 18;
    /**
     * 年、月、日、时、分、秒各列是否显示
     */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    /**
     * 年、月、日、时、分、秒各列的单位文字
     */
    public String[] labels = new String[]{"", "", "", "", "", ""};
    /**
     * 行高与文字大小之比
     */
    public float lineSpacingMultiplier = 1.6f;
    /**
     * true表示单位文字只在选中行右侧显示一次，false表示每一项都带单位
     */
    public boolean centerLabel = true;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    /**
     * 初始选中的时间，默认当前时间
     */
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /**
     * 可选的时间范围，为null时不限制该端
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /**
     * 自定义布局，布局中id为timepicker的ViewGroup用于放置滚轮
     */
    public TimePickerBuilder setLayoutRes(@LayoutRes int res, CustomListener customListener) {
        this.layoutRes = res;
        this.customListener = customListener;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int textSizeContent) {
        this.contentTextSize = textSizeContent;
        return this;
    }

    /**
     * The array is stored as given, not copied. A shorter array hides the columns it lacks, and
     * null hides every column.
     */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /**
     * A null label shows as no label.
     */
    public TimePickerBuilder setLabel(String labelYear, String labelMonth, String labelDay,
                                      String labelHours, String labelMins, String labelSeconds) {
        this.labels = new String[]{labelYear, labelMonth, labelDay, labelHours, labelMins, labelSeconds};
        return this;
    }

    /**
     * Example: 18 sp text with 1.6 gives wheels 3 × 18 × 1.6 = 86.4 sp tall, converted to pixels
     * and truncated.
     */
    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean isCenterLabel) {
        this.centerLabel = isCenterLabel;
        return this;
    }

    /**
     * Each call creates a new view and dialog from the current options.
     */
    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
