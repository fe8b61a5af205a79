package torlerel;

/**
 * Tick tag 210 carrying the model greeks of an option.
 */
public class ModelGreeksTickTag extends ModelTickTag {

    public ModelGreeksTickTag() {
        // The default parse keeps the first double under tick 210.
        super(210, "Model Greeks");
    }
}
