/*
 * A pair of strings: a key and the value it stands for.
 */
package app.preferences.fields;

public interface KeyValue {

	String getKey();

	String getValue();
}
