package jalrotor.def;

public class AccountSpec {
}
