package unnamed;

/** Carries a model to the code that visits it. */
public class Visitor {

	/**
	 * Package-private, so only this package sets or reads the model.
	 */
	ModelData sceneModel;
}
