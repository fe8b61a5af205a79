package feature.configure;

public class BuildFlags {
    /** Guard flag; stays at its default unless set. */
    public static int gate;

}
