/*
 * Holds one Grand Exchange offer read from a Buffer and exposes it through RuneLite's
 * GrandExchangeOffer interface. The constructor stores each numeric field multiplied by a
 * constant, and each getter multiplies by another constant, so callers should use the getters
 * rather than the raw fields. The flag byte packs a three-bit status in its low bits and a sell
 * bit (8), and getState combines these with the quantities. The static readers parse a tagged
 * optional integer from a buffer.
 */
package unnamed;

import net.runelite.api.GrandExchangeOffer;
import net.runelite.api.GrandExchangeOfferState;

public class GeOffer implements GrandExchangeOffer {

	public int spent;

	/**
	 * Bits 0-2 hold the status used by the status getters and setters, and bit value 8 is the sell
	 * flag. Bit 4 lies inside the status mask, so status codes 4 to 7 also set the finished bit
	 * that getState tests.
	 */
	byte stateFlags;
	static final int MAX_STATUS = 11;
	static final int MAX_RETRIES = 99;
	static int sequence = 0;

	public int totalQuantity;

	public int itemId;

	public int quantitySold;

	public int price;

	/**
	 * Reads in a fixed order: the flag byte, a two-byte item id, then four-byte price, total
	 * quantity, quantity sold and spent. Changing the order misreads every later field. The
	 * optional integer is read only when hasSpent is true.
	 */
	public GeOffer(final Buffer buffer, boolean hasSpent) {
		this.stateFlags = Buffer.u8(buffer, -1913204566);
		this.itemId = buffer.g2(1688888747) * -1926040293;
		this.price = buffer.g4(1358414633) * 805166701;
		this.totalQuantity = buffer.g4(1358414633) * 1534148451;
		this.quantitySold = buffer.g4(1358414633) * -2124757367;
		this.spent = buffer.g4(1358414633) * -2049662863;
		if (hasSpent) {
			applyOfferData(this, Match.readOptionalInteger(buffer, 1767652221), 1203226732);
		}
	}

	public GeOffer() {
	}

	@Override
	public GrandExchangeOfferState getState() {
		byte flags = this.getFlags();
		
		// bit 8 marks a sell offer, bit 4 a finished one
		boolean selling = (flags & 8) == 8;
		boolean finished = (flags & 4) == 4;
		
		// Without this check a zero flag byte would fall through to BUYING.
		if (flags == 0) {
			return GrandExchangeOfferState.EMPTY;
		}
		// A finished offer that did not fill reports as cancelled. Flags 12 with 5 of 10 sold give
		// CANCELLED_SELL, while flags 12 with 10 of 10 sold reach SOLD below.
		if (finished && this.getQuantitySold() < this.getTotalQuantity()) {
			return selling ? GrandExchangeOfferState.CANCELLED_SELL : GrandExchangeOfferState.CANCELLED_BUY;
		}
		if (selling) {
			if (finished) {
				return GrandExchangeOfferState.SOLD;
			}
			return GrandExchangeOfferState.SELLING;
		} else {
			if (finished) {
				return GrandExchangeOfferState.BOUGHT;
			}
			return GrandExchangeOfferState.BUYING;
		}
	}

	public int getStatusAt(int ignored) {
		return this.stateFlags & 7;
	}

	public int getStatusCode() {
		return this.stateFlags & 7;
	}

	void setStatusCode(int status) {
		// -8 clears only the low three bits, so the sell bit survives. setStatusCode(13) stores 13
		// & 7 = 5, which also sets bit 4.
		this.stateFlags &= -8;
		this.stateFlags |= status & 7;
	}

	/**
	 * Returns 1 when the sell bit is set and 0 otherwise. With the bit set, any check other than 4
	 * throws, and the exception is rethrown through ErrorReporter.wrap with a label.
	 */
	public int checkSellFlag(byte check) {
		try {
			int result;
			if (8 == (this.stateFlags & 8)) {
				if (check != 4) {
					throw new IllegalStateException();
				}
				result = 1;
			} else {
				result = 0;
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("qt.ap(").append(')').toString());
		}
	}

	public int isSellFlagSet() {
		return 8 == (this.stateFlags & 8) ? 1 : 0;
	}

	void setSellFlag(int flag) {
		// -9 clears only bit 8, so any flag other than 1 leaves the offer marked as a buy.
		this.stateFlags &= -9;
		if (1 == flag) {
			this.stateFlags |= 8;
		}
	}

	void setStatusFlag(int status) {
		this.stateFlags &= -8;
		this.stateFlags |= status & 7;
	}

	public static int getStatusOf(GeOffer offer, int value) {
		if (offer == null) {
			offer.getStatusAt(value);
		}
		return offer.stateFlags & 7;
	}

	public int getStatusValue() {
		return this.stateFlags & 7;
	}

