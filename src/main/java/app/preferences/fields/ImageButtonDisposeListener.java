/*
 * When the watched widget is disposed, clears the owner's buttons and group composite so the
 * editor keeps no disposed widgets.
 */
package app.preferences.fields;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;

class ImageButtonDisposeListener implements DisposeListener {

	ImageButtonDisposeListener(ButtonGroupFieldEditor owner) {
		this.owner = owner;
	}

	public void widgetDisposed(DisposeEvent e) {
		ButtonGroupFieldEditor.setButtons(owner, null);
		ButtonGroupFieldEditor.setGroupComposite(owner, null);
	}

	final ButtonGroupFieldEditor owner;
}
