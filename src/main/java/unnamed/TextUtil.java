package unnamed;

/** StringUtil.encodedLength under another name. */
public class TextUtil extends StringUtil {
}
