package cybezo;

public class StreamingService {
}
