/*
 * Builds the preference field editors for a shape's style: colour, line style, line width, corner
 * dimension and alpha. Width and corner use integer editors with a fixed range and an error
 * message that names both bounds. Alpha uses a scale from 0 to 255. The line-style combo gets one
 * drawn sample image per SWT line style, keyed by the style constant in string form, and frees
 * those images when its parent is disposed.
 */
package app.preferences.fields;

import app.core.shapes.ShapeStyles;
import app.core.shapes.ShapeType;
import a.b.r.PreferencesMessages;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

/**
 * Creates the field editors of the style of a shape.
 */
public final class ShapeFieldEditors {

	/**
	 * The order here is the order of the combo items.
	 */
	private static final int[] LINE_STYLES = { SWT.LINE_SOLID, SWT.LINE_DASH, SWT.LINE_DOT, SWT.LINE_DASHDOT, SWT.LINE_DASHDOTDOT };
	/**
	 * Line width runs from 1 to 20.
	 */
	private static final int MIN_WIDTH = 1;
	private static final int MAX_WIDTH = 20;
	/**
	 * Corner dimension runs from 0 to 100, which takes in its default of 10.
	 */
	private static final int MIN_CORNER = 0;
	private static final int MAX_CORNER = 100;

	private ShapeFieldEditors() {
	}

	public static FieldEditor createColorEditor(String key, Composite parent) {
		return new FieldGroup(key, PreferencesMessages.FieldEditorFactory_colorLabel, parent);
	}

	/** One item per SWT line style, showing a short line drawn in it; the images go with the parent. */
	public static FieldEditor createLineStyleEditor(String label, String key, Composite parent) {
		ComboItem[] items = new ComboItem[LINE_STYLES.length];
		for (int i = 0; i < items.length; i++)
			items[i] = new ComboItem(String.valueOf(LINE_STYLES[i]), "", createLineImage(parent.getDisplay(), LINE_STYLES[i]));
		// The images are created here, so they are disposed with the parent. Without this, each
		// line-style editor would leave five images undisposed.
		parent.addDisposeListener(event -> {
			for (ComboItem item : items)
				item.image.dispose();
		});
		return new TableComboFieldEditor(key, label, items, parent);
	}

	public static FieldEditor createWidthEditor(ShapeType type, Composite parent) {
		return createIntegerEditor(ShapeStyles.widthOf(type), PreferencesMessages.FieldEditorFactory_lineWidthLabel,
				PreferencesMessages.FieldEditorFactory_lineWidthNotInRange, MIN_WIDTH, MAX_WIDTH, parent);
	}

	public static FieldEditor createCornerEditor(Composite parent) {
		return createIntegerEditor(ShapeStyles.CORNER_DIMENSION, PreferencesMessages.FieldEditorFactory_cornerDimensionLabel,
				PreferencesMessages.FieldEditorFactory_cornerDimensionNotInRange, MIN_CORNER, MAX_CORNER, parent);
	}

	public static FieldEditor createAlphaEditor(ShapeType type, Composite parent) {
		ScaleValueFieldEditor editor = new ScaleValueFieldEditor(ShapeStyles.alphaOf(type), PreferencesMessages.FieldEditorFactory_alphaLabel, parent);
		// The range 0 to 255 takes in the default alpha of 255.
		editor.setMinimum(0);
		editor.setMaximum(255);
		return editor;
	}

	private static FieldEditor createIntegerEditor(String key, String label, String notInRange, int min, int max, Composite parent) {
		IntegerFieldEditor editor = new IntegerFieldEditor(key, label, parent);
		editor.setValidRange(min, max);
		// NLS.bind fills the message's {0} and {1} with the bounds, for example 1 and 20 for
		// width.
		editor.setErrorMessage(NLS.bind(notInRange, min, max));
		return editor;
	}

	/**
	 * Draws a 48 by 12 image on the list background, with a 2-pixel line in the list foreground
	 * from x 2 to x 46 along row 6.
	 */
	private static Image createLineImage(Display display, int lineStyle) {
		Image image = new Image(display, 48, 12);
		GC gc = new GC(image);
		gc.setBackground(display.getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		gc.fillRectangle(0, 0, 48, 12);
		gc.setForeground(display.getSystemColor(SWT.COLOR_LIST_FOREGROUND));
		gc.setLineWidth(2);
		gc.setLineStyle(lineStyle);
		gc.drawLine(2, 6, 46, 6);
		// Only the GC is disposed here; the image goes back to the caller, which owns it.
		gc.dispose();
		return image;
	}
}
