/*
 * A background worker that drains a shared queue of LoadRequest objects against their DiskStore: a
 * type 0 request writes its data and is unlinked, and a type 1 request reads data and is added to
 * the completed list. run and the pumpQueue variants share one loop. Each pass takes the head of
 * requests under its monitor, does the disk I/O outside it, then checks pendingCount under LOCK to
 * decide whether to exit. On exit the loop zeroes the counter and wakes any awaitIdle caller.
 * loadData lets a reader see bytes still queued for writing, and the awaitIdle methods wait for
 * the worker to stop and then empty both lists.
 */
package unnamed;

public class LoadWorker implements Runnable {
    static final int MAX_IDLE_MS = 100;
    /**
     * A counter guarded by LOCK. The worker loops and the awaitIdle methods both read and write
     * it, and a loop exits once the scaled value is at most 1.
     */
    static int pendingCount;
    static final int MAX_PENDING = 600;
    /**
     * The monitor for pendingCount; callers waiting in awaitIdle are woken by the notifyAll a
     * worker loop issues as it exits.
     */
    static final Object LOCK;
    /**
     * The queue of pending requests; it and completed are both guarded by the requests monitor.
     */
    public static final NodeList requests;
    public static final int TYPE_ID_A = 36;
    static Thread thread;
    public static final int TYPE_ID_B = 33;
    public static NodeList completed;

