/*
 * Defers one of two static QueryInterceptorDatabase calls, z or E, until the task is run. Both
 * receive the same database, query and program captured at construction. The task holds no other
 * state, so running it twice repeats the call.
 */
package ir.tapsell.plus;

import androidx.room.QueryInterceptorDatabase;
import androidx.room.QueryInterceptorProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class QueryInterceptorTask implements Runnable {
    public final QueryInterceptorDatabase database;
    public final QueryInterceptorProgram program;
    public final SupportSQLiteQuery query;
    /**
     * 0 picks z; every other value picks E.
     */
    public final int action;

    public QueryInterceptorTask(QueryInterceptorDatabase queryInterceptorDatabase, SupportSQLiteQuery supportSQLiteQuery, QueryInterceptorProgram queryInterceptorProgram, int i) {
        this.action = i;
        this.database = queryInterceptorDatabase;
        this.query = supportSQLiteQuery;
        this.program = queryInterceptorProgram;
    }

    @Override
    public final void run() {
        int i = this.action;
        QueryInterceptorDatabase queryInterceptorDatabase = this.database;
        SupportSQLiteQuery supportSQLiteQuery = this.query;
        QueryInterceptorProgram queryInterceptorProgram = this.program;
        // Both branches pass the arguments in the same order: database, query, program.
        switch (i) {
            case 0:
                QueryInterceptorDatabase.z(queryInterceptorDatabase, supportSQLiteQuery, queryInterceptorProgram);
                return;
            default:
                QueryInterceptorDatabase.E(queryInterceptorDatabase, supportSQLiteQuery, queryInterceptorProgram);
                return;
        }
    }
}
