/*
 * Binds twenty-four views of the running trade filter screen into fields of an
 * ActRunningTradeFilter and clears them again on unbind. Each view is found by id in the source
 * and cast to the field's declared type. A missing id, or a view of a different class, makes bind
 * throw with the quoted field name. The layout's views and the activity's field types therefore
 * have to match.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;

public class ActRunningTradeFilter$$ViewBinder<T extends ActRunningTradeFilter> implements ButterKnife.ViewBinder<T> {
  /**
   * Called once from ButterKnife.bind in the activity's onCreate, before any listener there reads
   * these fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // As on the rename screen, the close field takes the view with id btn_refresh, and the
    // activity's onClick switches on that id to close.
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_refresh, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    // The three radio buttons are bound on their own, separately from their group, because the
    // group's listener checks each button's checked state directly.
    view = finder.findRequiredView(source, R.id.radio_all_stock, "field 'radioAllStock'");
    target.radioAllStock = finder.castView(view, R.id.radio_all_stock, "field 'radioAllStock'");
    view = finder.findRequiredView(source, R.id.radio_favorite_stock, "field 'radioFavoriteStock'");
    target.radioFavoriteStock = finder.castView(view, R.id.radio_favorite_stock, "field 'radioFavoriteStock'");
    view = finder.findRequiredView(source, R.id.radio_sectorial, "field 'radioSectorial'");
    target.radioSectorial = finder.castView(view, R.id.radio_sectorial, "field 'radioSectorial'");
    // The sectorial "all" control is cast to TextView, while the favorite "all" control below is
    // cast to LinearLayout. Each id must therefore point to a view of a class that fits its field.
    view = finder.findRequiredView(source, R.id.btn_sectorial_all, "field 'btnSectorialAll'");
    target.btnSectorialAll = finder.castView(view, R.id.btn_sectorial_all, "field 'btnSectorialAll'");
    // Each list is bound together with its surrounding container, and the activity shows or hides
    // the container as one unit.
    view = finder.findRequiredView(source, R.id.lv_sectorial, "field 'lvSectorial'");
    target.lvSectorial = finder.castView(view, R.id.lv_sectorial, "field 'lvSectorial'");
    view = finder.findRequiredView(source, R.id.ll_sectorial, "field 'llSectorial'");
    target.llSectorial = finder.castView(view, R.id.ll_sectorial, "field 'llSectorial'");
    view = finder.findRequiredView(source, R.id.btn_favorite_all, "field 'btnFavoriteAll'");
    target.btnFavoriteAll = finder.castView(view, R.id.btn_favorite_all, "field 'btnFavoriteAll'");
    view = finder.findRequiredView(source, R.id.lv_favorite, "field 'lvFavorite'");
    target.lvFavorite = finder.castView(view, R.id.lv_favorite, "field 'lvFavorite'");
    view = finder.findRequiredView(source, R.id.ll_favorite, "field 'llFavorite'");
    target.llFavorite = finder.castView(view, R.id.ll_favorite, "field 'llFavorite'");
    // Each of the three check boxes controls one min/max pair of text fields that is bound further
    // down.
    view = finder.findRequiredView(source, R.id.cb_price, "field 'cbPrice'");
    target.cbPrice = finder.castView(view, R.id.cb_price, "field 'cbPrice'");
    view = finder.findRequiredView(source, R.id.cb_change_percent, "field 'cbChangePercent'");
    target.cbChangePercent = finder.castView(view, R.id.cb_change_percent, "field 'cbChangePercent'");
    view = finder.findRequiredView(source, R.id.cb_vol, "field 'cbVol'");
    target.cbVol = finder.castView(view, R.id.cb_vol, "field 'cbVol'");
    // All three action buttons use the activity as their click listener once it has bound them.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view = finder.findRequiredView(source, R.id.btn_default, "field 'btnDefault'");
    target.btnDefault = finder.castView(view, R.id.btn_default, "field 'btnDefault'");
    // The RadioGroup is bound after its buttons. This order makes no difference, because every
    // lookup searches the same source.
    view = finder.findRequiredView(source, R.id.radio_type, "field 'radioType'");
    target.radioType = finder.castView(view, R.id.radio_type, "field 'radioType'");
    // Six input fields, two for each check box, in price, change and volume order.
    view = finder.findRequiredView(source, R.id.field_price_min, "field 'fieldPriceMin'");
    target.fieldPriceMin = finder.castView(view, R.id.field_price_min, "field 'fieldPriceMin'");
    view = finder.findRequiredView(source, R.id.field_price_max, "field 'fieldPriceMax'");
    target.fieldPriceMax = finder.castView(view, R.id.field_price_max, "field 'fieldPriceMax'");
    view = finder.findRequiredView(source, R.id.field_change_min, "field 'fieldChangeMin'");
    target.fieldChangeMin = finder.castView(view, R.id.field_change_min, "field 'fieldChangeMin'");
    view = finder.findRequiredView(source, R.id.field_change_max, "field 'fieldChangeMax'");
    target.fieldChangeMax = finder.castView(view, R.id.field_change_max, "field 'fieldChangeMax'");
    view = finder.findRequiredView(source, R.id.field_vol_min, "field 'fieldVolMin'");
    target.fieldVolMin = finder.castView(view, R.id.field_vol_min, "field 'fieldVolMin'");
    view = finder.findRequiredView(source, R.id.field_vol_max, "field 'fieldVolMax'");
    target.fieldVolMax = finder.castView(view, R.id.field_vol_max, "field 'fieldVolMax'");
  }

  /**
   * Sets all twenty-four fields that bind filled back to null. After this the views can no longer
   * be reached through the activity, and any use of these fields throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.btnClose = null;
    target.txtTitle = null;
    target.radioAllStock = null;
    target.radioFavoriteStock = null;
    target.radioSectorial = null;
    target.btnSectorialAll = null;
    target.lvSectorial = null;
    target.llSectorial = null;
    target.btnFavoriteAll = null;
    target.lvFavorite = null;
    target.llFavorite = null;
    target.cbPrice = null;
    target.cbChangePercent = null;
    target.cbVol = null;
    target.btnCancel = null;
    target.btnOk = null;
    target.btnDefault = null;
    target.radioType = null;
    target.fieldPriceMin = null;
    target.fieldPriceMax = null;
    target.fieldChangeMin = null;
    target.fieldChangeMax = null;
    target.fieldVolMin = null;
    target.fieldVolMax = null;
  }
}
