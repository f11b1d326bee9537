/*
 * Tests the automatic backup page together with the backup manager. Each test uses a temporary
 * folder holding a data folder with notes.txt and a backups location beside it. After each test
 * any open dialog is closed and both preferences go back to their defaults. The tests cover a
 * manual backup and its zip content, two data folders with the same name, a page disposed early,
 * the next scheduled date, failing and warning backups, and changing or restoring the location.
 */
package app.backup.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import a.b.r.PreferencesMessages;
import app.backup.data.folders.DataFolderProvider;
import app.core.backup.manager.BackupManager;
import app.core.backup.manager.BackupResult;
import app.core.backup.manager.BackupResult.BackupStatus;
import app.preferences.fields.CachePlugin;
import app.test.Ui;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AutomaticBackupPreferencePageTest {

	private final IPreferenceStore store = CachePlugin.getDefault().getPreferenceStore();

	private final BackupManager manager = BackupManager.getInstance();

	@TempDir
	Path dir;

	private Path data;

	private PreferenceDialog dialog;

	@BeforeEach
	void dataFolder() throws IOException {
		data = Files.createDirectories(dir.resolve("data"));
		Files.writeString(data.resolve("notes.txt"), "hello");
		DataFolderProvider.getInstance().setDataFolders(List.of(data));
		// Points backups into the temporary folder so the archives can be listed afterwards.
		store.setValue(BackupManager.LOCATION_PREFERENCE, dir.resolve("backups").toString());
	}

	@AfterEach
	void restore() {
		// Tests that press OK set dialog to null, since OK has already closed it.
		if (dialog != null) {
			dialog.close();
		}
		store.setToDefault(BackupManager.LOCATION_PREFERENCE);
		store.setToDefault(DataFolderProvider.DATA_FOLDERS_PREFERENCE);
	}

	private Composite openPage() {
		dialog = Ui.openPreferences("app.preferences.automaticBackup");
		// The page's control is its top composite, which the helpers search for widgets.
		return (Composite) ((PreferencePage) dialog.getSelectedPage()).getControl();
	}

	private static boolean shows(Composite page, String text) {
		return Ui.find(page, Label.class, label -> label.getText().equals(text)) != null;
	}

	@Test
	void backupNowArchivesTheDataFoldersAndThePageShowsTheResult() throws IOException {
		Composite page = openPage();
		// The result from before the click is kept so that the wait ends as soon as a different
		// result object appears.
		BackupResult before = manager.getLastResult();
		Ui.click(Ui.find(page, Button.class,
				button -> button.getText().equals(PreferencesMessages.AutomaticBackupPreferencePage_backupNow)));
		Ui.waitFor(() -> manager.getLastResult() != before);
		BackupResult result = manager.getLastResult();
		assertEquals(BackupStatus.OK, result.getStatus());
		DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
		// The page shows the result's date in medium date-time format; waiting gives the UI time
		// to update.
		Ui.waitFor(() -> shows(page, format.format(result.getDate())));
		try (Stream<Path> archives = Files.list(dir.resolve("backups"));
				ZipFile zip = new ZipFile(archives.findFirst().get().toFile())) {
			// Entries are named by the file's whole path relative to the root of its file system.
			ZipEntry entry = zip.getEntry(dir.getRoot().relativize(data.resolve("notes.txt")).toString());
			assertEquals("hello", new String(zip.getInputStream(entry).readAllBytes()));
		}
	}

	@Test
	void dataFoldersWithTheSameNameAreBothKept() throws IOException {
		// This folder is also named data, like the first one.
		Path other = Files.createDirectories(dir.resolve("other/data"));
		Files.writeString(other.resolve("notes.txt"), "other");
		DataFolderProvider.getInstance().setDataFolders(List.of(data, other));
		manager.backup();
		assertEquals(BackupStatus.OK, manager.getLastResult().getStatus());
		try (Stream<Path> archives = Files.list(dir.resolve("backups"));
				ZipFile zip = new ZipFile(archives.findFirst().get().toFile())) {
			// Both notes.txt files are kept, so the archive holds two entries.
			assertEquals(2, zip.size());
		}
	}

	/**
	 * Passes if a backup runs without error after disposing a page whose contents were never
	 * created.
	 */
	@Test
	void aPageDisposedBeforeItsContentsExistNoLongerHearsTheBackups() {
		new AutomaticBackupPreferencePage().dispose();
		manager.backup(); // a page still listening reaches for its window, which it never got
	}

	@Test
	void theNextBackupIsScheduledInTheFuture() {
		Date next = manager.getNextBackupDate();
		// The schedule must point after now, and the page must show that same date.
		assertTrue(next.after(new Date()));
		assertTrue(shows(openPage(), DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(next)));
	}

	@Test
	void aLocationThatCannotBeWrittenFails() throws IOException {
		// A plain file stands where the backups folder's parent should be, so no backups folder
		// can be created there.
		Path file = Files.writeString(dir.resolve("file"), "");
		store.setValue(BackupManager.LOCATION_PREFERENCE, file.resolve("backups").toString());
		manager.backup();
		assertEquals(BackupStatus.FAILED, manager.getLastResult().getStatus());
	}

	@Test
	void aFileThatCannotBeReadWarnsAndThePanelListsIt() throws IOException {
		// The link points at a path that does not exist, so it cannot be read.
		Path broken = Files.createSymbolicLink(data.resolve("broken"), dir.resolve("missing"));
		manager.backup();
		assertEquals(BackupStatus.WARNING, manager.getLastResult().getStatus());
		// One child status for the one unreadable file.
		assertEquals(1, manager.getLastResult().getResultStatus().getChildren().length);
		Table problems = Ui.find(openPage(), Table.class, table -> true);
		assertEquals(1, problems.getItemCount());
		// Column 1 is the message column, and the message names the broken path.
		assertTrue(problems.getItem(0).getText(1).contains(broken.toString()));
	}

	@Test
	void okWithANewLocationMakesTheNextBackupLandThere() throws IOException {
		Path moved = Files.createDirectories(dir.resolve("moved"));
		// The page's first text field is the location.
		Ui.find(openPage(), Text.class, text -> true).setText(moved.toString());
		Ui.press(dialog.getShell(), IDialogConstants.OK_ID);
		// OK has closed the dialog, so restore must not close it again.
		dialog = null;
		manager.backup();
		try (Stream<Path> archives = Files.list(moved)) {
			assertEquals(1, archives.count());
		}
	}

	@Test
	void applyThenRestoreDefaultsStoresTheDefaultLocation() throws IOException {
		// Starts from the default so performDefaults has a known value to bring back.
		store.setToDefault(BackupManager.LOCATION_PREFERENCE);
		String defaultLocation = store.getDefaultString(BackupManager.LOCATION_PREFERENCE);
		openPage();
		AutomaticBackupPreferencePage page = (AutomaticBackupPreferencePage) dialog.getSelectedPage();
		Text location = Ui.find((Composite) page.getControl(), Text.class, text -> true);
		location.setText(Files.createDirectories(dir.resolve("moved")).toString());
		// The Apply button is found by JFace's own label for it.
		Ui.click(Ui.find(location.getShell(), Button.class, button -> button.getText().equals(JFaceResources.getString("apply"))));
		assertEquals(location.getText(), store.getString(BackupManager.LOCATION_PREFERENCE));
		// Restore defaults changes only the field; pressing OK then stores the default.
		page.performDefaults();
		assertEquals(defaultLocation, location.getText());
		Ui.press(dialog.getShell(), IDialogConstants.OK_ID);
		dialog = null;
		assertEquals(defaultLocation, store.getString(BackupManager.LOCATION_PREFERENCE));
	}
}
