/*
 * Receives the typed text and the dialog it came from.
 */
package com.bravelin.client.dialog

interface ConfirmListener {
    fun onConfirm(inputStr: String, dialog: InputDialog)
}
