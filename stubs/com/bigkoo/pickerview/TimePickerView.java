// Stand-in for the PickerView library (com.bigkoo.pickerview), which Maven Central does not
// serve: only the members this app uses.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Date and time picker: wheels for year, month, day, hour and minute in a dialog. "确定" hands
 * the chosen time, kept inside the range, to the OnTimeSelectListener and closes the dialog.
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY_HOUR_MIN
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {

        private final Context context;
        private final OnTimeSelectListener listener;
        private String[] labels = {"", "", "", "", "", ""};
        private int dividerColor = Color.LTGRAY;
        private int contentSize = 18;
        private Calendar date = Calendar.getInstance();
        private Calendar startDate = new GregorianCalendar(1900, Calendar.JANUARY, 1);
        private Calendar endDate = new GregorianCalendar(2100, Calendar.DECEMBER, 31);

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * The columns shown; YEAR_MONTH_DAY_HOUR_MIN is the one kind there is.
         */
        public Builder setType(Type type) {
            // The type is ignored in this stub, which always shows the five wheels of
            // YEAR_MONTH_DAY_HOUR_MIN; the library picks its wheels from the type.
            return this;
        }

        /**
         * Words put after the values of year, month, day, hours, minutes and seconds.
         */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /**
         * Text size of the wheels, in sp.
         */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        /**
         * The time selected when the picker opens (now unless set).
         */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /**
         * The earliest and the latest time that can be chosen (1900 to 2100 unless set).
         */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Builder builder;
    private final PickerDialog picker;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final NumberPicker hour;
    private final NumberPicker minute;
    private final int startYear;

    private TimePickerView(final Builder builder) {
        this.builder = builder;
        picker = new PickerDialog(builder.context, "", builder.dividerColor, Color.BLACK, builder.contentSize);
        year = picker.addWheel();
        month = picker.addWheel();
        day = picker.addWheel();
        hour = picker.addWheel();
        minute = picker.addWheel();
        startYear = builder.startDate.get(Calendar.YEAR);
        PickerDialog.setItems(year, numbers(startYear, builder.endDate.get(Calendar.YEAR), builder.labels[0]), 0);
        PickerDialog.setItems(month, numbers(1, 12, builder.labels[1]), 0);
        PickerDialog.setItems(hour, numbers(0, 23, builder.labels[3]), 0);
        PickerDialog.setItems(minute, numbers(0, 59, builder.labels[4]), 0);
        NumberPicker.OnValueChangeListener dayCount = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setDays(day.getValue());
            }
        };
        year.setOnValueChangedListener(dayCount);
        month.setOnValueChangedListener(dayCount);
        picker.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(startYear + year.getValue(), month.getValue(), day.getValue() + 1,
                        hour.getValue(), minute.getValue(), 0);
                // The wheels here offer every month, day and time of the boundary years, and the
                // choice is clamped only on confirm; the library's wheels themselves offer nothing
                // outside the range.
                if (chosen.before(builder.startDate)) {
                    chosen.setTimeInMillis(builder.startDate.getTimeInMillis());
                }
                if (chosen.after(builder.endDate)) {
                    chosen.setTimeInMillis(builder.endDate.getTimeInMillis());
                }
                picker.dialog.dismiss();
                builder.listener.onTimeSelect(chosen.getTime(), v);
            }
        });
    }

    private static String[] numbers(int from, int to, String label) {
        String[] items = new String[to - from + 1];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.format("%02d", from + i) + label;
        }
        return items;
    }

    /**
     * Fills the day wheel with the days of the chosen month.
     */
    private void setDays(int selectedIndex) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(startYear + year.getValue(), month.getValue(), 1);
        PickerDialog.setItems(day, numbers(1, c.getActualMaximum(Calendar.DAY_OF_MONTH), builder.labels[2]), selectedIndex);
    }

    /**
     * Opens the picker at the time given to setDate.
     */
    public void show() {
        Calendar c = builder.date;
        year.setValue(c.get(Calendar.YEAR) - startYear);
        month.setValue(c.get(Calendar.MONTH));
        setDays(c.get(Calendar.DAY_OF_MONTH) - 1);
        hour.setValue(c.get(Calendar.HOUR_OF_DAY));
        minute.setValue(c.get(Calendar.MINUTE));
        picker.dialog.show();
    }
}
