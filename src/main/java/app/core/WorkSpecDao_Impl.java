package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.Data;

import java.util.ArrayList;

/**
 * WorkSpecDao over the work database's workspec table, and its dependency table for prerequisites.
 */
public final class WorkSpecDao_Impl implements WorkSpecDao {

    /**
     * The column order must match the indices that record reads. The trailing space lets a WHERE
     * clause be appended; an empty clause selects every row.
     */
    static final String RECORD = "SELECT id, state, worker_class_name, name, tag, output, run_attempt_count, period_start_time, "
            + "trigger_content_update_delay, trigger_max_content_delay FROM workspec ";

    public final LocalDatabase database;

    public WorkSpecDao_Impl(LocalDatabase database) {
        this.database = database;
    }

    static WorkRecord record(Cursor c) {
        // The stored state must be a valid ordinal of WorkState, or the array lookup throws.
        return new WorkRecord(c.getString(0), WorkState.values()[c.getInt(1)], c.getString(2), c.getString(3), c.getString(4),
                c.getBlob(5), c.getInt(6), c.getLong(7), c.getLong(8), c.getLong(9));
    }

    private ArrayList<WorkRecord> records(String where, Object... args) {
        return Rows.list(database.getDb(), WorkSpecDao_Impl::record, RECORD + where, args);
    }

    private ArrayList<String> ids(String sql, Object... args) {
        return Rows.list(database.getDb(), c -> c.getString(0), sql, args);
    }

    private int update(String id, ContentValues values) {
        // Returns the number of rows changed, which is 0 when no record has the id.
        return database.getDb().update("workspec", SQLiteDatabase.CONFLICT_NONE, values, "id = ?", new Object[] {id});
    }

    private void write(WorkRecord r, int conflict) {
        ContentValues values = new ContentValues();
        values.put("id", r.id);
        values.put("state", r.state.ordinal());
        values.put("worker_class_name", r.workerClassName);
        values.put("name", r.name);
        values.put("tag", r.tag);
        values.put("output", r.output);
        values.put("run_attempt_count", r.runAttemptCount);
        values.put("period_start_time", r.periodStartTime);
        values.put("trigger_content_update_delay", r.triggerContentUpdateDelay);
        values.put("trigger_max_content_delay", r.triggerMaxContentDelay);
        // The conflict mode decides what happens when a row with the same id already exists.
        database.getDb().insert("workspec", conflict, values);
    }

    @Override
    public void insert(WorkRecord workSpec) {
        // A record whose id exists already is left as it is, and the new one is dropped.
        write(workSpec, SQLiteDatabase.CONFLICT_IGNORE);
    }

    @Override
    public void insertOrReplace(WorkRecord workSpec) {
        // A record whose id exists already is replaced by the whole new row.
        write(workSpec, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public int updateState(WorkState state, String id) {
        ContentValues values = new ContentValues();
        values.put("state", state.ordinal());
        return update(id, values);
    }

    @Override
    public ArrayList getAllWorkSpecIds() {
        return ids("SELECT id FROM workspec");
    }

    @Override
    public boolean isEmpty() {
        return count() == 0;
    }

    @Override
    public int count() {
        return (int) Rows.number(database.getDb(), "SELECT COUNT(*) FROM workspec");
    }

    @Override
    public ArrayList getPrerequisites(String id) {
        return ids("SELECT prerequisite_id FROM dependency WHERE work_spec_id = ?", id);
    }

    /**
     * Counts the prerequisites of the record that have not succeeded yet.
     */
    @Override
    public int countUnfinishedPrerequisites(String id) {
        // An inner join, so a prerequisite id with no row in workspec is not counted.
        return (int) Rows.number(database.getDb(), "SELECT COUNT(*) FROM dependency JOIN workspec ON workspec.id = dependency.prerequisite_id "
                + "WHERE dependency.work_spec_id = ? AND workspec.state != ?", id, WorkState.SUCCEEDED.ordinal());
    }

    @Override
    public ArrayList getRunningWork() {
        return records("WHERE state = ?", WorkState.RUNNING.ordinal());
    }

    @Override
    public WorkState getState(String id) {
        Long state = Rows.first(database.getDb(), c -> c.getLong(0), "SELECT state FROM workspec WHERE id = ?", id);
        // Null when no record has the id.
        return state == null ? null : WorkState.values()[state.intValue()];
    }

    @Override
    public WorkRecord getWorkSpec(String id) {
        return Rows.first(database.getDb(), WorkSpecDao_Impl::record, RECORD + "WHERE id = ?", id);
    }

    @Override
    public ArrayList getIdsForGroup(String name) {
        return ids("SELECT id FROM workspec WHERE name = ?", name);
    }

    @Override
    public ArrayList getWorkSpecsByTag(String tag) {
        return records("WHERE tag = ?", tag);
    }

    @Override
    public ArrayList getWorkSpecsByState(int state) {
        // Takes the ordinal of a WorkState.
        return records("WHERE state = ?", state);
    }

    @Override
    public ArrayList getWorkSpecsSince(long since) {
        return records("WHERE period_start_time >= ?", since);
    }

    @Override
    public int countWorkSpecsSince(String id, long since) {
        // Gives 0 or 1, since id is the primary key.
        return (int) Rows.number(database.getDb(), "SELECT COUNT(*) FROM workspec WHERE id = ? AND period_start_time >= ?", id, since);
    }

    @Override
    public int getRunAttemptCount(String id) {
        return (int) Rows.number(database.getDb(), "SELECT run_attempt_count FROM workspec WHERE id = ?", id);
    }

    @Override
    public void setPeriodStart(String id, long periodStartTime) {
        ContentValues values = new ContentValues();
        values.put("period_start_time", periodStartTime);
        update(id, values);
    }

    @Override
    public void reset(String id) {
        ContentValues values = new ContentValues();
        // Only the attempt count is cleared; the state and other columns stay.
        values.put("run_attempt_count", 0);
        update(id, values);
    }

    @Override
    public void delete(String id) {
        database.getDb().delete("workspec", "id = ?", new Object[] {id});
    }

    @Override
    public ArrayList getAll() {
        return records("");
    }

    /**
     * Stores the output of the record's work.
     */
    @Override
    public void setOutput(String id, Data output) {
        ContentValues values = new ContentValues();
        // The output must be non-null.
        values.put("output", output.toByteArray());
        update(id, values);
    }
}
