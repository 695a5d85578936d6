package com.pelvetra.imlibrary.request;

/**
 * Hands out the DAOs of the current user's IM database; each call makes a new DAO bound to the
 * database of the rongId connected at that moment.
 */
public class ImDbRequest {

    public <T> T getDao(Class<T> daoClass) {
        try {
            return daoClass.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
            return null;
        }
    }
}
