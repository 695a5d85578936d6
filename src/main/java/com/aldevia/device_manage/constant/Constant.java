/*
 * Declares an empty constants class that has no fields or methods.
 */
package com.aldevia.device_manage.constant;

public class Constant {
}
