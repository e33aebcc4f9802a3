// Stand-in for the PickerView library (com.bigkoo.pickerview), which Maven Central does not
// serve: only the members this app uses.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Picker of one item from a list, or of three linked items (the second list depends on the first
 * choice and the third on the first two), shown as wheels in a dialog. "确定" hands the chosen
 * indexes to the OnOptionsSelectListener and closes the dialog. Items are shown by their
 * toString().
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {

        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private int dividerColor = Color.LTGRAY;
        private int textColorCenter = Color.BLACK;
        private int contentTextSize = 18;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /**
         * Text size of the wheels, in sp.
         */
        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        /**
         * Whether a tap outside the picker closes it.
         */
        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final PickerDialog picker;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<?> options1;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    private OptionsPickerView(final Builder builder) {
        picker = new PickerDialog(builder.context, builder.titleText, builder.dividerColor,
                builder.textColorCenter, builder.contentTextSize);
        picker.dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        wheel1 = picker.addWheel();
        wheel2 = picker.addWheel();
        wheel3 = picker.addWheel();
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (options2 != null) {
                    fillSecond();
                }
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillThird();
            }
        });
        picker.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.dialog.dismiss();
                builder.listener.onOptionsSelect(wheel1.getValue(),
                        options2 != null ? wheel2.getValue() : 0,
                        options3 != null ? wheel3.getValue() : 0, v);
            }
        });
    }

    /**
     * One list: only the first wheel is shown.
     */
    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    /**
     * Three linked lists: options2Items.get(i) are the choices after item i of the first list,
     * options3Items.get(i).get(j) the choices after item j of those.
     */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
        PickerDialog.setItems(wheel1, texts(options1), 0);
        wheel2.setVisibility(options2 != null ? View.VISIBLE : View.GONE);
        wheel3.setVisibility(options3 != null ? View.VISIBLE : View.GONE);
        if (options2 != null) {
            fillSecond();
        }
    }

    private void fillSecond() {
        PickerDialog.setItems(wheel2, texts(options2.get(wheel1.getValue())), 0);
        fillThird();
    }

    private void fillThird() {
        if (options3 != null) {
            PickerDialog.setItems(wheel3, texts(options3.get(wheel1.getValue()).get(wheel2.getValue())), 0);
        }
    }

    private static String[] texts(List<?> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            // Items are shown by toString() only; the library shows getPickerViewText() for items
            // that implement its IPickerViewData.
            texts[i] = String.valueOf(items.get(i));
        }
        return texts;
    }

    public void show() {
        picker.dialog.show();
    }
}
