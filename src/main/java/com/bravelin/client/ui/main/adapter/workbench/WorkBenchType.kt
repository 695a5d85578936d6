/*
 * The row kinds a WorkBenchModel can carry, one per nested subclass.
 */
package com.bravelin.client.ui.main.adapter.workbench

enum class WorkBenchType {
    WorkState,
    Item,
    Title
}
