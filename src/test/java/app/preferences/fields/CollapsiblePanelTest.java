/*
 * Checks that clicking a CollapsiblePanel's arrow once hides its client and points the arrow
 * right, and that clicking it again shows the client.
 */
package app.preferences.fields;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.test.Ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

class CollapsiblePanelTest {

	@Test
	void arrowHidesAndShowsTheClient() {
		Shell shell = new Shell();
		CollapsiblePanel panel = new CollapsiblePanel(shell, "");
		CollapsiblePanel.Client client = CollapsiblePanel.getClient(panel);
		// The test relies on the arrow being the panel's first child.
		Button arrow = (Button) panel.getChildren()[0];
		Ui.click(arrow);
		// The state is read before the shell is disposed, and the assertions run afterwards.
		boolean collapsedVisible = client.getVisible();
		int collapsedArrow = arrow.getAlignment();
		Ui.click(arrow);
		boolean expandedVisible = client.getVisible();
		shell.dispose();
		assertFalse(collapsedVisible);
		assertEquals(SWT.RIGHT, collapsedArrow);
		assertTrue(expandedVisible);
	}
}
