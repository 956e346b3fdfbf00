package com.lorlalor.skytrade.profindo.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.lorlalor.skytrade.profindo.AppFlow;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.StandIn;
import com.lorlalor.skytrade.profindo.activity.ActLanding;
import com.lorlalor.skytrade.profindo.activity.ActLogin;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.activity.ActWeb;
import com.lorlalor.skytrade.profindo.socket.Constants;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.google.firebase.messaging.FirebaseMessaging;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login with and without OTP, the disclaimer, password reset and the login page links. */
@RunWith(RobolectricTestRunner.class)
public class FragmentLoginTest {

    @After
    public void hangUp() throws Exception {
        AppFlow.hangUp();
    }

    /**
     * A plain login fills Information, hands the device token to the server and
     * subscribes the push topics; the disclaimer wants Agree, then ActMain opens.
     */
    @Test
    public void loginFillsReferenceDataAndDisclaimerOpensMain() throws Exception {
        StandIn.start();
        Hawk.put("fcm_device_id", "token-" + System.nanoTime()); // as the push service stores it
        ActLanding landing = AppFlow.launch();
        ActLogin login = AppFlow.openLogin(landing);
        AppFlow.submit(login, "demo", "demo123");
        AppFlow.awaitDisclaimer(login);
        assertNotNull(Information.getInformation().stocksMap.get("TLKM"));
        assertEquals("Budi Santoso", Information.getInformation().getAccountName("A001"));
        assertEquals(Constants.FOREIGN_BROKER_TYPE, Information.getInformation().brokerMap.get("ZP").brokerType);
        assertEquals(Constants.DOMESTIC_BROKER_TYPE, Information.getInformation().brokerMap.get("CC").brokerType);
        assertEquals("Live", Hawk.get("FGS_SERVER"));
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("trade"));
        String token = Hawk.get("fcm_device_id");
        StandIn.idleUntil(() -> AppFlow.standInState().matches("(?s).*\\ndemo \\S+ " + token + "\\n.*"), 5000);

        login.findViewById(R.id.btn_login).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Please Agree", ShadowToast.getTextOfLatestToast());

        AppFlow.agree(login);
        assertTrue(login.isFinishing());
        assertTrue(Hawk.get("is_login", false));
        ActMain main = AppFlow.enterMain(landing, login);
        assertTrue(landing.isFinishing());
        assertNotNull(main.findViewById(R.id.frame_content));
    }

    /** A new login replaces the connection; the old one is closed and, closing behind it, leaves the new one in place. */
    @Test
    public void newLoginKeepsItsConnection() throws Exception {
        AppFlow.loginDemoAnew();
        int links = sessions();
        MarketInfoThread replacing = MarketInfoThread.getFirstMarketInfoThread(); // as the login button does
        String last = AppFlow.stateLine("TLKM").split(" ")[5];
        AppFlow.get("http://127.0.0.1/_stub/fill?acc=C001&side=B&code=TLKM&lots=1&price=" + last); // a trade the old link still hears of
        StandIn.idleFor(1000);
        assertSame(replacing, MarketInfoThread.getMarketInfoThread());
        StandIn.idleUntil(() -> sessions() == links, 5000);
        assertEquals("the replaced link is closed at the server", links, sessions());
    }

    private static int sessions() throws Exception {
        String state = AppFlow.standInState();
        return state.substring(state.indexOf("# sessions")).split("\n").length - 1;
    }

    /** An "mfa" reply shows its message and asks for the code; the code completes the login. */
    @Test
    public void otpReplyAsksForTheCode() throws Exception {
        StandIn.start();
        ActLogin login = AppFlow.openLogin(AppFlow.launch());
        AppFlow.submit(login, "siti", "siti2024");
        AlertDialog otp = AppFlow.awaitOtp();
        assertEquals("Enter the OTP code sent to your registered phone.", ShadowToast.getTextOfLatestToast());
        AppFlow.enterOtp(otp, "135790");
        AppFlow.awaitDisclaimer(login);
    }

    /** Error path of the login: a wrong password shows the server's message on the field and as a toast. */
    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        StandIn.start();
        ActLogin login = AppFlow.openLogin(AppFlow.launch());
        AppFlow.submit(login, "andi", "wrong");
        EditText password = login.findViewById(R.id.field_password);
        StandIn.idleUntil(() -> password.getError() != null, 20000);
        assertEquals("Invalid user ID or password.", password.getError().toString());
        assertEquals("Invalid user ID or password.", ShadowToast.getTextOfLatestToast());
    }

    /** Reset password, the guide, the manual and the broker's pages from the login form. */
    @Test
    public void resetGuideAndContactLinks() {
        ActLogin login = AppFlow.openLogin(AppFlow.launch());
        login.findViewById(R.id.btn_get_free_trial).performClick();
        assertEquals("https://demo.broker.example/register/reset.jsp", shadowOf(login).getNextStartedActivity().getDataString());
        login.findViewById(R.id.btn_mts_guide).performClick();
        assertEquals(ActWeb.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        ActWeb web = Robolectric.buildActivity(ActWeb.class).setup().get();
        web.findViewById(R.id.btn_refresh).performClick();
        assertTrue(web.isFinishing());
        login.findViewById(R.id.btn_manual_guide).performClick();
        assertEquals("http://demo.broker.example/manual_book_mobile.pdf", shadowOf(login).getNextStartedActivity().getDataString());
        login.findViewById(R.id.img_login_web).performClick();
        assertEquals("http://www.broker.example", shadowOf(login).getNextStartedActivity().getDataString());
        login.findViewById(R.id.img_login_email).performClick();
        Intent mail = shadowOf(login).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("customerservice@broker.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        login.findViewById(R.id.img_login_phone).performClick();
        assertEquals("tel:+62215550100", shadowOf(login).getNextStartedActivity().getDataString());
    }
}
