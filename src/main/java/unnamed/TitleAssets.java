package unnamed;

/** Counts the title pictures to wait for, and keeps the config archive the title screen reads. */
public class TitleAssets {

	static AbstractArchive configArchive;

	/** Login and title pictures, plus the optional sprites the sprite archive has. */
	public static int getSpriteCount(Archive sprites, int guard) {
		int count = TitleSprites.loginSprites.length + TitleSprites.titleSprites.length;
		for (String name : TitleSprites.optionalSprites) {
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
