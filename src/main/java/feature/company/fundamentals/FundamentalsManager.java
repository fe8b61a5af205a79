package feature.company.fundamentals;

public class FundamentalsManager {
}
