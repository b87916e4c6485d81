package unnamed;

/**
 * Whether a file of an archive can be read now; starts its group's load when it cannot. A ready
 * file is decoded as a sprite into the shared decode buffers, which the font builder reads next.
 */
public class IndexChecks {

   public static boolean isReady(Archive archive, int group, int file, int guard) {
      // Order matters here. hasGroup guards the read of fileCounts[group], and the range check
      // runs before loading and decoding.
      return archive.hasGroup(group, (byte) 0) && file >= 0 && file < archive.fileCounts[group] && archive.loadGroup(group)
            && SpriteDecoder.decode(archive, group, file, guard);
   }
}