	public static void setStatusOf(GeOffer offer, int flag, int ignored) {
		if (offer == null) {
			offer.updateStatusBits(flag, flag);
		}
		offer.stateFlags &= -9;
		if (1 == flag) {
			offer.stateFlags |= 8;
		}
	}

	public static int checkSellFlagOf(GeOffer offer, byte check) {
		if (offer == null) {
			return offer.checkSellFlag(check);
		}
		try {
			int result;
			if (8 == (offer.stateFlags & 8)) {
				if (check != 4) {
					throw new IllegalStateException();
				}
				result = 1;
			} else {
				result = 0;
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("qt.ap(").append(')').toString());
		}
	}

	void setSellFlagAlt(int flag) {
		this.stateFlags &= -9;
		if (1 == flag) {
			this.stateFlags |= 8;
		}
	}

	void setStatusBits(int status, int ignored) {
		this.stateFlags &= -8;
		this.stateFlags |= status & 7;
	}

	void updateStatusBits(int status, int ignored) {
		this.stateFlags &= -8;
		this.stateFlags |= status & 7;
	}

	void setOptionalValue(Integer value) {
	}

	public static void applyOfferData(GeOffer offer, Integer optionalValue, int ignored) {
		if (offer == null) {
			offer.getStatusValue();
		}
	}

	@Override
	public int getTotalQuantity() {
		// Each getter multiplies its stored field by a constant, so fields must be stored in the
		// form the constructor writes them.
		return this.totalQuantity * 764557899;
	}

	@Override
	public int getQuantitySold() {
		return this.quantitySold * 746622905;
	}

	@Override
	public int getSpent() {
		return this.spent * 674439313;
	}

	@Override
	public int getPrice() {
		return this.price * -137307291;
	}

	@Override
	public int getItemId() {
		return this.itemId * -2108203757;
	}

	public byte getFlags() {
		return this.stateFlags;
	}

	/**
	 * Each outer tag 0 opens an inner list that runs until a 255 byte. An outer 255 ends parsing
	 * and returns the stored value, or null if none was read. Any other outer tag throws.
	 */
	static Integer readOptionalIntegerAlt(final Buffer buffer) {
		int bigInt = 0;
		boolean isOptional = false;
		while (true) {
			int tag = buffer.g1b((byte) -62);
			if (tag == 255) {
				return isOptional ? Integer.valueOf(bigInt) : null;
			} else if (0 != tag) {
				throw new IllegalStateException("");
			}

			while (buffer.g1b((byte) -80) != 255) {
				// For each non-255 inner byte, the offset is adjusted by a constant, then a
				// two-byte field that must be zero and a four-byte value are read. A second value
				// throws, so at most one integer comes back.
				buffer.offset -= -290410379;
				if (buffer.g2(-443460004) != 0) {
					throw new IllegalStateException("");
				}
				if (isOptional) {
					throw new IllegalStateException("");
				} else {
					bigInt = buffer.g4(1358414633);
					isOptional = true;
				}
			}
		}
	}

	/**
	 * Same steps as readOptionalIntegerAlt, with the inner loop ended by an explicit break.
	 */
	static Integer readOptionalIntegerSecond(Buffer buffer) {
		int bigInt = 0;
		boolean isOptional = false;
		while (true) {
			int tag = buffer.g1b((byte) -14);
			if (tag == 255) {
				return isOptional ? Integer.valueOf(bigInt) : null;
			} else if (0 != tag) {
				throw new IllegalStateException("");
			}

			while (true) {
				int tag2 = buffer.g1b((byte) -107);
				if (tag2 == 255) {
					break;
				}

				buffer.offset -= -290410379;
				if (buffer.g2(1515725491) != 0) {
					throw new IllegalStateException("");
				}
				if (isOptional) {
					throw new IllegalStateException("");
				} else {
					bigInt = buffer.g4(1358414633);
					isOptional = true;
				}
			}
		}
	}

	/**
	 * Same parsing as readOptionalIntegerAlt. For example, tag 0, an inner 255 and an outer 255
	 * return null because no value was read.
	 */
	static Integer readOptionalInteger(Buffer buffer) {
		int bigInt = 0;
		boolean isOptional = false;
		while (true) {
			int tag = buffer.g1b((byte) -109);
			if (tag == 255) {
				return isOptional ? Integer.valueOf(bigInt) : null;
			} else if (0 != tag) {
				throw new IllegalStateException("");
			}

			while (buffer.g1b((byte) -108) != 255) {
				buffer.offset -= -290410379;
				if (buffer.g2(428095343) != 0) {
					throw new IllegalStateException("");
				}
				if (isOptional) {
					throw new IllegalStateException("");
				} else {
					bigInt = buffer.g4(1358414633);
					isOptional = true;
				}
			}
		}
	}
}
