/*
 * Bare mutable pair of strings; both fields are public and start null.
 */
package dallavan.com.lidow.model;

public class StringPair {
    public String key;
    public String value;
}
