/*
 * Opens the app's SQLite database and reads the soura and part tables into lists of SouraItem and
 * Part. getReadableDatabase triggers onCreate on first use, which makes two fixed tables and then
 * runs a creation and a seeding statement taken from string resources. When the version passed in
 * rises, onUpgrade drops both tables and runs onCreate again, so rows added at runtime are lost.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import common.Support;

import java.util.ArrayList;
import java.util.List;

public final class QuranDatabaseHelper extends SQLiteOpenHelper {
    public final Context context;
    public final int createSqlResId;
    public final int seedSqlResId;

    /**
     * createSqlResId and seedSqlResId are string resource ids, run in that order by onCreate.
     */
    public QuranDatabaseHelper(Context context, String dbName, int version, int createSqlResId, int seedSqlResId) {
        super(context, dbName, /* factory= */ null, version);
        Support.checkParameterNotNull(dbName, "name");
        this.context = context;
        this.createSqlResId = createSqlResId;
        this.seedSqlResId = seedSqlResId;
    }

    public final List<SouraItem> getSouras() {
        SQLiteDatabase databaseReader = getReadableDatabase();
        // Reads every row and column; with no orderBy, the row order is whatever SQLite returns.
        Cursor cursor = databaseReader.query(
                "soura",
                /* columns= */ null,
                /* selection= */ null,
                /* selectionArgs= */ null,
                /* groupBy= */ null,
                /* having= */ null,
                /* orderBy= */ null);

        List<SouraItem> souras = new ArrayList<>();
        // The finally closes the cursor even if a column lookup throws, as getColumnIndexOrThrow
        // does when a column is missing.
        try {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                // The schema declares name NOT NULL; this check fails fast if a null comes back
                // anyway.
                Support.checkExpressionNotNull(name, "getString(getColumnIndexOrThrow(\"name\"))");
                final SouraItem soura = new SouraItem(
                        id,
                        name,
                        cursor.getInt(cursor.getColumnIndexOrThrow("verses")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("page")));
                souras.add(soura);
            }
        } finally {
            cursor.close();
        }
        return souras;
    }

    public final List<Part> getParts() {
        SQLiteDatabase databaseReader = getReadableDatabase();
        Cursor cursor = databaseReader.query(
                "part",
                /* columns= */ null,
                /* selection= */ null,
                /* selectionArgs= */ null,
                /* groupBy= */ null,
                /* having= */ null,
                /* orderBy= */ null);

        List<Part> parts = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                // Unlike getSouras, name passes through unchecked, since the part table allows a
                // null name.
                parts.add(new Part(
                        cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("name")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("page"))));
            }
        } finally {
            cursor.close();
        }
        return parts;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Support.checkParameterNotNull(db, "db");
        db.execSQL("CREATE TABLE IF NOT EXISTS `soura` ( `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `verses` INTEGER NOT NULL, `page` INTEGER NOT NULL);");
        db.execSQL("CREATE TABLE IF NOT EXISTS `part` (`id`INTEGER NOT NULL,`name`TEXT,`page`INTEGER NOT NULL,PRIMARY KEY(`id`));");
        // Further SQL statements are kept in string resources.
        db.execSQL(context.getString(createSqlResId));
        // The seed runs after the creation statement, so it can fill tables that statement makes.
        db.execSQL(context.getString(seedSqlResId));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Support.checkParameterNotNull(db, "db");
        // Both tables are dropped whatever the old and new versions are, then recreated and
        // reseeded by onCreate.
        db.execSQL("DROP TABLE IF EXISTS soura");
        db.execSQL("DROP TABLE IF EXISTS part");
        onCreate(db);
    }
}
