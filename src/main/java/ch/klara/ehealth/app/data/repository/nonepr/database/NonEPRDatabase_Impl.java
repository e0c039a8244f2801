/*
 * Keeps a local SQLite store of six tables (downloaded files, per-user read and favorite flags,
 * document tags, profile picture paths and terms acceptance) on top of the Room runtime.
 * createOpenHelper hands RoomOpenHelper a delegate that creates, drops and validates those tables,
 * and stores an identity hash in room_master_table that is checked on later opens. DAO getters
 * build each implementation once, bound to this database, using double-checked locking on volatile
 * fields. clearAllTables empties all six tables in one transaction and then checkpoints and
 * vacuums the file. The same six table names appear in clearAllTables, createInvalidationTracker,
 * createAllTables, dropAllTables and onValidateSchema, so all five must change together.
 */
package ch.klara.ehealth.app.data.repository.nonepr.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.DocumentFavoriteDao;
import dao.DocumentFavoriteDao_Impl;
import dao.DocumentFavoriteStatusDao;
import dao.DocumentReadStatusDao_Impl;
import dao.DocumentTagDao;
import dao.DocumentTagDao_Impl;
import dao.DownloadedFileDao;
import dao.DownloadedFileDao_Impl;
import dao.ProfilePictureDao;
import dao.ProfilePictureDao_Impl;
import dao.UserTCStatusDao;
import dao.UserTermsDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The suppressions cover the raw HashSet values built in onValidateSchema and the raw Map and Set
 * signatures of the automigration overrides.
 */
