package norrivio;

public abstract class Attribute {
}
