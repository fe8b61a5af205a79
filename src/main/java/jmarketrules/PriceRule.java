package jmarketrules;

public class PriceRule {
}
