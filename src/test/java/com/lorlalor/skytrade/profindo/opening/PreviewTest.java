/*
 * Drives the KTP photo step through one capture and its preview, with PhoneCamera as the camera
 * shadow so takePicture delivers a real JPEG. The test opens the step, registers a back camera,
 * taps capture and builds ActPreview from the intent the step started for result. After checking
 * the preview, it feeds the Retake result back by hand so that the step shows again.
 */
package com.lorlalor.skytrade.profindo.opening;

import static com.lorlalor.skytrade.profindo.opening.Opening.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActOpeningAccount;
import com.lorlalor.skytrade.profindo.activity.ActPreview;
import com.lorlalor.skytrade.profindo.fragment.opening_account.foto.FragmentOpeningFotoKTP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** ActPreview as the KTP photo step opens it (request 29): it shows the card just taken; Retake stays. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PhoneCamera.class)
public class PreviewTest {

    @Test
    public void ktpPhotoPreviewShowsCardAndRetakeStays() {
        ActOpeningAccount act = openAt(new FragmentOpeningFotoKTP());
        // Adds camera 0 to ShadowCamera's list as back-facing, with sensor orientation 90.
        PhoneCamera.install();
        settle();
        // Under the shadow, takePicture calls the shutter callback and then the JPEG callback
        // directly with PhoneCamera.photo(), so the JPEG callback has already run by the next
        // line.
        click(act, R.id.b_capture);
        ShadowActivity.IntentForResult asked = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(ActPreview.class.getName(), asked.intent.getComponent().getClassName());
        ActPreview preview = Robolectric.buildActivity(ActPreview.class, asked.intent).setup().get();
        assertEquals("Preview Kartu", ((TextView) preview.findViewById(R.id.txt_title)).getText().toString());
        assertNotNull(((ImageView) preview.findViewById(R.id.iv_preview)).getDrawable());
        // More than 100 characters rules out the empty array that Robolectric's own camera would
        // hand over.
        assertTrue(act.ktpBase64.length() > 100);

        preview.findViewById(R.id.btn_retake).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(preview).getResultCode());
        assertTrue(preview.isFinishing());
        // Robolectric does not pass a finished activity's result back on its own. receiveResult
        // delivers RESULT_CANCELED to act for the same intent, and idle() then runs whatever that
        // posts.
        shadowOf(act).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        idle();
        expect(act, FragmentOpeningFotoKTP.class);
    }
}
