/*
 * Keeps a SQLite table of numbered rows, each holding a display name and a package string, and
 * lets callers read all rows or rewrite one. open() must be called first, because getTiles,
 * updateTile and close all use the helper and database set there. open() returns this, so a caller
 * can chain it, as in new TileDatabase(ctx).open().getTiles(). The nested helper creates the table
 * and seeds twenty default rows the first time the database is opened. When the stored schema
 * version is lower, the helper drops the table and recreates it, which replaces saved rows with
 * the defaults.
 */
package com.mivavik.launcher.tiledb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TileDatabase {

    private final Context context;
    /**
     * Both stay null until open() assigns them.
     */
    private TileDatabaseHelper helper;
    private SQLiteDatabase database;

    public TileDatabase(Context context) {
        this.context = context;
    }

    /**
     * Closing the helper closes the database it opened; open() must have run first.
     */
    public void close() {
        helper.close();
    }


    /**
     * Returns rows ordered by tile number, with columns read by position in the order of the
     * columns array. An empty table gives null rather than an empty list, so callers must check
     * for null. Because the query is DISTINCT, rows identical in all three columns come back once.
     */
    public List<AppEntry> getTiles() {

        String[] columns = new String[] {
                TileDatabaseHelper.TILE_NO,
                TileDatabaseHelper.APP_NAME,
                TileDatabaseHelper.PACKAGE_NAME
        };

        // The literal order clause uses the same text as the TILE_NO constant, so both must change
        // together.
        Cursor cursor = database.query(true, TileDatabaseHelper.TABLE_NAME, columns, null, null, null, null, "TILE_NO ASC", null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        List<AppEntry> tiles = new ArrayList<>();
        AppEntry tile;
        // Walks the cursor from the first row until it passes the last; the count check above
        // makes sure there is a first row.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            tile = new AppEntry();
            tile.setTileNo(cursor.getInt(0));
            tile.setAppName(cursor.getString(1));
            tile.setPackageName(cursor.getString(2));
            tiles.add(tile);
            cursor.moveToNext();
        }
        cursor.close();
        return tiles;
    }

    /**
     * getWritableDatabase runs the helper's onCreate when no database file exists, or onUpgrade
     * when the stored version is below DATABASE_VERSION, so table setup happens here rather than
     * in the constructor.
     */
    public TileDatabase open() throws SQLException {
        helper = new TileDatabaseHelper(context);
        database = helper.getWritableDatabase();
        return this;
    }

    /**
     * Changes the name and package of every row whose TILE_NO equals tileId; it never inserts. For
     * example, updateTile(3, name, pkg) rewrites row 3, and an unused number such as 99 changes
     * nothing.
     */
    public void updateTile(int tileId, String appName, String packageName) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(TileDatabaseHelper.APP_NAME, appName);
        contentValues.put(TileDatabaseHelper.PACKAGE_NAME, packageName);
        // tileId is an int, so the clause always takes the form TILE_NO=<number> and needs no
        // selection arguments.
        database.update(TileDatabaseHelper.TABLE_NAME, contentValues,
                TileDatabaseHelper.TILE_NO + "=" + tileId, null);
    }

    /**
     * Owns the schema: the table name, column names, file name and version that decides when
     * onUpgrade runs.
     */
    private static class TileDatabaseHelper extends SQLiteOpenHelper {

        private static final String TABLE_NAME = "TAB_TILE_INFO";
        private static final String TILE_NO = "TILE_NO";
        private static final String APP_NAME = "APP_NAME";
        private static final String PACKAGE_NAME = "PACKAGE_NAME";

        private static final String DATABASE_NAME = "com_mivavik_launcher.db";
        /**
         * Raising this number makes the next open() on an existing install run onUpgrade, which
         * drops the table and reseeds it.
         */
        private static final int DATABASE_VERSION = 6;

        public TileDatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }


        /**
         * Seeds twenty rows numbered 1 to 20. The package column holds either one dotted name or
         * several alternatives separated by "|", each made of two names joined by "##". onCreate
         * calls this right after the table is created.
         */
        private void addDefaultValues(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL("insert into "+TABLE_NAME+"("+TILE_NO+","+APP_NAME+","+PACKAGE_NAME+") values(1,'Phone','com.android.dialer.DialtactsActivity##com.samsung.android.phone|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.contacts|com.android.contacts.activities.TwelveKeyDialer##com.android.contacts|com.android.dialer.DialtactsActivity##com.android.dialer|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.dialer|com.android.dialer.TwelveKeyDialer##com.android.dialer|com.android.contacts.activities.DialtactsActivity##com.lewa.PIM|com.android.dialer.DialtactsActivity##com.android.contacts');");

            sqLiteDatabase.execSQL("insert into "+TABLE_NAME+"("+TILE_NO+","+APP_NAME+","+PACKAGE_NAME+") values(2,'Gmail','com.google.android.gm');");

            sqLiteDatabase.execSQL("insert into "+TABLE_NAME+"("+TILE_NO+","+APP_NAME+","+PACKAGE_NAME+") values(3,'Messaging','com.android.mms.ui.ConversationComposer##com.samsung.android.messaging|com.android.mms.ui.MmsTabActivity##com.android.mms|com.android.messaging.ui.conversationlist.ConversationListActivity##com.android.messaging|com.android.mms.ui.ConversationList##com.android.mms|com.android.mms.ui.ConversationList##com.android.dialer|com.android.mms.ui.BootActivity##com.android.mms|com.android.contacts.activities.MessageActivity##com.lewa.PIM|com.android.mms.ui.ConversationComposer##com.android.mms');");

            sqLiteDatabase.execSQL("insert into "+TABLE_NAME+"("+TILE_NO+","+APP_NAME+","+PACKAGE_NAME+") values(4,'Chrome','com.android.chrome');");

            sqLiteDatabase.execSQL("insert into "+TABLE_NAME+"("+TILE_NO+","+APP_NAME+","+PACKAGE_NAME+") values(5,'Google Play Store','com.android.vending');");

            sqLiteDatabase.execSQL("insert into "+TABLE_NAME+"("+TILE_NO+","+APP_NAME+","+PACKAGE_NAME+") values(6,'YouTube','com.google.android.youtube');");

            sqLiteDatabase.execSQL("insert into "+TABLE_NAME+"("+TILE_NO+","+APP_NAME+","+PACKAGE_NAME+") values(7,'WhatsApp','com.whatsapp');");

            sqLiteDatabase.execSQL("insert into "+TABLE_NAME+"("+TILE_NO+","+APP_NAME+","+PACKAGE_NAME+") values(8,'Facebook','com.facebook.katana');");

            sqLiteDatabase.execSQL("insert into "+TABLE_NAME+"("+TILE_NO+","+APP_NAME+","+PACKAGE_NAME+") values(9,'Twitter','com.twitter.android');");

            sqLiteDatabase.execSQL("insert into "+TABLE_NAME+"("+TILE_NO+","+APP_NAME+","+PACKAGE_NAME+") values(10,'Instagram','com.instagram.android');");

            sqLiteDatabase.execSQL("insert into "+TABLE_NAME+"("+TILE_NO+","+APP_NAME+","+PACKAGE_NAME+") values(11,'Maps','com.google.android.apps.maps');");

            sqLiteDatabase.execSQL("insert into "+TABLE_NAME+"("+TILE_NO+","+APP_NAME+","+PACKAGE_NAME+") values(12,'Contacts','com.android.contacts.activities.PeopleActivity##com.samsung.android.contacts|com.android.contacts.activities.PeopleActivity##com.android.contacts|com.oneplus.contacts.activities.OPPeopleActivity##com.android.contacts|com.android.contacts.activities.PeopleActivity##com.android.dialer|com.android.contacts.DialtactsContactsEntryActivity##com.android.contacts|com.android.contacts.activities.ContactsEntryActivity##com.lewa.PIM');");

            sqLiteDatabase.execSQL("insert into "+TABLE_NAME+"("+TILE_NO+","+APP_NAME+","+PACKAGE_NAME+") values(13,'Calender','com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.Launcher##com.bbk.calendar');");

            sqLiteDatabase.execSQL("insert into "+TABLE_NAME+"("+TILE_NO+","+APP_NAME+","+PACKAGE_NAME+") values(14,'Camera','com.sec.android.app.camera.Camera##com.sec.android.app.camera|com.android.camera.CameraLauncher##org.cyanogenmod.snap|com.android.camera.CameraLauncher##com.android.camera2|com.android.camera.Camera##com.android.camera|com.android.camera.CameraLauncher##com.cyngn.cameranext|com.oneplus.camera.OPCameraActivity##com.oneplus.camera|com.huawei.camera##com.huawei.camera|com.android.camera.CameraActivity##com.android.camera|com.motorola.camera.Camera##com.motorola.camera|com.oppo.camera.Camera##com.oppo.camera|com.android.camera.CameraLauncher##com.lewa.gallery3d|com.android.camera.CameraLauncher##com.android.gallery3d');");

            sqLiteDatabase.execSQL("insert into "+TABLE_NAME+"("+TILE_NO+","+APP_NAME+","+PACKAGE_NAME+") values(15,'Calculator','com.sec.android.app.popupcalculator.Calculator##com.sec.android.app.popupcalculator|com.miui.calculator.cal.CalculatorActivity##com.miui.calculator|com.android.calculator2.Calculator##com.android.calculator2|com.oneplus.calculator.Calculator##com.oneplus.calculator|com.android.bbkcalculator.Calculator##com.android.bbkcalculator|com.android.calculator2.Calculator##com.google.android.calculator');");

            sqLiteDatabase.execSQL("insert into "+TABLE_NAME+"("+TILE_NO+","+APP_NAME+","+PACKAGE_NAME+") values(16,'Clock','com.sec.android.app.clockpackage.ClockPackage##com.sec.android.app.clockpackage|com.android.deskclock.DeskClockTabActivity##com.android.deskclock|com.android.deskclock.DeskClock##com.android.deskclock|com.oneplus.deskclock.DeskClock##com.oneplus.deskclock|com.android.deskclock.AlarmsMainActivity##com.android.deskclock|com.android.BBKClock.Timer##com.android.BBKClock|com.android.deskclock.DeskClockMainActivity##com.android.deskclock|com.android.deskclock.DeskClock##com.google.android.deskclock');");

            sqLiteDatabase.execSQL("insert into "+TABLE_NAME+"("+TILE_NO+","+APP_NAME+","+PACKAGE_NAME+") values(17,'Gallery','com.sec.android.gallery3d.app.GalleryOpaqueActivity##com.sec.android.gallery3d|com.miui.gallery.activity.HomePageActivity##com.miui.gallery|com.cyngn.gallerynext.app.GalleryActivity##com.cyngn.gallerynext|com.oneplus.gallery.OPGalleryActivity##com.oneplus.gallery|com.huawei.gallery.app.GalleryActivity##com.android.gallery3d|com.android.gallery3d.app.GalleryActivity##com.android.gallery3d|com.android.gallery3d.vivo.GalleryTabActivity##com.vivo.gallery|com.android.gallery3d.app.LewaGalleryActivity##com.lewa.gallery3d|com.android.gallery3d.app.GalleryActivity##com.motorola.MotGallery2');");

            sqLiteDatabase.execSQL("insert into "+TABLE_NAME+"("+TILE_NO+","+APP_NAME+","+PACKAGE_NAME+") values(18,'Browser','com.android.browser.BrowserActivity##com.android.browser|com.android.browser.BrowserLauncher##com.cyngn.browser|com.appsgeyser.multiTabApp.MainNavigationActivity##com.wIndianBrowser_4974621|com.google.android.apps.chrome.Main##com.android.browser|com.vivo.browser.BrowserActivity##com.vivo.browser');");

            sqLiteDatabase.execSQL("insert into "+TABLE_NAME+"("+TILE_NO+","+APP_NAME+","+PACKAGE_NAME+") values(19,'Music','com.android.music.activitymanagement.TopLevelActivity##com.google.android.music|com.miui.player.ui.MusicBrowserActivity##com.miui.player|com.android.music.activitymanagement.TopLevelActivity##com.google.android.music|net.oneplus.music.activity.Launcher##net.oneplus.music|com.android.mediacenter.PageActivity##com.android.mediacenter|com.android.bbkmusic.WidgetToTrackActivity##com.android.bbkmusic|com.lewa.player.ui.outer.MusicMainEntryActivity##com.lewa.player|com.sec.android.mimage.sstudio.StudioActivity##com.sec.android.mimage.sstudio');");

            sqLiteDatabase.execSQL("insert into "+TABLE_NAME+"("+TILE_NO+","+APP_NAME+","+PACKAGE_NAME+") values(20,'FileManager','com.sec.android.app.myfiles.common.Launcher##com.sec.android.app.myfiles|com.android.fileexplorer.FileExplorerTabActivity##com.android.fileexplorer|com.cyanogenmod.filemanager.activities.NavigationActivity##com.cyanogenmod.filemanager|com.android.documentsui.LauncherActivity##com.android.documentsui|com.oneplus.filemanager.HomePageActivity##com.oneplus.filemanager|com.huawei.hidisk.filemanager.FileManager##com.huawei.hidisk|com.mediatek.filemanager.FileManagerOperationActivity##com.mediatek.filemanager|com.android.filemanager.FileManagerActivity##com.android.filemanager|com.lewa.filemanager.FileManagerMainActivity##com.lewa.filemanager|com.nimblesoft.filemanager.FileExplorerTabActivity##com.nimblesoft.filemanager|com.sec.android.app.myfiles.Launcher##com.sec.android.app.myfiles');");

        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            // A failure while creating or seeding is printed and not rethrown, so opening still
            // succeeds even if the table was not created.
            try {
                Log.i("create sql tables: ", "create");
                // One integer column for the tile number and two text columns; there is no key or
                // uniqueness constraint on TILE_NO.
                String createPointsTable = "CREATE TABLE ["+TABLE_NAME+"] (["+TILE_NO+"] Integer,["+APP_NAME+"] VARCHAR2(200), ["+PACKAGE_NAME+"] VARCHAR2(200));";
                db.execSQL(createPointsTable);
                addDefaultValues(db);
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion,
                              int newVersion) {
            // Drops the table whatever oldVersion was, then rebuilds it through onCreate, so rows
            // changed with updateTile are replaced by the defaults.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        }
    }
}
