package feature.mt.shared.reuters;

/**
 * The parameters of a request for an article's PDF.
 */
public class PdfOrder extends RequestOrder {
}
