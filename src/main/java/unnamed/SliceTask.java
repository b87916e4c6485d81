/*
 * Runs one decode job: call, computeResult and fetchResult each return config.decode(task), and
 * TaskRunner submits instances to its executor. The class also holds static helpers that clear
 * marks and rewind buffers across a TreeNode tree, zero the state counters of a loaded component
 * group, and widen a component's stored range.
 */
package unnamed;

import java.util.concurrent.Callable;

public class SliceTask implements Callable {

	final TaskRunner owner;

	final Decoder config;

	public static final int PRIORITY = 10;

	final BitReader task;

	@Override
	public Object call() {
		try {
			return config.decode(task);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aw.call(" + ')');
		}
	}

	static final int MAX_SLOTS = 73;

	// clears the mark on this node and all of its descendants
	static final void resetTree(TreeNode node, int mode) {
		try {
			// Rewinding buffer.offset to 0 lets the node's data be read again from the start;
			// recursion depth equals the tree's depth.
			node.marked = false;
			if (null != node.buffer) {
				if (mode >= 1501185758) {
					throw new IllegalStateException();
				}
				node.buffer.offset = 0;
			}
			for (TreeNode child = node.firstChild(); null != child; child = node.nextChild()) {
				resetTree(child, -1772949593);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aw.av(" + ')');
		}
	}

	public Object computeResult() {
		return config.decode(task);
	}

	public Object fetchResult() {
		return config.decode(task);
	}

	static final int ZERO = 0;

	static final int RETRY_LIMIT = 20;

	static final void resetSlots(int index, int mode) {
		try {
			// Nothing happens when the component group is not loaded yet.
			if (!InterfaceHolder.loader.isGroupLoaded(index, (byte) 94)) {
				if (mode == -1596585969) {
					return;
				}
				return;
			}
			ComponentNode[] components = InterfaceHolder.loader.components[index];
			for (int index2 = ZERO; index2 < components.length; index2++) {
				if (mode == -1596585969) {
					throw new IllegalStateException();
				}
				ComponentNode component = components[index2];
				// Empty slots in the component array are skipped; every other component gets
				// stateTimer and stateCounter zeroed.
				if (null == component) {
					if (mode == -1596585969) {
						throw new IllegalStateException();
					}
					continue;
				}
				component.stateTimer = 0;
				component.stateCounter = ZERO;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aw.nd(" + ')');
		}
	}

	SliceTask(TaskRunner owner, BitReader task, Decoder config) {
		this.owner = owner;
		this.task = task;
		this.config = config;
	}

	public static final int WINDOW = 28;

	/**
	 * Only kind-0 components with a non-negative id are affected. The stored min and max
	 * widen so the range includes value.
	 */
	static void clampBounds(ComponentNode component, int value, byte mode) {
		try {
			if (0 == component.depth * 1795407049 && component.id * -217986249 > -1) {
				if (mode == 1) {
					throw new IllegalStateException();
				}
				// The fields are read and written through multiplier constants; for a stored range
				// of 10..20, value 25 raises the maximum to 25, value 5 lowers the minimum to 5,
				// and 15 changes nothing.
				if (value > component.lastChild * -290949815) {
					if (mode == 1) {
						throw new IllegalStateException();
					}
					component.lastChild = -403534599 * value;
				}
				if (value < -143815995 * component.firstChild) {
					if (mode == 1) {
						throw new IllegalStateException();
					}
					component.firstChild = 1879008269 * value;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aw.as(" + ')');
		}
	}
}
