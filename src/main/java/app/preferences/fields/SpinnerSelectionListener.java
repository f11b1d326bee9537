/*
 * Handles a size-spinner selection on the owning BackupOptionsPage. It marks the page as no longer
 * showing its default value, then fires a value change carrying the spinner's current selection.
 */
package app.preferences.fields;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SpinnerSelectionListener extends SelectionAdapter {

	SpinnerSelectionListener(BackupOptionsPage owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		BackupOptionsPage.callSetPresentsDefaultValue(owner, false);
		int selection = BackupOptionsPage.getSizeSpinner(owner).getSelection();
		// The current selection is sent as both the old and the new value.
		BackupOptionsPage.callFireValueChanged(owner, propertyName, selection, selection);
	}

	final BackupOptionsPage owner;
	private static final String propertyName;

	// The property name is stored encoded and decoded once at class initialization.
	static {
		char chars[] = "".toCharArray();
		int index = 0;
		while (index < chars.length) {
			int key;
			// The per-position key is chosen by index % 7. For example, index 13 gives 13 % 7 = 6
			// and falls to the default case.
			switch (index % 7) {
			case 0:
				key = 40;
				break;
			case 1:
				key = 113;
				break;
			case 2:
				key = 115;
				break;
			case 3:
				key = 97;
				break;
			case 4:
				key = 71;
				break;
			case 5:
				key = 61;
				break;
			default:
				key = 102;
				break;
			}
			chars[index] = (char) (chars[index] ^ (50 ^ key));
			index++;
		}

		propertyName = new String(chars).intern();
	}
}
