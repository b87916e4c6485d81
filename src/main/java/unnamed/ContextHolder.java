package unnamed;

/** Holds a second model archive handed to Quality. */
public class ContextHolder {
   public static Archive archive;
}
