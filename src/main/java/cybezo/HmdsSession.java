package cybezo;

public class HmdsSession {
}
