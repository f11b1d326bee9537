/*
 * Handles the add button of an AddRemoveComboFieldEditor. It asks for a name in an input dialog
 * checked by the editor's validator. On OK it appends the name as both label and value, resets
 * that group's preferences and refreshes the entries. Cancel changes nothing.
 */
package app.preferences.fields;

import a.b.r.PreferencesMessages;

import java.util.Arrays;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

class AddButtonListener extends SelectionAdapter {

	AddButtonListener(AddRemoveComboFieldEditor owner, Composite parent) {
		this.owner = owner;
		this.parent = parent;
	}

	public void widgetSelected(SelectionEvent e) {
		InputDialog dialog = new InputDialog(parent.getShell(), PreferencesMessages.AddRemoveComboFieldEditor_addGroupTitle,
				PreferencesMessages.AddRemoveComboFieldEditor_enterGroupNameMessage, "",
				AddRemoveComboFieldEditor.getInputValidator(owner));
		if (dialog.open() != Window.OK)
			return;
		String group = dialog.getValue();
		String[][] entries = AddRemoveComboFieldEditor.getEntries(owner);
		// The array grows by one slot; two entries become three, the new one at index 2.
		String[][] added = Arrays.copyOf(entries, entries.length + 1);
		added[entries.length] = new String[] { group, group };
		AddRemoveComboFieldEditor.setEntries(owner, added);
		AddRemoveComboFieldEditor.resetPreferencesOf(owner, group);
		AddRemoveComboFieldEditor.refreshEntriesOf(owner, group);
	}

	final AddRemoveComboFieldEditor owner;
	final Composite parent;
}
