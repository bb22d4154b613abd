/*
 * Gives greenDAO tables a shared layer over rows that carry an operation type and a row version.
 * Each insert, update and delete stamps the row with the stored data version plus one and an
 * opType of 0, 1 or -1. Delete only updates the row, so deleted rows stay in the table.
 * getAllNeedUpload and getChangedCount pick rows above a given version,
 * updateRowVersionWhereGreaterThan rewrites those versions, and merge writes incoming rows that
 * are no older than the local data version.
 */
package com.caldalia.diarynotes.db.manager;

import android.database.Cursor;

import com.caldalia.diarynotes.db.entity.SyncableEntity;
import com.caldalia.diarynotes.db.util.DaoManager;
import com.caldalia.diarynotes.manager.UserPreferenceManager;
import com.caldalia.greendao.diarynotes.DaoSession;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public abstract class BaseSyncDbManager<T extends SyncableEntity> {
    protected final Class<T> entityClass;
    protected final AbstractDao<T, Long> dao;
    protected final Property rowVersionProperty;
    protected DaoSession daoSession;


    protected BaseSyncDbManager(Class<T> entityClass, AbstractDao<T, Long> dao, Property rowVersionProperty) {
        this.entityClass = entityClass;
        this.dao = dao;
        this.rowVersionProperty = rowVersionProperty;
        this.daoSession = DaoManager.getInstance().getSession();
    }

    /**
     * 表名
     */
    public String getTableName() {
        return this.dao.getTablename();
    }

    /**
     * List<T> 的type
     */
    public Type getListType() {
        // T is erased at runtime, so List<T> is built by hand from entityClass; the owner type is
        // null because List is top-level.
        return new ParameterizedType() {
            public Type[] getActualTypeArguments() {
                return new Type[]{BaseSyncDbManager.this.entityClass};
            }

            public Type getRawType() {
                return List.class;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }

    /**
     * Example: a stored data version of 7 gives row version 8, which getAllNeedUpload(7) will
     * return.
     */
    public void update(T entity) {
        entity.setRowVersion(UserPreferenceManager.getInstance().getDataVersion() + 1);
        entity.setOpType(1);
        this.dao.update(entity);
    }

    public Long insert(T entity) {
        entity.setRowVersion(UserPreferenceManager.getInstance().getDataVersion() + 1);
        entity.setOpType(0);
        return this.dao.insertOrReplace(entity);
    }

    /**
     * The row is kept with opType -1 rather than removed, so the deletion itself is a change found
     * by version queries.
     */
    public void delete(T entity) {
        entity.setRowVersion(UserPreferenceManager.getInstance().getDataVersion() + 1);
        entity.setOpType(-1);
        this.dao.update(entity);
    }

    public int getMaxRowVersion() {
        String sql = "SELECT MAX(" + this.rowVersionProperty.columnName + ") FROM " + this.dao.getTablename();
        Cursor curosr = this.daoSession.getDatabase().rawQuery(sql, (String[])null);
        // MAX over an empty table yields a null column, so 0 is returned in that case.
        int maxVersion = 0;
        if (curosr.moveToFirst() && !curosr.isNull(0)) {
            maxVersion = curosr.getInt(0);
        }

        curosr.close();
        return maxVersion;
    }

    /**
     * Example: with a local data version of 5, an entity at row version 4 is dropped, and one at 5
     * or 6 is inserted or replaced.
     */
    public void merge(SyncableEntity entity) {
        if (UserPreferenceManager.getInstance().getDataVersion() <= entity.getRowVersion()) {
            ((AbstractDao) this.dao).insertOrReplace(entity);
        }
    }

    public void updateRowVersionWhereGreaterThan(int rowVersion, int newRowVersion) {
        String sql = "UPDATE " + this.dao.getTablename() + " SET " + this.rowVersionProperty.columnName + " = ? WHERE " + this.rowVersionProperty.columnName + " > ?";
        this.daoSession.getDatabase().execSQL(sql, new Object[]{newRowVersion, rowVersion});
        // Raw SQL bypasses greenDAO's cached entities, so the session is cleared to keep later
        // loads from returning old row versions.
        this.daoSession.clear();
    }

    public List<T> getAllNeedUpload(int rowVersion) {
        return this.dao.queryBuilder().where(this.rowVersionProperty.gt(rowVersion)).list();
    }

    public long getChangedCount(int rowVersion) {
        return this.dao.queryBuilder().where(this.rowVersionProperty.gt(rowVersion)).count();
    }
}
