/*
 * Empty marker interface that most listener interfaces in this package extend.
 */
package com.pelvetra.imlibrary.ImInterface;

public   interface BaseListener {
}
