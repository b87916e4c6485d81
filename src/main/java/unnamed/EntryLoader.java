/*
 * Maps numeric ids to TableEntry objects through the subclass's getEntry. For an id it either
 * decodes a typed value from a BitReader into a CacheKey, or returns the entry's resolved object
 * once the entry reports ready. Every reader reads the id first and picks the payload decoding
 * from the entry's descriptor type, so each id must sit directly before its payload in the stream.
 * Static helpers shift the byte levels of a model's faces along a curve and expose container
 * contents.
 */
package unnamed;

import java.util.ArrayList;

public abstract class EntryLoader extends CacheTable implements ObjectSource {

	protected abstract TableEntry getEntry(int id, int check);

	/**
	 * Reads an unsigned 16-bit id, looks up its entry, then reads exactly one payload chosen by
	 * entry.descriptor.type. If getEntry yields null, entry.descriptor throws a
	 * NullPointerException after the id has already been consumed.
	 */
	public CacheKey readEntry(BitReader reader) {
			int id = reader.readUnsignedShort(-127694911);
			TableEntry entry = this.getEntry(id, 1856887071);
			CacheKey key = new CacheKey(id);
			Class type = entry.descriptor.type;
			if (Integer.class == type) {
				key.value = reader.readInt(1358414633);
			} else if (type == Long.class) {
				key.value = reader.readLong((byte) 5);
			} else if (type == String.class) {
				key.value = reader.readStringChecked((byte) 8);
			} else {
				// Any other type must implement SerializableValue or IllegalStateException is
				// thrown; Class.newInstance needs an accessible no-argument constructor, and the
				// new object then decodes itself from the reader.
				if (!SerializableValue.class.isAssignableFrom(type)) {
					throw new IllegalStateException();
				}

				try {
					SerializableValue value = (SerializableValue) type.newInstance();
					value.read(reader, (byte) 0);
					key.value = value;
				} catch (InstantiationException | IllegalAccessException e) {
					;
				}
			}

			return key;
	}

	/**
	 * getId, getCount and getIndex all return the same value derived from the inherited id field.
	 */
	public int getId() {
			return this.id * 1224007117;

	}

	/**
	 * For each config slot of type 5 that has a first curve, each listed face group present in the
	 * model has its faces' levels raised by curve.sampleAt(value) times 255, then clamped to
	 * 0..255. Example: stored byte -56 reads as 200 through & 255; a sample of 0.3 adds 76.5;
	 * 276.5 truncates to 276 and clamps to 255.
	 */
	public static void adjustBrightness(ModelData model, EffectSet effects, int value) {
			if (model == null) {
				model.invalidate();
			}
			ConfigEntry config = effects.config;

			for (int i = 0; i < config.count * 242744719; ++i) {
				if (config.types[i] == 5 && effects.curves != null && effects.curves[i] != null && effects.curves[i][0] != null && model.faceGroups != null && model.faceLevels != null) {
					FloatCurve curve = effects.curves[i][0];
					int[] groupIds = config.targets[i];
					int[] ids = groupIds;

					for (int j = 0; j < ids.length; ++j) {
						int group = ids[j];
						if (group < model.faceGroups.length) {
							int[] faces = model.faceGroups[group];

							for (int k = 0; k < faces.length; ++k) {
								int face = faces[k];
								int level = (int) ((model.faceLevels[face] & 255) + curve.sampleAt(value, (byte) 1) * 255.0F);
								if (level < 0) {
									level = 0;
								} else if (level > 255) {
									level = 255;
								}

								model.faceLevels[face] = (byte) level;
							}
						}
					}
				}
			}


	}

	protected abstract TableEntry findEntry(int id);

	/**
	 * Returns the container's own list rather than a copy, so changes made through it reach the
	 * container.
	 */
	public static ArrayList itemsOf(ListContainer container) {
		return container.contents.items;
	}

	protected abstract TableEntry lookupEntry(int id);

	public static boolean checkToggle(Toggle toggle) {
		if (toggle == null) {
			toggle.reset();
		}
		return toggle.isOn();
	}

	protected abstract TableEntry loadEntry(int id);

	public int getCount() {
		return this.id * 1224007117;

	}

