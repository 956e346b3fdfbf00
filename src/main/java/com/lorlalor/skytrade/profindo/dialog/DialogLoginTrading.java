package com.lorlalor.skytrade.profindo.dialog;

import android.content.Context;

/**
 * The trading-PIN gate opened by the order and portfolio screens. DialogAccount already is that
 * dialog (account, PIN, login trading request; the screen's packet handler calls dismiss or
 * showError), so this only gives it the name those screens use.
 */
public class DialogLoginTrading extends DialogAccount {

    public DialogLoginTrading(Context context) {
        super(context);
    }
}
