/*
 * A panel action that collapses or expands the owning CollapsiblePanel. In each case it first
 * records the new collapsed state on the owner, then hides or shows the owner's client.
 */
package app.preferences.fields;

import app.core.ui.PanelAction;

class VisibilityToggle extends PanelAction {

	VisibilityToggle(CollapsiblePanel owner, int minimum, int maximum) {
		// The minimum and maximum are passed unchanged to PanelAction.
		super(minimum, maximum);
		this.owner = owner;
	}

	protected void onCollapse() {
		CollapsiblePanel.callSetCollapsed(owner, true);
		CollapsiblePanel.getClient(owner).hide();
	}

	protected void onExpand() {
		CollapsiblePanel.callSetCollapsed(owner, false);
		CollapsiblePanel.getClient(owner).show();
	}

	final CollapsiblePanel owner;
}
