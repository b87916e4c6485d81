package unnamed;

import java.applet.Applet;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.runelite.api.Actor;
import net.runelite.api.Player;
import net.runelite.api.Projectile;
import net.runelite.api.hooks.Callbacks;
import net.runelite.api.widgets.Widget;
import net.runelite.api.worldmap.WorldMap;

/**
 * The game client: the applet the host starts, and the global game state the other classes read
 * and write through its static fields. Numeric fields are kept scaled like in the rest of the
 * client; each reader multiplies by its constant. The host reaches the one instance as
 * GameClient.clientInstance.
 */
public final class client extends Applet {

	static final boolean $assertionsOff = !client.class.desiredAssertionStatus();

	static final Logger log = LoggerFactory.getLogger(client.class);

	static final Logger logger = log;

	// Connection and session.
	static PacketSender connection;
	static int gameState;
	static int loadStep = PaletteUtil.openCoreArchives;
	static int environment;
	static int worldId;
	static int currentWorldId;
	static int membership;
	static int accountStatus;
	static int worldStatus;
	static boolean membersWorld;
	static boolean lowDetail;
	static byte[] presetBytes;
	static ReportFactory reportFactory = new ReportFactory();
	static HashMap fonts;

	// Timing.
	static int cycle;
	static int cycleCounter;
	static int frameCycle;
	static int gameCycle;
	static int sceneCycle;
	static int tickCount;
	static int requestCycle;
	static int markerCycle;
	static int friendsChangeCycle;
	static int ignoresChangeCycle;
	static int fpsLimit;
	static boolean adaptivePacing;
	static long frameIntervalNanos;
	static FrameInfo frameInfo = new FrameInfo();

	// World and map loading.
	static WorldViewTable worldViews = new WorldViewTable();
	static WorldView2 worldView;
	static Scene scene;
	static CollisionMap[] collisionMaps = new CollisionMap[4];
	static MapLoadTask mapLoadTask;
	static MapLoadTask loadedRegion;
	static boolean mapLoadQueued;
	static LoadingScreen loadingScreen = new LoadingScreen();
	static AnimationContext animationContext = new AnimationContext();
	static NodeHashTable2 componentSettings = new NodeHashTable2(256);
	static NodeHashTable2 nodeTable = new NodeHashTable2(16);
	static NodeList activeNodes = new NodeList();

	// Players.
	static int localPlayerIndex;
	static int selfIndex;
	static int localViewId;
	static IndexList playerIndexList = new IndexList();
	static int playerUpdateCount;
	static int[] playerUpdateIndices = new int[IndexList.CAPACITY];

	// Camera, minimap and walking.
	static int cameraAngle;
	static int viewAngle;
	static int rotation;
	static int displayMode;
	static int originX;
	static int originY;
	static int destinationX;
	static int destinationY;
	static int minimapState;
	static double minimapZoom = 128.0;
	static int zoomValue = 128;
	static int baseZoomValue = 128;
	static boolean zoomOverride;
	static Raster minimapCache;
	static Raster zoomedMinimap;

	// Menu, interfaces and input.
	static MenuEntryStore menu = new MenuEntryStore(true);
	static boolean menuOpen;
	static MenuState menuState = new MenuState();
	static boolean menuBlocked;
	static boolean menuLocked;
	static boolean pendingSelection;
	static int selectionSlot;
	static int selectionIndex;
	static int activeIndex;
	static int activeId = -2064660069;
	static GroupWidget[] widgetGroups = new GroupWidget[1024];
	static KeyInput keyHandler = new KeyInput();
	static boolean extraFlagEnabled;

	// Social, exchange and scripts.
	static ChannelTarget[] channels = new ChannelTarget[4];
	static GeOffer[] entries = new GeOffer[8];
	static RecordNameOrder customOrder = new RecordNameOrder();
	static IdRegistry idRegistry = new IdRegistry();
	static int focusedEntryId;
	static int leadingEntryId;
	static int trailingEntryId;
	static boolean trackingEnabled;
	static boolean useMusicFader;

	static int clientType = Integer.getInteger("client.type", 1);

	/** Set by the host before it starts the client. */
	public Callbacks callbacks;

	/** The object the host loaded the client as; its signers go into the report's hash. */
	final Object loader = this;

	/** Runs the writes of the preference file off the game thread, one at a time. */
	final ExecutorService taskExecutor = Executors.newSingleThreadExecutor(runnable -> {
		Thread thread = new Thread(runnable, "Preferences");
		thread.setDaemon(true);
		return thread;
	});

	public client() {
		GameClient.clientInstance = this;
	}

	public Callbacks getCallbacks() {
		return this.callbacks;
	}

	/** The number with the lowest bits set, bits of them (0 to 32). */
	static int bitMask(int bits, byte guard) {
		return bits >= 32 ? -1 : (1 << bits) - 1;
	}

	static int getClientType() {
		return clientType;
	}

	/** Clears the player variables and the server's copy of them. */
	static void initVarps(int guard) {
		Arrays.fill(VarpValues.values, 0);
		Arrays.fill(VarpServerValues.values, 0);
	}

	/** Logs the error and hands it to the client's error report. */
	static void reportError(String message, Throwable error) {
		log.error(message, error);
		unnamed.Logger.report(message, error, 0);
	}

	static void reportError(Throwable error) {
		reportError(null, error);
	}

