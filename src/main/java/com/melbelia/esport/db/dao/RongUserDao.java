/*
 * greenDAO mapping between RongUser objects and the RONG_USER table, keyed by the string id. The
 * Properties ordinals, the column order in createTable, the 1-based bind indices in bindValues and
 * the cursor offsets in the read methods all follow one order: id, icon, name. A column that is
 * added or moved must change all four together.
 */
package com.melbelia.esport.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.melbelia.esport.db.bean.RongUser;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * RongUser表DAO，表名 "RONG_USER"
 */
public class RongUserDao extends AbstractDao<RongUser, String> {

    public static final String TABLENAME = "RONG_USER";

    /**
     * RongUser 的列
     */
    public static class Properties {
        /**
         * The fourth argument marks the primary key, and the last one is the SQL column name.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Icon = new Property(1, String.class, "icon", false, "ICON");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
    }

    public RongUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 建表
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RONG_USER\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"ICON\" TEXT," + // 1: icon
                "\"NAME\" TEXT);"); // 2: name
    }

    /**
     * 删表
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RONG_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, RongUser entity) {
        // The statement is reused, so old bindings are cleared first. A null icon or name is then
        // left unbound and stored as NULL, instead of keeping the previous row's value.
        stmt.clearBindings();
        // Bind indices start at 1. A null id makes bindString throw IllegalArgumentException.
        stmt.bindString(1, entity.getId());

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(2, icon);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // offset is the index of the ID column within the cursor row; icon and name follow at
        // offset + 1 and offset + 2.
        return cursor.getString(offset + 0);
    }

    @Override
    protected RongUser readEntity(Cursor cursor, int offset) {
        // id is read without a null check because its column is NOT NULL.
        return new RongUser(
                cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // icon
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // name
        );
    }

    @Override
    protected void readEntity(Cursor cursor, RongUser entity, int offset) {
        // This overload fills an existing object in place instead of creating a new one.
        entity.setId(cursor.getString(offset + 0));
        entity.setIcon(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected String updateKeyAfterInsert(RongUser entity, long rowId) {
        // The key is the caller's string id, not SQLite's row id, so rowId is ignored and the key
        // stays as it was.
        return entity.getId();
    }

    @Override
    protected String getKey(RongUser entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
