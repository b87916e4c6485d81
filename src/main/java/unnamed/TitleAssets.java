package unnamed;

/**
 * Counts the title pictures to wait for, decodes them, and keeps the config archive the title
 * screen reads. The background (binary archive) is one picture whose halves left and right of x 382
 * are drawn apart; the logo, login box and button come from the sprite archive.
 */
public class TitleAssets {

	static AbstractArchive configArchive;

	static SpriteMask box;

	static SpriteMask button;

	/** Decodes the title pictures; false while one of them is not there yet. */
	static boolean load() {
		Sprite[] background = InsertResult.loadSprites(BinaryStore.binaryArchive, BinaryStore.binaryArchive.getGroupId("title_background", 0), 0, 0);
		Archive sprites = Buddy.spritesArchive;
		Quality.cachedHandler = ClientActions.loadSprite(sprites, sprites.getGroupId("title_logo", 0), 0, 0);
		box = ClientActions.loadSprite(sprites, sprites.getGroupId("title_box", 0), 0, 0);
		button = ClientActions.loadSprite(sprites, sprites.getGroupId("title_button", 0), 0, 0);
		// Nothing is cropped until all four are present, so a later retry redoes every load.
		if (background == null || Quality.cachedHandler == null || box == null || button == null) {
			return false;
		}
		// The right part runs from column 382 to the edge; the left part is columns 0 to 381.
		GameUtil.sceneCache = crop(background[0], 382);
		ButtonSet.leftImage = crop(background[0], 0);
		return true;
	}

	/** The part of the picture from column x to its right edge, or up to column 382 from 0. */
	static Sprite crop(Sprite picture, int x) {
		// The picture must be wider than 382. For a 765-wide picture, crop at 382 keeps 383
		// columns.
		int width = x == 0 ? 382 : picture.width - x;
		int[] pixels = new int[width * picture.height];
		for (int row = 0; row < picture.height; row++) {
			// Copies row by row because the source stride is picture.width and the target stride
			// is width.
			System.arraycopy(picture.pixels, x + row * picture.width, pixels, row * width, width);
		}
		return new Sprite(pixels, width, picture.height);
	}

	/** Login and title pictures, plus the optional sprites the sprite archive has. */
	public static int getSpriteCount(Archive sprites, int guard) {
		int count = TitleSprites.loginSprites.length + TitleSprites.titleSprites.length;
		for (String name : TitleSprites.optionalSprites) {
			// A result of -1 means the archive lacks that group. With title_sound present the
			// count is 1 + 3 + 1 = 5.
			if (sprites.getGroupId(name, -1022700798) != -1) {
				count++;
			}
		}
		return count;
	}

	public static void initConfig(AbstractArchive archive, int guard) {
		configArchive = archive;
	}
}
