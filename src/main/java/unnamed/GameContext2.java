package unnamed;

public class GameContext2 {
}
