package feature.company.fundamentals;

public class FundamentalsService {
}
