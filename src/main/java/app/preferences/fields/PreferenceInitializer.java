package app.preferences.fields;

import app.backup.data.folders.DataFolderProvider;
import app.core.backup.manager.BackupManager;

import java.io.File;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Gives every preference that the pages of this plug-in read its default.
 */
public class PreferenceInitializer extends AbstractPreferenceInitializer {

	@Override
	public void initializeDefaultPreferences() {
		IPreferenceStore store = CachePlugin.getDefault().getPreferenceStore();
		// backups and data folders
		store.setDefault(BackupManager.LOCATION_PREFERENCE,
				new File(Platform.getInstanceLocation().getURL().getFile(), "backups").getPath()); //$NON-NLS-1$
		store.setDefault(DataFolderProvider.DATA_FOLDERS_PREFERENCE, ""); //$NON-NLS-1$

		// shapes
	}
}
