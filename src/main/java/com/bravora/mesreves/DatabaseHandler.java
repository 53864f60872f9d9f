/*
 * Stores a dream journal and a French dream-symbol dictionary in one SQLite database run through
 * SQLiteOpenHelper. When the database is first created, onCreate builds both tables and fills the
 * dictionary from a CSV raw resource, stemming each word with the Snowball FrenchStemmer so that
 * getAllMotsByStem can match on the stored stem. onUpgrade rebuilds both tables but keeps the
 * dreams. Dates are kept as epoch milliseconds, so the year queries compare millisecond bounds or
 * divide by 1000. The Context passed to the constructor goes into a static field that parseCsv and
 * the backup methods read. Some methods open and close their own connection, while the overloads
 * that take an SQLiteDatabase leave it open for the caller.
 */
package com.bravora.mesreves;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.opencsv.CSVReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.tartarus.snowball.ext.FrenchStemmer;

public class DatabaseHandler extends SQLiteOpenHelper {
	
	// Database Version
    private static final int DATABASE_VERSION = 17;
    // Database Name
    private static final String DATABASE_NAME = "revesManager";
    // Table names
    private static final String TABLE_REVES = "reves";
    private static final String TABLE_SIGNIFICATIONS = "significations";
    //context
      private static Context context;
    // Reves Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_TITRE = "titre";
    private static final String KEY_DESCRIPTION = "description";
    /**
     * Holds Date.getTime() in milliseconds rather than formatted text, which is why getAllAnnee
     * divides by 1000 before strftime.
     */
    private static final String KEY_DATE = "date";

    // Significations Table Columns names
    private static final String KEY_SIGNIFICATION_ID = "id";
    private static final String KEY_SIGNIFICATION_MOT = "mot";
    /**
     * Filled by parseCsv with the first character of the word exactly as it appears in the CSV,
     * and matched exactly by the per-letter queries.
     */
    private static final String KEY_SIGNIFICATION_LETTRE = "lettre";
    /**
     * Holds the FrenchStemmer output for mot; getAllMotsByStem compares against this column.
     */
    private static final String KEY_SIGNIFICATION_STEM = "stem";
    private static final String KEY_SIGNIFICATION_SIGNIFICATION = "signification";
    String format = "yyyy-MM-dd HH:mm";
    SimpleDateFormat sdf = new SimpleDateFormat(format,Locale.US);


    /**
     * The context goes into a static field, so the most recently built handler's context is the
     * one parseCsv and the backup methods use. onCreate runs only when the database is first
     * opened, after this assignment.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        DatabaseHandler.context = context;
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order id, titre, description, date matters: the readers fetch by index 0 to 3,
        // and onUpgrade copies rows back by position with SELECT *.
        String CREATE_REVES_TABLE = "CREATE TABLE " + TABLE_REVES + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_TITRE + " TEXT,"
                + KEY_DESCRIPTION + " TEXT," + KEY_DATE + " INTEGER)";
        db.execSQL(CREATE_REVES_TABLE);

        // Column order is id, lettre, mot, stem, signification, so readers using SELECT * find the
        // stem at index 3 and the meaning at index 4.
        String CREATE_SIGNIFICATIONS_TABLE = "CREATE TABLE " + TABLE_SIGNIFICATIONS + "("
                + KEY_SIGNIFICATION_ID + " INTEGER PRIMARY KEY," + KEY_SIGNIFICATION_LETTRE + " TEXT,"
                + KEY_SIGNIFICATION_MOT + " TEXT," + KEY_SIGNIFICATION_STEM + " TEXT,"
                + KEY_SIGNIFICATION_SIGNIFICATION + " TEXT " + ")";
        db.execSQL(CREATE_SIGNIFICATIONS_TABLE);

        // Uses the db handed to onCreate rather than getWritableDatabase, because the helper
        // cannot be reopened while it is still creating the database.
        parseCsv(db);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The user's dreams are kept aside while the tables are dropped and created again, then
        // copied back. The dictionary is reloaded from the CSV.
        db.execSQL("CREATE TEMP TABLE reves_sauves AS SELECT * FROM " + TABLE_REVES);
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_REVES);
        // The dictionary holds no user data, so it is dropped without saving; onCreate refills it
        // from the CSV.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SIGNIFICATIONS);

        // Create tables again
        onCreate(db);
        // A positional copy that works only while the saved table has the same number and order of
        // columns as the recreated reves table.
        db.execSQL("INSERT INTO " + TABLE_REVES + " SELECT * FROM reves_sauves");
        db.execSQL("DROP TABLE reves_sauves");
    }

    // **** ajout des rêves ****/
    long addReve(Reve reve) {
        // Opens its own connection and closes it once the insert is done.
        SQLiteDatabase db = this.getWritableDatabase();
        long id = 0;
        ContentValues values = new ContentValues();
        values.put(KEY_TITRE, reve.get_titre());
        // The date is stored as epoch milliseconds, so a Reve with a null date throws here before
        // anything is inserted.
        values.put(KEY_DATE, reve.get_date().getTime());
        values.put(KEY_DESCRIPTION, reve.get_description());
        // Inserting Row
        id = db.insert(TABLE_REVES, null, values);
        db.close(); // Closing database connection
        // db.insert returns the new row id, or -1 when the insert fails; the id field of the Reve
        // is never written, so SQLite assigns the id.
        return id;
    }

