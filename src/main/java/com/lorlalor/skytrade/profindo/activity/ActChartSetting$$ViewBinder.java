/*
 * Connects ActChartSetting's seventeen fields to views found by id in the given source: a header
 * view, a title, twelve inputs and three buttons. Each required lookup fails with an error naming
 * the field if the view is missing. castView then converts the view to the field's declared type.
 * unbind sets all seventeen fields back to null.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class ActChartSetting$$ViewBinder<T extends ActChartSetting> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field btnClose is looked up under the btn_refresh id, so the layout must contain that
    // id; the error message names btnClose.
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_refresh, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    // The twelve inputs come in four groups of three (MA, MACD, RSI and Stoch). Each id's suffix 0
    // to 2 matches the field's suffix, and loadSetting and saveSetting rely on that index order.
    view = finder.findRequiredView(source, R.id.txt_ma0, "field 'txtMa0'");
    target.txtMa0 = finder.castView(view, R.id.txt_ma0, "field 'txtMa0'");
    view = finder.findRequiredView(source, R.id.txt_ma1, "field 'txtMa1'");
    target.txtMa1 = finder.castView(view, R.id.txt_ma1, "field 'txtMa1'");
    view = finder.findRequiredView(source, R.id.txt_ma2, "field 'txtMa2'");
    target.txtMa2 = finder.castView(view, R.id.txt_ma2, "field 'txtMa2'");
    view = finder.findRequiredView(source, R.id.txt_macd0, "field 'txtMacd0'");
    target.txtMacd0 = finder.castView(view, R.id.txt_macd0, "field 'txtMacd0'");
    view = finder.findRequiredView(source, R.id.txt_macd1, "field 'txtMacd1'");
    target.txtMacd1 = finder.castView(view, R.id.txt_macd1, "field 'txtMacd1'");
    view = finder.findRequiredView(source, R.id.txt_macd2, "field 'txtMacd2'");
    target.txtMacd2 = finder.castView(view, R.id.txt_macd2, "field 'txtMacd2'");
    view = finder.findRequiredView(source, R.id.txt_rsi0, "field 'txtRsi0'");
    target.txtRsi0 = finder.castView(view, R.id.txt_rsi0, "field 'txtRsi0'");
    view = finder.findRequiredView(source, R.id.txt_rsi1, "field 'txtRsi1'");
    target.txtRsi1 = finder.castView(view, R.id.txt_rsi1, "field 'txtRsi1'");
    view = finder.findRequiredView(source, R.id.txt_rsi2, "field 'txtRsi2'");
    target.txtRsi2 = finder.castView(view, R.id.txt_rsi2, "field 'txtRsi2'");
    view = finder.findRequiredView(source, R.id.txt_stoch0, "field 'txtStoch0'");
    target.txtStoch0 = finder.castView(view, R.id.txt_stoch0, "field 'txtStoch0'");
    view = finder.findRequiredView(source, R.id.txt_stoch1, "field 'txtStoch1'");
    target.txtStoch1 = finder.castView(view, R.id.txt_stoch1, "field 'txtStoch1'");
    view = finder.findRequiredView(source, R.id.txt_stoch2, "field 'txtStoch2'");
    target.txtStoch2 = finder.castView(view, R.id.txt_stoch2, "field 'txtStoch2'");
    // These are the Cancel, OK and Default buttons, which ActChartSetting handles in onClick.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view = finder.findRequiredView(source, R.id.btn_default, "field 'btnDefault'");
    target.btnDefault = finder.castView(view, R.id.btn_default, "field 'btnDefault'");
  }

  /**
   * Any field added to bind needs a matching null assignment here.
   */
  @Override public void unbind(T target) {
    target.btnClose = null;
    target.txtTitle = null;
    target.txtMa0 = null;
    target.txtMa1 = null;
    target.txtMa2 = null;
    target.txtMacd0 = null;
    target.txtMacd1 = null;
    target.txtMacd2 = null;
    target.txtRsi0 = null;
    target.txtRsi1 = null;
    target.txtRsi2 = null;
    target.txtStoch0 = null;
    target.txtStoch1 = null;
    target.txtStoch2 = null;
    target.btnCancel = null;
    target.btnOk = null;
    target.btnDefault = null;
  }
}
