package elrelin;

public class SecurityDefinition {
}
