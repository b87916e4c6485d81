/*
 * Runs one daemon worker thread that takes requests from a first-in, first-out linked queue and
 * carries them out. A request can open a socket to a host and port, start a daemon thread for a
 * Runnable, or open a stream on a URL. Callers add an AsyncRequest and get it back at once; the
 * worker later fills in its result and sets status to 1 on success or 2 on failure, so callers
 * poll that field. The head and tail fields are shared between callers and the worker and are only
 * changed while holding this loader's monitor. Shutdown sets closed, wakes the worker and joins
 * it; requests still queued at that moment are left unprocessed.
 */
package unnamed;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;

public class AsyncLoader implements Runnable {
	Thread thread;
	/**
	 * Oldest pending request, where the worker takes from; null when the queue is empty, and then
	 * tail is null too.
	 */
	AsyncRequest head = null;
	AsyncRequest tail = null;
	/**
	 * Set by the shutdown methods; each dequeue loop checks it before looking at head and returns,
	 * even if requests remain.
	 */
	boolean closed = false;
	public static String vendor;
	/**
	 * Request kinds the worker compares the decoded type against: 1 opens a socket, 2 starts a
	 * thread, 4 opens a URL stream.
	 */
	static final int TYPE_SOCKET = 1;
	static final int TYPE_THREAD = 2;
	static final int TYPE_STREAM = 4;
	/**
	 * Records the JVM vendor and version, keeping the defaults if reading the properties throws,
	 * then starts the worker at priority 10 as a daemon so it does not keep the JVM alive.
	 */
	public AsyncLoader() {
		vendor = "Unknown";
		Environment.javaVersion = "1.6";
		try {
			vendor = System.getProperty("java.vendor");
			Environment.javaVersion = System.getProperty("java.version");
		} catch (Exception e) {
			// keep the defaults
		}
		thread = new Thread(this);
		thread.setPriority(10);
		thread.setDaemon(true);
		thread.start();
	}
	
	/**
	 * Queues a request for the worker to start runnable as a daemon thread; the started Thread
	 * becomes the request's result and priority its argument.
	 */
	public final AsyncRequest startThread(Runnable runnable, int priority) { 
		return enqueue(TYPE_THREAD, priority, 0, runnable, (byte)0x23);
	}

	/**
	 * Same request as startThread; only the strategy byte differs, and enqueue acts on that byte
	 * only when it is 0x05.
	 */
	public final AsyncRequest startThreadLater(Runnable runnable, int priority) { 
		return enqueue(TYPE_THREAD, priority, 0, runnable, (byte)0x18);
	}
	
	/**
	 * Queues a socket connection; the host is resolved on the worker, so a slow lookup does not
	 * block the caller.
	 */
	public final AsyncRequest requestSocket( String host,int port) {
		return enqueue(TYPE_SOCKET, port, 0, host, (byte)0xCA);
	}
	public final AsyncRequest queueSocket(String host, int port) {
		return enqueue(TYPE_SOCKET, port, 0, host, (byte)0x2);
	}
	
