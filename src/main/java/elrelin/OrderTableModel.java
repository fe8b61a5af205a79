package elrelin;

public class OrderTableModel {
}
