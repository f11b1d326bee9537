/*
 * When the link is selected, asks the operating system to open the more-info address from the
 * preferences message bundle, through SWT's Program.launch.
 */
package app.preferences.fields;

import a.b.r.PreferencesMessages;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.program.Program;

class MoreInfoLinkListener extends SelectionAdapter {

	MoreInfoLinkListener(BackupStatusPanel owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		Program.launch(PreferencesMessages.BackupStatusPanel_moreInfoURL);
	}

	final BackupStatusPanel owner;
}
