/*
 * Keeps one shared handle to the equip table and reads or rewrites its single row. init must run
 * before anything else: it opens the writable database through EquipDbHelper and seeds a default
 * row when the table is empty. Every query and save method uses the handle that init stored, so
 * calling one before init or after close throws a NullPointerException. Each save method fills a
 * ContentValues map and issues an update with no where clause, which rewrites those columns on
 * every row; with the one seeded row, that is the saved record. The state classes in this package
 * read the row through queryEquip and write it back through these methods.
 */
package com.solnefen.beachlandinghxdz.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class EquipDao {
    public Context context;
    private EquipDbHelper dbHelper;
    private SQLiteDatabase database;
    /**
     * Created lazily by getInstance and shared by every state class, so the database opened by one
     * init call serves all of them.
     */
    private static EquipDao instance;

    /**
     * Synchronized so two threads calling at once cannot create two instances; the returned object
     * has no database until init is called on it.
     */
    public static synchronized EquipDao getInstance() {
        if (instance == null) {
            instance = new EquipDao();
        }
        return instance;
    }


    /**
     * Returns the number of rows updated, which is every row because there is no where clause, or
     * 0 if the table is empty; no other column is touched.
     */
    public final int saveRoles(int firstRole, int secondRole, int thirdRole, int fourthRole, int fifthRole, int usedRole) {
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("role1", firstRole);
        contentvalues.put("role2", secondRole);
        contentvalues.put("role3", thirdRole);
        contentvalues.put("role4", fourthRole);
        contentvalues.put("role5", fifthRole);
        contentvalues.put("used_role", usedRole);
        return database.update("equip", contentvalues, null, null);
    }

    /**
     * Writes only the seven weapon columns, both used ids and cannon_bullet, so blood_pack, bomb,
     * the experience cards and the role columns keep their stored values.
     */
    public final int saveWeapons(int gun10, int gun11, int gun12, int gun13, int cannon14, int cannon15, int cannon16, int usedGunId, int usedCannonId, int cannonBullet) {
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("jiqiang10", gun10);
        contentvalues.put("jiqiang11", gun11);
        contentvalues.put("jiqiang12", gun12);
        contentvalues.put("jiqiang13", gun13);
        contentvalues.put("huopao14", cannon14);
        contentvalues.put("huopao15", cannon15);
        contentvalues.put("huopao16", cannon16);
        contentvalues.put("used_jiqiang_id", usedGunId);
        contentvalues.put("used_huopao_id", usedCannonId);
        contentvalues.put("cannon_bullet", cannonBullet);
        return database.update("equip", contentvalues, null, null);
    }

    /**
     * Arguments are positional and their order differs from the order the columns are put: the
     * three card counts come before usedExperienceCard, and the gun id comes before the cannon id.
     * Role columns are not written.
     */
    public final int saveFullEquip(int bloodPack, int gun10, int gun11, int gun12, int gun13, int cannon14, int cannon15, int cannon16, int cannonBullet,
                                   int bomb, int doubleExperienceCard, int tripleExperienceCard, int fourfoldExperienceCard, int usedExperienceCard,
                                   int usedGunId, int usedCannonId) {
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("blood_pack", bloodPack);
        contentvalues.put("jiqiang10", gun10);
        contentvalues.put("jiqiang11", gun11);
        contentvalues.put("jiqiang12", gun12);
        contentvalues.put("jiqiang13", gun13);
        contentvalues.put("huopao14", cannon14);
        contentvalues.put("huopao15", cannon15);
        contentvalues.put("huopao16", cannon16);
        contentvalues.put("cannon_bullet", cannonBullet);
        contentvalues.put("bomb", bomb);
        contentvalues.put("used_experience_card", usedExperienceCard);
        contentvalues.put("double_experience_card", doubleExperienceCard);
        contentvalues.put("triple_experience_card", tripleExperienceCard);
        contentvalues.put("fourfold_experience_card", fourfoldExperienceCard);
        contentvalues.put("used_jiqiang_id", usedGunId);
        contentvalues.put("used_huopao_id", usedCannonId);
        return database.update("equip", contentvalues, null, null);
    }

    /**
     * Writes only the keys present in values, so callers can update a subset of columns;
     * EquipState uses this for its six columns.
     */
    public final int updateEquip(ContentValues values) {
        return database.update("equip", values, null, null);
    }

    /**
     * Passing null for columns returns every column; with no selection the cursor holds every row,
     * and the caller must close it.
     */
    public final Cursor queryEquip(String[] columns) {
        return database.query("equip", columns, null, null, null, null, null);
    }

    /**
     * getWritableDatabase creates the database file on first use, which runs
     * EquipDbHelper.onCreate to build the table before the row count is read.
     */
    public final void init(Context context) {
        this.context = context;
        dbHelper = new EquipDbHelper(this.context);
        database = dbHelper.getWritableDatabase();
        // The row is inserted only when the table is empty, so repeated init calls keep one row.
        Cursor countCursor = queryEquip(null);
        int count = countCursor.getCount();
        countCursor.close();
        // The seed sets every column explicitly, so the schema defaults don't apply here; for
        // example blood_pack starts at 0 and bomb at 1, while the column defaults are 1 and 0.
        if (count == 0) {
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("blood_pack", 0);
            contentvalues.put("jiqiang10", 1001);
            contentvalues.put("jiqiang11", 1100);
            contentvalues.put("jiqiang12", 1200);
            contentvalues.put("jiqiang13", 1300);
            contentvalues.put("huopao14", 1400);
            contentvalues.put("huopao15", 1500);
            contentvalues.put("huopao16", 1600);
            contentvalues.put("cannon_bullet", 0);
            contentvalues.put("bomb", 1);
            contentvalues.put("used_experience_card", 1);
            contentvalues.put("double_experience_card", 0);
            contentvalues.put("triple_experience_card", 0);
            contentvalues.put("fourfold_experience_card", 0);
            contentvalues.put("used_jiqiang_id", 10);
            contentvalues.put("used_huopao_id", 0);
            contentvalues.put("role1", 1);
            contentvalues.put("role2", 0);
            contentvalues.put("role3", 0);
            contentvalues.put("role4", 0);
            contentvalues.put("role5", 0);
            contentvalues.put("used_role", 1);
            database.insert("equip", null, contentvalues);
        }
    }

    /**
     * Nulls both fields after closing, so a second close does nothing; any other method then needs
     * init again.
     */
    public final void close() {
        if (database != null) {
            database.close();
            database = null;
        }
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
    }
}
