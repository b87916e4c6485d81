package unnamed;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.runelite.api.Actor;
import net.runelite.api.Menu;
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
public final class client extends Applet implements Runnable {

	/**
	 * True when assertions are disabled for this class; read once when the class loads.
	 */
	static final boolean $assertionsOff = !client.class.desiredAssertionStatus();

	static final Logger log = LoggerFactory.getLogger(client.class);

	/**
	 * Another name for the same logger.
	 */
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
	static int localViewId;
	static IndexList playerIndexList = new IndexList();
	static PlayerUpdater playerUpdater = new PlayerUpdater();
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
	/** While the menu is open nothing adds to it or rebuilds it. */
	static boolean menuOpen;
	static MenuState menuState = new MenuState(menu);
	static boolean pendingSelection;
	static int selectionSlot;
	static int selectionIndex;
	static int activeIndex;
	static int activeId = -2064660069;
	static GroupWidget[] widgetGroups = new GroupWidget[1024];
	static KeyInput keyHandler = new KeyInput();
	static KeyboardHandler keyboard = new KeyboardHandler();
	static MouseWheelCounter mouseWheel = new MouseWheelCounter();
	static boolean extraFlagEnabled;

	// Social, exchange and scripts.
	static ChannelTarget[] channels = new ChannelTarget[4];
	// The exchange's offer slots: empty offers until the server sends each one.
	static GeOffer[] entries = { new GeOffer(), new GeOffer(), new GeOffer(), new GeOffer(), new GeOffer(), new GeOffer(), new GeOffer(), new GeOffer() };
	static RecordNameOrder customOrder = new RecordNameOrder();
	static IdRegistry idRegistry = new IdRegistry();
	static int focusedEntryId;
	static int leadingEntryId;
	static int trailingEntryId;
	static boolean trackingEnabled;
	static boolean useMusicFader;

	/**
	 * From the system property client.type; 1 when it is unset or not a number.
	 */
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

	/** The AWT component the game draws on and takes its input from. */
	Canvas canvas;

	/** The title screen's flames. */
	FireEffect fire;

	public client() {
		// Set first, so the instance is reachable as soon as it exists.
		GameClient.clientInstance = this;
		TypeNode.sharedBrush = new SocialManager(NetworkSender.nameType);
	}

	/**
	 * Lays out the canvas at the display mode's size, makes its pixel buffer the drawing surface,
	 * registers the input listeners and reads the saved preferences.
	 */
	@Override
	public void init() {
		// Must run first: the width and height below are read from the display mode.
		DisplayMode.update(true, (byte) 0);
		int width = LanguageConfig.width * -758639641;
		int height = LanguageConfig.height * 1879042057;
		this.setLayout(null);
		this.setPreferredSize(new Dimension(width, height));
		this.setSize(width, height);
		this.canvas = new Canvas();
		this.canvas.setBounds(0, 0, width, height);
		// Lets Tab reach the key listener instead of AWT using it to move focus.
		this.canvas.setFocusTraversalKeysEnabled(false);
		this.add(this.canvas);
		keyHandler.listener = keyboard;
		this.canvas.addKeyListener(keyHandler);
		this.canvas.addFocusListener(keyHandler);
		MouseHandler mouse = new MouseHandler();
		this.canvas.addMouseListener(mouse);
		this.canvas.addMouseMotionListener(mouse);
		this.canvas.addFocusListener(mouse);
		mouseWheel.addListener(this.canvas);
		Renderer.canvas = new CanvasBuffer(width, height);
		GameUtil.setFrameInfo(width, height, 0);
		readPreferences();
	}

	/** Starts the game loop on its own thread. */
	@Override
	public void start() {
		Thread thread = new Thread(this, "Client");
		// Daemon, so the game loop never keeps the JVM from exiting.
		thread.setDaemon(true);
		thread.start();
	}

	/** The game loop: the ticks the frame timer asks for (20 ms each), then one frame. */
	@Override
	public void run() {
		FrameTimer timer = new FrameTimer();
		while (true) {
			// The count can be zero or several; every due tick runs before the frame.
			for (int ticks = timer.pace(20, 1); ticks > 0; ticks--) {
				try {
					this.tick();
				} catch (RuntimeException e) {
					reportError("tick", e);
				}
			}
			try {
				this.drawFrame();
			} catch (RuntimeException e) {
				reportError("frame", e);
			}
		}
	}

