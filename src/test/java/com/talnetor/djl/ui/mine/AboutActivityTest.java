/*
 * Builds AboutActivity through Robolectric alone, with no shop server, and checks its title and
 * version text, that the version sits below the title bar after layout, and that the back button
 * finishes the screen.
 */
package com.talnetor.djl.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talnetor.djl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheVersionUnderItsTitleAndGoesBack() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于我们", ((TextView) activity.findViewById(R.id.tvCommonTitle)).getText().toString());
        assertEquals("版本：1.0.5", ((TextView) activity.findViewById(R.id.txt_version)).getText().toString());
        // Layout runs only once the main looper idles, so the bounds check below needs this first.
        shadowOf(Looper.getMainLooper()).idle();
        View header = (View) activity.findViewById(R.id.tvCommonTitle).getParent();
        Rect version = new Rect();
        // getGlobalVisibleRect returns window coordinates, so a top at or below the header's
        // height means the title bar does not cover the version.
        assertTrue(activity.findViewById(R.id.txt_version).getGlobalVisibleRect(version) && version.top >= header.getHeight());
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
