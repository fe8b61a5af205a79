package veldaren.plaf;

/**
 * A button drawn with one side cut off, so it joins the button beside it: 2 trims the left side,
 * 4 the right side, 0 none.
 */
public interface TrimmedComponent {

    /**
     * One of 0, 2 or 4 as listed above.
     */
    int getTrimMode();
}
