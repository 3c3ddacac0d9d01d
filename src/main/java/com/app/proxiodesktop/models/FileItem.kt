/*
 * Describes one file or directory entry with size, modification time and optional MIME type.
 */
package com.app.proxiodesktop.models

data class FileItem(
    val name: String,
    val path: String,
    val isDirectory: Boolean,
    val size: Long,
    val lastModified: Long,
    val mimeType: String = ""
)
