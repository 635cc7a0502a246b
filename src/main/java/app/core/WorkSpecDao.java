/*
 * Declares data access over stored work records keyed by string id: inserting, looking them up by
 * id, group name, tag, state or time, and tracking state, prerequisites, run attempts, period
 * start and output, plus resetting and deleting.
 */
package app.core;

import android.annotation.SuppressLint;

import java.util.ArrayList;

/**
 * Turns off the lint check for declarations whose nullness is not annotated.
 */
@SuppressLint("UnknownNullness")
public interface WorkSpecDao {

	void insert(WorkRecord workSpec);

	void insertOrReplace(WorkRecord workSpec);

	int updateState(WorkState state, String id);

	ArrayList getAllWorkSpecIds();

	boolean isEmpty();

	int count();

	ArrayList getPrerequisites(String id);

	int countUnfinishedPrerequisites(String id);

	ArrayList getRunningWork();

	WorkState getState(String id);

	WorkRecord getWorkSpec(String id);

	ArrayList getIdsForGroup(String name);

	ArrayList getWorkSpecsByTag(String tag);

	ArrayList getWorkSpecsByState(int state);

	ArrayList getWorkSpecsSince(long since);

	int countWorkSpecsSince(String id, long since);

	int getRunAttemptCount(String id);

	void setPeriodStart(String id, long periodStartTime);

	void reset(String id);

	void delete(String id);

	ArrayList getAll();

	void setOutput(String id, androidx.work.Data output);
}
