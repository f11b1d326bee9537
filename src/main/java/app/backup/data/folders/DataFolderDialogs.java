package app.backup.data.folders;

import a.b.r.PreferencesMessages;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;

/**
 * The dialogs of the data folders.
 */
public final class DataFolderDialogs {

	/**
	 * Holds only static methods and is never instantiated.
	 */
	private DataFolderDialogs() {
	}

	/**
	 * Asks whether to remove the listed folders.
	 *
	 * @return the index of the pressed button: 0 for remove
	 */
	public static int confirmRemoval(Shell shell, List<?> folders) {
		// Lists one folder per line; an empty list gives an empty list text.
		String list = folders.stream().map(String::valueOf).collect(Collectors.joining("\n")); //$NON-NLS-1$
		// Remove is button 0 and the default. Cancel is 1, and closing the dialog gives neither,
		// so callers treat anything but 0 as keep.
		return new MessageDialog(shell, PreferencesMessages.DataFolderDialogs_confirmRemovalTitle, null,
				NLS.bind(PreferencesMessages.DataFolderDialogs_confirmRemovalMessage, list), MessageDialog.QUESTION, 0,
				PreferencesMessages.DataFoldersPreferencePage_removeButton, IDialogConstants.CANCEL_LABEL).open();
	}
}
