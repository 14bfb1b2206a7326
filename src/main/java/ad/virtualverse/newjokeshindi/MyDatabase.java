/*
 * Gives the app its SQLite jokes database, which SQLiteAssetHelper supplies from the app's assets
 * under the name "xml". The constructor opens one writable handle that the query methods share,
 * and the reads turn rows into Joke objects or category names. Likes live in the liked column as
 * the text "1" or "0": updateLike sets one row, resetLike clears all, and getLikeJokes reads those
 * set to "1".
 */
package ad.virtualverse.newjokeshindi;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class MyDatabase extends SQLiteAssetHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "xml";

    // jokes table name and its columns
    public static String TABLE_JOKE = "jokes";
    /**
     * Column names of the jokes table; the reads below look up cursor columns by these names.
     */
    public static String ID = "id";
    public static String CAT = "cat";
    public static String CONTENT = "content";
    public static String LIKED = "liked";


    /**
     * Shared handle opened once in the constructor; it stays null if opening fails.
     */
    SQLiteDatabase db;

    public MyDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        try {
            db = getWritableDatabase();
        } catch (SQLiteCantOpenDatabaseException e) {
            e.printStackTrace();
        }

        setForcedUpgrade(2);
    }


    /**
     * Counts jokes in one category with a bound argument; there is no try block, so a query error
     * reaches the caller.
     */
    public int getCount(String cat) {
        String countQuery = "SELECT count(*) FROM " + TABLE_JOKE + " WHERE " + CAT + " = ? ";
        Cursor cursor = db.rawQuery(countQuery, new String[]{cat});
        cursor.moveToFirst();
        int c = cursor.getInt(0);


        cursor.close();

        return c;

    }

    public ArrayList<String> getCats() {
        ArrayList<String> cats = new ArrayList<>();
        Cursor cursor = null;
        try {

            // Skips the "Adult" category and returns each other name once, last-first because the
            // loop runs from the final row up. An empty table gives an empty list; on an error the
            // names read so far are returned.
            cursor = db.rawQuery("SELECT DISTINCT " + CAT + " FROM " + TABLE_JOKE + " WHERE " + CAT + " != ? ", new String[]{"Adult"});
            if (cursor != null && cursor.moveToLast()) {
                do {
                    cats.add(cursor.getString(cursor.getColumnIndex(CAT)));
                } while (cursor.moveToPrevious());
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        } catch (Exception e) {
            Log.e("akm", "" + e);
        }


        return cats;
    }


    public Joke getJoke(String id) {
        Joke joke = null;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM " + TABLE_JOKE + " WHERE " + ID + " = ?", new String[]{id});

            // Returns null when no row has this id or the query fails; the id column is read as an
            // int and turned back into text, so an id of 42 becomes "42".
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                joke = new Joke();

                joke.setId(String.valueOf(cursor.getInt(cursor.getColumnIndex(
                        ID))));
                joke.setCat(cursor.getString(cursor.getColumnIndex(
                        CAT)));
                joke.setContent(cursor.getString(cursor.getColumnIndex(
                        CONTENT)));
                joke.setLike(cursor.getString(cursor.getColumnIndex(
                        LIKED)));

            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return joke;
    }

    public ArrayList<Joke> getJokesData(String cat) {
        ArrayList<Joke> jokes = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The category is a bound argument, so names with quotes need no escaping. Walking
            // from moveToLast with moveToPrevious adds rows last-first: if the query yields ids 1,
            // 2, 3, the list holds 3, 2, 1.
            cursor = db.rawQuery("SELECT * FROM " + TABLE_JOKE + " WHERE " + CAT + " = ? ", new String[]{cat});

            if (cursor != null && cursor.moveToLast()) {
                do {
                    Joke joke = new Joke();

                    joke.setId(String.valueOf(cursor.getInt(cursor.getColumnIndex(
                            ID))));
                    joke.setCat(cursor.getString(cursor.getColumnIndex(
                            CAT)));
                    joke.setContent(cursor.getString(cursor.getColumnIndex(
                            CONTENT)));
                    joke.setLike(cursor.getString(cursor.getColumnIndex(
                            LIKED)));

                    jokes.add(joke);
                } while (cursor.moveToPrevious());
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        } catch (Exception e) {
            Log.e("akm", "" + e);
        }


        return jokes;
    }

    public ArrayList<Joke> getLikeJokes() {
        ArrayList<Joke> jokes = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Matches liked against the text "1", the value the category screen passes to
            // updateLike.
            cursor = db.rawQuery("SELECT * FROM " + TABLE_JOKE + " WHERE " + LIKED + " = ? ", new String[]{"1"});

            if (cursor != null && cursor.moveToLast()) {
                do {
                    Joke joke = new Joke();

                    joke.setId(String.valueOf(cursor.getInt(cursor.getColumnIndex(
                            ID))));
                    joke.setCat(cursor.getString(cursor.getColumnIndex(
                            CAT)));
                    joke.setContent(cursor.getString(cursor.getColumnIndex(
                            CONTENT)));
                    joke.setLike(cursor.getString(cursor.getColumnIndex(
                            LIKED)));

                    jokes.add(joke);
                } while (cursor.moveToPrevious());
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        } catch (Exception e) {
            Log.e("akm", "" + e);
        }


        return jokes;
    }


    /**
     * Returns how many rows the update changed: 1 for an existing unique id, 0 for an unknown id
     * or when an exception is caught.
     */
    public long updateLike(String id, String liked) {
        long rows = 0;
        try {
            ContentValues values = new ContentValues();
            values.put(LIKED, liked);

            rows = db.update(TABLE_JOKE, values, ID + " = ?",
                    new String[]{id});

        } catch (Exception e) {
            e.printStackTrace();
        }


        return rows;
    }

    public long resetLike() {
        long rows = 0;
        try {
            ContentValues values = new ContentValues();
            values.put(LIKED, "0");

            // A null where clause applies the update to every row, so the return value is the
            // number of rows in the table, or 0 after an error.
            rows = db.update(TABLE_JOKE, values, null,
                    new String[]{});

        } catch (Exception e) {
            e.printStackTrace();
        }


        return rows;
    }

    public int getUpgradeVersion() {
        // Uses its own readable handle rather than the shared db field and has no try block, so a
        // missing upgrades table throws to the caller; version stays 0 only when the cursor has no
        // row.
        SQLiteDatabase db = getReadableDatabase();

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {"MAX (version)"};
        qb.setTables("upgrades");

        Cursor c = qb.query(db, sqlSelect, null,
                null, null, null, null);
        c.moveToFirst();
        int version = 0;
        if (!c.isAfterLast()) {
            version = c.getInt(0);
        }
        c.close();
        return version;
    }




}
