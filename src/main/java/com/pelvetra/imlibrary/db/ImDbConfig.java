/*
 * Holds the database name in a public static field that is not final.
 */
package com.pelvetra.imlibrary.db;

public class ImDbConfig {
    public static  String     DbName    =   "IM_GHOME_DB";
}
