/*
 * Shows a candle filter dialog in which checkboxes switch their matching text fields on and off
 * and a drop-down picks one of three tail options. onCreate binds the widgets and sizes the window
 * to 90% of the screen width. It registers this class as the checked-change listener for three
 * checkboxes and as the click listener for Cancel, then fills the tail field.
 */
package com.lorlalor.skytrade.profindo.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.dialog.base.BaseDialog;

public class DialogCandle extends BaseDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    CheckBox cbExclusion;
    EditText fieldExclusion;
    CheckBox cbPrice;
    EditText fieldPriceMin;
    EditText fieldPriceMax;
    CheckBox cbVolume;
    EditText fieldVolumeMin;
    EditText fieldVolumeMax;
    CheckBox cbIgnorePos;
    AutoCompleteTextView field1;
    Button btnCancel;
    Button btnInitiate;
    Button btnConfirm;

    private String[] items;

    public DialogCandle(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_candle);
        ButterKnife.bind(this);

        // These three tail options supply both field1's starting text and its drop-down adapter.
        items = new String[3];
        items[0] = "Ignore Lengthh of Tail";
        items[1] = "Apply Length of Tail";
        items[2] = "Ignore Existence of Tail";

        int dialogWith = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(getWindow().getAttributes());
        layoutParams.width = dialogWith;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        // Enabled states change only when a box is toggled; setting the listener does not call it,
        // so the starting states come from the layout.
        cbExclusion.setOnCheckedChangeListener(this);
        cbPrice.setOnCheckedChangeListener(this);
        cbVolume.setOnCheckedChangeListener(this);
        btnCancel.setOnClickListener(this);

        field1.setText(items[0]);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items);
        field1.setAdapter(adapter);

        // Each touch opens the drop-down without waiting for typed text. Returning false also lets
        // the normal touch handling, such as focus and cursor placement, run.
        field1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                field1.showDropDown();
                return false;
            }
        });
    }

    /**
     * Only Cancel has a case; the dialog registers no other click listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Mirrors each checkbox onto its fields: exclusion enables one field, price and volume each
     * enable a min and max pair, and unchecking disables them. cbIgnorePos has no listener here,
     * so toggling it changes nothing.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == cbExclusion.getId()) {
            if (isChecked) {
                fieldExclusion.setEnabled(true);
            } else {
                fieldExclusion.setEnabled(false);
            }
        } else if (buttonView.getId() == cbPrice.getId()) {

            if (isChecked) {
                fieldPriceMin.setEnabled(true);
                fieldPriceMax.setEnabled(true);
            } else {
                fieldPriceMin.setEnabled(false);
                fieldPriceMax.setEnabled(false);
            }

        } else if (buttonView.getId() == cbVolume.getId()) {

            if (isChecked) {
                fieldVolumeMin.setEnabled(true);
                fieldVolumeMax.setEnabled(true);
            } else {
                fieldVolumeMin.setEnabled(false);
                fieldVolumeMax.setEnabled(false);
            }

        }
    }

}
