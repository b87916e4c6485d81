package unnamed;

/** A counter and the value it restarts from (current is written as base * -2061765336). */
public class CounterState {

	public int base;
	public int current;
}
