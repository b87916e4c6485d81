/*
 * Static helpers: copying pending input fields into InputState's current ones under its lock,
 * stopping a TaskRunner's executor, sending a PING packet on the client connection, and adding one
 * Vector3 into another in place. The constructor always throws.
 */
package unnamed;

import java.awt.FontMetrics;

public class CacheTimers extends LinkedNode
{
	static Cache cache = new Cache(64);
	static final int DEFAULT_TTL = 30;
	static FontMetrics metrics;
	static final int MAX_ENTRIES = 87;

	public static void updateSnapshot(int check)
	{
		try
		{
			// Copying under the lock keeps the snapshot fields consistent with each other;
			// pendingClick is zeroed so the next snapshot reports no click unless a new one is
			// recorded.
			synchronized (InputState.lock) {
				InputState.x = 809105931 * InputState.pendingX;
				InputState.y = InputState.pendingY * -1622570597;
				InputState.button = 1811942637 * InputState.pendingButton;
				InputState.time = 5287308559252721125L * InputState.pendingTime;
				InputState.click = 1026594963 * InputState.pendingClick;
				InputState.clickX = 622748743 * InputState.pendingClickX;
				InputState.clickY = InputState.pendingClickY * 1696574605;
				InputState.clickTime = -1903374584937432609L * InputState.pendingClickTime;
				InputState.pendingClick = 0;
			}

		}
		catch (RuntimeException exception)
		{
			throw ClientUtil.wrapException(exception, "gp.aw(" + ')');
		}
	}

	public static void stop(TaskRunner runner)
	{
		runner.executor.shutdown();
		// The executor is nulled, so stop must run once per runner; a second call throws
		// NullPointerException on the null executor.
		runner.executor = null;
	}

	static final void sendPing(int ignored)
	{
		try
		{
			RecyclableNode packet = RecyclableNode.acquireFrom(NativeBridge.PING, client.connection.cipher);
			// The packet body is a single byte, 0.
			packet.buffer.writeByte(0, (byte) -15);
			PacketSender.send(client.connection, packet, (short) 26043);
		}
		catch (RuntimeException exception)
		{
			throw ClientUtil.wrapException(exception, "gp.ob(" + ')');
		}
	}

	public static void add(Vector3 target, Vector3 delta)
	{
		if(target == null)
			target.zero();

		target.x += delta.x;
		target.y += delta.y;
		target.z += delta.z;
	}



	CacheTimers() throws Throwable
	{
		throw new Error();
	}
}
