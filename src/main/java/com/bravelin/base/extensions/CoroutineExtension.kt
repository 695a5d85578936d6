/*
 * Each extension starts the block in the owner's scope, lifecycleScope for an activity or fragment
 * and viewModelScope for a view model, which cancels it when the lifecycle is destroyed or the
 * view model cleared. The returned Job can cancel it sooner.
 */
package com.bravelin.base.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts a coroutine tied to the screen's (or view model's) life.
 */
fun AppCompatActivity.launch(block: suspend CoroutineScope.() -> Unit): Job = lifecycleScope.launch(block = block)

fun Fragment.launch(block: suspend CoroutineScope.() -> Unit): Job = lifecycleScope.launch(block = block)

fun ViewModel.launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)
