/*
 * Carries an employee id and that employee's new vaccine status.
 */
package com.bravelin.client.event.contact

data class ContactVaccineStatusChangeEvent(val employeeId:String,val vaccineStatus:String)
