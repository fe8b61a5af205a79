package elrelin;

public class SecDef {
}
