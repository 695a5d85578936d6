package com.aldevia.device_manage.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  private volatile TaskDao _taskDao;

  private volatile ClassifySpaceDao _classifySpaceDao;

  private volatile ProjectDao _projectDao;

  private volatile SubjectDao _subjectDao;

  private volatile SpaceDao _spaceDao;

  private volatile SkillLabelDao _skillLabelDao;

  private volatile StaffDao _staffDao;

  private volatile SpaceScanRecordDao _spaceScanRecordDao;

  private volatile QuestionInfoDao _questionInfoDao;

  private volatile FaultInfoDao _faultInfoDao;

  private volatile PowerTaskDao _powerTaskDao;

  private volatile PowerDetailDao _powerDetailDao;

  private volatile LedgerDeviceDao _ledgerDeviceDao;

  private volatile DeviceAttributeDao _deviceAttributeDao;

  private volatile DeviceDicDao _deviceDicDao;

  private volatile OrganizationDao _organizationDao;

  private volatile DeviceTypeDao _deviceTypeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `task` (`isOthers` INTEGER NOT NULL, `isWorkOrder` INTEGER NOT NULL, `taskLabelIds` TEXT, `type` TEXT, `typeOrder` INTEGER NOT NULL, `checkInfo` TEXT, `checkResult` TEXT, `deviceId` TEXT, `deviceName` TEXT, `deviceNo` TEXT, `devicePartId` TEXT, `deviceQrCode` TEXT, `deviceTypeId` TEXT, `handlerName` TEXT, `id` TEXT NOT NULL, `name` TEXT, `no` TEXT, `otherMembers` TEXT, `projectId` TEXT, `realEndDate` TEXT, `spaceId` TEXT, `standardId` TEXT, `status` INTEGER NOT NULL, `taskLabels` TEXT, `termStatus` INTEGER NOT NULL, `timeLimit` TEXT, `uploadStatus` INTEGER NOT NULL, `useTime` TEXT, `devicePartName` TEXT, `deviceTypeName` TEXT, `handlerId` TEXT, `realStartDate` TEXT, `selected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `classify_space` (`projectId` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT, `toBeReceiveCount` INTEGER NOT NULL, `todoCount` INTEGER NOT NULL, `selected` INTEGER NOT NULL, PRIMARY KEY(`projectId`, `id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `project` (`id` TEXT NOT NULL, `name` TEXT, `rootId` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subject` (`id` TEXT NOT NULL, `name` TEXT, `parentId` TEXT, `level` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `space` (`id` TEXT NOT NULL, `name` TEXT, `type` TEXT, `parentId` TEXT, `rootId` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `skill_label` (`id` TEXT NOT NULL, `name` TEXT, `childLabelIds` TEXT, `parentId` TEXT, `projectId` TEXT NOT NULL, PRIMARY KEY(`id`, `projectId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `staff` (`id` TEXT NOT NULL, `name` TEXT, `labels` TEXT, `email` TEXT, `phone` TEXT, `projectId` TEXT NOT NULL, `roles` TEXT, PRIMARY KEY(`id`, `projectId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `space_scan_record` (`scanTime` INTEGER NOT NULL, `spaceId` TEXT NOT NULL, PRIMARY KEY(`spaceId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `question_info` (`id` TEXT NOT NULL, `offline` INTEGER NOT NULL, `deviceTypeId` TEXT, `devicePartId` TEXT, `qfId` TEXT, `lables` TEXT, `title` TEXT, `content` TEXT, `dataType` INTEGER NOT NULL, `devicePartName` TEXT, `deviceTypeName` TEXT, `updateTime` TEXT, `faultReasonId` TEXT, `tsId` TEXT, PRIMARY KEY(`id`, `dataType`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fault_info` (`allFaultReasons` TEXT, `faultReasons` TEXT, `dpId` TEXT, `dpIds` TEXT, `faultReasonId` TEXT, `id` TEXT NOT NULL, `pheIds` TEXT, `title` TEXT, `dtId` TEXT, `faultType` INTEGER NOT NULL, PRIMARY KEY(`id`, `faultType`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `power_task` (`id` TEXT NOT NULL, `name` TEXT, `projectId` TEXT, `recordBy` TEXT, `recordDate` TEXT, `recorder` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `power_detail` (`deviceAttributes` TEXT, `energyDevice` TEXT, `lastRecordValue` REAL NOT NULL, `recordValue` REAL NOT NULL, `status` TEXT, `detailId` TEXT NOT NULL, `deviceFullName` TEXT, `deviceId` TEXT, `deviceName` TEXT, `deviceNo` TEXT, `id` TEXT, `qrCodeNo` TEXT, `spaceId` TEXT, `spaceName` TEXT, `subItem` TEXT, PRIMARY KEY(`detailId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ledger_dev` (`baseInfo` TEXT, `deviceAttributes` TEXT, `createTime` INTEGER, `deviceName` TEXT, `deviceNo` TEXT, `dqId` TEXT NOT NULL, `dqNo` TEXT, `dsId` TEXT, `dsName` TEXT, `dtId` TEXT, `dtName` TEXT, `errorMsg` TEXT, `fullParentIds` TEXT, `id` TEXT, `professionId` TEXT, `professionName` TEXT, `projectId` TEXT, `projectName` TEXT, `spaceId` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`dqId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device_attribute` (`type` INTEGER NOT NULL, `dictCode` TEXT, `id` TEXT NOT NULL, `isDict` INTEGER NOT NULL, `isEmpty` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device_dic` (`title` TEXT NOT NULL, `dictionaries` TEXT, PRIMARY KEY(`title`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `organization` (`id` TEXT NOT NULL, `name` TEXT, `parentId` TEXT, `projectId` TEXT, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device_type` (`id` TEXT NOT NULL, `dsId` TEXT, `devSubName` TEXT, `devTypeName` TEXT, `numType` INTEGER NOT NULL, `devicePart` TEXT, `devAttrIds` TEXT, `fullParentIds` TEXT, `fullParentNames` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6dfbdfc8443c411593fcb6fdc5aa4082')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `task`");
        _db.execSQL("DROP TABLE IF EXISTS `classify_space`");
        _db.execSQL("DROP TABLE IF EXISTS `project`");
        _db.execSQL("DROP TABLE IF EXISTS `subject`");
        _db.execSQL("DROP TABLE IF EXISTS `space`");
        _db.execSQL("DROP TABLE IF EXISTS `skill_label`");
        _db.execSQL("DROP TABLE IF EXISTS `staff`");
        _db.execSQL("DROP TABLE IF EXISTS `space_scan_record`");
        _db.execSQL("DROP TABLE IF EXISTS `question_info`");
        _db.execSQL("DROP TABLE IF EXISTS `fault_info`");
        _db.execSQL("DROP TABLE IF EXISTS `power_task`");
        _db.execSQL("DROP TABLE IF EXISTS `power_detail`");
        _db.execSQL("DROP TABLE IF EXISTS `ledger_dev`");
        _db.execSQL("DROP TABLE IF EXISTS `device_attribute`");
        _db.execSQL("DROP TABLE IF EXISTS `device_dic`");
        _db.execSQL("DROP TABLE IF EXISTS `organization`");
        _db.execSQL("DROP TABLE IF EXISTS `device_type`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTask = new HashMap<String, TableInfo.Column>(33);
        _columnsTask.put("isOthers", new TableInfo.Column("isOthers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("isWorkOrder", new TableInfo.Column("isWorkOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("taskLabelIds", new TableInfo.Column("taskLabelIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("typeOrder", new TableInfo.Column("typeOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("checkInfo", new TableInfo.Column("checkInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("checkResult", new TableInfo.Column("checkResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("deviceNo", new TableInfo.Column("deviceNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("devicePartId", new TableInfo.Column("devicePartId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("deviceQrCode", new TableInfo.Column("deviceQrCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("deviceTypeId", new TableInfo.Column("deviceTypeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("handlerName", new TableInfo.Column("handlerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("no", new TableInfo.Column("no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("otherMembers", new TableInfo.Column("otherMembers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("projectId", new TableInfo.Column("projectId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("realEndDate", new TableInfo.Column("realEndDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("spaceId", new TableInfo.Column("spaceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("standardId", new TableInfo.Column("standardId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("taskLabels", new TableInfo.Column("taskLabels", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("termStatus", new TableInfo.Column("termStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("timeLimit", new TableInfo.Column("timeLimit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("uploadStatus", new TableInfo.Column("uploadStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("useTime", new TableInfo.Column("useTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("devicePartName", new TableInfo.Column("devicePartName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("deviceTypeName", new TableInfo.Column("deviceTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("handlerId", new TableInfo.Column("handlerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("realStartDate", new TableInfo.Column("realStartDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTask = new TableInfo("task", _columnsTask, _foreignKeysTask, _indicesTask);
        final TableInfo _existingTask = TableInfo.read(_db, "task");
        if (! _infoTask.equals(_existingTask)) {
          return new RoomOpenHelper.ValidationResult(false, "task(com.aldevia.device_manage.ui.task.model.Task).\n"
                  + " Expected:\n" + _infoTask + "\n"
                  + " Found:\n" + _existingTask);
        }
        final HashMap<String, TableInfo.Column> _columnsClassifySpace = new HashMap<String, TableInfo.Column>(6);
        _columnsClassifySpace.put("projectId", new TableInfo.Column("projectId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassifySpace.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassifySpace.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassifySpace.put("toBeReceiveCount", new TableInfo.Column("toBeReceiveCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassifySpace.put("todoCount", new TableInfo.Column("todoCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassifySpace.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClassifySpace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClassifySpace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClassifySpace = new TableInfo("classify_space", _columnsClassifySpace, _foreignKeysClassifySpace, _indicesClassifySpace);
        final TableInfo _existingClassifySpace = TableInfo.read(_db, "classify_space");
        if (! _infoClassifySpace.equals(_existingClassifySpace)) {
          return new RoomOpenHelper.ValidationResult(false, "classify_space(com.aldevia.device_manage.ui.task.model.ClassifySpace).\n"
                  + " Expected:\n" + _infoClassifySpace + "\n"
                  + " Found:\n" + _existingClassifySpace);
        }
        final HashMap<String, TableInfo.Column> _columnsProject = new HashMap<String, TableInfo.Column>(3);
        _columnsProject.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("rootId", new TableInfo.Column("rootId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProject = new TableInfo("project", _columnsProject, _foreignKeysProject, _indicesProject);
        final TableInfo _existingProject = TableInfo.read(_db, "project");
        if (! _infoProject.equals(_existingProject)) {
          return new RoomOpenHelper.ValidationResult(false, "project(com.aldevia.device_manage.ui.task.model.Project).\n"
                  + " Expected:\n" + _infoProject + "\n"
                  + " Found:\n" + _existingProject);
        }
        final HashMap<String, TableInfo.Column> _columnsSubject = new HashMap<String, TableInfo.Column>(4);
        _columnsSubject.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubject.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubject.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubject.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubject = new TableInfo("subject", _columnsSubject, _foreignKeysSubject, _indicesSubject);
        final TableInfo _existingSubject = TableInfo.read(_db, "subject");
        if (! _infoSubject.equals(_existingSubject)) {
          return new RoomOpenHelper.ValidationResult(false, "subject(com.aldevia.device_manage.ui.task.model.Subject).\n"
                  + " Expected:\n" + _infoSubject + "\n"
                  + " Found:\n" + _existingSubject);
        }
        final HashMap<String, TableInfo.Column> _columnsSpace = new HashMap<String, TableInfo.Column>(5);
        _columnsSpace.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpace.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpace.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpace.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpace.put("rootId", new TableInfo.Column("rootId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpace = new TableInfo("space", _columnsSpace, _foreignKeysSpace, _indicesSpace);
        final TableInfo _existingSpace = TableInfo.read(_db, "space");
        if (! _infoSpace.equals(_existingSpace)) {
          return new RoomOpenHelper.ValidationResult(false, "space(com.aldevia.device_manage.ui.task.model.Space).\n"
                  + " Expected:\n" + _infoSpace + "\n"
                  + " Found:\n" + _existingSpace);
        }
        final HashMap<String, TableInfo.Column> _columnsSkillLabel = new HashMap<String, TableInfo.Column>(5);
        _columnsSkillLabel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillLabel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillLabel.put("childLabelIds", new TableInfo.Column("childLabelIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillLabel.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkillLabel.put("projectId", new TableInfo.Column("projectId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSkillLabel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSkillLabel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSkillLabel = new TableInfo("skill_label", _columnsSkillLabel, _foreignKeysSkillLabel, _indicesSkillLabel);
        final TableInfo _existingSkillLabel = TableInfo.read(_db, "skill_label");
        if (! _infoSkillLabel.equals(_existingSkillLabel)) {
          return new RoomOpenHelper.ValidationResult(false, "skill_label(com.aldevia.device_manage.ui.task.model.SkillLabel).\n"
                  + " Expected:\n" + _infoSkillLabel + "\n"
                  + " Found:\n" + _existingSkillLabel);
        }
        final HashMap<String, TableInfo.Column> _columnsStaff = new HashMap<String, TableInfo.Column>(7);
        _columnsStaff.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("labels", new TableInfo.Column("labels", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("projectId", new TableInfo.Column("projectId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaff.put("roles", new TableInfo.Column("roles", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStaff = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStaff = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStaff = new TableInfo("staff", _columnsStaff, _foreignKeysStaff, _indicesStaff);
        final TableInfo _existingStaff = TableInfo.read(_db, "staff");
        if (! _infoStaff.equals(_existingStaff)) {
          return new RoomOpenHelper.ValidationResult(false, "staff(com.aldevia.device_manage.ui.task.model.Staff).\n"
                  + " Expected:\n" + _infoStaff + "\n"
                  + " Found:\n" + _existingStaff);
        }
        final HashMap<String, TableInfo.Column> _columnsSpaceScanRecord = new HashMap<String, TableInfo.Column>(2);
        _columnsSpaceScanRecord.put("scanTime", new TableInfo.Column("scanTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceScanRecord.put("spaceId", new TableInfo.Column("spaceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpaceScanRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpaceScanRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpaceScanRecord = new TableInfo("space_scan_record", _columnsSpaceScanRecord, _foreignKeysSpaceScanRecord, _indicesSpaceScanRecord);
        final TableInfo _existingSpaceScanRecord = TableInfo.read(_db, "space_scan_record");
        if (! _infoSpaceScanRecord.equals(_existingSpaceScanRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "space_scan_record(com.aldevia.device_manage.ui.task.model.SpaceScanRecord).\n"
                  + " Expected:\n" + _infoSpaceScanRecord + "\n"
                  + " Found:\n" + _existingSpaceScanRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsQuestionInfo = new HashMap<String, TableInfo.Column>(14);
        _columnsQuestionInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionInfo.put("offline", new TableInfo.Column("offline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionInfo.put("deviceTypeId", new TableInfo.Column("deviceTypeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionInfo.put("devicePartId", new TableInfo.Column("devicePartId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionInfo.put("qfId", new TableInfo.Column("qfId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionInfo.put("lables", new TableInfo.Column("lables", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionInfo.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionInfo.put("dataType", new TableInfo.Column("dataType", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionInfo.put("devicePartName", new TableInfo.Column("devicePartName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionInfo.put("deviceTypeName", new TableInfo.Column("deviceTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionInfo.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionInfo.put("faultReasonId", new TableInfo.Column("faultReasonId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionInfo.put("tsId", new TableInfo.Column("tsId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestionInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestionInfo = new TableInfo("question_info", _columnsQuestionInfo, _foreignKeysQuestionInfo, _indicesQuestionInfo);
        final TableInfo _existingQuestionInfo = TableInfo.read(_db, "question_info");
        if (! _infoQuestionInfo.equals(_existingQuestionInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "question_info(com.aldevia.device_manage.ui.knowledge.model.QuestionInfo).\n"
                  + " Expected:\n" + _infoQuestionInfo + "\n"
                  + " Found:\n" + _existingQuestionInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsFaultInfo = new HashMap<String, TableInfo.Column>(10);
        _columnsFaultInfo.put("allFaultReasons", new TableInfo.Column("allFaultReasons", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaultInfo.put("faultReasons", new TableInfo.Column("faultReasons", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaultInfo.put("dpId", new TableInfo.Column("dpId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaultInfo.put("dpIds", new TableInfo.Column("dpIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaultInfo.put("faultReasonId", new TableInfo.Column("faultReasonId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaultInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaultInfo.put("pheIds", new TableInfo.Column("pheIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaultInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaultInfo.put("dtId", new TableInfo.Column("dtId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaultInfo.put("faultType", new TableInfo.Column("faultType", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFaultInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFaultInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFaultInfo = new TableInfo("fault_info", _columnsFaultInfo, _foreignKeysFaultInfo, _indicesFaultInfo);
        final TableInfo _existingFaultInfo = TableInfo.read(_db, "fault_info");
        if (! _infoFaultInfo.equals(_existingFaultInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "fault_info(com.aldevia.device_manage.ui.knowledge.model.FaultData).\n"
                  + " Expected:\n" + _infoFaultInfo + "\n"
                  + " Found:\n" + _existingFaultInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsPowerTask = new HashMap<String, TableInfo.Column>(7);
        _columnsPowerTask.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerTask.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerTask.put("projectId", new TableInfo.Column("projectId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerTask.put("recordBy", new TableInfo.Column("recordBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerTask.put("recordDate", new TableInfo.Column("recordDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerTask.put("recorder", new TableInfo.Column("recorder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerTask.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPowerTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPowerTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPowerTask = new TableInfo("power_task", _columnsPowerTask, _foreignKeysPowerTask, _indicesPowerTask);
        final TableInfo _existingPowerTask = TableInfo.read(_db, "power_task");
        if (! _infoPowerTask.equals(_existingPowerTask)) {
          return new RoomOpenHelper.ValidationResult(false, "power_task(com.aldevia.device_manage.ui.power.model.PowerTaskEntity).\n"
                  + " Expected:\n" + _infoPowerTask + "\n"
                  + " Found:\n" + _existingPowerTask);
        }
        final HashMap<String, TableInfo.Column> _columnsPowerDetail = new HashMap<String, TableInfo.Column>(15);
        _columnsPowerDetail.put("deviceAttributes", new TableInfo.Column("deviceAttributes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerDetail.put("energyDevice", new TableInfo.Column("energyDevice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerDetail.put("lastRecordValue", new TableInfo.Column("lastRecordValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerDetail.put("recordValue", new TableInfo.Column("recordValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerDetail.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerDetail.put("detailId", new TableInfo.Column("detailId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerDetail.put("deviceFullName", new TableInfo.Column("deviceFullName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerDetail.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerDetail.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerDetail.put("deviceNo", new TableInfo.Column("deviceNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerDetail.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerDetail.put("qrCodeNo", new TableInfo.Column("qrCodeNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerDetail.put("spaceId", new TableInfo.Column("spaceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerDetail.put("spaceName", new TableInfo.Column("spaceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPowerDetail.put("subItem", new TableInfo.Column("subItem", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPowerDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPowerDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPowerDetail = new TableInfo("power_detail", _columnsPowerDetail, _foreignKeysPowerDetail, _indicesPowerDetail);
        final TableInfo _existingPowerDetail = TableInfo.read(_db, "power_detail");
        if (! _infoPowerDetail.equals(_existingPowerDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "power_detail(com.aldevia.device_manage.ui.power.model.PowerTaskDetailEntity).\n"
                  + " Expected:\n" + _infoPowerDetail + "\n"
                  + " Found:\n" + _existingPowerDetail);
        }
        final HashMap<String, TableInfo.Column> _columnsLedgerDev = new HashMap<String, TableInfo.Column>(20);
        _columnsLedgerDev.put("baseInfo", new TableInfo.Column("baseInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerDev.put("deviceAttributes", new TableInfo.Column("deviceAttributes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerDev.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerDev.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerDev.put("deviceNo", new TableInfo.Column("deviceNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerDev.put("dqId", new TableInfo.Column("dqId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerDev.put("dqNo", new TableInfo.Column("dqNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerDev.put("dsId", new TableInfo.Column("dsId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerDev.put("dsName", new TableInfo.Column("dsName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerDev.put("dtId", new TableInfo.Column("dtId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerDev.put("dtName", new TableInfo.Column("dtName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerDev.put("errorMsg", new TableInfo.Column("errorMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerDev.put("fullParentIds", new TableInfo.Column("fullParentIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerDev.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerDev.put("professionId", new TableInfo.Column("professionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerDev.put("professionName", new TableInfo.Column("professionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerDev.put("projectId", new TableInfo.Column("projectId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerDev.put("projectName", new TableInfo.Column("projectName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerDev.put("spaceId", new TableInfo.Column("spaceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLedgerDev.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLedgerDev = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLedgerDev = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLedgerDev = new TableInfo("ledger_dev", _columnsLedgerDev, _foreignKeysLedgerDev, _indicesLedgerDev);
        final TableInfo _existingLedgerDev = TableInfo.read(_db, "ledger_dev");
        if (! _infoLedgerDev.equals(_existingLedgerDev)) {
          return new RoomOpenHelper.ValidationResult(false, "ledger_dev(com.aldevia.device_manage.ui.ledger.model.LedgerDbDevice).\n"
                  + " Expected:\n" + _infoLedgerDev + "\n"
                  + " Found:\n" + _existingLedgerDev);
        }
        final HashMap<String, TableInfo.Column> _columnsDeviceAttribute = new HashMap<String, TableInfo.Column>(6);
        _columnsDeviceAttribute.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAttribute.put("dictCode", new TableInfo.Column("dictCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAttribute.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAttribute.put("isDict", new TableInfo.Column("isDict", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAttribute.put("isEmpty", new TableInfo.Column("isEmpty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceAttribute.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceAttribute = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceAttribute = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceAttribute = new TableInfo("device_attribute", _columnsDeviceAttribute, _foreignKeysDeviceAttribute, _indicesDeviceAttribute);
        final TableInfo _existingDeviceAttribute = TableInfo.read(_db, "device_attribute");
        if (! _infoDeviceAttribute.equals(_existingDeviceAttribute)) {
          return new RoomOpenHelper.ValidationResult(false, "device_attribute(com.aldevia.device_manage.ui.ledger.model.DeviceDbAttribute).\n"
                  + " Expected:\n" + _infoDeviceAttribute + "\n"
                  + " Found:\n" + _existingDeviceAttribute);
        }
        final HashMap<String, TableInfo.Column> _columnsDeviceDic = new HashMap<String, TableInfo.Column>(2);
        _columnsDeviceDic.put("title", new TableInfo.Column("title", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceDic.put("dictionaries", new TableInfo.Column("dictionaries", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceDic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceDic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceDic = new TableInfo("device_dic", _columnsDeviceDic, _foreignKeysDeviceDic, _indicesDeviceDic);
        final TableInfo _existingDeviceDic = TableInfo.read(_db, "device_dic");
        if (! _infoDeviceDic.equals(_existingDeviceDic)) {
          return new RoomOpenHelper.ValidationResult(false, "device_dic(com.aldevia.device_manage.ui.ledger.model.DeviceDic).\n"
                  + " Expected:\n" + _infoDeviceDic + "\n"
                  + " Found:\n" + _existingDeviceDic);
        }
        final HashMap<String, TableInfo.Column> _columnsOrganization = new HashMap<String, TableInfo.Column>(5);
        _columnsOrganization.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("projectId", new TableInfo.Column("projectId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrganization = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrganization = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrganization = new TableInfo("organization", _columnsOrganization, _foreignKeysOrganization, _indicesOrganization);
        final TableInfo _existingOrganization = TableInfo.read(_db, "organization");
        if (! _infoOrganization.equals(_existingOrganization)) {
          return new RoomOpenHelper.ValidationResult(false, "organization(com.aldevia.device_manage.ui.ledger.model.OrganizationDbData).\n"
                  + " Expected:\n" + _infoOrganization + "\n"
                  + " Found:\n" + _existingOrganization);
        }
        final HashMap<String, TableInfo.Column> _columnsDeviceType = new HashMap<String, TableInfo.Column>(9);
        _columnsDeviceType.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceType.put("dsId", new TableInfo.Column("dsId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceType.put("devSubName", new TableInfo.Column("devSubName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceType.put("devTypeName", new TableInfo.Column("devTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceType.put("numType", new TableInfo.Column("numType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceType.put("devicePart", new TableInfo.Column("devicePart", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceType.put("devAttrIds", new TableInfo.Column("devAttrIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceType.put("fullParentIds", new TableInfo.Column("fullParentIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceType.put("fullParentNames", new TableInfo.Column("fullParentNames", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceType = new TableInfo("device_type", _columnsDeviceType, _foreignKeysDeviceType, _indicesDeviceType);
        final TableInfo _existingDeviceType = TableInfo.read(_db, "device_type");
        if (! _infoDeviceType.equals(_existingDeviceType)) {
          return new RoomOpenHelper.ValidationResult(false, "device_type(com.aldevia.device_manage.ui.ledger.model.DeviceTypeSer).\n"
                  + " Expected:\n" + _infoDeviceType + "\n"
                  + " Found:\n" + _existingDeviceType);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6dfbdfc8443c411593fcb6fdc5aa4082", "af9253fd029e2c2c0df439325fdbe8db");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "task","classify_space","project","subject","space","skill_label","staff","space_scan_record","question_info","fault_info","power_task","power_detail","ledger_dev","device_attribute","device_dic","organization","device_type");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `task`");
      _db.execSQL("DELETE FROM `classify_space`");
      _db.execSQL("DELETE FROM `project`");
      _db.execSQL("DELETE FROM `subject`");
      _db.execSQL("DELETE FROM `space`");
      _db.execSQL("DELETE FROM `skill_label`");
      _db.execSQL("DELETE FROM `staff`");
      _db.execSQL("DELETE FROM `space_scan_record`");
      _db.execSQL("DELETE FROM `question_info`");
      _db.execSQL("DELETE FROM `fault_info`");
      _db.execSQL("DELETE FROM `power_task`");
      _db.execSQL("DELETE FROM `power_detail`");
      _db.execSQL("DELETE FROM `ledger_dev`");
      _db.execSQL("DELETE FROM `device_attribute`");
      _db.execSQL("DELETE FROM `device_dic`");
      _db.execSQL("DELETE FROM `organization`");
      _db.execSQL("DELETE FROM `device_type`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TaskDao taskDao() {
    if (_taskDao != null) {
      return _taskDao;
    } else {
      synchronized(this) {
        if(_taskDao == null) {
          _taskDao = new TaskDao_Impl(this);
        }
        return _taskDao;
      }
    }
  }

  @Override
  public ClassifySpaceDao classifySpaceDao() {
    if (_classifySpaceDao != null) {
      return _classifySpaceDao;
    } else {
      synchronized(this) {
        if(_classifySpaceDao == null) {
          _classifySpaceDao = new ClassifySpaceDao_Impl(this);
        }
        return _classifySpaceDao;
      }
    }
  }

  @Override
  public ProjectDao projectDao() {
    if (_projectDao != null) {
      return _projectDao;
    } else {
      synchronized(this) {
        if(_projectDao == null) {
          _projectDao = new ProjectDao_Impl(this);
        }
        return _projectDao;
      }
    }
  }

  @Override
  public SubjectDao subjectDao() {
    if (_subjectDao != null) {
      return _subjectDao;
    } else {
      synchronized(this) {
        if(_subjectDao == null) {
          _subjectDao = new SubjectDao_Impl(this);
        }
        return _subjectDao;
      }
    }
  }

  @Override
  public SpaceDao spaceDao() {
    if (_spaceDao != null) {
      return _spaceDao;
    } else {
      synchronized(this) {
        if(_spaceDao == null) {
          _spaceDao = new SpaceDao_Impl(this);
        }
        return _spaceDao;
      }
    }
  }

  @Override
  public SkillLabelDao skillLabelDao() {
    if (_skillLabelDao != null) {
      return _skillLabelDao;
    } else {
      synchronized(this) {
        if(_skillLabelDao == null) {
          _skillLabelDao = new SkillLabelDao_Impl(this);
        }
        return _skillLabelDao;
      }
    }
  }

  @Override
  public StaffDao staffDao() {
    if (_staffDao != null) {
      return _staffDao;
    } else {
      synchronized(this) {
        if(_staffDao == null) {
          _staffDao = new StaffDao_Impl(this);
        }
        return _staffDao;
      }
    }
  }

  @Override
  public SpaceScanRecordDao spaceScanRecordDao() {
    if (_spaceScanRecordDao != null) {
      return _spaceScanRecordDao;
    } else {
      synchronized(this) {
        if(_spaceScanRecordDao == null) {
          _spaceScanRecordDao = new SpaceScanRecordDao_Impl(this);
        }
        return _spaceScanRecordDao;
      }
    }
  }

  @Override
  public QuestionInfoDao questionInfoDao() {
    if (_questionInfoDao != null) {
      return _questionInfoDao;
    } else {
      synchronized(this) {
        if(_questionInfoDao == null) {
          _questionInfoDao = new QuestionInfoDao_Impl(this);
        }
        return _questionInfoDao;
      }
    }
  }

  @Override
  public FaultInfoDao faultInfoDao() {
    if (_faultInfoDao != null) {
      return _faultInfoDao;
    } else {
      synchronized(this) {
        if(_faultInfoDao == null) {
          _faultInfoDao = new FaultInfoDao_Impl(this);
        }
        return _faultInfoDao;
      }
    }
  }

  @Override
  public PowerTaskDao powerTaskDao() {
    if (_powerTaskDao != null) {
      return _powerTaskDao;
    } else {
      synchronized(this) {
        if(_powerTaskDao == null) {
          _powerTaskDao = new PowerTaskDao_Impl(this);
        }
        return _powerTaskDao;
      }
    }
  }

  @Override
  public PowerDetailDao powerDetailDao() {
    if (_powerDetailDao != null) {
      return _powerDetailDao;
    } else {
      synchronized(this) {
        if(_powerDetailDao == null) {
          _powerDetailDao = new PowerDetailDao_Impl(this);
        }
        return _powerDetailDao;
      }
    }
  }

  @Override
  public LedgerDeviceDao ledgerDeviceDao() {
    if (_ledgerDeviceDao != null) {
      return _ledgerDeviceDao;
    } else {
      synchronized(this) {
        if(_ledgerDeviceDao == null) {
          _ledgerDeviceDao = new LedgerDeviceDao_Impl(this);
        }
        return _ledgerDeviceDao;
      }
    }
  }

  @Override
  public DeviceAttributeDao deviceAttributeDao() {
    if (_deviceAttributeDao != null) {
      return _deviceAttributeDao;
    } else {
      synchronized(this) {
        if(_deviceAttributeDao == null) {
          _deviceAttributeDao = new DeviceAttributeDao_Impl(this);
        }
        return _deviceAttributeDao;
      }
    }
  }

  @Override
  public DeviceDicDao deviceDicDao() {
    if (_deviceDicDao != null) {
      return _deviceDicDao;
    } else {
      synchronized(this) {
        if(_deviceDicDao == null) {
          _deviceDicDao = new DeviceDicDao_Impl(this);
        }
        return _deviceDicDao;
      }
    }
  }

  @Override
  public OrganizationDao organizationDao() {
    if (_organizationDao != null) {
      return _organizationDao;
    } else {
      synchronized(this) {
        if(_organizationDao == null) {
          _organizationDao = new OrganizationDao_Impl(this);
        }
        return _organizationDao;
      }
    }
  }

  @Override
  public DeviceTypeDao deviceTypeDao() {
    if (_deviceTypeDao != null) {
      return _deviceTypeDao;
    } else {
      synchronized(this) {
        if(_deviceTypeDao == null) {
          _deviceTypeDao = new DeviceTypeDao_Impl(this);
        }
        return _deviceTypeDao;
      }
    }
  }
}
