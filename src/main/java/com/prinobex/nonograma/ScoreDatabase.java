/*
 * Keeps game results in a SQLite table "valores" whose rows hold an integer value and a text name,
 * and answers count, average and most-recent queries over all rows or over rows matching one name.
 * The helper creates the table the first time the database is opened. The count and average
 * queries read their single result row from a cursor and close it, while the two recent-score
 * methods return the open cursor to the caller.
 */
package com.prinobex.nonograma;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class ScoreDatabase extends SQLiteOpenHelper {

    /**
     * Passed to the helper; raising it makes the helper call onUpgrade for an existing database.
     */
    private static int DB_VERSION = 1;
    private static String DB_NAME = "RecordDb";
    private static SQLiteDatabase.CursorFactory cursorFactory = null;

    public ScoreDatabase(Context context) {
        super(context, DB_NAME, cursorFactory, DB_VERSION);
    }

    /**
     * count(*) always yields exactly one row, so moveToFirst succeeds and column 0 holds the
     * count, which is 0 for an empty table.
     */
    public int countScores() {
        SQLiteDatabase db = getWritableDatabase();
        String count = "select count(*) from valores";
        Cursor mcursor = db.rawQuery(count, null);
        mcursor.moveToFirst();
        int icount = mcursor.getInt(0);
        mcursor.close();
        return icount;
    }
    public int countScoresByName(String nombre) {
        SQLiteDatabase db = getWritableDatabase();
        String count = "select count(*) from valores where nombre=?";
        Cursor mcursor = db.rawQuery(count, new String[]{String.valueOf(nombre)});
        mcursor.moveToFirst();
        int icount = mcursor.getInt(0);
        mcursor.close();
        return icount;
    }

    /**
     * The values must supply valor, which the table declares NOT NULL; the database is closed
     * right after the insert.
     */
    public void insertScore(ContentValues valores) {

        SQLiteDatabase db = getWritableDatabase();
        db.insert("valores", null, valores);
        db.close();

        Log.d(getClass().toString(),"Insertado");

    }
    public float averageScore()
    {
        SQLiteDatabase db = getWritableDatabase();
        String average = "select AVG(valor) from valores";
        Cursor mcursor = db.rawQuery(average, null);
        mcursor.moveToFirst();
        float ave = mcursor.getFloat(0);
        mcursor.close();
        return ave;
    }
    public float averageScoreByName(String name)
    {
        SQLiteDatabase db = getWritableDatabase();
        String average = "select AVG(valor) from valores where nombre=?";
        Cursor mcursor = db.rawQuery(average, new String[]{String.valueOf(name)});
        mcursor.moveToFirst();
        float ave = mcursor.getFloat(0);
        mcursor.close();
        return ave;
    }

    /**
     * _id grows with each insert, so descending order gives the newest 20 values first; the caller
     * must close the returned cursor.
     */
    public Cursor recentScores()
    {
        SQLiteDatabase db = getWritableDatabase();
        String recent = "select valor from valores order by _id DESC limit 20";
        return db.rawQuery(recent, null);
    }
    public Cursor recentScoresByName(String name) {
        SQLiteDatabase db = getWritableDatabase();
        return db.query("valores",new String[]{"valor"}, "nombre =?",new String[]{name}, null, null, "_id DESC", "20");
    }

    /**
     * Runs only when no database file exists yet, creating the single table every query here
     * reads.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        Log.i(getClass().toString(), "Creando base de datos");

        String query = "CREATE TABLE valores(" +
                " _id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "valor INTEGER NOT NULL, " +
                "nombre TEXT " +
                " )";

        db.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
