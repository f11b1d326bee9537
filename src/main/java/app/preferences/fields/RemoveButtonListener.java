/*
 * Removes the combo's selected group: drops that entry from the owner's entry list, deletes the
 * group's preferences, then refreshes the combo.
 */
package app.preferences.fields;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class RemoveButtonListener extends SelectionAdapter {

	RemoveButtonListener(AddRemoveComboFieldEditor owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		int index = AddRemoveComboFieldEditor.getCombo(owner).getSelectionIndex();
		// Arrays.asList gives a fixed-size list, so the entries are copied into an ArrayList
		// before one is removed.
		List<String[]> entries = new ArrayList<>(Arrays.asList(AddRemoveComboFieldEditor.getEntries(owner)));
		// Index 1 of an entry is the group name used in preference keys.
		String group = entries.remove(index)[1];
		AddRemoveComboFieldEditor.setEntries(owner, entries.toArray(new String[0][]));
		AddRemoveComboFieldEditor.removePreferencesOf(owner, group);
		// the removed group is no entry any more: the first entry is selected
		AddRemoveComboFieldEditor.refreshEntriesOf(owner, group);
	}

	final AddRemoveComboFieldEditor owner;
}
