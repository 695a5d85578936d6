package com.bravelin.client.model.db;

import android.content.Context;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the OrmLite DAOs (PtmDao, PtmStepDao, PtmReportDao, PtmImageDao, ContactDao, GroupDao,
 * SignSkillsDao, MapDao): one Dao for the entity class, taken from the shared DatabaseHelper, whose
 * tables are the ones Tables.mTableName lists. Failures are printed and reported as -1, null or an
 * empty list, so callers on the UI thread need no try/catch.
 */
public class BaseDao<T, ID> {

	private Dao<T, ID> dao;

	@SuppressWarnings("unchecked")
	public BaseDao(Context context, Class<T> clazz) {
		try {
			dao = DatabaseHelper.getHelper(context).getDao(clazz);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public Dao<T, ID> getDao() {
		return dao;
	}

	public QueryBuilder<T, ID> getQueryBuilder() {
		return dao.queryBuilder();
	}

	public DeleteBuilder<T, ID> getDeleteBuilder() {
		return dao.deleteBuilder();
	}

	/**
	 * Returns the number of rows added, or -1 when the insert fails.
	 */
	public int insert(T t) {
		try {
			return dao.create(t);
		} catch (SQLException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Returns the number of rows changed, or -1 when the update fails.
	 */
	public int update(T t) {
		try {
			return dao.update(t);
		} catch (SQLException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Inserts the row, or updates it when a row with its id already exists.
	 */
	public void insertOrUpdate(T t) {
		try {
			dao.createOrUpdate(t);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void insertOrUpdate(List<T> list) {
		if (list == null) {
			return;
		}
		for (T t : list) {
			insertOrUpdate(t);
		}
	}

	public T getById(ID id) {
		try {
			return dao.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	public List<T> getAll() {
		try {
			return dao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
			return new ArrayList<T>();
		}
	}

	/**
	 * All rows ordered by the id column, ascending when asc is true, descending otherwise.
	 */
	public List<T> getAll(boolean asc) {
		try {
			FieldType idField = ((BaseDaoImpl<T, ID>) dao).getTableInfo().getIdField();
			if (idField == null) {
				return dao.queryForAll();
			}
			return dao.queryBuilder().orderBy(idField.getColumnName(), asc).query();
		} catch (SQLException e) {
			e.printStackTrace();
			return new ArrayList<T>();
		}
	}
}
