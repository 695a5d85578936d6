/*
 * Marker event with no fields, so its type alone is the signal.
 */
package com.aldevia.device_manage.event;

public class AddTaskUploadEvent {
}
