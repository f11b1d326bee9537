package app.core.backup.manager;

import java.util.Date;

import org.eclipse.core.runtime.IStatus;

/**
 * The result of a backup: its outcome, its date and the statuses of its problems.
 */
public class BackupResult {

	/** The outcome of a backup. */
	public enum BackupStatus {
		/**
		 * NOT_YET_RUN is only the initial result, before any backup.
		 */
		OK, WARNING, FAILED, NOT_YET_RUN
	}

	private final BackupStatus status;

	private final Date date;

	private final IStatus resultStatus;

	/**
	 * date and resultStatus are null only for the NOT_YET_RUN result.
	 */
	public BackupResult(BackupStatus status, Date date, IStatus resultStatus) {
		this.status = status;
		this.date = date;
		this.resultStatus = resultStatus;
	}

	public BackupStatus getStatus() {
		return status;
	}

	/** @return the date of the backup, null before the first one */
	public Date getDate() {
		return date;
	}

	/** @return a multi-status whose non-OK leaves are the problems, null before the first backup */
	public IStatus getResultStatus() {
		return resultStatus;
	}
}
