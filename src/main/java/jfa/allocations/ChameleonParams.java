package jfa.allocations;

/**
 * The allocation of an order placed for a chameleon group: the group's accounts share the order
 * under the advisor account, as the allocation profile of the order sets out.
 */
public class ChameleonParams extends AllocationParams {
}
