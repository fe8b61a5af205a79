package torlerel;

public class TickRequestContext {
}
