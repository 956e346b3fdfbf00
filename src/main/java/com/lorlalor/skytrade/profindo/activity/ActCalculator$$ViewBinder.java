/*
 * Connects the calculator screen's layout to the fields of ActCalculator. bind looks up each
 * widget by its resource ID in source through the ButterKnife Finder, casts it to the field's
 * declared type and stores it straight into the target's package-visible field; unbind sets the
 * same fields back to null. ButterKnife.bind(this) in ActCalculator.onCreate reaches this class by
 * its name, so it runs only after setContentView has inflated the layout, and every listener
 * registration in onCreate depends on these fields already being filled.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

/**
 * The bound T extends ActCalculator lets the assignments below reach the activity's fields
 * directly, which is why those fields are declared without private; making any of them private
 * would stop this class from compiling.
 */
public class ActCalculator$$ViewBinder<T extends ActCalculator> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: findRequiredView throws when the ID is absent from the inflated
     * layout, and the quoted text naming the field is what its error message reports, so a layout
     * missing any of these IDs fails here instead of later with a null field; castView likewise
     * throws when the widget's type does not fit the field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused for every lookup; only the cast result is kept.
        View view;
        // These containers are the panels ActCalculator shows and hides in setSelected and
        // swipeItem; llVolume and llAmount also receive its swipe touch listener.
        view = finder.findRequiredView(source, R.id.ll_volume, "field 'llVolume'");
        target.llVolume = finder.castView(view, R.id.ll_volume, "field 'llVolume'");
        // The order-book list; ActCalculator gives it a 20-row adapter and reads a row's price
        // back when the row is tapped.
        view = finder.findRequiredView(source, R.id.lv_stock, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.lv_stock, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.ll_list, "field 'llList'");
        target.llList = finder.castView(view, R.id.ll_list, "field 'llList'");
        view = finder.findRequiredView(source, R.id.ll_indicator, "field 'llIndicator'");
        target.llIndicator = finder.castView(view, R.id.ll_indicator, "field 'llIndicator'");
        // The three entry selectors are bound to TextView fields although their names say button;
        // the field type, not the name, decides what castView accepts.
        view = finder.findRequiredView(source, R.id.btn_enter_price, "field 'btnEnterPrice'");
        target.btnEnterPrice = finder.castView(view, R.id.btn_enter_price, "field 'btnEnterPrice'");
        view = finder.findRequiredView(source, R.id.btn_enter_volume, "field 'btnEnterVolume'");
        target.btnEnterVolume = finder.castView(view, R.id.btn_enter_volume, "field 'btnEnterVolume'");
        view = finder.findRequiredView(source, R.id.btn_enter_amount, "field 'btnEnterAmount'");
        target.btnEnterAmount = finder.castView(view, R.id.btn_enter_amount, "field 'btnEnterAmount'");
        view = finder.findRequiredView(source, R.id.ll_amount, "field 'llAmount'");
        target.llAmount = finder.castView(view, R.id.ll_amount, "field 'llAmount'");
        // Cancel and confirm both close the screen and return the current texts of txtPrice and
        // txtVolume in the result intent.
        view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
        target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
        target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
        // Quote header views are filled by processQuotePacket, while txtPrice, txtVolume, txtTotal
        // and txtValue are rewritten by the setters after every counter change.
        view = finder.findRequiredView(source, R.id.txt_stock_code, "field 'txtStockCode'");
        target.txtStockCode = finder.castView(view, R.id.txt_stock_code, "field 'txtStockCode'");
        view = finder.findRequiredView(source, R.id.txt_last, "field 'txtLast'");
        target.txtLast = finder.castView(view, R.id.txt_last, "field 'txtLast'");
        view = finder.findRequiredView(source, R.id.txt_chg, "field 'txtChg'");
        target.txtChg = finder.castView(view, R.id.txt_chg, "field 'txtChg'");
        view = finder.findRequiredView(source, R.id.txt_chg_persen, "field 'txtChgPersen'");
        target.txtChgPersen = finder.castView(view, R.id.txt_chg_persen, "field 'txtChgPersen'");
        view = finder.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
        target.txtPrice = finder.castView(view, R.id.txt_price, "field 'txtPrice'");
        view = finder.findRequiredView(source, R.id.txt_volume, "field 'txtVolume'");
        target.txtVolume = finder.castView(view, R.id.txt_volume, "field 'txtVolume'");
        view = finder.findRequiredView(source, R.id.txt_total, "field 'txtTotal'");
        target.txtTotal = finder.castView(view, R.id.txt_total, "field 'txtTotal'");
        view = finder.findRequiredView(source, R.id.txt_value, "field 'txtValue'");
        target.txtValue = finder.castView(view, R.id.txt_value, "field 'txtValue'");
        // The image views drive the step actions: up and down step the current entry, back drops
        // its last digit and close resets it to zero.
        view = finder.findRequiredView(source, R.id.img_up, "field 'imgUpButton'");
        target.imgUpButton = finder.castView(view, R.id.img_up, "field 'imgUpButton'");
        view = finder.findRequiredView(source, R.id.img_down, "field 'imgDownButton'");
        target.imgDownButton = finder.castView(view, R.id.img_down, "field 'imgDownButton'");
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBackButton'");
        target.imgBackButton = finder.castView(view, R.id.img_back, "field 'imgBackButton'");
        view = finder.findRequiredView(source, R.id.img_close, "field 'imgCloseButton'");
        target.imgCloseButton = finder.castView(view, R.id.img_close, "field 'imgCloseButton'");
        // Keypad digits; the txt_btn00 key is routed to doButton(10), which appends two zeros
        // rather than adding ten.
        view = finder.findRequiredView(source, R.id.txt_btn0, "field 'txtBtn0'");
        target.txtBtn0 = finder.castView(view, R.id.txt_btn0, "field 'txtBtn0'");
        view = finder.findRequiredView(source, R.id.txt_btn00, "field 'txtBtn00'");
        target.txtBtn00 = finder.castView(view, R.id.txt_btn00, "field 'txtBtn00'");
        view = finder.findRequiredView(source, R.id.txt_btn1, "field 'txtBtn1'");
        target.txtBtn1 = finder.castView(view, R.id.txt_btn1, "field 'txtBtn1'");
        view = finder.findRequiredView(source, R.id.txt_btn2, "field 'txtBtn2'");
        target.txtBtn2 = finder.castView(view, R.id.txt_btn2, "field 'txtBtn2'");
        view = finder.findRequiredView(source, R.id.txt_btn3, "field 'txtBtn3'");
        target.txtBtn3 = finder.castView(view, R.id.txt_btn3, "field 'txtBtn3'");
        view = finder.findRequiredView(source, R.id.txt_btn4, "field 'txtBtn4'");
        target.txtBtn4 = finder.castView(view, R.id.txt_btn4, "field 'txtBtn4'");
        view = finder.findRequiredView(source, R.id.txt_btn5, "field 'txtBtn5'");
        target.txtBtn5 = finder.castView(view, R.id.txt_btn5, "field 'txtBtn5'");
        view = finder.findRequiredView(source, R.id.txt_btn6, "field 'txtBtn6'");
        target.txtBtn6 = finder.castView(view, R.id.txt_btn6, "field 'txtBtn6'");
        view = finder.findRequiredView(source, R.id.txt_btn7, "field 'txtBtn7'");
        target.txtBtn7 = finder.castView(view, R.id.txt_btn7, "field 'txtBtn7'");
        view = finder.findRequiredView(source, R.id.txt_btn8, "field 'txtBtn8'");
        target.txtBtn8 = finder.castView(view, R.id.txt_btn8, "field 'txtBtn8'");
        view = finder.findRequiredView(source, R.id.txt_btn9, "field 'txtBtn9'");
        target.txtBtn9 = finder.castView(view, R.id.txt_btn9, "field 'txtBtn9'");
        // Volume shortcuts add 10, 50 or 100 to the volume, or divide it by 2 to 5 with integer
        // division.
        view = finder.findRequiredView(source, R.id.txt_vol_plus10, "field 'txtVolPlus10'");
        target.txtVolPlus10 = finder.castView(view, R.id.txt_vol_plus10, "field 'txtVolPlus10'");
        view = finder.findRequiredView(source, R.id.txt_vol_plus50, "field 'txtVolPlus50'");
        target.txtVolPlus50 = finder.castView(view, R.id.txt_vol_plus50, "field 'txtVolPlus50'");
        view = finder.findRequiredView(source, R.id.txt_vol_plus100, "field 'txtVolPlus100'");
        target.txtVolPlus100 = finder.castView(view, R.id.txt_vol_plus100, "field 'txtVolPlus100'");
        view = finder.findRequiredView(source, R.id.txt_vol_div2, "field 'txtVolDiv2'");
        target.txtVolDiv2 = finder.castView(view, R.id.txt_vol_div2, "field 'txtVolDiv2'");
        view = finder.findRequiredView(source, R.id.txt_vol_div3, "field 'txtVolDiv3'");
        target.txtVolDiv3 = finder.castView(view, R.id.txt_vol_div3, "field 'txtVolDiv3'");
        view = finder.findRequiredView(source, R.id.txt_vol_div4, "field 'txtVolDiv4'");
        target.txtVolDiv4 = finder.castView(view, R.id.txt_vol_div4, "field 'txtVolDiv4'");
        view = finder.findRequiredView(source, R.id.txt_vol_div5, "field 'txtVolDiv5'");
        target.txtVolDiv5 = finder.castView(view, R.id.txt_vol_div5, "field 'txtVolDiv5'");
        // Amount shortcuts add from 1,000,000 up to 500,000,000 to the amount, clamped to
        // MAX_VALUE.
        view = finder.findRequiredView(source, R.id.txt_val_1m, "field 'txtVal1m'");
        target.txtVal1m = finder.castView(view, R.id.txt_val_1m, "field 'txtVal1m'");
        view = finder.findRequiredView(source, R.id.txt_val_5m, "field 'txtVal5m'");
        target.txtVal5m = finder.castView(view, R.id.txt_val_5m, "field 'txtVal5m'");
        view = finder.findRequiredView(source, R.id.txt_val_10m, "field 'txtVal10m'");
        target.txtVal10m = finder.castView(view, R.id.txt_val_10m, "field 'txtVal10m'");
        view = finder.findRequiredView(source, R.id.txt_val_50m, "field 'txtVal50m'");
        target.txtVal50m = finder.castView(view, R.id.txt_val_50m, "field 'txtVal50m'");
        view = finder.findRequiredView(source, R.id.txt_val_100m, "field 'txtVal100m'");
        target.txtVal100m = finder.castView(view, R.id.txt_val_100m, "field 'txtVal100m'");
        view = finder.findRequiredView(source, R.id.txt_val_200m, "field 'txtVal200m'");
        target.txtVal200m = finder.castView(view, R.id.txt_val_200m, "field 'txtVal200m'");
        view = finder.findRequiredView(source, R.id.txt_val_500m, "field 'txtVal500m'");
        target.txtVal500m = finder.castView(view, R.id.txt_val_500m, "field 'txtVal500m'");
        // Limit texts, filled from the reference price parsed out of the quote or order-book
        // packet.
        view = finder.findRequiredView(source, R.id.txt_limit_high, "field 'txtLimitHigh'");
        target.txtLimitHigh = finder.castView(view, R.id.txt_limit_high, "field 'txtLimitHigh'");
        view = finder.findRequiredView(source, R.id.txt_limit_low, "field 'txtLimitLow'");
        target.txtLimitLow = finder.castView(view, R.id.txt_limit_low, "field 'txtLimitLow'");
    }

    /**
     * Clears every field assigned in bind so the activity no longer holds references to its views;
     * any field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.llVolume = null;
        target.mListView = null;
        target.llList = null;
        target.llIndicator = null;
        target.btnEnterPrice = null;
        target.btnEnterVolume = null;
        target.btnEnterAmount = null;
        target.llAmount = null;
        target.btnCancel = null;
        target.btnConfirm = null;
        target.txtStockCode = null;
        target.txtLast = null;
        target.txtChg = null;
        target.txtChgPersen = null;
        target.txtPrice = null;
        target.txtVolume = null;
        target.txtTotal = null;
        target.txtValue = null;
        target.imgUpButton = null;
        target.imgDownButton = null;
        target.imgBackButton = null;
        target.imgCloseButton = null;
        target.txtBtn0 = null;
        target.txtBtn00 = null;
        target.txtBtn1 = null;
        target.txtBtn2 = null;
        target.txtBtn3 = null;
        target.txtBtn4 = null;
        target.txtBtn5 = null;
        target.txtBtn6 = null;
        target.txtBtn7 = null;
        target.txtBtn8 = null;
        target.txtBtn9 = null;
        target.txtVolPlus10 = null;
        target.txtVolPlus50 = null;
        target.txtVolPlus100 = null;
        target.txtVolDiv2 = null;
        target.txtVolDiv3 = null;
        target.txtVolDiv4 = null;
        target.txtVolDiv5 = null;
        target.txtVal1m = null;
        target.txtVal5m = null;
        target.txtVal10m = null;
        target.txtVal50m = null;
        target.txtVal100m = null;
        target.txtVal200m = null;
        target.txtVal500m = null;
        target.txtLimitHigh = null;
        target.txtLimitLow = null;
    }
}
