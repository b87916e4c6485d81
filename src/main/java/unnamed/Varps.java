package unnamed;

/** The number of player variables, kept multiplied as its reader expects (times 47249087). */
public class Varps {
   /**
    * Set only by VarpDefinitions.init, from the number of files in group 22.
    */
   public static int count;
}
