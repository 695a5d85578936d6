/*
 * Keeps one ORMLite open helper for the Ptm_data database. getHelper builds it on first use and
 * returns that same helper to every later caller. onCreate makes a table for each entity class
 * named in Tables.mTableName. onUpgrade runs, in ascending order, every step whose version is
 * above the stored one. Both look classes up by name string, so they depend on the order of
 * Tables.mTableName.
 */
package com.bravelin.client.model.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.bravelin.client.model.contact.db.ContactData;
import com.bravelin.client.model.ptm.db.PtmData;
import com.bravelin.client.model.ptm.db.PtmStepData;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	// 数据库名称
	private static final String DATABASE_NAME = "Ptm_data";

	// 数据库版本
	private static final int DATABASE_VERSION = 9;

	private static DatabaseHelper instance;

	private DatabaseHelper(final Context context) {
		// Passing DATABASE_VERSION makes the platform call onCreate for a new file, or onUpgrade
		// with the stored version when that is lower, so each raise of the number needs a matching
		// oldVersion block.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public static DatabaseHelper getHelper(final Context context) {
		synchronized (DatabaseHelper.class) {
			// The application context is stored instead of the caller's, so the long-lived
			// instance holds no single screen's context.
			final Context applicationContext = context.getApplicationContext();
			if (instance == null) {
				synchronized (DatabaseHelper.class) {
					if (instance == null) {
						instance = new DatabaseHelper(applicationContext);
					}
				}
			}

			return instance;
		}
	}

	// 当数据库需要升级的时候调用，进行升级操作
	// 说明：ALTER TABLE 表名 ADD COLUMN 列名 字段类型 [other];
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource cSource, int oldVersion, int newVersion) {
		// Steps add up. A version-6 file runs only the <7, <8 and <9 blocks: it creates the
		// PtmImageData table, adds abbreviation to tb_ptm, then adds longitude, latitude and
		// locationImag to tb_ptm_step.
		try {
			// 如果是升级包含多个版本的话(比如：1->2->3)，这里就要进行多次判断了
			if (oldVersion < 2) {
				// Index 3 of Tables.mTableName is ContactData, and index 4 below is
				// SignSkillsData.
				TableUtils.createTable(cSource, Class.forName(Tables.mTableName[3]));
			}
			if (oldVersion < 3) {
				TableUtils.createTable(cSource, Class.forName(Tables.mTableName[4]));
			}
			if (oldVersion < 4) {
				// Only android.database.SQLException is caught here. Any other failure goes to the
				// outer catch, which throws it, so the upgrade is rolled back and runs again at the
				// next open.
				try {
					Dao<PtmStepData, String> dao_ptm_step = getDao(PtmStepData.class);
					// Existing rows get an empty string in the new column.
					dao_ptm_step.executeRaw("ALTER TABLE `tb_ptm_step` ADD COLUMN uploadImgValue TEXT  DEFAULT ''" + ";");
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

			if (oldVersion < 5) {
				try {
					// A version-1 database got contact_list in the block above, already with these columns.
					if (oldVersion >= 2) {
						Dao<ContactData, String> dao_contact = getDao(ContactData.class);
						dao_contact.executeRaw("ALTER TABLE `contact_list` ADD COLUMN sex TEXT  DEFAULT ''" + ";");
						dao_contact.executeRaw("ALTER TABLE `contact_list` ADD COLUMN rongUserId TEXT  DEFAULT ''" + ";");
					}
					// Index 5 is GroupData, created for any file older than version 5.
					TableUtils.createTable(cSource, Class.forName(Tables.mTableName[5]));
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

			if (oldVersion < 6) {
				try {
					TableUtils.createTable(cSource, Class.forName(Tables.mTableName[6]));
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

			if (oldVersion < 7) {
				try {
					TableUtils.createTable(cSource, Class.forName(Tables.mTableName[7]));
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

			if (oldVersion < 8) {
				try {
					Dao<PtmData, String> dao_contact = getDao(PtmData.class);
					dao_contact.executeRaw("ALTER TABLE `tb_ptm` ADD COLUMN abbreviation TEXT DEFAULT ''" + ";");
				} catch (SQLException e) {
					e.printStackTrace();
				}

			}
			if (oldVersion < 9) {
				try {
					Dao<PtmStepData, String> dao_contact = getDao(PtmStepData.class);
					dao_contact.executeRaw("ALTER TABLE `tb_ptm_step` ADD COLUMN longitude DOUBLE DEFAULT 0.00" + ";");
					dao_contact.executeRaw("ALTER TABLE `tb_ptm_step` ADD COLUMN latitude DOUBLE DEFAULT 0.00" + ";");
					dao_contact.executeRaw("ALTER TABLE `tb_ptm_step` ADD COLUMN locationImag TEXT DEFAULT ''" + ";");
				} catch (SQLException e) {
					e.printStackTrace();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			// Checked failures, such as ClassNotFoundException from Class.forName or
			// java.sql.SQLException from getDao, arrive here and are rethrown as the unchecked
			// Android type that onUpgrade may throw.
			throw new SQLException(e.getMessage(), e);
		}

	}

	// 当数据库创建的时候调用，进行创建表的操作
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource cSource) {
		try {
			for (int i = 0; i < Tables.mTableName.length; i++) {
				// A failure on any class stops the loop. The exception is only printed, so later
				// tables in the list are not made.
				TableUtils.createTable(cSource, Class.forName(Tables.mTableName[i]));
			}

		} catch (final Exception e) {
			e.printStackTrace();
		}

	}
}
