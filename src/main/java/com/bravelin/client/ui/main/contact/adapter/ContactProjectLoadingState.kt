/*
 * States a project row moves through while its people are queried.
 */
package com.bravelin.client.ui.main.contact.adapter

enum class ContactProjectLoadingState {
    LOADING,
    ERROR,
    COMPLETE
}
