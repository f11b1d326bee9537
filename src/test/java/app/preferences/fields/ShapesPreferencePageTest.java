/*
 * Opens the shapes preference page in the running workbench and checks its layout, what OK stores,
 * Restore Defaults, and the line-width check. It reaches the page's field editors through
 * reflection, edits them by sending selection events, and presses dialog buttons it finds by label
 * or id. The store is the plugin's shared one, so the touched keys are reset after each test.
 */
package app.preferences.fields;

import static org.junit.jupiter.api.Assertions.*;

import app.core.shapes.ShapeStyles;
import app.core.shapes.ShapeType;
import a.b.r.PreferencesMessages;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Predicate;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.*;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.nebula.widgets.tablecombo.TableCombo;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.*;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.jupiter.api.*;

class ShapesPreferencePageTest {

	static final ShapeType OVAL = ShapeType.OVAL;
	/**
	 * These are the oval's color, line style, width and alpha keys, in the same order as the first
	 * four field editors.
	 */
	static final String[] KEYS = { ShapeStyles.colorOf(OVAL), ShapeStyles.lineStyleOf(OVAL), ShapeStyles.widthOf(OVAL),
			ShapeStyles.alphaOf(OVAL) };
	final IPreferenceStore store = CachePlugin.getDefault().getPreferenceStore();
	PreferenceDialog dialog;
	PreferencePage page;
	List<FieldEditor> fields;

	/**
	 * The test must run on the UI thread of an open workbench, which TestApplication provides.
	 */
	@SuppressWarnings("unchecked")
	void open() throws Exception {
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		dialog = PreferencesUtil.createPreferenceDialogOn(shell, "app.preferences.shapes", null, null);
		dialog.setBlockOnOpen(false);
		dialog.open();
		page = (PreferencePage) dialog.getSelectedPage();
		// FieldEditorPreferencePage keeps its editors in a private list, in the order the page
		// added them. The indices 0 to 3 and 12 used below rely on that order.
		Field f = FieldEditorPreferencePage.class.getDeclaredField("fields");
		f.setAccessible(true);
		fields = (List<FieldEditor>) f.get(page);
	}

	@AfterEach
	void close() {
		dialog.close();
		for (String key : KEYS)
			store.setToDefault(key);
	}

	/**
	 * The search is depth first. A matching child is returned itself, otherwise it is searched if
	 * it is a Composite, and null comes back when nothing matches.
	 */
	static Control find(Composite parent, Predicate<Control> test) {
		for (Control child : parent.getChildren()) {
			Control found = test.test(child) ? child : child instanceof Composite ? find((Composite) child, test) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	void press(Predicate<Control> test) {
		// If find gives null, this throws a NullPointerException and the test fails.
		find(dialog.getShell(), test).notifyListeners(SWT.Selection, new Event());
	}

	@Test
	void opensWithThreeTabsAndTheCornerEditorOnTheLast() throws Exception {
		open();
		TabItem[] tabs = ((TabFolder) find((Composite) page.getControl(), c -> c instanceof TabFolder)).getItems();
		assertEquals(3, tabs.length);
		assertEquals(PreferencesMessages.ShapesPreferencePage_tabNameEllipse, tabs[0].getText());
		assertEquals(PreferencesMessages.ShapesPreferencePage_tabNameRoundedRectangle, tabs[2].getText());
		assertEquals(13, fields.size());
		IntegerFieldEditor corner = (IntegerFieldEditor) fields.get(12);
		assertEquals(ShapeStyles.CORNER_DIMENSION, corner.getPreferenceName());
		// The corner editor's text sits directly in the third tab's control, so it shows on that
		// tab.
		assertSame(tabs[2].getControl(), corner.getTextControl((Composite) tabs[2].getControl()).getParent());
	}

	@Test
	void storesTheChangesOnOkAfterRestoreDefaults() throws Exception {
		open();
		// Restore Defaults is found by JFace's "defaults" label text.
		press(c -> c instanceof Button && JFaceResources.getString("defaults").equals(((Button) c).getText()));
		ColorButtonField color = ((FieldGroup) fields.get(0)).colorField;
		RGB old = color.getColorValue();
		color.setColorValue(new RGB(10, 20, 30));
		// The change event is fired after the value is set, as a user's choice would do.
		color.fireColorChanged(old, color.getColorValue());
		TableCombo lineStyle = TableComboFieldEditor.getCombo((TableComboFieldEditor) fields.get(1));
		lineStyle.select(2);
		// select does not notify listeners, so the event is sent by hand. Index 2 is expected to
		// store SWT.LINE_DOT.
		lineStyle.notifyListeners(SWT.Selection, new Event());
		((IntegerFieldEditor) fields.get(2)).setStringValue("5");
		Scale alpha = ((ScaleFieldEditor) fields.get(3)).getScaleControl();
		alpha.setSelection(100);
		alpha.notifyListeners(SWT.Selection, new Event());
		// JFace dialog buttons carry their id as widget data, which is how OK is found.
		press(c -> Integer.valueOf(IDialogConstants.OK_ID).equals(c.getData()));
		assertEquals("10,20,30", store.getString(KEYS[0]));
		assertEquals(String.valueOf(SWT.LINE_DOT), store.getString(KEYS[1]));
		assertEquals(5, store.getInt(KEYS[2]));
		assertEquals(100, store.getInt(KEYS[3]));
	}

	@Test
	void restoreDefaultsBringsTheDefaultsBack() throws Exception {
		String[] values = { "1,2,3", String.valueOf(SWT.LINE_DASH), "7", "9" };
		for (int i = 0; i < KEYS.length; i++)
			store.setValue(KEYS[i], values[i]);
		open();
		// LINE_DASH is shown at index 1, while the default, checked below, is at index 0.
		assertEquals(1, TableComboFieldEditor.getCombo((TableComboFieldEditor) fields.get(1)).getSelectionIndex());
		press(c -> c instanceof Button && JFaceResources.getString("defaults").equals(((Button) c).getText()));
		assertEquals(new RGB(0, 0, 0), ((FieldGroup) fields.get(0)).colorField.getColorValue());
		assertEquals(0, TableComboFieldEditor.getCombo((TableComboFieldEditor) fields.get(1)).getSelectionIndex());
		press(c -> Integer.valueOf(IDialogConstants.OK_ID).equals(c.getData()));
		for (String key : KEYS)
			assertTrue(store.isDefault(key), key);
	}

	@Test
	void widthOutOfRangeIsRefusedWithItsMessage() throws Exception {
		open();
		((IntegerFieldEditor) fields.get(2)).setStringValue("21");
		// 21 is one over the 1..20 range, and the message names both bounds.
		assertEquals(NLS.bind(PreferencesMessages.FieldEditorFactory_lineWidthNotInRange, 1, 20), page.getErrorMessage());
		assertFalse(page.isValid());
	}
}
