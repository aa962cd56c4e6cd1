/*
 * Gives SQLCipher a database error handler that keeps the config object and key string it is
 * constructed with.
 */
package app.im.crypto;

import com.netease.nimlib.i.b.b;

import net.sqlcipher.DatabaseErrorHandler;
import net.sqlcipher.database.SQLiteDatabase;

public final class DbErrorHandler implements DatabaseErrorHandler {

    private final b config;

    private final String key;

    public DbErrorHandler(b config, String key) {
        this.config = config;
        this.key = key;
    }

    @Override
    public void onCorruption(SQLiteDatabase dbObj) {
    }
}
