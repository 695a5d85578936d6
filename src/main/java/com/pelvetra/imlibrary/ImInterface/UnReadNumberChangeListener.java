/*
 * Reports an unread count together with a list of session ids.
 */
package com.pelvetra.imlibrary.ImInterface;

import java.util.List;

public interface UnReadNumberChangeListener extends BaseListener {
    public void unReadNumberChange(int unReadNumber, List<String> sessionIds);
}
