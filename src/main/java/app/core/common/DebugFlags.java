package app.core.common;

/**
 * Debug settings, set from the launch through the system properties {@code app.debug},
 * {@code app.debug.extended} and {@code app.debug.level}.
 */
public final class DebugFlags {

	/**
	 * Read once, at class load. These fields are not final, so code may change them later.
	 */
	public static boolean enabled = Boolean.getBoolean("app.debug");

	public static boolean extended = Boolean.getBoolean("app.debug.extended");

	/**
	 * Falls back to 0 when the property is absent or not an integer.
	 */
	public static int level = Integer.getInteger("app.debug.level", 0);

	private DebugFlags() {
	}
}
