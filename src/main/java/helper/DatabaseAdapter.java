package helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the translations database; db is usable once open() has run. Table translator holds one
 * row per translation: fav ("1" for a favorite), the texts strlang1 and strLang2, their language
 * tags taglang1 and taglang2, and the date.
 */
public final class DatabaseAdapter extends SQLiteOpenHelper {
    public SQLiteDatabase db;

    public DatabaseAdapter(Context context) {
        super(context, "translator.db", null, 1);
    }

    public DatabaseAdapter open() {
        db = getWritableDatabase();
        return this;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("create table translator (_id integer primary key autoincrement, fav text, strlang1 text, "
                + "strLang2 text, taglang1 text, taglang2 text, date text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
