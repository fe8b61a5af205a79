package talrenex.calc;

/** Hands out the session's execution calculator. */
public class CalcProvider {
    private final ExecCalc calc = new ExecCalc();

    public ExecCalc getCalc() {
        return calc;
    }
}
