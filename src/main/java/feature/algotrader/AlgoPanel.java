package feature.algotrader;

public class AlgoPanel {
}
