package feature.mt.shared.reuters;

/**
 * The parameters of a request for the middle tier's statistics.
 */
public class StatisticsOrder extends RequestOrder {
}
