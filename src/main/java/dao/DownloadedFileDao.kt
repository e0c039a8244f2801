package dao

/** The downloaded_file table (no caller in the build reads it yet). */
interface DownloadedFileDao
