/*
 * Makes sure the words database file in the app's database directory is a copy of the bundled
 * asset of the same name, doing all the work in the constructor. The file is copied when it does
 * not exist yet, and copied again whenever the app's versionCode is above the one stored under
 * "dbver" in default preferences or nothing is stored there; after each copy the current
 * versionCode is saved. The helper's own schema version stays 1 and its create and upgrade hooks
 * change nothing.
 */
package app.garrano.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class WordsDatabaseHelper extends SQLiteOpenHelper {
    public final Context context;

    public WordsDatabaseHelper(Context context) {
        super(context, "wgdb.db", null, 1);
        this.context = context;
        int i = 0;
        try {
            // Stays 0 if the package lookup fails.
            i = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // 0 means no copy has been recorded yet.
        int i2 = defaultSharedPreferences.getInt("dbver", 0);
        boolean z = false;
        try {
            z = context.getDatabasePath("wgdb.db").exists();
        } catch (SQLiteException unused2) {
        }
        if (!z) {
            // Opening through the helper creates the database directory and an empty file, which
            // the copy overwrites once the helper is closed.
            getReadableDatabase();
            try {
                close();
                copyDatabase();
            } catch (IOException e2) {
                Log.e("WGDB", "err0");
                e2.printStackTrace();
                // An Error rather than an exception, so catch blocks for Exception do not stop it.
                throw new Error("Error copying database");
            }
            SharedPreferences.Editor edit = defaultSharedPreferences.edit();
            edit.putInt("dbver", i);
            edit.commit();
            Log.e("WGDB", "fcr");
        } else if (i > i2 || i2 == 0) {
            try {
                z = context.getDatabasePath("wgdb.db").exists();
            } catch (SQLiteException unused3) {
            }
            if (z) {
                File file = context.getDatabasePath("wgdb.db");
                if (file.exists()) {
                    file.delete();
                    System.out.println("delete database file.");
                }
            }
            try {
                Log.e("WGDB", "recr");
                copyDatabase();
            } catch (IOException e3) {
                Log.e("WGDB", "recr err");
                e3.printStackTrace();
                throw new Error("Error copying database");
            }
            // The new version is recorded only once the copy is whole, so a failed copy is made again.
            SharedPreferences.Editor edit2 = defaultSharedPreferences.edit();
            edit2.putInt("dbver", i);
            edit2.commit();
        }
    }

    public void copyDatabase() throws IOException {
        InputStream open = this.context.getAssets().open("wgdb.db");
        FileOutputStream fileOutputStream = new FileOutputStream(this.context.getDatabasePath("wgdb.db"));
        byte[] bArr = new byte[2024];
        while (true) {
            int read = open.read(bArr);
            // read returns -1 at the end of the asset, which ends the copy.
            if (read <= 0) {
                fileOutputStream.flush();
                fileOutputStream.close();
                open.close();
                return;
            }
            fileOutputStream.write(bArr, 0, read);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        // Only logs; a new database arrives through the asset copy in the constructor, not through
        // this hook.
        if (i2 > i) {
            Log.v("Database Upgrade", "Database version higher than old.");
        }
    }
}
