package app.core.common.pages;

import org.eclipse.jface.preference.FieldEditorPreferencePage;

/**
 * Base of the preference pages that are built from field editors.
 */
public abstract class PreferenceFieldPage extends FieldEditorPreferencePage {

	/**
	 * style is a FieldEditorPreferencePage layout constant, such as GRID or FLAT.
	 */
	protected PreferenceFieldPage(String title, int style) {
		super(title, style);
	}
}
