// Stand-in for the risk environment's price/variance relation of a primary contract (outside risk engine code).
package riskenv.ia;

/**
 * How the price of a primary contract relates to its variance in a scenario, as the risk
 * environment answers it.
 */
public class PriceVarianceRelation {
}
