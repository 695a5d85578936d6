/*
 * Reads and writes space scan records in the local database through its DAO, returning reads as
 * LiveData and moving writes onto the disk executor.
 */
package com.aldevia.device_manage.repo;

import androidx.lifecycle.LiveData;

import com.aldevia.device_manage.AppExecutors;
import com.aldevia.device_manage.db.AppDataBase;
import com.aldevia.device_manage.db.AppDataBaseHelper;
import com.aldevia.device_manage.db.SpaceScanRecordDao;
import com.aldevia.device_manage.ui.task.model.SpaceScanRecord;

/**
 * Function: 空间巡检记录
 */
public class SpaceScanRecordRepository {
    private final AppDataBase mDataBase;
    private SpaceScanRecordDao mSpaceScanRecordDao;

    /**
     * Unlike the other repositories this one is not a singleton; each instance looks up the DAO
     * once and keeps it.
     */
    public SpaceScanRecordRepository() {
        mDataBase = AppDataBaseHelper.getInstance().getAppDataBase();
        mSpaceScanRecordDao = mDataBase.spaceScanRecordDao();
    }

    /**
     * 获取巡检记录
     * @param spaceId 空间ID
     * @return 巡检记录
     */
    public LiveData<SpaceScanRecord> getSpaceScanRecord(String spaceId) {
        return mSpaceScanRecordDao.getRecord(spaceId);
    }

    /**
     * 增加一条巡检记录
     * @param record spaceScanRecord
     */
    public void addSpaceScanRecord(SpaceScanRecord record) {
        // The insert is queued on the disk executor, so this method returns before the row is
        // written.
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                mSpaceScanRecordDao.insert(record);
            }
        });
    }
}