	/**
	 * One client cycle: input, the file server, queued script events, saving, loading, the login box,
	 * the game server's packets, the friends' login notices, the music and sound effects waiting for
	 * their files, the end of a map load, the world's step and the interface.
	 */
	void tick() {
		// Advances the cycle by one in its scaled form; readers multiply by their constant.
		cycle += -616212187;
		CacheTimers.updateSnapshot(0);
		keyHandler.dispatch();
		Archive.poll();
		Keyframe.flushPending((byte) 0);
		if (TextureDesc.cache != null) {
			TextureDesc.cache.flushAfterDelay((byte) -1);
		}
		// States below 20 are loading; 10 to 24 show the login box; 25 is map loading; 30 is in
		// game.
		if (gameState * 1412765109 < 20) {
			this.advanceLoading();
		}
		if (gameState * 1412765109 >= 10 && gameState * 1412765109 < 25 && TitleAssets.box != null) {
			// Centres the 765-pixel title; e.g. width 1000 gives x 117.
			LoginBox.tick((LanguageConfig.width * -758639641 - 765) / 2);
		}
		if (GameConnection.current != null) {
			GameConnection.pollCurrent();
		}
		TypeNode.sharedBrush.pruneExpiredFriends();
		MusicPlayer.poll();
		SoundSlot.poll();
		// A finished map load is handled before the world's step, so that step already runs in
		// state 30.
		if (mapLoadTask != null && mapLoadTask.done) {
			mapLoadTask = null;
			mapLoadQueued = false;
			loadingScreen.visible = false;
			GameView.drawMinimapImage(worldView);
			GameState.set(30, 0);
		}
		if (gameState * 1412765109 == 30) {
			WorldUpdates.cycle(worldView);
		}
		InterfaceTree.tick();
		// The game view does not tick while the loading screen shows.
		if (gameState * 1412765109 == 30 && !loadingScreen.visible) {
			GameView.tick();
		}
	}

	/**
	 * Runs the next load step. The client vars are made once the definitions are in. Once the
	 * title screen shows, loading goes on with the game archives when they are not open yet, and
	 * otherwise ends with the finished step.
	 */
	void advanceLoading() {
		SocialManager.advanceLoader((byte) 17);
		// The var store is made once, after the definitions; the null check keeps it from being
		// made again.
		if (TextureDesc.cache == null && loadStep > PaletteUtil.initDefinitions) {
			TextureDesc.cache = new VarStore();
		}
		if (loadStep == PaletteUtil.titleScreen && gameState * 1412765109 == 10) {
			// When the config archive is already set, loading goes straight to finished.
			LoadSteps.setStep(ConfigStore.configArchive == null ? PaletteUtil.openGameArchives : PaletteUtil.finished, 0);
		}
	}

	/** Draws the loading bar, or from state 10 on the title screen, and shows it. */
	void drawFrame() {
		int width = LanguageConfig.width * -758639641;
		int height = LanguageConfig.height * 1879042057;
		Graphics graphics = this.canvas.getGraphics();
		// getGraphics gives null while the canvas cannot be displayed; the frame is then skipped.
		if (graphics == null) {
			return;
		}
		if (gameState * 1412765109 < 10) {
			this.drawLoadingBar(graphics, width, height);
		} else {
			Renderer.canvas.draw();
			if (gameState * 1412765109 < 25) {
				this.drawTitle(width);
			} else {
				this.drawGame(width, height);
			}
			((CanvasBuffer) Renderer.canvas).paint(graphics);
		}
		graphics.dispose();
	}

	/** The start-up bar from LoadingBar's percent and text, drawn with AWT before the fonts are in. */
	void drawLoadingBar(Graphics target, int width, int height) {
		if (AsyncStreamWriter.cachedImage == null) {
			// The off-screen image is made once and then reused.
			AsyncStreamWriter.cachedImage = this.canvas.createImage(width, height);
		}
		Graphics graphics = AsyncStreamWriter.cachedImage.getGraphics();
		java.awt.Font font = new java.awt.Font("SansSerif", java.awt.Font.BOLD, 13);
		CacheTimers.metrics = graphics.getFontMetrics(font);
		// A 304-pixel box, centred; e.g. width 765 gives x 230. The fill is percent * 3 pixels, so
		// 300 at 100, inside a 2-pixel border.
		int x = width / 2 - 152;
		int y = height / 2 - 18;
		graphics.setColor(Color.black);
		graphics.fillRect(0, 0, width, height);
		graphics.setColor(new Color(140, 17, 17));
		graphics.drawRect(x, y, 303, 33);
		graphics.fillRect(x + 2, y + 2, LoadingBar.percent * 3, 30);
		graphics.setFont(font);
		graphics.setColor(Color.white);
		graphics.drawString(LoadingBar.text, (width - CacheTimers.metrics.stringWidth(LoadingBar.text)) / 2, y + 22);
		graphics.dispose();
		target.drawImage(AsyncStreamWriter.cachedImage, 0, 0, null);
	}

