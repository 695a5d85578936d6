/*
 * Answers the Data Binding library's lookups for this module and names the mappers of the other
 * modules it depends on. Because both layout tables are empty, both getDataBinder methods return
 * null and getLayoutId returns 0. convertBrIdToString is the only lookup here that yields real
 * data, mapping BR ids back to their names. Requests this mapper cannot answer are left to the
 * library, which also consults the mappers returned by collectDependencies.
 */
package com.bravelin.client;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to a local index; SparseIntArray.get returns 0 for a missing key,
   * and with the table empty every lookup yields 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive index would mean this module owns the layout, and then the view must carry a
    // tag or the call fails with an exception.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for every layout id here, telling the caller this mapper has no binding for it.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array has no first view to read a tag from, so null is returned before any
    // lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gets the same 0 that an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids outside 0 to 55; within that range the name equals the BR field with
    // the same number.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.aldevia.base.DataBinderMapperImpl());
    result.add(new cn.aldevia.ipc.player.second.DataBinderMapperImpl());
    result.add(new cn.aldevia.moudle.index.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.aldevia.device_manage.DataBinderMapperImpl());
    result.add(new com.aldevia.ipc.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Each entry must stay in step with the BR constant of the same number.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(56);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "areaName");
      sKeys.put(2, "buttonEnable");
      sKeys.put(3, "classifySpace");
      sKeys.put(4, "contentTitle");
      sKeys.put(5, "device");
      sKeys.put(6, "deviceInfo");
      sKeys.put(7, "employee");
      sKeys.put(8, "energyTask");
      sKeys.put(9, "history");
      sKeys.put(10, "imageCount");
      sKeys.put(11, "iotDevice");
      sKeys.put(12, "isApproved");
      sKeys.put(13, "isBackGone");
      sKeys.put(14, "isCompletion");
      sKeys.put(15, "isDevice");
      sKeys.put(16, "isEdit");
      sKeys.put(17, "isError");
      sKeys.put(18, "isFavorite");
      sKeys.put(19, "isHistory");
      sKeys.put(20, "isHistoryEmpty");
      sKeys.put(21, "isLoading");
      sKeys.put(22, "isManager");
      sKeys.put(23, "isPause");
      sKeys.put(24, "isPlaying");
      sKeys.put(25, "isPmApproval");
      sKeys.put(26, "isSelect");
      sKeys.put(27, "isSelectedAll");
      sKeys.put(28, "isShowControl");
      sKeys.put(29, "isShowSign");
      sKeys.put(30, "isShowTips");
      sKeys.put(31, "isStatus");
      sKeys.put(32, "isYunControl");
      sKeys.put(33, "item");
      sKeys.put(34, "ledgerDevice");
      sKeys.put(35, "ledgerDeviceInfo");
      sKeys.put(36, "listSize");
      sKeys.put(37, "mIsDownloading");
      sKeys.put(38, "name");
      sKeys.put(39, "pickTitle");
      sKeys.put(40, "progress");
      sKeys.put(41, "projectName");
      sKeys.put(42, "ptzControlEnabled");
      sKeys.put(43, "questionInfo");
      sKeys.put(44, "scrapDevice");
      sKeys.put(45, "selectedCount");
      sKeys.put(46, "showControl");
      sKeys.put(47, "showMore");
      sKeys.put(48, "showSeek");
      sKeys.put(49, "showSelectTime");
      sKeys.put(50, "speed");
      sKeys.put(51, "staff");
      sKeys.put(52, "state");
      sKeys.put(53, "taskEntity");
      sKeys.put(54, "text");
      sKeys.put(55, "title");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Empty, so getLayoutId answers 0 for every non-null tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
