package unnamed;

/** The stages of a FileLoader: each names the group whose file for the loader's path it loads. */
public enum LoadStage {
   INITIAL("initial"),
   MIDDLE("middle"),
   FINAL("final");

   /**
    * The group name in lower case, unlike the constant's own name.
    */
   public final String name;

   LoadStage(String name) {
      this.name = name;
   }
}
