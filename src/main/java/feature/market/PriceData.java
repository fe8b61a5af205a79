package feature.market;

public class PriceData {
}
