/*
 * Builds LoginViewModel for a ViewModelProvider, supplying the repository from
 * LoginRepository.getInstance with a new LoginDataSource.
 */
package com.aldevia.device_manage.ui.login;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.aldevia.device_manage.ui.login.data.LoginDataSource;
import com.aldevia.device_manage.ui.login.data.LoginRepository;

/**
 * ViewModel provider factory to instantiate LoginViewModel.
 * Required given LoginViewModel has a non-empty constructor
 */
public class LoginViewModelFactory implements ViewModelProvider.Factory {

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom is also true for supertypes, so asking for ViewModel.class returns a
        // LoginViewModel too. Unrelated classes throw.
        if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            return (T) new LoginViewModel(LoginRepository.getInstance(new LoginDataSource()));
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
