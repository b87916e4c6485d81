/*
 * Keeps client-side state for 2048 player slots and decodes the per-frame player update stream
 * into that state. The stream has a bit-packed section of movement, removal and skip runs,
 * followed by byte-aligned extended blocks for the slots that flagged one. A frame runs in a fixed
 * order: readPlayerUpdates fills the added and removed lists and marks moved slots dirty;
 * notifyLocalViews drops the entities of removed slots; syncPlayerViews creates or removes
 * per-view entities by position; readExtendedUpdates decodes the flagged blocks; and syncActivated
 * applies the staged movement speeds, after which the bytes consumed must equal the declared
 * length. A reset plus local-player initialisation seeds the shared lists with the local slot as
 * the only active entry and every other slot from 1 up as inactive. Two unrelated static helpers
 * also live here: one applies an animated translation to a matrix, and one runs a range of script
 * opcodes against the script stacks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class PlayerUpdater {

	/**
	 * Slot numbers that are currently active, in ascending slot order after each rebuild. Only the
	 * first entries, as counted by activeCount, are meaningful, and right after initialisation the
	 * local slot is the only entry.
	 */
	final int[] activeIndices = new int[2048];
	/**
	 * Reusable 5000-byte buffer that chat text and discarded blocks are copied into before
	 * decoding. Its offset is rewound before and after each copy, so every decode starts reading
	 * at 0.
	 */
	final Buffer2 scratchBuffer;
	/**
	 * Per-slot flag set when a movement record moved the slot this frame. syncActivated applies
	 * the staged speed for dirty active slots and then clears the flag; a stand-still record or an
	 * exact-movement block clears it earlier, so no speed is applied.
	 */
	final boolean[] dirty;
	/**
	 * Per-slot movement speed staged for the pending move. It is filled from the slot's own
	 * moveSpeed whenever the slot moves, and an extended 0x400 or 0x2000 block read later in the
	 * same frame can replace it.
	 */
	final MoveSpeed[] overlays;
	/**
	 * Slots that are not active, rebuilt together with activeIndices, so that after each rebuild
	 * every slot from 1 to 2047 sits in exactly one of the two lists.
	 */
	final int[] inactiveIndices;
	/**
	 * Slots removed during the current bit-level pass. The list is emptied at the start of each
	 * pass and consumed by notifyLocalViews or flushViewedPlayers.
	 */
	final int[] removedIndices;
	/**
	 * Slots whose record announced an extended block, in stream order. readExtendedUpdates reads
	 * their blocks in this same order, so the appends must follow the order in which the byte
	 * section holds the blocks.
	 */
	final int[] addedIndices;
	/**
	 * Three strings refilled by each 0x1000 block; the same array object is handed to setActions
	 * every time.
	 */
	final String[] names;
	/**
	 * Stored counts for the four index lists. Each count is read only through its own multiplier
	 * and changed only by adding or subtracting its own paired constant, while zero is stored
	 * directly; new code must use the same pairs.
	 */
	int activeCount;
	int inactiveCount;
	int removedCount;
	int addedCount;
	/**
	 * One WorkQueue per slot, created once in the constructor and only reset afterwards; this
	 * class never replaces an entry.
	 */
	final WorkQueue[] players = new WorkQueue[2048];
	/**
	 * Bit meanings of WorkQueue.skipFlags: bit 1 marks a slot skipped last cycle, and bit 2 marks
	 * one skipped in the current pass. The shift at the end of each pass turns the second bit into
	 * the first.
	 */
	static final int SKIP_LAST_CYCLE = 1;
	static final int SKIP_THIS_CYCLE = 2;
	public static final int RESERVED_VALUE = 34;

	/**
	 * All per-slot arrays are sized 2048 to match the slot loops, and every slot receives a
	 * WorkQueue built with its own index up front.
	 */
	PlayerUpdater() {
		this.dirty = new boolean[2048];
		this.overlays = new MoveSpeed[2048];
		this.scratchBuffer = new Buffer2(new byte[5000]);
		this.names = new String[3];
		this.inactiveIndices = new int[2048];
		this.removedIndices = new int[2048];
		this.addedIndices = new int[2048];
		this.activeCount = 0;
		this.inactiveCount = 0;
		this.removedCount = 0;
		this.addedCount = 0;

		for (int i = 0; i < 2048; i++) {
			this.players[i] = new WorkQueue(i);
		}
	}

	/**
	 * Decodes one frame without the syncing bracket that readFrameUpdatesChecked adds. length is
	 * the number of bytes the frame should consume, and it is checked against how far the reader's
	 * offset moved.
	 */
	public static void readPlayerFrame(PlayerUpdater updater, PacketReader reader, int length) {
		if (updater == null) {
			updater.readPlayerFrameAlt(reader);
			return;
		}

		// Offset before any reading, kept so the steps below can be measured against length.
		int start = reader.offset * 1216585693;
		// The added list belongs to one frame: the bit pass appends to it and the extended pass
		// reads it back.
		updater.addedCount = 0;
		// The bit pass must come first because it fills the added and removed lists. Removed slots
		// are cleared from views before view membership is recomputed, and the extended blocks
		// follow the bit-level section in the stream, so they are read after it.
		updater.readPlayerUpdates(reader, -847391243);
		updater.notifyLocalViews(-1006641339);
		updater.syncPlayerViews((byte) 82);
		updater.readExtendedUpdates(reader, -1831401609);
		// Speeds are applied only after the extended blocks, so an overlay set by a 0x2000 block,
		// or a dirty flag cleared by a 0x200 block, takes effect in this same frame.
		updater.syncActivated((byte) 0);

		// A mismatch means the reader and the stream disagree on the layout. The message gives
		// bytes consumed, then bytes expected, e.g. "38 40" when two bytes were left unread.
		if (1216585693 * reader.offset - start != length) {
			throw new RuntimeException(new StringBuilder().append(1216585693 * reader.offset - start).append(" ").append(length).toString());
		}
	}

	/**
	 * Resets all slots and seeds the lists from a bit-packed init block. The block holds a 30-bit
	 * position for the local slot, then an 18-bit region for every other slot from 1 to 2047 in
	 * ascending order, with the local slot skipped.
	 */
	final void readLocalPlayerInit(PacketReader reader) {
		// Reset first so no slot keeps entities or flags from before. resetPlayerStates leaves
		// inactiveCount alone, which is why that count is zeroed below.
		resetPlayerStates(this, -1777885476);
		// Bit access opened here is closed by endBitAccess at the end, and every readBits call in
		// between depends on it.
		PacketReader.startBitAccess(reader, (byte) 1);
		int localIndex = client.localPlayerIndex * -968136727;
		WorkQueue local = this.players[localIndex];
		// The full position arrives in 30 bits and is unpacked into position by setPacked, after
		// setLocation(-1) has been applied to the slot.
		int packed = reader.readBits(30, -1996807286);
		local.setLocation(-1, -668868862);
		local.position.setPacked(packed, 2019438893);
		// Zero skip flags put the local slot in the not-skipped-last-cycle pass of the next frame.
		local.skipFlags = 0;

		// The local entity lives in the main view and is remembered in LocalPlayerHolder.localPlayer,
		// which the view sync never removes.
		Entity entity = local.createEntity(localIndex, Scene.mainView, -154351301);
		// attach records the entity on the slot before it is indexed in the view's player table
		// under the slot number, which is the key later looked up by byIndex.
		WorkQueue.attach(local, entity, (byte) 32);
		LongHashTable.insertIntoTable(Scene.mainView.players, entity, localIndex);
		LocalPlayerHolder.localPlayer = entity;

		// The local slot becomes the only active entry, and every other slot starts inactive.
		this.activeCount = 0;
		this.activeIndices[(this.activeCount -= 465949643) * -1051146723 - 1] = localIndex;
		this.inactiveCount = 0;

		// Slot 0 is never read or listed, here or in the rebuild loops, so slot numbers start at
		// 1.
		for (int index = 1; index < 2048; index++) {
			if (index == localIndex) {
				continue;
			}

			// Each 18-bit region splits into a 2-bit plane (bits 16-17), an 8-bit x (bits 8-15)
			// and an 8-bit y (bits 0-7). For example, 0x1050A gives plane 1, x 5 and y 10.
			int region = reader.readBits(18, -1981242637);
			this.players[index].setLocation(TextList.pack(region >> 16, region >> 8 & 0xFF, region & 0xFF, -2012142743), -668868862);
			this.inactiveIndices[(this.inactiveCount -= 24474967) * -1620592231 - 1] = index;
		}

		reader.endBitAccess(1465369436);
	}

	/**
	 * Same decoding and resulting state as readLocalPlayerInit; only the extra values passed to
	 * the reader and to attach differ.
	 */
	final void readLocalPlayerInit3(PacketReader reader) {
		resetPlayerStates(this, -1777885476);
		PacketReader.startBitAccess(reader, (byte) 1);
		int localIndex = client.localPlayerIndex * -968136727;
		WorkQueue local = this.players[localIndex];
		int packed = reader.readBits(30, -2002424270);
		local.setLocation(-1, -668868862);
		local.position.setPacked(packed, 2019438893);
		local.skipFlags = 0;

		Entity entity = local.createEntity(localIndex, Scene.mainView, -154351301);
		WorkQueue.attach(local, entity, (byte) 37);
		LongHashTable.insertIntoTable(Scene.mainView.players, entity, localIndex);
		LocalPlayerHolder.localPlayer = entity;

		this.activeCount = 0;
		this.activeIndices[(this.activeCount -= 465949643) * -1051146723 - 1] = localIndex;
		this.inactiveCount = 0;

		for (int index = 1; index < 2048; index++) {
			if (index == localIndex) {
				continue;
			}

			int region = reader.readBits(18, -2083373264);
			this.players[index].setLocation(TextList.pack(region >> 16, region >> 8 & 0xFF, region & 0xFF, -2012142743), -668868862);
			this.inactiveIndices[(this.inactiveCount -= 24474967) * -1620592231 - 1] = index;
		}

		reader.endBitAccess(-1594706303);
	}

	/**
	 * Raises SyncState.syncing; neither argument is read. finishFrame lowers the flag again.
	 */
	public void setSyncActive(PacketReader reader, int length) {
		SyncState.syncing = true;
	}

	/**
	 * Empties the active list and resets every slot, including slot 0. inactiveCount and the other
	 * lists keep their values.
	 */
	void resetActiveCount() {
		this.activeCount = 0;

		for (int i = 0; i < 2048; i++) {
			this.players[i].reset((byte) -102);
		}
	}

	/**
	 * Static reset used by each init method: zeroes activeCount and calls reset on all 2048 slots.
	 */
	public static void resetPlayerStates(PlayerUpdater updater, int check) {
		if (updater == null) {
			updater.resetPlayerCounts(check);
		}

		try {
			updater.activeCount = 0;
			for (int i = 0; i < 2048; i++) {
				updater.players[i].reset((byte) 42);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dh.am(").append(')').toString());
		}
	}

	/**
	 * Reads a variable-width count: a 2-bit mode selects 0, 5, 8 or 11 value bits, so the result
	 * ranges from 0 to 2047. For example, mode 1 followed by 10110 gives 22.
	 */
	int readSizedCount(PacketReader reader) {
		int mode = reader.readBits(2, -2001681718);
		int result;
		if (mode == 0) {
			result = 0;
		} else if (mode == 1) {
			result = reader.readBits(5, -2135885403);
		} else if (2 == mode) {
			result = reader.readBits(8, -2019443732);
		} else {
			result = reader.readBits(11, -2032660426);
		}

		return result;
	}

	/**
	 * Same mode-then-value encoding as readSizedCount; mode 3 followed by eleven 1 bits yields
	 * 2047.
	 */
	int readSizedIndex(PacketReader reader) {
		int mode = reader.readBits(2, -2068279306);
		int result;
		if (mode == 0) {
			result = 0;
		} else if (mode == 1) {
			result = reader.readBits(5, -2024467698);
		} else if (2 == mode) {
			result = reader.readBits(8, -2120206774);
		} else {
			result = reader.readBits(11, -1994129376);
		}

		return result;
	}

	/**
	 * Same layout again; mode 0 consumes only the two mode bits and returns 0.
	 */
	int readSizedOffset(PacketReader reader) {
		int result;
		final int mode = reader.readBits(2, -2081235897);
		if (mode == 0) {
			result = 0;
		} else if (mode == 1) {
			result = reader.readBits(5, -2108374368);
		} else if (mode == 2) {
			result = reader.readBits(8, -2001441890);
		} else {
			result = reader.readBits(11, -2110274633);
		}

		return result;
	}

	/**
	 * Detaches the entity from the WorkQueue of the slot recorded in entity.playerIndex; a null
	 * entity is ignored. This method does not call remove, so the entity stays in any view table.
	 */
	void releaseViewedEntity(Entity entity) {
		if (entity == null) {
			return;
		}

		WorkQueue.detach(this.players[-1651928137 * entity.playerIndex], entity, (byte) 112);
	}

	/**
	 * Same effect as releaseViewedEntity.
	 */
	void releaseEntity(Entity entity) {
		if (entity == null) {
			return;
		}

		WorkQueue.detach(this.players[-1651928137 * entity.playerIndex], entity, (byte) 94);
	}

	/**
	 * Recomputes view membership for every active slot. For each world view it creates and indexes
	 * an entity when the slot's position lies inside the view and none exists yet, and it detaches
	 * and removes an entity that lies outside, unless that entity is the local player's.
	 */
	void updateViewedPlayers() {
		// currentWorldId is reset before the scan and overwritten only when the local slot is
		// inside a view with an id other than -1, so it keeps the reset value if no such view
		// exists.
		client.currentWorldId = -646716199;

		for (int i = 0; i < this.activeCount * -1051146723; i++) {
			int index = this.activeIndices[i];
			WorkQueue player = this.players[index];
			TextList position = player.position;

			for (WorldView2 view : (Iterable<WorldView2>) client.worldViews) {
				Entity entity = (Entity) view.players.byIndex(index);
				// The bounds are strict on all four sides: a position equal to the view's base, or
				// to base plus size, counts as outside.
				boolean inView = 1526442279 * position.x > view.baseX * -1803587969 && position.y * 1470369101 > 1957453421 * view.baseY && (1526442279 * position.x < view.baseX * -1803587969 + view.sizeX * 688942373) && 1470369101 * position.y < view.baseY * 1957453421 + view.sizeY * 1737912357;
				// When several views hold the local player, the last one visited sets the id,
				// because later views overwrite earlier ones.
				if (client.localPlayerIndex * -968136727 == index && inView && -1 != 542989475 * view.viewId) {
					client.currentWorldId = -1574810155 * view.viewId;
				}

				if (inView && null == entity) {
					entity = player.createEntity(index, view, -154351301);
					WorkQueue.attach(player, entity, (byte) -89);
					LongHashTable.insertIntoTable(view.players, entity, index);
				} else if (!inView && null != entity && entity != LocalPlayerHolder.localPlayer) {
					// Detach runs before remove, so the slot no longer lists the entity by the
					// time it leaves the view.
					WorkQueue.detach(player, entity, (byte) 105);
					entity.remove();
				}
			}
		}
	}

	/**
	 * Static form of updateViewedPlayers working on the given updater, with the same rules for
	 * bounds, currentWorldId and the local entity.
	 */
	public static void updateViewedPlayersStatic(PlayerUpdater updater) {
		if (updater == null) {
			updater.updateViewedPlayers();
		}

		client.currentWorldId = -646716199;

		for (int i = 0; i < updater.activeCount * -1051146723; i++) {
			int index = updater.activeIndices[i];
			WorkQueue player = updater.players[index];
			TextList position = player.position;

			for (WorldView2 view : (Iterable<WorldView2>) client.worldViews) {
				Entity entity = (Entity) view.players.byIndex(index);
				boolean inView = 1526442279 * position.x > view.baseX * -1803587969 && position.y * 1470369101 > 1957453421 * view.baseY && 1526442279 * position.x < view.baseX * -1803587969 + view.sizeX * 688942373 && 1470369101 * position.y < view.baseY * 1957453421 + view.sizeY * 1737912357;
				if (client.localPlayerIndex * -968136727 == index && inView && -1 != 542989475 * view.viewId) {
					client.currentWorldId = -1574810155 * view.viewId;
				}

				if (inView && entity == null) {
					entity = player.createEntity(index, view, -154351301);
					WorkQueue.attach(player, entity, (byte) -8);
					LongHashTable.insertIntoTable(view.players, entity, index);
				} else if (!inView && entity != null && entity != LocalPlayerHolder.localPlayer) {
					WorkQueue.detach(player, entity, (byte) 70);
					entity.remove();
				}
			}
		}
	}

	/**
	 * View-membership pass used by the frame readers; with check equal to 82 it has the same
	 * effect as updateViewedPlayers. Every caller in this class passes 82, and any other value
	 * makes the loop return or throw at its first guard.
	 */
	void syncPlayerViews(byte check) {
		try {
			client.currentWorldId = -646716199;

			for (int i = 0; i < this.activeCount * -1051146723; i++) {
				if (check != 82) {
					return;
				}

				int index = this.activeIndices[i];
				WorkQueue player = this.players[index];
				TextList position = player.position;
				Iterator iterator = client.worldViews.iterator();

				while (iterator.hasNext()) {
					if (check != 82) {
						throw new IllegalStateException();
					}

					WorldView2 view = (WorldView2) iterator.next();
					Entity entity = (Entity) view.players.byIndex(index);
					boolean inView;
					// The nested tests evaluate the same strict four-sided bound as
					// updateViewedPlayers, one side at a time; any failed side sets inView to
					// false.
					if (1526442279 * position.x > view.baseX * -1803587969 && position.y * 1470369101 > 1957453421 * view.baseY) {
						if (check != 82) {
							throw new IllegalStateException();
						}

						if (1526442279 * position.x < view.baseX * -1803587969 + view.sizeX * 688942373) {
							if (check != 82) {
								throw new IllegalStateException();
							}

							if (1470369101 * position.y < view.baseY * 1957453421 + view.sizeY * 1737912357) {
								if (check != 82) {
									throw new IllegalStateException();
								}

								inView = true;
							} else {
								inView = false;
							}
						} else {
							inView = false;
						}
					} else {
						inView = false;
					}

					// Only the local slot can change currentWorldId, and only from a view that
					// contains it and whose id is not -1.
					if (client.localPlayerIndex * -968136727 == index) {
						if (check != 82) {
							throw new IllegalStateException();
						}

						if (inView) {
							if (check != 82) {
								throw new IllegalStateException();
							}

							if (-1 != 542989475 * view.viewId) {
								if (check != 82) {
									return;
								}

								client.currentWorldId = -1574810155 * view.viewId;
							}
						}
					}

					if (inView) {
						if (check != 82) {
							throw new IllegalStateException();
						}

						if (entity == null) {
							if (check != 82) {
								throw new IllegalStateException();
							}

							// A new entity is attached, indexed under the slot, and the loop moves
							// on to the next view. An entity that already exists and is in view is
							// left as it is.
							Entity created = player.createEntity(index, view, -154351301);
							WorkQueue.attach(player, created, (byte) 77);
							LongHashTable.insertIntoTable(view.players, created, index);
							continue;
						}
					}

					if (!inView) {
						if (check != 82) {
							throw new IllegalStateException();
						}

						if (entity != null) {
							if (check != 82) {
								return;
							}

							// The local player's entity is exempt from removal, as in
							// updateViewedPlayers.
							if (entity != LocalPlayerHolder.localPlayer) {
								if (check != 82) {
									return;
								}

								WorkQueue.detach(player, entity, (byte) 111);
								entity.remove();
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dh.as(").append(')').toString());
		}
	}

	/**
	 * Guarded form of readLocalPlayerInit. The slot loop throws on its first iteration unless
	 * check is below -1964240767; on that path the local slot is already set up, but no region has
	 * been read and the inactive list is empty.
	 */
	final void readLocalPlayerInitChecked(PacketReader reader, int check) {
		try {
			resetPlayerStates(this, -1777885476);
			PacketReader.startBitAccess(reader, (byte) 1);
			int localIndex = client.localPlayerIndex * -968136727;
			WorkQueue local = this.players[localIndex];
			int packed = reader.readBits(30, -2060660998);
			local.setLocation(-1, -668868862);
			local.position.setPacked(packed, 2019438893);
			local.skipFlags = 0;
			Entity entity = local.createEntity(localIndex, Scene.mainView, -154351301);
			WorkQueue.attach(local, entity, (byte) 74);
			LongHashTable.insertIntoTable(Scene.mainView.players, entity, localIndex);
			LocalPlayerHolder.localPlayer = entity;
			this.activeCount = 0;
			this.activeIndices[(this.activeCount -= 465949643) * -1051146723 - 1] = localIndex;
			this.inactiveCount = 0;

			for (int index = 1; index < 2048; index++) {
				if (check >= -1964240767) {
					throw new IllegalStateException();
				} else if (index == localIndex) {
					if (check >= -1964240767) {
						throw new IllegalStateException();
					}
				} else {
					int region = reader.readBits(18, -2040654168);
					this.players[index].setLocation(TextList.pack(region >> 16, region >> 8 & 0xFF, region & 0xFF, -2012142743), -668868862);
					this.inactiveIndices[(this.inactiveCount -= 24474967) * -1620592231 - 1] = index;
				}
			}

			reader.endBitAccess(-1774101019);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dh.af(").append(')').toString());
		}
	}

	/**
	 * Decodes one active slot's bit-level record. A 1-bit block flag comes first, then a 2-bit
	 * type: 0 means stay or leave, 1 a one-step move, 2 a two-step move, 3 a jump by a delta. The
	 * effect is recorded in dirty, overlays, addedIndices or removedIndices. Every caller in this
	 * class passes a check other than 1, so the check == 1 branches are not reached from here.
	 */
	public static void readPlayerMovementStatic(PlayerUpdater updater, PacketReader reader, int index, byte check) {
		if (updater == null) {
			updater.readPlayerMovementD(reader, index, check);
			return;
		}

		try {
			boolean hasUpdate;
			// The block flag is read before the type, and the slot is queued for
			// readExtendedUpdates at once, so its place in the byte section follows the order of
			// these bits.
			if (reader.readBits(1, -1984518762) == 1) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				hasUpdate = true;
			} else {
				hasUpdate = false;
			}

			if (hasUpdate) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				updater.addedIndices[(updater.addedCount -= 855296851) * -1867100379 - 1] = index;
			}

			int type = reader.readBits(2, -2019900097);
			WorkQueue player = updater.players[index];

			// Type 0 with the flag set means the slot stays put this frame but carries a block;
			// clearing dirty keeps syncActivated from applying a speed.
			if (0 == type) {
				if (hasUpdate) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					updater.dirty[index] = false;
					return;
				}

				// Without the flag, type 0 removes the slot. The local slot must never be removed,
				// so this path throws (or returns when check is 1).
				if (client.localPlayerIndex * -968136727 == index) {
					if (check == 1) {
						return;
					}

					throw new RuntimeException();
				}

				// The slot is marked, may carry a nested region record read by readPlayerMovement
				// (whose result is ignored here), and is queued so notifyLocalViews can drop its
				// entities.
				player.markRemoved(-993536765);
				if (reader.readBits(1, -2103270058) != 0) {
					updater.readPlayerMovement(reader, index, -1394544541);
				}

				updater.removedIndices[(updater.removedCount += 207107227) * 1217040787 - 1] = index;
				return;
			}

			if (1 == type) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				// Three bits select one of eight neighbours. Codes 0 to 2 take one y step down
				// with x moving -1, 0 or +1; codes 3 and 4 move x by -1 or +1; codes 5 to 7 take
				// one y step up with x moving -1, 0 or +1.
				int direction = reader.readBits(3, -2024109271);
				TextList position = player.position;
				if (direction == 0) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					position.x -= 599209623;
					position.y -= 1832514437;
				} else if (direction == 1) {
					if (check == 1) {
						return;
					}

					position.y -= 1832514437;
				} else if (2 == direction) {
					position.x += 599209623;
					position.y -= 1832514437;
				} else if (3 == direction) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					position.x -= 599209623;
				} else if (4 == direction) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					position.x += 599209623;
				} else if (direction == 5) {
					position.x -= 599209623;
					position.y += 1832514437;
				} else if (6 == direction) {
					if (check == 1) {
						return;
					}

					position.y += 1832514437;
				} else if (7 == direction) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					position.x += 599209623;
					position.y += 1832514437;
				}

				// Every move marks the slot dirty and stages its current moveSpeed; an extended
				// block later in the same frame can still replace the staged value.
				updater.dirty[index] = true;
				updater.overlays[index] = player.moveSpeed;
				return;
			}

			if (type == 2) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				// Four bits select one of 16 points two steps out. 1198419246 is twice the x step
				// constant, and -629938422 is twice the y step constant once wrapped to 32 bits.
				// Codes 0 to 4 give y -2 with x from -2 to +2; codes 5 and 6 give y -1 with x -2
				// or +2; codes 7 and 8 give x -2 or +2 alone; codes 9 and 10 give y +1 with x -2
				// or +2; codes 11 to 15 give y +2 with x from -2 to +2.
				int direction = reader.readBits(4, -2114248537);
				TextList position = player.position;
				if (0 == direction) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					position.x -= 1198419246;
					position.y -= -629938422;
				} else if (direction == 1) {
					position.x -= 599209623;
					position.y -= -629938422;
				} else if (2 == direction) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					position.y -= -629938422;
				} else if (direction == 3) {
					position.x += 599209623;
					position.y -= -629938422;
				} else if (4 == direction) {
					if (check == 1) {
						return;
					}

					position.x += 1198419246;
					position.y -= -629938422;
				} else if (5 == direction) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					position.x -= 1198419246;
					position.y -= 1832514437;
				} else if (6 == direction) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					position.x += 1198419246;
					position.y -= 1832514437;
				} else if (direction == 7) {
					if (check == 1) {
						return;
					}

					position.x -= 1198419246;
				} else if (8 == direction) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					position.x += 1198419246;
				} else if (9 == direction) {
					position.x -= 1198419246;
					position.y += 1832514437;
				} else if (10 == direction) {
					if (check == 1) {
						return;
					}

					position.x += 1198419246;
					position.y += 1832514437;
				} else if (11 == direction) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					position.x -= 1198419246;
					position.y -= 629938422;
				} else if (12 == direction) {
					position.x -= 599209623;
					position.y -= 629938422;
				} else if (direction == 13) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					position.y -= 629938422;
				} else if (14 == direction) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					position.x += 599209623;
					position.y -= 629938422;
				} else if (direction == 15) {
					if (check == 1) {
						return;
					}

					position.x += 1198419246;
					position.y -= 629938422;
				}

				updater.dirty[index] = true;
				updater.overlays[index] = player.moveSpeed;
				return;
			}

			// Type 3 with a 0 bit is a short jump: 12 bits hold a 2-bit plane delta followed by a
			// 5-bit signed dx and a 5-bit signed dy. For example, 1150 is 01 00011 11110, which
			// gives plane delta 1, dx 3 and dy 30 - 32 = -2.
			if (reader.readBits(1, -2071984992) == 0) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				int packed = reader.readBits(12, -1996786220);
				int planeDelta = packed >> 10;
				int dx = packed >> 5 & 0x1f;
				// A 5-bit value above 15 is negative in two's complement, so dx and dy each range
				// from -16 to 15.
				if (dx > 15) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					dx -= 32;
				}

				int dy = packed & 0x1f;
				if (dy > 15) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					dy -= 32;
				}

				TextList position = player.position;
				// The plane wraps within 0 to 3 because the sum is masked before the cast; for
				// example, plane 3 plus delta 2 becomes 1.
				position.plane = (byte) (planeDelta + position.plane * -1110557383 & 3) * 943169801;
				position.x += dx * 599209623;
				position.y += dy * 1832514437;
				updater.dirty[index] = true;
				updater.overlays[index] = player.moveSpeed;
				return;
			}

			// Otherwise a 30-bit delta is split by TextList.planeOf, xOf and yOf. x and y wrap to
			// 14 bits after adding, so 16380 plus 10 gives 6.
			int packed = reader.readBits(30, -2093474552);
			int planeDelta = TextList.planeOf(packed, -1920425519);
			int dx = TextList.xOf(packed, 1501174043);
			int dy = TextList.yOf(packed, (byte) 26);
			TextList position = player.position;
			position.plane = 943169801 * (byte) (planeDelta + -1110557383 * position.plane & 3);
			position.x = (dx + 1526442279 * position.x & 0x3fff) * 599209623;
			position.y = 1832514437 * (1470369101 * position.y + dy & 0x3fff);
			updater.dirty[index] = true;
			updater.overlays[index] = player.moveSpeed;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dh.ap(").append(')').toString());
		}
	}

	/**
	 * Instance counterpart of readPlayerMovementStatic. It marks a removal with markDetached and
	 * reads some fields through readBitValue and readBitCount instead of readBits; otherwise its
	 * branch structure, guards and bookkeeping are the same.
	 */
	void readPlayerMovementD(PacketReader reader, int index, byte check) {
		try {
			boolean hasUpdate;
			if (reader.readBits(1, -1984518762) == 1) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				hasUpdate = true;
			} else {
				hasUpdate = false;
			}

			if (hasUpdate) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				this.addedIndices[(this.addedCount -= 855296851) * -1867100379 - 1] = index;
			}

			int type = reader.readBitValue(2, -2019900097);
			WorkQueue player = this.players[index];
			if (0 == type) {
				if (hasUpdate) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					this.dirty[index] = false;
					return;
				}

				if (client.localPlayerIndex * -968136727 == index) {
					if (check == 1) {
						return;
					}

					throw new RuntimeException();
				}

				player.markDetached(-993536765);
				if (reader.readBitValue(1, -2103270058) != 0) {
					this.readPlayerMovement(reader, index, -1394544541);
				}

				this.removedIndices[(this.removedCount += 207107227) * 1217040787 - 1] = index;
				return;
			}

			if (1 == type) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				int direction = reader.readBits(3, -2024109271);
				TextList position = player.position;
				if (direction == 0) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					position.x -= 599209623;
					position.y -= 1832514437;
				} else if (direction == 1) {
					if (check == 1) {
						return;
					}

					position.y -= 1832514437;
				} else if (2 == direction) {
					position.x += 599209623;
					position.y -= 1832514437;
				} else if (3 == direction) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					position.x -= 599209623;
				} else if (4 == direction) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					position.x += 599209623;
				} else if (direction == 5) {
					position.x -= 599209623;
					position.y += 1832514437;
				} else if (6 == direction) {
					if (check == 1) {
						return;
					}

					position.y += 1832514437;
				} else if (7 == direction) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					position.x += 599209623;
					position.y += 1832514437;
				}

				this.dirty[index] = true;
				this.overlays[index] = player.moveSpeed;
				return;
			}

			if (type == 2) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				int direction = reader.readBitCount(4, -2114248537);
				TextList position = player.position;
				if (0 == direction) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					position.x -= 1198419246;
					position.y -= -629938422;
				} else if (direction == 1) {
					position.x -= 599209623;
					position.y -= -629938422;
				} else if (2 == direction) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					position.y -= -629938422;
				} else if (direction == 3) {
					position.x += 599209623;
					position.y -= -629938422;
				} else if (4 == direction) {
					if (check == 1) {
						return;
					}

					position.x += 1198419246;
					position.y -= -629938422;
				} else if (5 == direction) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					position.x -= 1198419246;
					position.y -= 1832514437;
				} else if (6 == direction) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					position.x += 1198419246;
					position.y -= 1832514437;
				} else if (direction == 7) {
					if (check == 1) {
						return;
					}

					position.x -= 1198419246;
				} else if (8 == direction) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					position.x += 1198419246;
				} else if (9 == direction) {
					position.x -= 1198419246;
					position.y += 1832514437;
				} else if (10 == direction) {
					if (check == 1) {
						return;
					}

					position.x += 1198419246;
					position.y += 1832514437;
				} else if (11 == direction) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					position.x -= 1198419246;
					position.y -= 629938422;
				} else if (12 == direction) {
					position.x -= 599209623;
					position.y -= 629938422;
				} else if (direction == 13) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					position.y -= 629938422;
				} else if (14 == direction) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					position.x += 599209623;
					position.y -= 629938422;
				} else if (direction == 15) {
					if (check == 1) {
						return;
					}

					position.x += 1198419246;
					position.y -= 629938422;
				}

				this.dirty[index] = true;
				this.overlays[index] = player.moveSpeed;
				return;
			}

			if (reader.readBitValue(1, -2071984992) == 0) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				int packed = reader.readBitCount(12, -1996786220);
				int planeDelta = packed >> 10;
				int dx = packed >> 5 & 0x1f;
				if (dx > 15) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					dx -= 32;
				}

				int dy = packed & 0x1f;
				if (dy > 15) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					dy -= 32;
				}

				TextList position = player.position;
				position.plane = (byte) (planeDelta + position.plane * -1110557383 & 3) * 943169801;
				position.x += dx * 599209623;
				position.y += dy * 1832514437;
				this.dirty[index] = true;
				this.overlays[index] = player.moveSpeed;
				return;
			}

			int packed = reader.readBitValue(30, -2093474552);
			int planeDelta = TextList.planeOf(packed, -1920425519);
			int dx = TextList.xOf(packed, 1501174043);
			int dy = TextList.yOf(packed, (byte) 26);
			TextList position = player.position;
			position.plane = 943169801 * (byte) (planeDelta + -1110557383 * position.plane & 3);
			position.x = (dx + 1526442279 * position.x & 0x3fff) * 599209623;
			position.y = 1832514437 * (1470369101 * position.y + dy & 0x3fff);
			this.dirty[index] = true;
			this.overlays[index] = player.moveSpeed;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dh.ap(").append(')').toString());
		}
	}

	/**
	 * Ends a frame: lowers SyncState.syncing and calls refresh on every entity held by every
	 * active slot. It therefore belongs after the lists and the per-slot entity lists are final
	 * for the frame.
	 */
	public void finishFrame(PacketReader reader, int length) {
		SyncState.syncing = false;

		// Only active slots are visited, so entities of slots that became inactive this frame are
		// not refreshed here.
		for (int i = 0; i < this.activeCount * -1051146723; i++) {
			ArrayList entities = this.players[this.activeIndices[i]].entities;

			for (int j = 0; j < entities.size(); j++) {
				((Entity) entities.get(j)).refresh();
			}
		}
	}

	/**
	 * Frame reader bracketed by setSyncActive and finishFrame. A length mismatch throws only when
	 * check is -576307041; any other check value runs finishFrame and returns instead. When a step
	 * throws, the exception is wrapped and finishFrame is skipped, so SyncState.syncing stays
	 * raised.
	 */
	final void readFrameUpdatesChecked(PacketReader reader, int length, int check) {
		this.setSyncActive(reader, length);

		try {
			// The five steps below run in the same order as in readPlayerFrame, for the same
			// reasons.
			int start = reader.offset * 1216585693;
			this.addedCount = 0;
			this.readPlayerUpdates(reader, -1934537235);
			this.notifyLocalViews(-1006641339);
			this.syncPlayerViews((byte) 82);
			this.readExtendedUpdates(reader, 722011276);
			this.syncActivated((byte) 0);

			if (1216585693 * reader.offset - start != length) {
				if (check != -576307041) {
					this.finishFrame(reader, length);
					return;
				}

				throw new RuntimeException(new StringBuilder().append(1216585693 * reader.offset - start).append(" ").append(length).toString());
			}

			this.finishFrame(reader, length);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dh.aw(").append(')').toString());
		}
	}

	/**
	 * Same decoding and resulting state as readLocalPlayerInit; only the extra values passed to
	 * the reader and to attach differ.
	 */
	final void readLocalPlayerInit2(PacketReader reader) {
		resetPlayerStates(this, -1777885476);
		PacketReader.startBitAccess(reader, (byte) 1);
		int localIndex = client.localPlayerIndex * -968136727;
		WorkQueue local = this.players[localIndex];
		int packed = reader.readBits(30, -2060936763);
		local.setLocation(-1, -668868862);
		local.position.setPacked(packed, 2019438893);
		local.skipFlags = 0;

		Entity entity = local.createEntity(localIndex, Scene.mainView, -154351301);
		WorkQueue.attach(local, entity, (byte) -29);
		LongHashTable.insertIntoTable(Scene.mainView.players, entity, localIndex);
		LocalPlayerHolder.localPlayer = entity;

		this.activeCount = 0;
		this.activeIndices[(this.activeCount -= 465949643) * -1051146723 - 1] = localIndex;
		this.inactiveCount = 0;

		for (int index = 1; index < 2048; index++) {
			if (index == localIndex) {
				continue;
			}

			int region = reader.readBits(18, -2080484692);
			this.players[index].setLocation(TextList.pack(region >> 16, region >> 8 & 0xFF, region & 0xFF, -2012142743), -668868862);
			this.inactiveIndices[(this.inactiveCount -= 24474967) * -1620592231 - 1] = index;
		}

		reader.endBitAccess(-10707035);
	}

	/**
	 * Same four-pass bit decoding as readPlayerUpdates without its check guards: slots are grouped
	 * by last cycle's skip bit, skip runs are counted down, and the active and inactive lists are
	 * rebuilt at the end.
	 */
	void readPlayerSyncPass(PacketReader reader) {
		this.removedCount = 0;
		int skip = 0;

		// active players not skipped last cycle
		PacketReader.startBitAccess(reader, (byte) 1);

		for (int i = 0; i < -1051146723 * this.activeCount; i++) {
			int index = this.activeIndices[i];
			if ((this.players[index].skipFlags & 1) == 0) {
				if (skip > 0) {
					skip--;
					this.players[index].skipFlags |= 2;
				} else if (reader.readBits(1, -2098773056) == 0) {
					// A 0 bit starts a run that covers the current slot plus the count read here,
					// so a count of 0 skips just this slot.
					skip = this.readSizedChecked(reader, (byte) -92);
					this.players[index].skipFlags |= 2;
				} else {
					readPlayerMovementStatic(this, reader, index, (byte) -30);
				}
			}
		}

		reader.endBitAccess(-306147226);
		// A run left unfinished at the end of a pass means the stream and the slot lists disagree.
		if (0 != skip) {
			throw new RuntimeException();
		}

		// active players skipped last cycle
		PacketReader.startBitAccess(reader, (byte) 1);

		for (int i = 0; i < -1051146723 * this.activeCount; i++) {
			int index = this.activeIndices[i];
			if ((this.players[index].skipFlags & 1) != 0) {
				if (skip > 0) {
					skip--;
					this.players[index].skipFlags |= 2;
				} else if (reader.readBits(1, -2055956400) == 0) {
					skip = this.readSizedChecked(reader, (byte) -42);
					this.players[index].skipFlags |= 2;
				} else {
					readPlayerMovementStatic(this, reader, index, (byte) -23);
				}
			}
		}

		reader.endBitAccess(510078906);
		if (0 != skip) {
			throw new RuntimeException();
		}

		// inactive players skipped last cycle
		PacketReader.startBitAccess(reader, (byte) 1);

		for (int i = 0; i < this.inactiveCount * -1620592231; i++) {
			int index = this.inactiveIndices[i];
			if (0 != (this.players[index].skipFlags & 1)) {
				if (skip > 0) {
					skip--;
					this.players[index].skipFlags |= 2;
				} else if (0 == reader.readBits(1, -2054152920)) {
					skip = this.readSizedChecked(reader, (byte) -26);
					this.players[index].skipFlags |= 2;
				} else if (this.readPlayerMovement(reader, index, -1394544541)) {
					this.players[index].skipFlags |= 2;
				}
			}
		}

		reader.endBitAccess(161795927);
		if (skip != 0) {
			throw new RuntimeException();
		}

		// inactive players not skipped last cycle
		PacketReader.startBitAccess(reader, (byte) 1);

		for (int i = 0; i < -1620592231 * this.inactiveCount; i++) {
			int index = this.inactiveIndices[i];
			if ((this.players[index].skipFlags & 1) == 0) {
				if (skip > 0) {
					skip--;
					this.players[index].skipFlags |= 2;
				} else if (reader.readBits(1, -2008276224) == 0) {
					skip = this.readSizedChecked(reader, (byte) -48);
					this.players[index].skipFlags |= 2;
				} else if (this.readPlayerMovement(reader, index, -1394544541)) {
					this.players[index].skipFlags |= 2;
				}
			}
		}

		reader.endBitAccess(-1422153443);
		if (skip != 0) {
			throw new RuntimeException();
		}

		// rebuild the active and inactive index lists
		this.activeCount = 0;
		this.inactiveCount = 0;

		for (int index = 1; index < 2048; index++) {
			// The shift turns this cycle's skip bit into next cycle's last-cycle bit, before the
			// slot is sorted into a list.
			this.players[index].skipFlags >>= 1;
			if (this.players[index].isActive(2017799542)) {
				this.activeIndices[(this.activeCount -= 465949643) * -1051146723 - 1] = index;
			} else {
				this.inactiveIndices[(this.inactiveCount -= 24474967) * -1620592231 - 1] = index;
			}
		}
	}

	/**
	 * Same as syncActivated without the guard: applies the staged speed to each dirty active slot
	 * and clears the flag.
	 */
	void flushPendingUpdates() {
		for (int i = 0; i < this.activeCount * -1051146723; i++) {
			int index = this.activeIndices[i];
			if (this.dirty[index]) {
				this.players[index].applyMoveSpeed(this.overlays[index], -1349422484);
				this.dirty[index] = false;
			}
		}
	}

	/**
	 * Despite its name, this method performs the local-player initialisation of
	 * readLocalPlayerInit, not a frame update; the decoding and resulting state are the same.
	 */
	final void readPlayerFrameAlt(PacketReader reader) {
		resetPlayerStates(this, -1777885476);
		PacketReader.startBitAccess(reader, (byte) 1);
		int localIndex = client.localPlayerIndex * -968136727;
		WorkQueue local = this.players[localIndex];
		int packed = reader.readBits(30, -1993094541);
		local.setLocation(-1, -668868862);
		local.position.setPacked(packed, 2019438893);
		local.skipFlags = 0;

		Entity entity = local.createEntity(localIndex, Scene.mainView, -154351301);
		WorkQueue.attach(local, entity, (byte) 25);
		LongHashTable.insertIntoTable(Scene.mainView.players, entity, localIndex);
		LocalPlayerHolder.localPlayer = entity;

		this.activeCount = 0;
		this.activeIndices[(this.activeCount -= 465949643) * -1051146723 - 1] = localIndex;
		this.inactiveCount = 0;

		for (int index = 1; index < 2048; index++) {
			if (index == localIndex) {
				continue;
			}

			int region = reader.readBits(18, -2019483131);
			this.players[index].setLocation(TextList.pack(region >> 16, region >> 8 & 0xFF, region & 0xFF, -2012142743), -668868862);
			this.inactiveIndices[(this.inactiveCount -= 24474967) * -1620592231 - 1] = index;
		}

		reader.endBitAccess(587058943);
	}

	/**
	 * Multiplies target by a translation. Its x, y and z come from the transform table entry for
	 * keyframes.transformIndex, and each one is replaced by its curve sampled at frame when
	 * keyframes supplies that curve for this index.
	 */
	public static void drawPlayerOverlay(EffectSet keyframes, Matrix target, int index, TransformTable table, int frame) {
		float[] values = table.getValues(keyframes.transformIndex * -350862765, -1365885753);
		float x = values[0];
		float y = values[1];
		float z = values[2];
		// curves[index] may be null, and then the table values are used unchanged. Within it,
		// entries 6, 7 and 8 supply x, y and z, and each may be null on its own.
		if (null != keyframes.curves[index]) {
			FloatCurve curveX = keyframes.curves[index][6];
			FloatCurve curveY = keyframes.curves[index][7];
			FloatCurve curveZ = keyframes.curves[index][8];
			if (curveX != null) {
				x = curveX.sampleAt(frame, (byte) 1);
			}

			if (null != curveY) {
				y = curveY.sampleAt(frame, (byte) 1);
			}

			if (null != curveZ) {
				z = curveZ.sampleAt(frame, (byte) 1);
			}
		}

		// The translation matrix is borrowed from MatrixPool and returned right after the
		// multiply, so it must not be kept or used afterwards.
		Matrix translation = MatrixPool.acquire(1771498025);
		translation.setTranslation(x, y, z, 1668093157);
		target.multiply(translation, -958615499);
		Matrix.release(translation, 159347657);
	}

	/**
	 * Detaches the entity from the slot stored in entity.ownerIndex. A null entity returns quietly
	 * when check is -2139402295 and throws otherwise, and the throw is wrapped.
	 */
	void releaseEntityChecked(Entity entity, int check) {
		try {
			if (entity == null) {
				if (check != -2139402295) {
					throw new IllegalStateException();
				}

				return;
			}

			WorkQueue.detach(this.players[-1651928137 * entity.ownerIndex], entity, (byte) 40);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dh.aa(").append(')').toString());
		}
	}

	/**
	 * Static form of the checked release: it uses entity.playerIndex to find the slot and has the
	 * same null and check rule.
	 */
	public static void releaseEntityStatic(PlayerUpdater updater, Entity entity, int check) {
		if (updater == null) {
			updater.releaseEntityChecked(entity, check);
		}

		try {
			if (entity == null) {
				if (check != -2139402295) {
					throw new IllegalStateException();
				}

				return;
			}

			WorkQueue.detach(updater.players[-1651928137 * entity.playerIndex], entity, (byte) 40);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dh.aa(").append(')').toString());
		}
	}

	/**
	 * Decodes one extended block for a slot. Sections are read in a fixed order set by the code,
	 * not by bit value: 0x1, 0x800, 0x20, 0x100, 0x40, 0x10000, 0x1000, 0x4, 0x80, 0x400, 0x8,
	 * 0x2000, 0x10, 0x200. A new section must therefore go where the stream places it.
	 */
	void readExtendedFlags(PacketReader reader, int index, int flags) {
		WorkQueue player = this.players[index];
		// sentinel never changes from Integer.MAX_VALUE, so the test in the 0x400 section holds
		// whenever that section runs.
		int sentinel = Integer.MAX_VALUE;
		if ((flags & 1) != 0) {
			int animation = reader.readUnsignedShort(-1153235568);
			// 65535 is the no-animation marker and is turned into -1 before setAnimation.
			if (animation == 65535) {
				animation = -1;
			}

			player.setAnimation(animation, reader.readUnsignedShortLE(1042100603), -1008473959);
		}

		if ((flags & 0x800) != 0) {
			int effects = reader.readUnsignedShortAdd(414519137);
			// The high byte of effects is a rank. Ranks 13 to 20 bring 1 to 8 extra bytes after
			// the text (rank 15 brings 3), and any other rank brings none.
			int rank = effects >> 8;
			int extraLength = rank >= 13 && rank <= 20 ? rank - 12 : 0;
			ChatType chatType = (ChatType) EnumLookup.byId(ChatTypes.values(1835024343), reader.readUnsignedByte((byte) -60), -1006641339);
			boolean autoChat = reader.readUnsignedByteAdd(-1952425979) == 1;
			int textLength = reader.readUnsignedShortLE(1042100603);
			// The text is copied into the shared scratch buffer, rewound before and after the
			// copy, so decode reads from offset 0 and only the bytes just copied matter.
			this.scratchBuffer.offset = 0;
			reader.readBytes(this.scratchBuffer.data, 0, textLength, -852939771);
			this.scratchBuffer.offset = 0;
			String text = TextFormatter.format(TextFilter.filter(TextDecoder.decode(this.scratchBuffer, (byte) -16), -1882194296));
			byte[] extra = null;
			if (extraLength > 0 && extraLength <= 8) {
				extra = new byte[extraLength];
				for (int i = 0; i < extraLength; i++) {
					extra[i] = Buffer2.readByteNegate(reader, -957341494);
				}
			}

			player.setChat(effects, chatType, autoChat, text, extra, (short) -19267);
		}

		if (0 != (flags & 0x20)) {
			// A 24-bit id is built from a 16-bit value plus a byte shifted left by 16; all 24 bits
			// set (16777215) means none and becomes -1.
			int graphic = reader.readUnsignedShortAdd(-813509793) + (reader.readUnsignedByteAdd(-1198548857) << 16);
			if (graphic == 16777215) {
				graphic = -1;
			}

			player.setGraphic(graphic, -1138669664);
		}

		if (0 != (flags & 0x100)) {
			// Both times arrive relative to now and are offset by client.cycle. Java evaluates
			// arguments left to right, so the reads happen in the order written, and reordering
			// them would shift the stream.
			player.setForcedMovement(-1422845267 * client.cycle + reader.readUnsignedShortAdd(-882385427), -1422845267 * client.cycle + reader.readUnsignedShortAddLE(-1991802199), reader.readByteSubtract((byte) 49), Buffer2.readUnsignedShortNegate(reader, 12851514), Buffer2.readByteNegate(reader, -1997825829), (byte) reader.readUnsignedByte((byte) -106), (byte) 12);
		}

		if ((flags & 0x40) != 0) {
			// The appearance block is a byte-length prefix followed by that many bytes, read in
			// reverse into a fresh array and handed to decodeAppearance; a length of 0 gives an
			// empty block.
			int length = reader.readUnsignedByte((byte) -97);
			byte[] block = new byte[length];
			Buffer2 blockBuffer = new Buffer2(block);
			reader.readBytesReversed(block, 0, length, 48009855);
			player.decodeAppearance(blockBuffer, -1920505616);
		}

		if ((flags & 0x10000) != 0) {
			int count = reader.readUnsignedByte((byte) -76);

			for (int i = 0; i < count; i++) {
				int slot = reader.readUnsignedShortSubtract(1503230143);
				int id = reader.readUnsignedShort(537847705);
				// Each spot animation packs two 16-bit values into one int, high half then low
				// half, so 0x00050010 gives 5 and 16.
				int packed = reader.readIntMiddle(-2073062442);
				player.addSpotAnimation(slot, id, packed >> 16, packed & 0xffff, -2062530338);
			}
		}

		if (0 != (flags & 0x1000)) {
			// Exactly three strings are read, filling the shared names array before it is passed
			// on.
			for (int i = 0; i < 3; i++) {
				this.names[i] = reader.readString((byte) -55);
			}

			player.setActions(this.names, (byte) 0);
		}

		if (0 != (flags & 4)) {
			int hitCount = reader.readUnsignedByteAdd(-1589718117);
			if (hitCount > 0) {
				for (int i = 0; i < hitCount; i++) {
					int secondaryType = -1;
					int damage = -1;
					int secondaryDamage = -1;
					// 32767 escapes to an extended hit that carries its own type, damage, second
					// type and second damage. 32766 is a hit whose type and damage are both -1.
					// Any other value is the type and is followed by its damage. Each hit ends
					// with one more smart value, passed as the last addHit argument.
					int type = Buffer2.readSmart(reader, (byte) 3);
					if (type == 32767) {
						type = Buffer2.readSmart(reader, (byte) 63);
						damage = Buffer2.readSmart(reader, (byte) 54);
						secondaryType = Buffer2.readSmart(reader, (byte) 20);
						secondaryDamage = Buffer2.readSmart(reader, (byte) 21);
					} else if (32766 != type) {
						damage = Buffer2.readSmart(reader, (byte) -40);
					} else {
						type = -1;
					}

					player.addHit(type, damage, secondaryType, secondaryDamage, Buffer2.readSmart(reader, (byte) 56), (byte) 0);
				}
			}

			// Health bars follow the hits within the same 0x4 section, with their own
			// little-endian count, so that count is read even when the hit count is 0.
			int barCount = reader.readUnsignedShortLE(1042100603);
			if (barCount > 0) {
				for (int i = 0; i < barCount; i++) {
					int barId = Buffer2.readSmart(reader, (byte) 43);
					int barCycle = Buffer2.readSmart(reader, (byte) 28);
					// A barCycle of 32767 removes the bar. Otherwise a delay and a start value
					// follow, and an end value is read only when barCycle is above 0; when it is
					// not, the end equals the start.
					if (32767 != barCycle) {
						int barDelay = Buffer2.readSmart(reader, (byte) 60);
						int barStart = reader.readUnsignedByteAdd(-1018278366);
						player.updateHealthBar(barId, barCycle, barDelay, barStart, barCycle > 0 ? reader.readUnsignedByteAdd(-1268034991) : barStart, 1441855225);
					} else {
						player.removeHealthBar(barId, (byte) 27);
					}
				}
			}
		}

		// The fields are consumed only to keep the stream aligned for the sections after this one.
		if (0 != (flags & 0x80)) {
			// read and discard
			reader.readUnsignedShortAdd(-2074109663);
			reader.readUnsignedShortLE(1042100603);
			reader.readUnsignedByteAdd(-1880448241);
			int length = reader.readUnsignedByte((byte) -32);
			this.scratchBuffer.offset = 0;
			reader.readBytes(this.scratchBuffer.data, 0, length, -852939771);
			this.scratchBuffer.offset = 0;
		}

		if (0 != (flags & 0x400)) {
			// Sets the slot's lasting moveSpeed and also stages it for this frame's pending move.
			player.moveSpeed = (MoveSpeed) EnumLookup.byId(MoveSpeeds.values((byte) 44), Buffer2.readUnsignedShortNegate(reader, 1677859894), -1006641339);
			if (sentinel == Integer.MAX_VALUE) {
				this.overlays[index] = player.moveSpeed;
			}
		}

		if (0 != (flags & 8)) {
			player.setOverheadText(reader.readString((byte) -35), -1112005369);
		}

		if ((flags & 0x2000) != 0) {
			// Stages a speed for this frame only: 127 stages MoveSpeed.DEFAULT and other values
			// are looked up. Because this section is read after 0x400, it overrides that section's
			// staged value when both are present.
			byte speed = Buffer2.readByteInverse(reader, -860521552);
			if (speed == 127) {
				this.overlays[index] = MoveSpeed.DEFAULT;
			} else {
				this.overlays[index] = (MoveSpeed) EnumLookup.byId(MoveSpeeds.values((byte) -65), speed, -1006641339);
			}
		}

		if ((flags & 0x10) != 0) {
			// The target of the interaction is a plain unsigned short passed to
			// WorkQueue.setInteracting.
			WorkQueue.setInteracting(player, reader.readUnsignedShort(580856487), 1340864873);
		}

		if (0 != (flags & 0x200)) {
			player.setExactMovement(reader.readByteSubtract((byte) 83), Buffer2.readUnsignedShortNegate(reader, 618139113), Buffer2.readUnsignedShortNegate(reader, 39934705), reader.readByteSubtract((byte) 84), reader.readUnsignedShort(-330599702) + -1422845267 * client.cycle, reader.readUnsignedShortAddLE(-1137533951) + client.cycle * -1422845267, reader.readIntInverse(1222488791), 642580386);
			// Clearing dirty stops syncActivated from applying a staged speed to a slot that has
			// just been given an exact movement.
			this.dirty[index] = false;
		}
	}

	/**
	 * Static counterpart of readExtendedFlags working on the given updater, with the same section
	 * order, layout and shared scratch buffer and names array.
	 */
	public static void readExtendedFlagsStatic(PlayerUpdater updater, PacketReader reader, int index, int flags) {
		WorkQueue player = updater.players[index];
		int sentinel = Integer.MAX_VALUE;
		if ((flags & 1) != 0) {
			int animation = reader.readUnsignedShort(-225664505);
			if (animation == 65535) {
				animation = -1;
			}

			player.setAnimation(animation, reader.readUnsignedShortLE(1042100603), 1459816598);
		}

		if ((flags & 0x800) != 0) {
			int effects = reader.readUnsignedShortAdd(-967708512);
			int rank = effects >> 8;
			int extraLength = rank >= 13 && rank <= 20 ? rank - 12 : 0;
			ChatType chatType = (ChatType) EnumLookup.byId(ChatTypes.values(1234643635), reader.readUnsignedByte((byte) -89), -1006641339);
			boolean autoChat = reader.readUnsignedByteAdd(-1616608213) == 1;
			int textLength = reader.readUnsignedShortLE(1042100603);
			updater.scratchBuffer.offset = 0;
			reader.readBytes(updater.scratchBuffer.data, 0, textLength, -852939771);
			updater.scratchBuffer.offset = 0;
			String text = TextFormatter.format(TextFilter.filter(TextDecoder.decode(updater.scratchBuffer, (byte) -92), -1882194296));
			byte[] extra = null;
			if (extraLength > 0 && extraLength <= 8) {
				extra = new byte[extraLength];
				for (int i = 0; i < extraLength; i++) {
					extra[i] = Buffer2.readByteNegate(reader, 902721276);
				}
			}

			player.setChat(effects, chatType, autoChat, text, extra, (short) -13623);
		}

		if (0 != (flags & 0x20)) {
			int graphic = reader.readUnsignedShortAdd(-185201928) + (reader.readUnsignedByteAdd(-1012594264) << 16);
			if (graphic == 16777215) {
				graphic = -1;
			}

			player.setGraphic(graphic, 832650541);
		}

		if (0 != (flags & 0x100)) {
			player.setForcedMovement(-1422845267 * client.cycle + reader.readUnsignedShortAdd(203081775), -1422845267 * client.cycle + reader.readUnsignedShortAddLE(-1565475297), reader.readByteSubtract((byte) 111), Buffer2.readUnsignedShortNegate(reader, 58209008), Buffer2.readByteNegate(reader, -2047914698), (byte) reader.readUnsignedByte((byte) -98), (byte) 55);
		}

		if ((flags & 0x40) != 0) {
			int length = reader.readUnsignedByte((byte) -2);
			byte[] block = new byte[length];
			Buffer2 blockBuffer = new Buffer2(block);
			reader.readBytesReversed(block, 0, length, 48009855);
			player.decodeAppearance(blockBuffer, -2016598920);
		}

		if ((flags & 0x10000) != 0) {
			int count = reader.readUnsignedByte((byte) -41);

			for (int i = 0; i < count; i++) {
				int slot = reader.readUnsignedShortSubtract(-1106794984);
				int id = reader.readUnsignedShort(2081586665);
				int packed = reader.readIntMiddle(-461525879);
				player.addSpotAnimation(slot, id, packed >> 16, packed & 0xffff, -2126363852);
			}
		}

		if (0 != (flags & 0x1000)) {
			for (int i = 0; i < 3; i++) {
				updater.names[i] = reader.readString((byte) -70);
			}

			player.setActions(updater.names, (byte) 0);
		}

		if (0 != (flags & 4)) {
			int hitCount = reader.readUnsignedByteAdd(-1702780822);
			if (hitCount > 0) {
				for (int i = 0; i < hitCount; i++) {
					int secondaryType = -1;
					int damage = -1;
					int secondaryDamage = -1;
					int type = Buffer2.readSmart(reader, (byte) -20);
					if (type == 32767) {
						type = Buffer2.readSmart(reader, (byte) 17);
						damage = Buffer2.readSmart(reader, (byte) -87);
						secondaryType = Buffer2.readSmart(reader, (byte) 81);
						secondaryDamage = Buffer2.readSmart(reader, (byte) 5);
					} else if (32766 != type) {
						damage = Buffer2.readSmart(reader, (byte) 3);
					} else {
						type = -1;
					}

					player.addHit(type, damage, secondaryType, secondaryDamage, Buffer2.readSmart(reader, (byte) -42), (byte) 0);
				}
			}

			int barCount = reader.readUnsignedShortLE(1042100603);
			if (barCount > 0) {
				for (int i = 0; i < barCount; i++) {
					int barId = Buffer2.readSmart(reader, (byte) 15);
					int barCycle = Buffer2.readSmart(reader, (byte) -64);
					if (32767 != barCycle) {
						int barDelay = Buffer2.readSmart(reader, (byte) 16);
						int barStart = reader.readUnsignedByteAdd(-1836905586);
						player.updateHealthBar(barId, barCycle, barDelay, barStart, barCycle > 0 ? reader.readUnsignedByteAdd(-1578286019) : barStart, 1928564972);
					} else {
						player.removeHealthBar(barId, (byte) 82);
					}
				}
			}
		}

		if (0 != (flags & 0x80)) {
			// read and discard
			reader.readUnsignedShortAdd(-363607733);
			reader.readUnsignedShortLE(1042100603);
			reader.readUnsignedByteAdd(-1966244901);
			int length = reader.readUnsignedByte((byte) -57);
			updater.scratchBuffer.offset = 0;
			reader.readBytes(updater.scratchBuffer.data, 0, length, -852939771);
			updater.scratchBuffer.offset = 0;
		}

		if (0 != (flags & 0x400)) {
			player.moveSpeed = (MoveSpeed) EnumLookup.byId(MoveSpeeds.values((byte) -15), Buffer2.readUnsignedShortNegate(reader, -2111000216), -1006641339);
			if (sentinel == Integer.MAX_VALUE) {
				updater.overlays[index] = player.moveSpeed;
			}
		}

		if (0 != (flags & 8)) {
			player.setOverheadText(reader.readString((byte) -10), 1341471256);
		}

		if ((flags & 0x2000) != 0) {
			byte speed = Buffer2.readByteInverse(reader, -1920919996);
			if (speed == 127) {
				updater.overlays[index] = MoveSpeed.DEFAULT;
			} else {
				updater.overlays[index] = (MoveSpeed) EnumLookup.byId(MoveSpeeds.values((byte) -8), speed, -1006641339);
			}
		}

		if ((flags & 0x10) != 0) {
			WorkQueue.setInteracting(player, reader.readUnsignedShort(1708726174), 1806443892);
		}

		if (0 != (flags & 0x200)) {
			player.setExactMovement(reader.readByteSubtract((byte) 112), Buffer2.readUnsignedShortNegate(reader, -943579483), Buffer2.readUnsignedShortNegate(reader, -1411861874), reader.readByteSubtract((byte) 44), reader.readUnsignedShort(1025819245) + -1422845267 * client.cycle, reader.readUnsignedShortAddLE(1603907028) + client.cycle * -1422845267, reader.readIntInverse(-1554704514), 1052128239);
			updater.dirty[index] = false;
		}
	}

	/**
	 * Guarded form of readExtendedFlags, called by readExtendedUpdates with -290410379. With that
	 * value no guard fires and the decoding matches readExtendedFlags. With any other value, the
	 * first guard reached throws or returns, possibly after part of the block has been read.
	 */
	void readPlayerExtendedFlags(PacketReader reader, int index, int flags, int check) {
		try {
			WorkQueue player = this.players[index];
			int sentinel = Integer.MAX_VALUE;
			if ((flags & 1) != 0) {
				if (check != -290410379) {
					throw new IllegalStateException();
				}

				int animation = reader.readUnsignedShort(909612881);
				if (animation == 65535) {
					if (check != -290410379) {
						throw new IllegalStateException();
					}

					animation = -1;
				}

				player.setAnimation(animation, reader.readUnsignedShortLE(1042100603), 405256797);
			}

			if ((flags & 0x800) != 0) {
				if (check != -290410379) {
					throw new IllegalStateException();
				}

				int effects = reader.readUnsignedShortAdd(-1214435603);
				int rank = effects >> 8;
				int extraLength;
				// Same rank rule as in readExtendedFlags: only ranks 13 to 20 carry extra bytes.
				if (rank >= 13 && rank <= 20) {
					if (check != -290410379) {
						throw new IllegalStateException();
					}

					extraLength = rank - 12;
				} else {
					extraLength = 0;
				}

				ChatType chatType = (ChatType) EnumLookup.byId(ChatTypes.values(951111579), reader.readUnsignedByte((byte) -88), -1006641339);
				boolean autoChat;
				if (reader.readUnsignedByteAdd(-550331656) == 1) {
					if (check != -290410379) {
						return;
					}

					autoChat = true;
				} else {
					autoChat = false;
				}

				int textLength = reader.readUnsignedShortLE(1042100603);
				this.scratchBuffer.offset = 0;
				reader.readBytes(this.scratchBuffer.data, 0, textLength, -852939771);
				this.scratchBuffer.offset = 0;
				String text = TextFormatter.format(TextFilter.filter(TextDecoder.decode(this.scratchBuffer, (byte) -67), -1882194296));
				byte[] extra = null;
				if (extraLength > 0 && extraLength <= 8) {
					if (check != -290410379) {
						return;
					}

					extra = new byte[extraLength];
					for (int i = 0; i < extraLength; i++) {
						if (check != -290410379) {
							throw new IllegalStateException();
						}

						extra[i] = Buffer2.readByteNegate(reader, 826099594);
					}
				}

				player.setChat(effects, chatType, autoChat, text, extra, (short) -6543);
			}

			if (0 != (flags & 0x20)) {
				if (check != -290410379) {
					return;
				}

				int graphic = reader.readUnsignedShortAdd(-1560147892) + (reader.readUnsignedByteAdd(-1004759120) << 16);
				if (graphic == 16777215) {
					graphic = -1;
				}

				player.setGraphic(graphic, 1431458295);
			}

			if (0 != (flags & 0x100)) {
				if (check != -290410379) {
					throw new IllegalStateException();
				}

				player.setForcedMovement(-1422845267 * client.cycle + reader.readUnsignedShortAdd(493103311), -1422845267 * client.cycle + reader.readUnsignedShortAddLE(444661477), reader.readByteSubtract((byte) 113), Buffer2.readUnsignedShortNegate(reader, -1263849298), Buffer2.readByteNegate(reader, 500873614), (byte) reader.readUnsignedByte((byte) -1), (byte) -3);
			}

			if ((flags & 0x40) != 0) {
				if (check != -290410379) {
					throw new IllegalStateException();
				}

				int length = reader.readUnsignedByte((byte) -57);
				byte[] block = new byte[length];
				Buffer2 blockBuffer = new Buffer2(block);
				reader.readBytesReversed(block, 0, length, 48009855);
				player.decodeAppearance(blockBuffer, -1366769806);
			}

			if ((flags & 0x10000) != 0) {
				if (check != -290410379) {
					throw new IllegalStateException();
				}

				int count = reader.readUnsignedByte((byte) -25);
				for (int i = 0; i < count; i++) {
					if (check != -290410379) {
						return;
					}

					int slot = reader.readUnsignedShortSubtract(1418376185);
					int id = reader.readUnsignedShort(2045113794);
					int packed = reader.readIntMiddle(-1813174297);
					player.addSpotAnimation(slot, id, packed >> 16, packed & 0xffff, -2111748992);
				}
			}

			if (0 != (flags & 0x1000)) {
				if (check != -290410379) {
					throw new IllegalStateException();
				}

				for (int i = 0; i < 3; i++) {
					this.names[i] = reader.readString((byte) -30);
				}

				player.setActions(this.names, (byte) 0);
			}

			if (0 != (flags & 4)) {
				if (check != -290410379) {
					return;
				}

				int hitCount = reader.readUnsignedByteAdd(-1060309597);
				if (hitCount > 0) {
					if (check != -290410379) {
						return;
					}

					for (int i = 0; i < hitCount; i++) {
						if (check != -290410379) {
							throw new IllegalStateException();
						}

						int secondaryType = -1;
						int damage = -1;
						int secondaryDamage = -1;
						int type = Buffer2.readSmart(reader, (byte) 60);
						if (type == 32767) {
							if (check != -290410379) {
								return;
							}

							type = Buffer2.readSmart(reader, (byte) -72);
							damage = Buffer2.readSmart(reader, (byte) -103);
							secondaryType = Buffer2.readSmart(reader, (byte) -27);
							secondaryDamage = Buffer2.readSmart(reader, (byte) 10);
						} else if (32766 != type) {
							if (check != -290410379) {
								throw new IllegalStateException();
							}

							damage = Buffer2.readSmart(reader, (byte) -67);
						} else {
							type = -1;
						}

						player.addHit(type, damage, secondaryType, secondaryDamage, Buffer2.readSmart(reader, (byte) -50), (byte) 0);
					}
				}

				int barCount = reader.readUnsignedShortLE(1042100603);
				if (barCount > 0) {
					if (check != -290410379) {
						throw new IllegalStateException();
					}

					for (int i = 0; i < barCount; i++) {
						if (check != -290410379) {
							throw new IllegalStateException();
						}

						int barId = Buffer2.readSmart(reader, (byte) -40);
						int barCycle = Buffer2.readSmart(reader, (byte) 96);
						if (32767 != barCycle) {
							if (check != -290410379) {
								throw new IllegalStateException();
							}

							int barDelay = Buffer2.readSmart(reader, (byte) 36);
							int barStart = reader.readUnsignedByteAdd(-940789080);
							int barEnd;
							// The end value is present in the stream only for a positive barCycle,
							// which keeps the reads aligned.
							if (barCycle > 0) {
								if (check != -290410379) {
									throw new IllegalStateException();
								}

								barEnd = reader.readUnsignedByteAdd(-413743233);
							} else {
								barEnd = barStart;
							}

							player.updateHealthBar(barId, barCycle, barDelay, barStart, barEnd, 2002160283);
						} else {
							player.removeHealthBar(barId, (byte) 25);
						}
					}
				}
			}

			if (0 != (flags & 0x80)) {
				// read and discard
				reader.readUnsignedShortAdd(-1740820353);
				reader.readUnsignedShortLE(1042100603);
				reader.readUnsignedByteAdd(-1639581378);
				int length = reader.readUnsignedByte((byte) -26);
				this.scratchBuffer.offset = 0;
				reader.readBytes(this.scratchBuffer.data, 0, length, -852939771);
				this.scratchBuffer.offset = 0;
			}

			if (0 != (flags & 0x400)) {
				if (check != -290410379) {
					throw new IllegalStateException();
				}

				player.moveSpeed = (MoveSpeed) EnumLookup.byId(MoveSpeeds.values((byte) 46), Buffer2.readUnsignedShortNegate(reader, 1785286789), -1006641339);
				if (sentinel == Integer.MAX_VALUE) {
					if (check != -290410379) {
						throw new IllegalStateException();
					}

					this.overlays[index] = player.moveSpeed;
				}
			}

			if (0 != (flags & 8)) {
				if (check != -290410379) {
					return;
				}

				player.setOverheadText(reader.readString((byte) -89), 597278258);
			}

			if ((flags & 0x2000) != 0) {
				byte speed = Buffer2.readByteInverse(reader, -1987453140);
				if (speed == 127) {
					if (check != -290410379) {
						return;
					}

					this.overlays[index] = MoveSpeed.DEFAULT;
				} else {
					this.overlays[index] = (MoveSpeed) EnumLookup.byId(MoveSpeeds.values((byte) 68), speed, -1006641339);
				}
			}

			if ((flags & 0x10) != 0) {
				if (check != -290410379) {
					throw new IllegalStateException();
				}

				WorkQueue.setInteracting(player, reader.readUnsignedShort(-1195965709), -2022467880);
			}

			if (0 != (flags & 0x200)) {
				if (check != -290410379) {
					throw new IllegalStateException();
				}

				player.setExactMovement(reader.readByteSubtract((byte) 36), Buffer2.readUnsignedShortNegate(reader, 1420001502), Buffer2.readUnsignedShortNegate(reader, 679518782), reader.readByteSubtract((byte) 41), reader.readUnsignedShort(-1452004352) + -1422845267 * client.cycle, reader.readUnsignedShortAddLE(992655365) + client.cycle * -1422845267, reader.readIntInverse(1566406442), 1126882622);
				this.dirty[index] = false;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dh.ai(").append(')').toString());
		}
	}

	/**
	 * Reads one extended block for each entry of addedIndices, in the order the entries were added
	 * during the bit pass. Each block begins with a flag byte that may grow to two or three bytes.
	 */
	void readExtendedUpdates(PacketReader reader, int check) {
		try {
			for (int i = 0; i < -1867100379 * this.addedCount; i++) {
				// Every caller in this class passes a check below 1113858065, so this guard does
				// not fire on those calls.
				if (check >= 1113858065) {
					throw new IllegalStateException();
				}

				int index = this.addedIndices[i];
				int flags = reader.readUnsignedByte((byte) -105);
				// Bit 0x2 of the first byte announces a second flag byte for bits 8 to 15, and bit
				// 0x4000 of the result then announces a third byte for bits 16 to 23. For example,
				// 0x42 followed by 0x08 gives 0x842, which selects the 0x800 and 0x40 sections.
				if ((flags & 2) != 0) {
					flags += reader.readUnsignedByte((byte) -86) << 8;
				}

				if (0 != (flags & 0x4000)) {
					if (check >= 1113858065) {
						throw new IllegalStateException();
					}

					flags += reader.readUnsignedByte((byte) -126) << 16;
				}

				// The block is decoded right after its flags, so the next flag byte is read from
				// where this block ends.
				this.readPlayerExtendedFlags(reader, index, flags, -290410379);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dh.al(").append(')').toString());
		}
	}

	/**
	 * First half of a frame: four bit-level passes over the slot lists, then a rebuild of those
	 * lists. The passes run active-not-skipped, active-skipped, inactive-skipped,
	 * inactive-not-skipped, each in its own bit-access span, so the stream must list records in
	 * that order.
	 */
	void readPlayerUpdates(PacketReader reader, int check) {
		try {
			this.removedCount = 0;
			// skip counts the further slots in the current pass that carry no record. It runs on
			// from slot to slot but must reach zero before the pass ends.
			int skip = 0;

			// active players not skipped last cycle
			PacketReader.startBitAccess(reader, (byte) 1);

			for (int i = 0; i < -1051146723 * this.activeCount; i++) {
				if (check == 1906520401) {
					throw new IllegalStateException();
				}

				int index = this.activeIndices[i];
				// Only slots whose last-cycle bit matches this pass are read; the others are
				// handled by their own pass.
				if ((this.players[index].skipFlags & 1) == 0) {
					if (check == 1906520401) {
						return;
					}

					if (skip > 0) {
						if (check == 1906520401) {
							throw new IllegalStateException();
						}

						// Inside a run a slot consumes no bits and is flagged as skipped this
						// cycle.
						skip--;
						this.players[index].skipFlags |= 2;
					} else if (reader.readBits(1, -2001767551) == 0) {
						if (check == 1906520401) {
							throw new IllegalStateException();
						}

						// A 0 bit starts a run: this slot is skipped, and the sized count says how
						// many following slots are skipped too. For example, mode 1 followed by
						// 00011 skips this slot and the next three.
						skip = this.readSizedChecked(reader, (byte) -113);
						this.players[index].skipFlags |= 2;
					} else {
						// A 1 bit means a record follows, decoded by readPlayerMovementStatic for
						// active slots.
						readPlayerMovementStatic(this, reader, index, (byte) -10);
					}
				}
			}

			reader.endBitAccess(-1136200775);
			// A run that would cross into the next pass is a stream error.
			if (0 != skip) {
				if (check == 1906520401) {
					return;
				}

				throw new RuntimeException();
			}

			// active players skipped last cycle
			PacketReader.startBitAccess(reader, (byte) 1);

			for (int i = 0; i < -1051146723 * this.activeCount; i++) {
				if (check == 1906520401) {
					throw new IllegalStateException();
				}

				int index = this.activeIndices[i];
				if ((this.players[index].skipFlags & 1) != 0) {
					if (check == 1906520401) {
						throw new IllegalStateException();
					}

					if (skip > 0) {
						if (check == 1906520401) {
							throw new IllegalStateException();
						}

						skip--;
						this.players[index].skipFlags |= 2;
					} else if (reader.readBits(1, -2062197425) == 0) {
						if (check == 1906520401) {
							return;
						}

						skip = this.readSizedChecked(reader, (byte) -87);
						this.players[index].skipFlags |= 2;
					} else {
						readPlayerMovementStatic(this, reader, index, (byte) -69);
					}
				}
			}

			reader.endBitAccess(941668493);
			if (0 != skip) {
				throw new RuntimeException();
			}

			// inactive players skipped last cycle
			PacketReader.startBitAccess(reader, (byte) 1);

			for (int i = 0; i < this.inactiveCount * -1620592231; i++) {
				if (check == 1906520401) {
					return;
				}

				int index = this.inactiveIndices[i];
				if (0 != (this.players[index].skipFlags & 1)) {
					if (check == 1906520401) {
						throw new IllegalStateException();
					}

					if (skip > 0) {
						skip--;
						this.players[index].skipFlags |= 2;
					} else if (0 == reader.readBits(1, -2027488093)) {
						if (check == 1906520401) {
							throw new IllegalStateException();
						}

						skip = this.readSizedChecked(reader, (byte) -99);
						this.players[index].skipFlags |= 2;
					} else if (this.readPlayerMovement(reader, index, -1394544541)) {
						if (check == 1906520401) {
							throw new IllegalStateException();
						}

						this.players[index].skipFlags |= 2;
					}
				}
			}

			reader.endBitAccess(634536605);
			if (skip != 0) {
				if (check == 1906520401) {
					return;
				}

				throw new RuntimeException();
			}

			// inactive players not skipped last cycle
			PacketReader.startBitAccess(reader, (byte) 1);

			for (int i = 0; i < -1620592231 * this.inactiveCount; i++) {
				int index = this.inactiveIndices[i];
				if ((this.players[index].skipFlags & 1) == 0) {
					if (check == 1906520401) {
						throw new IllegalStateException();
					}

					if (skip > 0) {
						if (check == 1906520401) {
							throw new IllegalStateException();
						}

						skip--;
						this.players[index].skipFlags |= 2;
					} else if (reader.readBits(1, -2125328083) == 0) {
						if (check == 1906520401) {
							throw new IllegalStateException();
						}

						skip = this.readSizedChecked(reader, (byte) -18);
						this.players[index].skipFlags |= 2;
					} else if (this.readPlayerMovement(reader, index, -1394544541)) {
						if (check == 1906520401) {
							throw new IllegalStateException();
						}

						this.players[index].skipFlags |= 2;
					}
				}
			}

			reader.endBitAccess(220412821);
			if (skip != 0) {
				if (check == 1906520401) {
					throw new IllegalStateException();
				}

				throw new RuntimeException();
			}

			// rebuild the active and inactive index lists
			this.activeCount = 0;
			this.inactiveCount = 0;

			for (int index = 1; index < 2048; index++) {
				if (check == 1906520401) {
					throw new IllegalStateException();
				}

				// Shifting moves this cycle's skip bit into the last-cycle bit and drops the old
				// one, so flags 2 become 1 and flags 1 become 0.
				this.players[index].skipFlags >>= 1;
				// The lists are rebuilt from isActive, so slots added or removed in the passes
				// above land in the right list for the next frame, in ascending slot order.
				if (this.players[index].isActive(1999186646)) {
					if (check == 1906520401) {
						throw new IllegalStateException();
					}

					this.activeIndices[(this.activeCount -= 465949643) * -1051146723 - 1] = index;
				} else {
					this.inactiveIndices[(this.inactiveCount -= 24474967) * -1620592231 - 1] = index;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dh.at(").append(')').toString());
		}
	}

	/**
	 * Instance form of readPlayerFrame: the same five steps in the same order, the same length
	 * check, and no syncing bracket.
	 */
	final void readFrameUpdates(PacketReader reader, int length) {
		int start = reader.offset * 1216585693;
		this.addedCount = 0;
		this.readPlayerUpdates(reader, -182070797);
		this.notifyLocalViews(-1006641339);
		this.syncPlayerViews((byte) 82);
		this.readExtendedUpdates(reader, 552821804);
		this.syncActivated((byte) 0);

		if (1216585693 * reader.offset - start != length) {
			throw new RuntimeException(new StringBuilder().append(1216585693 * reader.offset - start).append(" ").append(length).toString());
		}
	}

	/**
	 * Applies each staged speed to its active slot once: applyMoveSpeed is called for dirty slots
	 * and the flag is then cleared, so a second call in the same frame does nothing. Only active
	 * slots are visited, so a dirty flag on a slot that is no longer active stays set.
	 */
	void syncActivated(byte check) {
		try {
			for (int i = 0; i < this.activeCount * -1051146723; i++) {
				if (check != 0) {
					throw new IllegalStateException();
				}

				int index = this.activeIndices[i];
				if (this.dirty[index]) {
					this.players[index].applyMoveSpeed(this.overlays[index], -1349422484);
					this.dirty[index] = false;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dh.au(").append(')').toString());
		}
	}

	/**
	 * Same 2-bit mode and 0, 5, 8 or 11-bit value as readSizedCount, giving results from 0 to
	 * 2047.
	 */
	int readSizedValue(PacketReader reader) {
		int mode = reader.readBits(2, -2126141360);
		int result;
		if (mode == 0) {
			result = 0;
		} else if (mode == 1) {
			result = reader.readBits(5, -2062805409);
		} else if (2 == mode) {
			result = reader.readBits(8, -2074949942);
		} else {
			result = reader.readBits(11, -2035327933);
		}

		return result;
	}

	/**
	 * For each slot removed in the bit pass, detaches and removes its entity from every world view
	 * that holds one, then calls onRemoved on the slot. It has to run after the bit pass fills
	 * removedIndices and before syncPlayerViews, which walks only the active list.
	 */
	void notifyLocalViews(int check) {
		try {
			for (int i = 0; i < 1217040787 * this.removedCount; i++) {
				if (check != -1006641339) {
					throw new IllegalStateException();
				}

				int index = this.removedIndices[i];
				WorkQueue player = this.players[index];
				Iterator iterator = client.worldViews.iterator();

				while (iterator.hasNext()) {
					if (check != -1006641339) {
						throw new IllegalStateException();
					}

					Entity entity = (Entity) ((WorldView2) iterator.next()).players.byIndex(index);
					if (null != entity) {
						if (check != -1006641339) {
							throw new IllegalStateException();
						}

						// No exception is made for the local entity here, because removing the
						// local slot already throws in the bit pass.
						WorkQueue.detach(player, entity, (byte) 54);
						entity.remove();
					}
				}

				// onRemoved runs only after every view has dropped the slot's entities.
				player.onRemoved((byte) 107);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dh.ao(").append(')').toString());
		}
	}

	void flushPendingUpdatesAlt() {
		for (int i = 0; i < this.activeCount * -1051146723; i++) {
			int index = this.activeIndices[i];
			if (this.dirty[index]) {
				this.players[index].applyMoveSpeed(this.overlays[index], -1349422484);
				this.dirty[index] = false;
			}
		}
	}

	/**
	 * Zeroes activeCount and resets every slot, as resetPlayerStates does; inactiveCount is left
	 * as it is.
	 */
	void resetPlayerCounts(int check) {
		// The tag string used for wrapping matches the one in resetPlayerStates.
		try {
			this.activeCount = 0;

			for (int i = 0; i < 2048; i++) {
				this.players[i].reset((byte) 42);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dh.am(").append(')').toString());
		}
	}

	/**
	 * Same four-pass bit decoding and list rebuild as readPlayerUpdates, without check guards.
	 */
	void readPlayerSync(PacketReader reader) {
		this.removedCount = 0;
		int skip = 0;

		// active players not skipped last cycle
		PacketReader.startBitAccess(reader, (byte) 1);

		for (int i = 0; i < -1051146723 * this.activeCount; i++) {
			int index = this.activeIndices[i];
			if ((this.players[index].skipFlags & 1) == 0) {
				if (skip > 0) {
					skip--;
					this.players[index].skipFlags |= 2;
				} else if (reader.readBits(1, -2145210531) == 0) {
					skip = this.readSizedChecked(reader, (byte) 6);
					this.players[index].skipFlags |= 2;
				} else {
					readPlayerMovementStatic(this, reader, index, (byte) 55);
				}
			}
		}

		// Closing the bit span after each pass, and checking that no run is left over, keeps the
		// passes independent.
		reader.endBitAccess(126348180);
		if (0 != skip) {
			throw new RuntimeException();
		}

		// active players skipped last cycle
		PacketReader.startBitAccess(reader, (byte) 1);

		for (int i = 0; i < -1051146723 * this.activeCount; i++) {
			int index = this.activeIndices[i];
			if ((this.players[index].skipFlags & 1) != 0) {
				if (skip > 0) {
					skip--;
					this.players[index].skipFlags |= 2;
				} else if (reader.readBits(1, -2131369891) == 0) {
					skip = this.readSizedChecked(reader, (byte) -86);
					this.players[index].skipFlags |= 2;
				} else {
					readPlayerMovementStatic(this, reader, index, (byte) -66);
				}
			}
		}

		reader.endBitAccess(-723351624);
		if (0 != skip) {
			throw new RuntimeException();
		}

		// inactive players skipped last cycle
		PacketReader.startBitAccess(reader, (byte) 1);

		for (int i = 0; i < this.inactiveCount * -1620592231; i++) {
			int index = this.inactiveIndices[i];
			if (0 != (this.players[index].skipFlags & 1)) {
				if (skip > 0) {
					skip--;
					this.players[index].skipFlags |= 2;
				} else if (0 == reader.readBits(1, -2091145736)) {
					skip = this.readSizedChecked(reader, (byte) -61);
					this.players[index].skipFlags |= 2;
				} else if (this.readPlayerMovement(reader, index, -1394544541)) {
					this.players[index].skipFlags |= 2;
				}
			}
		}

		reader.endBitAccess(-1256086696);
		if (skip != 0) {
			throw new RuntimeException();
		}

		// inactive players not skipped last cycle
		PacketReader.startBitAccess(reader, (byte) 1);

		for (int i = 0; i < -1620592231 * this.inactiveCount; i++) {
			int index = this.inactiveIndices[i];
			if ((this.players[index].skipFlags & 1) == 0) {
				if (skip > 0) {
					skip--;
					this.players[index].skipFlags |= 2;
				} else if (reader.readBits(1, -2007423718) == 0) {
					skip = this.readSizedChecked(reader, (byte) -43);
					this.players[index].skipFlags |= 2;
				} else if (this.readPlayerMovement(reader, index, -1394544541)) {
					this.players[index].skipFlags |= 2;
				}
			}
		}

		reader.endBitAccess(-1800663912);
		if (skip != 0) {
			throw new RuntimeException();
		}

		// rebuild the active and inactive index lists
		this.activeCount = 0;
		this.inactiveCount = 0;

		for (int index = 1; index < 2048; index++) {
			this.players[index].skipFlags >>= 1;
			if (this.players[index].isActive(2051411697)) {
				this.activeIndices[(this.activeCount -= 465949643) * -1051146723 - 1] = index;
			} else {
				this.inactiveIndices[(this.inactiveCount -= 24474967) * -1620592231 - 1] = index;
			}
		}
	}

	/**
	 * Counterpart of readPlayerMovementStatic without check guards: a removal record for the local
	 * slot always throws here, and the other types decode the same way.
	 */
	public static void readMovementStatic(PlayerUpdater updater, PacketReader reader, int index) {
		if (updater == null) {
			updater.readMovement(reader, index);
		}

		boolean hasUpdate = reader.readBits(1, -2010845962) == 1;
		if (hasUpdate) {
			updater.addedIndices[(updater.addedCount -= 855296851) * -1867100379 - 1] = index;
		}

		int type = reader.readBits(2, -2123576663);
		WorkQueue player = updater.players[index];
		if (0 == type) {
			if (hasUpdate) {
				updater.dirty[index] = false;
				return;
			}

			if (client.localPlayerIndex * -968136727 == index) {
				// Removing the local slot is rejected outright.
				throw new RuntimeException();
			}

			player.markRemoved(-168724046);
			if (reader.readBits(1, -2041790310) != 0) {
				updater.readPlayerMovement(reader, index, -1394544541);
			}

			updater.removedIndices[(updater.removedCount += 207107227) * 1217040787 - 1] = index;
			return;
		}

		if (1 == type) {
			int direction = reader.readBits(3, -2088961996);
			TextList position = player.position;
			if (direction == 0) {
				position.x -= 599209623;
				position.y -= 1832514437;
			} else if (direction == 1) {
				position.y -= 1832514437;
			} else if (2 == direction) {
				position.x += 599209623;
				position.y -= 1832514437;
			} else if (3 == direction) {
				position.x -= 599209623;
			} else if (4 == direction) {
				position.x += 599209623;
			} else if (direction == 5) {
				position.x -= 599209623;
				position.y += 1832514437;
			} else if (6 == direction) {
				position.y += 1832514437;
			} else if (7 == direction) {
				position.x += 599209623;
				position.y += 1832514437;
			}

			updater.dirty[index] = true;
			updater.overlays[index] = player.moveSpeed;
			return;
		}

		if (type == 2) {
			int direction = reader.readBits(4, -2116314141);
			TextList position = player.position;
			if (0 == direction) {
				position.x -= 1198419246;
				position.y -= -629938422;
			} else if (direction == 1) {
				position.x -= 599209623;
				position.y -= -629938422;
			} else if (2 == direction) {
				position.y -= -629938422;
			} else if (direction == 3) {
				position.x += 599209623;
				position.y -= -629938422;
			} else if (4 == direction) {
				position.x += 1198419246;
				position.y -= -629938422;
			} else if (5 == direction) {
				position.x -= 1198419246;
				position.y -= 1832514437;
			} else if (6 == direction) {
				position.x += 1198419246;
				position.y -= 1832514437;
			} else if (direction == 7) {
				position.x -= 1198419246;
			} else if (8 == direction) {
				position.x += 1198419246;
			} else if (9 == direction) {
				position.x -= 1198419246;
				position.y += 1832514437;
			} else if (10 == direction) {
				position.x += 1198419246;
				position.y += 1832514437;
			} else if (11 == direction) {
				position.x -= 1198419246;
				position.y -= 629938422;
			} else if (12 == direction) {
				position.x -= 599209623;
				position.y -= 629938422;
			} else if (direction == 13) {
				position.y -= 629938422;
			} else if (14 == direction) {
				position.x += 599209623;
				position.y -= 629938422;
			} else if (direction == 15) {
				position.x += 1198419246;
				position.y -= 629938422;
			}

			updater.dirty[index] = true;
			updater.overlays[index] = player.moveSpeed;
			return;
		}

		if (reader.readBits(1, -2063975392) == 0) {
			int packed = reader.readBits(12, -2021735693);
			int planeDelta = packed >> 10;
			int dx = packed >> 5 & 0x1f;
			if (dx > 15) {
				dx -= 32;
			}

			int dy = packed & 0x1f;
			if (dy > 15) {
				dy -= 32;
			}

			TextList position = player.position;
			position.plane = (byte) (planeDelta + position.plane * -1110557383 & 3) * 943169801;
			position.x += dx * 599209623;
			position.y += dy * 1832514437;
			updater.dirty[index] = true;
			updater.overlays[index] = player.moveSpeed;
			return;
		}

		int packed = reader.readBits(30, -2048161536);
		int planeDelta = TextList.planeOf(packed, -1882592706);
		int dx = TextList.xOf(packed, -1554140900);
		int dy = TextList.yOf(packed, (byte) -24);
		TextList position = player.position;
		position.plane = 943169801 * (byte) (planeDelta + -1110557383 * position.plane & 3);
		position.x = (dx + 1526442279 * position.x & 0x3fff) * 599209623;
		position.y = 1832514437 * (1470369101 * position.y + dy & 0x3fff);
		updater.dirty[index] = true;
		updater.overlays[index] = player.moveSpeed;
	}

	/**
	 * Instance counterpart of readMovementStatic with the same layout: block flag, 2-bit type,
	 * then a stand-still, removal, one-step, two-step or jump record.
	 */
	void readMovement(PacketReader reader, int index) {
		boolean hasUpdate = reader.readBits(1, -2025160684) == 1;
		if (hasUpdate) {
			this.addedIndices[(this.addedCount -= 855296851) * -1867100379 - 1] = index;
		}

		int type = reader.readBits(2, -2004569597);
		WorkQueue player = this.players[index];
		if (0 == type) {
			if (hasUpdate) {
				this.dirty[index] = false;
				return;
			}

			if (client.localPlayerIndex * -968136727 == index) {
				throw new RuntimeException();
			}

			player.markRemoved(-1165368974);
			if (reader.readBits(1, -2020124640) != 0) {
				this.readPlayerMovement(reader, index, -1394544541);
			}

			this.removedIndices[(this.removedCount += 207107227) * 1217040787 - 1] = index;
			return;
		}

		if (1 == type) {
			int direction = reader.readBits(3, -2079606785);
			TextList position = player.position;
			if (direction == 0) {
				position.x -= 599209623;
				position.y -= 1832514437;
			} else if (direction == 1) {
				position.y -= 1832514437;
			} else if (2 == direction) {
				position.x += 599209623;
				position.y -= 1832514437;
			} else if (3 == direction) {
				position.x -= 599209623;
			} else if (4 == direction) {
				position.x += 599209623;
			} else if (direction == 5) {
				position.x -= 599209623;
				position.y += 1832514437;
			} else if (6 == direction) {
				position.y += 1832514437;
			} else if (7 == direction) {
				position.x += 599209623;
				position.y += 1832514437;
			}

			this.dirty[index] = true;
			this.overlays[index] = player.moveSpeed;
			return;
		}

		if (type == 2) {
			int direction = reader.readBits(4, -2122602118);
			TextList position = player.position;
			if (0 == direction) {
				position.x -= 1198419246;
				position.y -= -629938422;
			} else if (direction == 1) {
				position.x -= 599209623;
				position.y -= -629938422;
			} else if (2 == direction) {
				position.y -= -629938422;
			} else if (direction == 3) {
				position.x += 599209623;
				position.y -= -629938422;
			} else if (4 == direction) {
				position.x += 1198419246;
				position.y -= -629938422;
			} else if (5 == direction) {
				position.x -= 1198419246;
				position.y -= 1832514437;
			} else if (6 == direction) {
				position.x += 1198419246;
				position.y -= 1832514437;
			} else if (direction == 7) {
				position.x -= 1198419246;
			} else if (8 == direction) {
				position.x += 1198419246;
			} else if (9 == direction) {
				position.x -= 1198419246;
				position.y += 1832514437;
			} else if (10 == direction) {
				position.x += 1198419246;
				position.y += 1832514437;
			} else if (11 == direction) {
				position.x -= 1198419246;
				position.y -= 629938422;
			} else if (12 == direction) {
				position.x -= 599209623;
				position.y -= 629938422;
			} else if (direction == 13) {
				position.y -= 629938422;
			} else if (14 == direction) {
				position.x += 599209623;
				position.y -= 629938422;
			} else if (direction == 15) {
				position.x += 1198419246;
				position.y -= 629938422;
			}

			this.dirty[index] = true;
			this.overlays[index] = player.moveSpeed;
			return;
		}

		if (reader.readBits(1, -2017841093) == 0) {
			int packed = reader.readBits(12, -2026001610);
			int planeDelta = packed >> 10;
			int dx = packed >> 5 & 0x1f;
			if (dx > 15) {
				dx -= 32;
			}

			int dy = packed & 0x1f;
			if (dy > 15) {
				dy -= 32;
			}

			TextList position = player.position;
			position.plane = (byte) (planeDelta + position.plane * -1110557383 & 3) * 943169801;
			position.x += dx * 599209623;
			position.y += dy * 1832514437;
			this.dirty[index] = true;
			this.overlays[index] = player.moveSpeed;
			return;
		}

		int packed = reader.readBits(30, -2075136476);
		int planeDelta = TextList.planeOf(packed, -1966189616);
		int dx = TextList.xOf(packed, 721240095);
		int dy = TextList.yOf(packed, (byte) 2);
		TextList position = player.position;
		position.plane = 943169801 * (byte) (planeDelta + -1110557383 * position.plane & 3);
		position.x = (dx + 1526442279 * position.x & 0x3fff) * 599209623;
		position.y = 1832514437 * (1470369101 * position.y + dy & 0x3fff);
		this.dirty[index] = true;
		this.overlays[index] = player.moveSpeed;
	}

	/**
	 * Same decoding and bookkeeping as readMovement.
	 */
	void readMovementAlt(PacketReader reader, int index) {
		boolean hasUpdate = reader.readBits(1, -2136162391) == 1;
		if (hasUpdate) {
			this.addedIndices[(this.addedCount -= 855296851) * -1867100379 - 1] = index;
		}

		int type = reader.readBits(2, -2107927540);
		WorkQueue player = this.players[index];
		if (0 == type) {
			if (hasUpdate) {
				this.dirty[index] = false;
				return;
			}

			if (client.localPlayerIndex * -968136727 == index) {
				throw new RuntimeException();
			}

			player.markRemoved(-707386736);
			if (reader.readBits(1, -2022429903) != 0) {
				this.readPlayerMovement(reader, index, -1394544541);
			}

			this.removedIndices[(this.removedCount += 207107227) * 1217040787 - 1] = index;
			return;
		}

		if (1 == type) {
			int direction = reader.readBits(3, -2024152675);
			TextList position = player.position;
			if (direction == 0) {
				position.x -= 599209623;
				position.y -= 1832514437;
			} else if (direction == 1) {
				position.y -= 1832514437;
			} else if (2 == direction) {
				position.x += 599209623;
				position.y -= 1832514437;
			} else if (3 == direction) {
				position.x -= 599209623;
			} else if (4 == direction) {
				position.x += 599209623;
			} else if (direction == 5) {
				position.x -= 599209623;
				position.y += 1832514437;
			} else if (6 == direction) {
				position.y += 1832514437;
			} else if (7 == direction) {
				position.x += 599209623;
				position.y += 1832514437;
			}

			this.dirty[index] = true;
			this.overlays[index] = player.moveSpeed;
			return;
		}

		if (type == 2) {
			int direction = reader.readBits(4, -2080423244);
			TextList position = player.position;
			if (0 == direction) {
				position.x -= 1198419246;
				position.y -= -629938422;
			} else if (direction == 1) {
				position.x -= 599209623;
				position.y -= -629938422;
			} else if (2 == direction) {
				position.y -= -629938422;
			} else if (direction == 3) {
				position.x += 599209623;
				position.y -= -629938422;
			} else if (4 == direction) {
				position.x += 1198419246;
				position.y -= -629938422;
			} else if (5 == direction) {
				position.x -= 1198419246;
				position.y -= 1832514437;
			} else if (6 == direction) {
				position.x += 1198419246;
				position.y -= 1832514437;
			} else if (direction == 7) {
				position.x -= 1198419246;
			} else if (8 == direction) {
				position.x += 1198419246;
			} else if (9 == direction) {
				position.x -= 1198419246;
				position.y += 1832514437;
			} else if (10 == direction) {
				position.x += 1198419246;
				position.y += 1832514437;
			} else if (11 == direction) {
				position.x -= 1198419246;
				position.y -= 629938422;
			} else if (12 == direction) {
				position.x -= 599209623;
				position.y -= 629938422;
			} else if (direction == 13) {
				position.y -= 629938422;
			} else if (14 == direction) {
				position.x += 599209623;
				position.y -= 629938422;
			} else if (direction == 15) {
				position.x += 1198419246;
				position.y -= 629938422;
			}

			this.dirty[index] = true;
			this.overlays[index] = player.moveSpeed;
			return;
		}

		if (reader.readBits(1, -1991886834) == 0) {
			int packed = reader.readBits(12, -2132656549);
			int planeDelta = packed >> 10;
			int dx = packed >> 5 & 0x1f;
			if (dx > 15) {
				dx -= 32;
			}

			int dy = packed & 0x1f;
			if (dy > 15) {
				dy -= 32;
			}

			TextList position = player.position;
			position.plane = (byte) (planeDelta + position.plane * -1110557383 & 3) * 943169801;
			position.x += dx * 599209623;
			position.y += dy * 1832514437;
			this.dirty[index] = true;
			this.overlays[index] = player.moveSpeed;
			return;
		}

		int packed = reader.readBits(30, -2046717966);
		int planeDelta = TextList.planeOf(packed, -2083311363);
		int dx = TextList.xOf(packed, 1785701997);
		int dy = TextList.yOf(packed, (byte) -6);
		TextList position = player.position;
		position.plane = 943169801 * (byte) (planeDelta + -1110557383 * position.plane & 3);
		position.x = (dx + 1526442279 * position.x & 0x3fff) * 599209623;
		position.y = 1832514437 * (1470369101 * position.y + dy & 0x3fff);
		this.dirty[index] = true;
		this.overlays[index] = player.moveSpeed;
	}

	/**
	 * Same decoding and bookkeeping as readMovement.
	 */
	void readMovementLegacy(PacketReader reader, int index) {
		boolean hasUpdate = reader.readBits(1, -2029064794) == 1;
		if (hasUpdate) {
			this.addedIndices[(this.addedCount -= 855296851) * -1867100379 - 1] = index;
		}

		int type = reader.readBits(2, -2053293829);
		WorkQueue player = this.players[index];
		if (0 == type) {
			if (hasUpdate) {
				this.dirty[index] = false;
				return;
			}

			if (client.localPlayerIndex * -968136727 == index) {
				throw new RuntimeException();
			}

			player.markRemoved(-299223814);
			if (reader.readBits(1, -2096173072) != 0) {
				this.readPlayerMovement(reader, index, -1394544541);
			}

			this.removedIndices[(this.removedCount += 207107227) * 1217040787 - 1] = index;
			return;
		}

		if (1 == type) {
			int direction = reader.readBits(3, -2037457813);
			TextList position = player.position;
			if (direction == 0) {
				position.x -= 599209623;
				position.y -= 1832514437;
			} else if (direction == 1) {
				position.y -= 1832514437;
			} else if (2 == direction) {
				position.x += 599209623;
				position.y -= 1832514437;
			} else if (3 == direction) {
				position.x -= 599209623;
			} else if (4 == direction) {
				position.x += 599209623;
			} else if (direction == 5) {
				position.x -= 599209623;
				position.y += 1832514437;
			} else if (6 == direction) {
				position.y += 1832514437;
			} else if (7 == direction) {
				position.x += 599209623;
				position.y += 1832514437;
			}

			this.dirty[index] = true;
			this.overlays[index] = player.moveSpeed;
			return;
		}

		if (type == 2) {
			int direction = reader.readBits(4, -2026712995);
			TextList position = player.position;
			if (0 == direction) {
				position.x -= 1198419246;
				position.y -= -629938422;
			} else if (direction == 1) {
				position.x -= 599209623;
				position.y -= -629938422;
			} else if (2 == direction) {
				position.y -= -629938422;
			} else if (direction == 3) {
				position.x += 599209623;
				position.y -= -629938422;
			} else if (4 == direction) {
				position.x += 1198419246;
				position.y -= -629938422;
			} else if (5 == direction) {
				position.x -= 1198419246;
				position.y -= 1832514437;
			} else if (6 == direction) {
				position.x += 1198419246;
				position.y -= 1832514437;
			} else if (direction == 7) {
				position.x -= 1198419246;
			} else if (8 == direction) {
				position.x += 1198419246;
			} else if (9 == direction) {
				position.x -= 1198419246;
				position.y += 1832514437;
			} else if (10 == direction) {
				position.x += 1198419246;
				position.y += 1832514437;
			} else if (11 == direction) {
				position.x -= 1198419246;
				position.y -= 629938422;
			} else if (12 == direction) {
				position.x -= 599209623;
				position.y -= 629938422;
			} else if (direction == 13) {
				position.y -= 629938422;
			} else if (14 == direction) {
				position.x += 599209623;
				position.y -= 629938422;
			} else if (direction == 15) {
				position.x += 1198419246;
				position.y -= 629938422;
			}

			this.dirty[index] = true;
			this.overlays[index] = player.moveSpeed;
			return;
		}

		if (reader.readBits(1, -1996159478) == 0) {
			int packed = reader.readBits(12, -1985433733);
			int planeDelta = packed >> 10;
			int dx = packed >> 5 & 0x1f;
			if (dx > 15) {
				dx -= 32;
			}

			int dy = packed & 0x1f;
			if (dy > 15) {
				dy -= 32;
			}

			TextList position = player.position;
			position.plane = (byte) (planeDelta + position.plane * -1110557383 & 3) * 943169801;
			position.x += dx * 599209623;
			position.y += dy * 1832514437;
			this.dirty[index] = true;
			this.overlays[index] = player.moveSpeed;
			return;
		}

		int packed = reader.readBits(30, -2070478908);
		int planeDelta = TextList.planeOf(packed, -2101659474);
		int dx = TextList.xOf(packed, -109739706);
		int dy = TextList.yOf(packed, (byte) 0);
		TextList position = player.position;
		position.plane = 943169801 * (byte) (planeDelta + -1110557383 * position.plane & 3);
		position.x = (dx + 1526442279 * position.x & 0x3fff) * 599209623;
		position.y = 1832514437 * (1470369101 * position.y + dy & 0x3fff);
		this.dirty[index] = true;
		this.overlays[index] = player.moveSpeed;
	}

	/**
	 * Decodes one inactive slot's region record. It returns true only for type 0, where the slot
	 * is placed at a full coordinate; types 1 to 3 adjust packedLocation and return false. Every
	 * caller in this class passes -1394544541, which passes all of its guards.
	 */
	boolean readPlayerMovement(PacketReader reader, int index, int check) {
		try {
			WorkQueue player = this.players[index];
			int type = reader.readBits(2, -1985508701);
			if (type == 0) {
				if (check != -1394544541) {
					throw new IllegalStateException();
				}

				// A set bit nests another region record for the same slot ahead of the
				// coordinates, and the result of that nested record is ignored.
				if (reader.readBits(1, -2141736534) != 0) {
					this.readPlayerMovement(reader, index, -1394544541);
				}

				// The 13-bit x and y each range from 0 to 8191 and are handed to teleport as read.
				int x = reader.readBits(13, -2116447661);
				int y = reader.readBits(13, -2111524078);
				// This bit queues the slot for readExtendedUpdates, just like the flag in active
				// records.
				if (reader.readBits(1, -2037445403) == 1) {
					if (check != -1394544541) {
						throw new IllegalStateException();
					}

					this.addedIndices[(this.addedCount -= 855296851) * -1867100379 - 1] = index;
				}

				// A slot that is already active cannot be placed again, so this record is treated
				// as a stream error.
				if (player.isActive(2002589601)) {
					throw new RuntimeException();
				}

				WorkQueue.teleport(player, x, y, 1420442183);
				// Placement is not a step, so no speed is staged and dirty is cleared.
				this.dirty[index] = false;
				return true;
			}

			if (1 == type) {
				if (check != -1394544541) {
					throw new IllegalStateException();
				}

				// Type 1 changes only the plane. The low 28 bits of the location are kept and the
				// bits above are rebuilt from the new plane, so plane 3 plus delta 1 gives 0.
				int planeDelta = reader.readBits(2, -2053551936);
				int location = 1784853113 * player.packedLocation;
				int plane = TextList.planeOf(location, -1874602035) + planeDelta & 3;
				player.setPlane(plane, -293144984);
				player.packedLocation = ((location & 0xfffffff) + (plane << 28)) * 671160265;
				return false;
			}

			if (2 == type) {
				// Type 2 packs a 2-bit plane delta over a 3-bit direction. For example, 13 is 01
				// 101, which gives plane delta 1 and direction 5, that is x -1 and y +1.
				int packed = reader.readBits(5, -2080681293);
				int planeDelta = packed >> 3;
				int direction = packed & 7;
				int location = player.packedLocation * 1784853113;
				int plane = TextList.planeOf(location, -2039544195) + planeDelta & 3;
				// Region x is read from bits 14 upward and region y from the low byte. No mask is
				// applied after the step, and TextList.pack rebuilds the location from the
				// adjusted values.
				int regionX = location >> 14 & 0xff;
				int regionY = location & 0xff;
				if (direction == 0) {
					if (check != -1394544541) {
						throw new IllegalStateException();
					}

					regionX--;
					regionY--;
				}

				if (direction == 1) {
					if (check != -1394544541) {
						throw new IllegalStateException();
					}

					regionY--;
				}

				if (2 == direction) {
					if (check != -1394544541) {
						throw new IllegalStateException();
					}

					regionX++;
					regionY--;
				}

				if (3 == direction) {
					if (check != -1394544541) {
						throw new IllegalStateException();
					}

					regionX--;
				}

				if (direction == 4) {
					if (check != -1394544541) {
						throw new IllegalStateException();
					}

					regionX++;
				}

				if (5 == direction) {
					if (check != -1394544541) {
						throw new IllegalStateException();
					}

					regionX--;
					regionY++;
				}

				if (6 == direction) {
					regionY++;
				}

				if (7 == direction) {
					regionX++;
					regionY++;
				}

				player.setPlane(plane, -510360471);
				player.packedLocation = TextList.pack(plane, regionX, regionY, -2012142743) * 671160265;
				return false;
			}

			// Type 3 adds an 18-bit delta made of a 2-bit plane, an 8-bit dx and an 8-bit dy. Each
			// region coordinate wraps to 0..255, so x 250 plus 10 gives 4.
			int packed = reader.readBits(18, -1992189053);
			int planeDelta = packed >> 16;
			int dx = packed >> 8 & 0xff;
			int dy = packed & 0xff;
			int location = player.packedLocation * 1784853113;
			player.setPlane(TextList.planeOf(location, -2081743983) + planeDelta & 3, 820815418);
			int regionX = TextList.xOf(location, 1651127813) + dx & 0xff;
			int regionY = TextList.yOf(location, (byte) -16) + dy & 0xff;
			// The plane written by setPlane just above is read back through getPlane, so setPlane
			// must run first.
			player.packedLocation = TextList.pack(player.getPlane(326594181), regionX, regionY, -2012142743) * 671160265;
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dh.aq(").append(')').toString());
		}
	}

	/**
	 * Same region decoding and return rule as readPlayerMovement, without guards: true only when
	 * type 0 places the slot.
	 */
	boolean readMovementStep(PacketReader reader, int index) {
		WorkQueue player = this.players[index];
		int type = reader.readBits(2, -2008845706);
		if (type == 0) {
			if (reader.readBits(1, -2038109511) != 0) {
				this.readPlayerMovement(reader, index, -1394544541);
			}

			int x = reader.readBits(13, -2008611917);
			int y = reader.readBits(13, -2088997765);
			if (reader.readBits(1, -2075721267) == 1) {
				this.addedIndices[(this.addedCount -= 855296851) * -1867100379 - 1] = index;
			}

			// As in readPlayerMovement, placing a slot that is already active is treated as a
			// stream error.
			if (player.isActive(2031953312)) {
				throw new RuntimeException();
			}

			WorkQueue.teleport(player, x, y, 2044543679);
			this.dirty[index] = false;
			return true;
		} else if (1 == type) {
			int planeDelta = reader.readBits(2, -2065479562);
			int location = 1784853113 * player.packedLocation;
			int plane = TextList.planeOf(location, -1947493300) + planeDelta & 3;
			player.setPlane(plane, 2084291435);
			player.packedLocation = ((location & 0xfffffff) + (plane << 28)) * 671160265;
			return false;
		} else if (2 == type) {
			int packed = reader.readBits(5, -2044094597);
			int planeDelta = packed >> 3;
			int direction = packed & 7;
			int location = player.packedLocation * 1784853113;
			int plane = TextList.planeOf(location, -1983521207) + planeDelta & 3;
			int regionX = location >> 14 & 0xff;
			int regionY = location & 0xff;
			if (direction == 0) {
				regionX--;
				regionY--;
			}

			if (direction == 1) {
				regionY--;
			}

			if (2 == direction) {
				regionX++;
				regionY--;
			}

			if (3 == direction) {
				regionX--;
			}

			if (direction == 4) {
				regionX++;
			}

			if (5 == direction) {
				regionX--;
				regionY++;
			}

			if (6 == direction) {
				regionY++;
			}

			if (7 == direction) {
				regionX++;
				regionY++;
			}

			player.setPlane(plane, 906768013);
			player.packedLocation = TextList.pack(plane, regionX, regionY, -2012142743) * 671160265;
			return false;
		} else {
			int packed = reader.readBits(18, -2092406936);
			int planeDelta = packed >> 16;
			int dx = packed >> 8 & 0xff;
			int dy = packed & 0xff;
			int location = player.packedLocation * 1784853113;
			player.setPlane(TextList.planeOf(location, -1929703910) + planeDelta & 3, 1650390862);
			int regionX = TextList.xOf(location, 234525505) + dx & 0xff;
			int regionY = TextList.yOf(location, (byte) -29) + dy & 0xff;
			player.packedLocation = TextList.pack(player.getPlane(1644935581), regionX, regionY, -2012142743) * 671160265;
			return false;
		}
	}

	/**
	 * Same four-pass bit decoding and list rebuild as readPlayerUpdates, without check guards.
	 */
	void readPlayerSyncPass2(PacketReader reader) {
		this.removedCount = 0;
		int skip = 0;

		// active players not skipped last cycle
		PacketReader.startBitAccess(reader, (byte) 1);

		for (int i = 0; i < -1051146723 * this.activeCount; i++) {
			int index = this.activeIndices[i];
			if ((this.players[index].skipFlags & 1) == 0) {
				if (skip > 0) {
					skip--;
					this.players[index].skipFlags |= 2;
				} else if (reader.readBits(1, -1995539014) == 0) {
					skip = this.readSizedChecked(reader, (byte) -58);
					this.players[index].skipFlags |= 2;
				} else {
					readPlayerMovementStatic(this, reader, index, (byte) -11);
				}
			}
		}

		reader.endBitAccess(-1148725251);
		if (0 != skip) {
			throw new RuntimeException();
		}

		// active players skipped last cycle
		PacketReader.startBitAccess(reader, (byte) 1);

		for (int i = 0; i < -1051146723 * this.activeCount; i++) {
			int index = this.activeIndices[i];
			if ((this.players[index].skipFlags & 1) != 0) {
				if (skip > 0) {
					skip--;
					this.players[index].skipFlags |= 2;
				} else if (reader.readBits(1, -2095239232) == 0) {
					skip = this.readSizedChecked(reader, (byte) -22);
					this.players[index].skipFlags |= 2;
				} else {
					readPlayerMovementStatic(this, reader, index, (byte) 35);
				}
			}
		}

		reader.endBitAccess(-1349696939);
		if (0 != skip) {
			throw new RuntimeException();
		}

		// inactive players skipped last cycle
		PacketReader.startBitAccess(reader, (byte) 1);

		for (int i = 0; i < this.inactiveCount * -1620592231; i++) {
			int index = this.inactiveIndices[i];
			if (0 != (this.players[index].skipFlags & 1)) {
				if (skip > 0) {
					skip--;
					this.players[index].skipFlags |= 2;
				} else if (0 == reader.readBits(1, -2036803997)) {
					skip = this.readSizedChecked(reader, (byte) -6);
					this.players[index].skipFlags |= 2;
				} else if (this.readPlayerMovement(reader, index, -1394544541)) {
					this.players[index].skipFlags |= 2;
				}
			}
		}

		reader.endBitAccess(1115918453);
		if (skip != 0) {
			throw new RuntimeException();
		}

		// inactive players not skipped last cycle
		PacketReader.startBitAccess(reader, (byte) 1);

		for (int i = 0; i < -1620592231 * this.inactiveCount; i++) {
			int index = this.inactiveIndices[i];
			if ((this.players[index].skipFlags & 1) == 0) {
				if (skip > 0) {
					skip--;
					this.players[index].skipFlags |= 2;
				} else if (reader.readBits(1, -1995541534) == 0) {
					skip = this.readSizedChecked(reader, (byte) -104);
					this.players[index].skipFlags |= 2;
				} else if (this.readPlayerMovement(reader, index, -1394544541)) {
					this.players[index].skipFlags |= 2;
				}
			}
		}

		// The final pass must also end with no run left over, before the lists are rebuilt.
		reader.endBitAccess(450255509);
		if (skip != 0) {
			throw new RuntimeException();
		}

		// rebuild the active and inactive index lists
		this.activeCount = 0;
		this.inactiveCount = 0;

		for (int index = 1; index < 2048; index++) {
			this.players[index].skipFlags >>= 1;
			if (this.players[index].isActive(2004798305)) {
				this.activeIndices[(this.activeCount -= 465949643) * -1051146723 - 1] = index;
			} else {
				this.inactiveIndices[(this.inactiveCount -= 24474967) * -1620592231 - 1] = index;
			}
		}
	}

	/**
	 * Handles script opcodes 3903 to 3908, 3910 to 3926 and 3939, reading arguments from
	 * ScriptStack and writing results back to it. Returns 1 when the opcode was handled and 2 for
	 * any other opcode, with the stacks untouched in that case.
	 */
	static int runPlayerScript(int opcode, ScriptContext context, boolean flag, int check) {
		try {
			// Opcodes 3903 to 3908 take an entry slot from the int stack and put one field of
			// client.entries at that slot back in its place. The slot must be a valid index;
			// otherwise the array access throws and the exception is wrapped below.
			if (3903 == opcode) {
				int slot = ScriptStack.intStack[(StackCounter.intStackSize -= 2011880333) * -1006641339];
				ScriptStack.intStack[(StackCounter.intStackSize += 2011880333) * -1006641339 - 1] = client.entries[slot].checkSellFlag((byte) 4);
				return 1;
			}

			if (3904 == opcode) {
				if (check != -1290327159) {
					throw new IllegalStateException();
				}

				int slot = ScriptStack.intStack[(StackCounter.intStackSize -= 2011880333) * -1006641339];
				ScriptStack.intStack[(StackCounter.intStackSize += 2011880333) * -1006641339 - 1] = client.entries[slot].itemId * -2108203757;
				return 1;
			}

			if (3905 == opcode) {
				int slot = ScriptStack.intStack[(StackCounter.intStackSize -= 2011880333) * -1006641339];
				ScriptStack.intStack[(StackCounter.intStackSize += 2011880333) * -1006641339 - 1] = client.entries[slot].price * -137307291;
				return 1;
			}

			if (opcode == 3906) {
				if (check != -1290327159) {
					throw new IllegalStateException();
				}

				int slot = ScriptStack.intStack[(StackCounter.intStackSize -= 2011880333) * -1006641339];
				ScriptStack.intStack[(StackCounter.intStackSize += 2011880333) * -1006641339 - 1] = 764557899 * client.entries[slot].totalQuantity;
				return 1;
			}

			if (opcode == 3907) {
				if (check != -1290327159) {
					throw new IllegalStateException();
				}

				int slot = ScriptStack.intStack[(StackCounter.intStackSize -= 2011880333) * -1006641339];
				ScriptStack.intStack[(StackCounter.intStackSize += 2011880333) * -1006641339 - 1] = client.entries[slot].quantitySold * 746622905;
				return 1;
			}

			if (opcode == 3908) {
				if (check != -1290327159) {
					throw new IllegalStateException();
				}

				int slot = ScriptStack.intStack[(StackCounter.intStackSize -= 2011880333) * -1006641339];
				ScriptStack.intStack[(StackCounter.intStackSize += 2011880333) * -1006641339 - 1] = 674439313 * client.entries[slot].spent;
				return 1;
			}

			if (opcode == 3910) {
				if (check != -1290327159) {
					throw new IllegalStateException();
				}

				int slot = ScriptStack.intStack[(StackCounter.intStackSize -= 2011880333) * -1006641339];
				// Opcodes 3910, 3911, 3912 and 3913 turn the entry's status into 1 or 0; they give
				// 1 for status 0, 2, 5 and 1 respectively.
				int state = client.entries[slot].getStatusAt(1569431757);
				int[] stack = ScriptStack.intStack;
				int position = (StackCounter.intStackSize += 2011880333) * -1006641339 - 1;
				int result;
				if (state == 0) {
					if (check != -1290327159) {
						throw new IllegalStateException();
					}

					result = 1;
				} else {
					result = 0;
				}

				stack[position] = result;
				return 1;
			}

			if (opcode == 3911) {
				if (check != -1290327159) {
					throw new IllegalStateException();
				}

				int slot = ScriptStack.intStack[(StackCounter.intStackSize -= 2011880333) * -1006641339];
				int state = client.entries[slot].getStatusAt(1246638848);
				int[] stack = ScriptStack.intStack;
				int position = (StackCounter.intStackSize += 2011880333) * -1006641339 - 1;
				int result;
				if (2 == state) {
					if (check != -1290327159) {
						throw new IllegalStateException();
					}

					result = 1;
				} else {
					result = 0;
				}

				stack[position] = result;
				return 1;
			}

			if (opcode == 3912) {
				if (check != -1290327159) {
					throw new IllegalStateException();
				}

				int slot = ScriptStack.intStack[(StackCounter.intStackSize -= 2011880333) * -1006641339];
				int state = client.entries[slot].getStatusAt(1561530988);
				ScriptStack.intStack[(StackCounter.intStackSize += 2011880333) * -1006641339 - 1] = state == 5 ? 1 : 0;
				return 1;
			}

			if (3913 == opcode) {
				if (check != -1290327159) {
					throw new IllegalStateException();
				}

				int slot = ScriptStack.intStack[(StackCounter.intStackSize -= 2011880333) * -1006641339];
				int state = client.entries[slot].getStatusAt(-588244953);
				int[] stack = ScriptStack.intStack;
				int position = (StackCounter.intStackSize += 2011880333) * -1006641339 - 1;
				int result;
				if (state == 1) {
					if (check != -1290327159) {
						throw new IllegalStateException();
					}

					result = 1;
				} else {
					result = 0;
				}

				stack[position] = result;
				return 1;
			}

			if (opcode == 3914) {
				// Opcodes 3914, 3915, 3917 and 3918 take one flag (1 means true) and sort
				// RecordLog.instance by age, id, count or value. With no instance they do nothing,
				// but the flag is still consumed.
				boolean ascending = ScriptStack.intStack[(StackCounter.intStackSize -= 2011880333) * -1006641339] == 1;
				if (RecordLog.instance != null) {
					RecordLog.instance.sortBy(RecordOrder.byAge, ascending, (byte) -108);
				}

				return 1;
			}

			if (3915 == opcode) {
				if (check != -1290327159) {
					throw new IllegalStateException();
				}

				boolean ascending;
				if (ScriptStack.intStack[(StackCounter.intStackSize -= 2011880333) * -1006641339] == 1) {
					if (check != -1290327159) {
						throw new IllegalStateException();
					}

					ascending = true;
				} else {
					ascending = false;
				}

				if (RecordLog.instance != null) {
					RecordLog.instance.sortBy(RecordOrder.byId, ascending, (byte) -34);
				}

				return 1;
			}

			if (3916 == opcode) {
				if (check != -1290327159) {
					throw new IllegalStateException();
				}

				// Opcode 3916 consumes two flags at once. The lower one is the sort direction, and
				// the upper one becomes customOrder.descending before the sort by the custom
				// order.
				StackCounter.intStackSize -= -271206630;
				boolean ascending;
				if (ScriptStack.intStack[StackCounter.intStackSize * -1006641339] == 1) {
					if (check != -1290327159) {
						throw new IllegalStateException();
					}

					ascending = true;
				} else {
					ascending = false;
				}

				boolean descending;
				if (ScriptStack.intStack[-1006641339 * StackCounter.intStackSize + 1] == 1) {
					if (check != -1290327159) {
						throw new IllegalStateException();
					}

					descending = true;
				} else {
					descending = false;
				}

				if (null != RecordLog.instance) {
					client.customOrder.descending = descending;
					RecordLog.instance.sortBy(client.customOrder, ascending, (byte) -32);
				}

				return 1;
			}

			if (opcode == 3917) {
				boolean ascending = ScriptStack.intStack[(StackCounter.intStackSize -= 2011880333) * -1006641339] == 1;
				if (RecordLog.instance != null) {
					if (check != -1290327159) {
						throw new IllegalStateException();
					}

					RecordLog.instance.sortBy(RecordOrder.byCount, ascending, (byte) -43);
				}

				return 1;
			}

			if (opcode == 3918) {
				boolean ascending;
				if (ScriptStack.intStack[(StackCounter.intStackSize -= 2011880333) * -1006641339] == 1) {
					if (check != -1290327159) {
						throw new IllegalStateException();
					}

					ascending = true;
				} else {
					ascending = false;
				}

				if (RecordLog.instance != null) {
					if (check != -1290327159) {
						throw new IllegalStateException();
					}

					RecordLog.instance.sortBy(RecordOrder.byValue, ascending, (byte) -16);
				}

				return 1;
			}

			if (opcode == 3919) {
				if (check != -1290327159) {
					throw new IllegalStateException();
				}

				// Opcode 3919 pushes the record count, or 0 when there is no RecordLog instance.
				int[] stack = ScriptStack.intStack;
				int position = (StackCounter.intStackSize += 2011880333) * -1006641339 - 1;
				int result;
				if (RecordLog.instance == null) {
					if (check != -1290327159) {
						throw new IllegalStateException();
					}

					result = 0;
				} else {
					result = RecordLog.instance.records.size();
				}

				stack[position] = result;
				return 1;
			}

			if (3920 == opcode) {
				// Opcodes 3920 to 3926 index RecordLog.instance.records directly, so they need an
				// instance and a slot below the record count.
				int slot = ScriptStack.intStack[(StackCounter.intStackSize -= 2011880333) * -1006641339];
				QiRecord record = (QiRecord) RecordLog.instance.records.get(slot);
				ScriptStack.intStack[(StackCounter.intStackSize += 2011880333) * -1006641339 - 1] = record.slot * -1355047097;
				return 1;
			}

			if (opcode == 3921) {
				if (check != -1290327159) {
					throw new IllegalStateException();
				}

				int slot = ScriptStack.intStack[(StackCounter.intStackSize -= 2011880333) * -1006641339];
				QiRecord record = (QiRecord) RecordLog.instance.records.get(slot);
				ScriptStack.stringStack[(ScriptStack.stringStackSize -= 613264871) * 1771498025 - 1] = record.getName(-487130459);
				return 1;
			}

			if (opcode == 3922) {
				int slot = ScriptStack.intStack[(StackCounter.intStackSize -= 2011880333) * -1006641339];
				QiRecord record = (QiRecord) RecordLog.instance.records.get(slot);
				ScriptStack.stringStack[(ScriptStack.stringStackSize -= 613264871) * 1771498025 - 1] = QiRecord.getOwnerName(record, 542971699);
				return 1;
			}

			if (opcode == 3923) {
				if (check != -1290327159) {
					throw new IllegalStateException();
				}

				int slot = ScriptStack.intStack[(StackCounter.intStackSize -= 2011880333) * -1006641339];
				QiRecord record = (QiRecord) RecordLog.instance.records.get(slot);
				// Elapsed milliseconds are computed from the clock, the session start and the
				// record id, then split into h:mm:ss with the hours unpadded. For example,
				// 3,725,000 ms gives 1:02:05.
				long elapsed = Clock.currentTimeMillis(-1682751225) - -1229276694949097609L * Session.startTime - record.id * -2009867072126087687L;
				int hours = (int) (elapsed / 3600000L);
				int minutes = (int) ((elapsed - hours * 3600000) / 60000L);
				int seconds = (int) ((elapsed - hours * 3600000 - 60000 * minutes) / 1000L);
				// Minutes and seconds are written as tens digit then units digit, which pads
				// single digits with a leading zero.
				String text = new StringBuilder().append(hours).append(":").append(minutes / 10).append(minutes % 10).append(":").append(seconds / 10).append(seconds % 10).toString();
				ScriptStack.stringStack[(ScriptStack.stringStackSize -= 613264871) * 1771498025 - 1] = text;
				return 1;
			}

			if (3924 == opcode) {
				int slot = ScriptStack.intStack[(StackCounter.intStackSize -= 2011880333) * -1006641339];
				QiRecord record = (QiRecord) RecordLog.instance.records.get(slot);
				ScriptStack.intStack[(StackCounter.intStackSize += 2011880333) * -1006641339 - 1] = 764557899 * record.info.totalQuantity;
				return 1;
			}

			if (opcode == 3925) {
				if (check != -1290327159) {
					throw new IllegalStateException();
				}

				int slot = ScriptStack.intStack[(StackCounter.intStackSize -= 2011880333) * -1006641339];
				QiRecord record = (QiRecord) RecordLog.instance.records.get(slot);
				ScriptStack.intStack[(StackCounter.intStackSize += 2011880333) * -1006641339 - 1] = record.info.price * -137307291;
				return 1;
			}

			if (3926 == opcode) {
				if (check != -1290327159) {
					throw new IllegalStateException();
				}

				int slot = ScriptStack.intStack[(StackCounter.intStackSize -= 2011880333) * -1006641339];
				QiRecord record = (QiRecord) RecordLog.instance.records.get(slot);
				ScriptStack.intStack[(StackCounter.intStackSize += 2011880333) * -1006641339 - 1] = record.info.itemId * -2108203757;
				return 1;
			}

			if (opcode == 3939) {
				if (check != -1290327159) {
					throw new IllegalStateException();
				}

				int slot = ScriptStack.intStack[(StackCounter.intStackSize -= 2011880333) * -1006641339];
				int[] stack = ScriptStack.intStack;
				int position = (StackCounter.intStackSize += 2011880333) * -1006641339 - 1;
				int result;
				// Opcode 3939 looks up the definition for the given id and pushes 1 when it is
				// enabled, 0 otherwise.
				if (Definitions.get(slot, 2037276007).enabled) {
					if (check != -1290327159) {
						throw new IllegalStateException();
					}

					result = 1;
				} else {
					result = 0;
				}

				stack[position] = result;
				return 1;
			}

			return 2;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dh.bz(").append(')').toString());
		}
	}

	/**
	 * Static form of notifyLocalViews: for every removed slot it detaches and removes the slot's
	 * entity from each world view, then calls onRemoved.
	 */
	public static void flushViewedPlayers(PlayerUpdater updater) {
		if (updater == null) {
			updater.flushPendingUpdates();
		}

		for (int i = 0; i < 1217040787 * updater.removedCount; i++) {
			int index = updater.removedIndices[i];
			WorkQueue player = updater.players[index];

			for (WorldView2 view : (Iterable<WorldView2>) client.worldViews) {
				Entity entity = (Entity) view.players.byIndex(index);
				if (null != entity) {
					WorkQueue.detach(player, entity, (byte) 41);
					entity.remove();
				}
			}

			player.onRemoved((byte) 87);
		}
	}

	/**
	 * Same 2-bit mode and 0, 5, 8 or 11-bit value as readSizedCount, used by the bit passes to
	 * read skip-run lengths. A check of 7 or more throws for modes 0 to 2, and every caller in
	 * this class passes a value below 7.
	 */
	int readSizedChecked(PacketReader reader, byte check) {
		try {
			int mode = reader.readBits(2, -1992758427);
			int result;
			if (mode == 0) {
				if (check >= 7) {
					throw new IllegalStateException();
				}

				result = 0;
			} else if (mode == 1) {
				if (check >= 7) {
					throw new IllegalStateException();
				}

				result = reader.readBits(5, -2001944578);
			} else if (2 == mode) {
				if (check >= 7) {
					throw new IllegalStateException();
				}

				result = reader.readBits(8, -2098304970);
			} else {
				result = reader.readBits(11, -2118968021);
			}

			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("dh.ac(").append(')').toString());
		}
	}
}
