/*
 * Library picker options plus isRangeTime, which switches MyTimePickerView to hour-range wheels.
 */
package com.caldalia.diarynotes.view.timerPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

public class PickerOption extends PickerOptions {
    public boolean isRangeTime=false;

    public PickerOption(int type) {
        super(type);
    }
}
