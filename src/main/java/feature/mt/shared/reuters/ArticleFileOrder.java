package feature.mt.shared.reuters;

/**
 * The parameters of a request for an article's file.
 */
public class ArticleFileOrder extends RequestOrder {
}
