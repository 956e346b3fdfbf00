/*
 * Shows a confirmation for amending an order: stock code, new price, volume and total. The caller
 * builds it with the stock, shows it, then calls setData once the views are bound in onCreate.
 * Confirm calls the listener's onSuccess and dismisses, while cancel only dismisses; nothing is
 * sent from this class.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.dialog.base.BaseDialog;
import com.lorlalor.skytrade.profindo.model.Stock;

public class DialogAmend extends BaseDialog implements View.OnClickListener, CheckBox.OnCheckedChangeListener {

    TextView txtTitle;
    CheckBox cbDoNotShowAgain;
    Button btnCancel;
    Button btnConfirm;
    TextView txtStock;
    TextView txtPrice;
    TextView txtVolume;
    TextView txtTotal;

    private Stock stock;
    private DialogAmendListener dialogAmendListener;

    public DialogAmend(Context context, Stock stock) {
        super(context);
        this.stock = stock;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_amend);
        ButterKnife.bind(this);

        int dialogWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.90);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());
        params.width = dialogWidth;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        // INVISIBLE keeps the checkbox's space in the layout, unlike the GONE used in the advanced
        // dialog.
        cbDoNotShowAgain.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // Without a listener, confirm only closes the dialog.
                if (dialogAmendListener != null) {
                    dialogAmendListener.onSuccess();
                }
                dismiss();
                break;
        }
    }

    /**
     * Price and volume come from the caller while the total comes from stock.getValue(), so the
     * total is not recomputed from the given price and volume. Before onCreate the text views are
     * null and the exception is only logged.
     */
    public void setData(String price, String volume) {
        try {
            txtStock.setText(stock.getCode() + "\n" + "Regular Board");
            txtPrice.setText(price + " IDR");
            txtVolume.setText(volume + " Lot");
            txtTotal.setText(stock.getValue() + " IDR");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.cb_do_not_show_again:
                break;
        }
    }

    public void setDialogAmendListener(DialogAmendListener dialogAmendListener) {
        this.dialogAmendListener = dialogAmendListener;
    }

    /**
     * Called once when the user confirms the amend, just before the dialog dismisses.
     */
    public interface DialogAmendListener {
        void onSuccess();
    }
}
