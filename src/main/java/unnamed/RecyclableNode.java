/*
 * Pools nodes that each carry a NativeBridge definition, an OutBuffer sized from that definition,
 * and a counter. acquireFrom takes the top node from the static 300-slot pool, or allocates one
 * when the pool is empty. releaseToPool, returnToPool and recycleSelf push a node back, and a node
 * is not stored once the pool is full. The other static helpers cover tile clearing, index
 * packing, update limits and a refresh pass over players, listeners and the root widget.
 */
package unnamed;

import java.util.Iterator;

public class RecyclableNode extends LinkedNode {

	public static final int LARGE_CAPACITY = 10000;
	public NativeBridge definition;
	public static final int SMALL_CAPACITY = 20;
	static final int bucketShift = 2;
	public static int poolCount;
	public static RecyclableNode[] pool;
	public int capacityType;
	public OutBuffer buffer;
	public int counter;

	public static final int MEDIUM_CAPACITY = 260;

	/**
	 * Passes the fixed pair 500000 and 475000 to DecodeUtil.setLimits.
	 */
	public static void applyLimits(UpdateMessage message, byte flag) {
		try {
			DecodeUtil.setLimits(message, 500000, 475000, -1566246001);

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "my.af(" + ')');
		}
	}

	/** Returns (-3 - categoryId) shifted above the low eight bits, plus slotIndex. */
	public static int packIndex(int categoryId, int slotIndex, int ignored) {
		try {
			// Example: categoryId 0 and slotIndex 5 give -768 + 5 = -763; slotIndex must stay
			// within 0..255 to keep clear of the shifted part.
			return slotIndex + (-3 - categoryId << 8);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "my.aw(" + ')');
		}
	}

	public static int getVersion(FormatInfo format) {
		return format.version * -1661223070;
	}

	public static void releaseToPool(RecyclableNode node) {
		if (null == node) {
			node.returnToPool();
		}

		// A full pool leaves the node unreferenced here, so it is not reused.
		if (poolCount * -970155801 >= pool.length) {

		} else {
			pool[(poolCount += 1505163991) * -970155801 - 1] = node;
		}
	}

	/**
	 * Only the tile's attachment is cleared, and an empty cell at p, cx, cy is left as is.
	 */
	public static void clearTile(Scene scene, int p, int cx, int cy) {
		GroundTile tile = scene.tiles[p][cx][cy];
		if (null == tile) {

		} else {
			tile.attachment = null;
		}
	}

	/**
	 * A reused node keeps nothing from its last use: it gets a new OutBuffer and its counter is
	 * reset, so only the object itself is recycled.
	 */
	public static RecyclableNode acquireFrom(NativeBridge definitionRef, StreamCipher cipher) {
		RecyclableNode recycledNodeRef;
		if (0 == -970155801 * poolCount) {
			recycledNodeRef = new RecyclableNode();
		} else {
			recycledNodeRef = pool[(poolCount -= 1505163991) * -970155801];
		}

		RecyclableNode node = recycledNodeRef;
		node.definition = definitionRef;
		node.capacityType = definitionRef.sizeCode * 776030197;
		// Buffer size follows the definition's size code.
		if (877204477 * node.capacityType == -1) {
			node.buffer = new OutBuffer(260);
		} else if (-2 == node.capacityType * 877204477) {
			node.buffer = new OutBuffer(10000);
		} else if (877204477 * node.capacityType <= 18) {
			node.buffer = new OutBuffer(20);
		} else if (877204477 * node.capacityType <= 98) {
			node.buffer = new OutBuffer(100);
		} else {
			node.buffer = new OutBuffer(260);
		}

		// The definition's id is the first write into the new buffer, made after the cipher is
		// set.
		node.buffer.setCipher(cipher, 1930015);
		int definitionId = node.definition.id * 1056112779;
		node.buffer.writeId(definitionId, 819016653);

		node.counter = 0;
		return node;
	}

	public void returnToPool() {
		if (poolCount * -970155801 >= pool.length) {

		} else {
			pool[(poolCount += 1505163991) * -970155801 - 1] = this;
		}
	}

	/**
	 * For each world view, refreshes every entity found at an index in client.playerIndexList,
	 * then each registered RefreshListener, then the root widget's members. A param other than 1
	 * returns at the next check, or throws if an entity was already found.
	 */
	static final void refreshAll(byte param) {
		try {
			Iterator iterator = client.worldViews.iterator();
			while (iterator.hasNext()) {
				if (param != 1) {
					return;
				}
				WorldView2 view = (WorldView2) iterator.next();

				for (int index = 0; index < -1051146723 * client.playerIndexList.count; index++) {
					if (param != 1) {
						return;
					}
					Entity entity = (Entity) view.players.byIndex(client.playerIndexList.indices[index]);
					if (null != entity) {
						if (param != 1) {
							throw new IllegalStateException();
						}
						Entity.refresh(entity, 1215042326);
					}
				}
			}

			for (RefreshListener item : (Iterable<RefreshListener>) ListenerRegistry.listeners) {
				item.refresh(-19);
			}

			if (null != CacheReset.rootWidget) {
				if (param != 1) {
					return;
				}
				CacheReset.rootWidget.refreshMembers((byte) 127);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "my.oi(" + ')');
		}
	}

	public void recycleSelf(int ignored) {
		try {
			if (poolCount * -970155801 >= pool.length) {

			} else {
				pool[(poolCount += 1505163991) * -970155801 - 1] = this;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "my.aw(" + ')');
		}
	}

	static {
		// The pool starts empty with room for 300 nodes.
		poolCount = 0;
		pool = new RecyclableNode[300];
	}
}
