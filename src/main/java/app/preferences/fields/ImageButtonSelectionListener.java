/*
 * Turns a click on one of a button group's buttons into the editor's new string value and reports
 * the change. In radio mode only the clicked button stays selected, and its data key becomes the
 * value. In any other mode the keys of all selected buttons are joined with commas, so keys "a"
 * and "c" selected give "a,c".
 */
package app.preferences.fields;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

class ImageButtonSelectionListener extends SelectionAdapter {

	ImageButtonSelectionListener(ButtonGroupFieldEditor owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		Button[] buttons = ButtonGroupFieldEditor.getButtons(owner);
		// Read before setValue so the fired event carries the previous value.
		String oldValue = ButtonGroupFieldEditor.getValue(owner);
		String newValue;
		if (ButtonGroupFieldEditor.getDefaultMode(owner) == SWT.RADIO) {
			for (Button button : buttons)
				button.setSelection(button == e.widget);
			newValue = (String) e.widget.getData();
		} else {
			// loadValue selects every button whose key the value contains
			newValue = Stream.of(buttons).filter(Button::getSelection).map(button -> (String) button.getData())
					.collect(Collectors.joining(","));
		}
		ButtonGroupFieldEditor.setValue(owner, newValue);
		// The value now comes from the user, so the editor no longer presents the default.
		ButtonGroupFieldEditor.callSetPresentsDefaultValue(owner, false);
		ButtonGroupFieldEditor.callFireValueChanged(owner, FieldEditor.VALUE, oldValue, newValue);
	}

	final ButtonGroupFieldEditor owner;
}
