/*
 * Keys by which the file manager view model orders regular files.
 */
package com.app.proxiodesktop.viewmodel

enum class FileSortOrder { NAME, SIZE, DATE, TYPE }
