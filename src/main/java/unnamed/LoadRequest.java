package unnamed;

/**
 * A disk request for LoadWorker: type 0 writes data as group key of store, type 1 reads it. The
 * type is kept multiplied as LoadWorker reads it (times -1654372449).
 */
public class LoadRequest extends LinkedNode {
   int type;
   long key;
   DiskStore store;
   byte[] data;

   /** Queues a write of the group and makes sure the worker thread runs to carry it out. */
   static void queueWrite(DiskStore store, int id, byte[] data) {
      LoadRequest request = new LoadRequest();
      // 0 needs no multiplier, since it stays 0 either way.
      request.type = 0;
      request.key = id;
      request.store = store;
      request.data = data;
      // The request is queued before the worker is checked, so a newly started worker finds it
      // waiting.
      synchronized (LoadWorker.requests) {
         LoadWorker.requests.add(request);
      }
      synchronized (LoadWorker.LOCK) {
         // A zero count means no worker runs; 1960945704 sets the idle countdown to 600 passes.
         if (LoadWorker.pendingCount * -1118150385 == 0) {
            LoadWorker.thread = new Thread(new LoadWorker());
            // A daemon thread, so it never keeps the JVM running on exit.
            LoadWorker.thread.setDaemon(true);
            LoadWorker.thread.start();
            LoadWorker.thread.setPriority(5);
         }
         LoadWorker.pendingCount = 1960945704;
      }
   }
}
