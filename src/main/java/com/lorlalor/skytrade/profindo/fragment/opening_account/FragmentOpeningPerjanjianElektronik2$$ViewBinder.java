/*
 * Wires FragmentOpeningPerjanjianElektronik2 to its inflated layout. bind looks up the radio
 * group, the agree button and the web view by id and stores them in the fragment's package-private
 * fields, then routes clicks on the back and next views to onViewClicked. unbind clears those
 * three fields again.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account;

import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningPerjanjianElektronik2$$ViewBinder<T extends FragmentOpeningPerjanjianElektronik2>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails with the quoted description when the id is absent from the layout,
    // and castView fails when the found view is not the expected type, so layout ids and field
    // types must stay in step.
    target.rgPilihan = ((RadioGroup)finder.castView((View)finder.findRequiredView(source, R.id.rg_pilihan, "field 'rgPilihan'"), R.id.rg_pilihan, "field 'rgPilihan'"));
    target.rbSetuju = ((RadioButton)finder.castView((View)finder.findRequiredView(source, R.id.rb_setuju, "field 'rbSetuju'"), R.id.rb_setuju, "field 'rbSetuju'"));
    target.wvPerjanjian = ((WebView)finder.castView((View)finder.findRequiredView(source, R.id.wv_perjanjian, "field 'wvPerjanjian'"), R.id.wv_perjanjian, "field 'wvPerjanjian'"));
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
    target.wvPerjanjian = null;
  }
}
