/*
 * Shows a filter dialog at 90% of the screen width. It holds an exclusion field, min and max
 * fields for price and for volume, each group switched by a checkbox, and a similarity field with
 * preset percentages. ButterKnife fills the annotated view fields from the layout after
 * setContentView. The checkbox listener then enables or disables the inputs that belong to the
 * checkbox that changed. In the code shown, only the cancel button gets a click handler.
 */
package com.lorlalor.skytrade.profindo.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.dialog.base.BaseDialog;

public class DialogPattern extends BaseDialog implements OnClickListener, OnCheckedChangeListener {

    /**
     * The annotated fields are package-private because the generated binder in the same package
     * assigns them directly; making them private would stop that binder from compiling.
     */
    @Bind(R.id.cb_exclusion)
    CheckBox cbExclusion;

    @Bind(R.id.field_exclusion)
    EditText fieldExclusion;

    @Bind(R.id.cb_price)
    CheckBox cbPrice;

    @Bind(R.id.field_price_min)
    EditText fieldPriceMin;

    @Bind(R.id.field_price_max)
    EditText fieldPriceMax;

    @Bind(R.id.cb_volume)
    CheckBox cbVolume;

    @Bind(R.id.field_volume_min)
    EditText fieldVolumeMin;

    @Bind(R.id.field_volume_max)
    EditText fieldVolumeMax;

    @Bind(R.id.field_similarity)
    AutoCompleteTextView fieldSimilarity;

    @Bind(R.id.btn_cancel)
    Button btnCancel;

    @Bind(R.id.btn_initiate)
    Button btnInitiate;

    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Holds the similarity choices offered in the drop-down; it is filled in onCreate.
     */
    private String[] items;

    public DialogPattern(Context activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pattern);

        // This must follow setContentView, since the binder looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);

        items = new String[5];
        items[0] = "90%";
        items[1] = "80%";
        items[2] = "70%";
        items[3] = "60%";
        items[4] = "50%";

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = (int) (metrics.widthPixels * 0.9);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        cbExclusion.setOnCheckedChangeListener(this);
        cbPrice.setOnCheckedChangeListener(this);
        cbVolume.setOnCheckedChangeListener(this);
        btnCancel.setOnClickListener(this);

        // The field starts at the first choice, "90%", before the user picks another.
        fieldSimilarity.setText(items[0]);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_list_item_1, items);
        fieldSimilarity.setAdapter(arrayAdapter);
        // Opening the drop-down on every touch shows all five choices even when the text already
        // matches one. Returning false lets the normal touch handling, such as focus and cursor
        // placement, still run.
        fieldSimilarity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                fieldSimilarity.showDropDown();
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The changed box is matched by id. Only changes trigger this, so the inputs keep their
        // layout-defined enabled state until a box is toggled.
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
