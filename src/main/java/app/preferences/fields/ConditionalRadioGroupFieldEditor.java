package app.preferences.fields;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * A field editor for a list of options, using radio buttons for each option. All editors that are dependent on one of
 * this radio values are enabled.
 *
 */
public class ConditionalRadioGroupFieldEditor extends RadioGroupFieldEditor {

	private final Map<FieldEditor, EditorState> editorStates = new HashMap<>();

	/**
	 * Creates a new ConditionalRadioGroupFieldEditor.
	 * 
	 */
	protected ConditionalRadioGroupFieldEditor() {
	}

	/**
	 * Creates a conditional radio group field editor.
	 *
	 * @param name           The name of the preference that the radiogroup is based on.
	 * @param labelText      The text of the label
	 * @param numColumns     The number of columns for the radio buttons
	 * @param labelAndValues The array of description and values
	 * @param parent         The parent composite
	 * @param useGroup       Whether the buttons are placed in a group
	 */
	public ConditionalRadioGroupFieldEditor(String name, String labelText, int numColumns, String[][] labelAndValues,
											Composite parent, boolean useGroup) {
		super(name, labelText, numColumns, labelAndValues, parent, useGroup);
	}

	/**
	 * Creates a conditional radio group field editor.
	 * 
	 * @param name           The name of the preference that the radiogroup is based on.
	 * @param labelText      The text of the label
	 * @param numColumns     The number of columns for the radio buttons
	 * @param labelAndValues The array of description and values
	 * @param parent         The parent composite
	 */
	public ConditionalRadioGroupFieldEditor(String name, String labelText, int numColumns, String[][] labelAndValues,
											Composite parent) {
		super(name, labelText, numColumns, labelAndValues, parent);
	}

	/**
	 * Add a dependency that make the <code>FieldEditor</code> dependent on the selection of one of the values.
	 *
	 * @param object Value to add as trigger
	 * @param parent Parent Composite for the editor
	 * @param dependent List of <code>FieldEditor</code> that are present, when the value is selected
	 */
	public void addDependentValue(Object object, Composite parent, FieldEditor[] dependent) {
		Stream.of(dependent).map(editor -> {
			return editorStates.computeIfAbsent(editor, e -> new EditorState(parent));
		}).forEach(state -> {
			state.values.add(object);
		});
	}

	@Override
	protected void doLoad() {
		super.doLoad();
		updateEditors(getPreferenceStore().getString(getPreferenceName()));
	}

	@Override
	protected void doLoadDefault() {
		super.doLoadDefault();
		updateEditors(getPreferenceStore().getDefaultString(getPreferenceName()));
	}

	@Override
	protected void fireValueChanged(String property, Object oldValue, Object newValue) {
		super.fireValueChanged(property, oldValue, newValue);
		updateEditors(newValue);
	}

	private void updateEditors(Object newValue) {
		editorStates.forEach((editor, state) -> {
			editor.setEnabled(state.values.contains(newValue), state.composite);
		});
	}
}
