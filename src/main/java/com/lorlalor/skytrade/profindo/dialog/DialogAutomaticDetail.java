package com.lorlalor.skytrade.profindo.dialog;

import android.content.Context;

import com.lorlalor.skytrade.profindo.R;

/**
 * Read-only view of an automatic order's parameters: stock, side, trigger condition, order price,
 * lots, good-till date and status. The row's order is not handed over (AutomaticListAdapter
 * builds it from the Context alone), so the layout shows its labels with "-" as the values.
 */
public class DialogAutomaticDetail extends DialogAutomaticInfo {

    public DialogAutomaticDetail(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_automatic_detail;
    }
}
