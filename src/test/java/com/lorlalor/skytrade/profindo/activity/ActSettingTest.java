/*
 * Robolectric test of ActSetting, reached from the left menu's gear. The test captures the Intent
 * the gear fires and builds the activity from it. It flips the notification switch, checks the
 * value stored in Hawk, then builds a second instance from the same Intent. The second instance
 * must show the stored value.
 */
package com.lorlalor.skytrade.profindo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;

import com.lorlalor.skytrade.profindo.AppFlow;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.fragment.FragmentLeftMenu;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app setting (ARO notification) from the menu's gear. */
@RunWith(RobolectricTestRunner.class)
public class ActSettingTest {

    /**
     * Ends the logged-in session after every test, including failed ones.
     */
    @After
    public void hangUp() throws Exception {
        AppFlow.hangUp();
    }

    @Test
    public void notificationSwitchIsStoredAndShownAgain() throws Exception {
        ActMain main = AppFlow.loginToMain("demo", "demo123");
        main.findViewById(R.id.btn_menu).performClick();
        FragmentLeftMenu menu = (FragmentLeftMenu) main.getSupportFragmentManager().findFragmentById(R.id.frame_left);
        menu.getView().findViewById(R.id.btn_setting).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The gear must start ActSetting explicitly, checked by the component's class name.
        assertEquals(ActSetting.class.getName(), open.getComponent().getClassName());

        ActSetting setting = Robolectric.buildActivity(ActSetting.class, open).setup().get();
        SwitchCompat notification = setting.findViewById(R.id.btn_notification);
        // After this login the switch starts checked.
        assertTrue(notification.isChecked());
        notification.performClick();
        // The setting is stored under aro_notification as the string "false", not as a Boolean.
        assertEquals("false", Hawk.get("aro_notification"));

        // A new instance has none of the first one's view state, so an unchecked switch here must
        // come from the stored value.
        ActSetting again = Robolectric.buildActivity(ActSetting.class, open).setup().get();
        assertFalse(((SwitchCompat) again.findViewById(R.id.btn_notification)).isChecked());
    }
}
