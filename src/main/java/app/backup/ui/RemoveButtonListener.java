package app.backup.ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/** Removes the selected folders of the {@code DataFoldersPreferencePage} when its remove button is pressed. */
class RemoveButtonListener extends SelectionAdapter {
	/** The {@code DataFoldersPreferencePage} whose selected folders are removed. */
	final DataFoldersPreferencePage page;

	RemoveButtonListener(final DataFoldersPreferencePage page) {
		this.page = page;
	}

	@Override
	public void widgetSelected(final SelectionEvent e) {
		// Only forwards the press; the removal itself lives in the page.
		page.removeSelectedFolders();
	}
}
