/*
 * Inflates the guide layout and wires its OK button to a click listener built around this
 * fragment. The static getNavigator exposes the inherited navigator helper to code outside the
 * class. ReportFragment pushes this screen only once, guarded by a preference flag.
 */
package com.bugtags.library.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import com.bugtags.library.base.BaseFragment;

import unnamed.BtgLayoutIds;
import unnamed.FragmentClickListener;
import unnamed.FragmentNavigator;
import unnamed.ViewIds;

public class GuideFragment extends BaseFragment
{
  public static FragmentNavigator getNavigator(GuideFragment fragment)
  {
    return fragment.helper;
  }

  @Override
  protected int getLayoutId()
  {
    return BtgLayoutIds.btg_fragment_guide;
  }

  @Override
  protected void initContent(ViewGroup container, Bundle savedInstanceState)
  {
    container.findViewById(ViewIds.okButton).setOnClickListener(new FragmentClickListener(this));
  }
}
