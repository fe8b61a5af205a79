package jclient;

/**
 * Returned by {@link Order#getAttributeText()}.
 */
public class AttributeText {
}
