/*
 * A composite with a two-column grid: an arrow button and a title label on the first row, and
 * below them a Client spanning both columns, in which callers build content through getClient.
 * Each press of the arrow runs a PanelAction, which starts at its maximum (expanded) and
 * alternates between collapse and expand. callSetCollapsed gives package code access to
 * setCollapsed, which turns the arrow.
 */
package app.preferences.fields;

import app.core.ui.PanelAction;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * A panel whose arrow button collapses and expands its client.
 */
public class CollapsiblePanel extends Composite {

	private final Button arrow;
	private final Client client;
	private final PanelAction toggle = new VisibilityToggle(this, 0, 1);

	public CollapsiblePanel(Composite parent, String text) {
		super(parent, SWT.NONE);
		setLayout(new GridLayout(2, false));
		arrow = new Button(this, SWT.ARROW | SWT.DOWN);
		arrow.addListener(SWT.Selection, event -> toggle.run());
		new Label(this, SWT.NONE).setText(text);
		client = new Client(this);
		client.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
	}

	private void setCollapsed(boolean collapsed) {
		arrow.setAlignment(collapsed ? SWT.RIGHT : SWT.DOWN);
	}

	static void callSetCollapsed(CollapsiblePanel panel, boolean collapsed) {
		panel.setCollapsed(collapsed);
	}

	/**
	 * Returns the client of the panel, the composite for its content.
	 */
	public static Client getClient(CollapsiblePanel panel) {
		return panel.client;
	}

	/**
	 * The part of a panel that collapses.
	 */
	public static class Client extends Composite {

		Client(Composite parent) {
			super(parent, SWT.NONE);
		}

		public void hide() {
			setVisible(false);
			((GridData) getLayoutData()).exclude = true;
			// hide and show need the Client's GridData, which the panel constructor sets;
			// excluding the client and requesting a layout hands its space back.
			requestLayout();
		}

		public void show() {
			((GridData) getLayoutData()).exclude = false;
			setVisible(true);
			requestLayout();
		}
	}
}
