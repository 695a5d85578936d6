/*
 * Builds a nested request body of arg0 plus arg1, where arg1 wraps a login object holding a user
 * name and password. Each class has a no-arg constructor next to the full one, so it can also be
 * created empty and filled field by field.
 */
package com.aldevia.device_manage.ui.login.bean;

public class OuterLoginRequestBean {
    public String arg0;
    public Payload arg1;

    public OuterLoginRequestBean(String arg0, Payload arg1) {
        this.arg0 = arg0; this.arg1 = arg1;
    }

    public OuterLoginRequestBean() {
    }

    public static class Login {
        public String password;
        public String userName;

        /**
         * Takes the user name first, then the password.
         */
        public Login(String userName, String password) {
            this.userName = userName; this.password = password;
        }

        public Login() {
        }
    }

    public static class Payload {
        public Login login;

        public Payload(Login login) {
            this.login = login;
        }

        public Payload() {
        }
    }
}
