/*
 * On each press of a BackupOptionsPage's enable button, enables or disables its row and
 * default-relative button to match the selection. It marks the editor as no longer showing its
 * default. It fires VALUE with the opposite of the new selection as the old value.
 */
package app.preferences.fields;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class CustomSizeToggleListener extends SelectionAdapter {

	CustomSizeToggleListener(BackupOptionsPage owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		boolean selection = BackupOptionsPage.getEnableButton(owner).getSelection();
		BackupOptionsPage.callSetRowEnabled(owner, selection);
		BackupOptionsPage.getDefaultRelativeButton(owner).setEnabled(selection);
		BackupOptionsPage.callSetPresentsDefaultValue(owner, false);
		BackupOptionsPage.callFireValueChanged(owner, FieldEditor.VALUE, !selection, selection);
	}

	final BackupOptionsPage owner;
}
