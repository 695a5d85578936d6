/*
 * Lists by full name the eight entity classes that DatabaseHelper turns into tables, beside a
 * second list of class names kept in the same positions.
 */
package com.bravelin.client.model.db;

public class Tables {
	/**
	 * onUpgrade picks entries by index, so new classes go at the end; moving an entry changes
	 * which table an old upgrade step creates.
	 */
	public static String[] mTableName = { 
			"com.bravelin.client.model.ptm.db.PtmData", 
			"com.bravelin.client.model.ptm.db.PtmReportData",
			"com.bravelin.client.model.ptm.db.PtmStepData",
			"com.bravelin.client.model.contact.db.ContactData",
			"com.bravelin.client.model.user.db.SignSkillsData",
			"com.bravelin.client.model.contact.db.GroupData",
			"com.bravelin.client.ui.employeemap.model.MapDaoData",
			"com.bravelin.client.model.ptm.db.PtmImageData"
	};

	public static String[] mDaos = { 
			"com.bravelin.client.model.ptm.db.PtmDao", 
			"com.bravelin.client.model.ptm.db.PtmReportDao",
			"com.bravelin.client.model.ptm.db.PtmStepDao",
			"com.bravelin.client.model.contact.db.ContactDao",
			"com.bravelin.client.model.user.db.SignSkillsDao",
			"com.bravelin.client.model.contact.db.GroupDao",
			"com.bravelin.client.ui.employeemap.model.MapDao",
			"com.bravelin.client.model.ptm.db.PtmImageDao"
	};

}
