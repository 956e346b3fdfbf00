/*
 * Shows a confirmation dialog for withdrawing one order, sized to 90% of the screen width. Its
 * cancel button only closes it, while its confirm button first notifies an optional listener and
 * then closes it. The dialog sends nothing itself, so the withdraw is left to that listener. The
 * views are bound in onCreate and are null until then, so setData, which fills the four text views
 * from the Stock given to the constructor, only has an effect after creation.
 */
package com.lorlalor.skytrade.profindo.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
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

public class DialogWithdraw extends BaseDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    TextView txtTitle;
    CheckBox cbDoNotShowAgain;
    Button btnCancel;
    Button btnConfirm;
    TextView txtStock;
    TextView txtPrice;
    TextView txtVolume;
    TextView txtTotal;

    private Stock stock;
    private DialogWithdrawListener dialogWithdrawListener;

    public DialogWithdraw(Context context, Stock stock) {
        super(context);
        this.stock = stock;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_withdraw);
        ButterKnife.bind(this);
        // The width is 90% of the screen's pixel width, truncated by the int cast, so a 1080-pixel
        // screen gives 972. Copying the current attributes first keeps the window's other settings
        // and changes only the width and height.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = (int) (metrics.widthPixels * 0.9);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(this.getWindow().getAttributes());
        layoutParams.width = width;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(layoutParams);

        // onClick dispatches on the view id, so these two registrations are what route button
        // presses to it.
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:{
                // The listener is optional: with none set, confirm behaves like cancel. When one
                // is set, it runs before dismiss, while the dialog is still showing.
                if(dialogWithdrawListener != null){
                    dialogWithdrawListener.onSuccess();
                }
                dismiss();

            }break;
        }
    }

    /**
     * Fills the four text views from the Stock's getters and puts the stock code on one line and a
     * fixed board label on the next. Any exception, such as one from a null stock or from views
     * not yet bound, is printed and ends the method, so fields not reached keep their old text.
     */
    public void setData(){
        try{
            txtStock.setText(stock.getCode()+"\nRegular Board");
            txtPrice.setText(stock.getPrice()+" IDR");
            txtVolume.setText(stock.getVolume()+" Lot");
            txtTotal.setText(stock.getValue()+" IDR");
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        int id = compoundButton.getId();
        if (id == cbDoNotShowAgain.getId()) {
            // the "do not show again" checkbox has no action
        }
    }


    /**
     * Replaces any listener set before, and passing null turns the confirm callback off.
     */
    public void setDialogWithdrawListener(DialogWithdrawListener dialogWithdrawListener) {
        this.dialogWithdrawListener = dialogWithdrawListener;
    }

    public interface DialogWithdrawListener{
        void onSuccess();
    }
}
