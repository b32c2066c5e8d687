/*
 * Gives the DAOs below a shared db handle, which the constructor opens once through the helper.
 * Subclasses query this handle directly.
 */
package app.dao;

import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseHelper;

import java.io.IOException;

public abstract class BaseDao <T>{
    SQLiteDatabase db;

    BaseDao(DatabaseHelper databaseHelper) {
        try {
            // If openDatabase throws IOException, the stack trace is printed and db stays null.
            this.db = databaseHelper.openDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
