/*
 * Declares an empty login form state type with no fields or methods.
 */
package com.aldevia.device_manage.ui.login;

public class LoginFormState {
}
