package app.preferences.fields;

import org.eclipse.swt.graphics.Image;

/**
 * An item of a {@link TableComboFieldEditor}: the value it stores, and the label and image it shows.
 */
public class ComboItem {

	/**
	 * key is the value stored; label and image are only shown.
	 */
	public final String key;
	public final String label;
	public final Image image;

	public ComboItem(String key, String label, Image image) {
		this.key = key;
		this.label = label;
		this.image = image;
	}
}
