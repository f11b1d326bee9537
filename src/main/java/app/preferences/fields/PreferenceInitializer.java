/*
 * Registers default values in the plug-in's preference store. The backup location defaults to a
 * backups folder under the workspace instance location, and the data-folder list defaults to an
 * empty string. Every shape type gets a black, solid, one-pixel, fully opaque style, and the
 * corner dimension defaults to 10.
 */
package app.preferences.fields;

import app.backup.data.folders.DataFolderProvider;
import app.core.backup.manager.BackupManager;
import app.core.shapes.ShapeStyles;
import app.core.shapes.ShapeType;

import java.io.File;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;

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
		for (ShapeType type : ShapeType.values()) {
			// PreferenceConverter writes the RGB into the store as a string.
			PreferenceConverter.setDefault(store, ShapeStyles.colorOf(type), new RGB(0, 0, 0));
			// Stored as the SWT constant in string form, the same form the line-style combo items
			// use as keys.
			store.setDefault(ShapeStyles.lineStyleOf(type), String.valueOf(SWT.LINE_SOLID));
			store.setDefault(ShapeStyles.widthOf(type), 1);
			// 255 is the top of the alpha editor's range, so shapes start fully opaque.
			store.setDefault(ShapeStyles.alphaOf(type), 255);
		}
		store.setDefault(ShapeStyles.CORNER_DIMENSION, 10);
	}
}
