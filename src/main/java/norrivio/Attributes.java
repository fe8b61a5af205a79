package norrivio;

public class Attributes {
    public Attributes() {
    }
}
