package jclient;

/**
 * Returned by {@link Contract2#getCurve()}.
 */
public class ContractCurve {
}
