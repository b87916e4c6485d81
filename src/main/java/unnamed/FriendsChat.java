/*
 * Keeps the state of one friends-chat channel: the owner name, the channel name, the local
 * player's rank and the kick rank, plus a member list inherited from ChatListBase whose entries
 * are ChatMemberNode. Full channel packets are read through BitReader in a fixed order. They set
 * the owner and name, and replace the member list when a count other than -1 is sent.
 * Single-member records add, update or remove one entry keyed by NameKey. Every stored member is
 * checked against the local player's name so the player's own rank lands in rankId. Static helpers
 * send join and leave packets and keep the live instance in CacheReset.rootWidget, while the
 * FriendsChatManager getters and the node callbacks expose the state and post member events.
 */
package unnamed;

import net.runelite.api.FriendsChatManager;
import net.runelite.api.FriendsChatMember;
import net.runelite.api.FriendsChatRank;
import net.runelite.api.events.FriendsChatMemberJoined;
import net.runelite.api.events.FriendsChatMemberLeft;

public class FriendsChat extends ChatListBase implements FriendsChatManager
{
	static final int ONE = 1;
	static final int TWO_HUNDRED = 200;

	/**
	 * Passed to every NameKey this class builds from a member name, for both lookups and inserts.
	 */
	final Encoding memberCache;
	/**
	 * Before each setWorld call this grows by its own starting value, with int overflow wrapping.
	 * The result, times a constant minus one, is the middle argument setWorld receives.
	 */
	int memberSeed = 1083811909;
	/**
	 * Owner name as StringUtil.formatName returns it; null until the first full channel packet is
	 * read.
	 */
	public String ownerName = null;
	/**
	 * Channel name in the form NameUtil.longToName gives after the base-37 packing below.
	 * decodeAndSetName sets it to null when the packet's long could not be decoded.
	 */
	public String name = null;
	/**
	 * Local player's rank, stored scaled by a constant in updateMember and setRankFromMember.
	 * getRankId multiplies by a second constant to read it, and getMyRank goes through getRankId,
	 * so read it only that way.
	 */
	public int rankId;
	/**
	 * Kick rank byte copied straight from the channel packet with no scaling, unlike rankId.
	 */
	public byte kickRankId;

	/**
	 * Supplies the local player's name that each member is compared against to pick up the
	 * player's own rank.
	 */
	final ClientContext clientRef;

