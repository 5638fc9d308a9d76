/*
 * Copies the prayer's database from the assets into the app's databases folder on first run, then
 * opens it through SQLiteOpenHelper. createDatabase must run before openDatabase. Opening first
 * would make an empty joshan.db, and the copy would then find the file and skip.
 */
package com.example.lham.joshan;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The prayer's texts come in a ready database in the assets. It is copied into the app's
 * databases folder once, and opened from there.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "joshan.db";
    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    /**
     * Copies the database file from the assets, unless an earlier start has copied it already.
     */
    public void createDatabase() throws IOException {
        File databaseFile = context.getDatabasePath(DATABASE_NAME);
        // Once a copy exists, rows changed in it since then are kept, and later starts never copy
        // the asset over it again.
        if (databaseFile.exists()) {
            return;
        }
        // The databases folder may not exist on a fresh install, so it is made before the output
        // stream opens.
        databaseFile.getParentFile().mkdirs();
        try (InputStream input = context.getAssets().open(DATABASE_NAME);
             OutputStream output = new FileOutputStream(databaseFile)) {
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at the end of the asset, which stops the loop, and each pass writes
            // only the bytes it read.
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
        }
    }

    /**
     * Opens the copied file. Later calls to getWritableDatabase return this same connection.
     */
    public void openDatabase() {
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table comes with the copied file.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
