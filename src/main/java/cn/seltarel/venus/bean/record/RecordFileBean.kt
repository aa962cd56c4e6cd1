package cn.seltarel.venus.bean.record

/**
 * @fileUrl 上传的录音地址
 * @contentMd5 录音文件的md5值
 * @contentSize 录音文件的大小
 * @fileDuration 文件时长
 */
class RecordFileBean(val fileUrl: String = "", val contentMd5: String = "", val contentSize: Long = 0L,val fileDuration: Long = 0L)
