/*
 * Maps the offline package's JSON onto two typed Cell wrappers, and builds the zip's path from
 * FileUtil's app cache dir plus "/knowledge_cell.zip" on each call.
 */
package com.aldevia.device_manage.ui.knowledge.model;

import com.aldevia.device_manage.DeviceManagerConfig;
import com.aldevia.device_manage.utils.FileUtil;

import java.util.List;

/**
 * 离线知识库包里的 JSON：异常处理指导（guide）和执行标准（standard）
 */
public class OfflineCellModel {
    public Cell<KnowledgeEntry> guide;
    public Cell<KnowledgeEntry.OfflineStandard> standard;

    /**
     * 一类条目：总数和列表
     */
    public static class Cell<T> {
        /**
         * count is stored apart from list; nothing here keeps it equal to list.size().
         */
        public int count;
        public List<T> list;
    }

    /**
     * 离线知识库压缩包的保存路径
     */
    public static String getSavePath() {
        return FileUtil.getAppCacheDir(DeviceManagerConfig.getInstance()) + "/knowledge_cell.zip";
    }
}
