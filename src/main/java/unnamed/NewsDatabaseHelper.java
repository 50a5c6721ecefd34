/*
 * Creates and migrates the news.db SQLite database, which has one table per source. onCreate
 * builds both tables at the current schema. onUpgrade runs each step from oldVersion+1 up to
 * newVersion in order, so an install at version 1 gets step 2 and then step 3.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NewsDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "news.db";
    private static final int DATABASE_VERSION = 3;

    public NewsDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(OnlinerContract.createOnlinerTableSql);
        db.execSQL(TutbyContract.createTutbyTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Steps run in ascending order; a version with no case does nothing.
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            switch (version) {
                case 2:
                    rebuildOnlinerTable(db);
                    break;
                case 3:
                    addUserColumns(db, oldVersion);
                    break;
            }
        }
    }

    /**
     * Dropping the table loses all its rows; the recreated table already has the favourite and
     * read columns.
     */
    private void rebuildOnlinerTable(SQLiteDatabase db) {
        db.execSQL(OnlinerContract.dropOnlinerTableSql);
        db.execSQL(OnlinerContract.createOnlinerTableSql);
    }

    /**
     * An onliner table rebuilt by step 2 of the same upgrade has the columns already.
     */
    private void addUserColumns(SQLiteDatabase db, int oldVersion) {
        // oldVersion 1 skips this, since ALTER TABLE ADD COLUMN fails on a column that already
        // exists; the tutby table is never rebuilt, so it always gets the columns.
        if (oldVersion >= 2) {
            db.execSQL("ALTER TABLE onliner ADD COLUMN favourite INTEGER NOT NULL DEFAULT 0;");
            db.execSQL("ALTER TABLE onliner ADD COLUMN read INTEGER NOT NULL DEFAULT 0;");
        }
        db.execSQL("ALTER TABLE tutby ADD COLUMN favourite INTEGER NOT NULL DEFAULT 0;");
        db.execSQL("ALTER TABLE tutby ADD COLUMN read INTEGER NOT NULL DEFAULT 0;");
    }
}
