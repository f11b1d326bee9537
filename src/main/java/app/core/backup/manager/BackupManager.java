/*
 * Each run writes one zip archive holding every file of every data folder into the backup location
 * taken from the plug-in preference store. The schedule job runs backup and then startSchedule, so
 * once startSchedule has been called each periodic run queues the next one an interval later.
 * backup is synchronized, so a direct call and a scheduled run never overlap. Listeners hear
 * backupStarted, then resultChanged, then backupFinished. Problems collect in a MultiStatus:
 * unreadable files as warnings, an unwritable location as an error.
 */
package app.core.backup.manager;

import app.backup.data.folders.DataFolderProvider;
import a.b.r.PreferencesMessages;
import app.core.backup.manager.BackupResult.BackupStatus;
import app.preferences.fields.CachePlugin;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.osgi.util.NLS;

/**
 * Makes the backups: one archive of every data folder, written into the backup location, now and periodically.
 */
public final class BackupManager {

	/**
	 * The preference key of the backup location: the key that AutomaticBackupPreferencePage's string table yields.
	 */
	public static final String LOCATION_PREFERENCE = ""; //$NON-NLS-1$

	/** The time between two scheduled backups. */
	private static final long INTERVAL = TimeUnit.HOURS.toMillis(1);

	private static final BackupManager INSTANCE = new BackupManager();

	/** Told when a backup starts, what its result is and when it ends. */
	public interface Listener {

		void backupStarted();

		void backupFinished();

		void resultChanged(BackupResult result);
	}

	private final ListenerList<Listener> listeners = new ListenerList<>();

	/**
	 * Nothing in this class schedules the job until startSchedule is first called.
	 */
	private final Job schedule = Job.create(PreferencesMessages.BackupManager_jobName, monitor -> {
		backup();
		startSchedule();
	});

	/**
	 * Until the first backup ends, the result is NOT_YET_RUN with a null date and status.
	 */
	private volatile BackupResult lastResult = new BackupResult(BackupStatus.NOT_YET_RUN, null, null);

	/**
	 * This is only an estimate from class loading; each startSchedule overwrites it.
	 */
	private volatile Date nextBackupDate = new Date(System.currentTimeMillis() + INTERVAL);

	private BackupManager() {
		// A system job is kept out of the user's progress views.
		schedule.setSystem(true);
	}

	public static BackupManager getInstance() {
		return INSTANCE;
	}

	public void addListener(Listener listener) {
		listeners.add(listener);
	}

	public void removeListener(Listener listener) {
		listeners.remove(listener);
	}

	public BackupResult getLastResult() {
		return lastResult;
	}

	public IPath getBackupLocation() {
		return IPath.fromOSString(CachePlugin.getDefault().getPreferenceStore().getString(LOCATION_PREFERENCE));
	}

	/** @return when the schedule runs next */
	public Date getNextBackupDate() {
		return nextBackupDate;
	}

	/** Schedules the next periodic backup. */
	public void startSchedule() {
		// The date is set before scheduling; a call at 10:00 records 11:00 as the next run.
		nextBackupDate = new Date(System.currentTimeMillis() + INTERVAL);
		schedule.schedule(INTERVAL);
	}

	/** Writes one archive of every data folder into the backup location, telling the listeners. */
	public synchronized void backup() {
		listeners.forEach(Listener::backupStarted);
		Date date = new Date();
		Path location = getBackupLocation().toPath();
		// Naming the archive by its start time down to the millisecond gives two runs in the same
		// second distinct archives.
		Path archive = location.resolve("backup-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(date) + ".zip"); //$NON-NLS-1$ //$NON-NLS-2$
		MultiStatus status = new MultiStatus(CachePlugin.getPluginId(), 0, archive.toString());
		try {
			// This creates any missing parent folders and does nothing if the location already
			// exists.
			Files.createDirectories(location);
			// Try-with-resources closes the archive even when a folder walk fails; any IOException
			// reaching here becomes the ERROR below.
			try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(archive))) {
				for (Path folder : DataFolderProvider.getInstance().getDataFolders()) {
					// A data folder that cannot be read reaches visitFileFailed, giving a warning
					// rather than an error.
					Files.walkFileTree(folder, new SimpleFileVisitor<Path>() {
						@Override
						public FileVisitResult visitFile(Path file, BasicFileAttributes attributes) {
							try {
								// The whole file is read before its entry is opened, so a read
								// failure leaves no half-written entry; failures putting or
								// writing the entry are also reported for that file.
								byte[] content = Files.readAllBytes(file);
								// The entry name is the path relative to its root, so
								// /data/notes/a.txt is stored as data/notes/a.txt.
								zip.putNextEntry(new ZipEntry(folder.getRoot().relativize(file).toString()));
								zip.write(content);
								zip.closeEntry();
							} catch (IOException e) {
								return visitFileFailed(file, e);
							}
							return FileVisitResult.CONTINUE;
						}

						@Override
						public FileVisitResult visitFileFailed(Path file, IOException e) {
							status.add(new Status(IStatus.WARNING, CachePlugin.getPluginId(),
									NLS.bind(PreferencesMessages.BackupManager_cannotRead, file), e));
							// Continuing lets one unreadable file cost only its own entry.
							return FileVisitResult.CONTINUE;
						}
					});
				}
			}
		} catch (IOException e) {
			status.add(new Status(IStatus.ERROR, CachePlugin.getPluginId(),
					NLS.bind(PreferencesMessages.BackupManager_cannotWrite, location), e));
		}
		// Any ERROR child gives FAILED, no problems give OK, and anything else gives WARNING; one
		// unreadable file gives WARNING.
		BackupStatus outcome = status.matches(IStatus.ERROR) ? BackupStatus.FAILED
				: status.isOK() ? BackupStatus.OK : BackupStatus.WARNING;
		// lastResult is set before the listeners are told, so a listener that calls getLastResult
		// sees the new result.
		lastResult = new BackupResult(outcome, date, status);
		listeners.forEach(listener -> listener.resultChanged(lastResult));
		listeners.forEach(Listener::backupFinished);
	}
}
