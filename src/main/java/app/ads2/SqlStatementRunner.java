/*
 * Runs a fixed SQL string against the SQLiteDatabase passed to apply, through nb_2.t, and returns
 * null; any other argument type makes the cast throw.
 */
package app.ads2;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.internal.ads.zf_2;

public final class SqlStatementRunner implements zf_2 {
    public final String sql;

    public SqlStatementRunner(com.google.android.gms.internal.ads.nb_2 helper, String str) {
        this.sql = str;
    }

    @Override
    public final Object apply(Object obj) {
        String sql2 = this.sql;
        com.google.android.gms.internal.ads.nb_2.t((SQLiteDatabase) obj, sql2);
        return null;
    }
}
