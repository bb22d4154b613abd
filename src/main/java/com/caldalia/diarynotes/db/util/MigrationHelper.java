/*
 * Rebuilds tables after a schema change while keeping their rows. It copies each listed table into
 * a temporary "_TEMP" table, drops and recreates every greenDAO table, then copies the rows back.
 * Columns are copied by name. Columns that exist only in the new schema are first added to the
 * temp table with a default, and columns that exist only in the old table are left behind.
 */
package com.caldalia.diarynotes.db.util;

import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;
import android.util.Log;

import com.caldalia.greendao.diarynotes.DaoMaster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 *  功能: 数据库升级时迁移表数据
 */

public class MigrationHelper {

    private static final String SQLITE_MASTER = "sqlite_master";
    private static final String SQLITE_TEMP_MASTER = "sqlite_temp_master";
    private static MigrationHelper instance;

    public static MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    //将需要进行更新的表传入
    //用于实现数据库的指定表的更新变化
    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // The order matters: the copies must exist before `dropAllTables` removes the originals,
        // and `restoreData` needs the recreated tables to insert into.
        generateTempTables(db, daoClasses);

        DaoMaster.dropAllTables(db, true);
        // `false` means plain CREATE TABLE without IF NOT EXISTS, which works here because every
        // table was just dropped.
        DaoMaster.createAllTables(db, false);
        restoreData(db, daoClasses);

    }

    //第三步，恢复数据, 将临时表的数据通过insert...select...的方式恢复到新表中。
    @SafeVarargs
    private final void restoreData(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (int i = 0; i < daoClasses.length; i++) {
            DaoConfig daoConfig = new DaoConfig(db, daoClasses[i]);
            String tableName = daoConfig.tablename;
            String tempTableName = daoConfig.tablename.concat("_TEMP");

            // Because `isTableExists` returns true for a missing table, this branch runs only when
            // the temp copy does exist; tables that had no copy are left empty after the rebuild.
            if (!isTableExists(db, true, tempTableName)) {
                try {
                    // get all columns from tempTable, take careful to use the columns list
                    List<String> columns = getColumns(db, tempTableName);

                    ArrayList<String> properties = new ArrayList<>(columns.size());
                    for (int j = 0; j < daoConfig.properties.length; j++) {
                        String columnName = daoConfig.properties[j].columnName;

                        // Example: the old table has A and B, and the entity now has an int column
                        // C. C is added to the temp table as INTEGER DEFAULT 0, then A,B,C are
                        // selected into the new table, and every old row gets C = 0.
                        if (!columns.contains(columnName)) {
                            //新字段需要在这里加一个类型的判断
                            db.execSQL("ALTER TABLE " + tempTableName + " ADD COLUMN " + columnName + getTableType(daoConfig.properties[j].type));
                        }
                        properties.add(columnName);
                    }

                    if (properties.size() > 0) {
                        final String columnSQL = TextUtils.join(",", properties);
                        db.execSQL("INSERT INTO " + tableName + " (" + columnSQL + ") SELECT " + columnSQL + " FROM " + tempTableName + ";");
                    }

                    String dropTable = "DROP TABLE " + tempTableName;
                    db.execSQL(dropTable);
                } catch (SQLException e) {
                    // An SQL error is logged and the loop moves on to the next DAO, so that table
                    // stays as recreated, with none of the rows in the failed INSERT, while the
                    // other tables are still restored.
                    Log.e(tableName, "restoreData failed for " + tableName, e);
                }
            }
        }
    }
    // 增加字段需要在这里加
    private static Object getTableType(Class<?> aClass) {
        // Maps a property's Java type to the SQL type and default used when adding the column; any
        // type not matched falls back to TEXT.
        if (aClass.equals(int.class)) {
            return " INTEGER DEFAULT 0";
        } else if (aClass.equals(long.class)) {
            return " Long DEFAULT 0";
        } else if (aClass.equals(String.class)) {
            return " TEXT ";
        } else if (aClass.equals(boolean.class)) {
            return " NUMERIC DEFAULT 0";
        }
        return " TEXT";
    }

    //第一步：从旧表生成新表，实际上是产生一个临时表
    @SafeVarargs
    private final void generateTempTables(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (int i = 0; i < daoClasses.length; i++) {
            DaoConfig daoConfig = new DaoConfig(db, daoClasses[i]);

            String tableName = daoConfig.tablename;

            // Skips DAOs whose table is not in the database yet, since `isTableExists` returns
            // true when the table is absent.
            if (isTableExists(db, false, tableName)) {
                continue;
            }

            String tempTableName = daoConfig.tablename.concat("_TEMP");
            StringBuilder createTableStringBuilder = new StringBuilder();
            createTableStringBuilder.append("CREATE TEMPORARY TABLE ").append(tempTableName).append(" AS SELECT * FROM ").append(tableName).append(";");

            try {
                // Dropping first lets the CREATE succeed if a temp copy is still there from an
                // earlier attempt on the same connection.
                db.execSQL("DROP TABLE IF EXISTS " + tempTableName + ";");
                db.execSQL(createTableStringBuilder.toString());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    // 注意: 表不存在时返回 true，存在时返回 false
    private boolean isTableExists(Database db, boolean isTemp, String tableName) {
        // A null database or empty name counts as "absent", as does a query that fails or returns
        // no row, since `count` stays 0.
        if (db == null || TextUtils.isEmpty(tableName)) {

            return true;
        }

        String dbName = isTemp ? SQLITE_TEMP_MASTER : SQLITE_MASTER;
        String sql = "SELECT COUNT(*) FROM " + dbName + " WHERE type = ? AND name = ?";
        Cursor cursor = null;

        int count = 0;

        try {
            cursor = db.rawQuery(sql, new String[]{"table", tableName});

            if (cursor == null || !cursor.moveToFirst()) {
                return true;
            }

            count = cursor.getInt(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return count > 0 ? false : true;
    }

    private List<String> getColumns(Database db, String tableName) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Only the column names are needed; SQLite reports them even when the table has no
            // rows, and `limit 1` keeps the read small.
            cursor = db.rawQuery("SELECT * FROM " + tableName + " limit 1", null);
            if (null != cursor) {
                columns = new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
            }
        } catch (Exception e) {
            Log.v(tableName, e.getMessage(), e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        // On failure the list is empty, so `restoreData` would then try to add every entity column
        // to the temp table.
        return columns;
    }
}
