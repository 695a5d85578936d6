/*
 * Tells the data-binding runtime which binding class to create for an inflated layout of this
 * module, and converts between layout tags, layout ids and BR ids. Both getDataBinder methods look
 * the resource id up in INTERNAL_LAYOUT_ID_LOOKUP, check the root view's tag and build an
 * XlinkIpcPlayerBindingImpl; collectDependencies hands over the base adapters mapper so its ids
 * resolve as well.
 */
package com.aldevia.ipc;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldevia.ipc.databinding.XlinkIpcPlayerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  private static final int LAYOUT_XLINKIPCPLAYER = 1;
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldevia.ipc.R.layout.xlink_ipc_player, LAYOUT_XLINKIPCPLAYER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an unknown key, so 0 means the layout is not handled here
    // and null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_XLINKIPCPLAYER: {
          // The root tag must name this layout exactly; a view tagged otherwise throws rather than
          // being bound with the wrong class.
          if ("layout/xlink_ipc_player_0".equals(tag)) {
            return new XlinkIpcPlayerBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for xlink_ipc_player is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_XLINKIPCPLAYER: {
          if ("layout/xlink_ipc_player_0".equals(tag)) {
            return new XlinkIpcPlayerBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for xlink_ipc_player is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse of the tag check: an unknown tag gives 0, the same no-layout value the lookup above
    // uses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any BR id not listed in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(BR.isError, "isError");
      sKeys.put(BR.isLoading, "isLoading");
      sKeys.put(BR.isPause, "isPause");
      sKeys.put(BR.isSelect, "isSelect");
      sKeys.put(BR.isStatus, "isStatus");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/xlink_ipc_player_0", com.aldevia.ipc.R.layout.xlink_ipc_player);
    }
  }
}
