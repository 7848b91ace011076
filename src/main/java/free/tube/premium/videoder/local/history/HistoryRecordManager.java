/*
 * Stores stream history in a SQLite file with two tables: streams holds one row per service and
 * url, and stream_history holds one row per recorded view that points at it. Callers get a stream
 * id with getStreamId, then record views with viewedStreamHistory, and the delete calls remove
 * history rows. getStreamStatistics reads the joined result. Each write in viewedStreamHistory and
 * the two deletes publishes on the static CHANGES subject, which getStreamStatistics listens to,
 * so open lists query again. All managers of one application share one DatabaseHelper held in a
 * static field.
 */
package free.tube.premium.videoder.local.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import free.tube.premium.videoder.database.stream.StreamStatisticsEntry;
import free.tube.premium.videoder.util.AppUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.StreamType;

/**
 * Local stream history: the streams seen and when. Every call runs on the io scheduler, and every
 * write makes getStreamStatistics emit the list again.
 */
public class HistoryRecordManager {
    /**
     * Table names used by the insert and delete calls; the raw SQL strings below spell them out
     * again.
     */
    private static final String STREAMS = "streams";
    private static final String STREAM_HISTORY = "stream_history";

    /**
     * Shared by all managers, so a write through one refreshes the lists read through another.
     */
    private static final Subject<Boolean> CHANGES = PublishSubject.<Boolean>create().toSerialized();
    /**
     * Helper shared by every manager; it is only read and replaced under the class lock in the
     * constructor.
     */
    private static DatabaseHelper databaseHelper;

    private final DatabaseHelper database;

    public HistoryRecordManager(final Context context) {
        // The lock keeps two threads that create managers at the same moment from building two
        // helpers.
        synchronized (HistoryRecordManager.class) {
            // A new application (as in each Robolectric test) gets its own helper.
            if (databaseHelper == null
                    || databaseHelper.context != context.getApplicationContext()) {
                databaseHelper = new DatabaseHelper(context.getApplicationContext());
            }
            database = databaseHelper;
        }
    }