	// appends a request to the queue and wakes the worker thread
	final AsyncRequest enqueue(int type, int param, int unused, Object data, byte strategy) {
		// A strategy of 0x05 makes enqueue throw IllegalStateException when the queue already
		// holds a request; any other value appends. A RuntimeException is rethrown wrapped with a
		// context string.
		try {
			AsyncRequest fr = new AsyncRequest();
			// The type is stored multiplied by one constant and the worker multiplies it by
			// another before comparing with 1, 2 or 4; the two constants are used as a pair, so
			// changing one alone changes which branch, if any, the worker takes.
			fr.type = type * 1776391909;
			fr.argument = param;
			fr.target = data;
			synchronized (this) {
				if (null != tail) {
					if (0x05 == strategy)
						throw new IllegalStateException();
					tail.next = fr;
					tail = fr;
				} else {
					tail = fr;
					head = fr;
				}
				// Wakes one thread waiting on this loader's monitor so a sleeping worker sees the
				// new request.
				notify();
			}
			return fr;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jh.aw(" + ')');
		}
	}
	/**
	 * Static form of addRequest on the given loader: the same append and wake, with no strategy
	 * check and no exception wrapping.
	 */
	public static AsyncRequest queueRequestOn(AsyncLoader loader, int type, int param, int unused, Object data) {
		if (loader == null) {
			loader.addRequest(type, type, type, data);
		}
		AsyncRequest fr = new AsyncRequest();
		fr.type = type * 1776391909;
		fr.argument = param;
		fr.target = data;
		synchronized (loader) {
			if (null != loader.tail) {
				loader.tail.next = fr;
				loader.tail = fr;
			} else {
				loader.tail = fr;
				loader.head = fr;
			}
			loader.notify();
		}
		return fr;
	}

	/**
	 * Appends and wakes like enqueue, without the strategy check or exception wrapping.
	 */
	final AsyncRequest addRequest(int type, int param, int unused, Object data) {
		AsyncRequest fr = new AsyncRequest();
		fr.type = type * 1776391909;
		fr.argument = param;
		fr.target = data;
		synchronized (this) {
			if (null != tail) {
				tail.next = fr;
				tail = fr;
			} else {
				tail = fr;
				head = fr;
			}
			notify();
		}
		return fr;
	}

	/**
	 * Same steps as addRequest.
	 */
	final AsyncRequest appendRequest(int type, int param, int unused, Object data) {
		
		AsyncRequest fr = new AsyncRequest();
		fr.type = type * 1776391909;
		fr.argument = param;
		fr.target = data;
		synchronized (this) {
			if (null != tail) {
				tail.next = fr;
				tail = fr;
			} else {
				tail = fr;
				head = fr;
			}
			notify();
		}
		return fr;
	}
	
	/**
	 * Same steps as addRequest.
	 */
	final AsyncRequest pushRequest(int type, int param, int unused, Object data) {
		
		AsyncRequest fr = new AsyncRequest();
		fr.type = type * 1776391909;
		fr.argument = param;
		fr.target = data;
		synchronized (this) {
			if (null != tail) {
				tail.next = fr;
				tail = fr;
			} else {
				tail = fr;
				head = fr;
			}
			notify();
		}
		return fr;
	}

	/**
	 * Marks the loader closed and wakes every waiter so each loop sees closed and returns, then
	 * waits for the worker to end; an interrupt during the join is ignored and the method returns
	 * without waiting further.
	 */
	public final void shutdown() {
		synchronized (this) {
			closed = true;
			notifyAll();
		}

		try {
			thread.join();
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Same steps as shutdown, with a RuntimeException rethrown wrapped; the join waits without a
	 * time limit.
	 */
	public final void shutdownNow(int timeout) {
		try {
			synchronized (this) {
				closed = true;
				notifyAll();
			}
			try {
				thread.join();
			} catch (InterruptedException e) {
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jh.af(" + ')');
		}
	}
	// processes queued requests until the loader is closed
	public final void pumpQueue() {
		// Runs the worker loop on the calling thread, taking requests from the same queue the
		// background worker uses.
		while (true) {
			AsyncRequest req;
			synchronized (this) {
				while (true) {
					if (closed) {
						return;
					}
					if (null != head) {
						req = head;
						head = head.next;
						// Clearing tail when the last node is taken stops appenders from linking
						// onto a node that has already been removed.
						if (head == null) {
							tail = null;
						}
						break;
					}
					try {
						// Waiting releases the monitor so appenders can get in; an interrupt or
						// spurious wake just repeats the closed and head checks.
						wait();
					} catch (InterruptedException e) {
					}
				}

			}

			// The work runs outside the monitor so a slow lookup, connect or URL open does not
			// block callers that are queuing.
			try {
				int type = req.type * 1658271469;
				if (1 == type) {
					req.result = new Socket(InetAddress.getByName((String) req.target), req.argument);
				} else if (2 == type) {
					Thread thread = new Thread((Runnable) req.target);
					thread.setDaemon(true);
					thread.start();
					thread.setPriority(req.argument);
					req.result = thread;
				} else if (type == 4) {
					req.result = new DataInputStream(((URL) req.target).openStream());
				}

				// A type matching no branch also reaches here, giving status 1 with a null result.
				req.status = 1;
			} catch (ThreadDeath death) {
				throw death;
			} catch (Throwable e) {
				req.status = 2;
			}
		}
	}
	/**
	 * Same loop as pumpQueue.
	 */
	public final void processQueue() {
		while (true) {
			AsyncRequest req;
			synchronized (this) {
				while (true) {
					if (closed) {
						return;
					}
					if (null != head) {
						req = head;
						head = head.next;
						if (head == null) {
							tail = null;
						}
						break;
					}
					try {
						wait();
					} catch (InterruptedException e) {
					}
				}

			}

			try {
				int type = req.type * 1658271469;
				if (1 == type) {
					req.result = new Socket(InetAddress.getByName((String) req.target), req.argument);
				} else if (2 == type) {
					Thread thread = new Thread((Runnable) req.target);
					thread.setDaemon(true);
					thread.start();
					thread.setPriority(req.argument);
					req.result = thread;
				} else if (type == 4) {
					req.result = new DataInputStream(((URL) req.target).openStream());
				}

				req.status = 1;
			} catch (ThreadDeath death) {
				throw death;
			} catch (Throwable e) {
				req.status = 2;
			}
		}
	}
	/**
	 * Static form of processQueue, locking and waiting on the given loader's monitor.
	 */
	public static void processQueueOn(AsyncLoader loader) {
		if (loader == null) {
			loader.processQueue();
		}
		while (true) {
			AsyncRequest req;
			synchronized (loader) {
				while (true) {
					if (loader.closed) {
						return;
					}
					if (null != loader.head) {
						req = loader.head;
						loader.head = loader.head.next;
						if (loader.head == null) {
							loader.tail = null;
						}
						break;
					}
					try {
						loader.wait();
					} catch (InterruptedException e) {
					}
				}

			}

			try {
				int type = req.type * 1658271469;
				if (1 == type) {
					req.result = new Socket(InetAddress.getByName((String) req.target), req.argument);
				} else if (2 == type) {
					Thread thread = new Thread((Runnable) req.target);
					thread.setDaemon(true);
					thread.start();
					thread.setPriority(req.argument);
					req.result = thread;
				} else if (type == 4) {
					req.result = new DataInputStream(((URL) req.target).openStream());
				}

				req.status = 1;
			} catch (ThreadDeath death) {
				throw death;
			} catch (Throwable e) {
				req.status = 2;
			}
		}
	}
	/**
	 * Body of the background worker started by the constructor; same loop as pumpQueue, with a
	 * RuntimeException escaping it rethrown wrapped.
	 */
	@Override
	public final void run() {
		try {
			while (true) {
				AsyncRequest fr;
				synchronized (this) {
					while (true) {
						if (closed) {
							return;
						}
						if (null != head) {
							fr = head;
							head = head.next;
							if (head == null) {
								tail = null;
							}
							break;
						}

						try {
							wait();
						} catch (InterruptedException e) {
						}
					}

				}

				try {
					int type = fr.type * 1658271469;
					if (1 == type) {
						fr.result = new Socket(InetAddress.getByName((String) fr.target), fr.argument);
					} else if (2 == type) {
						Thread thread = new Thread((Runnable) fr.target);
						thread.setDaemon(true);
						thread.start();
						thread.setPriority(fr.argument);
						fr.result = thread;
					} else if (type == 4) {
						fr.result = new DataInputStream(((URL) fr.target).openStream());
					}

					fr.status = 1;
				} catch (ThreadDeath death) {
					throw death;
				} catch (Throwable e) {
					fr.status = 2;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jh.run(" + ')');
		}
	}
	
	/**
	 * Same loop as pumpQueue.
	 */
	public final void drainQueue() {
		while (true) {
			AsyncRequest req;
			synchronized (this) {
				while (true) {
					if (closed) {
						return;
					}
					if (null != head) {
						req = head;
						head = head.next;
						if (head == null) {
							tail = null;
						}
						break;
					}
					try {
						wait();
					} catch (InterruptedException e) {
					}
				}
			}
			try {
				int type = req.type * 1658271469;
				if (1 == type) {
					req.result = new Socket(InetAddress.getByName((String) req.target), req.argument);
				} else if (2 == type) {
					Thread thread = new Thread((Runnable) req.target);
					thread.setDaemon(true);
					thread.start();
					thread.setPriority(req.argument);
					req.result = thread;
				} else if (type == 4) {
					req.result = new DataInputStream(((URL) req.target).openStream());
				}

				req.status = 1;
			} catch (ThreadDeath death) {
				throw death;
			} catch (Throwable e) {
				req.status = 2;
			}
		}
	}
	
	/**
	 * Queues a socket request with strategy 0x33, so it is appended even when the queue is
	 * non-empty; a RuntimeException is rethrown wrapped.
	 */
	public final AsyncRequest openSocketChecked(String host, int port, int unused) {
		try {
			return enqueue(TYPE_SOCKET, port, 0, host, (byte)0x33);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jh.at(" + ')');
		}
	}
	/**
	 * Static counterpart of openSocketChecked on the given loader.
	 */
	public static AsyncRequest queueSocketOn(AsyncLoader loader, String host,  int port, int unused) {
		if (loader == null) {
			loader.openSocketChecked(host, port, port);
		}
		try {
			return loader.enqueue(TYPE_SOCKET, port, 0, host, (byte)0x33);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jh.at(" + ')');
		}
	}
	/**
	 * Queues a thread start like startThread, with a RuntimeException rethrown wrapped.
	 */
	public final AsyncRequest startThreadChecked(Runnable runnable, int priority, int unused) {
		try {
			return enqueue(TYPE_THREAD, priority, 0, runnable, (byte)0x6);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jh.ac(" + ')');
		}
	}
	public static AsyncRequest startThreadCheckedOn(AsyncLoader loader, Runnable runnable, int priority, int unused) {
		if (loader == null) {
			loader.startThreadChecked(runnable, priority, priority);
		}
		try {
			return loader.enqueue(TYPE_THREAD, priority, 0, runnable, (byte)0x6);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jh.ac(" + ')');
		}
	}
	/**
	 * Passes the scene's own region field and the four coordinates to the scene's renderRegion and
	 * returns its answer.
	 */
	public static boolean renderRegion(Scene scene, int x1, int y1, int x2, int y2) {
		return scene.renderRegion(scene.region, x1, y1, x2, y2);
	}
	/**
	 * Static form of startThread on the given loader.
	 */
	public static AsyncRequest startThreadOn(AsyncLoader loader, Runnable runnable, int priority) {
		if (loader == null) {
			loader.pumpQueue();
		}
		return loader.enqueue(TYPE_THREAD, priority, 0, runnable, (byte)0x23);
	}
	
	public static AsyncRequest requestSocketOn(AsyncLoader loader, String host, int port) {
		if (loader == null) {
			loader.pumpQueue();
		}
		return loader.enqueue(TYPE_SOCKET, port, 0, host, (byte)0xAF);
	}
	/**
	 * Static form of shutdown: close, wake all waiters, join the worker.
	 */
	public static void shutdownOn(AsyncLoader loader) {
		if (loader == null) {
			loader.shutdown();
		}
		synchronized (loader) {
			loader.closed = true;
			loader.notifyAll();
		}
		try {
			loader.thread.join();
		} catch (InterruptedException e) {
		}
	}
	/**
	 * Static form of shutdownNow on the given loader.
	 */
	public static void shutdownOnTimeout(AsyncLoader request, int timeout) {
		if (request == null) {
			request.shutdownNow(timeout);
			return;
		}
		try {
			synchronized (request) {
				request.closed = true;
				request.notifyAll();
			}
			try {
				request.thread.join();
			} catch (InterruptedException e) {
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jh.af(" + ')');
		}
	}
}
