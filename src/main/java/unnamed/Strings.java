/*
 * Keeps the client's displayed texts as static fields that are not final, grouped as start-up
 * progress, login and map, and friends and ignore list messages.
 */
package unnamed;

/**
 * The client's UI texts: the start-up loading messages (a percentage follows the "loading" ones),
 * the login box and the friends and ignore list notices.
 */
public class Strings {

	/**
	 * Texts ending in a colon and space are lead-ins that get something appended. Texts without
	 * one stand on their own, like the matching "loaded" and "ready" messages.
	 */
	static String archivesLoadingText = "Opening the archives";
	static String checkingArchivesText = "Checking the archives: ";
	static String archivesLoadedText = "Archives opened";
	static String audioReadyText = "Sound ready";
	static String loadingFontsText = "Loading fonts: ";
	static String fontsLoadedText = "Fonts loaded";
	static String loadingTitleText = "Loading title screen: ";
	static String titleLoadedText = "Title screen loaded";
	static String sceneReadyText = "Scene ready";
	static String loadingConfigText = "Loading config: ";
	static String configLoadedText = "Config loaded";
	static String loadingSpritesText = "Loading sprites: ";
	static String spritesLoadedText = "Sprites loaded";
	static String loadingTexturesText = "Loading textures: ";
	static String texturesLoadedText = "Textures loaded";
	static String midiReadyText = "Music ready";
	static String loadingHuffmanText = "Loading the text codec: ";
	static String huffmanLoadedText = "Text codec loaded";
	static String loadingInterfacesText = "Loading interfaces: ";
	static String interfacesLoadedText = "Interfaces loaded";
	static String loadingWorldMapText = "Loading world map: ";
	static String worldMapLoadedText = "World map loaded";

	static String loginPromptText = "Enter your name and password.";
	static String usernameLabel = "Name:";
	static String passwordLabel = "Password:";
	static String loginButtonText = "Log in";
	static String enterNameAndPasswordText = "Both the name and the password are needed.";
	static String connectingText = "Connecting to the server...";
	static String connectionFailedText = "The server could not be reached.";
	static String connectionLostText = "The connection to the server was lost.";
	static String wrongPasswordText = "That password does not match the name.";
	/**
	 * Ends in a colon and space like the loading lead-ins, so whatever is shown with it must be
	 * appended after it.
	 */
	static String loginRefusedText = "The server refused the login: ";
	static String loggedInStatusText = "Logged in, loading the map...";
	static String mapLoadingText = "Loading - please wait.";
	static String walkHereText = "Walk here";
	static String mapLocationText = "Found on the world map: location ";
	static String cancelText = "Cancel";

	static String friendListFullText = "The friends list is full.";
	static String ignoreListFullText = "The ignore list is full.";
	static String cannotAddSelfText = "That name is yours: it cannot be a friend.";
	static String cannotIgnoreSelfText = "That name is yours: it cannot be ignored.";
	/**
	 * Each prefix and suffix pair wraps a name: prefix, then name, then suffix. Both prefixes hold
	 * the same text but are separate fields, so editing one leaves the other unchanged.
	 */
	static String removeFromFriendsPrefix = "Remove ";
	static String removeFromFriendsSuffix = " from the friends list first.";
	static String removeFromIgnorePrefix = "Remove ";
	static String removeFromIgnoreSuffix = " from the ignore list first.";
	/**
	 * These suffixes and the online and offline texts begin with a space, because the name they
	 * follow is joined to them without one.
	 */
	static String noticeSuffix = " is on the ignore list already.";
	static String friendNoticeSuffix = " is on the friends list already.";
	static String loggedInText = " is online.";
	static String loggedOutText = " is offline.";
}
