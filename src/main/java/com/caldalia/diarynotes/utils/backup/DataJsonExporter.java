package com.caldalia.diarynotes.utils.backup;

import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caldalia.diarynotes.db.entity.SyncableEntity;
import com.caldalia.diarynotes.db.manager.BaseSyncDbManager;
import com.caldalia.diarynotes.db.util.DaoManager;
import com.caldalia.diarynotes.utils.sync.SyncDataUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.greenrobot.greendao.AbstractDao;

/**
 * Exports to directory/databaseName.json as {tableName: [rows]}: every row of the four syncable
 * tables, soft-deleted ones included, each serialised by Gson as its entity bean (so rowVersion
 * and opType travel with it). This is the same row form as the incremental sync file.
 */
public class DataJsonExporter extends DataExporter {

    private final File directory;

    public DataJsonExporter(SQLiteDatabase db, File directory) {
        super(db);
        this.directory = directory;
    }

    @Override
    public void export(ExportConfig config) throws Exception {
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File file = new File(directory, config.getDatabaseName() + ".json");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(exportJson());
        }
    }

    /**
     * The whole export as one JSON text.
     */
    public static String exportJson() {
        Gson gson = new Gson();
        JsonObject allData = new JsonObject();
        for (BaseSyncDbManager<? extends SyncableEntity> manager : SyncDataUtils.getDbManagers()) {
            AbstractDao<?, ?> dao = findDao(manager.getTableName());
            if (dao != null) {
                allData.add(manager.getTableName(), gson.toJsonTree(dao.loadAll()));
            }
        }
        return gson.toJson(allData);
    }

    static AbstractDao<?, ?> findDao(String tableName) {
        for (AbstractDao<?, ?> dao : DaoManager.getInstance().getSession().getAllDaos()) {
            if (dao.getTablename().equals(tableName)) {
                return dao;
            }
        }
        return null;
    }
}
