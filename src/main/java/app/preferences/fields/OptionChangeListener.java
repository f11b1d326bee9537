/*
 * Passes every property change on to the owning ArrayGuard as a value change, then disables the
 * owner.
 */
package app.preferences.fields;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

class OptionChangeListener implements IPropertyChangeListener {

	OptionChangeListener(ArrayGuard owner) {
		this.owner = owner;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		ArrayGuard.callFireValueChanged(owner, event.getProperty(), event.getOldValue(), event.getNewValue());
		// This runs after the event has been passed on, so listeners see the change while the
		// owner is still enabled.
		ArrayGuard.callSetEnabled(owner, false);
	}

	final ArrayGuard owner;
}
