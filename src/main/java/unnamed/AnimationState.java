package unnamed;

/**
 * An animation sequence, file id of config group 21. Opcodes, ended by 0: 1 frame list (count,
 * each frame's length as 2 bytes, then each frame id as 4 bytes), 2 keyframe set (4-byte id, then
 * its frame count as 2 bytes), 3 priority, 4 restart mode. priority and restartMode are kept
 * multiplied as their readers expect.
 */
public class AnimationState extends Definition implements net.runelite.api.Animation {
   /**
    * Missing files are cached as empty states too, so such an id is not read again while it stays
    * in the cache.
    */
   static LruCache cache = new LruCache(64);

   int[] frames;
   int[] frameCounts;
   int keyframeId = -1;
   int keyframeLength;
   int priority;
   int restartMode;
   int frame;
   int frameOffset;

   void decode(BitReader reader) {
      while (true) {
         int opcode = reader.readUnsignedByte((byte) 0);
         if (opcode == 0) {
            return;
         }
         if (opcode == 1) {
            int count = reader.readUnsignedShort(0);
            // Every frame length comes before any frame id, so both arrays are sized by the one
            // count.
            this.frameCounts = new int[count];
            this.frames = new int[count];
            for (int i = 0; i < count; i++) {
               this.frameCounts[i] = reader.readUnsignedShort(0);
            }
            for (int i = 0; i < count; i++) {
               this.frames[i] = reader.readInt(0);
            }
         } else if (opcode == 2) {
            this.keyframeId = reader.readInt(0);
            this.keyframeLength = reader.readUnsignedShort(0);
         } else if (opcode == 3) {
            // Stored multiplied like restartMode; readers undo the factor.
            this.priority = reader.readUnsignedByte((byte) 0) * 553761279;
         } else if (opcode == 4) {
            this.restartMode = reader.readUnsignedByte((byte) 0) * -1549733953;
         }
      }
   }

   /** The sequence of the given id, decoded once and then cached; a missing file decodes empty. */
   static AnimationState load(int id) {
      AnimationState state = (AnimationState) cache.get(id);
      if (state == null) {
         state = new AnimationState();
         // Also null while group 21 is still loading; the empty state is then cached all the same.
         byte[] data = SequenceDefinitions.configArchive.takeFile(21, id, null);
         if (data != null) {
            state.decode(new BitReader(data));
         }
         cache.put(state, id);
      }
      return state;
   }

   /**
    * A copy of the model in the given frame of a frame-list sequence. Frame ids are the frame
    * set's group above 16 bits and the frame's file below. ModelData addresses faces by group
    * only, so of the frame's transforms the alpha ones (skeleton type 5) apply: they shift the
    * level of every face of their target groups, clamped to 0..255. The frame set not loaded yet
    * leaves the copy as it was.
    */
   public ModelData animateModel(ModelData model, int frame, int guard) {
      // The model passed in is never changed; every path returns this copy.
      ModelData copy = model.copy(true);
      if (this.frames == null || frame < 0 || frame >= this.frames.length || copy.faceGroups == null) {
         return copy;
      }
      int id = this.frames[frame];
      // The high 16 bits pick the frame set: id 0x00030005 is set 3, file 5.
      ItemDefinitionLoader set = ItemDefinitionLoader.loadFromArchiveAlt((Archive) AnimationFrames.framesArchive, (Archive) Skeletons.skeletonsArchive, id >>> 16);
      ConfigItem item = set == null ? null : set.entries[id & 65535];
      if (item == null) {
         return copy;
      }
      for (int i = 0; i < item.groups.length; i++) {
         int group = item.groups[i];
         if (item.skeleton.types[group] != 5) {
            continue;
         }
         for (int label : item.skeleton.targets[group]) {
            // Labels beyond the model's face groups are skipped.
            if (label < copy.faceGroups.length) {
               for (int face : copy.faceGroups[label]) {
                  // The level is read unsigned, shifted by dx, then clamped: 250 + 10 gives 255
                  // and 5 - 10 gives 0.
                  copy.faceLevels[face] = (byte) Math.max(0, Math.min(255, (copy.faceLevels[face] & 255) + item.dx[i]));
               }
            }
         }
      }
      return copy;
   }

   /** A keyframe sequence plays frames of its keyframe set rather than a frame list. */
   public boolean isSimple(int guard) {
      // keyframeId stays -1 unless opcode 2 was read.
      return this.keyframeId >= 0;
   }

   public int getFrameCount(byte guard) {
      // Only set by opcode 2; a frame-list sequence gives 0 here.
      return this.keyframeLength;
   }

   /** Neither frames nor keyframes to play. */
   public static boolean isEmptyAnimation(AnimationState state, int guard) {
      // A keyframe sequence counts as not empty even when its length is 0.
      return !state.isSimple(guard) && (state.frames == null || state.frames.length == 0);
   }
}