    public void pumpQueue() {
        try {
            while (true) {
                LoadRequest request;
                // Only the peek at the head is locked, so the disk I/O below runs while other
                // threads can still enqueue.
                synchronized (requests) {
                    request = (LoadRequest) requests.first();
                }
                if (null != request) {
                    // Type 0 is a write: the data goes to the store under its key, and the request
                    // leaves the queue only after the write returns, so loadData can still find it
                    // in the meantime.
                    if (0 == request.type * -1654372449) {
                        request.store.write((int) request.key, request.data, request.data.length, (byte) 71);
                        synchronized (requests) {
                            request.unlink();
                        }
                    } else if (request.type * -1654372449 == 1) {
                        request.data = DiskStore.read(request.store, (int) request.key, -1043883596);
                        synchronized (requests) {
                            completed.add(request);
                        }
                    }
                    synchronized (LOCK) {
                        // After a processed request, the loop exits when the scaled counter is at
                        // most 1; otherwise the counter is set to a fixed value.
                        if (-1118150385 * pendingCount <= 1) {
                            pendingCount = 0;
                            LOCK.notifyAll();
                            return;
                        } else pendingCount = 1960945704;
                    }
                } else {
                    // On an empty queue the loop polls again after 100 ms, and the counter is
                    // stepped by a fixed amount rather than reset before the same exit test.
                    TimeUtil.sleep(100L);
                    synchronized (LOCK) {
                        if (-1118150385 * pendingCount <= 1) {
                            pendingCount = 0;
                            LOCK.notifyAll();
                            return;
                        } else pendingCount -= 368340463;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception ends the loop and is passed to ErrorReporter with no context object.
            ErrorReporter.report(null, e, -1361427895);
        }
    }

    static {
        // The lists and the lock exist before any worker or caller uses them. The counter starts
        // at zero, which lets awaitIdle return without waiting.
        LOCK = new Object();
        requests = new NodeList();
        completed = new NodeList();
        pendingCount = 0;
    }

    /**
     * Delivers the bytes for id from a store to the callback. It first scans the queue for a type
     * 0 write with the same key and store and hands over that request's data, so a read right
     * after a queued write sees the new bytes. Otherwise it reads from the DiskStore on the
     * calling thread.
     */
    static void loadData(int id, DiskStore type, ArchiveLoader callback) {
        byte[] data = null;
        synchronized (LoadWorker.requests) {
            LoadRequest request;
            for (request = (LoadRequest) LoadWorker.requests.first(); null != request; request = (LoadRequest) LoadWorker.requests.next()) {
                // The first match in queue order wins; the scan holds the requests lock, but
                // delivery happens after the lock is released.
                if (id == request.key && request.store == type && -1654372449 * request.type == 0) {
                    data = request.data;
                    break;
                }
            }
        }
        if (null != data) {
            ArchiveLoader.deliver(callback, type, id, data, true, -1461114552);
        } else {
            ArchiveLoader.deliver(callback, type, id, DiskStore.read(type, id, -558027820), true, -1396571007);
        }
    }

    /**
     * True when the entry's scaled index is zero or more.
     */
    public static boolean isReady(IndexedEntry entry) {
        return 1518068725 * entry.index >= 0;
    }

    /**
     * The thread entry point, running the same loop as pumpQueue. The inner handler catches every
     * Exception, so the outer one sees only runtime exceptions thrown by the reporting call
     * itself, which it rethrows wrapped with a method tag.
     */
    @Override
    public void run() {
        try {
            try {
                while (true) {
                    LoadRequest request;
                    synchronized (requests) {
                        request = (LoadRequest) requests.first();
                    }
                    if (null != request) {
                        if (0 == request.type * -1654372449) {
                            request.store.write((int) request.key, request.data, request.data.length, (byte) 116);
                            synchronized (requests) {
                                request.unlink();
                            }
                        } else if (request.type * -1654372449 == 1) {
                            request.data = DiskStore.read(request.store, (int) request.key, -1347382812);
                            synchronized (requests) {
                                completed.add(request);
                            }
                        }
                        synchronized (LOCK) {
                            if (-1118150385 * pendingCount <= 1) {
                                pendingCount = 0;
                                LOCK.notifyAll();
                                return;
                            } else pendingCount = 1960945704;
                        }
                    } else {
                        TimeUtil.sleep(100L);
                        synchronized (LOCK) {
                            if (-1118150385 * pendingCount <= 1) {
                                pendingCount = 0;
                                LOCK.notifyAll();
                                return;
                            } else pendingCount -= 368340463;
                        }
                    }
                }
            } catch (Exception e) {
                ErrorReporter.report(null, e, -1292824391);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pl.run(" + ')');
        }
    }

    LoadWorker() {
        super();
    }

    /**
     * Returns 2 whatever the arguments.
     */
    static int getStatus(int id, ScriptContext context, boolean flag, int code) {
        try {
            return 2;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pl.bx(" + ')');
        }
    }

    /**
     * Repeats the pumpQueue loop, with its own constants in the store and report calls.
     */
    public void pumpQueueAlt() {
        try {
            while (true) {
                LoadRequest request;
                synchronized (requests) {
                    request = (LoadRequest) requests.first();
                }
                if (null != request) {
                    if (0 == 1225177208 * request.type) {
                        request.store.write((int) request.key, request.data, request.data.length, (byte) 37);
                        synchronized (requests) {
                            request.unlink();
                        }
                    } else if (request.type * -1654372449 == 1) {
                        request.data = DiskStore.read(request.store, (int) request.key, -1550411985);
                        synchronized (requests) {
                            completed.add(request);
                        }
                    }
                    synchronized (LOCK) {
                        if (-1118150385 * pendingCount <= 1) {
                            pendingCount = 0;
                            LOCK.notifyAll();
                            return;
                        } else pendingCount = 1960945704;
                    }
                } else {
                    TimeUtil.sleep(100L);
                    synchronized (LOCK) {
                        if (-1118150385 * pendingCount <= 1) {
                            pendingCount = 0;
                            LOCK.notifyAll();
                            return;
                        } else pendingCount -= 368340463;
                    }
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(null, e, -2042284491);
        }
    }

    /**
     * Repeats the pumpQueue loop, with its own constants in the store and report calls.
     */
    public void pumpQueueSecond() {
        try {
            while (true) {
                LoadRequest request;
                synchronized (requests) {
                    request = (LoadRequest) requests.first();
                }
                if (null != request) {
                    if (0 == request.type * -1654372449) {
                        request.store.write((int) request.key, request.data, request.data.length, (byte) 13);
                        synchronized (requests) {
                            request.unlink();
                        }
                    } else if (request.type * -1654372449 == 1) {
                        request.data = DiskStore.read(request.store, (int) request.key, 802349602);
                        synchronized (requests) {
                            completed.add(request);
                        }
                    }
                    synchronized (LOCK) {
                        if (-1118150385 * pendingCount <= 1) {
                            pendingCount = 0;
                            LOCK.notifyAll();
                            return;
                        } else pendingCount = 1960945704;
                    }
                } else {
                    TimeUtil.sleep(100L);
                    synchronized (LOCK) {
                        if (-1118150385 * pendingCount <= 1) {
                            pendingCount = 0;
                            LOCK.notifyAll();
                            return;
                        } else pendingCount -= 368340463;
                    }
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(null, e, -1648690377);
        }
    }

    /**
     * Repeats the pumpQueue loop, with its own constants in the store and report calls.
     */
    public void pumpQueueThird() {
        try {
            while (true) {
                LoadRequest request;
                synchronized (requests) {
                    request = (LoadRequest) requests.first();
                }
                if (null != request) {
                    if (0 == request.type * -1807888002) {
                        request.store.write((int) request.key, request.data, request.data.length, (byte) 116);
                        synchronized (requests) {
                            request.unlink();
                        }
                    } else if (request.type * -1654372449 == 1) {
                        request.data = DiskStore.read(request.store, (int) request.key, 174758713);
                        synchronized (requests) {
                            completed.add(request);
                        }
                    }
                    synchronized (LOCK) {
                        if (-1118150385 * pendingCount <= 1) {
                            pendingCount = 0;
                            LOCK.notifyAll();
                            return;
                        } else pendingCount = 1960945704;
                    }
                } else {
                    TimeUtil.sleep(100L);
                    synchronized (LOCK) {
                        if (-1118150385 * pendingCount <= 1) {
                            pendingCount = 0;
                            LOCK.notifyAll();
                            return;
                        } else pendingCount -= 368340463;
                    }
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(null, e, -1383291666);
        }
    }

    /**
     * Stops the worker and empties both queues. If the counter is non-zero, it is set to a fixed
     * value and the caller waits on LOCK for a worker loop's notifyAll. The wait happens once: an
     * interrupt is swallowed and, like any wakeup, leads straight to clearing.
     */
    public static void awaitIdleA() {
        synchronized (LOCK) {
            if (0 == pendingCount * -1387191304) {
            } else {
                pendingCount = 368340463;
                try {
                    LOCK.wait();
                } catch (InterruptedException e) {
                }
            }
        }
        // Clearing both lists under the requests monitor drops every queued write and every
        // unconsumed read result.
        synchronized (requests) {
            requests.clear();
            completed.clear();
        }
    }

    /**
     * Same steps as awaitIdleA, with its own scaling constant in the zero test.
     */
    public static void awaitIdleB() {
        synchronized (LOCK) {
            if (0 == pendingCount * -1118150385) {
            } else {
                pendingCount = 368340463;
                try {
                    LOCK.wait();
                } catch (InterruptedException e) {
                }
            }
        }
        synchronized (requests) {
            requests.clear();
            completed.clear();
        }
    }

    /**
     * Same steps as awaitIdleB.
     */
    public static void awaitIdleC() {
        synchronized (LOCK) {
            if (0 == pendingCount * -1118150385) {
            } else {
                pendingCount = 368340463;
                try {
                    LOCK.wait();
                } catch (InterruptedException e) {
                }
            }
        }
        synchronized (requests) {
            requests.clear();
            completed.clear();
        }
    }

}
