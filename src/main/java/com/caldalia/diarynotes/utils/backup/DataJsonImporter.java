package com.caldalia.diarynotes.utils.backup;

import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caldalia.diarynotes.db.entity.SyncableEntity;
import com.caldalia.diarynotes.db.manager.BaseSyncDbManager;
import com.caldalia.diarynotes.db.util.DaoManager;
import com.caldalia.diarynotes.utils.sync.SyncDataUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * Reads a {tableName: [rows]} export (see DataJsonExporter), either directory/databaseName.json or
 * a stream, and stores the rows of one table per restoreTable call as they are (rowVersion and
 * opType kept). The JSON is parsed once, on the first call.
 */
public class DataJsonImporter {

    private final SQLiteDatabase db;
    private final String databaseName;
    private File directory;
    private InputStream inputStream;
    private JsonObject allData;

    public DataJsonImporter(SQLiteDatabase db, String databaseName, File directory) {
        this.db = db;
        this.databaseName = databaseName;
        this.directory = directory;
    }

    public DataJsonImporter(SQLiteDatabase db, String databaseName, InputStream inputStream) {
        this.db = db;
        this.databaseName = databaseName;
        this.inputStream = inputStream;
    }

    /**
     * A table missing from the JSON is left as it is. The third argument is not used.
     */
    @SuppressWarnings("unchecked")
    public void restoreTable(SQLiteDatabase db, String table, Object unused) throws IOException {
        JsonObject data = getAllData();
        JsonElement rows = data.get(table);
        if (rows == null || !rows.isJsonArray()) {
            return;
        }
        for (BaseSyncDbManager<? extends SyncableEntity> manager : SyncDataUtils.getDbManagers()) {
            if (manager.getTableName().equals(table)) {
                List entities = new Gson().fromJson(rows, manager.getListType());
                AbstractDao dao = DataJsonExporter.findDao(table);
                if (entities != null && dao != null) {
                    dao.insertOrReplaceInTx(entities);
                }
            }
        }
        // The tables were emptied with SQL, so cached entities of removed rows are dropped.
        DaoManager.getInstance().getSession().clear();
    }

    private JsonObject getAllData() throws IOException {
        if (allData == null) {
            InputStream in = inputStream != null ? inputStream
                    : new FileInputStream(new File(directory, databaseName + ".json"));
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                allData = new Gson().fromJson(reader, JsonObject.class);
            }
            if (allData == null) {
                allData = new JsonObject();
            }
        }
        return allData;
    }
}
