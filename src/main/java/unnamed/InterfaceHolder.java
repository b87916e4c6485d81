package unnamed;

/**
 * The client's interface components, set once the archives they load from are open.
 */
public class InterfaceHolder {
	/**
	 * InterfaceTree reads the components and sprites from this one store.
	 */
	static ComponentStore loader;
}
