/*
 * Callbacks the project list uses to start a people query, which returns a Job, and to act on a
 * person.
 */
package com.bravelin.client.ui.main.contact.adapter

import kotlinx.coroutines.Job

interface ContactProjectQueryListener {
    fun query(position: Int, projectInfo: ContactProjectTabInfo, index: Int, order: Boolean): Job

    fun showUserDetail(employeeId: String?, projectCode: String)

    fun onStartChat(msgUserId: String?)

    fun onCallPhone(employeeId: String?)
}
