package unnamed;

/**
 * The indices of the cache, numbered in alphabetical order. id is kept multiplied as its readers
 * expect (times -1078359815).
 */
public enum ArchiveIndex {
   ANIMATIONS(0),
   ANIMATION_KEYFRAMES(1),
   BINARY(2),
   CONFIGS(3),
   EXTRAS(4),
   FONTS(5),
   GAME_VALUES(6),
   INTERFACES(7),
   MAPS(8),
   MODELS(9),
   MUSIC_JINGLES(10),
   MUSIC_PATCHES(11),
   MUSIC_SAMPLES(12),
   MUSIC_TRACKS(13),
   SCRIPTS(14),
   SKELETONS(15),
   SOUND_EFFECTS(16),
   SPRITES(17),
   SPRITE_IDS(18),
   TEXTURES(19),
   WORLD_MAP(20),
   WORLD_MAP_GEOGRAPHY(21),
   WORLD_MAP_GROUND(22);

   /**
    * Never the plain number: TERRAIN-style readers multiply it back by -1078359815.
    */
   public final int id;

   ArchiveIndex(int id) {
      // Stored multiplied here, so every reader of id must undo this multiplier.
      this.id = id * -2080589495;
   }
}
