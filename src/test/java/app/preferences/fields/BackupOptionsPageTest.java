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
}
