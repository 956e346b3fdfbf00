/*
 * Shows a moving-average analysis dialog whose exclusion, price-range and volume-range inputs are
 * each switched on or off by a checkbox. onCreate sets and binds the layout, sizes the window to
 * 90% of the screen width, and registers the dialog as the listener for the three checkboxes and
 * Cancel. onCheckedChanged then enables or disables the matching text fields on each toggle.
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
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.dialog.base.BaseDialog;

public class DialogMovingAverage extends BaseDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    CheckBox cbExclusion;
    EditText fieldExclusion;
    CheckBox cbPrice;
    EditText fieldPriceMin;
    EditText fieldPriceMax;
    CheckBox cbVolume;
    EditText fieldVolumeMin;
    EditText fieldVolumeMax;
    Button btnCancel;
    Button btnInitiate;
    Button btnConfirm;

    public DialogMovingAverage(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removing the title has to come before setContentView, and binding has to come after it,
        // or the listener calls below hit null fields.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_moving_average_analysis);
        ButterKnife.bind(this);

        int d_width = (int) ((double) context.getResources().getDisplayMetrics().widthPixels * 0.9);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width = d_width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        // The fields start in whatever enabled state the layout gives them, and only follow a
        // checkbox after it is toggled, because registering a listener does not fire it.
        cbExclusion.setOnCheckedChangeListener(this);
        cbPrice.setOnCheckedChangeListener(this);
        cbVolume.setOnCheckedChangeListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only Cancel is handled here, and it closes the dialog.
        switch (view.getId()){
            case R.id.btn_cancel:
                this.dismiss();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Matches on the checkbox's view id: exclusion controls one field, while price and volume
        // each control their min and max pair together, so unchecking price disables both price
        // bounds.
        if(compoundButton.getId() == cbExclusion.getId()){
            if(b) fieldExclusion.setEnabled(true);
            else fieldExclusion.setEnabled(false);
        }
        else if(compoundButton.getId() == cbPrice.getId()){
            if(b) {
                fieldPriceMin.setEnabled(true);
                fieldPriceMax.setEnabled(true);
            }
            else {
                fieldPriceMin.setEnabled(false);
                fieldPriceMax.setEnabled(false);
            }
        }
        else if(compoundButton.getId() == cbVolume.getId()){
            if(b) {
                fieldVolumeMin.setEnabled(true);
                fieldVolumeMax.setEnabled(true);
            }
            else {
                fieldVolumeMin.setEnabled(false);
                fieldVolumeMax.setEnabled(false);
            }
        }
    }
}
