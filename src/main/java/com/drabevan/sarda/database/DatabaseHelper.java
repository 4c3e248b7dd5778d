/*
 * Keeps every table the app uses in one SQLite file built from SCHEMA, and maps model objects to
 * rows by reflection: valuesOf turns a bean's primitive and String fields into ContentValues by
 * case-insensitive column name, and read fills a new bean from a cursor the same way, so a query's
 * column aliases decide which field a value lands in. The public methods are thin wrappers that
 * name a table, key columns and arguments in placeholder order, then go through insertRow,
 * updateRow, count, longFor, doubleFor, stringFor or readAll. Query arguments pass through args,
 * which turns each into text and leaves numeric matching to SQLite's column affinity. Field lists
 * are cached in a static map shared by every instance and guarded by its own lock. A handful of
 * methods group several writes in one transaction on the helper's single open database.
 */
package com.drabevan.sarda.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.drabevan.sarda.Models.ActionRecord;
import com.drabevan.sarda.Models.AddressRecord;
import com.drabevan.sarda.Models.AnswerSheet;
import com.drabevan.sarda.Models.ApiResponseKeys;
import com.drabevan.sarda.Models.Attempt;
import com.drabevan.sarda.Models.ChangeRecord;
import com.drabevan.sarda.Models.ContentEntry;
import com.drabevan.sarda.Models.ContentRow;
import com.drabevan.sarda.Models.ContentInfo;
import com.drabevan.sarda.Models.ContentItem;
import com.drabevan.sarda.Models.ContentUsage;
import com.drabevan.sarda.Models.ContentViewCount;
import com.drabevan.sarda.Models.CourseUsage;
import com.drabevan.sarda.Models.DateInfo;
import com.drabevan.sarda.Models.DownloadEntry;
import com.drabevan.sarda.Models.DownloadRecord;
import com.drabevan.sarda.Models.DownloadState;
import com.drabevan.sarda.Models.ExamSection;
import com.drabevan.sarda.Models.ItemSummary;
import com.drabevan.sarda.Models.LicenseRecord;
import com.drabevan.sarda.Models.MediaEntry;
import com.drabevan.sarda.Models.MediaInfo;
import com.drabevan.sarda.Models.MediaRecord;
import com.drabevan.sarda.Models.PermissionRecord;
import com.drabevan.sarda.Models.PrefKeys;
import com.drabevan.sarda.Models.PreferenceKeys;
import com.drabevan.sarda.Models.PreferenceKeys2;
import com.drabevan.sarda.Models.ProductItem;
import com.drabevan.sarda.Models.PublishingRecord;
import com.drabevan.sarda.Models.QueryEntry;
import com.drabevan.sarda.Models.QueryRecord;
import com.drabevan.sarda.Models.Question;
import com.drabevan.sarda.Models.RangeSettings;
import com.drabevan.sarda.Models.RatingDao;
import com.drabevan.sarda.Models.ReadingSession;
import com.drabevan.sarda.Models.ReportRecord;
import com.drabevan.sarda.Models.ResumeContent;
import com.drabevan.sarda.Models.RioLiveSettings;
import com.drabevan.sarda.Models.ServerConfig;
import com.drabevan.sarda.Models.ServerRecord;
import com.drabevan.sarda.Models.SessionRecord;
import com.drabevan.sarda.Models.StatsModel;
import com.drabevan.sarda.Models.StatsSummary;
import com.drabevan.sarda.Models.SyncQueueItem;
import com.drabevan.sarda.Models.Token;
import com.drabevan.sarda.Models.TrackInfo;
import com.drabevan.sarda.Models.TransferStats;
import com.drabevan.sarda.Models.UsageEntry;
import com.drabevan.sarda.Models.UsageRecord;
import com.drabevan.sarda.Models.UserProfile;
import com.drabevan.sarda.Models.ValidityPeriod;
import com.drabevan.sarda.Models.ValidityRecord;
import com.drabevan.sarda.Models.VideoRecord;
import com.drabevan.sarda.Models.WatchHistoryEntry;
import com.drabevan.sarda.Models.WatchProgress;
import com.drabevan.sarda.Models.WatchRecord;
import com.drabevan.sarda.Models.WatchSession;
import com.drabevan.sarda.Models.WatchTotal;
import com.drabevan.sarda.ModuleDownload.ModuleRepository;
import com.drabevan.sarda.Network.NotificationItem;
import com.drabevan.sarda.Network.NotificationPayload;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's one SQLite store: every screen reads and writes its records here. There is one table per
 * kind of record, and a record's columns carry the names of its model's fields, so a model is stored
 * and read back field by field. Values always reach SQLite as bound arguments.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper opens or creates this file in the app's database directory; a different
     * name means a fresh, empty store.
     */
    private static final String DATABASE_NAME = "sarda.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open, which drops and
     * recreates every table, so all stored records are lost on that device.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Table names go into SQL unquoted, so each must stay a plain identifier that is not an SQL
     * keyword; each is also the first entry of its SCHEMA row and a key of COLUMNS.
     */
    static final String TABLE_SESSIONS = "sessions";
    static final String TABLE_STATS = "stats";
    static final String TABLE_PUBLISHINGS = "publishings";
    static final String TABLE_EXAM_RESULTS = "exam_results";
    static final String TABLE_QUERIES = "queries";
    static final String TABLE_LICENCES = "licences";
    static final String TABLE_SYNC_RECORDS = "sync_records";
    static final String TABLE_MODULES = "modules";
    static final String TABLE_CONTENTS = "contents";
    static final String TABLE_DOWNLOADS = "downloads";
    static final String TABLE_RESUME = "resume";
    static final String TABLE_USAGE = "usage";
    static final String TABLE_VIEW_COUNTS = "view_counts";
    static final String TABLE_SYNC_QUEUE = "sync_queue";
    static final String TABLE_RATINGS = "ratings";
    static final String TABLE_NOTIFICATIONS = "notifications";
    static final String TABLE_ACTION_RECORDS = "action_records";
    static final String TABLE_SETTINGS = "settings";
    static final String TABLE_PROFILES = "profiles";
    static final String TABLE_SERVER_RECORDS = "server_records";
    static final String TABLE_SNAPSHOTS = "snapshots";
    static final String TABLE_QUESTION_STATES = "question_states";
    static final String TABLE_EXAM_CONFIGS = "exam_configs";
    static final String TABLE_THEORY_ATTEMPTS = "theory_attempts";
    static final String TABLE_ANSWERS = "answers";
    static final String TABLE_QUESTIONS = "questions";
    static final String TABLE_EXAM_SECTIONS = "exam_sections";

    /**
     * Each row is one table: its name first, then complete column definitions that onCreate joins
     * verbatim. Column names are double-quoted because several are SQL keywords (group, order,
     * index, limit, end, key, update); the static block strips those quotes to build COLUMNS.
     * Every table starts with an autoincrement id, which valuesOf leaves to SQLite when a bean
     * holds 0. A column added here reaches an existing install only after DATABASE_VERSION rises,
     * since onCreate runs only for a new file.
     */
    private static final String[][] SCHEMA = {
            {TABLE_SESSIONS,
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT", "\"accountId\" INTEGER", "\"amount\" REAL",
                    "\"average\" REAL", "\"courseId\" INTEGER", "\"deviceTime\" INTEGER", "\"duration\" REAL",
                    "\"durationMillis\" INTEGER", "\"endTime\" INTEGER", "\"eventSeconds\" INTEGER",
                    "\"eventType\" TEXT", "\"expiry\" INTEGER", "\"groupId\" INTEGER", "\"ipAddress\" TEXT",
                    "\"localId\" INTEGER", "\"localMediaTime\" INTEGER", "\"logId\" INTEGER",
                    "\"mediaDuration\" INTEGER", "\"mediaId\" INTEGER", "\"moduleId\" INTEGER", "\"note\" TEXT",
                    "\"progress\" REAL", "\"ratio\" REAL", "\"recordId\" INTEGER", "\"rowId\" INTEGER",
                    "\"rtcTime\" INTEGER", "\"score\" REAL", "\"session\" INTEGER", "\"sessionId\" INTEGER",
                    "\"sessionLabel\" TEXT", "\"sessionStart\" INTEGER", "\"sessionTime\" REAL",
                    "\"startDate\" TEXT", "\"syncStatus\" INTEGER", "\"total\" REAL", "\"totalCount\" INTEGER",
                    "\"totalSeconds\" REAL", "\"transactionTime\" TEXT", "\"userId\" INTEGER",
                    "\"watchTime\" INTEGER", "\"watched\" INTEGER", "\"account\" INTEGER", "\"accountCode\" TEXT",
                    "\"accountKey\" TEXT", "\"accumulated\" INTEGER", "\"active\" INTEGER", "\"attempts\" INTEGER",
                    "\"batchId\" INTEGER", "\"bitrate\" REAL", "\"bookId\" INTEGER", "\"bookmark\" INTEGER",
                    "\"bufferCount\" INTEGER", "\"cacheTime\" INTEGER", "\"category\" INTEGER",
                    "\"categoryId\" INTEGER", "\"chapterId\" INTEGER", "\"classId\" INTEGER",
                    "\"completedAt\" INTEGER", "\"contentId\" INTEGER", "\"count\" INTEGER", "\"course\" INTEGER",
                    "\"courseKey\" INTEGER", "\"courseName\" TEXT", "\"created\" TEXT", "\"createdOn\" TEXT",
                    "\"dataSize\" INTEGER", "\"date\" TEXT", "\"dateText\" TEXT", "\"day\" TEXT",
                    "\"deviceId\" INTEGER", "\"deviceKey\" TEXT", "\"deviceSerial\" TEXT", "\"displayDate\" TEXT",
                    "\"elapsed\" INTEGER", "\"elapsedTime\" INTEGER", "\"endDate\" TEXT", "\"endLabel\" TEXT",
                    "\"endPosition\" INTEGER", "\"ended\" TEXT", "\"endedAt\" INTEGER", "\"episodeId\" INTEGER",
                    "\"errorCount\" INTEGER", "\"fileSize\" INTEGER", "\"flags\" INTEGER", "\"format\" TEXT",
                    "\"formattedDate\" TEXT", "\"formattedTime\" TEXT", "\"instituteId\" INTEGER", "\"label\" TEXT",
                    "\"language\" TEXT", "\"lastDate\" TEXT", "\"lastSeen\" TEXT", "\"lessonId\" INTEGER",
                    "\"level\" INTEGER", "\"modifiedOn\" TEXT", "\"offset\" INTEGER", "\"ownerId\" INTEGER",
                    "\"parentId\" INTEGER", "\"pauseCount\" INTEGER", "\"pausedTime\" INTEGER",
                    "\"playedSeconds\" REAL", "\"position\" INTEGER", "\"productId\" INTEGER", "\"rate\" REAL",
                    "\"readingId\" INTEGER", "\"recordedDate\" TEXT", "\"savedId\" INTEGER",
                    "\"savedStart\" INTEGER", "\"seconds\" INTEGER", "\"section\" INTEGER", "\"segment\" INTEGER",
                    "\"segmentDate\" TEXT", "\"segmentIndex\" INTEGER", "\"sequence\" INTEGER", "\"serial\" INTEGER",
                    "\"sessionCode\" INTEGER", "\"sessionCount\" INTEGER", "\"sessionKey\" TEXT",
                    "\"sessionType\" INTEGER", "\"slot\" INTEGER", "\"source\" TEXT", "\"sourceId\" INTEGER",
                    "\"sourceInstituteId\" INTEGER", "\"stamp\" TEXT", "\"startLabel\" TEXT",
                    "\"startOffset\" INTEGER", "\"startTime\" INTEGER", "\"startedAt\" INTEGER", "\"state\" INTEGER",
                    "\"status\" INTEGER", "\"storedId\" INTEGER", "\"storedValue\" INTEGER", "\"studentId\" INTEGER",
                    "\"subjectId\" INTEGER", "\"syncedAt\" INTEGER", "\"timeLabel\" TEXT", "\"timestamp\" TEXT",
                    "\"title\" TEXT", "\"topicId\" INTEGER", "\"totalWatched\" REAL", "\"unitId\" INTEGER",
                    "\"updated\" INTEGER", "\"userName\" TEXT", "\"version\" INTEGER", "\"views\" INTEGER",
                    "\"watchedSeconds\" REAL", "\"customerId\" INTEGER", "\"formattedNow\" TEXT",
                    "\"productCode\" TEXT", "\"resumeDate\" TEXT", "\"allowToAutoPlay\" TEXT", "\"deviceName\" TEXT",
                    "\"lastSession\" INTEGER", "\"lastSessionId\" INTEGER", "\"lastSessionTime\" INTEGER",
                    "\"lastUpdateTime\" INTEGER", "\"sessionToken\" TEXT", "\"userType\" TEXT",
                    "\"startMillis\" INTEGER", "\"durationMs\" INTEGER", "\"fullTitle\" TEXT"},
            {TABLE_STATS,
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT", "\"average\" REAL", "\"totalBytes\" INTEGER",
                    "\"maxValue\" INTEGER", "\"elapsedMillis\" INTEGER", "\"peak\" INTEGER", "\"format\" TEXT",
                    "\"count\" INTEGER", "\"note\" TEXT", "\"minValue\" INTEGER", "\"sourceName\" TEXT",
                    "\"startedAt\" INTEGER", "\"sum\" INTEGER", "\"lastUpdated\" INTEGER", "\"ratio\" REAL",
                    "\"averageSpeed\" REAL", "\"bonusRatio\" REAL", "\"bonusViews\" INTEGER", "\"expiryDate\" TEXT",
                    "\"extraRate\" REAL", "\"extraViews\" INTEGER", "\"lastViewedAt\" TEXT",
                    "\"segmentCount\" INTEGER", "\"viewsWatched\" INTEGER", "\"watchedTime\" INTEGER",
                    "\"accountId\" INTEGER", "\"averageValue\" INTEGER", "\"bookmark\" INTEGER",
                    "\"categoryId\" INTEGER", "\"contentId\" INTEGER", "\"contentKey\" INTEGER",
                    "\"courseId\" INTEGER", "\"date\" TEXT", "\"deviceId\" INTEGER", "\"instituteId\" INTEGER",
                    "\"lastStop\" INTEGER", "\"lastWatched\" INTEGER", "\"parentId\" INTEGER",
                    "\"productId\" INTEGER", "\"sessionId\" INTEGER", "\"sourceId\" INTEGER",
                    "\"teacherId\" INTEGER", "\"total\" REAL", "\"updatedAt\" TEXT", "\"viewed\" INTEGER",
                    "\"watchTime\" REAL", "\"bufferRatio\" REAL", "\"extraTime\" INTEGER", "\"lastWatchDate\" TEXT",
                    "\"sessionStart\" INTEGER", "\"timestamp\" INTEGER", "\"userId\" INTEGER",
                    "\"createdAt\" INTEGER", "\"cacheTime\" INTEGER", "\"lastSavedAt\" INTEGER",
                    "\"totalTime\" REAL", "\"slug\" TEXT", "\"uploaded\" INTEGER"},
            {TABLE_PUBLISHINGS,
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT", "\"accessCode\" INTEGER", "\"accountId\" INTEGER",
                    "\"approvedAt\" INTEGER", "\"category\" TEXT", "\"course\" INTEGER", "\"courseId\" INTEGER",
                    "\"createdDate\" TEXT", "\"creationTime\" INTEGER", "\"deletedAt\" INTEGER", "\"delta\" REAL",
                    "\"displayKey\" INTEGER", "\"displayTimes\" TEXT", "\"duration\" REAL", "\"editedAt\" INTEGER",
                    "\"endTime\" TEXT", "\"headline\" TEXT", "\"indexedAt\" INTEGER", "\"label\" TEXT",
                    "\"localMediaTime\" INTEGER", "\"mediaId\" INTEGER", "\"percentage\" TEXT", "\"player\" INTEGER",
                    "\"publishedAt\" INTEGER", "\"ratio\" REAL", "\"recordId\" INTEGER", "\"remarks\" TEXT",
                    "\"reviewedAt\" INTEGER", "\"rowId\" INTEGER", "\"rtcTime\" INTEGER", "\"score\" REAL",
                    "\"sessionCount\" INTEGER", "\"sessionId\" INTEGER", "\"speed\" TEXT", "\"startTime\" TEXT",
                    "\"syncStatus\" TEXT", "\"tag\" TEXT", "\"updatedDate\" TEXT", "\"userId\" INTEGER",
                    "\"watchTime\" REAL", "\"weight\" REAL", "\"access\" INTEGER", "\"active\" INTEGER",
                    "\"archivedAt\" INTEGER", "\"assetId\" TEXT", "\"batchId\" INTEGER", "\"body\" TEXT",
                    "\"byline\" TEXT", "\"caption\" TEXT", "\"categoryId\" INTEGER", "\"channel\" INTEGER",
                    "\"closedAt\" TEXT", "\"contentId\" INTEGER", "\"createdAt\" INTEGER",
                    "\"currentPosition\" INTEGER", "\"date\" TEXT", "\"deviceCode\" INTEGER", "\"deviceId\" INTEGER",
                    "\"elapsed\" INTEGER", "\"endDate\" TEXT", "\"endOffset\" INTEGER", "\"episodes\" INTEGER",
                    "\"excerpt\" TEXT", "\"expiresAt\" INTEGER", "\"fileName\" TEXT", "\"finishedAt\" TEXT",
                    "\"flag\" REAL", "\"instituteId\" INTEGER", "\"keywords\" TEXT", "\"language\" TEXT",
                    "\"lastOpened\" TEXT", "\"limit\" INTEGER", "\"lockedAt\" INTEGER", "\"mode\" INTEGER",
                    "\"modifiedDate\" TEXT", "\"moduleId\" INTEGER", "\"orgId\" INTEGER", "\"ownerId\" TEXT",
                    "\"pageCount\" INTEGER", "\"pages\" INTEGER", "\"playMode\" INTEGER", "\"playbackSpeed\" REAL",
                    "\"playedAt\" INTEGER", "\"priority\" REAL", "\"publisherId\" INTEGER", "\"rate\" INTEGER",
                    "\"rating\" REAL", "\"recordedAt\" INTEGER", "\"remark\" TEXT", "\"retiredAt\" INTEGER",
                    "\"revisedAt\" INTEGER", "\"savedValue\" INTEGER", "\"scheduledAt\" INTEGER", "\"section\" TEXT",
                    "\"segment\" INTEGER", "\"sessionCode\" INTEGER", "\"slug\" TEXT", "\"source\" TEXT",
                    "\"sourceInstituteId\" INTEGER", "\"startDate\" TEXT", "\"startOffset\" INTEGER",
                    "\"startedAt\" INTEGER", "\"status\" INTEGER", "\"statusLabel\" TEXT", "\"storedKey\" TEXT",
                    "\"subject\" TEXT", "\"subtitle\" TEXT", "\"title\" TEXT", "\"total\" REAL",
                    "\"totalScore\" REAL", "\"totalSeconds\" REAL", "\"totalTime\" REAL", "\"totalWeight\" REAL",
                    "\"typeLabel\" TEXT", "\"unitId\" INTEGER", "\"updatedAt\" INTEGER", "\"userName\" TEXT",
                    "\"viewCount\" INTEGER", "\"viewerId\" INTEGER", "\"notes\" TEXT", "\"location\" TEXT",
                    "\"ownerName\" TEXT", "\"alias\" TEXT", "\"sizeBytes\" INTEGER", "\"deadline\" INTEGER",
                    "\"mimeType\" TEXT", "\"createdTime\" INTEGER", "\"version\" INTEGER", "\"revision\" INTEGER",
                    "\"comment\" TEXT", "\"rank\" INTEGER", "\"index\" INTEGER", "\"owner\" TEXT",
                    "\"sequence\" INTEGER", "\"flags\" INTEGER", "\"enabled\" INTEGER", "\"modifiedTime\" INTEGER",
                    "\"expiry\" INTEGER", "\"provider\" TEXT", "\"updatedTime\" INTEGER", "\"quality\" INTEGER",
                    "\"totalValue\" REAL", "\"customerId\" INTEGER", "\"downloadFlag\" INTEGER",
                    "\"fileExpirationTime\" INTEGER", "\"fileLinkAvailable\" INTEGER", "\"fileSize\" INTEGER",
                    "\"fileUrl\" TEXT", "\"filterName\" TEXT", "\"mediaDuration\" INTEGER", "\"mediaTitle\" TEXT",
                    "\"mediaType\" INTEGER", "\"mediaTypeTag\" INTEGER", "\"moduleSubTitle\" TEXT",
                    "\"moduleTypeName\" TEXT", "\"previewUrl\" TEXT", "\"sectionId\" INTEGER",
                    "\"sortOrder\" INTEGER", "\"spinnerTitle\" TEXT", "\"uploadTimestamp\" INTEGER",
                    "\"versionCode\" INTEGER", "\"videoFileSize\" INTEGER", "\"videoThumbnail\" TEXT",
                    "\"articleId\" INTEGER", "\"deviceName\" TEXT"},
            {TABLE_EXAM_RESULTS,
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT", "\"examId\" INTEGER", "\"accountId\" INTEGER",
                    "\"amount\" INTEGER", "\"answer\" INTEGER", "\"attemptCount\" INTEGER",
                    "\"attemptNumber\" INTEGER", "\"closedAt\" INTEGER", "\"code\" TEXT", "\"date\" TEXT",
                    "\"description\" TEXT", "\"endAt\" INTEGER", "\"group\" INTEGER", "\"label\" TEXT",
                    "\"lessonId\" INTEGER", "\"level\" INTEGER", "\"openedAt\" INTEGER", "\"order\" INTEGER",
                    "\"owner\" INTEGER", "\"points\" INTEGER", "\"primaryId\" INTEGER", "\"quantity\" INTEGER",
                    "\"questionId\" INTEGER", "\"recordId\" INTEGER", "\"score\" INTEGER", "\"secondaryId\" INTEGER",
                    "\"slot\" INTEGER", "\"startAt\" INTEGER", "\"startedAt\" INTEGER", "\"status\" INTEGER",
                    "\"timestamp\" INTEGER", "\"title\" TEXT", "\"total\" INTEGER", "\"type\" INTEGER",
                    "\"userId\" INTEGER", "\"value\" INTEGER", "\"sectionId\" INTEGER"},
            {TABLE_QUERIES,
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT", "\"comment\" TEXT", "\"deviceName\" TEXT",
                    "\"fileKey\" TEXT", "\"kind\" TEXT", "\"queryId\" TEXT", "\"recordKey\" TEXT", "\"source\" TEXT",
                    "\"target\" TEXT", "\"userKey\" TEXT", "\"created\" INTEGER", "\"endDate\" INTEGER",
                    "\"ownerId\" INTEGER", "\"postedAt\" INTEGER", "\"recordId\" INTEGER", "\"region\" TEXT",
                    "\"startDate\" INTEGER", "\"tag\" TEXT", "\"targetId\" INTEGER", "\"updated\" INTEGER",
                    "\"note\" TEXT", "\"queryText\" TEXT", "\"queryUid\" TEXT", "\"categoryId\" INTEGER",
                    "\"productId\" INTEGER", "\"reply\" TEXT", "\"siteId\" INTEGER", "\"userId\" INTEGER",
                    "\"userMobile\" TEXT", "\"userName\" TEXT", "\"userType\" TEXT"},
            {TABLE_LICENCES,
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT", "\"firstName\" TEXT", "\"bio\" TEXT",
                    "\"mainTitle\" TEXT", "\"cover\" TEXT", "\"origin\" TEXT", "\"alpha\" INTEGER",
                    "\"gamma\" INTEGER", "\"quality\" INTEGER", "\"bank\" INTEGER", "\"budget\" REAL",
                    "\"yieldCount\" INTEGER", "\"icon\" TEXT", "\"expiresAt\" INTEGER", "\"zone\" INTEGER",
                    "\"maxAge\" INTEGER", "\"hashTime\" INTEGER", "\"artist\" TEXT", "\"rank\" INTEGER",
                    "\"version\" TEXT", "\"upvotes\" INTEGER", "\"gapCount\" INTEGER", "\"alias\" TEXT",
                    "\"releaseDate\" INTEGER", "\"qualityScore\" INTEGER", "\"yieldText\" TEXT",
                    "\"maxCount\" INTEGER", "\"sortKey\" TEXT", "\"imageCount\" INTEGER", "\"group\" TEXT",
                    "\"quote\" TEXT", "\"email\" TEXT", "\"keyword\" TEXT", "\"fileCode\" TEXT",
                    "\"queuedAt\" INTEGER", "\"bitDepth\" INTEGER", "\"sample\" TEXT", "\"flags\" INTEGER",
                    "\"tagCount\" INTEGER", "\"itemId\" INTEGER", "\"magnitude\" INTEGER", "\"count\" INTEGER",
                    "\"publishedAt\" INTEGER", "\"region\" TEXT", "\"uploader\" TEXT", "\"fileSize\" INTEGER",
                    "\"viewCount\" INTEGER", "\"hashValue\" TEXT", "\"caption\" TEXT", "\"inserted\" INTEGER",
                    "\"rating\" REAL", "\"tag\" TEXT", "\"joinedAt\" INTEGER", "\"kind\" INTEGER", "\"kana\" TEXT",
                    "\"nameCount\" INTEGER", "\"xpCount\" INTEGER", "\"number\" INTEGER", "\"jumpCount\" INTEGER",
                    "\"url\" TEXT", "\"artistAlias\" TEXT", "\"kidsRating\" INTEGER", "\"mirror\" TEXT",
                    "\"update\" INTEGER", "\"userCount\" INTEGER", "\"readAt\" INTEGER", "\"header\" TEXT",
                    "\"vendor\" TEXT", "\"extra\" TEXT", "\"layout\" INTEGER", "\"genreCode\" INTEGER",
                    "\"journal\" TEXT", "\"watchedAt\" INTEGER", "\"total\" INTEGER", "\"website\" TEXT",
                    "\"zero\" INTEGER", "\"zipBase\" TEXT", "\"updatedAt\" INTEGER", "\"numericScore\" REAL",
                    "\"pages\" INTEGER", "\"encoding\" TEXT", "\"yearAdded\" INTEGER", "\"publisher\" TEXT",
                    "\"keyLabel\" TEXT", "\"location\" TEXT", "\"ratio\" INTEGER", "\"title\" TEXT",
                    "\"owner\" TEXT", "\"yearText\" TEXT", "\"zipCode\" TEXT", "\"seconds\" INTEGER",
                    "\"userAgent\" TEXT", "\"fanCount\" INTEGER", "\"duplicates\" INTEGER", "\"zeroAt\" INTEGER",
                    "\"knownSince\" INTEGER", "\"outputPath\" TEXT", "\"language\" TEXT", "\"outline\" TEXT",
                    "\"genre\" INTEGER", "\"volume\" INTEGER", "\"link\" TEXT", "\"gross\" INTEGER",
                    "\"lineCount\" INTEGER", "\"expiry\" INTEGER", "\"summary\" TEXT", "\"hits\" INTEGER",
                    "\"weight\" INTEGER", "\"createdAt\" INTEGER", "\"episodes\" INTEGER", "\"disc\" INTEGER",
                    "\"weekday\" INTEGER", "\"duration\" INTEGER", "\"jobCount\" INTEGER", "\"subtitle\" TEXT",
                    "\"width\" INTEGER", "\"year\" INTEGER", "\"banner\" TEXT", "\"deletedAt\" INTEGER",
                    "\"loadAttempts\" INTEGER", "\"trailer\" TEXT", "\"urlBase\" TEXT", "\"zoomLevel\" INTEGER",
                    "\"accessType\" INTEGER", "\"allowedCount\" INTEGER", "\"allowedDevices\" TEXT",
                    "\"allowedHours\" INTEGER", "\"apiKey\" TEXT", "\"certificateUrl\" TEXT", "\"courseId\" INTEGER",
                    "\"currencyId\" INTEGER", "\"curriculumId\" INTEGER", "\"deviceCount\" INTEGER",
                    "\"deviceId\" TEXT", "\"deviceLabel\" TEXT", "\"deviceLimit\" INTEGER", "\"deviceName\" TEXT",
                    "\"deviceSlot\" INTEGER", "\"deviceType\" INTEGER", "\"downloadId\" INTEGER",
                    "\"durationText\" TEXT", "\"endDate\" TEXT", "\"endDateTime\" TEXT", "\"finishDate\" INTEGER",
                    "\"instituteId\" INTEGER", "\"itemSequenceNo\" INTEGER", "\"keyStatus\" INTEGER",
                    "\"label\" TEXT", "\"lastAlertDate\" INTEGER", "\"lastDeregister\" INTEGER", "\"mail\" TEXT",
                    "\"maxScore\" REAL", "\"maxViews\" INTEGER", "\"modeOfPayment\" TEXT", "\"model\" TEXT",
                    "\"modelKey\" TEXT", "\"name\" TEXT", "\"note\" TEXT", "\"option\" INTEGER",
                    "\"orderId\" INTEGER", "\"orderNo\" INTEGER", "\"orderSequenceNo\" INTEGER",
                    "\"permissionMode\" INTEGER", "\"phone\" TEXT", "\"playMode\" INTEGER",
                    "\"playerStatus\" INTEGER", "\"productGroupId\" INTEGER", "\"productYear\" INTEGER",
                    "\"rateValue\" TEXT", "\"recordId\" INTEGER", "\"registeredDevice\" TEXT", "\"serial\" TEXT",
                    "\"serialKey\" TEXT", "\"sessionId\" INTEGER", "\"skipDisplayCheck\" INTEGER",
                    "\"startDate\" TEXT", "\"startDateTime\" TEXT", "\"startTime\" INTEGER", "\"subType\" INTEGER",
                    "\"subscriptionId\" INTEGER", "\"totalViews\" INTEGER", "\"type\" TEXT", "\"userId\" INTEGER",
                    "\"validFrom\" TEXT", "\"validTo\" TEXT", "\"viewLimit\" INTEGER", "\"viewRatio\" TEXT",
                    "\"deviceInfo\" TEXT", "\"productId\" INTEGER", "\"registrationCount\" INTEGER",
                    "\"registrationLimit\" INTEGER", "\"registrationType\" INTEGER", "\"syncCount\" INTEGER"},
            {TABLE_SYNC_RECORDS,
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT", "\"firstName\" TEXT", "\"bio\" TEXT",
                    "\"mainTitle\" TEXT", "\"cover\" TEXT", "\"origin\" TEXT", "\"alpha\" INTEGER",
                    "\"gamma\" INTEGER", "\"quality\" INTEGER", "\"bank\" INTEGER", "\"budget\" REAL",
                    "\"yieldCount\" INTEGER", "\"icon\" TEXT", "\"expiresAt\" INTEGER", "\"zone\" INTEGER",
                    "\"maxAge\" INTEGER", "\"hashTime\" INTEGER", "\"artist\" TEXT", "\"rank\" INTEGER",
                    "\"version\" TEXT", "\"upvotes\" INTEGER", "\"gapCount\" INTEGER", "\"alias\" TEXT",
                    "\"releaseDate\" INTEGER", "\"qualityScore\" INTEGER", "\"yieldText\" TEXT",
                    "\"maxCount\" INTEGER", "\"sortKey\" TEXT", "\"imageCount\" INTEGER", "\"group\" TEXT",
                    "\"quote\" TEXT", "\"email\" TEXT", "\"keyword\" TEXT", "\"fileCode\" TEXT",
                    "\"queuedAt\" INTEGER", "\"bitDepth\" INTEGER", "\"sample\" TEXT", "\"flags\" INTEGER",
                    "\"tagCount\" INTEGER", "\"itemId\" INTEGER", "\"magnitude\" INTEGER", "\"count\" INTEGER",
                    "\"publishedAt\" INTEGER", "\"region\" TEXT", "\"uploader\" TEXT", "\"fileSize\" INTEGER",
                    "\"viewCount\" INTEGER", "\"hashValue\" TEXT", "\"caption\" TEXT", "\"inserted\" INTEGER",
                    "\"rating\" REAL", "\"tag\" TEXT", "\"joinedAt\" INTEGER", "\"kind\" INTEGER", "\"kana\" TEXT",
                    "\"nameCount\" INTEGER", "\"xpCount\" INTEGER", "\"number\" INTEGER", "\"jumpCount\" INTEGER",
                    "\"url\" TEXT", "\"artistAlias\" TEXT", "\"kidsRating\" INTEGER", "\"mirror\" TEXT",
                    "\"update\" INTEGER", "\"userCount\" INTEGER", "\"readAt\" INTEGER", "\"header\" TEXT",
                    "\"vendor\" TEXT", "\"extra\" TEXT", "\"layout\" INTEGER", "\"genreCode\" INTEGER",
                    "\"journal\" TEXT", "\"watchedAt\" INTEGER", "\"total\" INTEGER", "\"website\" TEXT",
                    "\"zero\" INTEGER", "\"zipBase\" TEXT", "\"updatedAt\" INTEGER", "\"numericScore\" REAL",
                    "\"pages\" INTEGER", "\"encoding\" TEXT", "\"yearAdded\" INTEGER", "\"publisher\" TEXT",
                    "\"keyLabel\" TEXT", "\"location\" TEXT", "\"ratio\" INTEGER", "\"title\" TEXT",
                    "\"owner\" TEXT", "\"yearText\" TEXT", "\"zipCode\" TEXT", "\"seconds\" INTEGER",
                    "\"userAgent\" TEXT", "\"fanCount\" INTEGER", "\"duplicates\" INTEGER", "\"zeroAt\" INTEGER",
                    "\"knownSince\" INTEGER", "\"outputPath\" TEXT", "\"language\" TEXT", "\"outline\" TEXT",
                    "\"genre\" INTEGER", "\"volume\" INTEGER", "\"link\" TEXT", "\"gross\" INTEGER",
                    "\"lineCount\" INTEGER", "\"expiry\" INTEGER", "\"summary\" TEXT", "\"hits\" INTEGER",
                    "\"weight\" INTEGER", "\"createdAt\" INTEGER", "\"episodes\" INTEGER", "\"disc\" INTEGER",
                    "\"weekday\" INTEGER", "\"duration\" INTEGER", "\"jobCount\" INTEGER", "\"subtitle\" TEXT",
                    "\"width\" INTEGER", "\"year\" INTEGER", "\"banner\" TEXT", "\"deletedAt\" INTEGER",
                    "\"loadAttempts\" INTEGER", "\"trailer\" TEXT", "\"urlBase\" TEXT", "\"zoomLevel\" INTEGER",
                    "\"accessType\" INTEGER", "\"allowedCount\" INTEGER", "\"allowedDevices\" TEXT",
                    "\"allowedHours\" INTEGER", "\"apiKey\" TEXT", "\"certificateUrl\" TEXT", "\"courseId\" INTEGER",
                    "\"currencyId\" INTEGER", "\"curriculumId\" INTEGER", "\"deviceCount\" INTEGER",
                    "\"deviceId\" TEXT", "\"deviceLabel\" TEXT", "\"deviceLimit\" INTEGER", "\"deviceName\" TEXT",
                    "\"deviceSlot\" INTEGER", "\"deviceType\" INTEGER", "\"downloadId\" INTEGER",
                    "\"durationText\" TEXT", "\"endDate\" TEXT", "\"endDateTime\" TEXT", "\"finishDate\" INTEGER",
                    "\"instituteId\" INTEGER", "\"itemSequenceNo\" INTEGER", "\"keyStatus\" INTEGER",
                    "\"label\" TEXT", "\"lastAlertDate\" INTEGER", "\"lastDeregister\" INTEGER", "\"mail\" TEXT",
                    "\"maxScore\" REAL", "\"maxViews\" INTEGER", "\"modeOfPayment\" TEXT", "\"model\" TEXT",
                    "\"modelKey\" TEXT", "\"name\" TEXT", "\"note\" TEXT", "\"option\" INTEGER",
                    "\"orderId\" INTEGER", "\"orderNo\" INTEGER", "\"orderSequenceNo\" INTEGER",
                    "\"permissionMode\" INTEGER", "\"phone\" TEXT", "\"playMode\" INTEGER",
                    "\"playerStatus\" INTEGER", "\"productGroupId\" INTEGER", "\"productYear\" INTEGER",
                    "\"rateValue\" TEXT", "\"recordId\" INTEGER", "\"registeredDevice\" TEXT", "\"serial\" TEXT",
                    "\"serialKey\" TEXT", "\"sessionId\" INTEGER", "\"skipDisplayCheck\" INTEGER",
                    "\"startDate\" TEXT", "\"startDateTime\" TEXT", "\"startTime\" INTEGER", "\"subType\" INTEGER",
                    "\"subscriptionId\" INTEGER", "\"totalViews\" INTEGER", "\"type\" TEXT", "\"userId\" INTEGER",
                    "\"validFrom\" TEXT", "\"validTo\" TEXT", "\"viewLimit\" INTEGER", "\"viewRatio\" TEXT",
                    "\"deviceInfo\" TEXT", "\"productId\" INTEGER", "\"registrationCount\" INTEGER",
                    "\"registrationLimit\" INTEGER", "\"registrationType\" INTEGER", "\"syncCount\" INTEGER"},
            {TABLE_MODULES,
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT", "\"notes\" TEXT", "\"location\" TEXT",
                    "\"ownerName\" TEXT", "\"alias\" TEXT", "\"sizeBytes\" INTEGER", "\"category\" TEXT",
                    "\"tag\" TEXT", "\"deadline\" INTEGER", "\"headline\" TEXT", "\"mimeType\" TEXT",
                    "\"createdTime\" INTEGER", "\"subtitle\" TEXT", "\"version\" INTEGER", "\"revision\" INTEGER",
                    "\"comment\" TEXT", "\"rank\" INTEGER", "\"index\" INTEGER", "\"owner\" TEXT",
                    "\"sequence\" INTEGER", "\"flags\" INTEGER", "\"enabled\" INTEGER", "\"modifiedTime\" INTEGER",
                    "\"expiry\" INTEGER", "\"provider\" TEXT", "\"startTime\" INTEGER", "\"updatedTime\" INTEGER",
                    "\"quality\" INTEGER", "\"totalValue\" REAL", "\"approvedAt\" INTEGER", "\"archivedAt\" INTEGER",
                    "\"body\" TEXT", "\"byline\" TEXT", "\"caption\" TEXT", "\"categoryId\" INTEGER",
                    "\"createdAt\" TEXT", "\"customerId\" INTEGER", "\"deletedAt\" INTEGER",
                    "\"downloadFlag\" INTEGER", "\"editedAt\" INTEGER", "\"endDate\" TEXT", "\"excerpt\" TEXT",
                    "\"expiresAt\" INTEGER", "\"fileExpirationTime\" INTEGER", "\"fileLinkAvailable\" INTEGER",
                    "\"fileSize\" INTEGER", "\"fileUrl\" TEXT", "\"filterName\" TEXT", "\"indexedAt\" INTEGER",
                    "\"keywords\" TEXT", "\"language\" TEXT", "\"lockedAt\" INTEGER", "\"mediaDuration\" INTEGER",
                    "\"mediaTitle\" TEXT", "\"mediaType\" INTEGER", "\"mediaTypeTag\" INTEGER",
                    "\"moduleSubTitle\" TEXT", "\"moduleTypeName\" TEXT", "\"ownerId\" INTEGER",
                    "\"previewUrl\" TEXT", "\"retiredAt\" INTEGER", "\"reviewedAt\" INTEGER",
                    "\"scheduledAt\" INTEGER", "\"score\" REAL", "\"section\" TEXT", "\"sectionId\" INTEGER",
                    "\"slug\" TEXT", "\"sortOrder\" INTEGER", "\"source\" TEXT", "\"spinnerTitle\" TEXT",
                    "\"startedAt\" INTEGER", "\"subject\" TEXT", "\"updatedAt\" INTEGER",
                    "\"uploadTimestamp\" INTEGER", "\"versionCode\" INTEGER", "\"videoFileSize\" INTEGER",
                    "\"videoThumbnail\" TEXT", "\"parentId\" INTEGER"},
            {TABLE_CONTENTS,
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT", "\"token\" TEXT", "\"uri\" TEXT", "\"title\" TEXT",
                    "\"description\" TEXT", "\"percent\" INTEGER", "\"totalBytes\" INTEGER", "\"sourceName\" TEXT",
                    "\"duration\" INTEGER", "\"dateValid\" TEXT", "\"attempts\" INTEGER", "\"bitDepth\" INTEGER",
                    "\"level\" INTEGER", "\"lastSeen\" INTEGER", "\"hostName\" TEXT", "\"deviceDateText\" TEXT",
                    "\"savedFileName\" TEXT", "\"code\" TEXT", "\"startTime\" INTEGER", "\"modifiedAt\" INTEGER",
                    "\"quality\" INTEGER", "\"prefix\" TEXT", "\"filePath\" TEXT", "\"elapsed\" INTEGER",
                    "\"retryCount\" INTEGER", "\"dateGenerated\" INTEGER", "\"expiryDate\" TEXT",
                    "\"lastUpdateTime\" INTEGER", "\"fileGeneratedAt\" INTEGER", "\"categoryKey\" TEXT",
                    "\"contentId\" INTEGER", "\"currentDate\" TEXT", "\"category\" TEXT", "\"mediaId\" INTEGER",
                    "\"label\" TEXT", "\"playerStatus\" INTEGER", "\"courseId\" INTEGER", "\"savedTimestamp\" TEXT",
                    "\"durationMs\" INTEGER", "\"startDate\" INTEGER", "\"savedDuration\" TEXT",
                    "\"timeout\" INTEGER", "\"updatedAt\" INTEGER", "\"depth\" INTEGER", "\"timeoutGc\" INTEGER",
                    "\"videoSwitcherCrop\" TEXT", "\"videoTypeScale\" TEXT", "\"name\" TEXT",
                    "\"seekPosition\" TEXT", "\"totalSize\" INTEGER", "\"allowDown\" INTEGER",
                    "\"surfaceView\" TEXT", "\"queryId\" TEXT", "\"weekCode\" INTEGER", "\"parentId\" INTEGER",
                    "\"count\" TEXT", "\"rank\" INTEGER", "\"heading\" TEXT", "\"playbackPosition\" TEXT",
                    "\"batchSize\" INTEGER", "\"endDate\" INTEGER", "\"startedAt\" INTEGER", "\"weekday\" INTEGER",
                    "\"outline\" TEXT", "\"fileStamp\" INTEGER", "\"subject\" TEXT", "\"fileExtension\" INTEGER",
                    "\"autoPlay\" INTEGER", "\"segmentIndex\" TEXT", "\"fileDuration\" INTEGER",
                    "\"formattedNow\" TEXT", "\"weekOfMonth\" TEXT", "\"ownerId\" TEXT", "\"index\" INTEGER",
                    "\"preferences\" TEXT", "\"summary\" TEXT", "\"cleanupTimer\" TEXT", "\"dialogTitle\" TEXT",
                    "\"region\" TEXT", "\"fileId\" INTEGER", "\"byteCount\" INTEGER", "\"revision\" TEXT",
                    "\"sentCount\" INTEGER", "\"playerLayout\" INTEGER", "\"tagList\" TEXT", "\"accountId\" INTEGER",
                    "\"categoryName\" TEXT", "\"caption\" TEXT", "\"folderName\" TEXT", "\"pathText\" TEXT",
                    "\"expiry\" TEXT", "\"note\" TEXT", "\"layout\" INTEGER", "\"dayCount\" INTEGER",
                    "\"card\" TEXT", "\"origin\" TEXT", "\"lessonId\" INTEGER", "\"trackName\" TEXT",
                    "\"priority\" INTEGER", "\"createdAt\" INTEGER", "\"tag\" TEXT",
                    "\"accumulatedSeconds\" INTEGER", "\"nextOccurrence\" TEXT", "\"alias\" TEXT",
                    "\"sessions\" INTEGER", "\"associated\" TEXT", "\"lane\" INTEGER", "\"planRows\" INTEGER",
                    "\"parentFolderId\" TEXT", "\"details\" TEXT", "\"maxViews\" INTEGER", "\"accessKey\" TEXT",
                    "\"accessMode\" INTEGER", "\"alternateLink\" TEXT", "\"attemptCount\" INTEGER",
                    "\"categoryId\" INTEGER", "\"chapterId\" INTEGER", "\"chapterIndex\" INTEGER",
                    "\"chapterName\" TEXT", "\"contentFileName\" TEXT", "\"contentType\" INTEGER",
                    "\"contentUrl\" TEXT", "\"cover\" TEXT", "\"downloadStatus\" INTEGER",
                    "\"durationSeconds\" INTEGER", "\"endTime\" TEXT", "\"examName\" TEXT",
                    "\"examNavigation\" INTEGER", "\"fileName\" TEXT", "\"fileSize\" INTEGER",
                    "\"instructions\" TEXT", "\"key\" TEXT", "\"link\" TEXT", "\"listener\" TEXT",
                    "\"negativeMarking\" TEXT", "\"orderIndex\" INTEGER", "\"packageId\" INTEGER",
                    "\"pageCount\" INTEGER", "\"partNumber\" INTEGER", "\"previewUrl\" TEXT",
                    "\"questionNavigation\" INTEGER", "\"requiredSpace\" INTEGER", "\"source\" TEXT",
                    "\"sourceId\" INTEGER", "\"status\" INTEGER", "\"statusCode\" INTEGER", "\"subjectId\" INTEGER",
                    "\"subjectName\" TEXT", "\"subtitle\" TEXT", "\"theoryEndDate\" TEXT",
                    "\"theoryStartDate\" TEXT", "\"timestamp\" INTEGER", "\"totalMarks\" TEXT", "\"type\" INTEGER",
                    "\"url\" TEXT", "\"validFrom\" TEXT", "\"validTo\" TEXT", "\"viewLimit\" INTEGER",
                    "\"achievementAutoPublic\" INTEGER", "\"actDicPath\" TEXT", "\"appliedPromoCode\" TEXT",
                    "\"assessmentAutoPublic\" INTEGER", "\"assessmentTypeId\" TEXT", "\"batchId\" TEXT",
                    "\"batchName\" TEXT", "\"bytes\" INTEGER", "\"completeFlag\" INTEGER",
                    "\"contentAutoPublic\" INTEGER", "\"contentLink\" TEXT", "\"createdOn\" TEXT",
                    "\"cumulativeMediaTime\" INTEGER", "\"date\" TEXT", "\"degreeControllerFlag\" INTEGER",
                    "\"deviceCount\" INTEGER", "\"deviceId\" INTEGER", "\"deviceName\" TEXT",
                    "\"devicePresent\" INTEGER", "\"downloadState\" INTEGER", "\"downloaded\" INTEGER",
                    "\"downloadedFlag\" INTEGER", "\"endedAt\" INTEGER", "\"entryId\" INTEGER",
                    "\"expireDays\" INTEGER", "\"flags\" INTEGER", "\"flashPlayerFlag\" INTEGER",
                    "\"folderAutoPublic\" INTEGER", "\"height\" INTEGER", "\"hoverIconUrl\" TEXT",
                    "\"iconUrl\" TEXT", "\"introVideoFlag\" INTEGER", "\"ipAddress\" TEXT", "\"isNew\" INTEGER",
                    "\"itemId\" INTEGER", "\"itemKey\" TEXT", "\"kind\" INTEGER", "\"lastSyncTime\" INTEGER",
                    "\"liveSettingsUrl\" TEXT", "\"localPath\" TEXT", "\"localThumbnailPath\" TEXT",
                    "\"location\" TEXT", "\"macAddress\" TEXT", "\"maxAttempts\" INTEGER",
                    "\"maxTimeAllowed\" INTEGER", "\"mediumId\" TEXT", "\"mediumName\" TEXT", "\"mode\" INTEGER",
                    "\"modelName\" TEXT", "\"moduleId\" INTEGER", "\"moduleRank\" INTEGER",
                    "\"notificationMode\" TEXT", "\"notificationUrl\" TEXT", "\"parentCategoryId\" INTEGER",
                    "\"partId\" TEXT", "\"partName\" TEXT", "\"path\" TEXT", "\"position\" INTEGER",
                    "\"productCode\" TEXT", "\"progress\" INTEGER", "\"recordId\" INTEGER", "\"refId\" INTEGER",
                    "\"reportControllerFlag\" INTEGER", "\"resourceAutoPublic\" INTEGER", "\"scheduleId\" TEXT",
                    "\"scheduleTypeId\" TEXT", "\"segmentLength\" INTEGER", "\"selectedIconUrl\" TEXT",
                    "\"sequentialModules\" INTEGER", "\"seriesId\" TEXT", "\"seriesName\" TEXT",
                    "\"serverStartDate\" TEXT", "\"size\" INTEGER", "\"sku\" TEXT", "\"sortIndex\" INTEGER",
                    "\"standAloneModules\" INTEGER", "\"standardId\" TEXT", "\"standardName\" TEXT",
                    "\"state\" INTEGER", "\"syncCreationInterval\" INTEGER", "\"syncEnabled\" INTEGER",
                    "\"syncUseVpn\" INTEGER", "\"templateCode\" TEXT", "\"termsAndConditions\" TEXT",
                    "\"thumbnailUrl\" TEXT", "\"tokenV2\" TEXT", "\"tutorialCount\" INTEGER", "\"typeName\" TEXT",
                    "\"userRoleId\" INTEGER", "\"userRoleName\" TEXT", "\"version\" INTEGER", "\"versionName\" TEXT",
                    "\"watermarkFlag\" INTEGER", "\"width\" INTEGER", "\"userId\" INTEGER"},
            {TABLE_DOWNLOADS,
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT", "\"bytes\" INTEGER", "\"date\" TEXT",
                    "\"downloadId\" INTEGER", "\"path\" TEXT", "\"progress\" INTEGER", "\"referenceId\" INTEGER",
                    "\"status\" INTEGER", "\"title\" TEXT", "\"bytesTotal\" INTEGER", "\"bytesDone\" INTEGER",
                    "\"lastSeen\" INTEGER", "\"filename\" TEXT", "\"endOffset\" INTEGER", "\"batchSize\" INTEGER",
                    "\"userAgent\" TEXT", "\"host\" TEXT", "\"tempName\" TEXT", "\"checksum\" TEXT",
                    "\"chunkCount\" INTEGER", "\"pathPrefix\" TEXT", "\"contentType\" TEXT",
                    "\"startOffset\" INTEGER", "\"label\" TEXT", "\"attemptId\" INTEGER", "\"attemptKey\" TEXT",
                    "\"chunkIndex\" INTEGER", "\"deviceKey\" TEXT", "\"lastChunkMessage\" TEXT", "\"source\" TEXT",
                    "\"sourceId\" INTEGER", "\"sourceName\" TEXT", "\"storedAt\" INTEGER", "\"totalBytes\" INTEGER",
                    "\"examId\" INTEGER", "\"userId\" INTEGER", "\"moduleId\" INTEGER", "\"paperId\" INTEGER",
                    "\"sectionId\" INTEGER"},
            {TABLE_RESUME,
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT", "\"batchId\" INTEGER", "\"chapterId\" INTEGER",
                    "\"contentId\" INTEGER", "\"contentName\" TEXT", "\"courseId\" INTEGER", "\"deviceId\" INTEGER",
                    "\"episodeId\" INTEGER", "\"formattedTime\" TEXT", "\"instituteId\" INTEGER",
                    "\"lessonId\" INTEGER", "\"ownerId\" INTEGER", "\"position\" INTEGER",
                    "\"positionText\" TEXT", "\"snapshotKey\" TEXT", "\"subjectId\" INTEGER", "\"title\" TEXT",
                    "\"trackId\" INTEGER", "\"userName\" TEXT",
                    "\"userId\" INTEGER"},
            {TABLE_USAGE,
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT", "\"duration\" REAL", "\"accountId\" INTEGER",
                    "\"active\" INTEGER", "\"categoryId\" INTEGER", "\"contentId\" INTEGER", "\"contentType\" TEXT",
                    "\"createdAt\" TEXT", "\"createdBy\" INTEGER", "\"deviceCode\" INTEGER", "\"deviceKey\" TEXT",
                    "\"endedAt\" TEXT", "\"lastViewedAt\" TEXT", "\"modifiedAt\" TEXT", "\"modifiedBy\" INTEGER",
                    "\"platform\" TEXT", "\"productId\" INTEGER", "\"remarks\" TEXT", "\"serverId\" INTEGER",
                    "\"siteId\" INTEGER", "\"startedAt\" TEXT", "\"station\" TEXT", "\"status\" TEXT",
                    "\"syncStatus\" INTEGER", "\"updatedAt\" TEXT", "\"uploaded\" INTEGER", "\"userId\" INTEGER",
                    "\"viewCount\" INTEGER", "\"loggedAt\" TEXT", "\"sessionId\" INTEGER"},
            {TABLE_VIEW_COUNTS,
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT", "\"accountId\" INTEGER", "\"categoryId\" INTEGER",
                    "\"deviceCode\" INTEGER", "\"duration\" REAL", "\"siteId\" INTEGER", "\"userId\" INTEGER",
                    "\"viewCount\" INTEGER", "\"viewedAt\" TEXT"},
            {TABLE_SYNC_QUEUE,
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT", "\"action\" INTEGER", "\"queuedAt\" TEXT",
                    "\"recordId\" INTEGER"},
            {TABLE_RATINGS,
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT", "\"comment\" TEXT", "\"rating\" INTEGER",
                    "\"ratingId\" TEXT", "\"remoteId\" TEXT", "\"contentId\" TEXT", "\"itemId\" INTEGER",
                    "\"moduleId\" INTEGER", "\"token\" TEXT", "\"userId\" INTEGER", "\"userName\" TEXT"},
            {TABLE_NOTIFICATIONS,
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT", "\"title\" TEXT", "\"message\" TEXT",
                    "\"bigImageUrl\" TEXT", "\"sender\" TEXT", "\"badgeCount\" INTEGER", "\"largeIcon\" TEXT",
                    "\"channel\" TEXT", "\"type\" TEXT", "\"color\" TEXT", "\"date\" TEXT", "\"deepLink\" TEXT",
                    "\"requestCode\" INTEGER", "\"link\" TEXT", "\"sound\" TEXT", "\"priority\" INTEGER",
                    "\"subtitle\" TEXT", "\"status\" TEXT"},
            {TABLE_ACTION_RECORDS,
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT", "\"deviceList\" TEXT", "\"downloadPath\" TEXT",
                    "\"expiryDate\" TEXT", "\"fifthDeviceActive\" INTEGER", "\"fifthDeviceId\" TEXT",
                    "\"firstDeviceActive\" INTEGER", "\"firstDeviceId\" TEXT", "\"flagCertificate\" INTEGER",
                    "\"flagDownload\" INTEGER", "\"flagList\" INTEGER", "\"flagNotes\" INTEGER",
                    "\"flagSerial\" INTEGER", "\"fourthDeviceActive\" INTEGER", "\"fourthDeviceId\" TEXT",
                    "\"notesUrl\" TEXT", "\"productId\" INTEGER", "\"recordKey\" INTEGER", "\"recordSerial\" TEXT",
                    "\"recordType\" INTEGER", "\"registrationId\" INTEGER", "\"registrationStatus\" INTEGER",
                    "\"remainingHours\" INTEGER", "\"secondDeviceActive\" INTEGER", "\"secondDeviceId\" TEXT",
                    "\"statusCode\" INTEGER", "\"thirdDeviceActive\" INTEGER", "\"thirdDeviceId\" TEXT",
                    "\"timestamp\" INTEGER", "\"userId\" INTEGER", "\"archived\" INTEGER", "\"count\" INTEGER",
                    "\"createdAt\" INTEGER", "\"description\" TEXT", "\"detail\" TEXT", "\"duration\" INTEGER",
                    "\"enabled\" INTEGER", "\"endTime\" INTEGER", "\"fifthDeviceCount\" INTEGER",
                    "\"fifthDeviceName\" TEXT", "\"firstDeviceCount\" INTEGER", "\"firstDeviceName\" TEXT",
                    "\"flagged\" INTEGER", "\"fourthDeviceCount\" INTEGER", "\"fourthDeviceName\" TEXT",
                    "\"group\" TEXT", "\"itemId\" INTEGER", "\"key\" TEXT", "\"label\" TEXT", "\"locked\" INTEGER",
                    "\"maxLevel\" INTEGER", "\"note\" TEXT", "\"notes\" TEXT", "\"order\" INTEGER",
                    "\"priority\" INTEGER", "\"rank\" INTEGER", "\"recordId\" INTEGER",
                    "\"secondDeviceCount\" INTEGER", "\"secondDeviceName\" TEXT", "\"sessionId\" INTEGER",
                    "\"source\" TEXT", "\"startTime\" INTEGER", "\"status\" INTEGER", "\"tag\" TEXT",
                    "\"thirdDeviceCount\" INTEGER", "\"thirdDeviceName\" TEXT", "\"title\" TEXT",
                    "\"updatedAt\" INTEGER", "\"visible\" INTEGER"},
            {TABLE_SETTINGS,
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT", "\"accountKey\" INTEGER", "\"date\" TEXT",
                    "\"recordedAt\" TEXT", "\"userId\" INTEGER"},
            {TABLE_PROFILES,
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT", "\"active\" INTEGER", "\"deviceId\" TEXT",
                    "\"email\" TEXT", "\"expiry\" INTEGER", "\"language\" TEXT", "\"level\" INTEGER",
                    "\"name\" TEXT", "\"phone\" TEXT", "\"role\" TEXT", "\"timestamp\" INTEGER", "\"token\" TEXT",
                    "\"verified\" INTEGER"},
            {TABLE_SERVER_RECORDS,
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT", "\"average\" REAL", "\"count\" INTEGER",
                    "\"elapsedMillis\" INTEGER", "\"format\" TEXT", "\"lastUpdated\" INTEGER",
                    "\"maxValue\" INTEGER", "\"minValue\" INTEGER", "\"note\" TEXT", "\"peak\" INTEGER",
                    "\"ratio\" REAL", "\"sourceName\" TEXT", "\"sum\" INTEGER", "\"totalBytes\" INTEGER"},
            {TABLE_SNAPSHOTS,
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT", "\"answerId\" INTEGER", "\"attemptId\" INTEGER",
                    "\"evaluationStatus\" TEXT", "\"marksObtained\" TEXT", "\"maxMarks\" TEXT",
                    "\"paperId\" INTEGER", "\"remarks\" TEXT", "\"submittedOn\" TEXT", "\"validity\" TEXT",
                    "\"category\" TEXT", "\"count\" INTEGER", "\"createdAt\" INTEGER", "\"deadline\" INTEGER",
                    "\"expiry\" INTEGER", "\"flagBits\" INTEGER", "\"flags\" INTEGER", "\"hint\" TEXT",
                    "\"lastSync\" INTEGER", "\"level\" INTEGER", "\"mode\" INTEGER", "\"name\" TEXT",
                    "\"note\" TEXT", "\"path\" TEXT", "\"prefId\" INTEGER", "\"priority\" INTEGER",
                    "\"rank\" INTEGER", "\"remoteName\" TEXT", "\"sortOrder\" INTEGER", "\"source\" TEXT",
                    "\"stamp\" INTEGER", "\"status\" INTEGER", "\"studentId\" INTEGER", "\"total\" INTEGER",
                    "\"unit\" TEXT", "\"updatedAt\" INTEGER", "\"value\" TEXT", "\"version\" INTEGER"},
            {TABLE_QUESTION_STATES,
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT", "\"bonus\" INTEGER", "\"ceiling\" INTEGER",
                    "\"label\" TEXT", "\"price\" INTEGER", "\"rating\" INTEGER", "\"reorder\" INTEGER",
                    "\"tax\" INTEGER", "\"unit\" TEXT", "\"vendor\" TEXT", "\"attemptNumber\" INTEGER",
                    "\"category\" INTEGER", "\"discount\" INTEGER", "\"flag\" INTEGER", "\"level\" INTEGER",
                    "\"model\" TEXT", "\"quantity\" INTEGER", "\"questionNumber\" INTEGER", "\"slot\" INTEGER",
                    "\"state\" INTEGER", "\"testId\" INTEGER", "\"userId\" INTEGER", "\"value\" TEXT",
                    "\"weight\" INTEGER", "\"code\" TEXT"},
            {TABLE_EXAM_CONFIGS,
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT", "\"interval\" INTEGER", "\"lessonId\" INTEGER",
                    "\"accountId\" INTEGER", "\"depth\" INTEGER", "\"examId\" INTEGER", "\"format\" TEXT",
                    "\"limit\" INTEGER", "\"minItems\" INTEGER", "\"offset\" INTEGER", "\"path\" TEXT",
                    "\"score\" INTEGER", "\"sortOrder\" INTEGER", "\"startTime\" INTEGER", "\"threads\" INTEGER",
                    "\"timeout\" INTEGER", "\"courseId\" INTEGER", "\"flags\" INTEGER", "\"remaining\" INTEGER",
                    "\"status\" INTEGER", "\"timestamp\" TEXT", "\"token\" TEXT", "\"userId\" INTEGER",
                    "\"version\" INTEGER", "\"mode\" INTEGER"},
            {TABLE_THEORY_ATTEMPTS,
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT", "\"answer\" TEXT", "\"answerCount\" INTEGER",
                    "\"answered\" INTEGER", "\"answeredCount\" INTEGER", "\"attemptId\" INTEGER",
                    "\"choice\" INTEGER", "\"count\" INTEGER", "\"duration\" INTEGER", "\"elapsed\" TEXT",
                    "\"end\" INTEGER", "\"endTime\" INTEGER", "\"firstName\" TEXT", "\"flag\" INTEGER",
                    "\"lastName\" TEXT", "\"level\" INTEGER", "\"number\" TEXT", "\"points\" INTEGER",
                    "\"rank\" INTEGER", "\"remark\" TEXT", "\"remarks\" TEXT", "\"result\" TEXT",
                    "\"retryCount\" INTEGER", "\"score\" INTEGER", "\"sectionId\" INTEGER", "\"slot\" INTEGER",
                    "\"start\" INTEGER", "\"startTime\" INTEGER", "\"status\" INTEGER", "\"time\" TEXT",
                    "\"unitId\" INTEGER", "\"weight\" INTEGER", "\"accountId\" INTEGER", "\"attemptNo\" INTEGER",
                    "\"attemptNumber\" INTEGER", "\"code\" INTEGER", "\"correctOption\" TEXT",
                    "\"defaultValue\" INTEGER", "\"dueDate\" INTEGER", "\"examId\" INTEGER", "\"firstId\" INTEGER",
                    "\"grade\" INTEGER", "\"label\" TEXT", "\"lessonId\" INTEGER", "\"marks\" INTEGER",
                    "\"mode\" INTEGER", "\"name\" TEXT", "\"negativeMarks\" TEXT", "\"note\" TEXT", "\"order\" TEXT",
                    "\"pageCount\" INTEGER", "\"paperId\" INTEGER", "\"position\" INTEGER",
                    "\"selectedOption\" INTEGER", "\"sessionId\" INTEGER", "\"submittedAt\" INTEGER", "\"tag\" TEXT",
                    "\"teacherId\" INTEGER", "\"timeSpent\" INTEGER", "\"timestamp\" INTEGER", "\"total\" INTEGER",
                    "\"updatedAt\" INTEGER", "\"value\" TEXT", "\"version\" INTEGER", "\"questionId\" INTEGER"},
            {TABLE_ANSWERS,
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT", "\"answer\" TEXT", "\"answerCount\" INTEGER",
                    "\"answered\" INTEGER", "\"answeredCount\" INTEGER", "\"attemptId\" INTEGER",
                    "\"choice\" INTEGER", "\"count\" INTEGER", "\"duration\" INTEGER", "\"elapsed\" TEXT",
                    "\"end\" INTEGER", "\"endTime\" INTEGER", "\"firstName\" TEXT", "\"flag\" INTEGER",
                    "\"lastName\" TEXT", "\"level\" INTEGER", "\"number\" TEXT", "\"points\" INTEGER",
                    "\"rank\" INTEGER", "\"remark\" TEXT", "\"remarks\" TEXT", "\"result\" TEXT",
                    "\"retryCount\" INTEGER", "\"score\" INTEGER", "\"sectionId\" INTEGER", "\"slot\" INTEGER",
                    "\"start\" INTEGER", "\"startTime\" INTEGER", "\"status\" INTEGER", "\"time\" TEXT",
                    "\"unitId\" INTEGER", "\"weight\" INTEGER", "\"accountId\" INTEGER", "\"attemptNo\" INTEGER",
                    "\"attemptNumber\" INTEGER", "\"code\" INTEGER", "\"correctOption\" TEXT",
                    "\"defaultValue\" INTEGER", "\"dueDate\" INTEGER", "\"examId\" INTEGER", "\"firstId\" INTEGER",
                    "\"grade\" INTEGER", "\"label\" TEXT", "\"lessonId\" INTEGER", "\"marks\" INTEGER",
                    "\"mode\" INTEGER", "\"name\" TEXT", "\"negativeMarks\" TEXT", "\"note\" TEXT", "\"order\" TEXT",
                    "\"pageCount\" INTEGER", "\"paperId\" INTEGER", "\"position\" INTEGER",
                    "\"selectedOption\" INTEGER", "\"sessionId\" INTEGER", "\"submittedAt\" INTEGER", "\"tag\" TEXT",
                    "\"teacherId\" INTEGER", "\"timeSpent\" INTEGER", "\"timestamp\" INTEGER", "\"total\" INTEGER",
                    "\"updatedAt\" INTEGER", "\"value\" TEXT", "\"version\" INTEGER", "\"questionId\" INTEGER",
                    "\"userId\" INTEGER"},
            {TABLE_QUESTIONS,
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT", "\"answer\" TEXT", "\"answerCount\" INTEGER",
                    "\"answerIndex\" INTEGER", "\"answerText\" TEXT", "\"answerType\" INTEGER", "\"body\" TEXT",
                    "\"choice\" TEXT", "\"choice1\" TEXT", "\"choice2\" TEXT", "\"choice3\" TEXT",
                    "\"choice4\" TEXT", "\"choice5\" TEXT", "\"choiceOne\" TEXT", "\"choiceTwo\" TEXT",
                    "\"contentType\" TEXT", "\"correctOption\" TEXT", "\"description\" TEXT", "\"detail\" TEXT",
                    "\"detailText\" TEXT", "\"examId\" INTEGER", "\"explanation\" TEXT", "\"extra\" TEXT",
                    "\"fifthOption\" TEXT", "\"fifthPart\" TEXT", "\"firstOption\" TEXT", "\"firstOptional\" TEXT",
                    "\"firstPart\" TEXT", "\"fourthOption\" TEXT", "\"fourthPart\" TEXT", "\"groupId\" INTEGER",
                    "\"hint\" TEXT", "\"index\" INTEGER", "\"kind\" INTEGER", "\"leadText\" TEXT", "\"level\" TEXT",
                    "\"marks\" TEXT", "\"middleText\" TEXT", "\"negativeMarks\" TEXT", "\"note\" TEXT",
                    "\"option1\" TEXT", "\"option2\" TEXT", "\"option3\" TEXT", "\"option4\" TEXT",
                    "\"option5\" TEXT", "\"optionA\" TEXT", "\"optionB\" TEXT", "\"optionC\" TEXT",
                    "\"optionD\" TEXT", "\"optionE\" TEXT", "\"order\" TEXT", "\"partA\" TEXT", "\"partB\" TEXT",
                    "\"partC\" TEXT", "\"partCount\" INTEGER", "\"position\" TEXT", "\"prompt\" TEXT",
                    "\"question\" TEXT", "\"questionId\" INTEGER", "\"questionText\" TEXT", "\"score\" TEXT",
                    "\"secondOption\" TEXT", "\"secondOptional\" TEXT", "\"secondPart\" TEXT",
                    "\"sectionId\" INTEGER", "\"selectedOption\" TEXT", "\"sortOrder\" INTEGER", "\"source\" TEXT",
                    "\"status\" TEXT", "\"stem\" TEXT", "\"subject\" TEXT", "\"subtitle\" TEXT", "\"tag\" TEXT",
                    "\"testId\" INTEGER", "\"thirdOption\" TEXT", "\"thirdOptional\" TEXT", "\"thirdPart\" TEXT",
                    "\"timeLimit\" INTEGER", "\"title\" TEXT", "\"type\" INTEGER", "\"valueFive\" TEXT",
                    "\"valueFour\" TEXT", "\"valueOne\" TEXT", "\"valueThree\" TEXT", "\"valueTwo\" TEXT",
                    "\"variant\" INTEGER", "\"selected\" INTEGER", "\"value\" TEXT"},
            {TABLE_EXAM_SECTIONS,
                    "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT", "\"county\" TEXT", "\"firstLine\" TEXT",
                    "\"level\" INTEGER", "\"name\" TEXT", "\"openedAt\" INTEGER", "\"pageCount\" INTEGER",
                    "\"postcode\" TEXT", "\"questionCount\" INTEGER", "\"sectionId\" INTEGER",
                    "\"sectionName\" TEXT", "\"year\" INTEGER", "\"createdAt\" INTEGER", "\"title\" TEXT",
                    "\"sourceName\" TEXT", "\"label\" TEXT", "\"note\" TEXT", "\"elapsedMillis\" INTEGER",
                    "\"startedAt\" INTEGER", "\"ratio\" REAL", "\"format\" TEXT", "\"count\" INTEGER",
                    "\"lastUpdated\" INTEGER", "\"unit\" TEXT", "\"peak\" INTEGER", "\"maxValue\" INTEGER",
                    "\"duration\" INTEGER", "\"endDate\" TEXT", "\"extraRate\" TEXT", "\"extraViews\" INTEGER",
                    "\"listeningMcqCount\" INTEGER", "\"maxNmcqScore\" INTEGER", "\"mcqCount\" INTEGER",
                    "\"nmcqCount\" INTEGER", "\"rateValue\" TEXT", "\"remainingTime\" INTEGER",
                    "\"scorePerListeningMcq\" TEXT", "\"scorePerMcq\" TEXT", "\"scorePerNmcq\" REAL",
                    "\"startDate\" TEXT", "\"typeValue\" INTEGER", "\"viewCount\" INTEGER", "\"views\" INTEGER",
                    "\"watchedTime\" INTEGER", "\"examId\" INTEGER", "\"moduleId\" INTEGER",
                    "\"negativeMarking\" TEXT", "\"timeLimit\" INTEGER", "\"groupId\" INTEGER",
                    "\"instructions\" TEXT", "\"totalMarks\" TEXT",
                    "\"sectionCount\" INTEGER", "\"referenceId\" INTEGER"},
    };

    /** Per table: its columns by their lower-case names (SQLite names ignore case). */
    private static final Map<String, Map<String, String>> COLUMNS = new HashMap<>();
    /**
     * Cache of each model class's usable fields by exact, case-sensitive name, filled lazily by
     * fieldsOf and shared by all helper instances; every access holds this map's lock.
     */
    private static final Map<Class<?>, Map<String, Field>> FIELDS = new HashMap<>();
    /**
     * Matches runs of digits anywhere in a text, so for idsIn signs, decimal points and any other
     * characters only separate or drop out.
     */
    private static final Pattern ID = Pattern.compile("\\d+");
    /**
     * Appended after a where() clause, so its two values must come last in the argument list;
     * BETWEEN is inclusive, so a startedAt equal to either bound counts.
     */
    private static final String STARTED_BETWEEN = " AND \"startedAt\" BETWEEN ? AND ?";
    /** An answer read as a TrackInfo: the chosen option as year, the right one as level. */
    private static final String ANSWER_TRACKS = "*, \"choice\" AS year, \"answer\" AS level";

    static {
        // Runs once when the class loads; valuesOf and jsonValues use the result so a field or
        // JSON key matches a column whatever its case, and anything without a column in that table
        // is dropped.
        for (String[] table : SCHEMA) {
            Map<String, String> columns = new HashMap<>();
            for (int i = 1; i < table.length; i++) {
                // Takes the text between the opening quote and the next one: a definition
                // beginning with "accountId" gives accountId.
                String column = table[i].substring(1, table[i].indexOf('"', 1));
                columns.put(column.toLowerCase(Locale.ROOT), column);
            }
            // Keyed by table name; valuesOf and jsonValues fetch this map without a null check, so
            // every table they are given must be listed in SCHEMA.
            COLUMNS.put(table[0], columns);
        }
    }

    /**
     * Nothing is opened here: the file is created, and onCreate run, on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs once, for a new file, building each table as CREATE TABLE name (definition, definition,
     * ...), for example CREATE TABLE sync_queue ("id" INTEGER PRIMARY KEY AUTOINCREMENT, "action"
     * INTEGER, ...).
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String[] table : SCHEMA) {
            StringBuilder sql = new StringBuilder("CREATE TABLE ").append(table[0]).append(" (");
            for (int i = 1; i < table.length; i++) {
                // No separator before the first definition, a comma before each later one.
                sql.append(i == 1 ? "" : ", ").append(table[i]);
            }
            db.execSQL(sql.append(')').toString());
        }
    }

    /**
     * Drops every table in SCHEMA and rebuilds from the current SCHEMA, so nothing carries across
     * a version change; IF EXISTS lets a table that the old version lacked be dropped without an
     * error.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String[] table : SCHEMA) {
            db.execSQL("DROP TABLE IF EXISTS " + table[0]);
        }
        onCreate(db);
    }

    /**
     * Quoting keeps keyword column names valid identifiers; ContentValues keys carry this quoted
     * form too, which is why values are looked up and removed by quote(column) throughout.
     */
    static String quote(String column) {
        return "\"" + column + "\"";
    }

    /** "a" = ? AND "b" = ? ... for the given columns. */
    static String where(String... columns) {
        // Example: where("examId", "userId") gives "examId" = ? AND "userId" = ?; callers must
        // pass one argument per column in the same order, and no columns gives empty text.
        StringBuilder sql = new StringBuilder();
        for (String column : columns) {
            sql.append(sql.length() == 0 ? "" : " AND ").append(quote(column)).append(" = ?");
        }
        return sql.toString();
    }

    /** Values bound as arguments; a missing text binds as empty text. */
    static String[] args(Object... values) {
        // Every value is bound as text: 42 becomes "42" and 2.5 becomes "2.5". Against an INTEGER
        // or REAL column SQLite applies the column's numeric affinity to that text, so numeric
        // keys still match; against a TEXT column the comparison stays textual, so 12 does not
        // match a stored 012.
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            // A null key therefore matches only empty text, not a NULL column, which is why
            // RESUME_ENTRY wraps userName in IFNULL.
            args[i] = values[i] == null ? "" : String.valueOf(values[i]);
        }
        return args;
    }

    static String marks(int count) {
        // Placeholders for an IN list: marks(3) gives ?,?,? and marks(0) gives empty text, making
        // IN (), which SQLite accepts and which matches no row.
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < count; i++) {
            marks.append(i == 0 ? "?" : ",?");
        }
        return marks.toString();
    }

    /** The ids written in a list such as "(3,7,12)". */
    static List<String> idsIn(String text) {
        // Example: "(3,7,12)" gives 3, 7 and 12 as text, "a-5" gives 5, and null or text with no
        // digits gives an empty list; the ids stay strings and are bound as such.
        List<String> ids = new ArrayList<>();
        if (text != null) {
            Matcher matcher = ID.matcher(text);
            while (matcher.find()) {
                ids.add(matcher.group());
            }
        }
        return ids;
    }

    static long parseId(String text) {
        try {
            // Trims before parsing, so " 42 " gives 42; null, empty or non-numeric text such as
            // "4x" gives 0 instead of throwing.
            return text == null ? 0 : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, Field> fieldsOf(Class<?> type) {
        // One lock around the whole lookup keeps two threads from building the same class's map at
        // once; once stored, a map is only read by the callers here.
        synchronized (FIELDS) {
            Map<String, Field> fields = FIELDS.get(type);
            if (fields == null) {
                fields = new HashMap<>();
                // Walks from the class up through its superclasses and stops before Object, so
                // inherited model fields map to columns as well.
                for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        // Static fields are never columns; a name already taken by a subclass
                        // field hides the superclass field of that name.
                        if (Modifier.isStatic(field.getModifiers()) || fields.containsKey(field.getName())) {
                            continue;
                        }
                        Class<?> t = field.getType();
                        // Only primitives and String are kept, the types put and set handle;
                        // fields of other types, boxed numbers or nested models included, never
                        // reach a column.
                        if (t.isPrimitive() || t == String.class) {
                            // Lets private model fields be read and written directly, without
                            // getters or setters.
                            field.setAccessible(true);
                            fields.put(field.getName(), field);
                        }
                    }
                }
                // A class with no usable fields still gets its empty map cached, so it is not
                // scanned again.
                FIELDS.put(type, fields);
            }
            return fields;
        }
    }

    private static Object fieldValue(Object bean, String name) {
        // Gives null when the class has no kept field of exactly that name; updateRow then binds
        // that null as empty text.
        Field field = fieldsOf(bean.getClass()).get(name);
        try {
            return field == null ? null : field.get(bean);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    private static boolean isUnset(Object value) {
        // Null, false and any numeric zero (0, 0L, 0.0) count as unset; empty text does not, so an
        // empty String field is still written by updates.
        return value == null || Boolean.FALSE.equals(value)
                || (value instanceof Number && ((Number) value).doubleValue() == 0);
    }

    private static void put(ContentValues values, String column, Object value) {
        // Stored under the quoted name; the branches choose the ContentValues type, so SQLite
        // receives an integer, a real or text.
        String key = quote(column);
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof Boolean) {
            // Booleans become 1 or 0, the form set turns back into a boolean when reading.
            values.put(key, (Boolean) value ? 1 : 0);
        } else if (value instanceof Integer || value instanceof Short) {
            values.put(key, ((Number) value).intValue());
        } else if (value instanceof Long) {
            values.put(key, (Long) value);
        } else if (value instanceof Double || value instanceof Float) {
            values.put(key, ((Number) value).doubleValue());
        } else {
            // Anything else, such as a char, a byte or a JSON object or array arriving from
            // jsonValues, is stored as its text form.
            values.put(key, String.valueOf(value));
        }
    }

    /**
     * The bean's fields that are columns of the table; an id of 0 is left to SQLite. Fields whose names
     * differ only in case share a column, which takes the one that is set.
     */
    static ContentValues valuesOf(String table, Object bean) {
        // Example: a bean with id 0, courseId 5 and a null title gives courseId 5 and title NULL,
        // and SQLite assigns the id; fields with no column in this table are ignored, and zero
        // fields other than the id are written as 0.
        ContentValues values = new ContentValues();
        Map<String, String> columns = COLUMNS.get(table);
        for (String name : fieldsOf(bean.getClass()).keySet()) {
            // Matching ignores case, so a field named CourseId fills the courseId column.
            String column = columns.get(name.toLowerCase(Locale.ROOT));
            if (column == null) {
                continue;
            }
            Object value = fieldValue(bean, name);
            // Unset values are still written the first time a column is seen, as 0 or NULL, which
            // an insert needs; only an id of 0 and a later case-variant field skip them. When two
            // case variants are both set, the one the field map visits last wins, an order a
            // HashMap does not fix.
            if (isUnset(value) && (column.equals("id") || values.containsKey(quote(column)))) {
                continue;
            }
            put(values, column, value);
        }
        return values;
    }

    /** The keys of a JSON object that are columns of the table. */
    static ContentValues jsonValues(String table, JSONObject object) {
        // A null object, which optJSONObject gives for a non-object array element, yields empty
        // values instead of throwing.
        ContentValues values = new ContentValues();
        if (object == null) {
            return values;
        }
        Map<String, String> columns = COLUMNS.get(table);
        // Keys without a column in this table are dropped, so extra fields in a server answer do
        // no harm.
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            String column = columns.get(key.toLowerCase(Locale.ROOT));
            // A JSON id is not written, so each imported row still gets its own autoincrement id.
            if (column != null && !column.equals("id")) {
                Object value = object.opt(key);
                // JSON null becomes SQL NULL; numbers, booleans and text go through put, so true
                // is stored as 1.
                put(values, column, value == JSONObject.NULL ? null : value);
            }
        }
        return values;
    }

    /**
     * Returns the new row id, or -1 when SQLite rejects the row; the "id" null-column hack lets a
     * bean with no mapped fields still insert a row of defaults.
     */
    long insertRow(String table, Object bean) {
        return getWritableDatabase().insert(table, "id", valuesOf(table, bean));
    }

    /**
     * Writes the bean's set fields over the rows whose key columns hold the bean's key values. A key
     * "field@column" compares the bean's field with another column; the listed always-columns are
     * written even when the bean holds 0 or null there.
     */
    int updateRow(String table, Object bean, String[] always, String... keys) {
        // Starts from the same field-to-column mapping an insert would use, then thins it.
        ContentValues values = valuesOf(table, bean);
        Set<String> written = new HashSet<>();
        // Always-columns are plain column names without quotes; the loop below compares them with
        // the quoted keys after stripping the quotes.
        if (always != null) {
            for (String column : always) {
                written.add(column);
            }
        }
        // Iterates a copy of the key set because entries are removed along the way.
        for (String column : new ArrayList<>(values.keySet())) {
            String name = column.substring(1, column.length() - 1);
            // Drops unset values so a partly filled bean changes only what it holds: a 0, false or
            // null field leaves the stored value alone. Example: with always = {position}, a
            // position of 0 is still written while a 0 elsewhere is not.
            if (!written.contains(name) && isUnset(values.get(column))) {
                values.remove(column);
            }
        }
        String[] columns = new String[keys.length];
        Object[] keyValues = new Object[keys.length];
        for (int i = 0; i < keys.length; i++) {
            // A key "viewerId@userId" splits into the field viewerId and the column userId, so the
            // row's userId must equal the bean's viewerId; a key without @ uses one name for both.
            String[] key = keys[i].split("@");
            columns[i] = key.length > 1 ? key[1] : key[0];
            // A key field the class lacks yields null, which args binds as empty text.
            keyValues[i] = fieldValue(bean, key[0]);
            // Key columns are never rewritten here, even when the bean carries a different value
            // for them.
            values.remove(quote(columns[i]));
        }
        // With nothing left to write it returns 0 before touching the database, since
        // SQLiteDatabase.update rejects empty values.
        if (values.size() == 0) {
            return 0;
        }
        // Returns the number of rows changed; every row matching the keys takes the same values.
        return getWritableDatabase().update(table, values, where(columns), args(keyValues));
    }

    /**
     * Without always-columns every unset field is skipped.
     */
    int updateRow(String table, Object bean, String... keys) {
        return updateRow(table, bean, null, keys);
    }

    /**
     * A null where counts the whole table; the where text and the argument order must agree
     * placeholder by placeholder.
     */
    long count(String table, String where, Object... args) {
        return longFor("SELECT COUNT(*) FROM " + table + (where == null ? "" : " WHERE " + where), args);
    }

    /**
     * Reads the first column of the first row; no row, or a NULL such as SUM over no rows, gives
     * 0, so a missing row and a stored 0 look alike to callers.
     */
    long longFor(String sql, Object... args) {
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args(args))) {
            // A REAL value read through getLong loses its fraction, so 12.7 gives 12.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : 0;
        }
    }

    /**
     * Like longFor but keeps fractions; no row or a NULL result, such as AVG over no rows, gives
     * 0.
     */
    double doubleFor(String sql, Object... args) {
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args(args))) {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getDouble(0) : 0;
        }
    }

    /** The first row's value, or null when no row matches. */
    String stringFor(String sql, Object... args) {
        // A NULL value in the matching row also comes back as null, since getString returns null
        // for it.
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args(args))) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * Needs a no-argument constructor; a model without one, or with a private one, ends in an
     * IllegalStateException wrapping the reflection error.
     */
    private static <T> T read(Cursor cursor, Class<T> type) {
        try {
            T bean = type.getDeclaredConstructor().newInstance();
            Map<String, Field> fields = fieldsOf(type);
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                // NULL cells are skipped, so the field keeps its default (0, false or null) rather
                // than being cleared.
                if (cursor.isNull(i)) {
                    continue;
                }
                // The name is the alias when the query gives one, which is how queries steer a
                // value into a differently named field, as with "ratio" AS watchedSeconds.
                String column = cursor.getColumnName(i);
                // Every field whose name matches ignoring case is set, so case variants both
                // receive the value. When a name occurs twice in one row, as with SELECT *,
                // validFrom AS startDate on a table that also has startDate, the later column is
                // applied last and wins unless it is NULL.
                for (Field field : fields.values()) {
                    if (field.getName().equalsIgnoreCase(column)) {
                        set(bean, field, cursor, i);
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            // A reflection failure surfaces as an unchecked exception, so one unreadable row
            // aborts the whole readList.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Converts through the cursor by field type; getInt or getLong on a text cell uses SQLite's
     * own conversion, so numeric text such as "7" fills an int field with 7.
     */
    private static void set(Object bean, Field field, Cursor cursor, int i) throws IllegalAccessException {
        Class<?> t = field.getType();
        if (t == String.class) {
            field.set(bean, cursor.getString(i));
        } else if (t == int.class) {
            field.setInt(bean, cursor.getInt(i));
        } else if (t == long.class) {
            field.setLong(bean, cursor.getLong(i));
        } else if (t == double.class) {
            field.setDouble(bean, cursor.getDouble(i));
        } else if (t == float.class) {
            field.setFloat(bean, cursor.getFloat(i));
        } else if (t == boolean.class) {
            // Any non-zero integer reads as true, the inverse of put's 1 or 0.
            field.setBoolean(bean, cursor.getInt(i) != 0);
        } else if (t == short.class) {
            field.setShort(bean, cursor.getShort(i));
        }
    }

    <T> ArrayList<T> readList(Class<T> type, String sql, Object... args) {
        // Each row becomes a fresh bean; no rows gives an empty list, not null.
        ArrayList<T> rows = new ArrayList<>();
        // try-with-resources closes the cursor even when read throws.
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args(args))) {
            while (cursor.moveToNext()) {
                rows.add(read(cursor, type));
            }
        }
        return rows;
    }

    /**
     * Same rows as readList, copied into an array whose element type is the model class, so
     * callers get for example a StatsSummary[]; the cast holds because Array.newInstance builds
     * exactly that array type.
     */
    @SuppressWarnings("unchecked")
    <T> T[] readAll(Class<T> type, String sql, Object... args) {
        List<T> rows = readList(type, sql, args);
        return rows.toArray((T[]) Array.newInstance(type, rows.size()));
    }

    /**
     * Inserts every mapped field of the record, zeros and nulls included; the new row id is
     * dropped, whereas insertSession returns it.
     */
    public void addSession(SessionRecord record) {
        insertRow(TABLE_SESSIONS, record);
    }

    /**
     * AVG of ratio over the stats rows matching all four keys; no match gives NULL, read as 0.
     * Example: ratios 0.5 and 1.0 give 0.75.
     */
    public double averageRatio(long sum, long elapsedMillis, long totalBytes, long peak) {
        return doubleFor("SELECT AVG(" + quote("ratio") + ") FROM " + TABLE_STATS + " WHERE " + where("sum",
                "elapsedMillis", "totalBytes", "peak"), sum, elapsedMillis, totalBytes, peak);
    }

    /**
     * Deletes every row of publishings; the other tables keep theirs.
     */
    public void clearTable() {
        getWritableDatabase().delete(TABLE_PUBLISHINGS, null, null);
    }

    /**
     * SUM of ratio over the stats rows matching the four keys, 0 when none match; REAL values keep
     * their fractions, so 0.25 and 0.5 give 0.75.
     */
    public double computeDuration(long sum, long elapsedMillis, long totalBytes, long peak) {
        return doubleFor("SELECT SUM(" + quote("ratio") + ") FROM " + TABLE_STATS + " WHERE " + where("sum",
                "elapsedMillis", "totalBytes", "peak"), sum, elapsedMillis, totalBytes, peak);
    }

    /**
     * Goes through computeDuration, so this too is the SUM of ratio under sum, elapsedMillis,
     * totalBytes and peak.
     */
    public double computeTotal(long sum, long elapsedMillis, long totalBytes, long peak) {
        return computeDuration(sum, elapsedMillis, totalBytes, peak);
    }

    /**
     * Sums totalTime, a REAL column, over the stats rows keyed by createdAt, courseId, cacheTime
     * and lastSavedAt; 0 when none match.
     */
    public double computeTotalTime(long createdAt, long courseId, long cacheTime, long lastSavedAt) {
        return doubleFor("SELECT SUM(" + quote("totalTime") + ") FROM " + TABLE_STATS + " WHERE " + where("createdAt",
                "courseId", "cacheTime", "lastSavedAt"), createdAt, courseId, cacheTime, lastSavedAt);
    }

    /**
     * Also the SUM of ratio under the four keys, by way of computeDuration.
     */
    public double sumStats(long sum, long elapsedMillis, long totalBytes, long peak) {
        return computeDuration(sum, elapsedMillis, totalBytes, peak);
    }

    /**
     * Shares computeDuration's query: the SUM of ratio over matching stats rows.
     */
    public double sumValues(long sum, long elapsedMillis, long totalBytes, long peak) {
        return computeDuration(sum, elapsedMillis, totalBytes, peak);
    }

    /**
     * The same SUM of ratio, not a sum of a duration column.
     */
    public double sumDuration(long sum, long elapsedMillis, long totalBytes, long peak) {
        return computeDuration(sum, elapsedMillis, totalBytes, peak);
    }

    /**
     * peak arrives as a double and binds as text such as "2.0"; numeric affinity on the INTEGER
     * peak column still lets it equal a stored 2.
     */
    public double sumWatchTime(long sum, long elapsedMillis, long totalBytes, double peak) {
        return doubleFor("SELECT SUM(" + quote("ratio") + ") FROM " + TABLE_STATS + " WHERE " + where("sum",
                "elapsedMillis", "totalBytes", "peak"), sum, elapsedMillis, totalBytes, peak);
    }

    /**
     * Like computeDuration, but the second key is the slug, compared as text against the TEXT slug
     * column.
     */
    public double sumWeights(long sum, String slug, long totalBytes, long peak) {
        return doubleFor("SELECT SUM(" + quote("ratio") + ") FROM " + TABLE_STATS + " WHERE " + where("sum", "slug",
                "totalBytes", "peak"), sum, slug, totalBytes, peak);
    }

    /**
     * Sums watchTime (REAL) over the stats rows of one device, institute, course and content; 0
     * when none match.
     */
    public double getTotalWatchTime(long deviceId, long instituteId, long courseId, long contentId) {
        return doubleFor("SELECT SUM(" + quote("watchTime") + ") FROM " + TABLE_STATS + " WHERE " + where("deviceId",
                "instituteId", "courseId", "contentId"), deviceId, instituteId, courseId, contentId);
    }

    /**
     * Counts the stats rows matching the four keys; the long count is narrowed to int.
     */
    public int countRows2(long sum, long elapsedMillis, long peak, long totalBytes) {
        return (int) count(TABLE_STATS, where("sum", "elapsedMillis", "peak", "totalBytes"), sum, elapsedMillis, peak,
                totalBytes);
    }

    /**
     * The same four-key count with the parameters in another order; the argument list follows the
     * where() order peak, sum, elapsedMillis, totalBytes.
     */
    public int countStatsRows(long peak, long sum, long elapsedMillis, long totalBytes) {
        return (int) count(TABLE_STATS, where("peak", "sum", "elapsedMillis", "totalBytes"), peak, sum, elapsedMillis,
                totalBytes);
    }

    /**
     * Shares countStatsRows, so the parameters keep the order peak, sum, elapsedMillis,
     * totalBytes.
     */
    public int countRows4(long peak, long sum, long elapsedMillis, long totalBytes) {
        return countStatsRows(peak, sum, elapsedMillis, totalBytes);
    }

    /**
     * Reads maxValue, not a row count, from the first matching stats row SQLite returns, there
     * being no ORDER BY; 0 when none match or the value is NULL.
     */
    public int getStatsCount(long sum, long elapsedMillis, long peak, long totalBytes) {
        return (int) longFor("SELECT " + quote("maxValue") + " FROM " + TABLE_STATS + " WHERE " + where("sum",
                "elapsedMillis", "peak", "totalBytes") + " LIMIT 1", sum, elapsedMillis, peak, totalBytes);
    }

    /**
     * The same read of maxValue, but the third key is minValue instead of peak.
     */
    public int getPeakCount(long sum, long elapsedMillis, long minValue, long totalBytes) {
        return (int) longFor("SELECT " + quote("maxValue") + " FROM " + TABLE_STATS + " WHERE " + where("sum",
                "elapsedMillis", "minValue", "totalBytes") + " LIMIT 1", sum, elapsedMillis, minValue, totalBytes);
    }

    /**
     * Adds one stats row per call; calling twice with the same summary stores two rows.
     */
    public void insertStats(StatsSummary summary) {
        insertRow(TABLE_STATS, summary);
    }

    /**
     * Another insert of a StatsSummary into stats, identical to insertStats.
     */
    public void insertVaRecord(StatsSummary summary) {
        insertRow(TABLE_STATS, summary);
    }

    /**
     * Inserts into stats as well; callers that need one row per key should count first and update
     * instead.
     */
    public void insertStatsSummary(StatsSummary summary) {
        insertRow(TABLE_STATS, summary);
    }

    /**
     * Updates rather than inserts: the summary's non-zero, non-null fields go over the stats rows
     * whose sum, elapsedMillis, totalBytes and peak equal the summary's, and with no such row
     * nothing is stored.
     */
    public void saveSession(StatsSummary summary) {
        updateRow(TABLE_STATS, summary, "sum", "elapsedMillis", "totalBytes", "peak");
    }

    /**
     * The same keyed update of stats as saveSession; the four key columns themselves are left
     * unchanged.
     */
    public void updateLink(StatsSummary summary) {
        updateRow(TABLE_STATS, summary, "sum", "elapsedMillis", "totalBytes", "peak");
    }

    /**
     * Sets maxValue to 0 on every matching stats row and leaves the other columns; no match
     * changes nothing.
     */
    public void resetCounters(long sum, long elapsedMillis, long totalBytes, long peak) {
        ContentValues values = new ContentValues();
        values.put(quote("maxValue"), 0);
        getWritableDatabase().update(TABLE_STATS, values, where("sum", "elapsedMillis", "totalBytes", "peak"),
                args(sum, elapsedMillis, totalBytes, peak));
    }

    /**
     * Forwards to resetCounters, so maxValue drops to 0 on the matching rows.
     */
    public void resetStats(long sum, long elapsedMillis, long totalBytes, long peak) {
        resetCounters(sum, elapsedMillis, totalBytes, peak);
    }

    /**
     * Also resetCounters: the matching rows' maxValue becomes 0 rather than being raised.
     */
    public void updateCounters(long sum, long elapsedMillis, long totalBytes, long peak) {
        resetCounters(sum, elapsedMillis, totalBytes, peak);
    }

    /**
     * Whole StatsSummary rows for one contentKey, categoryId, sessionId and accountId; an empty
     * array when none match.
     */
    public StatsSummary[] loadStatsSummaries(long contentKey, long categoryId, long sessionId, long accountId) {
        return readAll(StatsSummary.class, "SELECT * FROM " + TABLE_STATS + " WHERE " + where("contentKey",
                "categoryId", "sessionId", "accountId"), contentKey, categoryId, sessionId, accountId);
    }

    /**
     * The same lookup as loadStatsSummaries, parameters in the same order.
     */
    public StatsSummary[] findStatsSummaries(long contentKey, long categoryId, long sessionId, long accountId) {
        return loadStatsSummaries(contentKey, categoryId, sessionId, accountId);
    }

    /**
     * Stats rows for one course, institute, device and content; the argument order follows the
     * where() list.
     */
    public StatsSummary[] getTimeStats(long courseId, long instituteId, long deviceId, long contentId) {
        return readAll(StatsSummary.class, "SELECT * FROM " + TABLE_STATS + " WHERE " + where("courseId",
                "instituteId", "deviceId", "contentId"), courseId, instituteId, deviceId, contentId);
    }

    /**
     * Shares getTimeStats' query and parameter order.
     */
    public StatsSummary[] getViewStats(long courseId, long instituteId, long deviceId, long contentId) {
        return getTimeStats(courseId, instituteId, deviceId, contentId);
    }

    /**
     * Stats rows keyed in the order totalBytes, peak, sum, elapsedMillis, which is also the
     * argument order here.
     */
    public StatsSummary[] getVaRecords(long totalBytes, long peak, long sum, long elapsedMillis) {
        return readAll(StatsSummary.class, "SELECT * FROM " + TABLE_STATS + " WHERE " + where("totalBytes", "peak",
                "sum", "elapsedMillis"), totalBytes, peak, sum, elapsedMillis);
    }

    /**
     * Only note and ratio are read, with ratio renamed watchedSeconds so read places it in
     * WatchProgress's watchedSeconds; every other field keeps its default.
     */
    public WatchProgress[] getProgress(long sum, long elapsedMillis, long totalBytes, long peak) {
        return readAll(WatchProgress.class, "SELECT " + quote("note") + ", " + quote("ratio")
                + " AS watchedSeconds FROM " + TABLE_STATS + " WHERE " + where("sum", "elapsedMillis", "totalBytes",
                "peak"), sum, elapsedMillis, totalBytes, peak);
    }

    /**
     * Renames ratio to watchedSeconds and lastWatched to totalSeconds so RangeSettings receives
     * them under its own field names.
     */
    public ArrayList<RangeSettings> getProgressList(long totalBytes, long elapsedMillis) {
        return readList(RangeSettings.class, "SELECT " + quote("ratio") + " AS watchedSeconds, "
                + quote("lastWatched") + " AS totalSeconds FROM " + TABLE_STATS + " WHERE " + where("totalBytes",
                "elapsedMillis"), totalBytes, elapsedMillis);
    }

    /**
     * One new publishings row per call.
     */
    public void insertJournal(PublishingRecord record) {
        insertRow(TABLE_PUBLISHINGS, record);
    }

    /**
     * A ContentEntry written into publishings: only its fields named like publishings columns are
     * stored.
     */
    public void insertJournal(ContentEntry entry) {
        insertRow(TABLE_PUBLISHINGS, entry);
    }

    /**
     * This overload writes into exam_results, not publishings; the table follows the argument's
     * type.
     */
    public void insertJournal(ApiResponseKeys result) {
        insertRow(TABLE_EXAM_RESULTS, result);
    }

    /**
     * Inserts a PublishingRecord into publishings, as insertJournal does.
     */
    public void insertPublishing(PublishingRecord record) {
        insertRow(TABLE_PUBLISHINGS, record);
    }

    /**
     * A VideoRecord stored in publishings; fields without a publishings column are dropped.
     */
    public void insertPublishing(VideoRecord record) {
        insertRow(TABLE_PUBLISHINGS, record);
    }

    /**
     * Inserts a new row each time rather than replacing one, so saving the same record twice
     * stores two rows.
     */
    public void savePublishing(PublishingRecord record) {
        insertRow(TABLE_PUBLISHINGS, record);
    }

    /**
     * Matches rows by mediaId, orgId, mode and the record's viewerId compared with the userId
     * column; userId is therefore not rewritten here, even when the record holds one.
     */
    public void updatePublishing(PublishingRecord record) {
        updateRow(TABLE_PUBLISHINGS, record, "mediaId", "orgId", "viewerId@userId", "mode");
    }

    /**
     * Keyed by indexedAt, lockedAt and editedAt; only the record's non-zero, non-null fields are
     * written.
     */
    public void updateEntry(PublishingRecord record) {
        updateRow(TABLE_PUBLISHINGS, record, "indexedAt", "lockedAt", "editedAt");
    }

    /**
     * Keyed by contentId, indexedAt and courseId; no matching row means nothing is stored.
     */
    public void updateJournal(PublishingRecord record) {
        updateRow(TABLE_PUBLISHINGS, record, "contentId", "indexedAt", "courseId");
    }

    /**
     * Counts publishings rows matching all four keys, typically checked before choosing between
     * insert and update.
     */
    public int countRows(long indexedAt, long unitId, long lockedAt, long editedAt) {
        return (int) count(TABLE_PUBLISHINGS, where("indexedAt", "unitId", "lockedAt", "editedAt"), indexedAt, unitId,
                lockedAt, editedAt);
    }

    /**
     * Shares countRows, so the same four keys in the same order.
     */
    public int countRowsByAccount(long indexedAt, long unitId, long lockedAt, long editedAt) {
        return countRows(indexedAt, unitId, lockedAt, editedAt);
    }

    /**
     * viewCount of the first matching publishings row; slug compares as text, and no match gives
     * 0.
     */
    public int getIntByKeys(long indexedAt, long unitId, long lockedAt, String slug) {
        return (int) longFor("SELECT " + quote("viewCount") + " FROM " + TABLE_PUBLISHINGS + " WHERE "
                + where("indexedAt", "unitId", "lockedAt", "slug") + " LIMIT 1", indexedAt, unitId, lockedAt, slug);
    }

    /**
     * Every publishings row for the user, in the order SQLite returns them.
     */
    public PublishingRecord[] getPublishingRecords(long userId) {
        return readAll(PublishingRecord.class, "SELECT * FROM " + TABLE_PUBLISHINGS + " WHERE " + where("userId"),
                userId);
    }

    /**
     * Same rows as getPublishingRecords.
     */
    public PublishingRecord[] loadPublishings(long userId) {
        return getPublishingRecords(userId);
    }

    /**
     * Forwards to getPublishingRecords, so every row of that user.
     */
    public PublishingRecord[] findPublishingRecords(long userId) {
        return getPublishingRecords(userId);
    }

    public PublishingRecord[] findPublishingRecordsFor(long userId, String label, long channel, long player,
            long categoryId) {
        // All five must match; a null label binds as empty text and so finds rows whose label is
        // empty text, not NULL.
        return readAll(PublishingRecord.class, "SELECT * FROM " + TABLE_PUBLISHINGS + " WHERE " + where("userId",
                "label", "channel", "player", "categoryId"), userId, label, channel, player, categoryId);
    }

    public PublishingRecord[] getJournalRecords(long editedAt, String slug, long sessionCode, long indexedAt,
            long lockedAt) {
        // A five-column match whose third key is sessionCode; the siblings below differ from it in
        // that one column only.
        return readAll(PublishingRecord.class, "SELECT * FROM " + TABLE_PUBLISHINGS + " WHERE " + where("editedAt",
                "slug", "sessionCode", "indexedAt", "lockedAt"), editedAt, slug, sessionCode, indexedAt, lockedAt);
    }

    public PublishingRecord[] loadPublishingRecords(long editedAt, String slug, long unitId, long indexedAt,
            long lockedAt) {
        // As getJournalRecords but with unitId as the third key.
        return readAll(PublishingRecord.class, "SELECT * FROM " + TABLE_PUBLISHINGS + " WHERE " + where("editedAt",
                "slug", "unitId", "indexedAt", "lockedAt"), editedAt, slug, unitId, indexedAt, lockedAt);
    }

    public PublishingRecord[] queryPublishingRecords(long editedAt, String slug, long publisherId, long indexedAt,
            long lockedAt) {
        // The third key here is publisherId.
        return readAll(PublishingRecord.class, "SELECT * FROM " + TABLE_PUBLISHINGS + " WHERE " + where("editedAt",
                "slug", "publisherId", "indexedAt", "lockedAt"), editedAt, slug, publisherId, indexedAt, lockedAt);
    }

    public PublishingRecord[] loadPublishing(long editedAt, String slug, long revisedAt, long indexedAt,
            long lockedAt) {
        // The third key here is revisedAt.
        return readAll(PublishingRecord.class, "SELECT * FROM " + TABLE_PUBLISHINGS + " WHERE " + where("editedAt",
                "slug", "revisedAt", "indexedAt", "lockedAt"), editedAt, slug, revisedAt, indexedAt, lockedAt);
    }

    public PublishingRecord[] findEntries(long editedAt, String slug, long recordedAt, long indexedAt,
            long keywords) {
        // keywords is a TEXT column, so the long binds as text and compares textually: 12 matches
        // stored text 12 but not 012.
        return readAll(PublishingRecord.class, "SELECT * FROM " + TABLE_PUBLISHINGS + " WHERE " + where("editedAt",
                "slug", "recordedAt", "indexedAt", "keywords"), editedAt, slug, recordedAt, indexedAt, keywords);
    }

    public PublishingRecord[] findId(long editedAt, String slug, long publishedAt, long indexedAt, long lockedAt) {
        // The third key here is publishedAt.
        return readAll(PublishingRecord.class, "SELECT * FROM " + TABLE_PUBLISHINGS + " WHERE " + where("editedAt",
                "slug", "publishedAt", "indexedAt", "lockedAt"), editedAt, slug, publishedAt, indexedAt, lockedAt);
    }

    public PublishingRecord[] queryStats(long editedAt, String slug, long createdAt, long indexedAt, long lockedAt) {
        // The third key here is createdAt; queryRecords and loadEntries forward to it.
        return readAll(PublishingRecord.class, "SELECT * FROM " + TABLE_PUBLISHINGS + " WHERE " + where("editedAt",
                "slug", "createdAt", "indexedAt", "lockedAt"), editedAt, slug, createdAt, indexedAt, lockedAt);
    }

    public PublishingRecord[] getWatchLogs(long courseId, String userName, long deviceId, long contentId,
            long instituteId) {
        // userName compares as text and a null name matches only empty text.
        return readAll(PublishingRecord.class, "SELECT * FROM " + TABLE_PUBLISHINGS + " WHERE " + where("courseId",
                "userName", "deviceId", "contentId", "instituteId"), courseId, userName, deviceId, contentId,
                instituteId);
    }

    public PublishingRecord[] getRecords(long editedAt, long indexedAt, long courseId, long lockedAt) {
        // A four-column match on editedAt, indexedAt, courseId and lockedAt.
        return readAll(PublishingRecord.class, "SELECT * FROM " + TABLE_PUBLISHINGS + " WHERE " + where("editedAt",
                "indexedAt", "courseId", "lockedAt"), editedAt, indexedAt, courseId, lockedAt);
    }

    public PublishingRecord[] loadRecords(long editedAt, long indexedAt, long revisedAt, long lockedAt) {
        // As getRecords, with revisedAt in place of courseId.
        return readAll(PublishingRecord.class, "SELECT * FROM " + TABLE_PUBLISHINGS + " WHERE " + where("editedAt",
                "indexedAt", "revisedAt", "lockedAt"), editedAt, indexedAt, revisedAt, lockedAt);
    }

    public PublishingRecord[] getExistingRows(long contentId, long indexedAt, long courseId, long subject) {
        // subject is a TEXT column, so the number compares as text.
        return readAll(PublishingRecord.class, "SELECT * FROM " + TABLE_PUBLISHINGS + " WHERE " + where("contentId",
                "indexedAt", "courseId", "subject"), contentId, indexedAt, courseId, subject);
    }

    public PublishingRecord[] getPlaybackRecords(long contentId, long indexedAt, long courseId, long subject) {
        // The same rows as getExistingRows.
        return getExistingRows(contentId, indexedAt, courseId, subject);
    }

    public PublishingRecord[] getProgressRows(String deviceName, long accountId, long sessionId, long contentId) {
        // deviceName compares as text; a null name matches only empty text.
        return readAll(PublishingRecord.class, "SELECT * FROM " + TABLE_PUBLISHINGS + " WHERE " + where("deviceName",
                "accountId", "sessionId", "contentId"), deviceName, accountId, sessionId, contentId);
    }

    public void saveRecords(PublishingRecord record, StatsSummary summary) {
        // insertRow asks for getWritableDatabase again and gets this same open database from the
        // helper, so both inserts run inside this transaction.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            insertRow(TABLE_PUBLISHINGS, record);
            insertRow(TABLE_STATS, summary);
            // Reached only when neither insert threw; without it endTransaction rolls both rows
            // back.
            db.setTransactionSuccessful();
        } finally {
            // The transaction is always ended, committed or rolled back, so the database is not
            // left inside it.
            db.endTransaction();
        }
    }

    public void saveRecord(PublishingRecord record, StatsSummary summary) {
        // Forwards to saveRecords: one publishings row and one stats row committed together.
        saveRecords(record, summary);
    }

    public void saveRecordAndStats(PublishingRecord record, StatsSummary summary) {
        // The paired insert of saveRecords, in one transaction.
        saveRecords(record, summary);
    }

    public void saveRecordAndSummary(PublishingRecord record, StatsSummary summary) {
        // Also saveRecords: the record into publishings, the summary into stats.
        saveRecords(record, summary);
    }

    public void saveRecordWithStats(PublishingRecord record, StatsSummary summary) {
        // The same transaction of two inserts.
        saveRecords(record, summary);
    }

    public void saveWithStats(PublishingRecord record, StatsSummary summary) {
        // Forwards to saveRecords; both rows or neither once an exception escapes.
        saveRecords(record, summary);
    }

    public void saveFinalRecords(PublishingRecord record, StatsSummary summary) {
        // Another name for the saveRecords pair.
        saveRecords(record, summary);
    }

    public void saveJournalAndStats(PublishingRecord record, StatsSummary summary) {
        // The journal row and stats row are committed together through saveRecords.
        saveRecords(record, summary);
    }

    public void recordProgress(PublishingRecord record, StatsSummary summary) {
        // Stores through saveRecords, so progress is two new rows, not an update.
        saveRecords(record, summary);
    }

    public void insertWatchRecords(PublishingRecord record, StatsSummary summary) {
        // The saveRecords pair again: publishings plus stats.
        saveRecords(record, summary);
    }

    public void saveSession(PublishingRecord record, StatsSummary summary) {
        // This overload inserts through saveRecords, while saveSession(StatsSummary) updates by
        // key.
        saveRecords(record, summary);
    }

    public void saveUsage(VideoRecord record, CourseUsage usage) {
        // The same paired insert for a VideoRecord into publishings and a CourseUsage into stats,
        // in one transaction.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            insertRow(TABLE_PUBLISHINGS, record);
            insertRow(TABLE_STATS, usage);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void saveUsageRecords(ContentEntry entry, UsageRecord usage) {
        // A ContentEntry into publishings and a UsageRecord into stats, committed together.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            insertRow(TABLE_PUBLISHINGS, entry);
            insertRow(TABLE_STATS, usage);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the new row id, or -1 if the insert fails, which callers can keep to update the row
     * later by id.
     */
    public long insertSession(SessionRecord record) {
        return insertRow(TABLE_SESSIONS, record);
    }

    /**
     * A ReadingSession stored in sessions; returns its row id.
     */
    public long insertSession(ReadingSession record) {
        return insertRow(TABLE_SESSIONS, record);
    }

    /**
     * A WatchSession stored in sessions; returns its row id.
     */
    public long insertSession(WatchSession record) {
        return insertRow(TABLE_SESSIONS, record);
    }

    /**
     * This overload stores into queries, not sessions; the table follows the argument type.
     */
    public long insertSession(ChangeRecord record) {
        return insertRow(TABLE_QUERIES, record);
    }

    /**
     * A PreferenceKeys2 stored in sessions, returning the row id.
     */
    public long insertSession(PreferenceKeys2 record) {
        return insertRow(TABLE_SESSIONS, record);
    }

    /**
     * Inserts into sessions and returns the id, like insertSession.
     */
    public long insertSessionRecord(SessionRecord record) {
        return insertRow(TABLE_SESSIONS, record);
    }

    /**
     * Same insert into sessions, returning the new id.
     */
    public long insertSessionReport(SessionRecord record) {
        return insertRow(TABLE_SESSIONS, record);
    }

    /**
     * Inserts a SessionRecord and returns its id.
     */
    public long insertReading(SessionRecord record) {
        return insertRow(TABLE_SESSIONS, record);
    }

    /**
     * Inserts into sessions and drops the id.
     */
    public void saveReading(SessionRecord record) {
        insertRow(TABLE_SESSIONS, record);
    }

    /**
     * Updates the sessions row with the record's id; an id of 0 matches none of the rows SQLite
     * numbered itself, as those start at 1, so nothing is written.
     */
    public void saveSessionRecord(SessionRecord record) {
        updateRow(TABLE_SESSIONS, record, "id");
    }

    /**
     * The same update by id; fields left at 0 or null keep their stored values.
     */
    public void saveSession(SessionRecord record) {
        updateRow(TABLE_SESSIONS, record, "id");
    }

    /**
     * Updates sessions by the record's id.
     */
    public void updateReading(SessionRecord record) {
        updateRow(TABLE_SESSIONS, record, "id");
    }

    /**
     * A ReadingSession written over the sessions row with its id.
     */
    public void updateReading(ReadingSession record) {
        updateRow(TABLE_SESSIONS, record, "id");
    }

    /**
     * A WatchHistoryEntry written over the sessions row with its id.
     */
    public void updateReading(WatchHistoryEntry record) {
        updateRow(TABLE_SESSIONS, record, "id");
    }

    /**
     * Goes to exam_results, matching amount and userId.
     */
    public void updateReading(ApiResponseKeys result) {
        updateRow(TABLE_EXAM_RESULTS, result, "amount", "userId");
    }

    /**
     * Inserts a PreferenceKeys2 into sessions and returns the new id.
     */
    public long saveRecord(PreferenceKeys2 record) {
        return insertRow(TABLE_SESSIONS, record);
    }

    /**
     * Unsynced means syncStatus 0, so a NULL syncStatus is not counted; startDate is TEXT, so <
     * compares character by character and orders dates only when they share one sortable format.
     */
    public int countPendingSessions(long accountId, long courseId, long mediaId, String startDate) {
        return (int) count(TABLE_SESSIONS, where("accountId", "courseId", "mediaId") + " AND " + quote("syncStatus")
                + " = 0 AND " + quote("startDate") + " < ?", accountId, courseId, mediaId, startDate);
    }

    public SessionRecord[] getPendingSessions(long syncStatus, long accountId, long mediaId, String startDate,
            long courseId) {
        // The arguments follow the placeholders, not the parameters: courseId comes before
        // startDate because the startDate test is appended last.
        return readAll(SessionRecord.class, "SELECT * FROM " + TABLE_SESSIONS + " WHERE " + where("syncStatus",
                "accountId", "mediaId", "courseId") + " AND " + quote("startDate") + " < ?", syncStatus, accountId,
                mediaId, courseId, startDate);
    }

    /**
     * label compares as text; the three numbers match by numeric affinity.
     */
    public int countPendingRecords(long watched, long accountId, long categoryId, String label) {
        return (int) count(TABLE_SESSIONS, where("watched", "accountId", "categoryId", "label"), watched, accountId,
                categoryId, label);
    }

    public SessionRecord[] findSessionRecords(int syncStatus, long watched, long categoryId, String label,
            long accountId) {
        // A five-column match on sessions; label compares as text.
        return readAll(SessionRecord.class, "SELECT * FROM " + TABLE_SESSIONS + " WHERE " + where("syncStatus",
                "watched", "categoryId", "label", "accountId"), syncStatus, watched, categoryId, label, accountId);
    }

    public SessionRecord[] findSessionRecordsFull(long session, long accountId, long categoryId, long watched,
            long account, String label) {
        // Six columns must match, account and accountId as two separate columns.
        return readAll(SessionRecord.class, "SELECT * FROM " + TABLE_SESSIONS + " WHERE " + where("session",
                "accountId", "categoryId", "watched", "account", "label"), session, accountId, categoryId, watched,
                account, label);
    }

    public SessionRecord[] getSessionRecords(long userId, long sessionType, long instituteId, long deviceId,
            long contentId, String userName) {
        // Matches six columns; userName compares as text, a null name matching only empty text.
        return readAll(SessionRecord.class, "SELECT * FROM " + TABLE_SESSIONS + " WHERE " + where("userId",
                "sessionType", "instituteId", "deviceId", "contentId", "userName"), userId, sessionType, instituteId,
                deviceId, contentId, userName);
    }

    public SessionRecord[] loadSessionRecords(long unitId, long userId, long topicId, long segmentIndex,
            long sessionId, String deviceKey) {
        // deviceKey is TEXT and compares as text; the five numeric keys match by numeric affinity.
        return readAll(SessionRecord.class, "SELECT * FROM " + TABLE_SESSIONS + " WHERE " + where("unitId", "userId",
                "topicId", "segmentIndex", "sessionId", "deviceKey"), unitId, userId, topicId, segmentIndex,
                sessionId, deviceKey);
    }

    public SessionRecord[] getReadings(long subjectId, long totalSeconds, long accountId, long sessionCode,
            long recordId, String deviceKey) {
        // Matches subjectId, accountId, sessionCode, recordId and deviceKey, the arguments in that
        // order.
        return readAll(SessionRecord.class, "SELECT * FROM " + TABLE_SESSIONS + " WHERE " + where("subjectId",
                "accountId", "sessionCode", "recordId", "deviceKey"), subjectId, accountId, sessionCode, recordId,
                deviceKey);
    }

    public SessionRecord[] loadSessions(long moduleId, long endTime, long position, long mediaId, long totalWatched,
            long lessonId) {
        // totalWatched is a REAL column; a whole-number argument such as 30 still equals a stored
        // 30.0.
        return readAll(SessionRecord.class, "SELECT * FROM " + TABLE_SESSIONS + " WHERE " + where("moduleId",
                "endTime", "position", "mediaId", "totalWatched", "lessonId"), moduleId, endTime, position, mediaId,
                totalWatched, lessonId);
    }

    public SessionRecord[] loadSessions(long moduleId, long endTime, long position, long mediaId, long totalWatched,
            String lessonId) {
        // lessonId binds as the given text; against the INTEGER column, numeric text such as "7"
        // matches 7 and other text matches nothing.
        return readAll(SessionRecord.class, "SELECT * FROM " + TABLE_SESSIONS + " WHERE " + where("moduleId",
                "endTime", "position", "mediaId", "totalWatched", "lessonId"), moduleId, endTime, position, mediaId,
                totalWatched, lessonId);
    }

    public SessionRecord[] loadSessions(int syncStatus, long accountId, long courseId, String startDate,
            long mediaId) {
        // Matches startDate by equality, unlike the < test in getPendingSessions.
        return readAll(SessionRecord.class, "SELECT * FROM " + TABLE_SESSIONS + " WHERE " + where("syncStatus",
                "accountId", "courseId", "startDate", "mediaId"), syncStatus, accountId, courseId, startDate,
                mediaId);
    }

    public SessionRecord[] findTracks(long categoryId, long totalSeconds, long courseId, long startedAt,
            long accountId, String title) {
        // Matches categoryId, courseId, startedAt, accountId and title; title compares as text.
        return readAll(SessionRecord.class, "SELECT * FROM " + TABLE_SESSIONS + " WHERE " + where("categoryId",
                "courseId", "startedAt", "accountId", "title"), categoryId, courseId, startedAt, accountId, title);
    }

    public SessionRecord[] loadTracks(long categoryId, long totalSeconds, long courseId, long startedAt,
            long accountId, String title) {
        // Forwards its parameters to findTracks unchanged.
        return findTracks(categoryId, totalSeconds, courseId, startedAt, accountId, title);
    }

    public ReadingSession[] querySessions(long customerId, long totalSeconds, long accountId, long productId,
            long deviceId, String productCode) {
        // Reads whole sessions rows into ReadingSession; productCode compares as text.
        return readAll(ReadingSession.class, "SELECT * FROM " + TABLE_SESSIONS + " WHERE " + where("customerId",
                "accountId", "productId", "deviceId", "productCode"), customerId, accountId, productId, deviceId,
                productCode);
    }

    public long getWatchedDuration(long userId, long courseId, long mediaId) {
        // SUM over watchedSeconds, a REAL column, read as a long, so the total's fraction is
        // dropped: 12.4 plus 0.5 reads as 12.
        return longFor("SELECT SUM(" + quote("watchedSeconds") + ") FROM " + TABLE_SESSIONS + " WHERE "
                + where("userId", "courseId", "mediaId"), userId, courseId, mediaId);
    }

    public void insertMediaRecord(MediaRecord record) {
        // MediaRecord rows live in licences; the same model goes to sync_records through
        // insertSyncRecord.
        insertRow(TABLE_LICENCES, record);
    }

    public void insertMedia(MediaRecord record) {
        // The same licences insert as insertMediaRecord.
        insertRow(TABLE_LICENCES, record);
    }

    public void insertSnapshot(MediaRecord record) {
        // Also an insert into licences, one row per call.
        insertRow(TABLE_LICENCES, record);
    }

    public void updateRecord(MediaRecord record) {
        // Keyed by serialKey and productId; only non-zero, non-null fields are written.
        updateRow(TABLE_LICENCES, record, "serialKey", "productId");
    }

    public void clearRegistration(MediaRecord record) {
        // Unlike updateRow, both values are written as the record holds them, so null clears a
        // column, and every licence row with this serial key changes, whatever its product.
        ContentValues values = new ContentValues();
        values.put(quote("registeredDevice"), record.getRegisteredDevice());
        values.put(quote("deviceLabel"), record.getDeviceLabel());
        getWritableDatabase().update(TABLE_LICENCES, values, where("serialKey"), args(record.getSerialKey()));
    }

    public void insertSyncRecord(MediaRecord record) {
        // Same columns as licences, but a separate table that countContent reads.
        insertRow(TABLE_SYNC_RECORDS, record);
    }

    public int countContent(long courseId) {
        // Counts sync_records rows, not licences, for the course.
        return (int) count(TABLE_SYNC_RECORDS, where("courseId"), courseId);
    }

    public int getLicenseStatus(long productId, long courseId, long deviceId) {
        // Counts licence rows for the product, course and device with a non-zero keyStatus; a NULL
        // keyStatus is not counted, as NULL != 0 is not true.
        return (int) count(TABLE_LICENCES, where("productId", "courseId", "deviceId") + " AND " + quote("keyStatus")
                + " != 0", productId, courseId, deviceId);
    }

    public int getStatus(long productId, long courseId, long deviceId) {
        // Shares getLicenseStatus: a count of rows with keyStatus set.
        return getLicenseStatus(productId, courseId, deviceId);
    }

    public int countRowsTriple(long productId, long courseId, long deviceId) {
        // The same non-zero keyStatus count.
        return getLicenseStatus(productId, courseId, deviceId);
    }

    public int queryDisplayRestriction(long productId, long courseId, long deviceId) {
        // Also getLicenseStatus, so 0 means no matching licence with a non-zero keyStatus.
        return getLicenseStatus(productId, courseId, deviceId);
    }

    public int countRowsByKeys(long productId, long courseId, long deviceId) {
        // The keyStatus count under the three keys.
        return getLicenseStatus(productId, courseId, deviceId);
    }

    public long computeState(long productId, long courseId, long deviceId) {
        // Returns the getLicenseStatus count widened to long.
        return getLicenseStatus(productId, courseId, deviceId);
    }

    public String queryStringColumn(long productId, long courseId, long deviceId) {
        // registeredDevice of the first matching licence.
        String value = stringFor("SELECT " + quote("registeredDevice") + " FROM " + TABLE_LICENCES + " WHERE "
                + where("productId", "courseId", "deviceId") + " LIMIT 1", productId, courseId, deviceId);
        // No row, or a NULL value, gives empty text rather than null.
        return value != null ? value : "";
    }

    public String queryDeviceLabel(long productId, long courseId, long deviceId) {
        // deviceLabel of the first matching licence, under the same three keys.
        String value = stringFor("SELECT " + quote("deviceLabel") + " FROM " + TABLE_LICENCES + " WHERE "
                + where("productId", "courseId", "deviceId") + " LIMIT 1", productId, courseId, deviceId);
        // Empty text when there is no row or the label is NULL.
        return value != null ? value : "";
    }

    public String getDeviceLabel(long productId, long courseId, long deviceId) {
        // Same as queryDeviceLabel, so empty text when none.
        return queryDeviceLabel(productId, courseId, deviceId);
    }

    public String getRegisteredDeviceName(long productId, long courseId, long deviceId) {
        // Returns deviceLabel through queryDeviceLabel, not registeredDevice.
        return queryDeviceLabel(productId, courseId, deviceId);
    }

    public ValidityPeriod[] queryValidityPeriods(long productId, String serialKey, long deviceId, long courseId) {
        // The aliases copy validFrom into startDate, start and journal, and validTo into endDate,
        // end and keyLabel; coming after *, they override the stored startDate, endDate, journal
        // and keyLabel unless validFrom or validTo is NULL. end is quoted because it is an SQL
        // keyword.
        return readAll(ValidityPeriod.class,
                "SELECT *, validFrom AS startDate, validTo AS endDate, validFrom AS start,"
                + " validTo AS \"end\", validFrom AS journal, validTo AS keyLabel FROM " + TABLE_LICENCES + " WHERE "
                + where("productId", "serialKey", "deviceId", "courseId"), productId, serialKey, deviceId, courseId);
    }

    public MediaRecord[] findMediaRecords(long productId, String serialKey, long deviceId, long courseId) {
        // The same validity aliases read into MediaRecord.
        return readAll(MediaRecord.class, "SELECT *, validFrom AS startDate, validTo AS endDate, validFrom AS start,"
                + " validTo AS \"end\", validFrom AS journal, validTo AS keyLabel FROM " + TABLE_LICENCES + " WHERE "
                + where("productId", "serialKey", "deviceId", "courseId"), productId, serialKey, deviceId, courseId);
    }

    public DateInfo[] queryRecordsInRange(long productId, String serialKey, long deviceId, long courseId) {
        // The validity aliases read into DateInfo, so its date fields hold the licence's validFrom
        // and validTo.
        return readAll(DateInfo.class, "SELECT *, validFrom AS startDate, validTo AS endDate, validFrom AS start,"
                + " validTo AS \"end\", validFrom AS journal, validTo AS keyLabel FROM " + TABLE_LICENCES + " WHERE "
                + where("productId", "serialKey", "deviceId", "courseId"), productId, serialKey, deviceId, courseId);
    }

    public MediaRecord[] getRecords(long productId, String serialKey, long deviceId, long courseId) {
        // MediaRecord rows with the validity aliases under product, serial key, device and course.
        return readAll(MediaRecord.class, "SELECT *, validFrom AS startDate, validTo AS endDate, validFrom AS start,"
                + " validTo AS \"end\", validFrom AS journal, validTo AS keyLabel FROM " + TABLE_LICENCES + " WHERE "
                + where("productId", "serialKey", "deviceId", "courseId"), productId, serialKey, deviceId, courseId);
    }

    public MediaRecord[] findMediaRecordsByKey(long productId, String serialKey, long deviceId, long courseId) {
        // The same four-key licence read with the aliases.
        return readAll(MediaRecord.class, "SELECT *, validFrom AS startDate, validTo AS endDate, validFrom AS start,"
                + " validTo AS \"end\", validFrom AS journal, validTo AS keyLabel FROM " + TABLE_LICENCES + " WHERE "
                + where("productId", "serialKey", "deviceId", "courseId"), productId, serialKey, deviceId, courseId);
    }

    public MediaRecord[] getPlayRecords(long productId, String serialKey, long deviceId, long courseId) {
        // Again the aliased licence read, one MediaRecord per match.
        return readAll(MediaRecord.class, "SELECT *, validFrom AS startDate, validTo AS endDate, validFrom AS start,"
                + " validTo AS \"end\", validFrom AS journal, validTo AS keyLabel FROM " + TABLE_LICENCES + " WHERE "
                + where("productId", "serialKey", "deviceId", "courseId"), productId, serialKey, deviceId, courseId);
    }

    public MediaRecord[] findMediaRecords(long productId, String serialKey, long deviceId) {
        // Plain SELECT *, so startDate and endDate keep their stored values, not validFrom and
        // validTo.
        return readAll(MediaRecord.class, "SELECT * FROM " + TABLE_LICENCES + " WHERE " + where("productId",
                "serialKey", "deviceId"), productId, serialKey, deviceId);
    }

    public MediaRecord[] getMediaRecords(long productId, String serialKey, long deviceId) {
        // Forwards to findMediaRecords with three keys, without the aliases.
        return findMediaRecords(productId, serialKey, deviceId);
    }

    public MediaRecord[] getRecords(long productId, String serialKey, long deviceId) {
        // The three-key licence lookup.
        return findMediaRecords(productId, serialKey, deviceId);
    }

    public MediaRecord[] loadMediaRecords(long productId, String serialKey, long deviceId) {
        // Same rows as findMediaRecords.
        return findMediaRecords(productId, serialKey, deviceId);
    }

    public MediaRecord[] loadStreams(long productId, String serialKey, long deviceId) {
        // The three-key licence lookup once more.
        return findMediaRecords(productId, serialKey, deviceId);
    }

    public MediaRecord[] getPurchases(long productId, String serialKey, long deviceId) {
        // Licences under product, serial key and device, read as MediaRecord.
        return findMediaRecords(productId, serialKey, deviceId);
    }

    public MediaRecord[] getRecords(String productId, String serialKey, long deviceId) {
        // The product id arrives as text and goes through parseId: "12" gives 12, while null or
        // non-numeric text gives 0 and so looks for product 0.
        return findMediaRecords(parseId(productId), serialKey, deviceId);
    }

    public ArrayList<MediaRecord> getMediaRecords(long userId, String validTo, String serialKey) {
        // validTo >= ? keeps licences valid up to at least the given date, compared as text, so
        // both must share one sortable format; the arguments follow the placeholders userId,
        // serialKey, validTo, not the parameter order.
        return readList(MediaRecord.class, "SELECT * FROM " + TABLE_LICENCES + " WHERE " + where("userId",
                "serialKey") + " AND " + quote("validTo") + " >= ?", userId, serialKey, validTo);
    }

    public ArrayList<MediaRecord> queryRecords2(long userId, String validTo, String serialKey) {
        // Same rows as getMediaRecords.
        return getMediaRecords(userId, validTo, serialKey);
    }

    public ArrayList<MediaRecord> queryRecords3(long userId, String validTo, String serialKey) {
        // Forwards to getMediaRecords, still valid licences of that user and serial key.
        return getMediaRecords(userId, validTo, serialKey);
    }

    public ArrayList<MediaRecord> findArticles(long userId, String validTo, String serialKey) {
        // Licences, not articles: the rows of getMediaRecords.
        return getMediaRecords(userId, validTo, serialKey);
    }

    public ArrayList<MediaRecord> loadRecordsByIds(long userId, long productId, long courseId) {
        // Licences of one user, product and course, as a list.
        return readList(MediaRecord.class, "SELECT * FROM " + TABLE_LICENCES + " WHERE " + where("userId",
                "productId", "courseId"), userId, productId, courseId);
    }

    public int getLicenseType(long productId, String serialKey, long deviceId) {
        // registrationType of the first licence matching product, serial key and device; 0 when
        // none.
        return (int) longFor("SELECT " + quote("registrationType") + " FROM " + TABLE_LICENCES + " WHERE "
                + where("productId", "serialKey", "deviceId") + " LIMIT 1", productId, serialKey, deviceId);
    }

    public int queryPermissionType(long productId, String serialKey, long deviceId) {
        // Same value as getLicenseType.
        return getLicenseType(productId, serialKey, deviceId);
    }

    public int getStatusCode(long productId, String serialKey, long deviceId) {
        // registrationType through getLicenseType.
        return getLicenseType(productId, serialKey, deviceId);
    }

    public int getPlanType(long productId, String serialKey, long deviceId) {
        // Also the registrationType read.
        return getLicenseType(productId, serialKey, deviceId);
    }

    public int computeMode(long productId, String serialKey, long deviceId) {
        // registrationType again, 0 when no licence matches.
        return getLicenseType(productId, serialKey, deviceId);
    }

    public int getIntByKey(long productId, String serialKey, long deviceId) {
        // Forwards to getLicenseType.
        return getLicenseType(productId, serialKey, deviceId);
    }

    public long getLicenseId(long id, long courseId, long categoryId) {
        // Selects the id it was given, so it returns that id when a contents row with this id,
        // course and category exists, and 0 when none does.
        return longFor("SELECT " + quote("id") + " FROM " + TABLE_CONTENTS + " WHERE " + where("id", "courseId",
                "categoryId") + " LIMIT 1", id, courseId, categoryId);
    }

    public long queryPermittedContentId(long id, long courseId, long categoryId) {
        // Existence check through getLicenseId: the id back, or 0.
        return getLicenseId(id, courseId, categoryId);
    }

    public long getRemaining(long id, long courseId, long categoryId) {
        // The id or 0, from getLicenseId.
        return getLicenseId(id, courseId, categoryId);
    }

    public long computeQuota(long id, long courseId, long categoryId) {
        // getLicenseId again: the id itself when the content row exists.
        return getLicenseId(id, courseId, categoryId);
    }

    public long computeDelta(long id, long courseId, long categoryId) {
        // Returns the id or 0, not a difference.
        return getLicenseId(id, courseId, categoryId);
    }

    public long queryIntPairAlt(long id, long courseId, long categoryId) {
        // The same contents existence check.
        return getLicenseId(id, courseId, categoryId);
    }

    public String getAllowedDevices(long productId, String serialKey, long deviceId) {
        // allowedDevices of the first matching licence.
        String value = stringFor("SELECT " + quote("allowedDevices") + " FROM " + TABLE_LICENCES + " WHERE "
                + where("productId", "serialKey", "deviceId") + " LIMIT 1", productId, serialKey, deviceId);
        // Empty text when no licence matches or the column is NULL.
        return value != null ? value : "";
    }

    public String fetchAllowedDevices(long productId, String serialKey, long deviceId) {
        // Same as getAllowedDevices, so empty text rather than null.
        return getAllowedDevices(productId, serialKey, deviceId);
    }

    public String loadAllowedDevices(long productId, String serialKey, long deviceId) {
        // Forwards to getAllowedDevices.
        return getAllowedDevices(productId, serialKey, deviceId);
    }

    public String queryAllowedDevices(long productId, String serialKey, long deviceId) {
        // The allowedDevices text, or empty text.
        return getAllowedDevices(productId, serialKey, deviceId);
    }

    public String getDeviceList(long productId, String serialKey, long deviceId) {
        // allowedDevices through getAllowedDevices.
        return getAllowedDevices(productId, serialKey, deviceId);
    }

    public String resolveDevices(long productId, String serialKey, long deviceId) {
        // Also the allowedDevices text, unparsed.
        return getAllowedDevices(productId, serialKey, deviceId);
    }

    public long getViewLimit(long productId, long contentId, long courseId, long deviceId, String serialKey) {
        // viewLimit of the first licence for product, course, device and serial key; 0 when none.
        return longFor("SELECT " + quote("viewLimit") + " FROM " + TABLE_LICENCES + " WHERE " + where("productId",
                "courseId", "deviceId", "serialKey") + " LIMIT 1", productId, courseId, deviceId, serialKey);
    }

    public long queryLong(long productId, long contentId, long courseId, long deviceId, String serialKey) {
        // Same as getViewLimit.
        return getViewLimit(productId, contentId, courseId, deviceId, serialKey);
    }

    public long getAllowedViews(long productId, long contentId, long courseId, long deviceId, String serialKey) {
        // viewLimit through getViewLimit.
        return getViewLimit(productId, contentId, courseId, deviceId, serialKey);
    }

    public long getLimitValue(long productId, long contentId, long courseId, long deviceId, String serialKey) {
        // Forwards to getViewLimit.
        return getViewLimit(productId, contentId, courseId, deviceId, serialKey);
    }

    public long computeExpiry(long productId, long contentId, long courseId, long deviceId, String serialKey) {
        // Returns viewLimit, not an expiry time.
        return getViewLimit(productId, contentId, courseId, deviceId, serialKey);
    }

    public long computeLimit(long productId, long contentId, long courseId, long deviceId, String serialKey) {
        // viewLimit through getViewLimit.
        return getViewLimit(productId, contentId, courseId, deviceId, serialKey);
    }

    public long getViewCount(long sum, long contentId, long courseId, long deviceId, long elapsedMillis) {
        // Sums maxValue over stats rows with the five keys; no match gives 0.
        return longFor("SELECT SUM(" + quote("maxValue") + ") FROM " + TABLE_STATS + " WHERE " + where("sum",
                "contentId", "courseId", "deviceId", "elapsedMillis"), sum, contentId, courseId, deviceId,
                elapsedMillis);
    }

    public long queryIntByFourKeys(long sum, long contentId, long courseId, long deviceId, long elapsedMillis) {
        // Same as getViewCount.
        return getViewCount(sum, contentId, courseId, deviceId, elapsedMillis);
    }

    public long getUsageTotal(long sum, long contentId, long courseId, long deviceId, long elapsedMillis) {
        // The SUM of maxValue from getViewCount.
        return getViewCount(sum, contentId, courseId, deviceId, elapsedMillis);
    }

    public long computeUsage(long sum, long contentId, long courseId, long deviceId, long elapsedMillis) {
        // Forwards to getViewCount.
        return getViewCount(sum, contentId, courseId, deviceId, elapsedMillis);
    }

    public long getExtraViews(long sum, long contentId, long courseId, long deviceId, long elapsedMillis) {
        // Sums extraViews over the same five stats keys as getViewCount; 0 when none match.
        return longFor("SELECT SUM(" + quote("extraViews") + ") FROM " + TABLE_STATS + " WHERE " + where("sum",
                "contentId", "courseId", "deviceId", "elapsedMillis"), sum, contentId, courseId, deviceId,
                elapsedMillis);
    }

    public long queryIntByFourKeysAlt(long sum, long contentId, long courseId, long deviceId, long elapsedMillis) {
        // Same as getExtraViews.
        return getExtraViews(sum, contentId, courseId, deviceId, elapsedMillis);
    }

    public long findLongInRange(long sum, long contentId, long courseId, long deviceId, long elapsedMillis) {
        // extraViews sum through getExtraViews, not a range query.
        return getExtraViews(sum, contentId, courseId, deviceId, elapsedMillis);
    }

    public long getExpectedFileSize(long id, long courseId) {
        // fileSize of the contents row with this id and course; 0 when the row is absent or the
        // size NULL.
        return longFor("SELECT " + quote("fileSize") + " FROM " + TABLE_CONTENTS + " WHERE " + where("id", "courseId")
                + " LIMIT 1", id, courseId);
    }

    public long queryLongPair(long id, long courseId) {
        // Forwards to getExpectedFileSize.
        return getExpectedFileSize(id, courseId);
    }

    public int countContentEntry(int categoryId, long ownerId) {
        // Modules are keyed by categoryId and ownerId; the count tells callers whether to insert
        // or update under that pair.
        return (int) count(TABLE_MODULES, where("categoryId", "ownerId"), categoryId, ownerId);
    }

    public void insertContentEntry(ContentEntry entry) {
        // One modules row per call; repeated inserts of the same category store duplicates.
        insertRow(TABLE_MODULES, entry);
    }

    public void updateContentEntry(ContentEntry entry) {
        // Writes the entry's set fields over the module with the same categoryId and ownerId.
        updateRow(TABLE_MODULES, entry, "categoryId", "ownerId");
    }

    // a module's parent is the sectionId that ContentListActivity1.parseContentList stores with it
    public List<ContentEntry> loadModules(long parentId, long ownerId) {
        // Sorted by sortOrder; a NULL sortOrder sorts first, as SQLite puts NULLs before values in
        // ascending order.
        List<ContentEntry> modules = readList(ContentEntry.class, "SELECT * FROM " + TABLE_MODULES + " WHERE "
                + where("sectionId", "ownerId") + " ORDER BY " + quote("sortOrder"), parentId, ownerId);
        // The loaded list is also handed to the shared ModuleRepository instance, so later readers
        // of it get these modules without querying.
        ModuleRepository.getInstance().setModules(modules);
        return modules;
    }

    public String getCategoryTitle(long categoryId, long ownerId) {
        // mediaTitle of the first matching module, or null when none matches or the title is NULL.
        return stringFor("SELECT " + quote("mediaTitle") + " FROM " + TABLE_MODULES + " WHERE " + where("categoryId",
                "ownerId") + " LIMIT 1", categoryId, ownerId);
    }

    public int getParentCategory(int categoryId, long ownerId) {
        // sectionId of the first matching module, the same column loadModules treats as the
        // parent; 0 when none.
        return (int) longFor("SELECT " + quote("sectionId") + " FROM " + TABLE_MODULES + " WHERE "
                + where("categoryId", "ownerId") + " LIMIT 1", categoryId, ownerId);
    }

    public int countDownloadEntry(long moduleId, long deviceId, long parentCategoryId) {
        // Contents rows are keyed by moduleId, deviceId and parentCategoryId for the
        // insert-or-update choice.
        return (int) count(TABLE_CONTENTS, where("moduleId", "deviceId", "parentCategoryId"), moduleId, deviceId,
                parentCategoryId);
    }

    public void insertDownloadEntry(DownloadEntry entry) {
        // One contents row per call.
        insertRow(TABLE_CONTENTS, entry);
    }

    public void insertDownloadSummary(DownloadEntry entry) {
        // Also one new contents row.
        insertRow(TABLE_CONTENTS, entry);
    }

    public void updateDownloadEntry(DownloadEntry entry) {
        // Writes the entry's set fields over contents rows with the same module, device and parent
        // category.
        updateRow(TABLE_CONTENTS, entry, "moduleId", "deviceId", "parentCategoryId");
    }

    public int getDownloadState(long userId) {
        // downloadStatus of the first contents row for the user; 0 when none.
        return (int) longFor("SELECT " + quote("downloadStatus") + " FROM " + TABLE_CONTENTS + " WHERE "
                + where("userId") + " LIMIT 1", userId);
    }

    // the caller's serial key is the licence's, not a column of the contents
    public int getDisplayMode(long categoryId, String deviceId, long userId) {
        // sequentialModules of the first contents row for the category and user; 0 when none.
        return (int) longFor("SELECT " + quote("sequentialModules") + " FROM " + TABLE_CONTENTS + " WHERE "
                + where("categoryId", "userId") + " LIMIT 1", categoryId, userId);
    }

    public ArrayList<String> getModuleIds(long userId, long categoryId, long segmentLength) {
        ArrayList<String> ids = new ArrayList<>();
        // DISTINCT keeps each module once; ordered by moduleRank and capped by segmentLength,
        // which LIMIT accepts as bound text. In SQLite a negative limit removes the cap and 0
        // returns nothing.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT DISTINCT " + quote("moduleId") + " FROM "
                + TABLE_CONTENTS + " WHERE " + where("categoryId") + " ORDER BY " + quote("moduleRank") + " LIMIT ?",
                args(categoryId, segmentLength))) {
            while (cursor.moveToNext()) {
                // Read as text, so an id stored as 7 comes back as "7".
                ids.add(cursor.getString(0));
            }
        }
        return ids;
    }

    public List<DownloadEntry> loadEntries(long userId, long categoryId, int parentCategoryId) {
        // Sorted by sortIndex and, like loadModules, handed to ModuleRepository, here as its
        // downloads.
        List<DownloadEntry> entries = readList(DownloadEntry.class, "SELECT * FROM " + TABLE_CONTENTS + " WHERE "
                + where("categoryId", "parentCategoryId") + " ORDER BY " + quote("sortIndex"), categoryId,
                parentCategoryId);
        ModuleRepository.getInstance().setDownloads(entries);
        return entries;
    }

    public List<DownloadEntry> loadEntriesFiltered(long userId, long categoryId, String moduleIds,
            int parentCategoryId) {
        // Example: moduleIds "(4,9)" gives IN (?,?) with 4 and 9 bound after categoryId and
        // parentCategoryId; a null or empty list gives IN (), so no entries, and ModuleRepository
        // also receives that empty list.
        List<String> ids = idsIn(moduleIds);
        List<Object> values = new ArrayList<>();
        values.add(categoryId);
        values.add(parentCategoryId);
        // The two key values go first to meet the where() placeholders, then the ids for the IN
        // list.
        values.addAll(ids);
        List<DownloadEntry> entries = readList(DownloadEntry.class, "SELECT * FROM " + TABLE_CONTENTS + " WHERE "
                + where("categoryId", "parentCategoryId") + " AND " + quote("moduleId") + " IN (" + marks(ids.size())
                + ") ORDER BY " + quote("sortIndex"), values.toArray());
        ModuleRepository.getInstance().setDownloads(entries);
        return entries;
    }

    public long countEntries(long categoryId, long userId) {
        // Counts the category's contents rows.
        return count(TABLE_CONTENTS, where("categoryId"), categoryId);
    }

    public long countEntriesFiltered(long categoryId, long userId, String moduleIds) {
        // The same id parsing as loadEntriesFiltered: "(4,9)" counts only those modules, an empty
        // list counts 0.
        List<String> ids = idsIn(moduleIds);
        List<Object> values = new ArrayList<>();
        values.add(categoryId);
        values.addAll(ids);
        return count(TABLE_CONTENTS, where("categoryId") + " AND " + quote("moduleId") + " IN (" + marks(ids.size())
                + ")", values.toArray());
    }

    public RioLiveSettings[] getLiveSettings(long scheduleId, long userId, long deviceId) {
        // Reads two columns, liveSettingsUrl renamed discussionUrl to land in that RioLiveSettings
        // field. Arguments follow the where() order scheduleId, deviceId, userId; scheduleId is
        // TEXT, so it compares as text.
        return readAll(RioLiveSettings.class, "SELECT " + quote("liveSettingsUrl") + " AS discussionUrl, "
                + quote("accessKey") + " FROM " + TABLE_CONTENTS + " WHERE " + where("scheduleId", "deviceId",
                "userId"), scheduleId, deviceId, userId);
    }

    public RioLiveSettings[] getSettingsInRange(long scheduleId, long userId, long deviceId) {
        // Same as getLiveSettings.
        return getLiveSettings(scheduleId, userId, deviceId);
    }

    public RioLiveSettings[] getRioLiveSettings(long scheduleId, long userId, long deviceId) {
        // Forwards to getLiveSettings.
        return getLiveSettings(scheduleId, userId, deviceId);
    }

    public RioLiveSettings[] fetchLiveSettings(long scheduleId, long userId, long deviceId) {
        // Live settings through getLiveSettings.
        return getLiveSettings(scheduleId, userId, deviceId);
    }

    public List<DownloadEntry> getDownloadEntries(long categoryId, long chapterId) {
        // Contents rows of one category and chapter, unsorted.
        return readList(DownloadEntry.class, "SELECT * FROM " + TABLE_CONTENTS + " WHERE " + where("categoryId",
                "chapterId"), categoryId, chapterId);
    }

    public DownloadEntry[] loadChapterItems(long userId, long chapterId, long moduleId) {
        // Contents rows of the chapter and module.
        return readAll(DownloadEntry.class, "SELECT * FROM " + TABLE_CONTENTS + " WHERE " + where("chapterId",
                "moduleId"), chapterId, moduleId);
    }

    public void updateRecord(DownloadEntry entry) {
        // Writes the entry's set fields over the contents row with its id.
        updateRow(TABLE_CONTENTS, entry, "id");
    }

    public void updateItem(DownloadEntry entry) {
        // Update by id, like updateRecord.
        updateRow(TABLE_CONTENTS, entry, "id");
    }

    public void updateRow(DownloadEntry entry) {
        // Also an update by id; fields at 0 or null keep their stored values.
        updateRow(TABLE_CONTENTS, entry, "id");
    }

    public void updateSession(DownloadEntry entry) {
        // Writes over the contents row with the entry's id.
        updateRow(TABLE_CONTENTS, entry, "id");
    }

    public void saveEntry(DownloadEntry entry) {
        // Update by id; with no row of that id nothing is stored.
        updateRow(TABLE_CONTENTS, entry, "id");
    }

    public void insertSnapshot(DownloadEntry entry) {
        // One new contents row.
        insertRow(TABLE_CONTENTS, entry);
    }

    public void markDownloadComplete(DownloadEntry entry) {
        // Writes the entry's non-zero, non-null fields over the row with its id; a status meant to
        // become 0 is not written here, which resetDownload handles.
        updateRow(TABLE_CONTENTS, entry, "id");
    }

    public void resetDownload(DownloadEntry entry) {
        // The listed columns are written even when the entry holds 0 or null, so this can clear
        // the status, path, size and flags back to 0 or NULL; other unset fields stay as stored.
        updateRow(TABLE_CONTENTS, entry, new String[] {"downloadStatus", "downloadState", "filePath", "fileSize",
                "downloaded", "completeFlag"}, "id");
    }

    public void saveDownload(DownloadEntry entry) {
        // Update by id, skipping unset fields.
        updateRow(TABLE_CONTENTS, entry, "id");
    }

    public void saveDownloadEntry(DownloadEntry entry) {
        // Also an update by id.
        updateRow(TABLE_CONTENTS, entry, "id");
    }

    public void insertDownload(DownloadEntry entry) {
        // Updates the contents row with the entry's id instead of adding one; when no row has that
        // id, nothing is stored.
        updateRow(TABLE_CONTENTS, entry, "id");
    }

    public void insertDownload(DownloadRecord record) {
        // This overload adds a downloads row.
        insertRow(TABLE_DOWNLOADS, record);
    }

    public void insert(DownloadRecord record) {
        // One new downloads row.
        insertRow(TABLE_DOWNLOADS, record);
    }

    public void insertDownload(DownloadState state) {
        // A DownloadState stored as a new downloads row.
        insertRow(TABLE_DOWNLOADS, state);
    }

    public void insertEntry(DownloadState state) {
        // Also a new downloads row.
        insertRow(TABLE_DOWNLOADS, state);
    }

    public void insertDownload(ResumeContent resume) {
        // This overload adds a resume row, not a download.
        insertRow(TABLE_RESUME, resume);
    }

    public void insertUsage(ContentUsage usage) {
        // One new usage row.
        insertRow(TABLE_USAGE, usage);
    }

    public void updateUsage(ContentUsage usage) {
        // Keyed by siteId, categoryId, userId and accountId; only set fields are written.
        updateRow(TABLE_USAGE, usage, "siteId", "categoryId", "userId", "accountId");
    }

    public long insertEntry(UsageEntry entry) {
        // Returns the new usage row id, -1 on failure.
        return insertRow(TABLE_USAGE, entry);
    }

    public void updateEntry(UsageEntry entry) {
        // Matches on sessionId in place of userId, unlike updateUsage.
        updateRow(TABLE_USAGE, entry, "siteId", "categoryId", "accountId", "sessionId");
    }

    public void insertViewCount(ContentViewCount count) {
        // One new view_counts row.
        insertRow(TABLE_VIEW_COUNTS, count);
    }

    public void updateViewCount(ContentViewCount count) {
        // Same four keys as updateUsage, applied to view_counts.
        updateRow(TABLE_VIEW_COUNTS, count, "siteId", "categoryId", "userId", "accountId");
    }

    public void insertQueueItem(SyncQueueItem item) {
        // One new sync_queue row.
        insertRow(TABLE_SYNC_QUEUE, item);
    }

    public void saveSession(ContentUsage usage, ContentViewCount count) {
        // Inserts the usage row and the view count row in one transaction; insertRow reuses this
        // open database, so both belong to it.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            insertRow(TABLE_USAGE, usage);
            insertRow(TABLE_VIEW_COUNTS, count);
            // Reached only when neither insert threw; otherwise both roll back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public long countUsage(long siteId, long categoryId, long userId, long accountId) {
        // Usage rows under the four keys, as the insert-or-update check for updateUsage.
        return count(TABLE_USAGE, where("siteId", "categoryId", "userId", "accountId"), siteId, categoryId, userId,
                accountId);
    }

    public long countViews(long siteId, long categoryId, long userId, long accountId) {
        // The same check for view_counts.
        return count(TABLE_VIEW_COUNTS, where("siteId", "categoryId", "userId", "accountId"), siteId, categoryId,
                userId, accountId);
    }

    public int getUsageViews(long siteId, long categoryId, long userId, String deviceKey) {
        // viewCount of the first usage row; deviceKey compares as text, and no match gives 0.
        return (int) longFor("SELECT " + quote("viewCount") + " FROM " + TABLE_USAGE + " WHERE " + where("siteId",
                "categoryId", "userId", "deviceKey") + " LIMIT 1", siteId, categoryId, userId, deviceKey);
    }

    public int getViewTotal(long categoryId, long userId, long siteId, long accountId) {
        // viewCount from view_counts, where getUsageViews reads usage.
        return (int) longFor("SELECT " + quote("viewCount") + " FROM " + TABLE_VIEW_COUNTS + " WHERE "
                + where("categoryId", "userId", "siteId", "accountId") + " LIMIT 1", categoryId, userId, siteId,
                accountId);
    }

    public void resetViewCount(long categoryId, long userId, long accountId, long siteId) {
        // Zeroes viewCount on every matching view_counts row; other columns stay.
        ContentValues values = new ContentValues();
        values.put(quote("viewCount"), 0);
        getWritableDatabase().update(TABLE_VIEW_COUNTS, values, where("categoryId", "userId", "accountId", "siteId"),
                args(categoryId, userId, accountId, siteId));
    }

    public UsageEntry[] getEntries(long productId, long sessionId, long createdBy, long categoryId, long siteId,
            String deviceKey) {
        // Six keys; deviceKey compares as text.
        return readAll(UsageEntry.class, "SELECT * FROM " + TABLE_USAGE + " WHERE " + where("productId", "sessionId",
                "createdBy", "categoryId", "siteId", "deviceKey"), productId, sessionId, createdBy, categoryId,
                siteId, deviceKey);
    }

    public ContentUsage[] getUsageRecords(long accountId, String deviceKey, long categoryId, long siteId,
            long userId) {
        // Usage rows for account, device key, category, site and user.
        return readAll(ContentUsage.class, "SELECT * FROM " + TABLE_USAGE + " WHERE " + where("accountId",
                "deviceKey", "categoryId", "siteId", "userId"), accountId, deviceKey, categoryId, siteId, userId);
    }

    public int countMatches(long startedAt, String slug, long lockedAt) {
        // Publishings rows under startedAt, slug and lockedAt.
        return (int) count(TABLE_PUBLISHINGS, where("startedAt", "slug", "lockedAt"), startedAt, slug, lockedAt);
    }

    public int countRowsByKey(long indexedAt, long startedAt, long lockedAt, String slug) {
        // Four keys on publishings, slug compared as text.
        return (int) count(TABLE_PUBLISHINGS, where("indexedAt", "startedAt", "lockedAt", "slug"), indexedAt,
                startedAt, lockedAt, slug);
    }

    public void insertUsageRecord(UsageRecord record) {
        // UsageRecord rows share stats with StatsSummary rows; they are told apart only by which
        // columns callers key on.
        insertRow(TABLE_STATS, record);
    }

    public void updateStats(UsageRecord record) {
        // Keyed by sessionStart, productId, userId and timestamp.
        updateRow(TABLE_STATS, record, "sessionStart", "productId", "userId", "timestamp");
    }

    public int countUsageRecords(long sessionStart, long productId, long userId, long timestamp) {
        // Count for the insert-or-update choice on those keys.
        return (int) count(TABLE_STATS, where("sessionStart", "productId", "userId", "timestamp"), sessionStart,
                productId, userId, timestamp);
    }

    public int queryIntValue(long productId, long userId, long sessionStart, long timestamp) {
        // Reads the count column of the first matching stats row, not a row count; 0 when none.
        return (int) longFor("SELECT " + quote("count") + " FROM " + TABLE_STATS + " WHERE " + where("productId",
                "userId", "sessionStart", "timestamp") + " LIMIT 1", productId, userId, sessionStart, timestamp);
    }

    public void insertDownload(ContentEntry entry) {
        // This overload adds a publishings row.
        insertRow(TABLE_PUBLISHINGS, entry);
    }

    public MediaEntry[] queryMedia(long timestamp, String productCode, long accountId) {
        // Reads only totalSeconds, renamed value so it lands in MediaEntry's value field; one
        // entry per matching session.
        return readAll(MediaEntry.class, "SELECT " + quote("totalSeconds") + " AS value FROM " + TABLE_SESSIONS
                + " WHERE " + where("timestamp", "productCode", "accountId"), timestamp, productCode, accountId);
    }

    public ContentEntry[] queryPublications(long editedAt, String slug, long startedAt, long indexedAt,
            long lockedAt) {
        // Five keys on publishings, read as ContentEntry.
        return readAll(ContentEntry.class, "SELECT * FROM " + TABLE_PUBLISHINGS + " WHERE " + where("editedAt",
                "slug", "startedAt", "indexedAt", "lockedAt"), editedAt, slug, startedAt, indexedAt, lockedAt);
    }

    public void updateUsage(long productId, long userId, long sessionStart, long timestamp) {
        ContentValues values = new ContentValues();
        // Marks the matching stats rows as uploaded by setting the flag to 1; other columns stay.
        values.put(quote("uploaded"), 1);
        getWritableDatabase().update(TABLE_STATS, values, where("productId", "userId", "sessionStart", "timestamp"),
                args(productId, userId, sessionStart, timestamp));
    }

    public void insertEntry(ChangeRecord record) {
        // One new queries row.
        insertRow(TABLE_QUERIES, record);
    }

    public void insertChange(ChangeRecord record) {
        // Also a new queries row.
        insertRow(TABLE_QUERIES, record);
    }

    public void insertQuery(QueryEntry entry) {
        // A QueryEntry stored in queries.
        insertRow(TABLE_QUERIES, entry);
    }

    public void insertQuery(QueryRecord record) {
        // A QueryRecord stored in queries.
        insertRow(TABLE_QUERIES, record);
    }

    public void updateChangeRecord(ChangeRecord record) {
        // Keyed by updated, startDate and endDate.
        updateRow(TABLE_QUERIES, record, "updated", "startDate", "endDate");
    }

    public void updateChange(ChangeRecord record) {
        // Same keyed update as updateChangeRecord.
        updateRow(TABLE_QUERIES, record, "updated", "startDate", "endDate");
    }

    public void updateQuery(ChangeRecord record) {
        // Also keyed by updated, startDate and endDate.
        updateRow(TABLE_QUERIES, record, "updated", "startDate", "endDate");
    }

    public void updateQuery(QueryEntry entry) {
        // QueryEntry rows are keyed by created, updated and endDate.
        updateRow(TABLE_QUERIES, entry, "created", "updated", "endDate");
    }

    public void updateQuery(QueryRecord record) {
        // QueryRecord rows are keyed by userId, siteId and categoryId.
        updateRow(TABLE_QUERIES, record, "userId", "siteId", "categoryId");
    }

    public int countByFileKey(String fileKey, long updated, long startDate, long endDate) {
        // fileKey compares as text.
        return (int) count(TABLE_QUERIES, where("fileKey", "updated", "startDate", "endDate"), fileKey, updated,
                startDate, endDate);
    }

    public int countByKeys(String target, long updated, long startDate, long endDate) {
        // target compares as text.
        return (int) count(TABLE_QUERIES, where("target", "updated", "startDate", "endDate"), target, updated,
                startDate, endDate);
    }

    public int countRecords(String target, long updated, long startDate, long endDate) {
        // Same as countByKeys.
        return countByKeys(target, updated, startDate, endDate);
    }

    public int countExistingQueries(String recordKey, long updated, long startDate, long endDate) {
        // recordKey compares as text.
        return (int) count(TABLE_QUERIES, where("recordKey", "updated", "startDate", "endDate"), recordKey, updated,
                startDate, endDate);
    }

    public int countByDevice(String deviceName, long updated, long startDate, long endDate) {
        // deviceName compares as text; null matches only empty text.
        return (int) count(TABLE_QUERIES, where("deviceName", "updated", "startDate", "endDate"), deviceName, updated,
                startDate, endDate);
    }

    public int countMatching(String userKey, long recordId, long startDate, long endDate) {
        // userKey compares as text, with recordId replacing updated among the keys.
        return (int) count(TABLE_QUERIES, where("userKey", "recordId", "startDate", "endDate"), userKey, recordId,
                startDate, endDate);
    }

    public int countQueries(String queryId, long updated, long startDate, long endDate) {
        // queryId compares as text.
        return (int) count(TABLE_QUERIES, where("queryId", "updated", "startDate", "endDate"), queryId, updated,
                startDate, endDate);
    }

    public ChangeRecord[] loadChangeRecords(long updated, long startDate, long endDate, long ownerId) {
        // Matches updated, startDate and endDate.
        return readAll(ChangeRecord.class, "SELECT * FROM " + TABLE_QUERIES + " WHERE " + where("updated",
                "startDate", "endDate"), updated, startDate, endDate);
    }

    public ChangeRecord[] loadChangeRecords(long updated, long startDate, String tag, String region) {
        // Matches updated and startDate only, so rows of any tag, region or end date come back.
        return readAll(ChangeRecord.class, "SELECT * FROM " + TABLE_QUERIES + " WHERE " + where("updated",
                "startDate"), updated, startDate);
    }

    public ChangeRecord[] loadChanges(long endDate, long startDate, long updated, long ownerId) {
        // Its parameters start with endDate but go on as updated, startDate, endDate, so callers
        // give the end date first.
        return loadChangeRecords(updated, startDate, endDate, ownerId);
    }

    public ChangeRecord[] queryChangeRecords(long updated, long startDate, long endDate, long ownerId) {
        // Same as loadChangeRecords with four numbers.
        return loadChangeRecords(updated, startDate, endDate, ownerId);
    }

    public ChangeRecord[] queryChangeRecords(long updated, long startDate, String tag, String region) {
        // The two-key lookup of the text overload.
        return loadChangeRecords(updated, startDate, tag, region);
    }

    public ChangeRecord[] queryChanges(long updated, long startDate, long endDate, long ownerId) {
        // Forwards the four numbers in order.
        return loadChangeRecords(updated, startDate, endDate, ownerId);
    }

    public ChangeRecord[] findRecords(long updated, long startDate, long endDate, long ownerId) {
        // Also loadChangeRecords.
        return loadChangeRecords(updated, startDate, endDate, ownerId);
    }

    public ChangeRecord[] getQueries(long updated, long startDate, long endDate, long ownerId) {
        // Change records, not search queries.
        return loadChangeRecords(updated, startDate, endDate, ownerId);
    }

    public QueryEntry[] findQueries(long created, long updated, long endDate, long startDate) {
        // QueryEntry rows under created, updated, endDate and startDate, in that order.
        return readAll(QueryEntry.class, "SELECT * FROM " + TABLE_QUERIES + " WHERE " + where("created", "updated",
                "endDate", "startDate"), created, updated, endDate, startDate);
    }

    public void insertRating(RatingDao rating) {
        // One new ratings row.
        insertRow(TABLE_RATINGS, rating);
    }

    public void updateRating(RatingDao rating) {
        // Keyed by contentId, userId and moduleId.
        updateRow(TABLE_RATINGS, rating, "contentId", "userId", "moduleId");
    }

    public int countRatings(String contentId, long userId, long moduleId) {
        // contentId is TEXT in ratings, compared as text.
        return (int) count(TABLE_RATINGS, where("contentId", "userId", "moduleId"), contentId, userId, moduleId);
    }

    public int countRatings(long contentId, long userId, long moduleId) {
        // The long binds as text against the TEXT contentId, so 12 matches stored 12 but not 012.
        return (int) count(TABLE_RATINGS, where("contentId", "userId", "moduleId"), contentId, userId, moduleId);
    }

    public RatingDao[] findRatings(long userId, long moduleId, long itemId) {
        // Ratings for user, module and item.
        return readAll(RatingDao.class, "SELECT * FROM " + TABLE_RATINGS + " WHERE " + where("userId", "moduleId",
                "itemId"), userId, moduleId, itemId);
    }

    public RatingDao[] loadItems(long userId, long moduleId, long itemId) {
        // Same as findRatings.
        return findRatings(userId, moduleId, itemId);
    }

    public void saveNotification(NotificationPayload payload) {
        // One new notifications row.
        insertRow(TABLE_NOTIFICATIONS, payload);
    }

    public void insertNotification(NotificationPayload payload) {
        // Same insert as saveNotification.
        insertRow(TABLE_NOTIFICATIONS, payload);
    }

    public void insertNotification(NotificationItem item) {
        // A NotificationItem stored in notifications.
        insertRow(TABLE_NOTIFICATIONS, item);
    }

    /** Writes the payload's set fields over the stored message with its id (the read mark once the server has it). */
    public void addNotification(NotificationPayload payload) {
        // An id of 0 matches no row, and a payload holding only the id writes nothing.
        updateRow(TABLE_NOTIFICATIONS, payload, "id");
    }

    public NotificationPayload[] getNotifications() {
        // Newest first, as ids grow with each insert; an empty table gives an empty array.
        return readAll(NotificationPayload.class, "SELECT * FROM " + TABLE_NOTIFICATIONS + " ORDER BY " + quote("id")
                + " DESC");
    }

    public long getNotificationCount() {
        // Counts every stored notification.
        return count(TABLE_NOTIFICATIONS, null);
    }

    public long queryCount() {
        // The whole notifications count.
        return count(TABLE_NOTIFICATIONS, null);
    }

    public void clearNotifications() {
        // Removes every notification.
        getWritableDatabase().delete(TABLE_NOTIFICATIONS, null, null);
    }

    /** The messages whose read mark (priority: 0 as a push message is stored, 1 once read) is the given one. */
    public List<Integer> getUnreadNotificationIds(String status) {
        List<Integer> ids = new ArrayList<>();
        // The status text binds against the INTEGER priority column, so "0" matches 0.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT " + quote("id") + " FROM " + TABLE_NOTIFICATIONS
                + " WHERE " + where("priority"), args(status))) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
            }
        }
        return ids;
    }

    public long findUserId(long id) {
        // The id back when a profile with it exists, else 0.
        return longFor("SELECT " + quote("id") + " FROM " + TABLE_PROFILES + " WHERE " + where("id") + " LIMIT 1", id);
    }

    public long countActionRecord(int recordId, long registrationId, long userId, long productId) {
        // Action records under recordId, registrationId, userId and productId.
        return count(TABLE_ACTION_RECORDS, where("recordId", "registrationId", "userId", "productId"), recordId,
                registrationId, userId, productId);
    }

    public long insertActionRecord(ActionRecord record) {
        // Returns the new row id.
        return insertRow(TABLE_ACTION_RECORDS, record);
    }

    public void updateActionRecord(ActionRecord record) {
        // Same four keys as countActionRecord.
        updateRow(TABLE_ACTION_RECORDS, record, "recordId", "registrationId", "userId", "productId");
    }

    public void resetActionRecords(ActionRecord record) {
        // Deletes every action record of that user and product.
        getWritableDatabase().delete(TABLE_ACTION_RECORDS, where("userId", "productId"),
                args(record.getUserId(), record.getProductId()));
    }

    public ArrayList<ActionRecord> getActionRecords(long userId, long productId) {
        // All records of the user and product.
        return readList(ActionRecord.class, "SELECT * FROM " + TABLE_ACTION_RECORDS + " WHERE " + where("userId",
                "productId"), userId, productId);
    }

    public void updateFirstSlot(ActionRecord record) {
        // Writes only the first slot's device id and active flag, as the record holds them, even
        // null or 0, to every row of that registration, user and product.
        ContentValues values = new ContentValues();
        values.put(quote("firstDeviceId"), record.getFirstDeviceId());
        values.put(quote("firstDeviceActive"), record.getFirstDeviceActive());
        getWritableDatabase().update(TABLE_ACTION_RECORDS, values, where("registrationId", "userId", "productId"),
                args(record.getRegistrationId(), record.getUserId(), record.getProductId()));
    }

    public void updateSecondSlot(ActionRecord record) {
        // The second slot's pair, written the same way.
        ContentValues values = new ContentValues();
        values.put(quote("secondDeviceId"), record.getSecondDeviceId());
        values.put(quote("secondDeviceActive"), record.getSecondDeviceActive());
        getWritableDatabase().update(TABLE_ACTION_RECORDS, values, where("registrationId", "userId", "productId"),
                args(record.getRegistrationId(), record.getUserId(), record.getProductId()));
    }

    public void updateThirdSlot(ActionRecord record) {
        // The third slot's pair, written as held.
        ContentValues values = new ContentValues();
        values.put(quote("thirdDeviceId"), record.getThirdDeviceId());
        values.put(quote("thirdDeviceActive"), record.getThirdDeviceActive());
        getWritableDatabase().update(TABLE_ACTION_RECORDS, values, where("registrationId", "userId", "productId"),
                args(record.getRegistrationId(), record.getUserId(), record.getProductId()));
    }

    public void updateFourthSlot(ActionRecord record) {
        // The fourth slot's pair, written as held.
        ContentValues values = new ContentValues();
        values.put(quote("fourthDeviceId"), record.getFourthDeviceId());
        values.put(quote("fourthDeviceActive"), record.getFourthDeviceActive());
        getWritableDatabase().update(TABLE_ACTION_RECORDS, values, where("registrationId", "userId", "productId"),
                args(record.getRegistrationId(), record.getUserId(), record.getProductId()));
    }

    public void updateFifthSlot(ActionRecord record) {
        // The fifth slot's pair; the other slots' columns stay.
        ContentValues values = new ContentValues();
        values.put(quote("fifthDeviceId"), record.getFifthDeviceId());
        values.put(quote("fifthDeviceActive"), record.getFifthDeviceActive());
        getWritableDatabase().update(TABLE_ACTION_RECORDS, values, where("registrationId", "userId", "productId"),
                args(record.getRegistrationId(), record.getUserId(), record.getProductId()));
    }

    public long countExisting(int itemId, long createdAt, long timestamp, long updatedAt) {
        // Action records under itemId, createdAt, timestamp and updatedAt.
        return count(TABLE_ACTION_RECORDS, where("itemId", "createdAt", "timestamp", "updatedAt"), itemId, createdAt,
                timestamp, updatedAt);
    }

    public void insertRecord(ActionRecord record) {
        // One new action_records row.
        insertRow(TABLE_ACTION_RECORDS, record);
    }

    public void updateExistingRecord(ActionRecord record) {
        // Keyed by itemId, createdAt, timestamp and updatedAt.
        updateRow(TABLE_ACTION_RECORDS, record, "itemId", "createdAt", "timestamp", "updatedAt");
    }

    public void updateCounter(ActionRecord record) {
        // The same keyed update.
        updateRow(TABLE_ACTION_RECORDS, record, "itemId", "createdAt", "timestamp", "updatedAt");
    }

    public void updateLevel(ActionRecord record) {
        // Also keyed by those four columns.
        updateRow(TABLE_ACTION_RECORDS, record, "itemId", "createdAt", "timestamp", "updatedAt");
    }

    public void updateOrder(ActionRecord record) {
        // Same update as updateExistingRecord.
        updateRow(TABLE_ACTION_RECORDS, record, "itemId", "createdAt", "timestamp", "updatedAt");
    }

    public void updateProgress(ActionRecord record) {
        // Same four-key update.
        updateRow(TABLE_ACTION_RECORDS, record, "itemId", "createdAt", "timestamp", "updatedAt");
    }

    public void updateProgress2(ActionRecord record) {
        // Identical to updateProgress.
        updateRow(TABLE_ACTION_RECORDS, record, "itemId", "createdAt", "timestamp", "updatedAt");
    }

    public void updateState(ActionRecord record) {
        // The four-key update again.
        updateRow(TABLE_ACTION_RECORDS, record, "itemId", "createdAt", "timestamp", "updatedAt");
    }

    public ArrayList<ActionRecord> selectNotes(long userId, long queuedAt) {
        // Every action record of the user.
        return readList(ActionRecord.class, "SELECT * FROM " + TABLE_ACTION_RECORDS + " WHERE " + where("userId"),
                userId);
    }

    public int countUnsynced(long userId, long createdAt, long updatedAt, String note) {
        // note compares as text.
        return (int) count(TABLE_ACTION_RECORDS, where("userId", "createdAt", "updatedAt", "note"), userId, createdAt,
                updatedAt, note);
    }

    public void insertDeregisterLog(PreferenceKeys keys) {
        // One new settings row.
        insertRow(TABLE_SETTINGS, keys);
    }

    public void insertPreference(PreferenceKeys keys) {
        // Also a settings row.
        insertRow(TABLE_SETTINGS, keys);
    }

    public void updateAlbum(PreferenceKeys keys) {
        // Keyed by userId only, so every settings row of the user takes the values.
        updateRow(TABLE_SETTINGS, keys, "userId");
    }

    public void insertPreference(UserProfile profile) {
        // One new profiles row.
        insertRow(TABLE_PROFILES, profile);
    }

    public void updatePreference(UserProfile profile) {
        // Profiles keyed by timestamp.
        updateRow(TABLE_PROFILES, profile, "timestamp");
    }

    public UserProfile[] findRecordsById(long timestamp) {
        // Profiles with that timestamp.
        return readAll(UserProfile.class, "SELECT * FROM " + TABLE_PROFILES + " WHERE " + where("timestamp"),
                timestamp);
    }

    public int getActiveStatus(long id) {
        // 0 when no profile has that id, the same as a stored 0.
        return (int) longFor("SELECT " + quote("active") + " FROM " + TABLE_PROFILES + " WHERE " + where("id")
                + " LIMIT 1", id);
    }

    public int getIntById(long id) {
        // verified of the profile, 0 when absent.
        return (int) longFor("SELECT " + quote("verified") + " FROM " + TABLE_PROFILES + " WHERE " + where("id")
                + " LIMIT 1", id);
    }

    public int getStatusById(long id) {
        // level of the profile, 0 when absent.
        return (int) longFor("SELECT " + quote("level") + " FROM " + TABLE_PROFILES + " WHERE " + where("id")
                + " LIMIT 1", id);
    }

    public int getValueById(long id) {
        // expiry read as a long and narrowed to int, so a value past the int range does not
        // survive the cast.
        return (int) longFor("SELECT " + quote("expiry") + " FROM " + TABLE_PROFILES + " WHERE " + where("id")
                + " LIMIT 1", id);
    }

    public long queryTotal() {
        // The notifications count again.
        return count(TABLE_NOTIFICATIONS, null);
    }

    public void insertServerRecord(ServerRecord record) {
        // One new server_records row.
        insertRow(TABLE_SERVER_RECORDS, record);
    }

    public void updateStats(ServerRecord record) {
        // Five key columns; only set fields are written.
        updateRow(TABLE_SERVER_RECORDS, record, "peak", "count", "elapsedMillis", "totalBytes", "sum");
    }

    public long findIdByKeys(long peak, long count, long elapsedMillis, long totalBytes, long sum) {
        // The id of the first match, or 0.
        return longFor("SELECT " + quote("id") + " FROM " + TABLE_SERVER_RECORDS + " WHERE " + where("peak", "count",
                "elapsedMillis", "totalBytes", "sum") + " LIMIT 1", peak, count, elapsedMillis, totalBytes, sum);
    }

    public void insertSnapshot(PrefKeys keys) {
        // One new snapshots row.
        insertRow(TABLE_SNAPSHOTS, keys);
    }

    public void saveSnapshot(PrefKeys keys) {
        // Same insert as insertSnapshot.
        insertRow(TABLE_SNAPSHOTS, keys);
    }

    public void updateSetting(PrefKeys keys) {
        // Keyed by prefId and updatedAt.
        updateRow(TABLE_SNAPSHOTS, keys, "prefId", "updatedAt");
    }

    public void updateRecord(PrefKeys keys) {
        // The same keyed update.
        updateRow(TABLE_SNAPSHOTS, keys, "prefId", "updatedAt");
    }

    public int countRowsByKey(int prefId, long updatedAt) {
        // Snapshots under prefId and updatedAt.
        return (int) count(TABLE_SNAPSHOTS, where("prefId", "updatedAt"), prefId, updatedAt);
    }

    public PrefKeys[] queryAttemptRecords(long prefId, long studentId, long updatedAt, long createdAt) {
        // Matches prefId and studentId only.
        return readAll(PrefKeys.class, "SELECT * FROM " + TABLE_SNAPSHOTS + " WHERE " + where("prefId", "studentId"),
                prefId, studentId);
    }

    public void markRecordsSynced() {
        ContentValues values = new ContentValues();
        values.put(quote("syncStatus"), 1);
        // Every unsynced session (syncStatus 0) becomes 1 in one statement, whatever the account;
        // rows with a NULL status stay.
        getWritableDatabase().update(TABLE_SESSIONS, values, quote("syncStatus") + " = 0", null);
    }

    public void save(SessionRecord record) {
        // One new sessions row.
        insertRow(TABLE_SESSIONS, record);
    }

    public void insertResume(ResumeContent resume) {
        // One new resume row.
        insertRow(TABLE_RESUME, resume);
    }

    public void insertResumeContent(ResumeContent resume) {
        // Same insert.
        insertRow(TABLE_RESUME, resume);
    }

    public void updateResume(ResumeContent resume) {
        // position is an always-column, so a position of 0 (back to the start) is still written,
        // while other 0 or null fields stay as stored.
        updateRow(TABLE_RESUME, resume, new String[]{"position"}, "userId", "courseId", "batchId", "subjectId",
                "contentId");
    }

    /** A resume entry's key; a missing user name matches the null that the insert stores. */
    private static final String RESUME_ENTRY = where("courseId", "deviceId", "contentId", "instituteId")
            + " AND IFNULL(" + quote("userName") + ", '') = ?";

    public void updateResumeContent(ResumeContent resume) {
        // Unlike updateRow, every mapped field is written, zeros and nulls included, only an id of
        // 0 left out, so the entry replaces the stored values; a null userName binds as empty text
        // and meets IFNULL.
        getWritableDatabase().update(TABLE_RESUME, valuesOf(TABLE_RESUME, resume), RESUME_ENTRY,
                args(fieldValue(resume, "courseId"), fieldValue(resume, "deviceId"), fieldValue(resume, "contentId"),
                        fieldValue(resume, "instituteId"), fieldValue(resume, "userName")));
    }

    public long countResumeEntries(long courseId, String userName, long deviceId, long contentId, long instituteId) {
        // Arguments follow the placeholders: course, device, content, institute, then userName for
        // the IFNULL test.
        return count(TABLE_RESUME, RESUME_ENTRY, courseId, deviceId, contentId, instituteId, userName);
    }

    public long getResumePosition(long contentId, long instituteId, long courseId, long subjectId, long deviceId) {
        // The first matching row's position; 0 when none.
        return longFor("SELECT " + quote("position") + " FROM " + TABLE_RESUME + " WHERE " + where("contentId",
                "instituteId", "courseId", "subjectId", "deviceId") + " LIMIT 1", contentId, instituteId, courseId,
                subjectId, deviceId);
    }

    public long countResume(long userId, long courseId, long batchId, long subjectId, long contentId) {
        // Resume rows under the five keys.
        return count(TABLE_RESUME, where("userId", "courseId", "batchId", "subjectId", "contentId"), userId, courseId,
                batchId, subjectId, contentId);
    }

    public long getCurrentPosition(long userId, long courseId, long batchId, long subjectId, long contentId) {
        // With several matching rows, the newest, the highest id, supplies the position.
        return longFor("SELECT " + quote("position") + " FROM " + TABLE_RESUME + " WHERE " + where("userId",
                "courseId", "batchId", "subjectId", "contentId") + " ORDER BY " + quote("id") + " DESC LIMIT 1",
                userId, courseId, batchId, subjectId, contentId);
    }

    public void importModules(JSONArray sections, long examId, int groupId, String examName, int sectionCount,
            int questionCount, int referenceId, JSONArray questions, JSONArray options) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Sections and questions of the exam are replaced, not merged; stored answers are
            // untouched.
            db.delete(TABLE_EXAM_SECTIONS, where("examId"), args(examId));
            db.delete(TABLE_QUESTIONS, where("examId"), args(examId));
            // Exam-wide values added to each section row; groupId is stored twice, as groupId and
            // moduleId, the column getExamSections matches on.
            ContentValues exam = new ContentValues();
            exam.put(quote("examId"), examId);
            exam.put(quote("groupId"), groupId);
            exam.put(quote("moduleId"), groupId);
            exam.put(quote("sectionName"), examName);
            exam.put(quote("sectionCount"), sectionCount);
            exam.put(quote("questionCount"), questionCount);
            exam.put(quote("referenceId"), referenceId);
            for (int i = 0; i < sections.length(); i++) {
                // A non-object element gives no JSON values, so its row holds only the exam-wide
                // values.
                ContentValues values = jsonValues(TABLE_EXAM_SECTIONS, sections.optJSONObject(i));
                // putAll after the JSON values lets these exam-wide values win over same-named
                // keys in the section JSON, such as an examId.
                values.putAll(exam);
                db.insert(TABLE_EXAM_SECTIONS, null, values);
            }
            for (int i = 0; i < questions.length(); i++) {
                // Questions and options share the questions table, told apart only by their JSON
                // fields; each takes this exam's id over any it carries.
                ContentValues values = jsonValues(TABLE_QUESTIONS, questions.optJSONObject(i));
                values.put(quote("examId"), examId);
                db.insert(TABLE_QUESTIONS, null, values);
            }
            for (int i = 0; i < options.length(); i++) {
                ContentValues values = jsonValues(TABLE_QUESTIONS, options.optJSONObject(i));
                values.put(quote("examId"), examId);
                db.insert(TABLE_QUESTIONS, null, values);
            }
            // Reached only when nothing threw, so a failure leaves the previous sections and
            // questions.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void saveSyncPayload(JSONArray sections, long examId, int groupId, String examName, int sectionCount,
            int questionCount, int referenceId, JSONArray questions, JSONArray options) {
        // Forwards every argument unchanged to importModules.
        importModules(sections, examId, groupId, examName, sectionCount, questionCount, referenceId, questions,
                options);
    }

    public void importJson(JSONArray results) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Adds one row per element; earlier rows stay, so the same results imported twice are
            // stored twice.
            for (int i = 0; i < results.length(); i++) {
                db.insert(TABLE_EXAM_RESULTS, null, jsonValues(TABLE_EXAM_RESULTS, results.optJSONObject(i)));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void updateSyncTimestamps(long examId, long moduleId, long sectionId, long userId) {
        SQLiteDatabase db = getWritableDatabase();
        // Three separate deletes, not one transaction: the section's questions, the user's answers
        // in it, and question states with price equal to the exam and weight to the user.
        db.delete(TABLE_QUESTIONS, where("examId", "sectionId"), args(examId, sectionId));
        db.delete(TABLE_ANSWERS, where("examId", "sectionId", "userId"), args(examId, sectionId, userId));
        db.delete(TABLE_QUESTION_STATES, where("price", "weight"), args(examId, userId));
    }

    public void refreshCounters(long examId, long moduleId, long sectionId, long userId) {
        // Forwards to updateSyncTimestamps, so these are deletions.
        updateSyncTimestamps(examId, moduleId, sectionId, userId);
    }

    public void updateWatchCounts(long examId, long moduleId, long sectionId, long userId) {
        ContentValues values = new ContentValues();
        // The user's answers in the section with status 1 are counted and written as score on the
        // matching exam_results rows; with no such row nothing is stored.
        values.put(quote("score"), count(TABLE_ANSWERS, where("examId", "sectionId", "userId") + " AND "
                + quote("status") + " = 1", examId, sectionId, userId));
        getWritableDatabase().update(TABLE_EXAM_RESULTS, values, where("examId", "sectionId", "userId"),
                args(examId, sectionId, userId));
    }

    public long scalarLong(long examId, long sectionId) {
        // Questions and options of the exam section, counted together.
        return count(TABLE_QUESTIONS, where("examId", "sectionId"), examId, sectionId);
    }

    public long getMcqCount(long examId, long sectionId) {
        // The same count.
        return scalarLong(examId, sectionId);
    }

    public ExamSection[] getExamSections(long examId, long moduleId) {
        // Matches moduleId, which importModules fills with the groupId it was given.
        return readAll(ExamSection.class, "SELECT * FROM " + TABLE_EXAM_SECTIONS + " WHERE " + where("examId",
                "moduleId"), examId, moduleId);
    }

    public ExamSection[] findSections(long examId, long moduleId) {
        // Same as getExamSections.
        return getExamSections(examId, moduleId);
    }

    public ProductItem[] loadSections(long examId, long moduleId, long sectionId) {
        // Section rows read as ProductItem; sectionId plays no part in the match.
        return readAll(ProductItem.class, "SELECT * FROM " + TABLE_EXAM_SECTIONS + " WHERE " + where("examId",
                "moduleId"), examId, moduleId);
    }

    public ReportRecord[] getReportRecords(long examId, long sectionId, long attemptNumber) {
        // exam_results rows for the exam, section and attempt.
        return readAll(ReportRecord.class, "SELECT * FROM " + TABLE_EXAM_RESULTS + " WHERE " + where("examId",
                "sectionId", "attemptNumber"), examId, sectionId, attemptNumber);
    }

    /** The exam's information as importModules stored it with its sections: name, instructions, marks, time. */
    public DownloadEntry[] queryPageList(long examId, long moduleId, long userId) {
        // LIMIT 1 gives at most one entry; sectionName and timeLimit are renamed into
        // DownloadEntry's examName and durationSeconds.
        return readAll(DownloadEntry.class, "SELECT *, " + quote("sectionName") + " AS examName, " + quote("timeLimit")
                + " AS durationSeconds FROM " + TABLE_EXAM_SECTIONS + " WHERE " + where("examId", "moduleId")
                + " LIMIT 1", examId, moduleId);
    }

    public ContentItem[] loadMediaArray(long examId, long moduleId) {
        // Section rows as ContentItem.
        return readAll(ContentItem.class, "SELECT * FROM " + TABLE_EXAM_SECTIONS + " WHERE " + where("examId",
                "moduleId"), examId, moduleId);
    }

    public int queryIntValue(long examId, long moduleId) {
        // Counts section rows, not questions.
        return (int) count(TABLE_EXAM_SECTIONS, where("examId", "moduleId"), examId, moduleId);
    }

    /** The exam's questions, each with the option the user chose (year) and the right one (level). */
    public TrackInfo[] getExamQuestions(int examId, long syncTime, long userId) {
        // The LEFT JOIN keeps unanswered questions, whose year stays at its default because read
        // skips the NULL choice. userId is bound first since its placeholder is in the ON clause.
        // A question answered more than once in the exam comes back once per answer row.
        return readAll(TrackInfo.class, "SELECT q.*, a." + quote("choice") + " AS year, q." + quote("answer")
                + " AS level FROM " + TABLE_QUESTIONS + " q LEFT JOIN " + TABLE_ANSWERS + " a ON a." + quote("questionId")
                + " = q." + quote("questionId") + " AND a." + quote("examId") + " = q." + quote("examId") + " AND a."
                + quote("userId") + " = ? WHERE q." + quote("examId") + " = ?", userId, examId);
    }

    /** The stored answers, each with the chosen option (year) and the right one (level). */
    public TrackInfo[] getTrackInfos(int attemptNumber, long examId, long userId) {
        // answers has its own level column; the alias follows * and overrides it whenever answer
        // is not NULL.
        return readAll(TrackInfo.class, "SELECT " + ANSWER_TRACKS + " FROM " + TABLE_ANSWERS + " WHERE "
                + where("attemptNumber", "examId", "userId"), attemptNumber, examId, userId);
    }

    public ApiResponseKeys[] getExams() {
        // Newest first.
        return readAll(ApiResponseKeys.class, "SELECT * FROM " + TABLE_EXAM_RESULTS + " ORDER BY " + quote("id")
                + " DESC");
    }

    public int getIntValue(long syncTime, long userId) {
        // The user's results across all exams.
        return (int) count(TABLE_EXAM_RESULTS, where("userId"), userId);
    }

    public int getIntValue(long examId, long userId, int sectionId) {
        // Questions of the exam section.
        return (int) count(TABLE_QUESTIONS, where("examId", "sectionId"), examId, sectionId);
    }

    public int queryInt(long examId, long userId, int sectionId) {
        // Forwards to getIntValue.
        return getIntValue(examId, userId, sectionId);
    }

    public int queryInt(long examId, long userId) {
        // The user's answers across the exam's sections.
        return (int) count(TABLE_ANSWERS, where("examId", "userId"), examId, userId);
    }

    public Question[] loadQuestions(long examId, long sectionId, int groupId) {
        // Ordered by questionId, so the order is the same on every load.
        return readAll(Question.class, "SELECT * FROM " + TABLE_QUESTIONS + " WHERE " + where("examId", "sectionId")
                + " ORDER BY " + quote("questionId"), examId, sectionId);
    }

    public Question[] loadGroups(long examId, long sectionId, int groupId) {
        // Same as loadQuestions.
        return loadQuestions(examId, sectionId, groupId);
    }

    public Question[] loadQuestionList(long examId, long sectionId) {
        // Questions of the section in questionId order.
        return readAll(Question.class, "SELECT * FROM " + TABLE_QUESTIONS + " WHERE " + where("examId", "sectionId")
                + " ORDER BY " + quote("questionId"), examId, sectionId);
    }

    public Question[] queryQuestions(int attemptNumber, long examId, long userId, int sectionId) {
        // The same section questions in questionId order.
        return readAll(Question.class, "SELECT * FROM " + TABLE_QUESTIONS + " WHERE " + where("examId", "sectionId")
                + " ORDER BY " + quote("questionId"), examId, sectionId);
    }

    public Question[] queryDefaultQuestions(long examId, long userId, int sectionId) {
        // The same query again.
        return readAll(Question.class, "SELECT * FROM " + TABLE_QUESTIONS + " WHERE " + where("examId", "sectionId")
                + " ORDER BY " + quote("questionId"), examId, sectionId);
    }

    public String queryText(long examId, long sectionId, int groupId) {
        // sectionName, which importModules fills with the exam's name; null when absent.
        return stringFor("SELECT " + quote("sectionName") + " FROM " + TABLE_EXAM_SECTIONS + " WHERE "
                + where("examId", "sectionId") + " LIMIT 1", examId, sectionId);
    }

    public String queryMarkingValue(long examId, long sectionId) {
        // negativeMarking as stored text; null when the section is absent.
        return stringFor("SELECT " + quote("negativeMarking") + " FROM " + TABLE_EXAM_SECTIONS + " WHERE "
                + where("examId", "sectionId") + " LIMIT 1", examId, sectionId);
    }

    public String fetchRateText(long examId, long sectionId) {
        // Forwards to queryMarkingValue.
        return queryMarkingValue(examId, sectionId);
    }

    public long queryLongByIds(long examId, long sectionId, int groupId) {
        // timeLimit of the section; 0 when absent.
        return longFor("SELECT " + quote("timeLimit") + " FROM " + TABLE_EXAM_SECTIONS + " WHERE " + where("examId",
                "sectionId") + " LIMIT 1", examId, sectionId);
    }

    public long queryDefaultRemainingMillis(long examId, long sectionId, int groupId) {
        // The timeLimit from queryLongByIds.
        return queryLongByIds(examId, sectionId, groupId);
    }

    public String queryFirstString(long examId, long sectionId) {
        // The same timeLimit as text: stored 1800 comes back as "1800".
        return stringFor("SELECT " + quote("timeLimit") + " FROM " + TABLE_EXAM_SECTIONS + " WHERE " + where("examId",
                "sectionId") + " LIMIT 1", examId, sectionId);
    }

    public int queryStatus(long examId, long sectionId, int timeLimit) {
        // Results with status 1 for the exam section.
        return (int) count(TABLE_EXAM_RESULTS, where("examId", "sectionId") + " AND " + quote("status") + " = 1",
                examId, sectionId);
    }

    public int queryIntBetween(long examId, long sectionId) {
        // The highest attemptNumber with status 0. Example: attempt 1 at status 1, attempts 2 and
        // 3 at status 0 give 3; none at status 0 gives 0.
        return (int) longFor("SELECT " + quote("attemptNumber") + " FROM " + TABLE_EXAM_RESULTS + " WHERE "
                + where("examId", "sectionId") + " AND " + quote("status") + " = 0" + " ORDER BY "
                + quote("attemptNumber") + " DESC" + " LIMIT 1", examId, sectionId);
    }

    public int queryColumnInt(long examId, long sectionId, int attemptNumber) {
        // The attempt's status; 0 when the attempt is absent, as for a stored 0.
        return (int) longFor("SELECT " + quote("status") + " FROM " + TABLE_EXAM_RESULTS + " WHERE " + where("examId",
                "sectionId", "attemptNumber") + " LIMIT 1", examId, sectionId, attemptNumber);
    }

    public int queryFirstInt(long examId, long sectionId, int attemptNumber) {
        // Status of the highest-numbered attempt, whatever it is; 0 when there are none.
        return (int) longFor("SELECT " + quote("status") + " FROM " + TABLE_EXAM_RESULTS + " WHERE " + where("examId",
                "sectionId") + " ORDER BY " + quote("attemptNumber") + " DESC" + " LIMIT 1", examId, sectionId);
    }

    public int getIntByKey(long examId, long sectionId, int attemptNumber) {
        // Forwards to queryColumnInt.
        return queryColumnInt(examId, sectionId, attemptNumber);
    }

    public int queryIntByKey(long examId, long sectionId, int attemptNumber) {
        // The highest attempt with status 0, via queryIntBetween.
        return queryIntBetween(examId, sectionId);
    }

    public int getIntByKeys(long examId, long sectionId, int attemptNumber, int status) {
        // Counts attempts of that number with the given status, so 0 or 1 under unique attempts.
        return (int) count(TABLE_EXAM_RESULTS, where("examId", "sectionId", "attemptNumber", "status"), examId,
                sectionId, attemptNumber, status);
    }

    /** The attempts recorded for the exam section, whatever their state: the caller reads the last one's status. */
    public int countAttempts(long examId, long sectionId) {
        // Counts across all users.
        return (int) count(TABLE_EXAM_RESULTS, where("examId", "sectionId"), examId, sectionId);
    }

    public int queryAttemptCount(long examId, long userId, int attemptNumber) {
        // Results of the user for the exam and attempt.
        return (int) count(TABLE_EXAM_RESULTS, where("examId", "userId", "attemptNumber"), examId, userId,
                attemptNumber);
    }

    public void insertRecord(ApiResponseKeys result) {
        // One new exam_results row.
        insertRow(TABLE_EXAM_RESULTS, result);
    }

    public void saveState(ApiResponseKeys result) {
        // Keyed by examId, userId and attemptNumber.
        updateRow(TABLE_EXAM_RESULTS, result, "examId", "userId", "attemptNumber");
    }

    public void updateEntry(ApiResponseKeys result) {
        // The same keyed update.
        updateRow(TABLE_EXAM_RESULTS, result, "examId", "userId", "attemptNumber");
    }

    public void insertExamResult(ApiResponseKeys result) {
        // One new exam_results row.
        insertRow(TABLE_EXAM_RESULTS, result);
    }

    public int countExamResults(int amount, long userId) {
        // Results under amount and userId.
        return (int) count(TABLE_EXAM_RESULTS, where("amount", "userId"), amount, userId);
    }

    public int saveExamResult(long estimatedTime, long examId, long remainingTime, long timeTaken) {
        // Stores a finished result (status 1), then ranks it by time taken: 1 plus the exam's
        // results with a strictly smaller total. Example: stored 40, 55 and 70 with a new 60 give
        // 3; ties share a rank, and the new row does not count itself.
        ContentValues values = new ContentValues();
        values.put(quote("examId"), examId);
        values.put(quote("startAt"), estimatedTime);
        values.put(quote("endAt"), remainingTime);
        values.put(quote("total"), timeTaken);
        values.put(quote("status"), 1);
        getWritableDatabase().insert(TABLE_EXAM_RESULTS, null, values);
        return (int) count(TABLE_EXAM_RESULTS, where("examId") + " AND " + quote("total") + " < ?", examId,
                timeTaken) + 1;
    }

    public void insertPages(Attempt[] answers, int sectionId, long examId, long userId) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // The user's answers for the section are replaced whole: deleted, then each attempt
            // inserted, in one transaction; an empty array leaves none.
            db.delete(TABLE_ANSWERS, where("examId", "userId", "sectionId"), args(examId, userId, sectionId));
            for (Attempt answer : answers) {
                ContentValues values = valuesOf(TABLE_ANSWERS, answer);
                // The exam, user and section passed in override whatever the attempt holds.
                values.put(quote("examId"), examId);
                values.put(quote("userId"), userId);
                values.put(quote("sectionId"), sectionId);
                db.insert(TABLE_ANSWERS, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void saveAttempts(Attempt[] answers, int sectionId, long examId, long userId) {
        // Forwards to insertPages.
        insertPages(answers, sectionId, examId, userId);
    }

    public void insertSettings(Attempt[] answers, int sectionId, long examId, long userId) {
        // Also insertPages.
        insertPages(answers, sectionId, examId, userId);
    }

    public void insertSettings(Attempt[] answers, long sectionId, long examId, long userId) {
        // Narrows the section id to int first, so ids past the int range change.
        insertPages(answers, (int) sectionId, examId, userId);
    }

    public AddressRecord[] queryAnswerSheets(long examId, long userId) {
        // Answer rows of the user in the exam as AddressRecord.
        return readAll(AddressRecord.class, "SELECT * FROM " + TABLE_ANSWERS + " WHERE " + where("examId", "userId"),
                examId, userId);
    }

    public AddressRecord[] loadRecords(long examId, long userId) {
        // Same as queryAnswerSheets.
        return queryAnswerSheets(examId, userId);
    }

    public AnswerSheet[] findRecordsInRange(long examId, long userId) {
        // The same answers as AnswerSheet.
        return readAll(AnswerSheet.class, "SELECT * FROM " + TABLE_ANSWERS + " WHERE " + where("examId", "userId"),
                examId, userId);
    }

    public AnswerSheet[] loadAddressRecords(long examId, long userId) {
        // Same as findRecordsInRange.
        return findRecordsInRange(examId, userId);
    }

    public AddressRecord[] queryRecords(long examId, long userId) {
        // Forwards to queryAnswerSheets.
        return queryAnswerSheets(examId, userId);
    }

    public Attempt[] queryAttempts(int sectionId, long examId, long userId) {
        // The section's answers of the user.
        return readAll(Attempt.class, "SELECT * FROM " + TABLE_ANSWERS + " WHERE " + where("sectionId", "examId",
                "userId"), sectionId, examId, userId);
    }

    public Attempt[] loadAttempts(int sectionId, long examId, long userId) {
        // Same as queryAttempts.
        return queryAttempts(sectionId, examId, userId);
    }

    public TrackInfo[] fetchAttempts(int sectionId, long examId, long userId) {
        // The ANSWER_TRACKS read narrowed to one section.
        return readAll(TrackInfo.class, "SELECT " + ANSWER_TRACKS + " FROM " + TABLE_ANSWERS + " WHERE "
                + where("sectionId", "examId", "userId"), sectionId, examId, userId);
    }

    public TrackInfo[] queryTracks(int sectionId, long examId, long userId) {
        // Same as fetchAttempts.
        return fetchAttempts(sectionId, examId, userId);
    }

    public ProductItem[] queryProducts(int sectionId, long examId, long userId) {
        // Answer rows as ProductItem.
        return readAll(ProductItem.class, "SELECT * FROM " + TABLE_ANSWERS + " WHERE " + where("sectionId", "examId",
                "userId"), sectionId, examId, userId);
    }

    public int countIncorrect(long examId, long userId, int sectionId) {
        // Status 2 answers in the section; countRows and sumMarks take status 1 as right.
        return (int) count(TABLE_ANSWERS, where("examId", "userId", "sectionId") + " AND " + quote("status") + " = 2",
                examId, userId, sectionId);
    }

    public int countRows(long examId, long userId) {
        // Status 1 answers across the exam's sections.
        return (int) count(TABLE_ANSWERS, where("examId", "userId") + " AND " + quote("status") + " = 1", examId,
                userId);
    }

    public float sumMarks(long examId, long userId, int sectionId) {
        // Marks of status 1 answers, summed as a double and narrowed to float; 0 when none.
        return (float) doubleFor("SELECT SUM(" + quote("marks") + ") FROM " + TABLE_ANSWERS + " WHERE "
                + where("examId", "userId", "sectionId") + " AND " + quote("status") + " = 1", examId, userId,
                sectionId);
    }

    public float queryScore(long examId, long userId, int sectionId) {
        // Same as sumMarks.
        return sumMarks(examId, userId, sectionId);
    }

    public long queryTotalScore(long examId, long userId, long sectionId) {
        // The same integer total of marks as a long.
        return longFor("SELECT SUM(" + quote("marks") + ") FROM " + TABLE_ANSWERS + " WHERE " + where("examId",
                "userId", "sectionId") + " AND " + quote("status") + " = 1", examId, userId, sectionId);
    }

    public String queryLabel(int sectionId, long examId, long userId) {
        // sectionName; null when absent.
        return stringFor("SELECT " + quote("sectionName") + " FROM " + TABLE_EXAM_SECTIONS + " WHERE "
                + where("sectionId", "examId") + " LIMIT 1", sectionId, examId);
    }

    public String queryStringByIds(int sectionId, long examId, long userId) {
        // Selects the section id itself, as text when the section exists, else null.
        return stringFor("SELECT " + quote("sectionId") + " FROM " + TABLE_EXAM_SECTIONS + " WHERE "
                + where("sectionId", "examId") + " LIMIT 1", sectionId, examId);
    }

    public String findString(long examId, long userId) {
        // negativeMarking of the exam's first section.
        return stringFor("SELECT " + quote("negativeMarking") + " FROM " + TABLE_EXAM_SECTIONS + " WHERE "
                + where("examId") + " LIMIT 1", examId);
    }

    public String findString(int sectionId, long examId) {
        // sectionName of the section.
        return stringFor("SELECT " + quote("sectionName") + " FROM " + TABLE_EXAM_SECTIONS + " WHERE "
                + where("sectionId", "examId") + " LIMIT 1", sectionId, examId);
    }

    public int queryIntRange(int sectionId, long examId) {
        // mcqCount; 0 when absent.
        return (int) longFor("SELECT " + quote("mcqCount") + " FROM " + TABLE_EXAM_SECTIONS + " WHERE "
                + where("sectionId", "examId") + " LIMIT 1", sectionId, examId);
    }

    public int queryIntByPair(long examId, long userId) {
        // All answers of the user in the exam.
        return (int) count(TABLE_ANSWERS, where("examId", "userId"), examId, userId);
    }

    public int queryInt2(long examId, long userId, long sectionId) {
        // Status 2 answers, as countIncorrect.
        return (int) count(TABLE_ANSWERS, where("examId", "userId", "sectionId") + " AND " + quote("status") + " = 2",
                examId, userId, sectionId);
    }

    public long queryCount(long examId, long userId, long sectionId) {
        // Integer marks total for status 1 answers; 0 when none.
        return longFor("SELECT SUM(" + quote("marks") + ") FROM " + TABLE_ANSWERS + " WHERE " + where("examId",
                "userId", "sectionId") + " AND " + quote("status") + " = 1", examId, userId, sectionId);
    }

    public long computeTotal(long examId, long userId, long sectionId) {
        // Forwards to queryCount.
        return queryCount(examId, userId, sectionId);
    }

    public String exportSummary(long sectionId, long examId, long userId) {
        StringBuilder summary = new StringBuilder();
        // Joins the section's answers in the order SQLite returns them: 2, 4, 1 give "2,4,1"; none
        // gives empty text.
        for (Attempt answer : queryAttempts((int) sectionId, examId, userId)) {
            // A comma before each answer but the first.
            if (summary.length() != 0) {
                summary.append(',');
            }
            summary.append(answer.getAnswer());
        }
        return summary.toString();
    }

    public String queryRecords(long sectionId, long examId, long userId) {
        // Same as exportSummary.
        return exportSummary(sectionId, examId, userId);
    }

    public float queryRatio(long examId, long userId, int attemptNumber) {
        long total = count(TABLE_ANSWERS, where("examId", "userId", "attemptNumber"), examId, userId, attemptNumber);
        // No answers returns 0 rather than dividing by zero.
        if (total == 0) {
            return 0;
        }
        long right = count(TABLE_ANSWERS, where("examId", "userId", "attemptNumber") + " AND " + quote("status")
                + " = 1", examId, userId, attemptNumber);
        // Share with status 1: 6 of 8 gives 0.75.
        return (float) right / total;
    }

    public int getIntValueAlt(long examId, long userId, int attemptNumber) {
        // Total duration of the attempt's answers; 0 when none.
        return (int) longFor("SELECT SUM(" + quote("duration") + ") FROM " + TABLE_ANSWERS + " WHERE "
                + where("examId", "userId", "attemptNumber"), examId, userId, attemptNumber);
    }

    public String validateAnswer(long answered, long skipped, long examId, long totalMarks, long marks) {
        // answered plus skipped must equal the exam's stored answers (all users and sections) and
        // marks must not exceed totalMarks; then the count comes back as text, else null. Example:
        // 7 + 3 against 10, with 35 of 40 marks, gives "10".
        long given = answered + skipped;
        long stored = count(TABLE_ANSWERS, where("examId"), examId);
        return given == stored && marks <= totalMarks ? String.valueOf(stored) : null;
    }

    public int evaluate(long answered, long skipped, long examId, long totalMarks, long marks) {
        // 1 when validateAnswer passes, else 0.
        return validateAnswer(answered, skipped, examId, totalMarks, marks) != null ? 1 : 0;
    }

    public void insertItem(ProductItem item) {
        // One new question_states row.
        insertRow(TABLE_QUESTION_STATES, item);
    }

    public void saveProductItem(ProductItem item) {
        // Same insert.
        insertRow(TABLE_QUESTION_STATES, item);
    }

    public void updateItem(ProductItem item) {
        // Question states are keyed by price, weight and reorder; elsewhere tax holds the section
        // (queryStoredProgress) and price and weight the exam and user (updateSyncTimestamps).
        updateRow(TABLE_QUESTION_STATES, item, "price", "weight", "reorder");
    }

    public void updateRecord(ProductItem item) {
        // Same keyed update.
        updateRow(TABLE_QUESTION_STATES, item, "price", "weight", "reorder");
    }

    public void updateItemCounts(ProductItem item) {
        // Also the three-key update.
        updateRow(TABLE_QUESTION_STATES, item, "price", "weight", "reorder");
    }

    public void updateEntry(ProductItem item) {
        // The same update.
        updateRow(TABLE_QUESTION_STATES, item, "price", "weight", "reorder");
    }

    public int queryIntByTriple(long price, long weight, int tax) {
        // Rows under price, weight and tax.
        return (int) count(TABLE_QUESTION_STATES, where("price", "weight", "tax"), price, weight, tax);
    }

    public int queryIntFour(long price, long weight, int reorder, int tax) {
        // rating of the first match; 0 when none.
        return (int) longFor("SELECT " + quote("rating") + " FROM " + TABLE_QUESTION_STATES + " WHERE "
                + where("price", "weight", "reorder", "tax") + " LIMIT 1", price, weight, reorder, tax);
    }

    public int queryCountByKeys(long price, long weight, int reorder, int tax) {
        // bonus of the first match.
        return (int) longFor("SELECT " + quote("bonus") + " FROM " + TABLE_QUESTION_STATES + " WHERE "
                + where("price", "weight", "reorder", "tax") + " LIMIT 1", price, weight, reorder, tax);
    }

    public int queryIntByRange(long price, long weight, int tax, int reorder) {
        // ceiling, keys in the order price, weight, tax, reorder.
        return (int) longFor("SELECT " + quote("ceiling") + " FROM " + TABLE_QUESTION_STATES + " WHERE "
                + where("price", "weight", "tax", "reorder") + " LIMIT 1", price, weight, tax, reorder);
    }

    public int queryIntByRangeAlt(long price, long weight, int tax, int reorder) {
        // slot of the first match.
        return (int) longFor("SELECT " + quote("slot") + " FROM " + TABLE_QUESTION_STATES + " WHERE " + where("price",
                "weight", "tax", "reorder") + " LIMIT 1", price, weight, tax, reorder);
    }

    public int sumDurations(long price, long weight, int tax, int reorder) {
        // Sums slot over price, weight and tax, across all reorder values.
        return (int) longFor("SELECT SUM(" + quote("slot") + ") FROM " + TABLE_QUESTION_STATES + " WHERE "
                + where("price", "weight", "tax"), price, weight, tax);
    }

    public int countRowsByTypeAlt(long price, long weight, int reorder) {
        // Rows under price, weight and reorder.
        return (int) count(TABLE_QUESTION_STATES, where("price", "weight", "reorder"), price, weight, reorder);
    }

    /** The section's submitted mark (8), which the submit (saveProgress) writes as ceiling. */
    public int queryIntByIds(long price, long weight, int reorder, int tax) {
        // 0 when no match, as for unsubmitted.
        return (int) longFor("SELECT " + quote("ceiling") + " FROM " + TABLE_QUESTION_STATES + " WHERE "
                + where("price", "weight", "reorder", "tax") + " LIMIT 1", price, weight, reorder, tax);
    }

    public int lookupInt(long price, long weight, int reorder) {
        // rating under three keys.
        return (int) longFor("SELECT " + quote("rating") + " FROM " + TABLE_QUESTION_STATES + " WHERE "
                + where("price", "weight", "reorder") + " LIMIT 1", price, weight, reorder);
    }

    public int countByKeys(long price, long weight, int reorder) {
        // Same three-key count.
        return (int) count(TABLE_QUESTION_STATES, where("price", "weight", "reorder"), price, weight, reorder);
    }

    public long getLongAt(long price, long weight, int tax, int reorder) {
        // unit is TEXT; read as long, "1500" gives 1500 and non-numeric text gives 0.
        return longFor("SELECT " + quote("unit") + " FROM " + TABLE_QUESTION_STATES + " WHERE " + where("price",
                "weight", "tax", "reorder") + " LIMIT 1", price, weight, tax, reorder);
    }

    public long queryLongValue(long price, long weight, int reorder) {
        // unit under three keys.
        return longFor("SELECT " + quote("unit") + " FROM " + TABLE_QUESTION_STATES + " WHERE " + where("price",
                "weight", "reorder") + " LIMIT 1", price, weight, reorder);
    }

    public long queryRemainingMillis(long testId, long userId, int questionNumber, int attemptNumber) {
        // unit by test, user, question and attempt.
        return longFor("SELECT " + quote("unit") + " FROM " + TABLE_QUESTION_STATES + " WHERE " + where("testId",
                "userId", "questionNumber", "attemptNumber") + " LIMIT 1", testId, userId, questionNumber,
                attemptNumber);
    }

    public int queryResultCount(long testId, long userId, int questionNumber, int attemptNumber) {
        // Rows under those four keys.
        return (int) count(TABLE_QUESTION_STATES, where("testId", "userId", "questionNumber", "attemptNumber"),
                testId, userId, questionNumber, attemptNumber);
    }

    public String querySavedResult(long testId, long userId, int attemptNumber) {
        // value text; null when absent.
        return stringFor("SELECT " + quote("value") + " FROM " + TABLE_QUESTION_STATES + " WHERE " + where("testId",
                "userId", "attemptNumber") + " LIMIT 1", testId, userId, attemptNumber);
    }

    public int countMatching(long price, long weight, int reorder, int tax) {
        // Four-key count.
        return (int) count(TABLE_QUESTION_STATES, where("price", "weight", "reorder", "tax"), price, weight, reorder,
                tax);
    }

    public void insertServerConfig(ServerConfig config) {
        // One new exam_configs row.
        insertRow(TABLE_EXAM_CONFIGS, config);
    }

    public void insertConfig(ServerConfig config) {
        // Same insert.
        insertRow(TABLE_EXAM_CONFIGS, config);
    }

    public void insertConfig(ServerConfig config, int mode) {
        // The given mode overrides the config's; other fields go in as held.
        ContentValues values = valuesOf(TABLE_EXAM_CONFIGS, config);
        values.put(quote("mode"), mode);
        getWritableDatabase().insert(TABLE_EXAM_CONFIGS, null, values);
    }

    public void updateTag(ServerConfig config) {
        // Keyed by lessonId and interval.
        updateRow(TABLE_EXAM_CONFIGS, config, "lessonId", "interval");
    }

    public void update(ServerConfig config) {
        // Same keyed update.
        updateRow(TABLE_EXAM_CONFIGS, config, "lessonId", "interval");
    }

    public void updateServerConfig(ServerConfig config, int format) {
        // Every mapped field is written, zeros and nulls included, plus the given format; rows
        // match via the getters.
        ContentValues values = valuesOf(TABLE_EXAM_CONFIGS, config);
        values.put(quote("format"), format);
        getWritableDatabase().update(TABLE_EXAM_CONFIGS, values, where("lessonId", "interval"),
                args(config.getLessonId(), config.getInterval()));
    }

    public void saveState(Token token) {
        // A Token stored in exam_configs; fields without a column are dropped.
        insertRow(TABLE_EXAM_CONFIGS, token);
    }

    public void insertRecord(Attempt attempt) {
        // One new theory_attempts row.
        insertRow(TABLE_THEORY_ATTEMPTS, attempt);
    }

    public void updateAttempt(Attempt attempt) {
        // Keyed by attemptNo and examId.
        updateRow(TABLE_THEORY_ATTEMPTS, attempt, "attemptNo", "examId");
    }

    public void updateSetting(Attempt attempt) {
        // Writes into answers, not theory_attempts.
        updateRow(TABLE_ANSWERS, attempt, "examId", "userId", "questionId");
    }

    public int countRowsWritable(int attemptNo, long examId) {
        // Theory attempts under attemptNo and examId.
        return (int) count(TABLE_THEORY_ATTEMPTS, where("attemptNo", "examId"), attemptNo, examId);
    }

    public int countRowsByTypeKey(int reorder, int rating, long weight) {
        // Question states under reorder, rating and weight.
        return (int) count(TABLE_QUESTION_STATES, where("reorder", "rating", "weight"), reorder, rating, weight);
    }

    public Attempt[] findAttempts(long examId, int attemptNo) {
        // Theory attempts of the exam and attempt number.
        return readAll(Attempt.class, "SELECT * FROM " + TABLE_THEORY_ATTEMPTS + " WHERE " + where("examId",
                "attemptNo"), examId, attemptNo);
    }

    public String findPaperPath(long examId, int attemptNo) {
        // remark of the first match; null when none.
        return stringFor("SELECT " + quote("remark") + " FROM " + TABLE_THEORY_ATTEMPTS + " WHERE " + where("examId",
                "attemptNo") + " LIMIT 1", examId, attemptNo);
    }

    public int getColumnValue(long examId, long moduleId, long sectionId, long userId) {
        // status of the exam's first theory attempt; 0 when none.
        return (int) longFor("SELECT " + quote("status") + " FROM " + TABLE_THEORY_ATTEMPTS + " WHERE "
                + where("examId") + " LIMIT 1", examId);
    }

    /** The user's attempts of the exam section as the server's progress stored them (importJson). */
    public int countDownloads(long examId, long userId, long moduleId, long paperId, long sectionId) {
        // Matches exam, user and section.
        return (int) count(TABLE_EXAM_RESULTS, where("examId", "userId", "sectionId"), examId, userId, sectionId);
    }

    public int countAttempts(long userId, long examId, long moduleId, long paperId) {
        // The user's results across the exam's sections.
        return (int) count(TABLE_EXAM_RESULTS, where("userId", "examId"), userId, examId);
    }

    // NewContentListActivity's store: the course's groups, its stored contents and its exams' steps

    public List<ContentRow> loadContentGroups(long categoryId) {
        // One row per parentCategoryId with its count; the name comes from one row SQLite picks,
        // so it is stable only when the group's rows share it.
        return readList(ContentRow.class, "SELECT " + quote("parentCategoryId") + " AS category, "
                + quote("categoryName") + " AS name, COUNT(*) AS count FROM " + TABLE_CONTENTS + " WHERE "
                + where("categoryId") + " GROUP BY " + quote("parentCategoryId"), categoryId);
    }

    public List<ContentRow> loadItems(long categoryId, long parentCategoryId, int chapterId) {
        // chapterId is renamed sortOrder, while rows are ordered by sortIndex.
        return readList(ContentRow.class, "SELECT " + quote("id") + ", " + quote("title") + ", "
                + quote("chapterId") + " AS sortOrder FROM " + TABLE_CONTENTS + " WHERE " + where("categoryId",
                "parentCategoryId", "chapterId") + " ORDER BY " + quote("sortIndex"), categoryId, parentCategoryId,
                chapterId);
    }

    public ContentRow[] loadExamPapers(long examId, long moduleId) {
        // Exam data in ContentRow's fields: referenceId as id, sectionName as name, groupId as
        // count, title as value, examId as marks; at most one row.
        return readAll(ContentRow.class, "SELECT " + quote("referenceId") + " AS id, " + quote("sectionName")
                + " AS name, " + quote("groupId") + " AS count, " + quote("title") + " AS value, " + quote("examId")
                + " AS marks FROM " + TABLE_EXAM_SECTIONS + " WHERE " + where("examId", "moduleId") + " LIMIT 1",
                examId, moduleId);
    }

    public MediaRecord[] queryMediaRecords(long productId, String serialKey, long deviceId, long courseId) {
        // Forwards to the aliased four-key findMediaRecords.
        return findMediaRecords(productId, serialKey, deviceId, courseId);
    }

    public ExamSection[] loadSections(long examId, long moduleId) {
        // Same as getExamSections.
        return getExamSections(examId, moduleId);
    }

    public int countItems(long examId, long moduleId) {
        // Section count, via queryIntValue.
        return queryIntValue(examId, moduleId);
    }

    public int getSessionCount(long examId, long sectionId) {
        // The highest attempt with status 0, not a session count.
        return queryIntBetween(examId, sectionId);
    }

    public int nextSectionId(long examId, long sectionId) {
        // Also that attempt number.
        return queryIntBetween(examId, sectionId);
    }

    public int nextSectionIdFrom(long examId, long sectionId, int currentId) {
        // Through queryIntByKey to queryIntBetween.
        return queryIntByKey(examId, sectionId, currentId);
    }

    public int prepareSession(long examId, long sectionId, int attemptNumber) {
        // The attempt's status.
        return queryColumnInt(examId, sectionId, attemptNumber);
    }

    public int checkNext(long examId, long sectionId, int attemptNumber) {
        // Same as prepareSession.
        return queryColumnInt(examId, sectionId, attemptNumber);
    }

    public int checkNextFrom(long examId, long sectionId, int attemptNumber, int currentId) {
        // currentId is matched as the status, so this counts attempts of that number with that
        // status.
        return getIntByKeys(examId, sectionId, attemptNumber, currentId);
    }

    public int checkSection(long examId, long sectionId, int previousId) {
        // Status of the highest attempt.
        return queryFirstInt(examId, sectionId, previousId);
    }

    public long getLastId(long examId, long sectionId) {
        // Question count of the section.
        return scalarLong(examId, sectionId);
    }

    public long countMatches(long examId, long sectionId) {
        // Same count.
        return scalarLong(examId, sectionId);
    }

    /** The exam's question count; ContentDateCheckTask passes (section, exam), as it does to computeOffset. */
    public long getDifference(long sectionId, long examId) {
        // scalarLong takes the exam first, so the two are swapped back here.
        return scalarLong(examId, sectionId);
    }

    public long compareTimes(long examId, long sectionId, long startTime, long endTime, long userId) {
        // Forwards its arguments to countFreeLessons.
        return countFreeLessons(examId, sectionId, startTime, endTime, userId);
    }

    public int computeOffset(long sectionId, long examId, long startTime, long endTime) {
        // Keeps countPaidLessons' order, section then exam.
        return countPaidLessons(sectionId, examId, startTime, endTime);
    }

    /** The user's attempts of the exam section (stored by importJson) started within the given times. */
    public long countFreeLessons(long examId, long sectionId, long startTime, long endTime, long userId) {
        // Arguments: the three keys, then start and end for STARTED_BETWEEN.
        return count(TABLE_EXAM_RESULTS, where("examId", "sectionId", "userId") + STARTED_BETWEEN, examId, sectionId,
                userId, startTime, endTime);
    }

    public int countPaidLessons(long sectionId, long examId, long startTime, long endTime) {
        // The same range count across all users.
        return (int) count(TABLE_EXAM_RESULTS, where("sectionId", "examId") + STARTED_BETWEEN, sectionId, examId,
                startTime, endTime);
    }

    public int queryAllowedState(long examId, long sectionId, long courseId, long contentId, long userId) {
        // Results of the exam section.
        return (int) count(TABLE_EXAM_RESULTS, where("examId", "sectionId"), examId, sectionId);
    }

    public int queryLimit(long sectionId, long examId, long courseId, long contentId) {
        // Same count, keys reversed.
        return (int) count(TABLE_EXAM_RESULTS, where("sectionId", "examId"), sectionId, examId);
    }

    public int queryStoredProgress(long sectionId, long examId) {
        // Question states whose tax is the section and price the exam.
        return (int) count(TABLE_QUESTION_STATES, where("tax", "price"), sectionId, examId);
    }

    public int countRows3(long courseId, long examId, long sectionId, long contentId) {
        // Results of the exam section.
        return (int) count(TABLE_EXAM_RESULTS, where("examId", "sectionId"), examId, sectionId);
    }

    public int queryRegisteredCount(long courseId, long examId, long sectionId, long contentId) {
        // Status 1 results.
        return (int) count(TABLE_EXAM_RESULTS, where("examId", "sectionId") + " AND " + quote("status") + " = 1",
                examId, sectionId);
    }

    public int queryIntValue(long examId, long userId, int sectionId) {
        // Questions of the section.
        return getIntValue(examId, userId, sectionId);
    }

    public PublishingRecord[] queryRecords(long editedAt, String slug, long createdAt, long indexedAt,
            long lockedAt) {
        // Forwards to queryStats.
        return queryStats(editedAt, slug, createdAt, indexedAt, lockedAt);
    }

    public PublishingRecord[] loadEntries(long editedAt, String slug, long createdAt, long indexedAt, long lockedAt) {
        // Also queryStats.
        return queryStats(editedAt, slug, createdAt, indexedAt, lockedAt);
    }

    public PublishingRecord[] loadSegments(long editedAt, String slug, long startedAt, long indexedAt,
            long lockedAt) {
        // startedAt as the third key.
        return readAll(PublishingRecord.class, "SELECT * FROM " + TABLE_PUBLISHINGS + " WHERE " + where("editedAt",
                "slug", "startedAt", "indexedAt", "lockedAt"), editedAt, slug, startedAt, indexedAt, lockedAt);
    }

    public PublishingRecord[] queryMenuItems(long editedAt, String slug, long startedAt, long indexedAt,
            long lockedAt) {
        // Same as loadSegments.
        return loadSegments(editedAt, slug, startedAt, indexedAt, lockedAt);
    }

    public DownloadState[] loadSegments(long sourceId, long attemptId) {
        // Downloads rows of the source and attempt.
        return readAll(DownloadState.class, "SELECT * FROM " + TABLE_DOWNLOADS + " WHERE " + where("sourceId",
                "attemptId"), sourceId, attemptId);
    }

    public void insertRecord(WatchRecord record, WatchTotal total) {
        // Record into publishings and total into stats, in one transaction.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            insertRow(TABLE_PUBLISHINGS, record);
            insertRow(TABLE_STATS, total);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public StatsSummary[] querySummaries(long courseId, long totalTime, long elapsedMillis, long sum, long totalBytes,
            String note) {
        // Matches elapsedMillis, sum and totalBytes.
        return readAll(StatsSummary.class, "SELECT * FROM " + TABLE_STATS + " WHERE " + where("elapsedMillis", "sum",
                "totalBytes"), elapsedMillis, sum, totalBytes);
    }

    public StatsSummary[] loadStats(long startedAt, long duration, long elapsedMillis, long sum, double ratio,
            long peak) {
        // Matches elapsedMillis, sum and peak.
        return readAll(StatsSummary.class, "SELECT * FROM " + TABLE_STATS + " WHERE " + where("elapsedMillis", "sum",
                "peak"), elapsedMillis, sum, peak);
    }

    public SessionRecord[] queryHistory(long bitrate, long count, long chapterId, long startTime, long durationMs,
            String fullTitle) {
        // fullTitle compares as text.
        return readAll(SessionRecord.class, "SELECT * FROM " + TABLE_SESSIONS + " WHERE " + where("chapterId",
                "startTime", "durationMs", "fullTitle"), chapterId, startTime, durationMs, fullTitle);
    }

    public SessionRecord[] findHistory(long bitrate, long count, long chapterId, long startTime, long durationMs,
            String fullTitle) {
        // Same as queryHistory.
        return queryHistory(bitrate, count, chapterId, startTime, durationMs, fullTitle);
    }

    public SessionRecord[] queryEpisodes(long durationMs, long startTime) {
        // Sessions under durationMs and startTime.
        return readAll(SessionRecord.class, "SELECT * FROM " + TABLE_SESSIONS + " WHERE " + where("durationMs",
                "startTime"), durationMs, startTime);
    }

    public PermissionRecord[] checkPermissions(long productId, long courseId) {
        // Licences of the product and course.
        return readAll(PermissionRecord.class, "SELECT * FROM " + TABLE_LICENCES + " WHERE " + where("productId",
                "courseId"), productId, courseId);
    }

    public PermissionRecord[] loadPermissions(long productId, long courseId) {
        // Same as checkPermissions.
        return checkPermissions(productId, courseId);
    }

    public ContentInfo[] getContentPermissions(long id, long courseId) {
        // Contents row by id and course.
        return readAll(ContentInfo.class, "SELECT * FROM " + TABLE_CONTENTS + " WHERE " + where("id", "courseId"), id,
                courseId);
    }

    public ValidityRecord[] getValidityRecords(long productId, long courseId, long deviceId) {
        // Licences under product, course and device.
        return readAll(ValidityRecord.class, "SELECT * FROM " + TABLE_LICENCES + " WHERE " + where("productId",
                "courseId", "deviceId"), productId, courseId, deviceId);
    }

    public List<ContentEntry> fetchCachedItems(long categoryId, long ownerId) {
        // Modules by categoryId, unsorted; ModuleRepository stays as it was.
        return readList(ContentEntry.class, "SELECT * FROM " + TABLE_MODULES + " WHERE " + where("categoryId",
                "ownerId"), categoryId, ownerId);
    }

    public List<ContentEntry> getItems(long categoryId, long ownerId) {
        // Same as fetchCachedItems.
        return fetchCachedItems(categoryId, ownerId);
    }

    public LicenseRecord[] findMediaItems(long productId, String serialKey, long deviceId) {
        // Licences as LicenseRecord, unaliased.
        return readAll(LicenseRecord.class, "SELECT * FROM " + TABLE_LICENCES + " WHERE " + where("productId",
                "serialKey", "deviceId"), productId, serialKey, deviceId);
    }

    public LicenseRecord[] findRecords(long productId, String serialKey, long deviceId, long courseId) {
        // The validity aliases read into LicenseRecord.
        return readAll(LicenseRecord.class,
                "SELECT *, validFrom AS startDate, validTo AS endDate, validFrom AS start,"
                + " validTo AS \"end\", validFrom AS journal, validTo AS keyLabel FROM " + TABLE_LICENCES + " WHERE "
                + where("productId", "serialKey", "deviceId", "courseId"), productId, serialKey, deviceId, courseId);
    }

    public UsageRecord[] findBookmarks(long sessionStart, long productId, long userId, long timestamp) {
        // Stats rows under four keys, as UsageRecord.
        return readAll(UsageRecord.class, "SELECT * FROM " + TABLE_STATS + " WHERE " + where("sessionStart",
                "productId", "userId", "timestamp"), sessionStart, productId, userId, timestamp);
    }

    public UsageRecord[] findUsage(long sessionStart, long productId, long userId, long timestamp) {
        // Same as findBookmarks.
        return findBookmarks(sessionStart, productId, userId, timestamp);
    }

    public UsageRecord[] findBookmarks(long userId, long productId) {
        // Stats rows of user and product.
        return readAll(UsageRecord.class, "SELECT * FROM " + TABLE_STATS + " WHERE " + where("userId", "productId"),
                userId, productId);
    }

    public UsageRecord[] findRecords(long userId, long productId) {
        // Same as findBookmarks.
        return findBookmarks(userId, productId);
    }

    public UsageRecord[] loadBookmarks(long userId, long productId) {
        // Also findBookmarks.
        return findBookmarks(userId, productId);
    }

    public TransferStats[] findTransferStats(long elapsedMillis, long sum) {
        // Stats rows under elapsedMillis and sum.
        return readAll(TransferStats.class, "SELECT * FROM " + TABLE_STATS + " WHERE " + where("elapsedMillis",
                "sum"), elapsedMillis, sum);
    }

    public StatsModel[] loadSectionItems(long userId, long examId, long moduleId) {
        // Exam section rows as StatsModel.
        return readAll(StatsModel.class, "SELECT * FROM " + TABLE_EXAM_SECTIONS + " WHERE " + where("examId", "moduleId"),
                examId, moduleId);
    }

    public StatsModel[] findSubscriptions(long productId, long userId, long courseId) {
        // Licences as StatsModel.
        return readAll(StatsModel.class, "SELECT * FROM " + TABLE_LICENCES + " WHERE " + where("productId", "userId",
                "courseId"), productId, userId, courseId);
    }

    public MediaInfo[] loadDownloads(long userId, long courseId) {
        // At most one MediaInfo from licences.
        return readAll(MediaInfo.class, "SELECT * FROM " + TABLE_LICENCES + " WHERE "
                + where("userId", "courseId") + " LIMIT 1", userId, courseId);
    }

    public ItemSummary[] loadSummaries(long peak, long sum, long elapsedMillis) {
        // Stats under peak, sum and elapsedMillis.
        return readAll(ItemSummary.class, "SELECT * FROM " + TABLE_STATS + " WHERE " + where("peak", "sum",
                "elapsedMillis"), peak, sum, elapsedMillis);
    }

    public SessionRecord[] queryRecordsByKeys(long bookId, long totalSeconds, long studentId, long moduleId,
            long storedId, String deviceKey) {
        // deviceKey compares as text.
        return readAll(SessionRecord.class, "SELECT * FROM " + TABLE_SESSIONS + " WHERE " + where("bookId",
                "studentId", "moduleId", "storedId", "deviceKey"), bookId, studentId, moduleId, storedId, deviceKey);
    }

    public ExamSection[] loadTrackInfo(int sectionId, long examId, long userId) {
        // Section rows of the exam.
        return readAll(ExamSection.class, "SELECT * FROM " + TABLE_EXAM_SECTIONS + " WHERE " + where("sectionId",
                "examId"), sectionId, examId);
    }

    // Offline viewers' names for the operations above
    public PublishingRecord[] loadRecords(long editedAt, String slug, long unitId, long indexedAt, long lockedAt) {
        // Forwards to loadPublishingRecords.
        return loadPublishingRecords(editedAt, slug, unitId, indexedAt, lockedAt);
    }

    public void updateProgress(long sum, long elapsedMillis, long totalBytes, long peak) {
        // Sets maxValue to 0 on matching stats rows.
        resetCounters(sum, elapsedMillis, totalBytes, peak);
    }

    public QueryRecord[] findQueryRecords(long userId, long siteId, long categoryId, long productId) {
        // Queries rows under four keys.
        return readAll(QueryRecord.class, "SELECT * FROM " + TABLE_QUERIES + " WHERE " + where("userId", "siteId",
                "categoryId", "productId"), userId, siteId, categoryId, productId);
    }

    // The home screen: the courses (licences) stored for an account.
    public ArrayList<MediaRecord> loadCourses(long userId) {
        // Every licence of the user.
        return readList(MediaRecord.class, "SELECT * FROM " + TABLE_LICENCES + " WHERE " + where("userId"), userId);
    }

    // A course's licences by its serial key (the serial key sheet's deregistration).
    public ArrayList<MediaRecord> findRecordsInRange(long userId, String serialKey) {
        // The user's licences for one serial key.
        return readList(MediaRecord.class, "SELECT * FROM " + TABLE_LICENCES + " WHERE " + where("userId",
                "serialKey"), userId, serialKey);
    }

    // The payment of a licence (the course list, before a course's content opens).
    public com.drabevan.sarda.Models.PaymentRecord[] fetchPayments(long itemSequenceNo, long orderNo, long finishDate) {
        // Licences matched by itemSequenceNo, orderNo and finishDate.
        return readAll(com.drabevan.sarda.Models.PaymentRecord.class, "SELECT * FROM " + TABLE_LICENCES + " WHERE " + where("itemSequenceNo",
                "orderNo", "finishDate"), itemSequenceNo, orderNo, finishDate);
    }

    // renderTest: the day an exam section was opened, kept with the exam (code), user (timestamp) and section (value)
    public void updateItem(ApiResponseKeys result) {
        // Only set fields are written; with no match nothing is saved.
        updateRow(TABLE_EXAM_RESULTS, result, "code", "timestamp", "value");
    }
}
