package feature.mt.shared.reuters;

/**
 * The parameters of a request for a text search in the headlines.
 */
public class TextOrder extends RequestOrder {
}
