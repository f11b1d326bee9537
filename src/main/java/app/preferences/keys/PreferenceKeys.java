package app.preferences.keys;

/**
 * Names the preferences of a named group.
 */
public final class PreferenceKeys {

	private PreferenceKeys() {
	}

	/**
	 * Returns the name of the string (colour) preference of a group for the given suffix.
	 */
	public static String stringKey(String group, PreferenceSuffix suffix) {
		// For example, group "B" with BORDER gives "B.border".
		return group + "." + suffix.name().toLowerCase();
	}

	/**
	 * Returns the name of the boolean (on/off) preference of a group for the given suffix.
	 */
	public static String booleanKey(String group, PreferenceSuffix suffix) {
		// For example, "B.border.enabled".
		return stringKey(group, suffix) + ".enabled";
	}
}
