/*
 * A field editor for one colour preference, made of a label and a ColorButtonField button and read
 * and written through PreferenceConverter. The constructor adds its one listener before
 * createControl; that listener clears the default flag and re-fires each change as this editor's
 * own, and getListeners hands the list to package code. Loading and storing go through colorField,
 * which doFillIntoGrid builds, so createControl must run first, as the constructor ensures.
 */
package app.preferences.fields;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * A field editor for a colour preference: a label and a {@link ColorButtonField}.
 */
public class FieldGroup extends FieldEditor {

	private final ListenerList<IPropertyChangeListener> listeners = new ListenerList<>();
	ColorButtonField colorField;

	public FieldGroup(String name, String labelText, Composite parent) {
		init(name, labelText);
		listeners.add(event -> {
			setPresentsDefaultValue(false);
			fireValueChanged(event.getProperty(), event.getOldValue(), event.getNewValue());
		});
		createControl(parent);
	}

	static Object[] getListeners(FieldGroup owner) {
		return owner.listeners.getListeners();
	}

	@Override
	protected void adjustForNumColumns(int numColumns) {
		((GridData) colorField.getControl().getLayoutData()).horizontalSpan = numColumns - 1;
	}

	@Override
	protected void doFillIntoGrid(Composite parent, int numColumns) {
		getLabelControl(parent).setLayoutData(new GridData());
		// The null check keeps a single button if the editor is filled into a grid again.
		if (colorField == null)
			colorField = new ColorButtonField(this, parent, 1f, parent);
		Button button = colorField.getControl();
		GridData gd = new GridData();
		// The button takes the columns left after the label; with three columns it spans two.
		gd.horizontalSpan = numColumns - 1;
		button.setLayoutData(gd);
	}

	@Override
	protected void doLoad() {
		colorField.setColorValue(PreferenceConverter.getColor(getPreferenceStore(), getPreferenceName()));
	}

	@Override
	protected void doLoadDefault() {
		colorField.setColorValue(PreferenceConverter.getDefaultColor(getPreferenceStore(), getPreferenceName()));
	}

	@Override
	protected void doStore() {
		PreferenceConverter.setValue(getPreferenceStore(), getPreferenceName(), colorField.getColorValue());
	}

	@Override
	public int getNumberOfControls() {
		// The label and the colour button.
		return 2;
	}
}
