/*
 * Edits three linked preferences with one checkbox row: an enable flag, a size held in a spinner
 * and a relative-mode flag. doFillIntoGrid builds the checkbox and, nested beneath it, an indented
 * row holding a label, the spinner and a second checkbox. doLoad and doLoadDefault push store
 * values into these widgets through loadControls, and doStore writes the widget states back. The
 * listener objects created here receive the page and can reach its protected and private members
 * through the static helpers at the end.
 */
package app.preferences.fields;

import a.b.r.PreferencesMessages;
import app.ui.widgets.SpinnerFactory;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

public class BackupOptionsPage extends FieldEditor {

	private final String enabledPreference;
	private final String sizePreference;
	private final String relativePreference;
	private final String labelText;

	private Button enableButton;
	private Spinner sizeSpinner;
	private Label sizeLabel;
	private Button defaultRelativeButton;

	public BackupOptionsPage(String labelText, String enabledPreference, String sizePreference,
							 String relativePreference, Composite parent) {
		// Fields are set before createControl because it calls doFillIntoGrid, which reads
		// labelText.
		this.enabledPreference = enabledPreference;
		this.sizePreference = sizePreference;
		this.relativePreference = relativePreference;
		this.labelText = labelText;
		// The label text serves as the preference name for the base class; the three keys above
		// are stored separately.
		init(labelText, "");
		createControl(parent);
	}

	/**
	 * Left empty, so nothing is respanned when the page's column count changes.
	 */
	@Override
	protected void adjustForNumColumns(int numColumns) {
	}

	@Override
	protected void doFillIntoGrid(Composite parent, int numColumns) {
		Composite enableRow = createRow(parent, 0, 1);
		enableButton = new Button(enableRow, SWT.CHECK);
		enableButton.setText(labelText);
		enableButton.addSelectionListener(new CustomSizeToggleListener(this));

		// Nested inside the one-column enable row, so it sits below the checkbox, indented 20
		// pixels, with numColumns columns for the label, spinner and checkbox.
		Composite sizeRow = createRow(enableRow, 20, numColumns);

		sizeLabel = new Label(sizeRow, SWT.NONE);
		sizeLabel.setText(PreferencesMessages.FretboardPreferencesPage_useFretboardCustomSizeRelativeModeLabel);

		sizeSpinner = SpinnerFactory.createSpinner(sizeRow, SWT.BORDER, 50, 200, 1, 5);
		sizeSpinner.addSelectionListener(new SpinnerSelectionListener(this));

		defaultRelativeButton = new Button(sizeRow, SWT.CHECK);
		defaultRelativeButton.setText(PreferencesMessages.FretboardPreferencesPage_useDefaultCustomSizeRelativeMode);
		defaultRelativeButton.addSelectionListener(new CheckboxSelectionListener(this));
	}

	private Composite createRow(Composite parent, int marginLeft, int columns) {
		Composite row = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(columns, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.marginLeft = marginLeft;
		row.setLayout(layout);
		return row;
	}

	/**
	 * Leaves defaultRelativeButton untouched; loadControls enables that button separately.
	 */
	private void setRowEnabled(boolean enabled) {
		sizeLabel.setEnabled(enabled);
		sizeSpinner.setEnabled(enabled);
	}

	@Override
	protected void doLoad() {
		loadControls(getPreferenceStore().getBoolean(enabledPreference), getPreferenceStore().getInt(sizePreference),
				getPreferenceStore().getBoolean(relativePreference));
	}

	@Override
	protected void doLoadDefault() {
		loadControls(getPreferenceStore().getDefaultBoolean(enabledPreference),
				getPreferenceStore().getDefaultInt(sizePreference),
				getPreferenceStore().getDefaultBoolean(relativePreference));
	}

	@Override
	protected void doStore() {
		getPreferenceStore().setValue(enabledPreference, enableButton.getSelection());
		getPreferenceStore().setValue(sizePreference, sizeSpinner.getSelection());
		getPreferenceStore().setValue(relativePreference, defaultRelativeButton.getSelection());
	}

	@Override
	public void store() {
		// When defaults are shown, the base store resets only the preference named in init, so the
		// three keys this editor owns are reset here first.
		if (presentsDefaultValue()) {
			getPreferenceStore().setToDefault(enabledPreference);
			getPreferenceStore().setToDefault(sizePreference);
			getPreferenceStore().setToDefault(relativePreference);
		}
		super.store();
	}

	@Override
	public int getNumberOfControls() {
		return 2;
	}

	/**
	 * Enabled state follows the checkbox, but values are shown either way: loading false, 120,
	 * true disables the label, spinner and relative checkbox while they still show 120 and a tick.
	 */
	private void loadControls(final boolean isEnabled, int size, boolean relative) {
		enableButton.setSelection(isEnabled);
		setRowEnabled(isEnabled);
		sizeSpinner.setSelection(size);
		defaultRelativeButton.setEnabled(isEnabled);
		defaultRelativeButton.setSelection(relative);
	}

	/**
	 * These static helpers give code in this package access to the protected base methods and the
	 * private widgets.
	 */
	static void callSetPresentsDefaultValue(BackupOptionsPage page, boolean presentsDefault) {
		page.setPresentsDefaultValue(presentsDefault);
	}

	static void callFireValueChanged(BackupOptionsPage page, String property, Object oldValue, Object newValue) {
		page.fireValueChanged(property, oldValue, newValue);
	}

	static void callSetRowEnabled(BackupOptionsPage page, boolean enabled) {
		page.setRowEnabled(enabled);
	}

	static Button getEnableButton(BackupOptionsPage page) {
		return page.enableButton;
	}

	static Spinner getSizeSpinner(BackupOptionsPage page) {
		return page.sizeSpinner;
	}

	static Button getDefaultRelativeButton(BackupOptionsPage page) {
		return page.defaultRelativeButton;
	}

}
