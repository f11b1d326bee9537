/*
 * Renames the combo's selected group through an input dialog. The dialog is prefilled with the
 * group's label and checked by the owner's validator. On OK the entry takes the new name as both
 * label and value, the old group's preferences are copied to the new name, and the combo is
 * refreshed on the new group.
 */
package app.preferences.fields;

import a.b.r.PreferencesMessages;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

class RenameButtonListener extends SelectionAdapter {

	RenameButtonListener(AddRemoveComboFieldEditor owner, Composite parent) {
		this.owner = owner;
		this.parent = parent;
	}

	public void widgetSelected(SelectionEvent e) {
		int index = AddRemoveComboFieldEditor.getCombo(owner).getSelectionIndex();
		// Cloned so the owner's array changes only through setEntries and is never altered in
		// place.
		String[][] entries = AddRemoveComboFieldEditor.getEntries(owner).clone();
		InputDialog dialog = new InputDialog(parent.getShell(),
				PreferencesMessages.AddRemoveComboFieldEditor_renameGroupTitle,
				PreferencesMessages.AddRemoveComboFieldEditor_enterGroupNameMessage, entries[index][0],
				AddRemoveComboFieldEditor.getInputValidator(owner));
		// Cancel leaves entries and preferences untouched.
		if (dialog.open() != Window.OK)
			return;
		String group = dialog.getValue();
		String oldGroup = entries[index][1];
		entries[index] = new String[] { group, group };
		AddRemoveComboFieldEditor.setEntries(owner, entries);
		AddRemoveComboFieldEditor.copyPreferencesOf(owner, oldGroup, group);
		AddRemoveComboFieldEditor.refreshEntriesOf(owner, group);
	}

	final AddRemoveComboFieldEditor owner;
	final Composite parent;
}
