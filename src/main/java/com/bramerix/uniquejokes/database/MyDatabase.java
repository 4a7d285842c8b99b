/*
 * Reads every row of the joke table from a database file that SQLiteAssetHelper supplies by the
 * given name, and turns each row into a JokeModel. The constructor used decides the category label
 * put on every model. getJokes builds a fresh list on each call.
 */
package com.bramerix.uniquejokes.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bramerix.uniquejokes.JokeModel;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class MyDatabase extends SQLiteAssetHelper {
    public static final String TABLE_NAME = "joketable";
    private static final int DATABASE_VERSION = 1;
    private static final String JOKES = "jokes";
    private static final String ID = "id";
    private static final String TIMESTAMP = "timestamp";
    /**
     * Copied as-is into each JokeModel's categoryName.
     */
    String categoryName;
    Context context;

    public MyDatabase(Context context, String databaseName, String categoryName) {
        super(context, databaseName, null, DATABASE_VERSION);
        this.categoryName = categoryName;
        this.context = context;
    }

    /**
     * Leaves categoryName null, so every JokeModel built by getJokes() gets a null categoryName.
     */
    public MyDatabase(Context context, String databaseName) {
        super(context, databaseName, null, DATABASE_VERSION);
        this.context = context;

    }

    /**
     * Returns an empty list when the table has no rows; with no orderBy, rows come in whatever
     * order the query yields.
     */
    public ArrayList<JokeModel> getJokes() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.query(TABLE_NAME, new String[]{ID, JOKES, TIMESTAMP}, null,
                null, null, null, null
        );
        ArrayList<JokeModel> jokesList = new ArrayList<>();
        while (cursor.moveToNext()) {
            JokeModel jokeModel = new JokeModel();
            // Indexes are looked up by name, so column order in the table does not matter.
            int idindex = cursor.getColumnIndex(ID);
            int jokeindex = cursor.getColumnIndex(JOKES);
            int timestampindex = cursor.getColumnIndex(TIMESTAMP);

            jokeModel.id = cursor.getInt(idindex);
            jokeModel.jokeText = cursor.getString(jokeindex);
            jokeModel.timestamp = cursor.getString(timestampindex);
            jokeModel.categoryName = categoryName;
            jokesList.add(jokeModel);

        }
        // Only the cursor is closed; the database stays open in the helper.
        cursor.close();
        return jokesList;
    }


}
