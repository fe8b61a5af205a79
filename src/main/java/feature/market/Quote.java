package feature.market;

public class Quote {
}
