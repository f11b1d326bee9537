/*
 * Stores the key of the table combo's selected row as the owner's value, read from the row's data
 * under the editor's items data key, and marks the value as no longer the default.
 */
package app.preferences.fields;

import org.eclipse.nebula.widgets.tablecombo.TableCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TableComboSelectionListener extends SelectionAdapter {

	TableComboSelectionListener(TableComboFieldEditor owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		TableCombo tableCombo = TableComboFieldEditor.getCombo(owner);
		Object key = tableCombo.getTable().getItem(tableCombo.getSelectionIndex()).getData(TableComboFieldEditor.getItemsDataKey());
		TableComboFieldEditor.setValue(owner, (String) key);
		TableComboFieldEditor.callSetPresentsDefaultValue(owner, false);
	}

	final TableComboFieldEditor owner;
}