    /**
     * Does the same insert on a database the caller supplies and leaves it open, so it can be used
     * while the caller still holds that connection, as insertTestJournal does.
     */
    long addReve(Reve reve, SQLiteDatabase db) {
        long id = 0;
        ContentValues values = new ContentValues();
        values.put(KEY_TITRE, reve.get_titre());
        values.put(KEY_DATE, reve.get_date().getTime());
        values.put(KEY_DESCRIPTION, reve.get_description());

        // Inserting Row
        id = db.insert(TABLE_REVES, null, values);
        System.out.println("id :" + id);
        // Closing database inclue dans la fonction appelante

        return id;
    }


    /**
     * Inserts one dictionary row on the caller's database; parseCsv uses it to fill the table
     * inside onCreate. The Signification id is not written, so SQLite assigns the row id, and the
     * insert result is only printed.
     */
    void addSignification(Signification signification, SQLiteDatabase db) {
        long id = 0;
        ContentValues values = new ContentValues();
        values.put(KEY_SIGNIFICATION_LETTRE, signification.getLettre());
        values.put(KEY_SIGNIFICATION_MOT, signification.getMot());
        values.put(KEY_SIGNIFICATION_SIGNIFICATION, signification.getSignification());
        values.put(KEY_SIGNIFICATION_STEM, signification.getStemMot());
        // Inserting Row
        id = db.insert(TABLE_SIGNIFICATIONS, null, values);
        System.out.println("id :" + id);
        // Closing database inclue dans la fonction appelante
    }


