/*
 * Robolectric tests of ChooseNumChannelsActivity. The picker starts at the num_channels extra, or
 * at 1 without it, and ranges from 1 to 16. Accept returns the picked value as num_channels_result
 * with RESULT_OK. Cancel returns RESULT_CANCELED with an intent that holds no count.
 */
package com.sydedex.came.scenes.choosenumchannels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.NumberPicker;

import com.sydedex.came.R;
import com.sydedex.came.TestHomes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class ChooseNumChannelsTest {

    private ChooseNumChannelsActivity open(Intent intent) {
        return Robolectric.buildActivity(ChooseNumChannelsActivity.class, intent).setup().get();
    }

    @Test
    public void thePickedCountIsReturnedOnAccept() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseNumChannelsActivity.class)
                .putExtra("num_channels", 3);
        ChooseNumChannelsActivity choose = open(intent);
        NumberPicker picker = choose.findViewById(R.id.numberPicker);
        assertEquals(3, picker.getValue());
        assertEquals(1, picker.getMinValue());
        assertEquals(16, picker.getMaxValue());

        // Back does not close this screen, so the user has to accept or cancel a count.
        choose.onBackPressed();
        assertTrue(!choose.isFinishing());
        // What the wheel does when the user turns it to 5.
        ReflectionHelpers.callInstanceMethod(picker, "setValueInternal",
                ClassParameter.from(int.class, 5), ClassParameter.from(boolean.class, true));
        // The new value counts only because setValueInternal was called with notify true, so the
        // picker's change listener ran; a plain setValue does not notify it.
        TestHomes.click(choose.findViewById(R.id.btnChannelAccept));
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals(5, shadowOf(choose).getResultIntent().getIntExtra("num_channels_result", 0));
    }

    @Test
    public void withoutACountItStartsAtOneAndCancelReturnsNoCount() {
        // An intent without num_channels.
        ChooseNumChannelsActivity choose = open(new Intent());
        assertEquals(1, ((NumberPicker) choose.findViewById(R.id.numberPicker)).getValue());
        TestHomes.click(choose.findViewById(R.id.btnChannelCancel));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(choose).getResultCode());
        // The cancel result still carries an intent, just without the count.
        assertTrue(!shadowOf(choose).getResultIntent().hasExtra("num_channels_result"));
    }
}
