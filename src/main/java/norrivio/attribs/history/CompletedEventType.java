package norrivio.attribs.history;

public class CompletedEventType {
}
