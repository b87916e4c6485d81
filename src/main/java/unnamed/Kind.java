/*
 * Defines thirteen fixed Kind constants, each holding an encoded number and a set of FileConfig
 * flags, and hands them out as fresh arrays in one fixed order that is not numeric. Alongside them
 * sit static helpers that share no state with the constants. Two cache-backed loaders look up an
 * id, read and decode archive data on a miss, and store the result. A scene pass places matching
 * NPCs into the region's scene, and there are small buffer and array utilities. The loaders fill
 * the caches held by LoaderStates and LocType, so every later call for the same id returns the
 * cached object.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class Kind implements Identified {

	/**
	 * Holds the constructor's number multiplied by a fixed constant, never the plain number;
	 * getValueAt and getCount multiply it back by a second constant.
	 */
	final int ordinal;

	/**
	 * FileConfig members given at construction; being a HashSet, a repeated FileConfig is kept
	 * once and iteration order is not the array order.
	 */
	final Set flags;

	static final Kind EMPTY;

	static final Kind TYPE_1;

	static final Kind TYPE_3;

	static final Kind TYPE_4;

	static final Kind TYPE_12;

	static final Kind TYPE_5;

	static final Kind TYPE_6;

	static final Kind TYPE_8;

	static final Kind TYPE_9;

	static final Kind TYPE_10;

	static final Kind TYPE_11;

	static int counter;

	static final Kind TYPE_13;

	static final Kind TYPE_2;

	static {
		// Each constant is assigned here rather than at its declaration, so the declaration order
		// of the fields has no effect; all thirteen exist before createValues reads them below.
		EMPTY = new Kind("", 0, new FileConfig[] { FileConfig.SECONDARY,
				FileConfig.TERTIARY });
		TYPE_1 = new Kind("", 1, new FileConfig[] { FileConfig.PRIMARY,
				FileConfig.SECONDARY, FileConfig.TERTIARY });
		TYPE_2 = new Kind("", 2, new FileConfig[] { FileConfig.PRIMARY,
				FileConfig.QUATERNARY, FileConfig.SECONDARY });
		TYPE_3 = new Kind("", 3, new FileConfig[] { FileConfig.PRIMARY });
		TYPE_4 = new Kind("", 4);
		TYPE_5 = new Kind("", 5, new FileConfig[] { FileConfig.PRIMARY,
				FileConfig.SECONDARY });
		TYPE_6 = new Kind("", 6, new FileConfig[] { FileConfig.SECONDARY });
		TYPE_8 = new Kind("", 8, new FileConfig[] { FileConfig.PRIMARY,
				FileConfig.SECONDARY });
		TYPE_9 = new Kind("", 9, new FileConfig[] { FileConfig.PRIMARY,
				FileConfig.QUATERNARY });
		TYPE_10 = new Kind("", 10, new FileConfig[] { FileConfig.PRIMARY });
		TYPE_11 = new Kind("", 11, new FileConfig[] { FileConfig.PRIMARY });
		TYPE_12 = new Kind("", 12, new FileConfig[] { FileConfig.PRIMARY,
				FileConfig.SECONDARY });
		TYPE_13 = new Kind("", 13, new FileConfig[] { FileConfig.PRIMARY });
		// The returned array is discarded; the call only builds it once at class initialisation.
		createValues(1391760667);
	}

	/**
	 * Ignores i and returns the same scaled ordinal as getCount.
	 */
	@Override
	public int getValueAt(int i) {
		try {
			return ordinal * -1423102717;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "qy.af(" + ')');
		}
	}

	public static void encodeInto(FilePairWriter writer, Integer value,
			Buffer2 buffer) {
		if (writer == null) {
			writer.readValue(buffer);
		}

		// Writes the value as a four-byte big-endian int at the buffer's current position.
		buffer.writeIntBigEndian(value, 1002118514);
	}

	/**
	 * Cache-first loader: a hit returns the stored object, and a miss builds a LoaderStates from
	 * file i of group 13 and caches it.
	 */
	public static LoaderStates loadStates(int i, byte b) {
		try {
			LoaderStates statuses = (LoaderStates) LoaderStates.cache.get(i);
			if (null != statuses) {
				if (b >= 1) {
					throw new IllegalStateException();
				}

				return statuses;
			}
			// A null result leaves the new object with only its id set, and it is still cached
			// below, so a missing file is not retried on the next call.
			byte[] bs = ArchiveLoader.loadFile(LoaderStates.archive, 13, i, (byte) 0);
			statuses = new LoaderStates();
			statuses.id = i * 1254615573;
			if (null != bs) {
				if (b >= 1) {
					throw new IllegalStateException();
				}
				
				// Decoding fills the fields of the object just created, so the cache never holds a
				// partly built entry from another call.
				LoaderStates.decode(statuses, new Buffer2(bs), (byte) 39);
			}
			// Cached under i, the same key used for the lookup above.
			LoaderStates.cache.put(statuses, i);
			return statuses;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "qy.aw(" + ')');
		}
	}

	/** The spot animation of the given id (see loadStates). */
	public static LoaderStates loadDefinition(int id, byte b) {
		return loadStates(id, (byte) 0);
	}

	/**
	 * The key string is not stored; only the number and the flags are kept.
	 */
	Kind(String key, int number, FileConfig[] fileArray) {
		flags = new HashSet();
		ordinal = number * -923753045;
		FileConfig[] fileconfigs = fileArray;
		int i = 0;

		// Copies every array element into flags; an empty array leaves flags empty, like the
		// two-argument constructor.
		while (i < fileconfigs.length) {
			FileConfig fileconfig = fileconfigs[i];
			flags.add(fileconfig);
			i++;
		}

	}

	/**
	 * Used for constants without flags, such as TYPE_4, whose flags set stays empty.
	 */
	Kind(String key, int number) {
		flags = new HashSet();
		ordinal = number * -923753045;
	}

	/**
	 * allValues, cloneValues, copyValues and createValues each build a new array per call, so a
	 * caller may reorder or overwrite it without affecting the others.
	 */
	static Kind[] allValues() {
		return new Kind[] { TYPE_10, EMPTY, TYPE_8, TYPE_2, TYPE_5, TYPE_3,
				TYPE_13, TYPE_4, TYPE_11, TYPE_9, TYPE_12, TYPE_1, TYPE_6 };
	}

	@Override
	public int getCount() {
		return ordinal * -1423102717;
	}

	/**
	 * Walks the indices listed in region.tileFlags, keeps the active NPCs whose definition uses
	 * entityDefinition and passes EntityDef.isValid, and adds each one that stands inside the
	 * region to region.scene.
	 */
	static final void refreshNearbyLocs(WorldView2 region, ActorDefinition entityDefinition,
			int flag) {
		try {
			for (int index = 0; index < region.tileFlags.size((byte) 21); index++) {
				if (flag == 65312303) {
					throw new IllegalStateException();
				}

				// Each key from tileFlags is an index into region.npcs; a missing NPC yields null
				// and is skipped by the check below.
				PlayerState playerState = (PlayerState) region.npcs.byIndex(
						region.tileFlags.keyAt(index, (byte) 70));
				if (null != playerState
						&& (playerState.isActive(1904675493)
								&& entityDefinition == playerState.definition.actorDefinition)) {
					if (flag == 65312303) {
						throw new IllegalStateException();
					}

					if (EntityDef.isValid(playerState.definition, (byte) -59)) {
						if (flag == 65312303) {
							throw new IllegalStateException();
						}

						int plane = -71765503 * region.plane;
						// Positions are in fine units of 128 per tile, so shifting right by 7
						// gives the tile; for example, a fine x of 200 gives tileX 1.
						int tileX = 303437413 * playerState.x >> 7;
						int tileY = -1160761169 * playerState.y >> 7;
						// Only entities whose tile lies within 0..sizeX-1 and 0..sizeY-1 are
						// added; the tile bounds also keep the tileCounts lookup in range.
						if (tileX >= 0) {
							if (flag == 65312303) {
								throw new IllegalStateException();
							}

							if (tileX < 688942373 * region.sizeX) {
								if (flag == 65312303) {
									throw new IllegalStateException();
								}

								if (tileY >= 0
										&& tileY < 1737912357 * region.sizeY) {
									if (flag == 65312303) {
										throw new IllegalStateException();
									}

									// A fine coordinate whose low seven bits equal 64 sits exactly
									// mid-tile, for example 192, which is tile 1 plus 64; only
									// size-1 entities centred this way take part in the per-tile
									// check.
									if (1 == 1966205439 * playerState.size) {
										if (flag == 65312303) {
											throw new IllegalStateException();
										}

										if (64 == (playerState.x * 303437413
												& 0x7f)) {
											if (flag == 65312303) {
												throw new IllegalStateException();
											}

											if ((playerState.y * -1160761169
													& 0x7f) == 64) {
												if (flag == 65312303) {
													throw new IllegalStateException();
												}

												// a centred single-tile entity is drawn once per scene cycle
												if (region.tileCounts[tileX][tileY] == 1067132621
														* client.sceneCycle) {
													if (flag == 65312303) {
														return;
													}
													continue;
												}

												// Marks the tile with the current scene cycle so a
												// second centred entity on the same tile in this
												// cycle hits the continue above.
												region.tileCounts[tileX][tileY] = 1067132621
														* client.sceneCycle;
											}
										}
									}

									boolean interactive;
									// The interactive flag packed into the tag is the negation of
									// the definition's nonInteractive flag.
									if (!playerState.definition.nonInteractive) {
										if (flag == 65312303) {
											return;
										}

										interactive = true;
									} else {
										interactive = false;
									}

									long tag = Sorter.packTag(0, 0, 0, 1, interactive,
											playerState.index * -1651928137,
											542989475 * region.viewId,
											369312725);
									// Records the game cycle in which this NPC was last placed.
									playerState.lastCycle = client.gameCycle
											* -1080266493;
									// The draw height is the result of PathSearch.findMinCost for
									// the NPC's fine position and footprint, minus the actor's own
									// z offset.
									int height = PathSearch.findMinCost(
											region, 303437413 * playerState.x,
											-1160761169 * playerState.y, plane,
											playerState.getFootprint((byte) 2), (byte) -29)
											- ActorEntity.getZOffset(
													playerState, 178900231);
									// Size scaled by a constant, then lowered by 4 net (minus 64
									// plus 60).
									int radius = playerState.size * 1283096512 - 64
											+ 60;
									// Uses the fine coordinates, not the tile ones, so the entity
									// keeps its position within the tile.
									region.scene.addEntity(
											plane,
											303437413 * playerState.x,
											-1160761169 * playerState.y, height,
											radius, playerState,
											playerState.orientation * -586567781, tag,
											playerState.drawData);
								}
							}
						}
					}
				}
			}

		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "qy.ji(" + ')');
		}
	}

	/**
	 * A null values array counts as zero entries instead of failing.
	 */
	public static int countEntries(ArrayHolder arrayHolder) {
		if (null == arrayHolder.values)
			return 0;
		else
			return arrayHolder.values.length;
	}

	static Kind[] cloneValues() {
		return new Kind[] { TYPE_10, EMPTY, TYPE_8, TYPE_2, TYPE_5, TYPE_3,
				TYPE_13, TYPE_4, TYPE_11, TYPE_9, TYPE_12, TYPE_1, TYPE_6 };
	}

	/**
	 * Same order as allValues; the numbered constants do not appear in number order.
	 */
	static Kind[] createValues(int i) {
		try {
			return new Kind[] { TYPE_10, EMPTY, TYPE_8, TYPE_2, TYPE_5,
					TYPE_3, TYPE_13, TYPE_4, TYPE_11, TYPE_9, TYPE_12, TYPE_1,
					TYPE_6 };
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "qy.at(" + ')');
		}
	}

	/**
	 * Same cache-first pattern as loadStates, but for LocType from the object config archive, file
	 * id of group 6, with extra post-processing.
	 */
	public static LocType loadConfig(int id, byte b) {
		LocType locType;

		// Holding the cache monitor across lookup, load and insert means two threads asking for
		// the same id cannot each build and cache their own copy.
		synchronized (LocType.cache) {
			int expected = 1;
			try {
				LocType cached = (LocType) LocType.cache.get(id);
				if (null != cached) {
					if (expected != 1)
						throw new IllegalStateException();
					else
						locType = cached;
				} else {
					byte[] data = ArchiveLoader.loadFile(ArchiveFactory.objectConfigArchive, 6, id,
							(byte) 0);
					cached = new LocType();
					cached.id = id * -445634399;
					// With no data the LocType keeps only its id, yet still goes through
					// postDecode and is cached.
					if (null != data) {
						if (expected != 1)
							throw new IllegalStateException();
						else {
							cached.decode(new Buffer2(data), (byte) 18);
						}
					}
					// postDecode runs on every newly built entry, decoded or not, and before the
					// interaction override so that override has the last word.
					LocType.postDecode(cached, -2082650662);
					// A definition with interaction disabled always leaves with interactionType 0
					// and interactive false, whatever the decoded data said.
					if (cached.disableInteraction) {
						cached.interactionType = 0;
						cached.interactive = false;
					}
					// Stored only after all adjustments, so readers of the cache never see a
					// half-configured entry.
					LocType.cache.put(cached, id);
					locType = cached;
				}
			} catch (RuntimeException e) {
				throw ExceptionWrapper.wrap(e, "qy.af(" + ')');
			}
			return locType;
		}
	}

	static Kind[] copyValues() {
		return new Kind[] { TYPE_10, EMPTY, TYPE_8, TYPE_2, TYPE_5, TYPE_3,
				TYPE_13, TYPE_4, TYPE_11, TYPE_9, TYPE_12, TYPE_1, TYPE_6 };
	}
}
