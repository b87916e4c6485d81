package unnamed;

/** A pooled scratch buffer, handed out by PoolUtil.acquireObject and rewound for reuse. */
public class PooledItem {
	static PooledItem[] pool = new PooledItem[PoolUtil.POOL_CAPACITY];
	final Buffer2 buffer = new Buffer2(new byte[PoolUtil.POOL_LIMIT]);

	void reset(int guard) {
		// Rewinding the offset reuses the buffer without clearing its bytes.
		this.buffer.offset = 0;
	}
}
