/*
 * Per-token state lives in SharedPreferences as "id:" or "path:" plus the token, so a new instance
 * from getInstance still finds downloads that earlier ones queued. Each Poll reads DownloadManager
 * anew on the main looper, so once cancel or deleteFile forgets a token, its next poll finds no
 * row and stops. The setters only shape the next start.
 */
package ir.siaray.downloadmanagerplus.classes;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import ir.siaray.downloadmanagerplus.enums.DownloadReason;
import ir.siaray.downloadmanagerplus.enums.DownloadStatus;
import ir.siaray.downloadmanagerplus.enums.Errors;
import ir.siaray.downloadmanagerplus.interfaces.ActionListener;
import ir.siaray.downloadmanagerplus.interfaces.DownloadListener;
import ir.siaray.downloadmanagerplus.model.DownloadItem;

import java.io.File;

/**
 * Stand-in for Downloader of the download-manager-plus library (not served by any registry).
 * Hands each download to Android's DownloadManager and keeps, per token given by the app, the id
 * DownloadManager gave it and the file it goes to. showProgress polls DownloadManager and tells the
 * listener the download's state until it ends.
 */
public class Downloader {

    private static final String STORE = "downloadmanagerplus";
    private static final String ID = "id:";
    private static final String PATH = "path:";
    private static final long POLL_MS = 1000L;

    private final Context context;
    private final DownloadManager manager;
    private final SharedPreferences store;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String url;
    private String token;
    private DownloadListener listener;
    private boolean keptAllDownload = true;
    private boolean allowedOverRoaming = true;
    private boolean allowedOverMetered = true;
    private boolean visibleInDownloadsUi = true;
    private boolean scanningByMediaScanner;
    private int notificationVisibility = DownloadManager.Request.VISIBILITY_VISIBLE;
    private int allowedNetworkTypes = ~0;
    private String description;
    private String notificationTitle;
    private String destinationDir;
    private String fileName;

    private Downloader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        manager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
        store = this.context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    public static Downloader getInstance(Context context) {
        return new Downloader(context);
    }

    public Downloader setUrl(String url) {
        this.url = url;
        return this;
    }

    public Downloader setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public Downloader setToken(String token) {
        this.token = token;
        return this;
    }

    public Downloader setKeptAllDownload(boolean keptAllDownload) {
        this.keptAllDownload = keptAllDownload;
        return this;
    }

    public Downloader setAllowedOverRoaming(boolean allowed) {
        allowedOverRoaming = allowed;
        return this;
    }

    public Downloader setAllowedOverMetered(boolean allowed) {
        allowedOverMetered = allowed;
        return this;
    }

    public Downloader setVisibleInDownloadsUi(boolean visible) {
        visibleInDownloadsUi = visible;
        return this;
    }

    public Downloader setDescription(String description) {
        this.description = description;
        return this;
    }

    public Downloader setScanningByMediaScanner(boolean scanning) {
        scanningByMediaScanner = scanning;
        return this;
    }

    public Downloader setNotificationVisibility(int visibility) {
        notificationVisibility = visibility;
        return this;
    }

    public Downloader setAllowedNetworkTypes(int types) {
        allowedNetworkTypes = types;
        return this;
    }

    public Downloader setDestinationDir(String dir, String fileName) {
        destinationDir = dir;
        this.fileName = fileName;
        return this;
    }

    public Downloader setNotificationTitle(String title) {
        notificationTitle = title;
        return this;
    }

