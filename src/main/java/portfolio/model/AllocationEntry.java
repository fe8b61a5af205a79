package portfolio.model;

/**
 * What an investment strategy keeps for one account: the amount to invest, the percent of the
 * total it stands for and the account's current value (Double.MAX_VALUE while unknown).
 */
class AllocationEntry {
    double amount;
    double percent;
    double currentValue;

    AllocationEntry(double amount, double percent) {
        this.amount = amount;
        // The current value starts equal to the amount until it is updated.
        this.currentValue = amount;
        this.percent = percent;
    }
}
