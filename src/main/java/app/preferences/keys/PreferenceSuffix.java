package app.preferences.keys;

/**
 * The preferences that every named group keeps: a colour and whether it is used, for each of these parts.
 */
public enum PreferenceSuffix {
	/**
	 * Names become lower-case key parts, so renaming a constant changes the stored keys.
	 */
	FOREGROUND, BACKGROUND, BORDER
}
