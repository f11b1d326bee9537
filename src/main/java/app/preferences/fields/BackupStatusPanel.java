/*
 * An expandable panel that shows a status in a StatusViewer, with a "more info" link under it.
 * `setStatus` feeds the status to the viewer, then hides the panel for an OK status or expands and
 * shows it otherwise. The panel starts collapsed.
 */
package app.preferences.fields;

import a.b.r.PreferencesMessages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.forms.widgets.ExpandableComposite;

public class BackupStatusPanel extends ExpandableComposite {

	public BackupStatusPanel(Composite parent) {
		super(parent, SWT.NONE);
		// `clientArea` is a field initializer with `this` as its parent, so it has already been
		// built after `super` returns and before this line runs.
		clientArea.setLayout(new GridLayout(1, false));
		setClient(clientArea);
		statusViewer = new StatusViewer(clientArea);
		statusViewer.getControl().setLayoutData(GridDataFactory.fillDefaults().grab(true, true).create());
		moreInfoLink = new Link(clientArea, SWT.NONE);
		moreInfoLink.setLayoutData(GridDataFactory.swtDefaults().align(SWT.RIGHT, SWT.CENTER).create());
		moreInfoLink.setText(PreferencesMessages.BackupStatusPanel_moreInfoHyperlinkText);
		// The link's listener is given this panel, so it can act on the panel when the link is
		// clicked.
		moreInfoLink.addSelectionListener(new MoreInfoLinkListener(this));
		setExpanded(false);
	}

	public void setStatus(IStatus status) {
		// The viewer gets the new input before visibility is decided, so it is up to date even
		// when the panel is then hidden.
		statusViewer.setInput(status);
		if (status.isOK()) {
			// An OK status hides the panel but leaves its expanded state unchanged.
			setVisible(false);
			return;
		}
		setExpanded(true);
		setVisible(true);
	}

	private final Composite clientArea = new Composite(this, SWT.NONE);
	private final StatusViewer statusViewer;
	private final Link moreInfoLink;
	private static final String keyName;

	// The key name is stored encoded and decoded once at class initialization.
	static {
		char chars[] = "".toCharArray();
		int index = 0;
		while (index < chars.length) {
			int key;
			// The key repeats every seven characters. For example, index 8 gives 8 % 7 = 1 and
			// uses the case 1 key.
			switch (index % 7) {
			case 0:
				key = 92;
				break;
			case 1:
				key = 8;
				break;
			case 2:
				key = 52;
				break;
			case 3:
				key = 44;
				break;
			case 4:
				key = 44;
				break;
			case 5:
				key = 114;
				break;
			default:
				key = 103;
				break;
			}
			chars[index] = (char) (chars[index] ^ (70 ^ key));
			index++;
		}

		keyName = new String(chars).intern();
	}
}
