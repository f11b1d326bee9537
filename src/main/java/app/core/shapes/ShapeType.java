package app.core.shapes;

/**
 * The shapes whose style the preferences set.
 */
public enum ShapeType {
	/**
	 * The constant names form part of the preference keys in ShapeStyles; renaming one orphans its
	 * stored values.
	 */
	OVAL, RECTANGLE, ROUNDED_RECTANGLE
}
