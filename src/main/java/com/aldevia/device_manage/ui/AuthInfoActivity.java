/*
 * An empty class that declares no members and extends nothing.
 */
package com.aldevia.device_manage.ui;

public class AuthInfoActivity {
}
