/*
 * Room database with seventeen entity tables at schema version 1 and one DAO accessor per table.
 * The seven @TypeConverters classes convert field types that have no column type of their own to
 * and from stored values. exportSchema=false means no schema file is written. AppDataBaseHelper
 * builds this class with fallbackToDestructiveMigration. Raising the version without adding a
 * migration therefore drops and recreates every table, and all stored rows are lost.
 */
package com.aldevia.device_manage.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.aldevia.device_manage.db.converter.DateConverters;
import com.aldevia.device_manage.db.converter.DevicePartsConverters;
import com.aldevia.device_manage.db.converter.FaultReasonConverters;
import com.aldevia.device_manage.db.converter.ModelConverters;
import com.aldevia.device_manage.db.converter.LedgerDeviceAttributesConverters;
import com.aldevia.device_manage.db.converter.LedgerDeviceBaseInfoConverters;
import com.aldevia.device_manage.db.converter.StringConverters;
import com.aldevia.device_manage.ui.knowledge.model.FaultData;
import com.aldevia.device_manage.ui.knowledge.model.QuestionInfo;
import com.aldevia.device_manage.ui.ledger.model.DeviceDbAttribute;
import com.aldevia.device_manage.ui.ledger.model.DeviceDic;
import com.aldevia.device_manage.ui.ledger.model.DeviceTypeSer;
import com.aldevia.device_manage.ui.ledger.model.LedgerDbDevice;
import com.aldevia.device_manage.ui.ledger.model.OrganizationDbData;
import com.aldevia.device_manage.ui.power.model.PowerTaskDetailEntity;
import com.aldevia.device_manage.ui.power.model.PowerTaskEntity;
import com.aldevia.device_manage.ui.task.model.ClassifySpace;
import com.aldevia.device_manage.ui.task.model.Project;
import com.aldevia.device_manage.ui.task.model.SkillLabel;
import com.aldevia.device_manage.ui.task.model.Space;
import com.aldevia.device_manage.ui.task.model.SpaceScanRecord;
import com.aldevia.device_manage.ui.task.model.Staff;
import com.aldevia.device_manage.ui.task.model.Subject;
import com.aldevia.device_manage.ui.task.model.Task;

/**
 * 设备管理模块的本地数据库
 */
@Database(entities = {Task.class, ClassifySpace.class, Project.class, Subject.class, Space.class, SkillLabel.class, Staff.class,
        SpaceScanRecord.class, QuestionInfo.class, FaultData.class, PowerTaskEntity.class, PowerTaskDetailEntity.class,
        LedgerDbDevice.class, DeviceDbAttribute.class, DeviceDic.class, OrganizationDbData.class, DeviceTypeSer.class},
        version = 1, exportSchema = false)
@TypeConverters({DateConverters.class, StringConverters.class, DevicePartsConverters.class,
        LedgerDeviceBaseInfoConverters.class, LedgerDeviceAttributesConverters.class, FaultReasonConverters.class,
        ModelConverters.class})
public abstract class AppDataBase extends RoomDatabase {

    // File name given to Room.databaseBuilder in AppDataBaseHelper. Changing it makes the app open
    // a different file, so rows already stored are no longer read.
    public static final String DB_NAME = "device_manage.db";

    // AppDataBase_Impl implements each accessor here. It builds the DAO on the first call inside a
    // lock and returns that same instance afterwards.
    public abstract TaskDao taskDao();

    public abstract ClassifySpaceDao classifySpaceDao();

    public abstract ProjectDao projectDao();

    public abstract SubjectDao subjectDao();

    public abstract SpaceDao spaceDao();

    public abstract SkillLabelDao skillLabelDao();

    public abstract StaffDao staffDao();

    public abstract SpaceScanRecordDao spaceScanRecordDao();

    public abstract QuestionInfoDao questionInfoDao();

    // Serves the fault_info table, whose entity class is FaultData; the DAO name and the entity
    // name do not match.
    public abstract FaultInfoDao faultInfoDao();

    public abstract PowerTaskDao powerTaskDao();

    // Serves the power_detail table, whose primary key is detailId rather than id.
    public abstract PowerDetailDao powerDetailDao();

    // Serves the ledger_dev table, keyed by dqId. Its baseInfo and deviceAttributes columns are
    // stored as text through the ledger converters.
    public abstract LedgerDeviceDao ledgerDeviceDao();

    public abstract DeviceAttributeDao deviceAttributeDao();

    public abstract DeviceDicDao deviceDicDao();

    public abstract OrganizationDao organizationDao();

    // Serves the device_type table for DeviceTypeSer rows, keyed by id.
    public abstract DeviceTypeDao deviceTypeDao();
}
