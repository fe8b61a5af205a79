package elrelin;

public interface RegistrationDelegate {
}
