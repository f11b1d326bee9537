/*
 * Holds a key and a value given at construction and returns them unchanged, null included.
 */
package app.preferences.fields;

public class KeyValuePair implements KeyValue {

	public KeyValuePair(String key, String value) {
		super();
		this.key = key;
		this.value = value;
	}

	@Override
	public String getKey() {
		return this.key;
	}

	@Override
	public String getValue() {
		return this.value;
	}

	private String key;
	private String value;
}
