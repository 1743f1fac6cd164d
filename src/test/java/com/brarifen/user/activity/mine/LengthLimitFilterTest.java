/*
 * Checks through a Robolectric EditText that a LengthLimitFilter of 100 trims a 101-character
 * string to exactly 100 characters.
 */
package com.brarifen.user.activity.mine;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The feedback box is limited to 100 characters ("0/100"): the hundredth is kept, the 101st dropped. */
@RunWith(RobolectricTestRunner.class)
public class LengthLimitFilterTest {

    @Test
    public void limitOf100KeepsExactly100() {
        EditText input = new EditText(RuntimeEnvironment.getApplication());
        input.setFilters(new InputFilter[]{new LengthLimitFilter(100)});
        StringBuilder text = new StringBuilder();
        // 101 copies, one past the limit: the filter must drop exactly the last one, while a
        // string of 100 or fewer would pass even with no filter.
        for (int i = 0; i < 101; i++) {
            text.append('字');
        }
        input.setText(text);

        assertEquals(100, input.getText().length());
    }
}