    /**
     * The id of the stored stream with the item's service and url, storing the item first when it
     * is new.
     */
    public Maybe<Long> getStreamId(final StreamInfoItem item) {
        // A null result from this callable makes the Maybe complete empty instead of emitting.
        return Maybe.fromCallable(() -> {
            final SQLiteDatabase db = database.getWritableDatabase();
            final ContentValues values = new ContentValues();
            values.put("service_id", item.getServiceId());
            values.put("url", item.getUrl());
            values.put("title", item.getName());
            values.put("stream_type", item.getStreamType().name());
            values.put("duration", item.getDuration());
            values.put("uploader", item.getUploaderName());
            values.put("uploader_url", item.getUploaderUrl());
            values.put("thumbnail_url", item.getThumbnails().isEmpty()
                    ? null : item.getThumbnails().get(0).getUrl());
            // With CONFLICT_IGNORE, a row that clashes with UNIQUE (service_id, url) is not
            // inserted and the call returns -1. The stored row keeps its old title and other
            // fields.
            final long id = db.insertWithOnConflict(STREAMS, null, values,
                    SQLiteDatabase.CONFLICT_IGNORE);
            if (id != -1) {
                return id;
            }
            // Looks up the existing row's uid; if none is found, null makes the Maybe complete
            // empty.
            try (Cursor cursor = db.rawQuery("SELECT uid FROM streams WHERE service_id = ? AND url = ?",
                    new String[]{String.valueOf(item.getServiceId()), item.getUrl()})) {
                return cursor.moveToFirst() ? cursor.getLong(0) : null;
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Records count views of the stream, now.
     */
    public Completable viewedStreamHistory(final long streamId, final long count) {
        return Completable.fromAction(() -> {
            final ContentValues values = new ContentValues();
            values.put("stream_id", streamId);
            // Stored as epoch milliseconds; queryStreamStatistics turns it back with
            // Instant.ofEpochMilli.
            values.put("access_date", System.currentTimeMillis());
            values.put("repeat_count", count);
            // insertOrThrow throws on failure, so the subscriber gets an error and CHANGES does
            // not emit.
            database.getWritableDatabase().insertOrThrow(STREAM_HISTORY, null, values);
            CHANGES.onNext(true);
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Deletes every history entry; emits how many were deleted.
     */
    public Single<Integer> deleteWholeStreamHistory() {
        return Single.fromCallable(() -> {
            // Passing "1" as the where clause matches every row and makes delete return the number
            // removed.
            final int deleted = database.getWritableDatabase().delete(STREAM_HISTORY, "1", null);
            CHANGES.onNext(true);
            return deleted;
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Deletes the history entries of one stream; emits how many were deleted.
     */
    public Single<Integer> deleteStreamHistory(final long streamId) {
        return Single.fromCallable(() -> {
            final int deleted = database.getWritableDatabase().delete(STREAM_HISTORY,
                    "stream_id = ?", new String[]{String.valueOf(streamId)});
            // Emits even when no row matched, so listeners query again anyway.
            CHANGES.onNext(true);
            return deleted;
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Every stream in the history with its latest access date, the last stored first; emits again
     * after each write.
     */
    public Flowable<List<StreamStatisticsEntry>> getStreamStatistics() {
        // startWith(true) runs the first query on subscription. LATEST keeps only the newest
        // pending signal, so a burst of writes during a slow query leads to one more query, not
        // one per write.
        return CHANGES.startWith(true)
                .toFlowable(BackpressureStrategy.LATEST)
                .observeOn(Schedulers.io())
                .map(changed -> queryStreamStatistics());
    }

    /**
     * The inner join leaves out streams with no history rows. ORDER BY uid DESC puts the most
     * recently stored stream first, whatever its access date: stream 5 viewed last week comes
     * before stream 3 viewed today. Column indexes below follow the SELECT order.
     */
    private List<StreamStatisticsEntry> queryStreamStatistics() {
        final List<StreamStatisticsEntry> result = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().rawQuery(
                "SELECT s.uid, s.service_id, s.url, s.title, s.stream_type, s.duration, s.uploader,"
                        + " s.uploader_url, s.thumbnail_url, MAX(h.access_date)"
                        + " FROM streams s INNER JOIN stream_history h ON s.uid = h.stream_id"
                        + " GROUP BY s.uid ORDER BY s.uid DESC", null)) {
            while (cursor.moveToNext()) {
                final StreamStatisticsEntry entry = new StreamStatisticsEntry();
                entry.streamId = cursor.getLong(0);
                entry.serviceId = cursor.getInt(1);
                entry.url = cursor.getString(2);
                entry.title = cursor.getString(3);
                // Turns back the name() stored by getStreamId; a text that names no StreamType
                // throws IllegalArgumentException.
                entry.streamType = StreamType.valueOf(cursor.getString(4));
                entry.duration = cursor.getLong(5);
                entry.uploader = cursor.getString(6);
                entry.uploaderUrl = cursor.getString(7);
                // The channel id is derived from the uploader url and stays null when no url was
                // stored.
                entry.uploaderId = entry.uploaderUrl == null
                        ? null : AppUtils.getChannelId(entry.uploaderUrl);
                entry.thumbnailUrl = cursor.getString(8);
                // Column 9 is MAX(h.access_date), the latest view of the stream, read as a UTC
                // time.
                entry.latestAccessDate = OffsetDateTime.ofInstant(
                        Instant.ofEpochMilli(cursor.getLong(9)), ZoneOffset.UTC);
                result.add(entry);
            }
        }
        return result;
    }

    private static final class DatabaseHelper extends SQLiteOpenHelper {
        private final Context context;

        DatabaseHelper(final Context context) {
            // Schema version 1; onUpgrade does nothing, so raising this number would leave the
            // tables unchanged.
            super(context, "history.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(final SQLiteDatabase db) {
            db.execSQL("CREATE TABLE streams (uid INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " service_id INTEGER NOT NULL, url TEXT NOT NULL, title TEXT,"
                    + " stream_type TEXT NOT NULL, duration INTEGER, uploader TEXT,"
                    + " uploader_url TEXT, thumbnail_url TEXT, UNIQUE (service_id, url))");
            db.execSQL("CREATE TABLE stream_history (stream_id INTEGER NOT NULL"
                    + " REFERENCES streams (uid) ON DELETE CASCADE, access_date INTEGER NOT NULL,"
                    + " repeat_count INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        }
    }
}
