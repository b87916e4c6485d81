package unnamed;

/**
 * Builds the world: when there is no top-level view yet, it makes one (id -1) of sizeX by sizeY
 * tiles, padded so that sceneSize tiles are drawn, and makes it the view every holder points at,
 * with the camera at the saved zoom. Returns the view's scene.
 */
public class SceneFactory {

	public static Scene create(WorldView2 view, int sizeX, int sizeY, int sceneSize, int guard) {
		if (view == null) {
			// Padding is half the tiles by which sceneSize exceeds sizeX, clamped at zero; e.g.
			// sceneSize 104 and sizeX 64 give 20 tiles on each side.
			view = new WorldView2(-1, sizeX, sizeY, 0, new SceneInput(Math.max(0, (sceneSize - sizeX) / 2)));
			client.worldView = view;
			client.worldViews.put(-1, view);
			client.scene = view.scene;
			client.collisionMaps = view.collisionMaps;
			WorldViewHolder.topLevel = view;
			Scene.mainView = view;
			FontRegistry.activeView = view;
			FontRegistry.scene = view;
			GameContext2.instance = new GameContext2();
			GameContext2.instance.view.applyCameraZoom(SettingsStore.getCameraZoomStatic2(SettingsHolder.preferences, (short) 0));
		}
		return view.scene;
	}
}
