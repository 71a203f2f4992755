/*
 * Shows a seek bar from 0 to 300 in a preference dialog and keeps its choice as an int. The value
 * loaded at start, either the stored int or the XML default, seeds the bar when the dialog opens.
 * Confirming the dialog stores the bar's progress and shows it as the summary.
 */
package com.brararen.digitalspeedometer.speedometer;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

/**
 * Picks a number on a seek bar and stores it as an int (text_size2 is read with getInt).
 */
public class SeekBarPreference extends DialogPreference {

    private static final int MAX = 300;
    private int value;
    private SeekBar seekBar;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View onCreateDialogView() {
        seekBar = new SeekBar(getContext());
        seekBar.setMax(MAX);
        // The bar opens at the current value, so reopening the dialog shows the last choice.
        seekBar.setProgress(value);
        return seekBar;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        // Cancel or dismiss leaves both the field and the stored int unchanged.
        if (positiveResult) {
            setValue(seekBar.getProgress());
        }
    }

    public void setValue(int value) {
        this.value = value;
        persistInt(value);
        setSummary(String.valueOf(value));
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // The default comes from the XML attribute, or 0 when it gives none.
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // The field is still 0 here, so a preference with nothing stored reads as 0 when
        // restoring.
        setValue(restorePersistedValue ? getPersistedInt(value) : (Integer) defaultValue);
    }
}
