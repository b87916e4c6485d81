package unnamed;

/** Holds the textures archive. */
public class TextureStore {
   /**
    * Static, so every reader shares the one textures archive.
    */
   public static Archive texturesArchive;
}
