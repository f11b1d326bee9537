/*
 * Tests the backup options page with a fresh store and the keys enabled, size and relative. The
 * first test enables the row through its check box and stores the spinner and check values. The
 * second loads set values, restores defaults, and checks that the defaults, disabled and size 100,
 * are both shown and stored.
 */
package app.preferences.fields;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.test.Ui;

import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.junit.jupiter.api.Test;

class BackupOptionsPageTest {

	@Test
	void enableCheckBoxEnablesItsRowAndCountsAsAChangeThatIsStored() {
		Shell shell = new Shell();
		PreferenceStore store = new PreferenceStore();
		BackupOptionsPage page = new BackupOptionsPage("", "enabled", "size", "relative", shell);
		page.setPreferenceStore(store);
		page.loadDefault();
		Spinner spinner = BackupOptionsPage.getSizeSpinner(page);
		Button relative = BackupOptionsPage.getDefaultRelativeButton(page);
		// With the default loaded the enable box is off, so the size spinner and relative button
		// start disabled.
		assertFalse(spinner.isEnabled() || relative.isEnabled());

		Button enable = BackupOptionsPage.getEnableButton(page);
		enable.setSelection(true);
		Ui.click(enable);
		assertTrue(spinner.isEnabled() && relative.isEnabled());
		spinner.setSelection(120);
		relative.setSelection(true);
		page.store();
		shell.dispose();
		assertTrue(store.getBoolean("enabled"));
		assertEquals(120, store.getInt("size"));
		assertTrue(store.getBoolean("relative"));
	}

	@Test
	void restoreDefaultsShowsTheDefaultsAndStoresThem() {
		Shell shell = new Shell();
		PreferenceStore store = new PreferenceStore();
		// Only size gets a default, so the boolean defaults stay false.
		store.setDefault("size", 100);
		store.setValue("enabled", true);
		store.setValue("size", 120);
		store.setValue("relative", true);
		BackupOptionsPage page = new BackupOptionsPage("", "enabled", "size", "relative", shell);
		page.setPreferenceStore(store);
		page.load();
		page.loadDefault();
		// The widget values are read before store and before the shell is disposed.
		boolean enabled = BackupOptionsPage.getEnableButton(page).getSelection();
		int size = BackupOptionsPage.getSizeSpinner(page).getSelection();
		page.store();
		shell.dispose();
		assertFalse(enabled);
		assertEquals(100, size);
		assertFalse(store.getBoolean("enabled") || store.getBoolean("relative"));
		assertEquals(100, store.getInt("size"));
	}
}
