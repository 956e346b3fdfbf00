/*
 * Connects FragmentOpeningPernyataanNPWP to its layout. bind fills the two checkbox fields from
 * the source view and forwards clicks on the back and next views to onViewClicked, and unbind
 * clears the checkbox fields.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorlalor.skytrade.profindo.R;

public class FragmentOpeningPernyataanNPWP$$ViewBinder<T extends FragmentOpeningPernyataanNPWP>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // A missing id, or a view that is not an AppCompatCheckBox, makes binding fail with the quoted
    // field name in the message.
    target.cbNpwp1 = ((AppCompatCheckBox)finder.castView((View)finder.findRequiredView(source, R.id.cb_npwp_1, "field 'cbNpwp1'"), R.id.cb_npwp_1, "field 'cbNpwp1'"));
    target.cbNpwp2 = ((AppCompatCheckBox)finder.castView((View)finder.findRequiredView(source, R.id.cb_npwp_2, "field 'cbNpwp2'"), R.id.cb_npwp_2, "field 'cbNpwp2'"));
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
  
  /**
   * Only the fields are reset here, and the click listeners attached in bind stay on their views.
   */
  public void unbind(T target)
  {
    target.cbNpwp1 = null;
    target.cbNpwp2 = null;
  }
}
