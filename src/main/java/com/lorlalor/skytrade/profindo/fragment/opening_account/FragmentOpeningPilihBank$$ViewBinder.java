/*
 * Connects FragmentOpeningPilihBank to its layout. bind fills three radio button fields and the
 * radio group field from the source view and forwards clicks on the back and next views to
 * onViewClicked, and unbind nulls all four fields.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningPilihBank$$ViewBinder<T extends FragmentOpeningPilihBank>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.rbTidak = ((RadioButton)finder.castView((View)finder.findRequiredView(source, R.id.rb_tidak, "field 'rbTidak'"), R.id.rb_tidak, "field 'rbTidak'"));
    target.rbYa = ((RadioButton)finder.castView((View)finder.findRequiredView(source, R.id.rb_ya, "field 'rbYa'"), R.id.rb_ya, "field 'rbYa'"));
    target.rbBelum = ((RadioButton)finder.castView((View)finder.findRequiredView(source, R.id.rb_belum, "field 'rbBelum'"), R.id.rb_belum, "field 'rbBelum'"));
    // The group field is looked up by rg_pernah_bekerja, not by an id matching its name, so
    // renaming that id in the layout breaks this lookup.
    target.radioGroup = ((RadioGroup)finder.castView((View)finder.findRequiredView(source, R.id.rg_pernah_bekerja, "field 'radioGroup'"), R.id.rg_pernah_bekerja, "field 'radioGroup'"));
    ((View)finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // Rapid repeated taps are dropped by the debouncing wrapper until the pending click has been
      // handled.
      public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    ((View)finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
  }
  
  public void unbind(T target)
  {
    target.rbTidak = null;
    target.rbYa = null;
    target.rbBelum = null;
    target.radioGroup = null;
  }
}