	/** The title: background and logo, flames on both sides, and the login box in the middle. */
	void drawTitle(int width) {
		// Nothing is drawn until the title assets load; loading is tried again each frame.
		if (ButtonSet.leftImage == null && !TitleAssets.load()) {
			return;
		}
		if (this.fire == null) {
			// One row per flame palette: three colours, then two numbers FireEffect reads.
			int[][] palettes = { { 0xc03000, 0xff9000, 0xffffa0, 64, 160 }, { 0x00a000, 0x60ff40, 0xe0ffe0, 64, 160 },
					{ 0x0030c0, 0x4080ff, 0xe0e8ff, 64, 160 } };
			this.fire = new FireEffect(new SpriteMask[12], palettes);
		}
		// The title art is 765 wide and centred; the right flames start 128 pixels in from its
		// right edge.
		int originX = (width - 765) / 2;
		SecondaryIndex.originX = originX * -431496957;
		GameClient.drawTitleBackground((byte) 0);
		this.fire.drawFire(originX, cycle * -1422845267, 0);
		this.fire.drawFire(originX + 765 - 128, cycle * -1422845267, 0);
		LoginBox.draw(originX);
	}

	/** The game: a notice while the map loads, else the game view with the interface and the open menu over it. */
	void drawGame(int width, int height) {
		Viewport.fillRectangle(0, 0, width, height, 0);
		if (gameState * 1412765109 == 25 || loadingScreen.visible) {
			SpriteUtil.plainFont.drawTextBasic(Strings.mapLoadingText, 0, 0, width, height, 0xffffff, 0, 1, 1, 0);
		} else {
			GameView.draw(width, height);
			InterfaceTree.draw();
			if (menuOpen) {
				MouseWheelCounter.drawList(menu);
			}
		}
	}

	/** Reads preferences.dat into the shared preferences; when it is empty the defaults are made and saved. */
	static void readPreferences() {
		// Starts empty, so a missing or unreadable file, which is only logged, leads to the
		// defaults.
		byte[] bytes = new byte[0];
		try {
			SeekableFile file = Preferences2.openPreferenceFile("", FileConfig.current.name, true, 1982598696);
			bytes = new byte[(int) file.length()];
			file.readFully(bytes, 0, bytes.length);
			file.close();
		} catch (Exception e) {
			log.warn("unable to read preferences", e);
		}
		// When the defaults are used they are saved at once, so the file exists next time.
		SettingsHolder.preferences = bytes.length > 0 ? new SettingsStore(new Buffer2(bytes)) : new SettingsStore();
		if (bytes.length == 0) {
			PathingUtil.saveSettingsAsync((byte) 0);
		}
	}

	public Callbacks getCallbacks() {
		return this.callbacks;
	}

	/** The number with the lowest bits set, bits of them (0 to 32). */
	static int bitMask(int bits, byte guard) {
		// Java shifts an int by bits mod 32, so 32 is handled on its own: 32 gives -1 (all bits
		// set), 5 gives 31 and 0 gives 0.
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
		// Logged with a null message.
		reportError(null, error);
	}

	/** Writes already encoded preferences to the preference file; a failed write is logged. */
	static void writePreferences(Buffer2 buffer) {
		// Stays null when opening fails, so no close is tried.
		SeekableFile file = null;
		try {
			file = Preferences2.openPreferenceFile("", FileConfig.current.name, true, 1982598696);
			SeekableFile.writeStatic(file, buffer.data, 0, buffer.offset * 1216585693, (byte) 66);
		} catch (Exception e) {
			log.warn("unable to write preferences", e);
		}
		// Closed in its own try, so the file is closed even after a failed write.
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
		// The previous region is dropped before the state changes.
		loadedRegion = null;
		GameState.set(25, 0);
	}

	/** Drops the cached widgets of an interface that closes for good. */
	static void updateMobile(Mobile mobile, boolean unload) {
		int group = mobile.index * 1081489017;
		// Groups out of range, and closes that are not for good, leave the cache alone.
		if (unload && group >= 0 && group < widgetGroups.length) {
			widgetGroups[group] = null;
		}
	}

	/** A copy of the minimap picture (4 pixels a tile) that the zoomed minimap is scaled from. */
	static Raster createMinimapCache() {
		Raster source = RasterHolder.raster;
		Raster cache = new Raster(source.width, source.height);
		// Copied, so later changes to the source raster do not change the cache.
		System.arraycopy(source.pixels, 0, cache.pixels, 0, source.pixels.length);
		return cache;
	}