	/**
	 * Returns the resolved object only when an entry exists and reports ready, otherwise null. A
	 * check of 1 or more throws IllegalStateException as soon as an entry is found, and any
	 * RuntimeException is rethrown through ErrorWrapper.
	 */
	@Override
	public Object getObjectByte(int id, byte check) {
		try {
			TableEntry entry = this.getEntry(id, 1856887071);
			if (null != entry) {
				if (check >= 1) {
					throw new IllegalStateException();
				}

				if (entry.isReady((byte) 76)) {
					return entry.resolve(-1714484639);
				}

				if (check >= 1) {
					throw new IllegalStateException();
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ul.at(" + ')');
		}
	}

	@Override
	public Object getObjectAlt(int id) {
		TableEntry entry = this.getEntry(id, 1856887071);
		return null != entry && entry.isReady((byte) 99) ? entry.resolve(-459982772) : null;
	}

	/**
	 * Follows the same null-or-not-ready rule as getObjectAlt and getObjectCopy; the three differ
	 * only in the constants they pass to isReady and resolve.
	 */
	@Override
	public Object getObject(int id) {
			TableEntry entry = this.getEntry(id, 1856887071);
			return null != entry && entry.isReady((byte) 116) ? entry.resolve(451391008) : null;

	}

	public static int getIdOf(EntryLoader loader, int check) {
		if (loader == null) {
			return loader.getIndex(check);
		}
		try {
			return loader.id * 1224007117;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ul.aw(" + ')');
		}
	}

	@Override
	public Object getObjectCopy(int id) {
			TableEntry entry = this.getEntry(id, 1856887071);
			return null != entry && entry.isReady((byte) 95) ? entry.resolve(-258299772) : null;

	}

	protected EntryLoader(ResourceIndex index, Language language, int id) {
		super(index, language, id);
	}

	/**
	 * For a non-null loader this repeats readEntry with guards: a buildId of 16 or more throws for
	 * Integer, Long and SerializableValue types but not for String.
	 */
	public static CacheKey readEntryOf(EntryLoader loader, BitReader reader, byte buildId) {
		if(loader == null) {
			return loader.readEntryVersioned(reader, buildId);
		}
		try {
			int id = reader.readUnsignedShort(-1262963600);
			TableEntry entry = loader.getEntry(id, 1856887071);
			CacheKey key = new CacheKey(id);
			Class type = entry.descriptor.type;
			if (Integer.class == type) {
				if (buildId >= 16) {
					throw new IllegalStateException();
				}
				key.value = reader.readInt(1358414633);
			} else if (type == Long.class) {
				if (buildId >= 16) {
					throw new IllegalStateException();
				}
				key.value = reader.readLong((byte) 5);
			} else if (type == String.class) {
				key.value = reader.readStringChecked((byte) 10);
			} else {
				if (!SerializableValue.class.isAssignableFrom(type)) {
					throw new IllegalStateException();
				}

				if (buildId >= 16) {
					throw new IllegalStateException();
				}

				try {
					SerializableValue value = (SerializableValue) type.newInstance();
					value.read(reader, (byte) 0);
					key.value = value;
				} catch (InstantiationException | IllegalAccessException e) {
					;
				}
			}

			return key;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ul.ac(" + ')');
		}
	}

	public CacheKey readEntryLegacy(BitReader reader) {
		int id = reader.readUnsignedShort(829019350);
		TableEntry entry = this.getEntry(id, 1856887071);
		CacheKey key = new CacheKey(id);
		Class type = entry.descriptor.type;
		if (Integer.class == type) {
			key.value = reader.readInt(1358414633);
		} else if (type == Long.class) {
			key.value = reader.readLong((byte) 5);
		} else if (type == String.class) {
			key.value = reader.readStringChecked((byte) 97);
		} else {
			if (!SerializableValue.class.isAssignableFrom(type)) {
				throw new IllegalStateException();
			}

			try {
				SerializableValue value = (SerializableValue) type.newInstance();
				value.read(reader, (byte) 0);
				key.value = value;
			} catch (InstantiationException | IllegalAccessException e) {
				;
			}
		}

		return key;
	}

	public int getIndex(int check) {
			return this.id * 1224007117;

	}

	/**
	 * Unlike readEntryOf, this reads the id with readBigSmart and an Integer payload with
	 * hashRangeAlt, so it consumes different bytes; the buildId guards are the same.
	 */
	public CacheKey readEntryVersioned(BitReader reader, byte buildId) {
		try {
			int id = reader.readBigSmart(-1262963600);
			TableEntry entry = this.getEntry(id, 1856887071);
			CacheKey key = new CacheKey(id);
			Class type = entry.descriptor.type;
			if (Integer.class == type) {
				if (buildId >= 16) {
					throw new IllegalStateException();
				}
				key.value = reader.hashRangeAlt(1358414633);
			} else if (type == Long.class) {
				if (buildId >= 16) {
					throw new IllegalStateException();
				}
				key.value = reader.readLong((byte) 5);
			} else if (type == String.class) {
				key.value = reader.readStringChecked((byte) 10);
			} else {
				if (!SerializableValue.class.isAssignableFrom(type)) {
					throw new IllegalStateException();
				}

				if (buildId >= 16) {
					throw new IllegalStateException();
				}

				try {
					SerializableValue value = (SerializableValue) type.newInstance();
					value.read(reader, (byte) 0);
					key.value = value;
				} catch (InstantiationException | IllegalAccessException e) {
					;
				}
			}

			return key;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ul.ac(" + ')');
		}
	}
}
