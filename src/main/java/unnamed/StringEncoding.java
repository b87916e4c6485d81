package unnamed;

/** StringUtil.encodedLength under another name. */
public class StringEncoding extends StringUtil {
}
