package app.preferences.fields;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * A field editor owning nested field editors: it loads and stores them with its own preference store and passes
 * their changes on as its own.
 */
public class ArrayGuard extends FieldEditor {

	private final List<FieldEditor> editors = new ArrayList<>();
	/**
	 * Every nested editor reports to this one listener. A nested editor must not also be added to
	 * the page, since the page would replace its listener with its own.
	 */
	private final OptionChangeListener optionChangeListener = new OptionChangeListener(this);
	private Composite editorParent;

	public ArrayGuard(String labelText, Composite parent) {
		init("", labelText);
		// createControl runs doFillIntoGrid, so getEditorParent is ready as soon as the
		// constructor returns.
		createControl(parent);
	}

	/**
	 * Returns the composite in which the nested editors are created.
	 */
	public Composite getEditorParent() {
		return editorParent;
	}

	/**
	 * Adds a nested editor created in {@link #getEditorParent()}.
	 */
	public void addEditor(FieldEditor editor) {
		editors.add(editor);
		// Replaces any listener the editor already had.
		editor.setPropertyChangeListener(optionChangeListener);
	}

	@Override
	protected void adjustForNumColumns(int numColumns) {
		((GridData) getLabelControl().getLayoutData()).horizontalSpan = numColumns;
		((GridData) editorParent.getLayoutData()).horizontalSpan = numColumns;
	}

	@Override
	protected void doFillIntoGrid(Composite parent, int numColumns) {
		getLabelControl(parent).setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, numColumns, 1));
		editorParent = new Composite(parent, SWT.NONE);
		editorParent.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, numColumns, 1));
	}

	@Override
	public void setPreferenceStore(IPreferenceStore store) {
		// Only editors added before this call receive the store.
		super.setPreferenceStore(store);
		editors.forEach(editor -> editor.setPreferenceStore(store));
	}

	@Override
	protected void doLoad() {
		editors.forEach(FieldEditor::load);
	}

	@Override
	protected void doLoadDefault() {
		editors.forEach(FieldEditor::loadDefault);
	}

	/**
	 * Empty, because store() is overridden.
	 */
	@Override
	protected void doStore() {
	}

	/**
	 * Stores the nested editors; this editor has no preference of its own.
	 */
	@Override
	public void store() {
		// Bypasses FieldEditor.store, so no value or default is ever written under this editor's
		// own name.
		editors.forEach(FieldEditor::store);
	}

	@Override
	public int getNumberOfControls() {
		// One control: the label and the composite each span the whole row.
		return 1;
	}

	static void callFireValueChanged(ArrayGuard guard, String property, Object oldValue, Object newValue) {
		guard.fireValueChanged(property, oldValue, newValue);
	}

	static void callSetEnabled(ArrayGuard guard, boolean enabled) {
		// The label's parent is the composite this editor was filled into.
		guard.setEnabled(enabled, guard.getLabelControl().getParent());
	}
}
