/*
 * Empty base class that the conversation DAO extends.
 */
package com.pelvetra.imlibrary.db.dao;

public class ImBaseDao {
}
