package feature.company;

/**
 * Switch of the company-data code paths, kept with the project's other guard flags: while it is
 * 0 the normal paths run.
 */
public class FlowGuard {
    public static int mode;
}
