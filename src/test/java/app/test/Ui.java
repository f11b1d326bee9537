package app.test;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PreferencesUtil;

/**
 * Helpers for tests that run on the UI thread.
 */
public final class Ui {

	private Ui() {
	}

	/** Opens Window &gt; Preferences on a page, without blocking. */
	public static PreferenceDialog openPreferences(String pageId) {
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(null, pageId, null, null);
		dialog.setBlockOnOpen(false);
		dialog.open();
		return dialog;
	}

	/**
	 * Call before the action that opens a modal dialog: once a shell titled {@code title} shows, types {@code text}
	 * (when not null) into its first text field and presses its button whose data is {@code buttonId}.
	 */
	public static void answer(String title, String text, int buttonId) {
		Display display = Display.getCurrent();
		// Re-arms every 50 ms until a matching shell shows. This relies on the caller's modal loop
		// dispatching events, and it retries with no limit.
		display.timerExec(50, () -> {
			for (Shell shell : display.getShells()) {
				// Requiring a button with data skips a matching shell whose dialog buttons are not
				// created yet.
				if (title.equals(shell.getText()) && find(shell, Button.class, b -> b.getData() != null) != null) {
					if (text != null) {
						find(shell, Text.class, t -> true).setText(text);
					}
					press(shell, buttonId);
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

	/** Presses the JFace dialog button whose data is {@code buttonId}. */
	public static void press(Composite parent, int buttonId) {
		click(find(parent, Button.class, b -> Integer.valueOf(buttonId).equals(b.getData())));
	}

	/** Sends a selection event to a control, as a click does. */
	public static void click(Control control) {
		// notifyListeners does not change the control's state; callers set the selection first.
		control.notifyListeners(SWT.Selection, new Event());
	}

	/** Runs the pending UI events. */
	public static void flush() {
		while (Display.getCurrent().readAndDispatch()) {
			// next
		}
	}

	/** Runs the UI events until the condition holds; fails after ten seconds. */
	public static void waitFor(BooleanSupplier condition) {
		Display display = Display.getCurrent();
		// 10000 ms = ten seconds.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
			if (!display.readAndDispatch()) {
				// The timer wakes sleep() within 10 ms, so the condition is rechecked even when no
				// events arrive.
				display.timerExec(10, () -> { });
				display.sleep();
			}
		}
	}

	/** Finds the first control of a type that matches, depth first. */
	public static <T extends Control> T find(Composite parent, Class<T> type, Predicate<T> matches) {
		for (Control child : parent.getChildren()) {
			// Checks a child before its children, so the first match depth first wins.
			if (type.isInstance(child) && matches.test(type.cast(child))) {
				return type.cast(child);
			}
			if (child instanceof Composite) {
				T found = find((Composite) child, type, matches);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
