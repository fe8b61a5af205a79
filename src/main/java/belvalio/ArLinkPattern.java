package belvalio;

public class ArLinkPattern {
}
