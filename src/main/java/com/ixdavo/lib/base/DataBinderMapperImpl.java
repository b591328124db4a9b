/*
 * Maps this module's data-binding layouts to their binding classes. A static table turns each
 * R.layout id into a small local constant. getDataBinder looks up that constant, checks the root
 * view's tag against the expected string, and builds the matching binding class. Layouts not in
 * the table return null; collectDependencies lists the other mappers to consult. getLayoutId does
 * the reverse, from tag to layout id.
 */
package com.ixdavo.lib.base;

import com.ixdavo.ifationhome.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.lib.base.databinding.ContainerTitleBarBindingImpl;
import com.ixdavo.lib.base.databinding.DialogInputBindingImpl;
import com.ixdavo.lib.base.databinding.LoadingLayoutBindingImpl;
import com.ixdavo.lib.base.databinding.NavigationBarBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * DataBinderMapper
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 marks a
   * layout this mapper does not own.
   */
  private static final int LAYOUT_ACTIVITYBASETITLEBAR = 1;

  private static final int LAYOUT_DIALOGLOADINGVIEW = 2;

  private static final int LAYOUT_DIALOGPROMPTLAYOUT = 3;

  private static final int LAYOUT_LAYOUTTITLEBAR = 4;

  /**
   * Sized for the four layouts listed.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(4);

  static {
    layoutIds.put(R.layout.activity_base_titlebar, LAYOUT_ACTIVITYBASETITLEBAR);
    layoutIds.put(R.layout.dialog_loading_view, LAYOUT_DIALOGLOADINGVIEW);
    layoutIds.put(R.layout.dialog_prompt_layout, LAYOUT_DIALOGPROMPTLAYOUT);
    layoutIds.put(R.layout.layout_title_bar, LAYOUT_LAYOUTTITLEBAR);
  }

  @Override
  public List<DataBinderMapper> collectDependencies(){
    // Other modules' mappers, consulted for layouts not found here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // A result of 0 means the layout is not in the table; null is returned.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag is an error rather than a null result.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASETITLEBAR: {
          // The tag must match exactly; any other tag throws IllegalArgumentException quoting what
          // was received.
          if ("layout/activity_base_titlebar_0".equals(tag)) {
            return new ContainerTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_titlebar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADINGVIEW: {
          if ("layout/dialog_loading_view_0".equals(tag)) {
            return new LoadingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROMPTLAYOUT: {
          if ("layout/dialog_prompt_layout_0".equals(tag)) {
            return new DialogInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_prompt_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLEBAR: {
          if ("layout/layout_title_bar_0".equals(tag)) {
            return new NavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_bar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Even with a tag present this returns null, so no
      // multi-root binding is built here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/activity_base_titlebar_0": return R.layout.activity_base_titlebar;
      case "layout/dialog_loading_view_0": return R.layout.dialog_loading_view;
      case "layout/dialog_prompt_layout_0": return R.layout.dialog_prompt_layout;
      case "layout/layout_title_bar_0": return R.layout.layout_title_bar;
      // 0 tells the caller this tag is not one of this module's layouts.
      default: return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The layouts of this module bind no variables.
    return null;
  }
}
