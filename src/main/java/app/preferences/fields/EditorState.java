package app.preferences.fields;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;

/**
 * The parent of a dependent editor of a {@link ConditionalRadioGroupFieldEditor} and the values that enable it.
 */
class EditorState {

	EditorState(Composite composite) {
		this.composite = composite;
	}

	/**
	 * Filled after construction.
	 */
	final List<Object> values = new ArrayList<>();
	final Composite composite;
}
