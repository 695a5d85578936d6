/*
 * Generic single-method callback that hands one result of type T back.
 */
package com.pelvetra.imlibrary.ImInterface;

public interface ImBaseCallBcak<T> {
    public   void    onCallBack(T  t);
}
