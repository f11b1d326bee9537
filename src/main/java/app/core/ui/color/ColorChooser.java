package app.core.ui.color;

import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * The dialog in which the user chooses a colour.
 */
public class ColorChooser {

	/**
	 * One dialog per chooser, reused on every open.
	 */
	private final ColorDialog dialog;

	private ColorChooser(Shell shell) {
		dialog = new ColorDialog(shell);
	}

	public static ColorChooser create(Shell shell) {
		return new ColorChooser(shell);
	}

	/** Opens the dialog on the given colour; returns the chosen colour, or null if cancelled. */
	public RGB open(RGB rgb) {
		dialog.setRGB(rgb);
		// Null when cancelled.
		return dialog.open();
	}
}
