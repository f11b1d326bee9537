/*
 * Extends the scale editor with a right-aligned label in the last grid column that shows the
 * scale's current value, so the base layout gets one column fewer. The label updates on scale
 * selection, after load and default load, and after setMaximum.
 */
package app.preferences.fields;

import org.eclipse.jface.preference.ScaleFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Scale field editor that shows the current value in a label.
 */
public class ScaleValueFieldEditor extends ScaleFieldEditor {

	public static final int CONTROL_COUNT = 3;
	private Label valueLabel;

	public ScaleValueFieldEditor(String name, String labelText, Composite parent) {
		super(name, labelText, parent);
	}

	@Override
	public int getNumberOfControls() {
		return CONTROL_COUNT;
	}

	@Override
	protected void adjustForNumColumns(int numColumns) {
		// One column is kept back for the value label.
		super.adjustForNumColumns(numColumns - 1);
	}

	@Override
	protected void doFillIntoGrid(Composite parent, int numColumns) {
		super.doFillIntoGrid(parent, numColumns - 1);
		createValueLabel(parent).setLayoutData(new GridData());
	}

	private Label createValueLabel(Composite parent) {
		if (valueLabel == null) {
			valueLabel = new Label(parent, SWT.RIGHT);
			valueLabel.setFont(parent.getFont());
			// Clearing the field lets a later fill create a new label instead of reusing a
			// disposed one.
			valueLabel.addDisposeListener(event -> {
				valueLabel = null;
			});
			getScaleControl().addListener(SWT.Selection, event -> {
				updateValueLabel();
			});
			updateValueLabel();
		} else {
			checkParent(valueLabel, parent);
		}
		return valueLabel;
	}

	private void updateValueLabel() {
		valueLabel.setText(String.valueOf(getScaleControl().getSelection()));
	}

	@Override
	protected void doLoad() {
		super.doLoad();
		updateValueLabel();
	}

	@Override
	protected void doLoadDefault() {
		super.doLoadDefault();
		updateValueLabel();
	}

	@Override
	public void setMaximum(int max) {
		super.setMaximum(max);
		// Measuring the label with the maximum as its text fixes its width so every value up to
		// max fits, e.g. "100" for max 100; the current value is shown again afterwards.
		valueLabel.setText(String.valueOf(max));
		Point size = valueLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		valueLabel.setLayoutData(new GridData(size.x, size.y));
		updateValueLabel();
	}
}
