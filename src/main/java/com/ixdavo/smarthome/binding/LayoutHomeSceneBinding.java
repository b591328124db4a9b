/*
 * Abstract data-binding base for the home scene layout. It keeps two images and a pager, fixed
 * once in the constructor, plus a HomeSceneView that a subclass stores through setFragment.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ixdavo.smarthome.ui.home.view.HomeSceneView;
import com.ixdavo.smarthome.widget.SmartViewPager;

public abstract class LayoutHomeSceneBinding extends ViewDataBinding {
  public final ImageView imageView1;

  public final ImageView imageView2;

  public final SmartViewPager pager;

  /**
   * The field is named fragment but typed HomeSceneView. The abstract setter takes the same type.
   */
  protected HomeSceneView fragment;

  /**
   * Views are passed by position. Both images share a type, so swapping them compiles but binds
   * the wrong view.
   */
  protected LayoutHomeSceneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView1, ImageView imageView2, SmartViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.pager = pager;
  }

  /**
   * In LayoutHomeSceneBindingImpl, a null value clears both image click listeners.
   */
  public abstract void setFragment(HomeSceneView fragment);
}
