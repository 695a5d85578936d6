/*
 * Lazily creates a single LoginRepository that keeps the data source passed on the first
 * getInstance call; later calls return that same instance and ignore their argument.
 */
package com.aldevia.device_manage.ui.login.data;

/**
 * 登录仓库（单例）
 */
public class LoginRepository {

    private static volatile LoginRepository instance;
    private final LoginDataSource dataSource;

    private LoginRepository(LoginDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static LoginRepository getInstance(LoginDataSource dataSource) {
        if (instance == null) {
            instance = new LoginRepository(dataSource);
        }
        return instance;
    }

    public LoginDataSource getDataSource() {
        return dataSource;
    }
}
