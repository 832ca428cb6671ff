/*
 * Checks that both rows of the message tab, index 5, start ActivityMessage, then opens that page
 * directly to check its title and that its back view finishes it.
 */
package com.galnoto.crm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galnoto.crm.CrmTest;
import com.galnoto.crm.R;
import com.galnoto.crm.ui.activity.ActivityMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentMessageTest extends CrmTest {

    @Test
    public void bothRowsOpenTheTitledMessagePage() throws Exception {
        startCrm(true);
        FragmentMessage messages = tab(5, FragmentMessage.class);
        // nextStarted is read once per click, so each of the two rows has to start its own intent.
        for (int row : new int[]{R.id.rel_1, R.id.rel_2}) {
            click(messages.getView().findViewById(row));
            Intent intent = nextStarted(messages.getActivity());
            assertEquals(ActivityMessage.class.getName(), intent.getComponent().getClassName());
        }
        ActivityMessage page = open(ActivityMessage.class, null);
        assertEquals("消息", text(page, R.id.text_title));
        click(page.findViewById(R.id.back));
        assertTrue(page.isFinishing());
    }
}
