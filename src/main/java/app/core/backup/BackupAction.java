package app.core.backup;

import a.b.r.PreferencesMessages;
import app.core.backup.manager.BackupManager;

import org.eclipse.core.runtime.jobs.Job;

/**
 * Starts a backup now, in a job, without blocking the UI.
 */
public final class BackupAction {

	private static final BackupAction INSTANCE = new BackupAction();

	private BackupAction() {
	}

	public static BackupAction getInstance() {
		return INSTANCE;
	}

	/**
	 * Each call creates a new job. Two quick calls run two jobs, but BackupManager.backup is
	 * synchronized, so they run one after the other.
	 */
	public void runBackup() {
		Job.create(PreferencesMessages.BackupManager_jobName, monitor -> {
			BackupManager.getInstance().backup();
		}).schedule();
	}
}