	/**
	 * Scales the minimap cache into target: zoom 128 draws a tile as 4 pixels. Tile (tileX, tileY)
	 * of the view goes to the pixel offset (offsetX, offsetY); north is up.
	 */
	static void renderZoomedMinimap(WorldView2 view, Raster target, double zoom, int level, int tileX, int tileY, int offsetX, int offsetY) {
		Raster source = minimapCache;
		// Zoom 128 gives scale 1 (4 pixels a tile); 256 gives 8 pixels a tile.
		double scale = zoom / 128.0;
		int padding = view.scene.tileOffset;
		for (int py = 0; py < target.height; py++) {
			// Flipped, because target rows grow downward while tile y grows north; the scene's
			// tile offset pads both axes.
			int sy = source.height - 48 - ((tileY + padding) * 4 + (int) ((target.height - 1 - py - offsetY) / scale));
			for (int px = 0; px < target.width; px++) {
				int sx = (tileX + padding) * 4 + (int) ((px - offsetX) / scale);
				// Pixels that fall outside the source are 0.
				target.pixels[px + py * target.width] = sx >= 0 && sy >= 0 && sx < source.width && sy < source.height ? source.pixels[sx + sy * source.width] : 0;
			}
		}
	}

	/**
	 * Draws the minimap's markers (yellow dots), the walk destination's flag and the local player
	 * (white) over the minimap at (x, y). scale is minimap pixels per map unit; the map turns with
	 * the camera.
	 */
	static void drawMinimapOverlay(ComponentNode component, int x, int y, float scale) {
		NavNode area = component.getMask(InterfaceHolder.loader, false);
		if (area == null) {
			return;
		}
		int centerX = x + area.maskWidth() / 2;
		int centerY = y + area.maskHeight() / 2;
		Minimap minimap = Minimap.current;
		WorldView2 view = FontRegistry.scene;
		for (int i = 0; minimap != null && i < minimap.markerCount; i++) {
			// Marker positions are world tiles; subtracting the view's base makes them scene
			// tiles.
			int[] point = minimapPoint(minimap.markerX[i] - view.baseX * -1803587969, minimap.markerY[i] - view.baseY * 1957453421, scale);
			MarkerSprites.sprites[1].drawAt(centerX + point[0] - 2, centerY + point[1] - 2);
		}
		// A zero destinationX draws no flag.
		if (destinationX != 0) {
			int[] point = minimapPoint(destinationX * 200099919, destinationY * -2016141117, scale);
			// Puts the flag's foot on the point: drawn up by its height and 1 pixel left.
			MapMarkerSprites.sprites.draw(centerX + point[0] - 1, centerY + point[1] - MapMarkerSprites.sprites.height);
		}
		// The local player is a 3 by 3 white square at the centre.
		GlState.fillRect(centerX - 1, centerY - 1, 3, 3, 0xffffff);
	}

	/** Where the middle of scene tile (tileX, tileY) lies on the minimap, from its centre. */
	static int[] minimapPoint(int tileX, int tileY, float scale) {
		// In fine units (128 a tile, +64 for its middle), relative to the camera origin.
		int dx = tileX * 128 + 64 - originX * 211847097;
		int dy = tileY * 128 + 64 - originY * -1810547151;
		// 2048 units make a full turn; e.g. 512 is a quarter turn, pi/2.
		double angle = (cameraAngle * -2012695269 & 2047) * Math.PI / 1024.0;
		int mx = (int) ((dx * Math.cos(angle) + dy * Math.sin(angle)) * scale);
		int my = (int) ((dy * Math.cos(angle) - dx * Math.sin(angle)) * scale);
		// Negated because screen y grows down while map y grows north.
		return new int[] { mx, -my };
	}

	/** The interface component of a packed id (group << 16 | index), its group loaded on first use. */
	public Widget getWidget(int id) {
		ComponentStore store = InterfaceHolder.loader;
		// Group in the high 16 bits, child in the low 16; e.g. 0x00A30005 is group 163, child 5.
		int group = id >>> 16;
		int child = id & 0xffff;
		// Null for no store, a group out of range or one that fails to load; a child past the end
		// also gives null.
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

	public Menu getMenu() {
		return menu;
	}

	public Projectile spawnProjectile(int level, int id, int x, int y, int tileHeight, int startCycle, int endCycle, int startHeight, int endHeight, int slope,
			Actor source, int sourceIndex, int targetIndex) {
		return new ProjectileEntity(level, id, x, y, tileHeight, startCycle, endCycle, startHeight, endHeight, slope, source, sourceIndex, targetIndex);
	}

	/** The camera yaw, 0 to 2047. */
	public int getCameraYawTarget() {
		// The & keeps the yaw in 0 to 2047 even when the stored product is negative.
		return cameraAngle * -2012695269 & 2047;
	}

	/** The music tracks now asked to play. */
	public List getActiveMidiRequests() {
		return MusicState.currentTracks;
	}
}
