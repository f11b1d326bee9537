package app.ui.widgets;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;

/**
 * Creates spinners.
 */
public final class SpinnerFactory {

	private SpinnerFactory() {
	}

	/**
	 * Creates a spinner with the given range and increments, showing its minimum.
	 */
	public static Spinner createSpinner(Composite parent, int style, int minimum, int maximum, int increment,
			int pageIncrement) {
		Spinner spinner = new Spinner(parent, style);
		// The selection starts at the minimum. Zero digits means whole numbers only.
		spinner.setValues(minimum, minimum, maximum, 0, increment, pageIncrement);
		return spinner;
	}
}
