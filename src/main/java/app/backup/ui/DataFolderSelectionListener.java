package app.backup.ui;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/** Enables the remove button of the {@code DataFoldersPreferencePage} while folders are selected. */
class DataFolderSelectionListener implements ISelectionChangedListener {
	/** The {@code DataFoldersPreferencePage} whose remove button follows the selection. */
	final DataFoldersPreferencePage page;

	DataFolderSelectionListener(final DataFoldersPreferencePage page) {
		this.page = page;
	}

	@Override
	public void selectionChanged(final SelectionChangedEvent event) {
		// The viewer gives structured selections. Empty ones are passed on too, so the page can
		// disable the button.
		page.updateRemoveButtonState((IStructuredSelection) event.getSelection());
	}
}
