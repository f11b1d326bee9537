/*
 * Checks a proposed group name for the owning AddRemoveComboFieldEditor. Following the JFace
 * IInputValidator contract, it returns an error message for an empty name or a name already in
 * use, and null when the name is accepted.
 */
package app.preferences.fields;

import a.b.r.PreferencesMessages;

import java.util.stream.Stream;

import org.eclipse.jface.dialogs.IInputValidator;

class GroupNameValidator implements IInputValidator {

	GroupNameValidator(AddRemoveComboFieldEditor owner) {
		this.owner = owner;
	}

	public String isValid(String s) {
		if (s.isEmpty()) return PreferencesMessages.AddRemoveComboFieldEditor_emptyGroupNameMessage;
		// Only the first element of each entry is compared, and the match is exact and
		// case-sensitive.
		if (Stream.of(AddRemoveComboFieldEditor.getEntries(owner)).map(entry -> entry[0]).anyMatch(name -> name.equals(s)))
			return PreferencesMessages.AddRemoveComboFieldEditor_duplicateGroupNameMessage;
		else
			return null;
	}

	final AddRemoveComboFieldEditor owner;
}
