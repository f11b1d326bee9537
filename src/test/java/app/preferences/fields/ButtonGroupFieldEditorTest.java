/*
 * Tests ButtonGroupFieldEditor in radio and toggle modes. Each test builds an editor over three
 * keyed buttons on its own shell and preference store, drives it with simulated clicks, then
 * checks the button selections and the stored value.
 */
package app.preferences.fields;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import app.test.Ui;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ButtonGroupFieldEditorTest {

	/**
	 * JUnit Jupiter makes a new instance for each test method, so every test gets a fresh shell
	 * and store, and the shell is disposed after each one.
	 */
	private final Shell shell = new Shell();

	private final PreferenceStore store = new PreferenceStore();

	@AfterEach
	void dispose() {
		shell.dispose();
	}

	private ButtonGroupFieldEditor editor(int mode) {
		// LinkedHashMap keeps the keys in order a, b, c, so button index 1 maps to key "b" in the
		// assertions below.
		Map<String, Object> images = new LinkedHashMap<>();
		Stream.of("a", "b", "c").forEach(key -> images.put(key, null));
		ButtonGroupFieldEditor editor = new ButtonGroupFieldEditor("keys", "", 3, images, shell, mode);
		editor.setPreferenceStore(store);
		editor.load();
		return editor;
	}

	/**
	 * Ui.click only sends a Selection event and does not change the button's state, so the
	 * selection is set first, as a real click would.
	 */
	private static void press(ButtonGroupFieldEditor editor, int index, boolean selection) {
		Button button = ButtonGroupFieldEditor.getButtons(editor)[index];
		button.setSelection(selection);
		Ui.click(button);
	}

	private static Object[] selections(ButtonGroupFieldEditor editor) {
		return Stream.of(ButtonGroupFieldEditor.getButtons(editor)).map(Button::getSelection).toArray();
	}

	@Test
	void radioKeepsThePressedButtonAloneSelectedAndStoresItsKey() {
		ButtonGroupFieldEditor editor = editor(SWT.RADIO);
		press(editor, 1, true);
		// The second press reports the already selected radio as deselected, and the test expects
		// it to stay selected.
		press(editor, 1, false);
		assertArrayEquals(new Object[] { false, true, false }, selections(editor));
		editor.store();
		assertEquals("b", store.getString("keys"));
	}

	@Test
	void multiSelectStoresTheKeysOfEverySelectedButtonAndLoadsThemBack() {
		ButtonGroupFieldEditor editor = editor(SWT.TOGGLE);
		press(editor, 0, true);
		press(editor, 2, true);
		editor.store();
		// A second editor on the same store loads back what the first one stored.
		assertArrayEquals(new Object[] { true, false, true }, selections(editor(SWT.TOGGLE)));
	}
}
