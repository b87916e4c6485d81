package unnamed;

/** ArrayUtil.reverse under the name the array rotation uses. */
public class IntArrayUtil extends ArrayUtil {
}
