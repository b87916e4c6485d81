package unnamed;

/**
 * The client's UI texts: the start-up loading messages (a percentage follows the "loading" ones)
 * and the friends and ignore list notices.
 */
public class Strings {

	static String archivesLoadingText = "Connecting to update server";
	static String checkingArchivesText = "Checking for updates - ";
	static String archivesLoadedText = "Loaded update list";
	static String audioReadyText = "Prepared sound engine";
	static String loadingFontsText = "Loading fonts - ";
	static String fontsLoadedText = "Loaded fonts";
	static String loadingTitleText = "Loading title screen - ";
	static String titleLoadedText = "Loaded title screen";
	static String sceneReadyText = "Prepared visibility map";
	static String loadingConfigText = "Loading config - ";
	static String configLoadedText = "Loaded config";
	static String loadingSpritesText = "Loading sprites - ";
	static String spritesLoadedText = "Loaded sprites";
	static String loadingTexturesText = "Loading textures - ";
	static String texturesLoadedText = "Loaded textures";
	static String midiReadyText = "Loaded music system";
	static String loadingHuffmanText = "Loading wordpack - ";
	static String huffmanLoadedText = "Loaded wordpack";
	static String loadingInterfacesText = "Loading interfaces - ";
	static String interfacesLoadedText = "Loaded interfaces";
	static String loadingWorldMapText = "Loading world map - ";
	static String worldMapLoadedText = "Loaded world map";

	static String friendListFullText = "Your friend list is full.";
	static String ignoreListFullText = "Your ignore list is full.";
	static String cannotAddSelfText = "You can't add yourself to your own friend list.";
	static String cannotIgnoreSelfText = "You can't add yourself to your own ignore list.";
	static String removeFromFriendsPrefix = "Please remove ";
	static String removeFromFriendsSuffix = " from your friend list first.";
	static String removeFromIgnorePrefix = "Please remove ";
	static String removeFromIgnoreSuffix = " from your ignore list first.";
	static String noticeSuffix = " is already on your ignore list.";
	static String friendNoticeSuffix = " is already on your friend list.";
	static String loggedInText = " has logged in.";
	static String loggedOutText = " has logged out.";
}
