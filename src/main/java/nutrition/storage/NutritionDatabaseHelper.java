package nutrition.storage;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * The database ships as an asset and is copied into the app's databases directory; no table is
 * created by SQL.
 */
public class NutritionDatabaseHelper extends SQLiteOpenHelper {

    //The Android's default system path of your application database.
    private static String databasePath = "";
    private static String databaseName = "nutritionPlans.db";
    private static String databaseDirName = "/databases/";
    private SQLiteDatabase database;
    private final Context context;

    public NutritionDatabaseHelper(Context context) {
        // Schema version is 1. onUpgrade only logs, so raising the version changes no data.
        super(context, databaseName, null, 1);
        this.databasePath = context.getApplicationInfo().dataDir + this.databaseDirName;
        this.context = context;
        // SQLCipher's native libraries must be loaded before any database is opened.
        SQLiteDatabase.loadLibs(context);
    }

    /**
     * Left empty because the tables arrive with the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        System.out.println("old version " + oldVersion + "new version " + newVersion);
    }

    /**
     * Copies your database from your local assets-folder to the just
     * created empty database in the system folder, from where it can be
     * accessed and handled.
     * This is done by transferring bytestream.
     */
    private void copyDatabaseFromAssets() throws IOException{

        //Open your local db as the input stream
        InputStream myInput = context.getAssets().open(databaseName);

        // Path to the just created empty db
        String outFileName = databasePath + databaseName;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // Copies in 1 KB chunks until read reports no more bytes.
        while ((length = myInput.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();


    }

    public boolean databaseExists() {
        File dbFile = new File(this.databasePath + this.databaseName);
        return dbFile.exists();
    }

    /**
     * Returns true only when the asset is copied now. An existing file is left untouched and gives
     * false.
     */
    public boolean copyDatabaseIfMissing() throws IOException{
        if (!databaseExists()) {
            //if the database does not exist then create it
            // By calling this method an empty database will be created into the default system path
            // of your application so we are going to be able to overwrite that database with your database.
            this.getWritableDatabase("<database-password>");
            // Closed before the file is overwritten, so no open handle refers to the replaced
            // file.
            close();
            try {
                copyDatabaseFromAssets();

                return true;
            } catch (IOException e) {
                // A copy failure surfaces as an unchecked Error rather than the declared
                // IOException.
                throw new Error("ErrorCopyingDataBase ===>" + e);
            }
        }

        return false;
    }

    @Override
    public synchronized void close() {
        if(database != null)
            database.close();

        super.close();
    }
}
