/*
 * A colour-picker field whose button is placed on its own parent composite, not on the composite
 * given to the base class. Colour changes go to the property-change listeners held by the owning
 * FieldGroup, and the colour chooser opens on the shell of this field's control.
 */
package app.preferences.fields;

import app.core.ui.color.ColorChooser;
import app.core.ui.color.ColorFieldBase;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

class ColorButtonField extends ColorFieldBase {

	ColorButtonField(FieldGroup owner, Composite composite, float percentage, Composite parent) {
		super(composite, percentage);
		this.owner = owner;
		this.parent = parent;
	}

	protected Button createButton() {
		// `parent` is used here, not the composite passed to `super`, so the button can sit in a
		// different container from the rest of the field.
		return new Button(parent, SWT.FLAT);
	}

	protected void fireColorChanged(RGB oldValue, RGB newValue) {
		Object listeners[] = FieldGroup.getListeners(owner);
		// When there are no listeners, no event object is built.
		if (listeners.length > 0) {
			// The source of the event is this field, not the owning group.
			PropertyChangeEvent event = new PropertyChangeEvent(this, propertyName, oldValue, newValue);
			for (int i = 0; i < listeners.length; i++)
				((IPropertyChangeListener) listeners[i]).propertyChange(event);
		}
	}

	protected ColorChooser createChooser() {
		return ColorChooser.create(getControl().getShell());
	}

	final FieldGroup owner;
	private final Composite parent;
	private static final String propertyName;

	// The property name is stored encoded and decoded once at class initialization.
	static {
		char chars[] = "".toCharArray();
		int index = 0;
		while (index < chars.length) {
			int key;
			// The key repeats every seven characters, chosen by index % 7, and is mixed in by XOR
			// with the constant.
			switch (index % 7) {
			case 0:
				key = 88;
				break;
			case 1:
				key = 14;
				break;
			case 2:
				key = 18;
				break;
			case 3:
				key = 52;
				break;
			case 4:
				key = 96;
				break;
			case 5:
				key = 109;
				break;
			default:
				key = 52;
				break;
			}
			chars[index] = (char) (chars[index] ^ (51 ^ key));
			index++;
		}

		propertyName = new String(chars).intern();
	}
}
