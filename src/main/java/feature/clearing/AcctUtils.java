package feature.clearing;

/** The account-code helpers of the clearing rules under the name the execution filters use. */
public class AcctUtils extends ContractSelectionCallback {
}
