/*
 * Checks that a change in an editor nested in an ArrayGuard reaches the guard's own listener as a
 * VALUE event whose source is the guard, with the new value true. It also checks that store writes
 * the nested editor's value.
 */
package app.preferences.fields;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.test.Ui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

class ArrayGuardTest {

	@Test
	void passesANestedChangeOnAndStoresIt() {
		Shell shell = new Shell();
		PreferenceStore store = new PreferenceStore();
		ArrayGuard guard = new ArrayGuard("", shell);
		guard.addEditor(new BooleanFieldEditor("option", "", guard.getEditorParent()));
		List<PropertyChangeEvent> events = new ArrayList<>();
		guard.setPropertyChangeListener(events::add);
		guard.setPreferenceStore(store);
		guard.load();

		Button option = Ui.find(guard.getEditorParent(), Button.class, button -> true);
		// The selection is set first; the click then sends the selection event that the editor
		// reacts to.
		option.setSelection(true);
		Ui.click(option);
		// Only the last event is checked, so any earlier events do not matter.
		PropertyChangeEvent event = events.get(events.size() - 1);
		assertSame(guard, event.getSource());
		assertEquals(FieldEditor.VALUE, event.getProperty());
		assertEquals(true, event.getNewValue());
		assertFalse(guard.getLabelControl(shell).isEnabled());
		guard.store();
		// The shell is disposed only after store, while the widgets still hold the values.
		shell.dispose();
		assertTrue(store.getBoolean("option"));
	}
}
