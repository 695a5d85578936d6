/*
 * Resolves this module's three layouts to their binding classes. getDataBinder turns a layout
 * resource id into a local constant from 1 to 3, checks that the root view's tag is exactly the
 * expected "layout/<name>_0" string, and builds the matching binding. getLayoutId does the
 * reverse, from tag to resource id, and convertBrIdToString turns BR ids into property names.
 * collectDependencies returns the mappers of the other modules whose bindings are also resolved.
 */
package cn.aldevia.moudle.index;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.aldevia.moudle.index.databinding.LayoutModuleIndexTitleBindingImpl;
import cn.aldevia.moudle.index.databinding.ModuleIndexActivityBindingImpl;
import cn.aldevia.moudle.index.databinding.XlinkModuleitemIndexBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LAYOUTMODULEINDEXTITLE = 1;

  private static final int LAYOUT_MODULEINDEXACTIVITY = 2;

  private static final int LAYOUT_XLINKMODULEITEMINDEX = 3;

  /**
   * SparseIntArray.get returns 0 for a missing key, which is why the local constants start at 1
   * and callers test for > 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_module_index_title, LAYOUT_LAYOUTMODULEINDEXTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_index_activity, LAYOUT_MODULEINDEXACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlink_moduleitem_index, LAYOUT_XLINKMODULEITEMINDEX);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view without a tag throws instead of returning null, so a known layout never quietly
      // gets no binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTMODULEINDEXTITLE: {
          // The tag has to match exactly. For example, layoutId R.layout.layout_module_index_title
          // with the tag "layout/module_index_activity_0" throws IllegalArgumentException and does
          // not build the wrong binding.
          if ("layout/layout_module_index_title_0".equals(tag)) {
            return new LayoutModuleIndexTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_module_index_title is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEINDEXACTIVITY: {
          if ("layout/module_index_activity_0".equals(tag)) {
            return new ModuleIndexActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_index_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_XLINKMODULEITEMINDEX: {
          if ("layout/xlink_moduleitem_index_0".equals(tag)) {
            return new XlinkModuleitemIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlink_moduleitem_index is invalid. Received: " + tag);
        }
      }
    }
    // Layout ids this mapper does not own come back as null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has a multi-root form, so the switch below is empty. This overload therefore
    // returns null or throws for a missing tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, meaning no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, isBackGone and title.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The base adapters mapper and the cn.aldevia.base mapper are included so bindings from those
    // modules resolve too.
    result.add(new cn.aldevia.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * The tables sit in nested classes, so each one is built the first time its class is used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(BR.isBackGone, "isBackGone");
      sKeys.put(BR.title, "title");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/layout_module_index_title_0", R.layout.layout_module_index_title);
      sKeys.put("layout/module_index_activity_0", R.layout.module_index_activity);
      sKeys.put("layout/xlink_moduleitem_index_0", R.layout.xlink_moduleitem_index);
    }
  }
}
