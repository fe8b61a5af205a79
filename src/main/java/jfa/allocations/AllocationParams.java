package jfa.allocations;

public class AllocationParams {
}
