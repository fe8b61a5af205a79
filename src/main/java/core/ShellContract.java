package core;

/** A contract known only by its shell, so far: none of its valuation is set. */
public class ShellContract extends app.brabeto.ContractValuation implements app.brabeto.PositionSpec {
}
