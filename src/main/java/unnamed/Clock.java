package unnamed;

/** The clock under another name: see NameUtil.now. */
public class Clock extends NameUtil {
}
