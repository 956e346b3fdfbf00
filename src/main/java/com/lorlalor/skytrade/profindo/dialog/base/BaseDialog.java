/*
 * Gives dialogs shared helpers: a blocking progress spinner, toasts and soft-keyboard control.
 * showProgressDialog and closeProgressDialog work as a pair through the mMaterialDialog field.
 * shortToast goes through a Handler that the dialog creates, and the keyboard methods act on this
 * dialog's window.
 */
package com.lorlalor.skytrade.profindo.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

public class BaseDialog extends Dialog {

    protected MaterialDialog mMaterialDialog;
    protected Context context;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the dialog, so
     * shortToast can be called from other threads and the toast still shows on that thread.
     */
    protected Handler mHandler = new Handler();


    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    protected void showProgressDialog() {
        mMaterialDialog = new MaterialDialog.Builder(context)
                .content("Please wait...")
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    protected void shortToast(final String text){
        mHandler.post(new Runnable(){
            public void run(){
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    protected void closeProgressDialog() {
        // The reference is cleared only while the dialog is still showing; a dialog dismissed some
        // other way keeps its reference until the next showProgressDialog replaces it.
        if (mMaterialDialog != null && mMaterialDialog.isShowing()) {
            mMaterialDialog.dismiss();
            mMaterialDialog = null;
        }
    }

    protected void hideKeyboard (){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);
    }

    protected void showKeyboard (){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // Falls back to the window's decor view when nothing inside the dialog has focus.
        imm.showSoftInput(focus != null ? focus : getWindow().getDecorView(),0);
    }
}
