/*
 * A mutable pair of a string key and a string value.
 */
package unnamed;

public final class KeyValue {
  public String value;
  public String key;

  public KeyValue(String key, String value) {
    this.value = value;
    this.key = key;
  }
}