    /**
     * Looks up one dream by primary key; the cursor columns follow the projection order id, titre,
     * description, date.
     */
    Reve getReve(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_REVES, new String[]{KEY_ID,
                        KEY_TITRE, KEY_DESCRIPTION, KEY_DATE}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // Column 3 holds epoch milliseconds, which are turned back into a Date.
        Date date = new Date(cursor.getLong(3));
        Reve reve = new Reve(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2), date);
        // return rêves
        cursor.close();
        return reve;
    }

    Signification getSignification(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The projection order here is id, lettre, mot, signification, stem, which differs from
        // the table's column order.
        Cursor cursor = db.query(TABLE_SIGNIFICATIONS, new String[]{KEY_SIGNIFICATION_ID,
                        KEY_SIGNIFICATION_LETTRE, KEY_SIGNIFICATION_MOT, KEY_SIGNIFICATION_SIGNIFICATION, KEY_SIGNIFICATION_STEM}, KEY_SIGNIFICATION_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        Signification signification = new Signification(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2), cursor.getString(4), cursor.getString(3));
        // return signification
        cursor.close();
        return signification;
    }

    // **** Récupére toutes les significations ****//
    public List<Signification> getAllSignifications() {
        List<Signification> significationsList = new ArrayList<Signification>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_SIGNIFICATIONS;

        SQLiteDatabase db = this.getWritableDatabase();
        // SELECT * returns columns in table order, so index 3 is the stem and index 4 is the
        // meaning. No ORDER BY is given, so the rows come back in the order SQLite returns them.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Déterminer qu'il y a des enregistrements dans la table
        if (cursor.moveToFirst()) {
            // Runs only when moveToFirst found a row, so an empty table gives an empty list.
            do {
                Signification signification = new Signification();
                signification.setId(Integer.parseInt(cursor.getString(0)));
                signification.setLettre(cursor.getString(1));
                signification.setMot(cursor.getString(2));
                signification.setSignification(cursor.getString(4));
                signification.setStemMot(cursor.getString(3));
                // Adding signification to list
                significationsList.add(signification);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return signification list

        return significationsList;
    }

    public List<String> getAllMotsByLetter(String lettre) {
        List<String> significationsList = new ArrayList<String>();

        // Select All Query
        System.out.println("getAllMotsByLetter : " + lettre);
        // The lettre match is exact and case-sensitive under SQLite's default text comparison.
        // Only the words are returned, sorted as text.
        String selectQuery = "SELECT mot FROM " + TABLE_SIGNIFICATIONS + " WHERE lettre = ? ORDER BY mot ASC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(lettre)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                significationsList.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return word list
        return significationsList;
    }

    public Signification getAllMotsByTokenizer(String tokenizer) {
        // Stays null when no row has exactly this word, so callers get null rather than an empty
        // object.
        Signification signification = null;

        String selectQuery = "SELECT * FROM " + TABLE_SIGNIFICATIONS + " WHERE mot = ? ORDER BY mot ASC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(tokenizer)});

        // keeps the last matching row
        if (cursor.moveToFirst()) {
            do {
                signification = new Signification();
                signification.setId(Integer.parseInt(cursor.getString(0)));
                signification.setLettre(cursor.getString(1));
                signification.setMot(cursor.getString(2));
                signification.setSignification(cursor.getString(4));
                signification.setStemMot(cursor.getString(3));

            } while (cursor.moveToNext());
        }
        cursor.close();
        // return signification
        return signification;
    }

    public List<Signification> getAllMotsByStem(String tokenizer) {


        // Rows match only when the argument equals a stored stem, so it has to be produced by
        // FrenchStemmer the same way parseCsv produces stems; passing the plain word finds nothing
        // unless it happens to be its own stem.
        String selectQuery = "SELECT * FROM " + TABLE_SIGNIFICATIONS + " WHERE stem = ? ORDER BY mot ASC";
        Log.i("query", selectQuery);
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(tokenizer)});
        List<Signification> list = new ArrayList<Signification>();
        Signification signification = null;
        if (cursor.moveToFirst()) {
            do {
                System.out.println("Select from significations : " + cursor.getString(2));

                signification = new Signification();
                signification.setId(Integer.parseInt(cursor.getString(0)));
                signification.setLettre(cursor.getString(1));
                signification.setMot(cursor.getString(2));
                signification.setStemMot(cursor.getString(3));
                signification.setSignification(cursor.getString(4));
                // Adding signification to list
                list.add(signification);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return signification list
        return list;
    }

    /**
     * Returns whole entries for one letter, sorted by word, with the same exact-match rule as
     * getAllMotsByLetter.
     */
    public List<Signification> getAllSignificationByLetter(String lettre) {
        List<Signification> significationsList = new ArrayList<Signification>();

        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_SIGNIFICATIONS + " WHERE lettre = ? ORDER BY mot ASC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(lettre)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Signification signification = new Signification();
                signification.setId(Integer.parseInt(cursor.getString(0)));
                signification.setLettre(cursor.getString(1));
                signification.setMot(cursor.getString(2));
                signification.setStemMot(cursor.getString(3));
                signification.setSignification(cursor.getString(4));
                // Adding signification to list
                significationsList.add(signification);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return signification list
        return significationsList;
    }

    public List<String> getSignificationbyMot(String mot) {
        List<String> significationsList = new ArrayList<String>();

        // Select All Query
        String selectQuery = "SELECT signification FROM " + TABLE_SIGNIFICATIONS + " WHERE mot = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(mot)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                significationsList.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return signification list
        return significationsList;
    }

    /**
     * Checks for an exact word on the caller's database without closing it; the test loader uses
     * it to skip words that are already present.
     */
    public Boolean significationexists(String mot, SQLiteDatabase db) {
        Boolean result = false;
        String selectQuery = "SELECT * FROM " + TABLE_SIGNIFICATIONS + " WHERE mot = ?";
        Cursor mCursor = db.rawQuery(selectQuery, new String[]{String.valueOf(mot)});
        if (mCursor.getCount() > 0) {
            result = true;
            mCursor.close();
        } else {
            result = false;
            mCursor.close();
        }
        return result;
    }

    /**
     * Checks for an exact title on the caller's database; insertTestJournal uses it so that
     * repeated runs do not duplicate the test dreams.
     */
    public Boolean reveexists(String titre, SQLiteDatabase db) {
        Boolean result = false;
        String selectQuery = "SELECT * FROM " + TABLE_REVES + " WHERE titre = ?";
        Cursor mCursor = db.rawQuery(selectQuery, new String[]{String.valueOf(titre)});
        if (mCursor.getCount() > 0) {
            result = true;
            mCursor.close();
        } else {
            result = false;
            mCursor.close();
        }
        return result;
    }

    // **** Récupére tous les rêves ****//
    public List<Reve> getAllReves() {
        List<Reve> reveList = new ArrayList<Reve>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_REVES;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Déterminer qu'il y a des enregistrements dans la table
        if (cursor.moveToFirst()) {
            do {
                Reve reve = new Reve();
                reve.setID(Integer.parseInt(cursor.getString(0)));
                reve.set_titre(cursor.getString(1));
                reve.set_description(cursor.getString(2));
                // The date column is read back from milliseconds; no ORDER BY is given, so the
                // dreams come back in the order SQLite returns them.
                reve.set_date(new Date(cursor.getLong(3)));
                // Adding reve to list
                reveList.add(reve);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return reve list
        return reveList;
    }

    public List<Reve> getAllRevesByAnnee(Integer annee) {
        // Calendar.getInstance starts at the current moment in the default time zone, so every
        // field down to MILLISECOND is reset to get exactly midnight on 1 January.
        Calendar cldDebut = Calendar.getInstance();
        cldDebut.set(Calendar.YEAR, annee);
        cldDebut.set(Calendar.MONTH, Calendar.JANUARY);
        cldDebut.set(Calendar.DAY_OF_MONTH, 1);
        cldDebut.set(Calendar.HOUR_OF_DAY, 0);
        cldDebut.set(Calendar.MINUTE, 0);
        cldDebut.set(Calendar.SECOND, 0);
        cldDebut.set(Calendar.MILLISECOND, 0);

        // The end bound is 31 December 23:59:59.999 local time. The query below is inclusive at
        // both ends, so for 2014 it covers every millisecond of that local year.
        Calendar cldFin = Calendar.getInstance();
        cldFin.set(Calendar.YEAR, annee);
        cldFin.set(Calendar.MONTH, Calendar.DECEMBER);
        cldFin.set(Calendar.DAY_OF_MONTH, 31);
        cldFin.set(Calendar.HOUR_OF_DAY, 23);
        cldFin.set(Calendar.MINUTE, 59);
        cldFin.set(Calendar.SECOND, 59);
        cldFin.set(Calendar.MILLISECOND, 999);

        List<Reve> reveList = new ArrayList<Reve>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_REVES + " WHERE date >= "
        + " " + cldDebut.getTimeInMillis() + " AND date <= "
        + " " + cldFin.getTimeInMillis();

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Déterminer qu'il y a des enregistrements dans la table
        if (cursor.moveToFirst()) {
            do {
                Reve reve = new Reve();
                reve.setID(Integer.parseInt(cursor.getString(0)));
                reve.set_titre(cursor.getString(1));
                reve.set_description(cursor.getString(2));
                reve.set_date(new Date(cursor.getLong(3)));
                // Adding reve to list
                reveList.add(reve);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return reve list
        return reveList;
    }


    /**
     * Lists each year that has at least one dream, newest first, in local time like
     * getAllRevesByAnnee. Example: 1403292544000 / 1000 = 1403292544 s, which gives '2014' and is
     * read by getInt as 2014.
     */
    public List<Integer> getAllAnnee() {
        List<Integer> anneeList = new ArrayList<Integer>();
        // Select All Query
        String selectQuery = "SELECT DISTINCT "
                + "strftime('%Y',date/1000, 'unixepoch', 'localtime') "
                + "AS date " + "FROM " + TABLE_REVES
                + " ORDER BY date DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Determiner qu'il y a des enregistrements dans la table
        if (cursor.moveToFirst()) {
            do {
                // strftime yields text such as '2014', which getInt reads as a number. The alias
                // date takes precedence over the column in ORDER BY, so the sort is on the
                // four-digit year text, which matches numeric order.
                anneeList.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return year list
        return anneeList;
    }


    // **** update les rêves ****//
    public int updateReve(Reve reve) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Only the title and description change; the stored date is kept. The return value is the
        // number of rows updated, 0 when no dream has that id.
        ContentValues values = new ContentValues();
        values.put(KEY_TITRE, reve.get_titre());
        values.put(KEY_DESCRIPTION, reve.get_description());
        // Mise à jour des colonnes
        return db.update(TABLE_REVES, values, KEY_ID + " = ?",
                new String[]{String.valueOf(reve.getID())});
    }


    /**
     * Same update as above, but the id and new texts are passed directly instead of through a
     * Reve.
     */
    public int updateReve(int idreve, String titre, String description) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(KEY_TITRE, titre);
        values.put(KEY_DESCRIPTION, description);

        // Mise à jour des colonnes
        int result = db.update(TABLE_REVES, values, KEY_ID + " = ?",
                new String[]{String.valueOf(idreve)});
        return result;
    }

    /**
     * Overwrites all four text columns. The stem is not recomputed from mot here, so the caller
     * must pass one that matches the new word.
     */
    public int updateSignification(int idsignification, String lettre, String mot,
                                   String description, String stem) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(KEY_SIGNIFICATION_LETTRE, lettre);
        values.put(KEY_SIGNIFICATION_MOT, mot);
        values.put(KEY_SIGNIFICATION_SIGNIFICATION, description);
        values.put(KEY_SIGNIFICATION_STEM, stem);

        // Mise à jour des colonnes
        int result = db.update(TABLE_SIGNIFICATIONS, values, KEY_SIGNIFICATION_ID + " = ?",
                new String[]{String.valueOf(idsignification)});
        return result;
    }


    // **** Supprime un rêves ****//
    public void deleteReve(Reve reve) {
        // Deletes by id, which is 0 rows when the id is absent, then closes the connection.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_REVES, KEY_ID + " = ?",
                new String[]{String.valueOf(reve.getID())});
        db.close();
    }

    public void deleteSignification(Signification signification) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SIGNIFICATIONS, KEY_SIGNIFICATION_ID + " = ?",
                new String[]{String.valueOf(signification.getId())});
        db.close();
    }

    public void deleteSignification(int significationId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SIGNIFICATIONS, KEY_SIGNIFICATION_ID + " = ?",
                new String[]{String.valueOf(significationId)});
        db.close();
    }


    public void deleteReve(int idReve) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_REVES, KEY_ID + " = ?",
                new String[]{String.valueOf(idReve)});
        db.close();
    }

    public void deleteallReve() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row in the reves table.
        db.delete(TABLE_REVES, null, null);
        db.close();
    }

    public void deleteallSignification(SQLiteDatabase db) {
        // Runs on the caller's database and leaves it open.
        db.delete(TABLE_SIGNIFICATIONS, null, null);
    }


    // *** Obtention du nombre de rêves enregistrés ***//
    public int getRevesCount() {
        // Counts by loading every row into a cursor and reading getCount, then closes both the
        // cursor and the connection.
        String countQuery = "SELECT  * FROM " + TABLE_REVES;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        // return count
        return count;
    }

    public int getSignificationsCount() {
        String countQuery = "SELECT  * FROM " + TABLE_SIGNIFICATIONS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        // return count
        return count;
    }


    /*******************************************/
    /************** TEST *********************/
    public void insertTestSignification(SQLiteDatabase db) {
        // Empties the dictionary on the given database first, so the existence checks below only
        // stop the three test words from duplicating each other.
        deleteallSignification(db);
        // création des tests avec valeurs
        FrenchStemmer stemmer = new FrenchStemmer();
        // The single stemmer is reused for each word in the same order: setCurrent, then stem,
        // then getCurrent.
        stemmer.setCurrent("amour");
        stemmer.stem();
        Signification significationAmour = new Signification(0, "A", "amour", "signification du mot Amour, test 1", stemmer.getCurrent());

        stemmer.setCurrent("aider");
        stemmer.stem();
        Signification significationAider = new Signification(1, "A", "aider", "signification du mot Aider, test 2", stemmer.getCurrent());


        stemmer.setCurrent("tomber");
        stemmer.stem();
        // The id given here is not stored, because addSignification lets SQLite assign the row id.
        Signification significationTomber = new Signification(1, "T", "tomber", "signification du mot tomber, test 3", stemmer.getCurrent());

        // insertion dans la base de données
        if (!significationexists(significationAmour.getMot(), db)) {
            addSignification(significationAmour, db);
        }
        if (!significationexists(significationAider.getMot(), db)) {
            addSignification(significationAider, db);
        }
        if (!significationexists(significationTomber.getMot(), db)) {
            addSignification(significationTomber, db);
        }
    }

    public void insertTestJournal(SQLiteDatabase db) {
        // Each test dream is built from a fixed epoch-millisecond value. Wrapping it in a
        // Timestamp and taking getTime gives the same milliseconds, and addReve ignores the ids
        // given here.
        Reve reve2014 = new Reve(0, "reve 2014_1", "reve reve reve 2014", new Date(new Timestamp(1403292544000L).getTime()));
        Reve reve20142 = new Reve(1, "reve 2014_2", "reve reve reve 2014", new Date(new Timestamp(1403294000000L).getTime()));
        Reve reve2013 = new Reve(2, "reve 2013_3", "reve reve reve 2013", new Date(new Timestamp(1366486144000L).getTime()));
        Reve reve2010 = new Reve(3, "reve 2010_4", "reve reve reve 2010", new Date(new Timestamp(1290284944000L).getTime()));
        if (!reveexists(reve2014.get_titre(), db)) {
            addReve(reve2014, db);
        }
        if (!reveexists(reve20142.get_titre(), db)) {
            addReve(reve20142, db);
        }
        if (!reveexists(reve2013.get_titre(), db)) {
            addReve(reve2013, db);
        }
        if (!reveexists(reve2010.get_titre(), db)) {
            addReve(reve2010, db);
        }

    }

    /**
     * Reads the raw resource as UTF-8 CSV, with the word in the first field and its meaning in the
     * second. Any exception stops the load and is logged, and the rows inserted before the failure
     * stay in the table.
     */
    private void parseCsv(SQLiteDatabase db) {

        InputStream inputStream = context.getResources().openRawResource(R.raw.reves);
        FrenchStemmer stemmer = new FrenchStemmer();

        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            CSVReader reader = new CSVReader(br);
            String[] nextLine;
            while ((nextLine = reader.readNext()) != null) {
                // nextLine[] is an array of values from the line
                if (nextLine != null) {
                    stemmer.setCurrent(nextLine[0]);
                    stemmer.stem();
                    // The letter is the first character of the word exactly as written, and the
                    // stem comes from the stemmer. An empty word or a line with a single field
                    // throws, which ends the loop through the catch below.
                    Signification signification = new Signification(nextLine[0].substring(0, 1), nextLine[0], stemmer.getCurrent(), nextLine[1]);
                    addSignification(signification, db);
                }
            }
        } catch (Exception e) {
            Log.i("Exception parseCsv", e.getMessage());
        } finally {
            try {
                // The finally block closes the raw stream whether or not parsing failed.
                inputStream.close();
            } catch (Exception e) {
                Log.i("Exception parseCsv", e.getMessage());
            }
        }
    }

    /**
     * Copies the live database file byte for byte to revesManager.db at the external storage root,
     * creating that file if it is missing. Any failure is printed and rethrown as an Error.
     */
    public void backup() {
        try {


            //database path
            File sdcard = Environment.getExternalStorageDirectory();
            File outputFile = new File(sdcard, "revesManager.db");

            if (!outputFile.exists()) {
                outputFile.createNewFile(); //create new db file for backup
            }

            // getDatabasePath resolves the file SQLiteOpenHelper uses for DATABASE_NAME.
            File inputFile = context.getDatabasePath(DATABASE_NAME);

            InputStream input = new FileInputStream(inputFile);
            OutputStream output = new FileOutputStream(outputFile);

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, and the loop also stops on a 0 read; each pass
            // writes at most 1024 bytes.
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            output.flush();
            output.close();
            input.close();

        } catch (Exception e) {
            e.printStackTrace();
            throw new Error("Copying Failed");
        }
    }

    private void writeToSD() {
        try {
            File sd = Environment.getExternalStorageDirectory();
            String DB_PATH = "";

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // From API 17 the databases folder is found by replacing "files" with "databases"
                // in the absolute files path, for example a path ending in /files becomes one
                // ending in /databases/. String.replace changes every occurrence of "files".
                DB_PATH = context.getFilesDir().getAbsolutePath().replace("files", "databases") + File.separator;
            } else {
                DB_PATH = context.getFilesDir().getPath() + context.getPackageName() + "/databases/";
            }
            Log.i("writetoSD : ", DB_PATH);
            // Copies only when external storage is writable and the database file exists; the copy
            // is named DATABASE_NAME followed by backup.db.
            if (sd.canWrite()) {
                String currentDBPath = DATABASE_NAME;
                String backupDBPath = DATABASE_NAME + "backup.db";
                File currentDB = new File(DB_PATH, currentDBPath);
                File backupDB = new File(sd, backupDBPath);

                if (currentDB.exists()) {
                    FileChannel src = new FileInputStream(currentDB).getChannel();
                    FileChannel dst = new FileOutputStream(backupDB).getChannel();
                    // transferFrom copies src.size() bytes into the destination starting at
                    // position 0.
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new Error("Copying Failed");
        }
    }


}
