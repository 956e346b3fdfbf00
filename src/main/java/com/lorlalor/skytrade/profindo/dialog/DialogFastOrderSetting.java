/*
 * Shows a dialog with no title bar, 90% of the screen wide, holding three order-option checkboxes
 * and Cancel and Save buttons. onCreate sets the layout and binds the widget fields through the
 * view binder. It then sizes the window and registers the dialog itself as the listener for every
 * checkbox and button, so the two callbacks below receive each toggle and click.
 */
package com.lorlalor.skytrade.profindo.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.dialog.base.BaseDialog;

public class DialogFastOrderSetting extends BaseDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    CheckBox cbDoNotShowOrderConfirmation;
    CheckBox cbPreventSameOrder;
    CheckBox cbDoNotShowOrderCount;
    Button btnCancel;
    Button btnSave;

    public DialogFastOrderSetting(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_fast_order_setting);
        // Fills the widget fields, which are null until this runs, so the listener registrations
        // below depend on it.
        ButterKnife.bind(this);

        // The width is 90% of the display, truncated, so a 1080-pixel-wide screen gives 972. The
        // current window attributes are copied first so that only width and height change.
        int d_width = (int) ((double) context.getResources().getDisplayMetrics().widthPixels * 0.9);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width = d_width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        cbDoNotShowOrderConfirmation.setOnCheckedChangeListener(this);
        cbPreventSameOrder.setOnCheckedChangeListener(this);
        cbDoNotShowOrderCount.setOnCheckedChangeListener(this);
        btnCancel.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_cancel:
                break;
            case R.id.btn_save:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    }
}
