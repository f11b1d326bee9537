/*
 * A key/value pair that also carries a hint and an optional tooltip.
 */
package app.preferences.fields;

public class DescribedKeyValuePair extends KeyValuePair {

	public DescribedKeyValuePair(String hint, String key, String tooltip, String value) {
		// This delegates first, so the key, value and hint are set before the tooltip.
		this(hint, key, value);
		this.tooltip = tooltip;
	}

	/**
	 * This constructor leaves `tooltip` null.
	 */
	public DescribedKeyValuePair(String hint, String key, String value) {
		super(key, value);
		this.hint = hint;
	}

	public String getTooltip() {
		return tooltip;
	}

	public String getHint() {
		return hint;
	}

	private String tooltip;
	private String hint;
}