    /**
     * Queues the download under its token; a download of the token that is still going on is only
     * watched. Unless all downloads are to be kept, an earlier one of the token is removed first.
     */
    public void start() {
        DownloadStatus status = getStatus(token);
        if (status == DownloadStatus.PENDING || status == DownloadStatus.RUNNING || status == DownloadStatus.PAUSED) {
            showProgress();
            return;
        }
        if (!keptAllDownload && status != DownloadStatus.NONE) {
            manager.remove(idOf(token));
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(allowedOverRoaming);
        request.setAllowedOverMetered(allowedOverMetered);
        request.setVisibleInDownloadsUi(visibleInDownloadsUi);
        request.setNotificationVisibility(notificationVisibility);
        request.setAllowedNetworkTypes(allowedNetworkTypes);
        if (scanningByMediaScanner) {
            request.allowScanningByMediaScanner();
        }
        if (description != null) {
            request.setDescription(description);
        }
        if (notificationTitle != null) {
            request.setTitle(notificationTitle);
        }
        String path = null;
        if (destinationDir != null && fileName != null) {
            File file = new File(destinationDir, fileName);
            path = file.getAbsolutePath();
            request.setDestinationUri(Uri.fromFile(file));
        }
        long id = manager.enqueue(request);
        store.edit().putLong(ID + token, id).putString(PATH + token, path).apply();
        showProgress();
    }

    /** The state DownloadManager gives the token's download, NONE when there is none. */
    public DownloadStatus getStatus(String token) {
        Cursor cursor = query(token);
        if (cursor == null) {
            return DownloadStatus.NONE;
        }
        try {
            return statusOf(cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)));
        } finally {
            cursor.close();
        }
    }

    /** Stops the token's download; DownloadManager removes what was fetched. */
    public void cancel(String token) {
        long id = idOf(token);
        if (id < 0) {
            return;
        }
        int total = 0;
        int done = 0;
        Cursor cursor = query(token);
        if (cursor != null) {
            total = (int) cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            done = (int) cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            cursor.close();
        }
        manager.remove(id);
        forget(token);
        if (listener != null) {
            listener.onCancel(total, done, item(token, 0, total));
        }
    }

    /** Tells the listener the state of the download of the set token, again and again until it ends. */
    public void showProgress() {
        handler.post(new Poll(token, listener, -1L, System.currentTimeMillis()));
    }

    /** Where the token's download is written, as a URI text; null when there is none. */
    public String getDownloadedFilePath(String token) {
        Cursor cursor = query(token);
        if (cursor != null) {
            try {
                String local = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                if (local != null) {
                    return local;
                }
            } finally {
                cursor.close();
            }
        }
        String path = store.getString(PATH + token, null);
        return path == null ? null : Uri.fromFile(new File(path)).toString();
    }

    /** Deletes the token's download and its file. */
    public void deleteFile(String token, ActionListener actionListener) {
        long id = idOf(token);
        String path = store.getString(PATH + token, null);
        if (id < 0) {
            if (actionListener != null) {
                actionListener.onFailure(Errors.DOWNLOAD_NOT_FOUND);
            }
            return;
        }
        manager.remove(id);
        forget(token);
        boolean gone = path == null || !new File(path).exists() || new File(path).delete();
        if (actionListener != null) {
            if (gone) {
                actionListener.onSuccess();
            } else {
                actionListener.onFailure(Errors.FILE_NOT_DELETED);
            }
        }
    }

    private long idOf(String token) {
        return store.getLong(ID + token, -1L);
    }

    private void forget(String token) {
        store.edit().remove(ID + token).remove(PATH + token).apply();
    }

    /** The cursor on the token's download, moved to its row; null when DownloadManager has none. */
    private Cursor query(String token) {
        long id = idOf(token);
        if (id < 0 || manager == null) {
            return null;
        }
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
        if (cursor == null) {
            return null;
        }
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        return cursor;
    }

    private static DownloadStatus statusOf(int status) {
        switch (status) {
            case DownloadManager.STATUS_PENDING: return DownloadStatus.PENDING;
            case DownloadManager.STATUS_RUNNING: return DownloadStatus.RUNNING;
            case DownloadManager.STATUS_PAUSED: return DownloadStatus.PAUSED;
            case DownloadManager.STATUS_SUCCESSFUL: return DownloadStatus.SUCCESSFUL;
            case DownloadManager.STATUS_FAILED: return DownloadStatus.FAILED;
            default: return DownloadStatus.NONE;
        }
    }

    private DownloadItem item(String token, int percent, long total) {
        DownloadItem item = new DownloadItem();
        item.setToken(token);
        item.setUri(url);
        item.setTitle(notificationTitle);
        item.setDescription(description);
        item.setPercent(percent);
        item.setTotalBytes(total);
        return item;
    }

    private static int reasonOf(Cursor cursor) {
        try {
            return cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** One look at a download's state; posts itself again while the download goes on. */
    private class Poll implements Runnable {
        final String token;
        final DownloadListener listener;
        final long lastBytes;
        final long lastTime;

        Poll(String token, DownloadListener listener, long lastBytes, long lastTime) {
            this.token = token;
            this.listener = listener;
            this.lastBytes = lastBytes;
            this.lastTime = lastTime;
        }

        @Override
        public void run() {
            Cursor cursor = query(token);
            if (cursor == null) {
                return;
            }
            DownloadStatus status;
            int total;
            int done;
            int reason;
            try {
                status = statusOf(cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)));
                total = (int) cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                done = (int) cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                reason = status == DownloadStatus.PAUSED || status == DownloadStatus.FAILED ? reasonOf(cursor) : 0;
            } finally {
                cursor.close();
            }
            int percent = total > 0 ? (int) (done * 100L / total) : 0;
            DownloadItem item = item(token, percent, total);
            long now = System.currentTimeMillis();
            if (listener != null) {
                switch (status) {
                    case PENDING:
                        listener.onPending(percent, total, done, item);
                        break;
                    case RUNNING:
                        float speed = lastBytes < 0 || now <= lastTime ? 0f
                                : (done - lastBytes) / 1024f / ((now - lastTime) / 1000f);
                        listener.onRunning(percent, total, done, speed, item);
                        break;
                    case PAUSED:
                        listener.onPause(percent, DownloadReason.of(reason), total, done, item);
                        break;
                    case SUCCESSFUL:
                        listener.onComplete(total, item);
                        break;
                    case FAILED:
                        listener.onFail(percent, DownloadReason.of(reason), total, done, item);
                        break;
                    default:
                        break;
                }
            }
            if (status == DownloadStatus.PENDING || status == DownloadStatus.RUNNING || status == DownloadStatus.PAUSED) {
                handler.postDelayed(new Poll(token, listener, done, now), POLL_MS);
            }
        }
    }
}
