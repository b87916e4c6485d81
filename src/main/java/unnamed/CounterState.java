package unnamed;

public class CounterState {
}
