/*
 * Plain serializable bean for a page-opening message; it holds a type, a task id and a visitor id
 * as strings, and any of them not set stays null.
 */
package com.bravelin.client.flutter.model;

import java.io.Serializable;

/**
 * 打开 Flutter 页面的消息: 类型(planScheduleHome, taskDetail, statisticOrgData, statisticMyData, grapTasks, gelink_visitor, cleaningTask), 任务 id, 访客 id
 */
public class MessageDataModel implements Serializable {
	private String type;
	private String taskId;
	private String visitorId;
	public MessageDataModel() {
	}
	
	/**
	 * Sets only the type, so the task and visitor ids stay null until their setters run.
	 */
	public MessageDataModel(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getVisitorId() {
		return visitorId;
	}

	public void setVisitorId(String visitorId) {
		this.visitorId = visitorId;
	}
}
