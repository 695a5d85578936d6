/*
 * Room access to the question_info table: a batch upsert run in one transaction, removal of rows
 * flagged offline=1, and filtered reads. Every read except getListByCondition returns LiveData
 * that runs its query again whenever question_info changes. getListByCondition runs its query at
 * once and returns a plain list.
 */
package com.aldevia.device_manage.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.aldevia.device_manage.ui.knowledge.model.QuestionInfo;

import java.util.List;

/**
 * 知识库条目表 question_info：dataType 1 为执行标准、2 为异常处理指导；offline 为离线包下载的条目
 */
@Dao
public interface QuestionInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<QuestionInfo> list);

    @Query("DELETE FROM question_info WHERE offline=1")
    void deleteOfflineData();

    @Query("SELECT * FROM question_info WHERE offline=1")
    LiveData<List<QuestionInfo>> getAllOfflineData();

    /**
     * Each optional filter has the form (col=:x OR :x IS NULL), so passing null for title, qfId or
     * dpId drops that filter, and title matches as a substring via LIKE. deviceTypeIds must not be
     * null, and an empty list yields IN (), which matches nothing.
     */
    @Query("SELECT * FROM question_info WHERE (title LIKE '%' || :title || '%' OR :title IS NULL) AND deviceTypeId IN (:deviceTypeIds) AND (qfId=:qfId OR :qfId IS NULL) AND (devicePartId=:dpId OR :dpId IS NULL)")
    LiveData<List<QuestionInfo>> getDataByCondition(String title, List<String> deviceTypeIds, String qfId, String dpId);

    @Query("SELECT * FROM question_info WHERE deviceTypeId IN (:deviceTypeIds)")
    LiveData<List<QuestionInfo>> getDataByDtId(List<String> deviceTypeIds);

    /**
     * LIMIT end - start with OFFSET start treats start and end as a half-open row range. For
     * example, start=20 and end=40 returns rows 20 to 39, ordered by the updateTime text in
     * descending order.
     */
    @Query("SELECT * FROM question_info WHERE (title LIKE '%' || :search || '%' OR :search IS NULL) AND (deviceTypeId=:dtId OR :dtId IS NULL) AND (qfId=:qfId OR :qfId IS NULL) AND (devicePartId=:dpId OR :dpId IS NULL) AND (faultReasonId=:qfrId OR :qfrId IS NULL) AND dataType=:dataType AND offline=:offline ORDER BY updateTime DESC LIMIT :end - :start OFFSET :start")
    LiveData<List<QuestionInfo>> getGuideDataPaging(String search, String dtId, String qfId, String dpId, String qfrId, int dataType, boolean offline, int start, int end);

    @Query("SELECT * FROM question_info WHERE (title LIKE '%' || :search || '%' OR :search IS NULL) AND deviceTypeId IN (:deviceTypeIds) AND dataType=:dataType AND offline=:offline ORDER BY updateTime DESC LIMIT :end - :start OFFSET :start")
    LiveData<List<QuestionInfo>> getStandardDataPaging(String search, List<String> deviceTypeIds, int dataType, boolean offline, int start, int end);

    /**
     * Uses the same start/end row range as the paging reads but has no ORDER BY, so which rows
     * form each page depends on SQLite's row order.
     */
    @Query("SELECT * FROM question_info WHERE (title LIKE '%' || :search || '%' OR :search IS NULL) AND dataType=:dataType AND offline=:offline LIMIT :end - :start OFFSET :start")
    LiveData<List<QuestionInfo>> getStandardDataPagingNoSort(String search, int dataType, boolean offline, int start, int end);

    @Query("SELECT * FROM question_info WHERE (deviceTypeId=:deviceTypeId OR :deviceTypeId IS NULL) AND (qfId=:qfId OR :qfId IS NULL) AND (devicePartId=:devicePartId OR :devicePartId IS NULL) AND (faultReasonId=:faultReasonId OR :faultReasonId IS NULL)")
    List<QuestionInfo> getListByCondition(String deviceTypeId, String qfId, String devicePartId, String faultReasonId);

    @Query("SELECT * FROM question_info WHERE id=:id AND dataType=1 LIMIT 1")
    LiveData<QuestionInfo> getTaskStandardById(String id);
}
