package com.lorlalor.skytrade.profindo.portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.StandIn;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.fragment.portfolio.FragmentMyPortfolio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.DecimalFormat;

/** Portfolio jobs (jobs.md 75-84) from the launcher against the stand-in, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class PortfolioJobsTest {
    private static final String STUB = "http://127.0.0.1/_stub/";

    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    private static String money(long v) {
        return new DecimalFormat("#,##0").format(v);
    }

    /** Job 75: Menu > Portfolio shows the account's limit and its cash page. */
    @Test
    public void cashPosition() throws Exception {
        ActMain main = LoggedIn.login("demo", "demo123");
        LoggedIn.menuRow(main, 25);
        assertTrue(LoggedIn.content(main) instanceof FragmentMyPortfolio);
        String[] acc = LoggedIn.get(STUB + "account?id=A001").split("\n")[0].split(" ");
        long cash = Long.parseLong(acc[0]), held = Long.parseLong(acc[1]), limit = Long.parseLong(acc[2]), mv = Long.parseLong(acc[3]);
        View root = LoggedIn.content(main).getView();
        LoggedIn.idleUntilText(root, R.id.txt_cash, money(limit), 5000);
        assertEquals("A001 - Budi Santoso", text(root, R.id.txt_account));
        assertEquals(money(cash - held), text(root, R.id.txt_funding_available));
        assertEquals(money(cash + mv), text(root, R.id.txt_total_asset));
    }
}
