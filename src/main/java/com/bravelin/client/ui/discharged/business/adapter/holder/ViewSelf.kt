package com.bravelin.client.ui.discharged.business.adapter.holder

import android.view.View

/**
 * 在条目视图内按 id 找子视图
 */
fun <T : View> View.self(id: Int): T = findViewById(id)
