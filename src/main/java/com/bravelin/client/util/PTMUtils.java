package com.bravelin.client.util;

/**
 * Where the files of a maintenance (PTM) task are kept on the device: one folder per user and work
 * order under SystemConfig.FILE_PTM_TASKS_PATH, removed when the task is done.
 */
public class PTMUtils {

	public static String getPtmTaskDir(String userId, String workOrderId) {
		return SystemConfig.FILE_PTM_TASKS_PATH + userId + "/" + workOrderId;
	}
}
