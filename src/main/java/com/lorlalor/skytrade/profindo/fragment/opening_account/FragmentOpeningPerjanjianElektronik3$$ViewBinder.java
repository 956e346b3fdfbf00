/*
 * Connects FragmentOpeningPerjanjianElektronik3 to its layout. bind fills the radio group and
 * agree button fields from the source view and sends clicks on the back and next views to the
 * fragment's onViewClicked, while unbind nulls both fields.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningPerjanjianElektronik3$$ViewBinder<T extends FragmentOpeningPerjanjianElektronik3>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Rapid repeated taps are dropped by the debouncing wrapper until the pending click has been
   * handled, so a quick double tap on next calls onViewClicked once.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.rgPilihan = ((RadioGroup)finder.castView((View)finder.findRequiredView(source, R.id.rg_pilihan, "field 'rgPilihan'"), R.id.rg_pilihan, "field 'rgPilihan'"));
    target.rbSetuju = ((RadioButton)finder.castView((View)finder.findRequiredView(source, R.id.rb_setuju, "field 'rbSetuju'"), R.id.rb_setuju, "field 'rbSetuju'"));
    ((View)finder.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener()
    {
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
    target.rgPilihan = null;
    target.rbSetuju = null;
  }
}
