/*
 * Handles a checkbox click on the owning BackupOptionsPage. It first marks the page as no longer
 * showing its default value. It then fires a value change whose new value is the checkbox's
 * current selection and whose old value is the opposite.
 */
package app.preferences.fields;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class CheckboxSelectionListener extends SelectionAdapter {

	CheckboxSelectionListener(BackupOptionsPage owner) {
		this.owner = owner;
	}

	public void widgetSelected(SelectionEvent e) {
		BackupOptionsPage.callSetPresentsDefaultValue(owner, false);
		boolean selection = BackupOptionsPage.getDefaultRelativeButton(owner).getSelection();
		// Example: if the box is now checked, this reports old = false and new = true.
		BackupOptionsPage.callFireValueChanged(owner, propertyName, !selection, selection);
	}

	final BackupOptionsPage owner;
	private static final String propertyName;

	// The property name is stored encoded and decoded once at class initialization.
	static {
		char chars[] = "".toCharArray();
		int index = 0;
		while (index < chars.length) {
			int key;
			// The key cycles by index % 7, and each character is XORed with the fixed constant
			// XORed with that key.
			switch (index % 7) {
			case 0:
				key = 109;
				break;
			case 1:
				key = 46;
				break;
			case 2:
				key = 73;
				break;
			case 3:
				key = 116;
				break;
			case 4:
				key = 116;
				break;
			case 5:
				key = 26;
				break;
			default:
				key = 15;
				break;
			}
			chars[index] = (char) (chars[index] ^ (24 ^ key));
			index++;
		}

		propertyName = new String(chars).intern();
	}
}
