/*
 * Resolves data-binding objects for the 25 layouts of this module and translates between layout
 * ids, view tags and BR property names. getDataBinder maps an R.layout id to a local key from 1 to
 * 25 through INTERNAL_LAYOUT_ID_LOOKUP. It checks the root view's tag against the one string that
 * layout expects, and only then constructs the matching binding class. getLayoutId runs the
 * reverse path, from a tag string back to the R.layout id, through InnerLayoutIdLookup, and
 * convertBrIdToString reads names from InnerBrLookup; all three tables are static, filled once in
 * static initializers and only read afterwards.
 */
package cn.aldevia.ipc.player.second;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.aldevia.ipc.player.second.databinding.XlinkIpcActivityHistoryPlaybackVideoEventsBindingImpl;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcActivityHistoryPlaybackVideoEventsMoreBindingImpl;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcCollectionDeviceBindingImpl;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcDefaultLandPlayerBindingImpl;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcEventActivityPlayerBindingImpl;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcEventAddBindingImpl;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcHistoryItemBindingImpl;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcItemDayPartLayoutBindingImpl;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcItemDeviceBindingImpl;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcItemDeviceGroupBindingImpl;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcItemDeviceItemBindingImpl;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcItemHistoryPlaybackVideoEventsMoreLayoutBindingImpl;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcItemScreenFirstColumnBindingImpl;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcItemScreenSecondColumnBindingImpl;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcNameItemBindingImpl;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcPlayerActivityControlBindingImpl;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcPlayerFragmentHistoryBindingImpl;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcPlayerFragmentRealtimeBindingImpl;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcPlayerOptionBindingImpl;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcPopCollectVideoBindingImpl;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcProjectItemBindingImpl;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcSingleActivityPlayerBindingImpl;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcSingleFragmentHistoryBindingImpl;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcSingleFragmentLiveBindingImpl;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcTitleItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adding or renaming a layout needs four entries kept in step: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder with its exact tag, and the
 * same tag in InnerLayoutIdLookup. Dropping the lookup put makes getDataBinder return null for
 * that layout. Dropping the case lets it fall out of the switch and also return null. A tag that
 * differs between the case and InnerLayoutIdLookup makes getLayoutId and getDataBinder disagree
 * about the same view.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    
  /**
   * Local keys are dense from 1 to 25 and must stay above zero, because getDataBinder reads a 0
   * from INTERNAL_LAYOUT_ID_LOOKUP as a layout this mapper does not own; a new layout takes the
   * next free number.
   */
  private static final int LAYOUT_XLINKIPCACTIVITYHISTORYPLAYBACKVIDEOEVENTS = 1;

  private static final int LAYOUT_XLINKIPCACTIVITYHISTORYPLAYBACKVIDEOEVENTSMORE = 2;

  private static final int LAYOUT_XLINKIPCCOLLECTIONDEVICE = 3;

  private static final int LAYOUT_XLINKIPCDEFAULTLANDPLAYER = 4;

  private static final int LAYOUT_XLINKIPCEVENTACTIVITYPLAYER = 5;

  private static final int LAYOUT_XLINKIPCEVENTADD = 6;

  private static final int LAYOUT_XLINKIPCHISTORYITEM = 7;

  private static final int LAYOUT_XLINKIPCITEMDAYPARTLAYOUT = 8;

  private static final int LAYOUT_XLINKIPCITEMDEVICE = 9;

  private static final int LAYOUT_XLINKIPCITEMDEVICEGROUP = 10;

  private static final int LAYOUT_XLINKIPCITEMDEVICEITEM = 11;

  private static final int LAYOUT_XLINKIPCITEMHISTORYPLAYBACKVIDEOEVENTSMORELAYOUT = 12;

  private static final int LAYOUT_XLINKIPCITEMSCREENFIRSTCOLUMN = 13;

  private static final int LAYOUT_XLINKIPCITEMSCREENSECONDCOLUMN = 14;

  private static final int LAYOUT_XLINKIPCNAMEITEM = 15;

  private static final int LAYOUT_XLINKIPCPLAYERACTIVITYCONTROL = 16;

  private static final int LAYOUT_XLINKIPCPLAYERFRAGMENTHISTORY = 17;

  private static final int LAYOUT_XLINKIPCPLAYERFRAGMENTREALTIME = 18;

  private static final int LAYOUT_XLINKIPCPLAYEROPTION = 19;

  private static final int LAYOUT_XLINKIPCPOPCOLLECTVIDEO = 20;

  private static final int LAYOUT_XLINKIPCPROJECTITEM = 21;

  private static final int LAYOUT_XLINKIPCSINGLEACTIVITYPLAYER = 22;

  private static final int LAYOUT_XLINKIPCSINGLEFRAGMENTHISTORY = 23;

  private static final int LAYOUT_XLINKIPCSINGLEFRAGMENTLIVE = 24;

  private static final int LAYOUT_XLINKIPCTITLEITEM = 25;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ keys above, which are what the
   * switch in getDataBinder branches on; the initial capacity of 25 matches the 25 puts in the
   * static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Each resource id is put once; SparseIntArray.put replaces an existing mapping, so a repeated
    // id would silently keep only the later key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlink_ipc_activity_history_playback_video_events, LAYOUT_XLINKIPCACTIVITYHISTORYPLAYBACKVIDEOEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlink_ipc_activity_history_playback_video_events_more, LAYOUT_XLINKIPCACTIVITYHISTORYPLAYBACKVIDEOEVENTSMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlink_ipc_collection_device, LAYOUT_XLINKIPCCOLLECTIONDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlink_ipc_default_land_player, LAYOUT_XLINKIPCDEFAULTLANDPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlink_ipc_event_activity_player, LAYOUT_XLINKIPCEVENTACTIVITYPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlink_ipc_event_add, LAYOUT_XLINKIPCEVENTADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlink_ipc_history_item, LAYOUT_XLINKIPCHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlink_ipc_item_day_part_layout, LAYOUT_XLINKIPCITEMDAYPARTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlink_ipc_item_device, LAYOUT_XLINKIPCITEMDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlink_ipc_item_device_group, LAYOUT_XLINKIPCITEMDEVICEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlink_ipc_item_device_item, LAYOUT_XLINKIPCITEMDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlink_ipc_item_history_playback_video_events_more_layout, LAYOUT_XLINKIPCITEMHISTORYPLAYBACKVIDEOEVENTSMORELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlink_ipc_item_screen_first_column, LAYOUT_XLINKIPCITEMSCREENFIRSTCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlink_ipc_item_screen_second_column, LAYOUT_XLINKIPCITEMSCREENSECONDCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlink_ipc_name_item, LAYOUT_XLINKIPCNAMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlink_ipc_player_activity_control, LAYOUT_XLINKIPCPLAYERACTIVITYCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlink_ipc_player_fragment_history, LAYOUT_XLINKIPCPLAYERFRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlink_ipc_player_fragment_realtime, LAYOUT_XLINKIPCPLAYERFRAGMENTREALTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlink_ipc_player_option, LAYOUT_XLINKIPCPLAYEROPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlink_ipc_pop_collect_video, LAYOUT_XLINKIPCPOPCOLLECTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlink_ipc_project_item, LAYOUT_XLINKIPCPROJECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlink_ipc_single_activity_player, LAYOUT_XLINKIPCSINGLEACTIVITYPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlink_ipc_single_fragment_history, LAYOUT_XLINKIPCSINGLEFRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlink_ipc_single_fragment_live, LAYOUT_XLINKIPCSINGLEFRAGMENTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xlink_ipc_title_item, LAYOUT_XLINKIPCTITLEITEM);
  }

  /**
   * Returns a new binding for a single-root view inflated from one of the 25 layouts, or null when
   * layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. For example R.layout.xlink_ipc_event_add looks
   * up to 6, matches case LAYOUT_XLINKIPCEVENTADD, and with the tag "layout/xlink_ipc_event_add_0"
   * yields an XlinkIpcEventAddBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so a layout id not registered above gives 0,
    // skips the whole block and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these; a known layout whose
      // root view has no tag throws RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, compared with equals so a tag that is not a
      // String never matches. A tag that differs, even only in its trailing _0, throws an
      // IllegalArgumentException that names the layout and echoes the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_XLINKIPCACTIVITYHISTORYPLAYBACKVIDEOEVENTS: {
          if ("layout/xlink_ipc_activity_history_playback_video_events_0".equals(tag)) {
            return new XlinkIpcActivityHistoryPlaybackVideoEventsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlink_ipc_activity_history_playback_video_events is invalid. Received: " + tag);
        }
        case  LAYOUT_XLINKIPCACTIVITYHISTORYPLAYBACKVIDEOEVENTSMORE: {
          if ("layout/xlink_ipc_activity_history_playback_video_events_more_0".equals(tag)) {
            return new XlinkIpcActivityHistoryPlaybackVideoEventsMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlink_ipc_activity_history_playback_video_events_more is invalid. Received: " + tag);
        }
        case  LAYOUT_XLINKIPCCOLLECTIONDEVICE: {
          if ("layout/xlink_ipc_collection_device_0".equals(tag)) {
            return new XlinkIpcCollectionDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlink_ipc_collection_device is invalid. Received: " + tag);
        }
        case  LAYOUT_XLINKIPCDEFAULTLANDPLAYER: {
          if ("layout/xlink_ipc_default_land_player_0".equals(tag)) {
            return new XlinkIpcDefaultLandPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlink_ipc_default_land_player is invalid. Received: " + tag);
        }
        case  LAYOUT_XLINKIPCEVENTACTIVITYPLAYER: {
          if ("layout/xlink_ipc_event_activity_player_0".equals(tag)) {
            return new XlinkIpcEventActivityPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlink_ipc_event_activity_player is invalid. Received: " + tag);
        }
        case  LAYOUT_XLINKIPCEVENTADD: {
          if ("layout/xlink_ipc_event_add_0".equals(tag)) {
            return new XlinkIpcEventAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlink_ipc_event_add is invalid. Received: " + tag);
        }
        case  LAYOUT_XLINKIPCHISTORYITEM: {
          if ("layout/xlink_ipc_history_item_0".equals(tag)) {
            return new XlinkIpcHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlink_ipc_history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_XLINKIPCITEMDAYPARTLAYOUT: {
          if ("layout/xlink_ipc_item_day_part_layout_0".equals(tag)) {
            return new XlinkIpcItemDayPartLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlink_ipc_item_day_part_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_XLINKIPCITEMDEVICE: {
          if ("layout/xlink_ipc_item_device_0".equals(tag)) {
            return new XlinkIpcItemDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlink_ipc_item_device is invalid. Received: " + tag);
        }
        case  LAYOUT_XLINKIPCITEMDEVICEGROUP: {
          if ("layout/xlink_ipc_item_device_group_0".equals(tag)) {
            return new XlinkIpcItemDeviceGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlink_ipc_item_device_group is invalid. Received: " + tag);
        }
        case  LAYOUT_XLINKIPCITEMDEVICEITEM: {
          if ("layout/xlink_ipc_item_device_item_0".equals(tag)) {
            return new XlinkIpcItemDeviceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlink_ipc_item_device_item is invalid. Received: " + tag);
        }
        case  LAYOUT_XLINKIPCITEMHISTORYPLAYBACKVIDEOEVENTSMORELAYOUT: {
          if ("layout/xlink_ipc_item_history_playback_video_events_more_layout_0".equals(tag)) {
            return new XlinkIpcItemHistoryPlaybackVideoEventsMoreLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlink_ipc_item_history_playback_video_events_more_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_XLINKIPCITEMSCREENFIRSTCOLUMN: {
          if ("layout/xlink_ipc_item_screen_first_column_0".equals(tag)) {
            return new XlinkIpcItemScreenFirstColumnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlink_ipc_item_screen_first_column is invalid. Received: " + tag);
        }
        case  LAYOUT_XLINKIPCITEMSCREENSECONDCOLUMN: {
          if ("layout/xlink_ipc_item_screen_second_column_0".equals(tag)) {
            return new XlinkIpcItemScreenSecondColumnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlink_ipc_item_screen_second_column is invalid. Received: " + tag);
        }
        case  LAYOUT_XLINKIPCNAMEITEM: {
          if ("layout/xlink_ipc_name_item_0".equals(tag)) {
            return new XlinkIpcNameItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlink_ipc_name_item is invalid. Received: " + tag);
        }
        case  LAYOUT_XLINKIPCPLAYERACTIVITYCONTROL: {
          if ("layout/xlink_ipc_player_activity_control_0".equals(tag)) {
            return new XlinkIpcPlayerActivityControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlink_ipc_player_activity_control is invalid. Received: " + tag);
        }
        case  LAYOUT_XLINKIPCPLAYERFRAGMENTHISTORY: {
          if ("layout/xlink_ipc_player_fragment_history_0".equals(tag)) {
            return new XlinkIpcPlayerFragmentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlink_ipc_player_fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_XLINKIPCPLAYERFRAGMENTREALTIME: {
          if ("layout/xlink_ipc_player_fragment_realtime_0".equals(tag)) {
            return new XlinkIpcPlayerFragmentRealtimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlink_ipc_player_fragment_realtime is invalid. Received: " + tag);
        }
        case  LAYOUT_XLINKIPCPLAYEROPTION: {
          if ("layout/xlink_ipc_player_option_0".equals(tag)) {
            return new XlinkIpcPlayerOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlink_ipc_player_option is invalid. Received: " + tag);
        }
        case  LAYOUT_XLINKIPCPOPCOLLECTVIDEO: {
          if ("layout/xlink_ipc_pop_collect_video_0".equals(tag)) {
            return new XlinkIpcPopCollectVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlink_ipc_pop_collect_video is invalid. Received: " + tag);
        }
        case  LAYOUT_XLINKIPCPROJECTITEM: {
          if ("layout/xlink_ipc_project_item_0".equals(tag)) {
            return new XlinkIpcProjectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlink_ipc_project_item is invalid. Received: " + tag);
        }
        case  LAYOUT_XLINKIPCSINGLEACTIVITYPLAYER: {
          if ("layout/xlink_ipc_single_activity_player_0".equals(tag)) {
            return new XlinkIpcSingleActivityPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlink_ipc_single_activity_player is invalid. Received: " + tag);
        }
        case  LAYOUT_XLINKIPCSINGLEFRAGMENTHISTORY: {
          if ("layout/xlink_ipc_single_fragment_history_0".equals(tag)) {
            return new XlinkIpcSingleFragmentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlink_ipc_single_fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_XLINKIPCSINGLEFRAGMENTLIVE: {
          if ("layout/xlink_ipc_single_fragment_live_0".equals(tag)) {
            return new XlinkIpcSingleFragmentLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlink_ipc_single_fragment_live is invalid. Received: " + tag);
        }
        // Last of the 25 cases; a new layout gets its own case with key 26 and its exact tag
        // string.
        case  LAYOUT_XLINKIPCTITLEITEM: {
          if ("layout/xlink_ipc_title_item_0".equals(tag)) {
            return new XlinkIpcTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xlink_ipc_title_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout is not in INTERNAL_LAYOUT_ID_LOOKUP, since each of the 25 cases
    // either returns a binding or throws.
    return null;
  }

  /**
   * Multi-root variant: a null or empty array returns null before any lookup, and otherwise only
   * views[0] supplies the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Indexing views[0] relies on the length check above; an empty array would otherwise throw
      // ArrayIndexOutOfBoundsException here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so after the tag check every layout ends at return null, while a
      // registered layout whose first view has no tag still throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: maps a root-view tag to its R.layout id, with 0
   * standing for no match.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // For example "layout/xlink_ipc_title_item_0" yields R.layout.xlink_ipc_title_item; an unknown
    // tag gives null, which the next line turns into 0 instead of unboxing null into a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so any id not put below yields null
    // rather than throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list and two new mapper instances on every call, with nothing cached; the
   * capacity of 2 matches the two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Appended in this order, the base-adapters mapper first, then the one from the
    // com.aldevia.ipc package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aldevia.ipc.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder: the JVM initializes it, and so fills sKeys, on first access to
   * InnerBrLookup.sKeys, which within this class happens only in convertBrIdToString, not when
   * DataBinderMapperImpl itself loads.
   */
  private static class InnerBrLookup {
    /**
     * Sized for the 29 ids put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(29);

    static {
      // Id 0 is put as a literal, not through a BR field, so convertBrIdToString(0) returns
      // "_all"; every other id comes from the BR class.
      sKeys.put(0, "_all");
      // Each name equals its BR field name; if two BR fields held the same value, the later put
      // would overwrite the earlier name.
      sKeys.put(BR.areaName, "areaName");
      sKeys.put(BR.device, "device");
      sKeys.put(BR.history, "history");
      sKeys.put(BR.isCompletion, "isCompletion");
      sKeys.put(BR.isDevice, "isDevice");
      sKeys.put(BR.isEdit, "isEdit");
      sKeys.put(BR.isError, "isError");
      sKeys.put(BR.isFavorite, "isFavorite");
      sKeys.put(BR.isHistory, "isHistory");
      sKeys.put(BR.isHistoryEmpty, "isHistoryEmpty");
      sKeys.put(BR.isLoading, "isLoading");
      sKeys.put(BR.isPause, "isPause");
      sKeys.put(BR.isPlaying, "isPlaying");
      sKeys.put(BR.isSelect, "isSelect");
      sKeys.put(BR.isShowControl, "isShowControl");
      sKeys.put(BR.isStatus, "isStatus");
      sKeys.put(BR.isYunControl, "isYunControl");
      sKeys.put(BR.listSize, "listSize");
      sKeys.put(BR.name, "name");
      sKeys.put(BR.projectName, "projectName");
      sKeys.put(BR.ptzControlEnabled, "ptzControlEnabled");
      sKeys.put(BR.showControl, "showControl");
      sKeys.put(BR.showMore, "showMore");
      sKeys.put(BR.showSeek, "showSeek");
      sKeys.put(BR.showSelectTime, "showSelectTime");
      sKeys.put(BR.speed, "speed");
      sKeys.put(BR.state, "state");
      sKeys.put(BR.text, "text");
    }
  }

  /**
   * Holder for the tag-to-layout table, filled on the first getLayoutId call that reaches sKeys,
   * since a null tag returns before touching it. new HashMap(25) rounds the table up to 32 buckets
   * with a threshold of 24 at the default 0.75 load factor, so the 25th put below triggers one
   * resize to 64.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Each key must match, character for character, the tag tested in the corresponding
      // getDataBinder case, and each value is the same R.layout id put into
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/xlink_ipc_activity_history_playback_video_events_0", R.layout.xlink_ipc_activity_history_playback_video_events);
      sKeys.put("layout/xlink_ipc_activity_history_playback_video_events_more_0", R.layout.xlink_ipc_activity_history_playback_video_events_more);
      sKeys.put("layout/xlink_ipc_collection_device_0", R.layout.xlink_ipc_collection_device);
      sKeys.put("layout/xlink_ipc_default_land_player_0", R.layout.xlink_ipc_default_land_player);
      sKeys.put("layout/xlink_ipc_event_activity_player_0", R.layout.xlink_ipc_event_activity_player);
      sKeys.put("layout/xlink_ipc_event_add_0", R.layout.xlink_ipc_event_add);
      sKeys.put("layout/xlink_ipc_history_item_0", R.layout.xlink_ipc_history_item);
      sKeys.put("layout/xlink_ipc_item_day_part_layout_0", R.layout.xlink_ipc_item_day_part_layout);
      sKeys.put("layout/xlink_ipc_item_device_0", R.layout.xlink_ipc_item_device);
      sKeys.put("layout/xlink_ipc_item_device_group_0", R.layout.xlink_ipc_item_device_group);
      sKeys.put("layout/xlink_ipc_item_device_item_0", R.layout.xlink_ipc_item_device_item);
      sKeys.put("layout/xlink_ipc_item_history_playback_video_events_more_layout_0", R.layout.xlink_ipc_item_history_playback_video_events_more_layout);
      sKeys.put("layout/xlink_ipc_item_screen_first_column_0", R.layout.xlink_ipc_item_screen_first_column);
      sKeys.put("layout/xlink_ipc_item_screen_second_column_0", R.layout.xlink_ipc_item_screen_second_column);
      sKeys.put("layout/xlink_ipc_name_item_0", R.layout.xlink_ipc_name_item);
      sKeys.put("layout/xlink_ipc_player_activity_control_0", R.layout.xlink_ipc_player_activity_control);
      sKeys.put("layout/xlink_ipc_player_fragment_history_0", R.layout.xlink_ipc_player_fragment_history);
      sKeys.put("layout/xlink_ipc_player_fragment_realtime_0", R.layout.xlink_ipc_player_fragment_realtime);
      sKeys.put("layout/xlink_ipc_player_option_0", R.layout.xlink_ipc_player_option);
      sKeys.put("layout/xlink_ipc_pop_collect_video_0", R.layout.xlink_ipc_pop_collect_video);
      sKeys.put("layout/xlink_ipc_project_item_0", R.layout.xlink_ipc_project_item);
      sKeys.put("layout/xlink_ipc_single_activity_player_0", R.layout.xlink_ipc_single_activity_player);
      sKeys.put("layout/xlink_ipc_single_fragment_history_0", R.layout.xlink_ipc_single_fragment_history);
      sKeys.put("layout/xlink_ipc_single_fragment_live_0", R.layout.xlink_ipc_single_fragment_live);
      sKeys.put("layout/xlink_ipc_title_item_0", R.layout.xlink_ipc_title_item);
    }
  }
}
