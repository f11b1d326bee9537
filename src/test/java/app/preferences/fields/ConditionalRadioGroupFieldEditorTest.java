/*
 * Checks that a dependent field editor is enabled only while the radio group holds the value it is
 * registered for.
 */
package app.preferences.fields;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.test.Ui;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

class ConditionalRadioGroupFieldEditorTest {

	@Test
	void enablesADependentForItsValuesOnlyAndRestoreDefaultsFollowsTheDefault() {
		Shell shell = new Shell();
		PreferenceStore store = new PreferenceStore();
		store.setValue("mode", "x");
		ConditionalRadioGroupFieldEditor radio = new ConditionalRadioGroupFieldEditor("mode", "", 2,
				new String[][] { { "X", "x" }, { "Y", "y" } }, shell);
		StringFieldEditor dependent = new StringFieldEditor("text", "", shell);
		// The text editor is enabled only for "y", and the stored value starts as "x", so it is
		// disabled after load.
		radio.addDependentValue("y", shell, new FieldEditor[] { dependent });
		radio.setPreferenceStore(store);
		radio.load();
		Text text = dependent.getTextControl(shell);
		assertFalse(text.isEnabled());

		// The second child of the radio box is the "Y" button.
		Button y = (Button) radio.getRadioBoxControl(shell).getChildren()[1];
		y.setSelection(true);
		Ui.click(y);
		boolean enabled = text.isEnabled();
		radio.store();
		// No default is set for "mode", so PreferenceStore gives the empty string, which is not
		// "y", and the dependent is disabled again.
		radio.loadDefault();
		boolean enabledAfterDefaults = text.isEnabled();
		shell.dispose();
		assertTrue(enabled);
		assertFalse(enabledAfterDefaults);
	}
}
