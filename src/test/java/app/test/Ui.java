package app.test;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Helpers for tests that run on the UI thread.
 */
public final class Ui {

	private Ui() {
	}

	/**
	 * Call before the action that opens a modal dialog: once a shell titled {@code title} shows, types {@code text}
	 * (when not null) into its first text field and presses its button whose data is {@code buttonId}.
	 */
	public static void answer(String title, String text, int buttonId) {
		Display display = Display.getCurrent();
		display.timerExec(50, () -> {
			for (Shell shell : display.getShells()) {
				Button button = title.equals(shell.getText()) ? find(shell, Button.class, buttonId) : null;
				if (button != null) {
					if (text != null) {
						find(shell, Text.class, null).setText(text);
					}
					button.notifyListeners(SWT.Selection, new Event());
					return;
				}
			}
			answer(title, text, buttonId);
		});
	}

	/** {@link #answer(String, String, int)} without typing. */
	public static void answer(String title, int buttonId) {
		answer(title, null, buttonId);
	}

	/** Runs the pending UI events. */
	public static void flush() {
		Display display = Display.getCurrent();
		while (display.readAndDispatch()) {
			// keep going
		}
	}

	private static <T extends Control> T find(Composite parent, Class<T> type, Object data) {
		for (Control child : parent.getChildren()) {
			if (type.isInstance(child) && (data == null || data.equals(child.getData()))) {
				return type.cast(child);
			}
			if (child instanceof Composite) {
				T found = find((Composite) child, type, data);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
