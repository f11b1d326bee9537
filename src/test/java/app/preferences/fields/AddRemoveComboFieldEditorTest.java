/*
 * Walks one group through add, rename and remove in a combo editor backed by a fresh preference
 * store, starting from one entry labelled A with value a. It checks the name validator and that an
 * added group gets the colour string 0,0,0. It also checks that rename moves both the string and
 * boolean preferences to the new name and drops the old ones, and that remove deletes them and
 * reselects the first entry.
 */
package app.preferences.fields;

import static app.preferences.keys.PreferenceKeys.booleanKey;
import static app.preferences.keys.PreferenceKeys.stringKey;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import a.b.r.PreferencesMessages;
import app.preferences.keys.PreferenceSuffix;
import app.test.Ui;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AddRemoveComboFieldEditorTest {

	private final Shell shell = new Shell();

	@AfterEach
	void dispose() {
		shell.dispose();
	}

	/**
	 * A non-null title queues the dialog's answer, typing name and pressing OK, before the button
	 * is clicked; remove opens no dialog.
	 */
	private void press(String text, String title, String name) {
		if (title != null) {
			Ui.answer(title, name, IDialogConstants.OK_ID);
		}
		Ui.click(Ui.find(shell, Button.class, button -> button.getText().equals(text)));
	}

	@Test
	void addRenameAndRemoveAGroupWithItsPreferences() {
		PreferenceStore store = new PreferenceStore();
		AddRemoveComboFieldEditor editor = new AddRemoveComboFieldEditor("group", "groups", "",
				new String[][] { { "A", "a" } }, null, shell);
		editor.setPreferenceStore(store);
		editor.load();
		IInputValidator validator = AddRemoveComboFieldEditor.getInputValidator(editor);
		// Empty names and names already in the combo, such as A, are rejected with their own
		// messages.
		assertEquals(PreferencesMessages.AddRemoveComboFieldEditor_emptyGroupNameMessage, validator.isValid(""));
		assertEquals(PreferencesMessages.AddRemoveComboFieldEditor_duplicateGroupNameMessage, validator.isValid("A"));
		PreferenceSuffix suffix = PreferenceSuffix.BORDER;

		press(PreferencesMessages.AddRemoveComboFieldEditor_addButton_text,
				PreferencesMessages.AddRemoveComboFieldEditor_addGroupTitle, "B");
		assertEquals("B", editor.getSelectedValue());
		assertEquals("0,0,0", store.getString(stringKey("B", suffix)));

		// The boolean is set by hand so the rename can be seen to carry it over.
		store.setValue(booleanKey("B", suffix), true);
		press(PreferencesMessages.AddRemoveComboFieldEditor_renameButton_text,
				PreferencesMessages.AddRemoveComboFieldEditor_renameGroupTitle, "C");
		assertArrayEquals(new String[] { "A", "C" }, AddRemoveComboFieldEditor.getCombo(editor).getItems());
		assertEquals("0,0,0", store.getString(stringKey("C", suffix)));
		assertTrue(store.getBoolean(booleanKey("C", suffix)));
		assertFalse(store.contains(stringKey("B", suffix)) || store.contains(booleanKey("B", suffix)));

		press(PreferencesMessages.AddRemoveComboFieldEditor_removeButton_text, null, null);
		assertArrayEquals(new String[] { "A" }, AddRemoveComboFieldEditor.getCombo(editor).getItems());
		// After removal only A is left and selected, so its value a is reported.
		assertEquals("a", editor.getSelectedValue());
		assertFalse(store.contains(stringKey("C", suffix)) || store.contains(booleanKey("C", suffix)));
	}
}
