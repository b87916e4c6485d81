package unnamed;

/** An archive whose files are read by a single id (the MIDI banks). */
public interface ResourceArchive {

   static byte[] getFile(ResourceArchive archive, int id, int guard) {
      return ((AbstractArchive) archive).takeFlat(id);
   }
}