@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class NonEPRDatabase_Impl extends NonEPRDatabase {
  // Every cached DAO field is volatile, so a reference written inside a getter's synchronized
  // block is visible to other threads that read it in the unlocked first check.
  private volatile DownloadedFileDao _downloadedFileDao;

  // Holds a DocumentReadStatusDao_Impl, which getDocumentFavoriteStatusDao assigns.
  private volatile DocumentFavoriteStatusDao _documentFavoriteStatusDao;

  private volatile DocumentFavoriteDao _documentFavoriteDao;

  private volatile DocumentTagDao _documentTagDao;

  private volatile ProfilePictureDao _profilePictureDao;

  private volatile UserTCStatusDao _userTCStatusDao;

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through the RoomDatabase methods instead of _db directly, so Room's
      // own bookkeeping for the invalidation tracker runs around it.
      super.beginTransaction();
      // All foreign key sets in onValidateSchema are empty, so the order of these deletes does not
      // matter.
      _db.execSQL("DELETE FROM `downloaded_file`");
      _db.execSQL("DELETE FROM `document_read_unread`");
      _db.execSQL("DELETE FROM `document_favorite`");
      _db.execSQL("DELETE FROM `document_tag`");
      _db.execSQL("DELETE FROM `profile_picture`");
      _db.execSQL("DELETE FROM `user_terms_and_conditions`");
      // If any DELETE throws, this line is never reached and endTransaction rolls back all six
      // deletes, so the tables are either all cleared or all left as they were.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint moves the write-ahead log into the main file before VACUUM. The cursor
      // is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses to run VACUUM inside a transaction. If the caller already had an outer
      // transaction open, endTransaction closed only the nested one, and the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps stay empty. Observers are notified
    // only for changes to the six named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "downloaded_file","document_read_unread","document_favorite","document_tag","profile_picture","user_terms_and_conditions");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 3. Any change to the tables below needs a higher version and a matching
    // migration, along with new identity hashes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Runs on a newly created database. IF NOT EXISTS keeps a repeated call from failing on
      // tables that are already there.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The key is id alone, so two rows may hold the same uri or localUri.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downloaded_file` (`uri` TEXT NOT NULL, `localUri` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // documentId with userId is the key, so each user has at most one read row per document.
        // The same rule applies to document_favorite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `document_read_unread` (`documentId` TEXT NOT NULL, `readStatus` INTEGER NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`documentId`, `userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `document_favorite` (`documentId` TEXT NOT NULL, `favoriteStatus` INTEGER NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`documentId`, `userId`))");
        // Only the autoincrement id is unique, so the same tag can be stored more than once for
        // the same documentId and userId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `document_tag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `documentId` TEXT NOT NULL, `tag` TEXT NOT NULL, `userId` TEXT NOT NULL)");
        // Each user has one row, and localUri may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profile_picture` (`userId` TEXT NOT NULL, `localUri` TEXT, PRIMARY KEY(`userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_terms_and_conditions` (`userId` TEXT NOT NULL, `accepted` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash has to equal the first hash passed to RoomOpenHelper after the delegate.
        // Changing the schema here without updating both makes later opens fail the identity
        // check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7c6427eb1956e61273afab260f4996c5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `downloaded_file`");
        _db.execSQL("DROP TABLE IF EXISTS `document_read_unread`");
        _db.execSQL("DROP TABLE IF EXISTS `document_favorite`");
        _db.execSQL("DROP TABLE IF EXISTS `document_tag`");
        _db.execSQL("DROP TABLE IF EXISTS `profile_picture`");
        _db.execSQL("DROP TABLE IF EXISTS `user_terms_and_conditions`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker is set up before the callbacks run,
        // so a callback that queries or observes in onOpen sees a fully initialised database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS content-sync triggers before migrations change tables. With no FTS
        // tables in this schema, onPostMigrate has nothing to recreate.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsDownloadedFile = new HashMap<String, TableInfo.Column>(3);
        _columnsDownloadedFile.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, null, 1));
        _columnsDownloadedFile.put("localUri", new TableInfo.Column("localUri", "TEXT", true, 0, null, 1));
        // The fourth Column argument is the column's position in the primary key, and 0 means it
        // is not part of the key. Here id at 1 is the only key column.
        _columnsDownloadedFile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysDownloadedFile = new HashSet(0);
        final HashSet _indicesDownloadedFile = new HashSet(0);
        final TableInfo _infoDownloadedFile = new TableInfo("downloaded_file", _columnsDownloadedFile, _foreignKeysDownloadedFile, _indicesDownloadedFile);
        final TableInfo _existingDownloadedFile = TableInfo.read(_db, "downloaded_file");
        if (!_infoDownloadedFile.equals(_existingDownloadedFile)) {
          return new RoomOpenHelper.ValidationResult(false, "downloaded_file(ch.klara.ehealth.app.data.repository.nonepr.database.model.DownloadedFile).\n"
                  + " Expected:\n" + _infoDownloadedFile + "\n"
                  + " Found:\n" + _existingDownloadedFile);
        }
        final HashMap<String, TableInfo.Column> _columnsDocumentReadUnread = new HashMap<String, TableInfo.Column>(3);
        // documentId at position 1 and userId at 2 match PRIMARY KEY(`documentId`, `userId`).
        // Reversing the key order in createAllTables would make TableInfo.equals fail for this
        // table.
        _columnsDocumentReadUnread.put("documentId", new TableInfo.Column("documentId", "TEXT", true, 1, null, 1));
        _columnsDocumentReadUnread.put("readStatus", new TableInfo.Column("readStatus", "INTEGER", true, 0, null, 1));
        _columnsDocumentReadUnread.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, 1));
        final HashSet _foreignKeysDocumentReadUnread = new HashSet(0);
        final HashSet _indicesDocumentReadUnread = new HashSet(0);
        final TableInfo _infoDocumentReadUnread = new TableInfo("document_read_unread", _columnsDocumentReadUnread, _foreignKeysDocumentReadUnread, _indicesDocumentReadUnread);
        final TableInfo _existingDocumentReadUnread = TableInfo.read(_db, "document_read_unread");
        if (!_infoDocumentReadUnread.equals(_existingDocumentReadUnread)) {
          return new RoomOpenHelper.ValidationResult(false, "document_read_unread(ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentReadStatus).\n"
                  + " Expected:\n" + _infoDocumentReadUnread + "\n"
                  + " Found:\n" + _existingDocumentReadUnread);
        }
        final HashMap<String, TableInfo.Column> _columnsDocumentFavorite = new HashMap<String, TableInfo.Column>(3);
        _columnsDocumentFavorite.put("documentId", new TableInfo.Column("documentId", "TEXT", true, 1, null, 1));
        _columnsDocumentFavorite.put("favoriteStatus", new TableInfo.Column("favoriteStatus", "INTEGER", true, 0, null, 1));
        _columnsDocumentFavorite.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, 1));
        final HashSet _foreignKeysDocumentFavorite = new HashSet(0);
        final HashSet _indicesDocumentFavorite = new HashSet(0);
        final TableInfo _infoDocumentFavorite = new TableInfo("document_favorite", _columnsDocumentFavorite, _foreignKeysDocumentFavorite, _indicesDocumentFavorite);
        final TableInfo _existingDocumentFavorite = TableInfo.read(_db, "document_favorite");
        if (!_infoDocumentFavorite.equals(_existingDocumentFavorite)) {
          return new RoomOpenHelper.ValidationResult(false, "document_favorite(ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentFavoriteStatus).\n"
                  + " Expected:\n" + _infoDocumentFavorite + "\n"
                  + " Found:\n" + _existingDocumentFavorite);
        }
        final HashMap<String, TableInfo.Column> _columnsDocumentTag = new HashMap<String, TableInfo.Column>(4);
        // id is the only key column. The other three have position 0, so they are plain NOT NULL
        // columns.
        _columnsDocumentTag.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDocumentTag.put("documentId", new TableInfo.Column("documentId", "TEXT", true, 0, null, 1));
        _columnsDocumentTag.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
        _columnsDocumentTag.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysDocumentTag = new HashSet(0);
        final HashSet _indicesDocumentTag = new HashSet(0);
        final TableInfo _infoDocumentTag = new TableInfo("document_tag", _columnsDocumentTag, _foreignKeysDocumentTag, _indicesDocumentTag);
        final TableInfo _existingDocumentTag = TableInfo.read(_db, "document_tag");
        if (!_infoDocumentTag.equals(_existingDocumentTag)) {
          return new RoomOpenHelper.ValidationResult(false, "document_tag(ch.klara.ehealth.app.data.repository.nonepr.database.model.DocumentTag).\n"
                  + " Expected:\n" + _infoDocumentTag + "\n"
                  + " Found:\n" + _existingDocumentTag);
        }
        final HashMap<String, TableInfo.Column> _columnsProfilePicture = new HashMap<String, TableInfo.Column>(2);
        _columnsProfilePicture.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        // notNull is false here to match the nullable localUri column. Adding NOT NULL in
        // createAllTables without changing this would fail validation.
        _columnsProfilePicture.put("localUri", new TableInfo.Column("localUri", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysProfilePicture = new HashSet(0);
        final HashSet _indicesProfilePicture = new HashSet(0);
        final TableInfo _infoProfilePicture = new TableInfo("profile_picture", _columnsProfilePicture, _foreignKeysProfilePicture, _indicesProfilePicture);
        final TableInfo _existingProfilePicture = TableInfo.read(_db, "profile_picture");
        if (!_infoProfilePicture.equals(_existingProfilePicture)) {
          return new RoomOpenHelper.ValidationResult(false, "profile_picture(ch.klara.ehealth.app.data.repository.nonepr.database.model.UserProfilePicture).\n"
                  + " Expected:\n" + _infoProfilePicture + "\n"
                  + " Found:\n" + _existingProfilePicture);
        }
        final HashMap<String, TableInfo.Column> _columnsUserTermsAndConditions = new HashMap<String, TableInfo.Column>(2);
        _columnsUserTermsAndConditions.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        _columnsUserTermsAndConditions.put("accepted", new TableInfo.Column("accepted", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysUserTermsAndConditions = new HashSet(0);
        final HashSet _indicesUserTermsAndConditions = new HashSet(0);
        final TableInfo _infoUserTermsAndConditions = new TableInfo("user_terms_and_conditions", _columnsUserTermsAndConditions, _foreignKeysUserTermsAndConditions, _indicesUserTermsAndConditions);
        final TableInfo _existingUserTermsAndConditions = TableInfo.read(_db, "user_terms_and_conditions");
        if (!_infoUserTermsAndConditions.equals(_existingUserTermsAndConditions)) {
          return new RoomOpenHelper.ValidationResult(false, "user_terms_and_conditions(ch.klara.ehealth.app.data.repository.nonepr.database.model.UserTCStatus).\n"
                  + " Expected:\n" + _infoUserTermsAndConditions + "\n"
                  + " Found:\n" + _existingUserTermsAndConditions);
        }
        // All six tables matched, so the open continues with no error message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7c6427eb1956e61273afab260f4996c5", "b851768338544c7dca406531cba388bc");
    // Builds the helper configuration from the context and name carried in the Room configuration,
    // with the RoomOpenHelper above as the callback that drives create, migrate, validate and
    // open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so the helper it returns decides how the
    // SQLite file is opened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(Map autoMigrationSpecsMap) {
    // The 1 to 2 step is the manual MIGRATION_1_2, so no automigration is supplied.
    return Arrays.asList();
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // No AutoMigrationSpec classes are needed, so an empty set is returned.
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports.
    // DocumentFavoriteStatusDao is paired with DocumentReadStatusDao_Impl and UserTCStatusDao with
    // UserTermsDao_Impl, the same classes the getters below build.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DownloadedFileDao.class, DownloadedFileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DocumentFavoriteStatusDao.class, DocumentReadStatusDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DocumentFavoriteDao.class, DocumentFavoriteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DocumentTagDao.class, DocumentTagDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProfilePictureDao.class, ProfilePictureDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserTCStatusDao.class, UserTermsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public DocumentFavoriteStatusDao getDocumentFavoriteStatusDao() {
    if (_documentFavoriteStatusDao != null) {
      return _documentFavoriteStatusDao;
    } else {
      synchronized(this) {
        if(_documentFavoriteStatusDao == null) {
          _documentFavoriteStatusDao = new DocumentReadStatusDao_Impl(this);
        }
        return _documentFavoriteStatusDao;
      }
    }
  }

  @Override
  public DocumentFavoriteDao getDocumentReadStatusDao() {
    if (_documentFavoriteDao != null) {
      return _documentFavoriteDao;
    } else {
      synchronized(this) {
        if(_documentFavoriteDao == null) {
          _documentFavoriteDao = new DocumentFavoriteDao_Impl(this);
        }
        return _documentFavoriteDao;
      }
    }
  }

  @Override
  public DocumentTagDao getDocumentTagDao() {
    if (_documentTagDao != null) {
      return _documentTagDao;
    } else {
      synchronized(this) {
        if(_documentTagDao == null) {
          _documentTagDao = new DocumentTagDao_Impl(this);
        }
        return _documentTagDao;
      }
    }
  }

  @Override
  public DownloadedFileDao getDownloadedFileDao() {
    if (_downloadedFileDao != null) {
      return _downloadedFileDao;
    } else {
      synchronized(this) {
        if(_downloadedFileDao == null) {
          _downloadedFileDao = new DownloadedFileDao_Impl(this);
        }
        return _downloadedFileDao;
      }
    }
  }

  @Override
  public ProfilePictureDao getUserProfilePictureDao() {
    if (_profilePictureDao != null) {
      return _profilePictureDao;
    } else {
      synchronized(this) {
        if(_profilePictureDao == null) {
          _profilePictureDao = new ProfilePictureDao_Impl(this);
        }
        return _profilePictureDao;
      }
    }
  }

  @Override
  public UserTCStatusDao getUserTCStatusDao() {
    if (_userTCStatusDao != null) {
      return _userTCStatusDao;
    } else {
      synchronized(this) {
        if(_userTCStatusDao == null) {
          _userTCStatusDao = new UserTermsDao_Impl(this);
        }
        return _userTCStatusDao;
      }
    }
  }
}
