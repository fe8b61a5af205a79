package feature.details.order.structure;

/**
 * The wizard's steps, in the order the user goes through them.
 */
public class StepList extends OrderStructure {

    public StepList() {
        // The name the step list has as a structure entry.
        super("Steps");
    }
}
