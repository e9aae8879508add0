/*
 * Applies the result of one backend upload to the SQLite event store and schedules the follow-up
 * work. On a transient error, the sent events have their attempt count raised, events at 16 or
 * more attempts are purged, and the upload is rescheduled with attemptCount + 1. For any other
 * status, the sent events are deleted and an OK response records the next allowed call time. If
 * the context still has stored events afterwards, a new upload is scheduled starting at attempt 1.
 * execute always returns null.
 */
package ir.tapsell.plus;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.google.android.datatransport.runtime.backends.BackendResponse$Status;

public final class EventUploadTask implements StoreTask
{
    public final EventUploader dispatcher;
    public final BackendResult response;
    public final Iterable eventIds;
    public final EventContext context;
    /**
     * Attempt number of the upload whose result this task applies. A transient-error retry uses
     * the next number.
     */
    public final int attemptCount;

    public EventUploadTask(final EventUploader dispatcher, final BackendResult response, final Iterable eventIds, final EventContext context, final int attemptCount) {
        this.dispatcher = dispatcher;
        this.response = response;
        this.eventIds = eventIds;
        this.context = context;
        this.attemptCount = attemptCount;
    }

    @Override
    public final Object execute() {

        final EventUploader dispatcher = this.dispatcher;
        dispatcher.getClass();

        final BackendResult response = this.response;
        final BackendResponse$Status transientError = BackendResponse$Status.TRANSIENT_ERROR;

        Iterable eventIds = this.eventIds;
        EventContext context2 = this.context;
        final BackendResponse$Status status = response.status;

        final WorkScheduler scheduler = dispatcher.scheduler;
        final EventStore eventStore = dispatcher.eventStore;

        // A transient error keeps the events so they can be retried.
        if (status == transientError) {

            final SqlEventStore store = (SqlEventStore)eventStore;

            store.getClass();

            // The store is touched only when at least one id was sent. The retry below is
            // scheduled either way.
            if (eventIds.iterator().hasNext()) {

                final String query = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in " + SqlEventStore.toIdList(eventIds);


                final SQLiteDatabase database = store.getDatabase();
                // Both statements share one transaction, so the increment and the purge commit or
                // roll back together. For example, an event at 15 attempts goes to 16 and is
                // deleted in the same commit.
                database.beginTransaction();

                try {
                    database.compileStatement(query).execute();
                    database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                    database.setTransactionSuccessful();
                }
                finally {
                    database.endTransaction();
                }
            }

            // The retry is scheduled even when eventIds is empty. The final false argument differs
            // from the true used for pending events below.
            scheduler.schedule(context2, this.attemptCount + 1, false);
        }
        else {

            final SqlEventStore store2 = (SqlEventStore)eventStore;
            store2.getClass();

            // Every status other than a transient error, including OK, deletes the sent events so
            // they are not uploaded again.
            if (eventIds.iterator().hasNext()) {

                final String string = "DELETE FROM events WHERE _id in " + SqlEventStore.toIdList(eventIds);

                final SQLiteDatabase database = store2.getDatabase();

                final SQLiteStatement compileStatement = database.compileStatement(string);
                compileStatement.execute();
            }
            // Only OK sets the next call time, as the current clock time plus the backend's wait.
            // For example, 1,000,000 + 30,000 gives 1,030,000 ms.
            if (status == BackendResponse$Status.OK) {

                long nextCallTime = dispatcher.clock.getTime();
                nextCallTime += response.nextRequestWaitMillis;

                store2.recordNextCallTime(new NextCallTime(nextCallTime, context2));
            }

            final SQLiteDatabase database = store2.getDatabase();
            database.beginTransaction();
            boolean hasPending;
            try {
                // A context with no stored id is treated as having no pending events.
                final Long contextId = SqlEventStore.getContextId(database, context2);
                if (contextId == null) {
                    hasPending = false;
                }
                else {
                    // LIMIT 1 turns the query into an existence check for any remaining event of
                    // this context.
                    final Cursor rawQuery = store2.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
                    try {
                        hasPending = rawQuery.moveToNext();
                    }
                    finally {
                        rawQuery.close();
                    }
                }
                database.setTransactionSuccessful();
            }
            finally {
                database.endTransaction();
            }
            // Remaining events trigger a fresh upload at attempt 1, independent of this task's
            // attemptCount.
            if (hasPending) {
                context2 = this.context;

                dispatcher.scheduler.schedule(context2, 1, true);
            }
        }
        return null;
    }
}
