/*
 * Tests the data folders page's remove button against two folders put in the provider before each
 * test. Removing asks for confirmation: answer 0 removes the selected row, and OK then stores the
 * remaining list, while answer 1 keeps both rows. The button is enabled only while rows are
 * selected. Afterwards the dialog is closed if still open and the provider is emptied.
 */
package app.backup.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import a.b.r.PreferencesMessages;
import app.backup.data.folders.DataFolderProvider;
import app.test.Ui;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Button;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DataFoldersPreferencePageTest {

	/**
	 * Paths.get creates nothing on disk; the page only lists these paths.
	 */
	private final Path first = Paths.get("/data/first");

	private final Path second = Paths.get("/data/second");

	private PreferenceDialog dialog;

	private TableViewer viewer;

	private Button remove;

	@BeforeEach
	void open() {
		DataFolderProvider.getInstance().setDataFolders(List.of(first, second));
		dialog = Ui.openPreferences("app.preferences.dataFolders");
		DataFoldersPreferencePage page = (DataFoldersPreferencePage) dialog.getSelectedPage();
		viewer = DataFoldersPreferencePage.getFolderViewer(page);
		remove = Ui.find(viewer.getTable().getParent(), Button.class,
				button -> button.getText().equals(PreferencesMessages.DataFoldersPreferencePage_removeButton));
	}

	@AfterEach
	void close() {
		// After OK the dialog's shell is gone, so close is called only while it is still open.
		if (dialog.getShell() != null) {
			dialog.close();
		}
		DataFolderProvider.getInstance().setDataFolders(List.of());
	}

	@Test
	void removeAnsweredYesRemovesTheSelectedRowsAndOkStoresTheList() {
		viewer.setSelection(new StructuredSelection(first));
		// The answer is queued before the click because the confirmation dialog blocks while open;
		// 0 removes the rows.
		Ui.answer(PreferencesMessages.DataFolderDialogs_confirmRemovalTitle, 0);
		Ui.click(remove);
		assertEquals(1, viewer.getTable().getItemCount());
		Ui.press(dialog.getShell(), IDialogConstants.OK_ID);
		assertEquals(List.of(second), DataFolderProvider.getInstance().getDataFolders());
	}

	@Test
	void removeAnsweredNoKeepsTheRows() {
		viewer.setSelection(new StructuredSelection(List.of(first, second)));
		// Answer 1 declines, so both selected rows stay.
		Ui.answer(PreferencesMessages.DataFolderDialogs_confirmRemovalTitle, 1);
		Ui.click(remove);
		assertEquals(2, viewer.getTable().getItemCount());
	}

	@Test
	void theRemoveButtonFollowsTheSelection() {
		// Nothing is selected yet, so the button starts disabled.
		assertFalse(remove.getEnabled());
		viewer.setSelection(new StructuredSelection(second));
		assertTrue(remove.getEnabled());
		viewer.setSelection(StructuredSelection.EMPTY);
		assertFalse(remove.getEnabled());
	}
}