	/** Writes already encoded preferences to the preference file; a failed write is logged. */
	static void writePreferences(Buffer2 buffer) {
		SeekableFile file = null;
		try {
			file = Preferences2.openPreferenceFile("", FileConfig.current.name, true, 1982598696);
			SeekableFile.writeStatic(file, buffer.data, 0, buffer.offset * 1216585693, (byte) 66);
		} catch (Exception e) {
			log.warn("unable to write preferences", e);
		}
		try {
			if (file != null) {
				SeekableFile.closeInternal(file, true, -1243748148);
			}
		} catch (IOException e) {
			log.warn("unable to close preferences", e);
		}
	}

	/** Puts the client into the map-loading state (25) for the task that MapLoader starts. */
	static void startMapLoad(MapLoadTask task) {
		loadedRegion = null;
		GameState.set(25, 0);
	}

	/** Drops the cached widgets of an interface that closes for good. */
	static void updateMobile(Mobile mobile, boolean unload) {
		int group = mobile.index * 1081489017;
		if (unload && group >= 0 && group < widgetGroups.length) {
			widgetGroups[group] = null;
		}
	}

	/** A copy of the minimap picture (4 pixels a tile) that the zoomed minimap is scaled from. */
	static Raster createMinimapCache() {
		Raster source = RasterHolder.raster;
		Raster cache = new Raster(source.width, source.height);
		System.arraycopy(source.pixels, 0, cache.pixels, 0, source.pixels.length);
		return cache;
	}

	/**
	 * Scales the minimap cache into target: zoom 128 draws a tile as 4 pixels. Tile (tileX, tileY)
	 * of the view goes to the pixel offset (offsetX, offsetY); north is up.
	 */
	static void renderZoomedMinimap(WorldView2 view, Raster target, double zoom, int level, int tileX, int tileY, int offsetX, int offsetY) {
		Raster source = minimapCache;
		double scale = zoom / 128.0;
		int padding = view.scene.tileOffset;
		for (int py = 0; py < target.height; py++) {
			int sy = source.height - 48 - ((tileY + padding) * 4 + (int) ((target.height - 1 - py - offsetY) / scale));
			for (int px = 0; px < target.width; px++) {
				int sx = (tileX + padding) * 4 + (int) ((px - offsetX) / scale);
				target.pixels[px + py * target.width] = sx >= 0 && sy >= 0 && sx < source.width && sy < source.height ? source.pixels[sx + sy * source.width] : 0;
			}
		}
	}

	/**
	 * Draws the walk destination (red) and the local player (white) over the minimap at (x, y).
	 * scale is minimap pixels per map unit; the map turns with the camera.
	 */
	static void drawMinimapOverlay(ComponentNode component, int x, int y, float scale) {
		NavNode area = component.getMask(InterfaceHolder.loader, false);
		if (area == null) {
			return;
		}
		int centerX = x + area.maskWidth() / 2;
		int centerY = y + area.maskHeight() / 2;
		if (destinationX != 0) {
			int dx = destinationX * 200099919 * 128 + 64 - originX * 211847097;
			int dy = destinationY * -2016141117 * 128 + 64 - originY * -1810547151;
			double angle = (cameraAngle * -2012695269 & 2047) * Math.PI / 1024.0;
			int mx = (int) ((dx * Math.cos(angle) + dy * Math.sin(angle)) * scale);
			int my = (int) ((dy * Math.cos(angle) - dx * Math.sin(angle)) * scale);
			GlState.fillRect(centerX + mx - 1, centerY - my - 1, 3, 3, 0xff0000);
		}
		GlState.fillRect(centerX - 1, centerY - 1, 3, 3, 0xffffff);
	}

	/** The interface component of a packed id (group << 16 | index), its group loaded on first use. */
	public Widget getWidget(int id) {
		ComponentStore store = InterfaceHolder.loader;
		int group = id >>> 16;
		int child = id & 0xffff;
		if (store == null || group >= store.components.length || !store.loadGroup(group, (byte) 0)) {
			return null;
		}
		ComponentNode[] nodes = store.components[group];
		return child < nodes.length ? nodes[child] : null;
	}

	public WorldMap getWorldMap() {
		return (WorldMap) ClientCaches.worldMap;
	}

	public EventType lookupItemDefinition(int id) {
		return ItemDefinitionLoader.load(id, -852858680);
	}

	public Sprite[] getModIcons() {
		return ModIconHolder.modIcons;
	}

	public SettingsStore getPreferences() {
		return SettingsHolder.preferences;
	}

	public Player getLocalPlayer() {
		return LocalPlayerHolder.localPlayer;
	}

	public boolean isMenuOpen() {
		return menuOpen;
	}

	public Projectile spawnProjectile(int level, int id, int x, int y, int tileHeight, int startCycle, int endCycle, int startHeight, int endHeight, int slope,
			Actor source, int sourceIndex, int targetIndex) {
		return new ProjectileEntity(level, id, x, y, tileHeight, startCycle, endCycle, startHeight, endHeight, slope, source, sourceIndex, targetIndex);
	}

	/** The camera yaw, 0 to 2047. */
	public int getCameraYawTarget() {
		return cameraAngle * -2012695269 & 2047;
	}

	/** The music tracks now asked to play. */
	public List getActiveMidiRequests() {
		return MusicState.currentTracks;
	}
}
