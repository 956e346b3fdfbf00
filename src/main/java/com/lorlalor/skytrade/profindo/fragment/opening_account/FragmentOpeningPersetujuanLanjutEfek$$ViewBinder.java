/*
 * Routes clicks on the b_end and b_continue views to
 * FragmentOpeningPersetujuanLanjutEfek.onViewClicked. No views are kept in fields.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningPersetujuanLanjutEfek$$ViewBinder<T extends FragmentOpeningPersetujuanLanjutEfek>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Both views must exist in the layout, otherwise findRequiredView fails with the quoted
   * description.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    ((View)finder.findRequiredView(source, R.id.b_end, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    ((View)finder.findRequiredView(source, R.id.b_continue, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
  }
  
  /**
   * Nothing to clear, since bind assigns no fields on the target.
   */
  public void unbind(T target) {}
}
