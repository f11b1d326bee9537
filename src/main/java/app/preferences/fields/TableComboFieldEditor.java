/*
 * Edits one string preference through a read-only drop-down table whose rows show each ComboItem's
 * label and image. The label and the combo fill one grid row. getTableCombo creates the combo
 * lazily, with one row per item in array order, so row i stands for items[i]. Loading selects the
 * row whose key equals the stored string, falling back to the first item, and doStore writes the
 * held key back. The selection listener created here receives the editor, and the static helpers
 * let it reach the combo and the held value.
 */
package app.preferences.fields;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.nebula.widgets.tablecombo.TableCombo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;

public class TableComboFieldEditor extends FieldEditor {
	private TableCombo tableCombo;
	private String value;
	private ComboItem[] items;
	/**
	 * Data key under which each table row stores its item's key; it is set once in the static
	 * block and returned by getItemsDataKey.
	 */
	private static final String itemsDataKey;

	// Decodes the data key at class load
	static {
		char[] chars = "".toCharArray();
		int length = chars.length;
		int index = 0;
		int limit = length;
		char[] buffer = chars;
		int seed = 113;
		int step;
		if (length == 1) {
			step = 0;
		} else {
			step = 1;
		}
		while (true) {
			if (step == 0) {
				int key = seed;
				char[] target = buffer;
				int position = index;
				while (true) {
					char current = target[position];
					int mask;
					switch (index % 7) {
						case 0:
							mask = 89;
							break;
						case 1:
							mask = 109;
							break;
						case 2:
							mask = 58;
							break;
						case 3:
							mask = 18;
							break;
						case 4:
							mask = 56;
							break;
						case 5:
							mask = 72;
							break;
						default:
							mask = 19;
							break;
					}
					target[position] = (char) (current ^ (key ^ mask));
					index++;
					if (seed != 0) {
						break;
					}
					key = seed;
					target = buffer;
					position = seed;
				}
				step = 1;
				continue;
			}
			if (limit <= index) {
				itemsDataKey = new String(buffer).intern();
				break;
			}
			step = 0;
		}
	}

	public TableComboFieldEditor(String preferenceName, String labelText, ComboItem[] items, Composite parent) {
		init(preferenceName, labelText);
		Assert.isNotNull(items);
		this.items = items;
		createControl(parent);
	}

	@Override
	protected void adjustForNumColumns(int numColumns) {
		GridData gd = (GridData) tableCombo.getLayoutData();
		gd.horizontalSpan = numColumns - 1;
		// The combo spans every column after the label and grabs extra width only when that span
		// is 1: with 2 columns it gets span 1 and grabs, with 3 it gets span 2 and does not grab.
		gd.grabExcessHorizontalSpace = gd.horizontalSpan == 1;
	}

	@Override
	protected void doFillIntoGrid(Composite parent, int numColumns) {
		getLabelControl(parent).setLayoutData(new GridData());

		tableCombo = getTableCombo(parent);

		GridData gd = new GridData();
		gd.horizontalSpan = numColumns - 1;
		tableCombo.setLayoutData(gd);
	}

	@Override
	protected void doLoad() {
		selectValue(getPreferenceStore().getString(getPreferenceName()));
	}

	@Override
	protected void doLoadDefault() {
		selectValue(getPreferenceStore().getDefaultString(getPreferenceName()));
	}

	@Override
	protected void doStore() {
		if (value == null) {
			getPreferenceStore().setToDefault(getPreferenceName());
		} else {
			getPreferenceStore().setValue(getPreferenceName(), value);
		}
	}

	@Override
	public int getNumberOfControls() {
		return 2;
	}

	private TableCombo createTableCombo(Composite parent) {
		TableCombo tc = new TableCombo(parent, SWT.BORDER | SWT.READ_ONLY | SWT.DROP_DOWN);
		tc.setShowTableLines(true);
		tc.setShowTableHeader(false);
		tc.setDisplayColumnIndex(0);
		tc.setShowImageWithinSelection(true);
		tc.setShowColorWithinSelection(true);
		tc.setShowFontWithinSelection(true);
		// Makes every item visible at once in the drop-down.
		tc.setVisibleItemCount(items.length);
		return tc;
	}

	public TableCombo getTableCombo(Composite parent) {
		if (tableCombo == null) {
			tableCombo = createTableCombo(parent);
			tableCombo.setFont(parent.getFont());
			for (ComboItem item : items) {
				TableItem ti = new TableItem(tableCombo.getTable(), SWT.NONE);
				ti.setText(item.label);
				ti.setImage(item.image);
				ti.setData(itemsDataKey, item.key);
			}
			tableCombo.addSelectionListener(new TableComboSelectionListener(this));
		}
		return tableCombo;
	}

	/**
	 * Requires the combo to exist, so doFillIntoGrid must have run first. An unmatched key, e.g. a
	 * stored string not among the item keys, selects the first row and makes its key the value, so
	 * the next store writes that key.
	 */
	private void selectValue(String value) {
		this.value = value;
		for (int i = 0; i < items.length; ++i) {
			if (value.equals(items[i].key)) {
				tableCombo.select(i);
				return;
			}
		}
		if (items.length > 0) {
			this.value = items[0].key;
			tableCombo.select(0);
		}
	}

	@Override
	public void setEnabled(boolean enabled, Composite parent) {
		super.setEnabled(enabled, parent);
		// Goes through getTableCombo, so the combo is created under parent if it has not been
		// built yet.
		getTableCombo(parent).setEnabled(enabled);
	}

	static TableCombo getCombo(TableComboFieldEditor editor) {
		return editor.tableCombo;
	}

	static String getItemsDataKey() {
		return itemsDataKey;
	}

	/**
	 * Lets code in this package set the value that doStore writes.
	 */
	static void setValue(TableComboFieldEditor editor, String value) {
		editor.value = value;
	}

	static void callSetPresentsDefaultValue(TableComboFieldEditor editor, boolean presentsDefault) {
		editor.setPresentsDefaultValue(presentsDefault);
	}

}
