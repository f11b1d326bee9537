package app.preferences.fields;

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

		// shapes
	}
}
