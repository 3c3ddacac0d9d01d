/*
 * Lists, creates and deletes files for the file manager, under the app's own storage on the real
 * file system. Every file-system call runs on the IO dispatcher.
 */
package com.app.proxiodesktop.repository

import android.content.Context
import android.webkit.MimeTypeMap
import com.app.proxiodesktop.models.FileItem
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class FileRepository @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /**
     * The app's external files directory, which needs no permission on any API level; the
     * internal files directory when external storage is not available.
     */
    fun getRootDirectory(): File = context.getExternalFilesDir(null) ?: context.filesDir

    /**
     * The entries of the directory in file-system order; empty when the path is not a readable
     * directory. Directories get size 0 and no MIME type; files get the type of their extension,
     * or "" when it is unknown.
     */
    suspend fun listFiles(path: String): List<FileItem> = withContext(Dispatchers.IO) {
        File(path).listFiles().orEmpty().map { file ->
            FileItem(
                name = file.name,
                path = file.absolutePath,
                isDirectory = file.isDirectory,
                size = if (file.isDirectory) 0L else file.length(),
                lastModified = file.lastModified(),
                mimeType = if (file.isDirectory) "" else
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase(Locale.ROOT)).orEmpty()
            )
        }
    }

    /**
     * False when the folder could not be made, for instance because the name is taken or empty.
     */
    suspend fun createFolder(path: String, name: String): Boolean = withContext(Dispatchers.IO) {
        File(path, name).mkdir()
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    suspend fun deleteFile(path: String): Boolean = withContext(Dispatchers.IO) {
        File(path).deleteRecursively()
    }

    /**
     * Binary units (1 KB = 1024 B) with one decimal above bytes, e.g. "512 B", "1.5 MB".
     */
    fun formatFileSize(bytes: Long): String = when {
        bytes < KB -> "$bytes B"
        bytes < KB * KB -> String.format(Locale.getDefault(), "%.1f KB", bytes.toDouble() / KB)
        bytes < KB * KB * KB -> String.format(Locale.getDefault(), "%.1f MB", bytes.toDouble() / (KB * KB))
        else -> String.format(Locale.getDefault(), "%.1f GB", bytes.toDouble() / (KB * KB * KB))
    }

    private companion object {
        const val KB = 1024L
    }
}
