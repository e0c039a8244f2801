package downloadcache

import ch.klara.ehealth.app.data.repository.nonepr.database.NonEPRDatabase

/** The device store the document downloader keeps its downloads' records in (the non-EPR database). */
class DownloadCache(val database: NonEPRDatabase)
