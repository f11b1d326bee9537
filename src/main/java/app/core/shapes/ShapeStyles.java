package app.core.shapes;

import java.util.Locale;

/**
 * The preference keys of the style of each shape.
 */
public final class ShapeStyles {

	/** The key of the corner dimension of rounded rectangles. */
	public static final String CORNER_DIMENSION = key(ShapeType.ROUNDED_RECTANGLE, "cornerDimension");

	private ShapeStyles() {
	}

	public static String colorOf(ShapeType type) {
		return key(type, "color");
	}

	public static String lineStyleOf(ShapeType type) {
		return key(type, "lineStyle");
	}

	public static String widthOf(ShapeType type) {
		return key(type, "lineWidth");
	}

	public static String alphaOf(ShapeType type) {
		return key(type, "alpha");
	}

	/**
	 * ROUNDED_RECTANGLE with "cornerDimension" gives "shapes.rounded_rectangle.cornerDimension".
	 * Locale.ROOT keeps the key independent of the default locale.
	 */
	private static String key(ShapeType type, String style) {
		return "shapes." + type.name().toLowerCase(Locale.ROOT) + "." + style;
	}
}
