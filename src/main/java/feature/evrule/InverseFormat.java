package feature.evrule;

import jclient.TickListener;

/**
 * The quote-value tick listener that a RuleCalculator registers while a contract's quote is
 * unavailable; the value itself is read back from the contract's market data.
 */
class InverseFormat implements TickListener
{
}
