package com.bravelin.base.network

/**
 * 阿里云上传结果
 */
internal data class AliYunUploadResult(
    val success: Boolean,
    val path:String,
    val errMsg:String)