	/**
	 * Calls invalidate on each member in index order. The guard is tested only inside the loop, so
	 * an empty list never throws. Any RuntimeException, the guard's included, is rethrown through
	 * ErrorWrapper.wrap with a tag string.
	 */
	public final void updateMembers(int guard)
	{
		try {
			for(int i = 0; i < getSize((byte) -11); i++) {
				if(guard <= -1274909788) {
					throw new IllegalStateException();
				}
				((ChatMemberNode) getEntry(i, 1435899983)).invalidate(95073197);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tg.am(" + ')');
		}
	}

	public static void updateMembersStatic(FriendsChat chat, int guard)
	{
		if(chat == null) {
			chat.updateMembers(guard);
			return;
		}
		try {
			// Same invalidate pass as updateMembers, run on the chat passed in.
			for(int i = 0; i < chat.getSize((byte) -11); i++) {
				if(guard <= -1274909788) {
					throw new IllegalStateException();
				}
				((ChatMemberNode) chat.getEntry(i, 1435899983)).invalidate(95073197);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tg.am(" + ')');
		}
	}

	/**
	 * Invalidates each member like updateMembers, but with no guard and no error wrapping.
	 * invalidateMembers and clearMembers below do the same with other arguments.
	 */
	public final void resetAllMembersAlt()
	{
		for(int i = 0; i < getSize((byte) -24); i++) {
			((ChatMemberNode) getEntry(i, 1435899983)).invalidate(1094601170);
		}
	}

	public final void invalidateMembers()
	{
		for(int i = 0; i < getSize((byte) 83); i++) {
			((ChatMemberNode) getEntry(i, 1435899983)).invalidate(-360007815);
		}
	}

	/**
	 * Copies the member's rank into rankId when the member's username equals the local player's
	 * name, so only the player's own entry changes rankId. The guard must be below -258070712, or
	 * a name match throws. Every caller in this class passes a value below that bound.
	 */
	final void updateMember(ChatMemberNode member, int guard) {
		try {
			if(member.getUsername(1153761272).equals(clientRef.getLocalName(-768699461))) {
				if(guard >= -258070712) {
					throw new IllegalStateException();
				}
				this.rankId = member.rank * -1136644531;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tg.an(" + ')');
		}
	}

	/**
	 * Overrides the base factory so entries are ChatMemberNode; the casts throughout this class
	 * rely on it.
	 */
	@Override
	ChatNode newNode(int guard) {
        try {
            return new ChatMemberNode();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tg.af(" + ')');
        }
	}

	/**
	 * Backing arrays are typed ChatMemberNode[], so storing another ChatNode subtype in them would
	 * throw ArrayStoreException.
	 */
	@Override
	ChatNode[] createArray(int size, byte guard) {
        try {
            return new ChatMemberNode[size];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tg.aw(" + ')');
        }
	}

	final void setOwnerName(String rawName, byte guard) {
        try {
            ownerName = StringUtil.formatName(rawName, 1144388584);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tg.al(" + ')');
        }
	}

	public final void clearMembers()
	{
		for (int i = 0; i < getSize((byte) 29); i++) {
			((ChatMemberNode) getEntry(i, 1435899983)).invalidate(133297687);
		}
	}

	/**
	 * Runs ChatMemberNode.clearPendingRank on each member. destroyMembers and refreshMembers
	 * repeat this pass with other byte arguments.
	 */
	public final void resetMembers()
	{
		for (int i = 0; i < getSize((byte) 42); i++) {
			ChatMemberNode.clearPendingRank((ChatMemberNode) getEntry(i, 1435899983), (byte) -12);
		}
	}

	public final void destroyMembers()
	{
		for(int i = 0; i < getSize((byte) -79); i++) {
			ChatMemberNode.clearPendingRank((ChatMemberNode) getEntry(i, 1435899983), (byte) 80);
		}
	}

	public final void refreshMembers(byte guard)
	{
		try {
			for (int i = 0; i < getSize((byte) -94); i++) {
				// For refreshMembers the guard must be 127 whenever the list is non-empty; any
				// other value throws on the first member, and the error is wrapped.
				if (guard != 127) {
					throw new IllegalStateException();
				}
				ChatMemberNode.clearPendingRank((ChatMemberNode) getEntry(i, 1435899983), (byte) 32);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tg.aa(" + ')');
		}
	}

	/**
	 * Packs text into a base-37 long. A–Z and a–z both give 1–26, 0–9 give 27–36, and any other
	 * character gives digit 0, so "Ab" and "ab" pack alike. Example: 'A' gives 1, then 1*37+2 =
	 * 39. Packing stops once the value reaches 177917621779460413L, dropping the rest of the text.
	 * text must be non-null.
	 */
	final void setName(String text)
	{
		long encoded = 0L;
		int length = text.length();

		for(int i = 0; i < length; ++i)
		{
			encoded *= 37L;
			char c = text.charAt(i);
			if(c >= 'A' && c <= 'Z')
			{
				encoded += (long)(1 + c - 65);
			}
			else if(c >= 'a' && c <= 'z')
			{
				encoded += (long)(c + 1 - 97);
			}
			else if(c >= '0' && c <= '9')
			{
				encoded += (long)(c + 27 - 48);
			}

			if(encoded >= 177917621779460413L)
			{
				break;
			}
		}

		// Strips trailing zero digits left by unsupported trailing characters: "ab!" packs to
		// 39*37 = 1443 and strips back to 39. The nonzero test ends the loop for empty text, which
		// would otherwise divide 0 forever.
		while(0L == encoded % 37L && 0L != encoded)
		{
			encoded /= 37L;
		}

		String decoded = NameUtil.longToName(encoded);
		// A null from longToName becomes the empty string, so this method never leaves name null.
		if(null == decoded)
		{
			decoded = "";
		}

		name = decoded;
	}

	/**
	 * Same packing as setName, but run on the given chat, and a null text stores null instead of
	 * throwing. guard must be 0; any other value throws on the first character or returns early
	 * while stripping. Every caller in this class passes 0.
	 */
	public static void decodeAndSetName(FriendsChat chat, String text, byte guard)
	{
		if(chat == null)
		{
			chat.setOwnerNameRaw(text, guard);
		}

		try
		{
			// A name that the packet left undecoded (null) is passed on as it is
			if(text == null)
			{
				chat.name = null;
				return;
			}

			// Pack the name into a base-37 long, then strip trailing zero digits
			long encoded = 0L;
			int length = text.length();

			for(int i = 0; i < length; ++i)
			{
				if(guard != 0)
				{
					throw new IllegalStateException();
				}
				encoded *= 37L;
				char c = text.charAt(i);
				if(c >= 'A' && c <= 'Z')
				{
					encoded += (long)(1 + c - 65);
				}
				else if(c >= 'a' && c <= 'z')
				{
					encoded += (long)(c + 1 - 97);
				}
				else if(c >= '0' && c <= '9')
				{
					encoded += (long)(c + 27 - 48);
				}

				if(encoded >= 177917621779460413L)
				{
					break;
				}
			}

			// The zero test sits inside this loop, so empty or all-unsupported text leaves encoded
			// at 0 and breaks out.
			while(0L == encoded % 37L)
			{
				if(guard != 0)
				{
					return;
				}
				if(0L == encoded)
				{
					break;
				}
				encoded /= 37L;
			}

			String decoded = NameUtil.longToName(encoded);
			// Unlike the null-text case above, which stores null, a null from longToName stores
			// the empty string.
			if(null == decoded)
			{
				if(guard != 0)
				{
					throw new IllegalStateException();
				}
				decoded = "";
			}

			chat.name = decoded;
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "tg.at(" + ')');
		}
	}

	/**
	 * Same packing as setName, stored on the given chat; text must be non-null.
	 */
	public static void setNameStatic(FriendsChat chat, String text)
	{
		if(chat == null)
		{
			chat.setNameRaw(text);
		}

		long encoded = 0L;
		int length = text.length();

		for(int i = 0; i < length; ++i)
		{
			encoded *= 37L;
			char c = text.charAt(i);
			if(c >= 'A' && c <= 'Z')
			{
				encoded += (long)(1 + c - 65);
			}
			else if(c >= 'a' && c <= 'z')
			{
				encoded += (long)(c + 1 - 97);
			}
			else if(c >= '0' && c <= '9')
			{
				encoded += (long)(c + 27 - 48);
			}

			if(encoded >= 177917621779460413L)
			{
				break;
			}
		}

		while(0L == encoded % 37L && 0L != encoded)
		{
			encoded /= 37L;
		}

		String decoded = NameUtil.longToName(encoded);
		if(null == decoded)
		{
			decoded = "";
		}

		chat.name = decoded;
	}

	public static void setNameOrReset(FriendsChat chat, String text)
	{
		if(chat == null)
		{
			chat.resetMembers();
			return;
		}

		// Same packing as setName, stored on the given chat.
		long encoded = 0L;
		int length = text.length();

		for(int i = 0; i < length; ++i)
		{
			encoded *= 37L;
			char c = text.charAt(i);
			if(c >= 'A' && c <= 'Z')
			{
				encoded += (long)(1 + c - 65);
			}
			else if(c >= 'a' && c <= 'z')
			{
				encoded += (long)(c + 1 - 97);
			}
			else if(c >= '0' && c <= '9')
			{
				encoded += (long)(c + 27 - 48);
			}

			if(encoded >= 177917621779460413L)
			{
				break;
			}
		}

		while(0L == encoded % 37L && 0L != encoded)
		{
			encoded /= 37L;
		}

		String decoded = NameUtil.longToName(encoded);
		if(null == decoded)
		{
			decoded = "";
		}

		chat.name = decoded;
	}

	public static void setNameOrClear(FriendsChat chat, String text)
	{
		if(chat == null)
		{
			chat.clearMembers();
		}

		// Same packing as setName, stored on the given chat.
		long encoded = 0L;
		int length = text.length();

		for(int i = 0; i < length; ++i)
		{
			encoded *= 37L;
			char c = text.charAt(i);
			if(c >= 'A' && c <= 'Z')
			{
				encoded += (long)(1 + c - 65);
			}
			else if(c >= 'a' && c <= 'z')
			{
				encoded += (long)(c + 1 - 97);
			}
			else if(c >= '0' && c <= '9')
			{
				encoded += (long)(c + 27 - 48);
			}

			if(encoded >= 177917621779460413L)
			{
				break;
			}
		}

		while(0L == encoded % 37L && 0L != encoded)
		{
			encoded /= 37L;
		}

		String decoded = NameUtil.longToName(encoded);
		if(null == decoded)
		{
			decoded = "";
		}

		chat.name = decoded;
	}

	/**
	 * Instance form of the same packing. decodeAndSetName is the only variant here that accepts
	 * null text.
	 */
	final void setNameRaw(String text)
	{
		long encoded = 0L;
		int length = text.length();

		for(int i = 0; i < length; ++i)
		{
			encoded *= 37L;
			char c = text.charAt(i);
			if(c >= 'A' && c <= 'Z')
			{
				encoded += (long)(1 + c - 65);
			}
			else if(c >= 'a' && c <= 'z')
			{
				encoded += (long)(c + 1 - 97);
			}
			else if(c >= '0' && c <= '9')
			{
				encoded += (long)(c + 27 - 48);
			}

			if(encoded >= 177917621779460413L)
			{
				break;
			}
		}

		while(0L == encoded % 37L && 0L != encoded)
		{
			encoded /= 37L;
		}

		String decoded = NameUtil.longToName(encoded);
		if(null == decoded)
		{
			decoded = "";
		}

		this.name = decoded;
	}

	/**
	 * Same as setOwnerName, down to the error tag.
	 */
	final void setOwnerNameRaw(String rawName, byte guard) {
		try {
			this.ownerName = StringUtil.formatName(rawName, 1144388584);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tg.al(" + ')');
		}
	}

	/**
	 * Reads a full channel state: the owner string, the name as a long, the kick rank byte, then a
	 * var-int member count followed by that many members. Each read advances the reader, so the
	 * order must match the packet. When the name long is positive the guard must also be positive
	 * or an IllegalStateException is thrown; readChannelPacket passes 1.
	 */
	public final void readFriendsChatUpdate(BitReader reader, byte guard) {
        try {
            this.setOwnerName(reader.readString((byte)-125),(byte)0);
            long encoded = reader.readLong((byte)5);
            String decoded = null;
            if (encoded > 0L) {
                if (guard <= 0) {
					throw new IllegalStateException();
				}

				// Only values strictly between 0 and 6582952005840035281L decode. A value
				// divisible by 37 has a zero lowest digit and yields null.
				if (encoded < 6582952005840035281L) {
					if (encoded % 37L == 0L) {
						decoded = null;
						if (guard <= 0) {
							throw new IllegalStateException();
						}
					} else {
						// This first pass only counts base-37 digits, to size the StringBuilder.
						int length = 0;

						for (long rest = encoded; 0L != rest; rest /= 37L) {
							++length;
							if (guard <= 0) {
								throw new IllegalStateException();
							}
						}

						StringBuilder builder = new StringBuilder(length);

						// Peels digits lowest first: previous - 37*encoded is the remainder and
						// indexes CharTable.characters, and the reverse puts the highest digit
						// first. Example: 39 gives remainders 2 then 1, so the result is
						// characters[1] followed by characters[2].
						while (encoded != 0L) {
							long previous = encoded;
							encoded /= 37L;
							builder.append(CharTable.characters[(int) (previous - 37L * encoded)]);
							if (guard <= 0) {
								throw new IllegalStateException();
							}
						}

						decoded = builder.reverse().toString();
					}
				}
			}

			// The decoded string is re-packed and passed through NameUtil.longToName, so name ends
			// up in that method's form rather than as decoded here.
			decodeAndSetName(this,decoded,(byte)0);
			this.kickRankId = BitReader.readByte(reader, -1089965139);
			int count = reader.readVarInt(1392771169);

			// -1 means the member list is not included
			if (-1 == count) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}
			} else {
				// A list that is present replaces the old one, since clear runs before any entry
				// is added. A count of 0 therefore leaves the list empty.
				clear(this, -653797915);

				for (int i = 0; i < count; ++i) {
					// Each member record is a name string, an unsigned short world and a rank
					// byte, then one more string that is read only to move past it.
					NameKey nameKey = new NameKey(reader.readString((byte) -60), this.memberCache);
					ChatMemberNode member = (ChatMemberNode) addEntry(nameKey, 1948838936);
					member.setWorld(reader.readUnsignedShort(-1125354929), (this.memberSeed += 1083811909) * -1704514931 - 1, 1080849893);
					member.rank = BitReader.readByte(reader, -1671159487) * 1680107975;
					reader.readString((byte) -40);
					// Lets the local player's own entry set rankId.
					this.updateMember(member, -1708129648);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tg.au(" + ')');
		}
	}

	/**
	 * Same own-rank check as updateMember, without the guard or error wrapping.
	 */
	final void setRankFromMember(ChatMemberNode member)
	{
		if(member.getUsername(-1247835914).equals(clientRef.getLocalName(-391120556))) {
			this.rankId = member.rank * -1136644531;
		}

	}

	/**
	 * Same packet layout and handling as readFriendsChatUpdate without the guard checks. A count
	 * of -1 keeps the current members.
	 */
	public final void readMemberList(BitReader reader)
	{
		this.setOwnerName(reader.readString((byte)-14),(byte)19);

		long encoded = reader.readLong((byte)5);
		String decoded = null;
		if(encoded > 0L && encoded < 6582952005840035281L)
		{
			if(encoded % 37L == 0L)
			{
				decoded = null;
			}
			else
			{
				int length = 0;

				for(long rest = encoded; 0L != rest; rest /= 37L)
				{
					++length;
				}

				StringBuilder builder = new StringBuilder(length);

				while(encoded != 0L)
				{
					long previous = encoded;
					encoded /= 37L;
					builder.append(CharTable.characters[(int)(previous - 37L * encoded)]);
				}

				decoded = builder.reverse().toString();
			}
		}

		decodeAndSetName(this,decoded,(byte)0);
		this.kickRankId = BitReader.readByte(reader, -1595654636);
		int count = reader.readVarInt(1557880716);
		if(-1 != count)
		{
			clear(this, -653797915);

			for(int i = 0; i < count; ++i)
			{
				NameKey nameKey = new NameKey(reader.readString((byte)-42), this.memberCache);

				ChatMemberNode member = (ChatMemberNode)addEntry(nameKey, 2057730718);
				member.setWorld(reader.readUnsignedShort(-74641854), (this.memberSeed += 1083811909) * -1704514931 - 1, 1080849893);
				member.rank = BitReader.readByte(reader, -980843014) * 1680107975;
				reader.readString((byte)-109);
				this.updateMember(member, -644335004);
			}
		}
	}

	/**
	 * Repeats readMemberList step for step.
	 */
	public final void readChannel(BitReader reader)
	{
		this.setOwnerName(reader.readString((byte)-123),(byte)13);

		long encoded = reader.readLong((byte)5);
		String decoded = null;
		if(encoded > 0L && encoded < 6582952005840035281L)
		{
			if(encoded % 37L == 0L)
			{
				decoded = null;
			}
			else
			{
				int length = 0;

				for(long rest = encoded; 0L != rest; rest /= 37L)
				{
					++length;
				}

				StringBuilder builder = new StringBuilder(length);

				while(encoded != 0L)
				{
					long previous = encoded;
					encoded /= 37L;
					builder.append(CharTable.characters[(int)(previous - 37L * encoded)]);
				}

				decoded = builder.reverse().toString();
			}
		}

		decodeAndSetName(this,decoded,(byte)0);
		this.kickRankId = BitReader.readByte(reader, -927777878);
		int count = reader.readVarInt(94980863);
		if(-1 != count)
		{
			clear(this, -653797915);

			for(int i = 0; i < count; ++i)
			{
				NameKey nameKey = new NameKey(reader.readString((byte)-80), this.memberCache);

				ChatMemberNode member = (ChatMemberNode)addEntry(nameKey, 1936076072);
				member.setWorld(reader.readUnsignedShort(-1843787400), (this.memberSeed += 1083811909) * -1704514931 - 1, 1080849893);
				member.rank = BitReader.readByte(reader, -989944040) * 1680107975;
				reader.readString((byte)-98);
				this.updateMember(member, -1999765855);
			}
		}
	}

	public static void readMemberListStatic(FriendsChat chat, BitReader reader)
	{
		if(chat == null)
		{
			chat.readMemberList(reader);
		}

		// readMemberList's steps, applied to the given chat.
		chat.setOwnerName(reader.readString((byte)-10),(byte)8);

		long encoded = reader.readLong((byte)5);
		String decoded = null;
		if(encoded > 0L && encoded < 6582952005840035281L)
		{
			if(encoded % 37L == 0L)
			{
				decoded = null;
			}
			else
			{
				int length = 0;

				for(long rest = encoded; 0L != rest; rest /= 37L)
				{
					++length;
				}

				StringBuilder builder = new StringBuilder(length);

				while(encoded != 0L)
				{
					long previous = encoded;
					encoded /= 37L;
					builder.append(CharTable.characters[(int)(previous - 37L * encoded)]);
				}

				decoded = builder.reverse().toString();
			}
		}

		decodeAndSetName(chat,decoded,(byte)0);
		chat.kickRankId = BitReader.readByte(reader, -1591629980);
		int count = reader.readVarInt(1871499962);
		if(-1 != count)
		{
			clear(chat, -653797915);

			for(int i = 0; i < count; ++i)
			{
				NameKey nameKey = new NameKey(reader.readString((byte)-62), chat.memberCache);

				ChatMemberNode member = (ChatMemberNode)chat.addEntry(nameKey, 2034914194);
				member.setWorld(reader.readUnsignedShort(-769162213), (chat.memberSeed += 1083811909) * -1704514931 - 1, 1080849893);
				member.rank = BitReader.readByte(reader, -1455145327) * 1680107975;
				reader.readString((byte)-51);
				chat.updateMember(member, -1140712290);
			}
		}
	}

	/**
	 * Applies one member record: a name, an unsigned short world and a rank byte. A leave removes
	 * the member only if it is stored with that same world, so a leave reported for another world
	 * is ignored.
	 */
	public final void readMemberUpdate(BitReader reader)
	{
		NameKey key = new NameKey(reader.readString((byte)4), this.memberCache);
		int world = reader.readUnsignedShort(-1768597201);
		byte rankValue = BitReader.readByte(reader, -1439130910);
		boolean leaving = false;
		// a rank of -128 marks a member leaving
		leaving = rankValue == -128;

		if(leaving)
		{
			// With no members there is nothing to remove, so the lookup is skipped.
			if(this.getSize((byte)-63) == 0)
			{
				return;
			}

			ChatMemberNode member = (ChatMemberNode)findNode(this, key,(byte)7);
			if(member != null && member.getWorld((byte)48) == world)
			{
				this.removeAndUnindex(member, 1290027649);
			}
		}
		else
		{
			// Only non-leaving records carry this extra string, so a leaving record is one string
			// shorter.
			reader.readString((byte)-33);
			ChatMemberNode member = (ChatMemberNode)findNode(this, key,(byte)7);
			if(null == member)
			{
				// An unknown name is added only while the size stays within a limit derived from
				// capacity; past it, the record is dropped.
				if(this.getSize((byte)-39) > this.capacity * -1334787127)
				{
					return;
				}

				member = (ChatMemberNode)addEntry(key, 2070721623);
			}

			// New and existing members alike get the new world and rank, then updateMember
			// refreshes rankId if this is the local player.
			member.setWorld(world, (this.memberSeed += 1083811909) * -1704514931 - 1, 1080849893);
			member.rank = rankValue * 1680107975;
			this.updateMember(member, -1154853370);
		}
	}

	/**
	 * Despite its name, handles leaving and joining records exactly as readMemberUpdate does.
	 */
	public final void readMemberRemove(BitReader reader) {
		NameKey key = new NameKey(reader.readString((byte)2), this.memberCache);
		int world = reader.readUnsignedShort(-731498160);
		byte rankValue = BitReader.readByte(reader, -1304279820);
		boolean leaving = false;

		leaving = rankValue == -128;

		if (leaving) {

			if (this.getSize((byte) -25) == 0) {
				return;
			}

			ChatMemberNode member = (ChatMemberNode) findNode(this, key,(byte)7);

			if (member != null && member.getWorld((byte)89) == world) {

				this.removeAndUnindex(member, 1290027649);
			}
		} else {

			reader.readString((byte) -109);
			ChatMemberNode member = (ChatMemberNode) findNode(this, key,(byte)7);

			if (null == member) {

				if (this.getSize((byte) -37) > this.capacity * -1334787127) {
					return;
				}

				member = (ChatMemberNode) this.addEntry(key, 1968960954);
			}

			member.setWorld(world, (this.memberSeed += 1083811909) * -1704514931 - 1, 1080849893);
			member.rank = rankValue * 1680107975;
			this.updateMember(member, -1354563831);
		}
	}

	/**
	 * Also handles both leaving and joining records exactly as readMemberUpdate does.
	 */
	public final void readMemberAdd(BitReader reader) {
		NameKey key = new NameKey(reader.readString((byte)-19), this.memberCache);
		int world = reader.readUnsignedShort(-1407310);
		byte rankValue = BitReader.readByte(reader, -792643412);
		boolean leaving = false;

		leaving = rankValue == -128;

		if (leaving) {

			if (this.getSize((byte) 86) == 0) {
				return;
			}

			ChatMemberNode member = (ChatMemberNode) findNode(this, key,(byte)7);

			if (member != null && member.getWorld((byte)73) == world) {

				this.removeAndUnindex(member, 1290027649);
			}
		} else {

			reader.readString((byte) -59);
			ChatMemberNode member = (ChatMemberNode) findNode(this, key,(byte)7);

			if (null == member) {

				if (this.getSize((byte) 10) > this.capacity * -1334787127) {
					return;
				}

				member = (ChatMemberNode) this.addEntry(key, 1958379616);
			}

			member.setWorld(world, (this.memberSeed += 1083811909) * -1704514931 - 1, 1080849893);
			member.rank = rankValue * 1680107975;
			this.updateMember(member, -1794725778);
		}
	}

	public static void readMemberChangeStatic(FriendsChat chat, BitReader reader, int guard) {
		if (chat == null) {
			chat.readMemberChange(reader, guard);
		}
		try {
			// readMemberUpdate's logic on the given chat, with error wrapping. A guard of
			// 1970169913 stops every add and removal, but an existing member still gets its world
			// and rank updated.
			NameKey key = new NameKey(reader.readString((byte) -105), chat.memberCache);
			int world = reader.readUnsignedShort(1029932359);
			byte rankValue = BitReader.readByte(reader, -1842858067);
			boolean leaving = false;
			if (rankValue == -128) {
				if (guard == 1970169913) {
					return;
				}
				leaving = true;
			}
			if (leaving) {
				if (guard == 1970169913) {
					throw new IllegalStateException();
				}
				if (chat.getSize((byte) 7) == 0) {
					if (guard == 1970169913) {
						throw new IllegalStateException();
					}
					return;
				}
				ChatMemberNode member = (ChatMemberNode) findNode(chat, key, (byte) 7);
				if (member != null) {
					if (guard == 1970169913) {
						throw new IllegalStateException();
					}
					if (member.getWorld((byte) 71) == world) {
						if (guard == 1970169913) {
							return;
						}
						chat.removeAndUnindex(member, 1290027649);
					}
				}
			} else {
				reader.readString((byte) -106);
				ChatMemberNode member = (ChatMemberNode) findNode(chat, key, (byte) 7);
				if (null == member) {
					if (guard == 1970169913) {
						return;
					}
					if (chat.getSize((byte) 4) > chat.capacity * -1334787127) {
						if (guard == 1970169913) {
							throw new IllegalStateException();
						}
						return;
					}
					member = (ChatMemberNode) chat.addEntry(key, 2049578635);
				}
				member.setWorld(world, (chat.memberSeed += 1083811909) * -1704514931 - 1, 1080849893);
				member.rank = 1680107975 * rankValue;
				chat.updateMember(member, -819942610);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tg.ai(" + ')');
		}
	}

	/**
	 * Same flow and guard behavior as readMemberChangeStatic, on this chat.
	 */
	public final void readMemberChange(BitReader reader, int guard) {
		try {
			// This variant reads the name as an encoded string and the world as a var-int.
			NameKey key = new NameKey(reader.readEncodedString((byte) -105), this.memberCache);
			int world = reader.readVarInt(1029932359);
			byte rankValue = BitReader.readByte(reader, -1842858067);
			boolean leaving = false;
			if (rankValue == -128) {
				if (guard == 1970169913) {
					return;
				}
				leaving = true;
			}
			if (leaving) {
				if (guard == 1970169913) {
					throw new IllegalStateException();
				}
				if (this.getSize((byte) 7) == 0) {
					if (guard == 1970169913) {
						throw new IllegalStateException();
					}
					return;
				}
				ChatMemberNode member = (ChatMemberNode) findNode(this, key, (byte) 7);
				if (member != null) {
					if (guard == 1970169913) {
						throw new IllegalStateException();
					}
					if (member.getWorld((byte) 71) == world) {
						if (guard == 1970169913) {
							return;
						}
						this.removeAndUnindex(member, 1290027649);
					}
				}
			} else {
				// The skipped string is read in encoded form as well, matching how the name was
				// read.
				reader.readEncodedString((byte) -106);
				ChatMemberNode member = (ChatMemberNode) findNode(this, key, (byte) 7);
				if (null == member) {
					if (guard == 1970169913) {
						return;
					}
					if (this.getSize((byte) 4) > this.capacity * -1334787127) {
						if (guard == 1970169913) {
							throw new IllegalStateException();
						}
						return;
					}
					member = (ChatMemberNode) this.addEntry(key, 2049578635);
				}
				member.setWorld(world, (this.memberSeed += 1083811909) * -1704514931 - 1, 1080849893);
				member.rank = 1680107975 * rankValue;
				this.updateMember(member, -819942610);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tg.ai(" + ')');
		}
	}

	public static void renderSpan(SpanRasterizer rasterizer, int[] pixels, float[] depths, int offset, int length, float depth) {
		if (rasterizer == null) {
			rasterizer.fillSpan(pixels, depths, offset, offset, offset, offset, depth);
		}
		// Draws one span with a shade from SpanRasterizer.computeShade, which is given the stored
		// depth at offset and the span's depth. offset must be a valid index into depths.
		rasterizer.drawSpan(pixels, depths, offset, length, depth, SpanRasterizer.computeShade(depths[offset], depth));
	}

	/**
	 * Null before any name is set, or after a channel packet whose name long could not be decoded.
	 */
	@Override
	public String getName() {
		return name;
	}

	@Override
	ChatNode newNodeDefault() {
		return new ChatMemberNode();
	}

	@Override
	ChatNode newNodeRaw() {
		return new ChatMemberNode();
	}

	@Override
	ChatNode newNodeAlt() {
		return new ChatMemberNode();
	}

	/**
	 * Multiplies the stored value by a second constant to give the rank id. While rankId is still
	 * 0, the default until an entry matches the local name, it returns 0.
	 */
	public int getRankId() {
		return this.rankId * -1887561389;
	}

	/**
	 * Same ChatMemberNode[] element type as createArray.
	 */
	@Override
	ChatNode[] makeArray(int size) {
		return new ChatMemberNode[size];
	}

	@Override
	ChatNode[] makeArrayAlt(int size) {
		return new ChatMemberNode[size];
	}

	/**
	 * memberCache keys member names and clientRef gives the local name; neither is checked for
	 * null here.
	 */
	public FriendsChat(Encoding memberCache, ClientContext clientRef) {
       super(500);
		this.memberCache = memberCache;
		this.clientRef = clientRef;
	}

	/**
	 * Posts a deferred FriendsChatMemberJoined for the member stored under name. If lookup finds
	 * none, nothing is posted.
	 */
	@Override
	public void onKeyChanged(NameKey name, NameKey key)
	{
		FriendsChatMember member = (FriendsChatMember) lookup(name);
		if (member == null)
		{
			return;
		}
		FriendsChatMemberJoined event = new FriendsChatMemberJoined(member);
		GameClient.clientInstance.getCallbacks().postDeferred(event);
	}

	/**
	 * Looks the node up again by its name entry and, if found, posts a deferred
	 * FriendsChatMemberLeft for it. The cast expects lookup to return a FriendsChatMember.
	 */
	@Override
	public void onNodeAdded(ChatNode chatNode)
	{
		FriendsChatMember member = (FriendsChatMember) lookup(chatNode.getNameEntry());
		if (member == null)
		{
			return;
		}
		FriendsChatMemberLeft event = new FriendsChatMemberLeft(member);
		GameClient.clientInstance.getCallbacks().postDeferred(event);
	}

	/** Makes the member at index look its rank up again on next use. */
	public static void readMemberEntry(FriendsChat chat, int index, int guard) {
		// Indexes outside 0..size-1 are ignored rather than thrown on; the guard goes straight to
		// invalidate.
		if (index >= 0 && index < chat.getSize((byte) 0)) {
			((ChatMemberNode) chat.getEntry(index, 1435899983)).invalidate(guard);
		}
	}

	/**
	 * The server's channel packet: the channel the player is in, read whole into the friends chat
	 * (made on the first one); an empty packet means no channel, and the friends chat goes.
	 */
	static void readChannelPacket(PacketReader reader, int length) {
		if (length == 0) {
			CacheReset.rootWidget = null;
			return;
		}
		// The instance is made once and reused. Later packets overwrite the owner, name and kick
		// rank, and replace members only when a list is present.
		if (CacheReset.rootWidget == null) {
			CacheReset.rootWidget = new FriendsChat(NetworkSender.nameType, new ClientContext());
		}
		// A guard of 1 meets readFriendsChatUpdate's positive-guard check.
		CacheReset.rootWidget.readFriendsChatUpdate(reader, (byte) 1);
	}

	/** Asks to join the channel of that name: CHANNEL_JOIN, the name's length byte and the name. */
	static void sendJoin(String name) {
		RecyclableNode packet = RecyclableNode.acquireFrom(NativeBridge.CHANNEL_JOIN, client.connection.cipher);
		packet.buffer.writeByte(StringUtil.encodedLength(name, 0), (byte) 0);
		packet.buffer.writeString(name, (byte) 0);
		PacketSender.send(client.connection, packet, (short) 0);
	}

	/** Asks to leave the channel: CHANNEL_LEAVE, no body. */
	static void sendLeave() {
		PacketSender.send(client.connection, RecyclableNode.acquireFrom(NativeBridge.CHANNEL_LEAVE, client.connection.cipher), (short) 0);
	}

	public byte getKickRankId() {
		return kickRankId;
	}

	/**
	 * Goes through getRankId, so the stored scaling is applied before FriendsChatRank.valueOf.
	 */
	@Override
	public FriendsChatRank getMyRank() {
		return FriendsChatRank.valueOf(getRankId());
	}

	/**
	 * The byte widens to int, so FriendsChatRank.valueOf sees negative values for bytes at or
	 * above 0x80.
	 */
	@Override
	public FriendsChatRank getKickRank() {
		return FriendsChatRank.valueOf(getKickRankId());
	}

	/**
	 * Formatted owner name, or null before the first full channel packet.
	 */
	@Override
	public String getOwner() {
		return ownerName;
	}
}
