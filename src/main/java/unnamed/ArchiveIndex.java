package unnamed;

/** The indices of the cache. id is kept multiplied as its readers expect (times -1078359815). */
public enum ArchiveIndex {
   ANIMATIONS(0),
   SKELETONS(1),
   CONFIGS(2),
   INTERFACES(3),
   SOUND_EFFECTS(4),
   MAPS(5),
   MUSIC_TRACKS(6),
   MODELS(7),
   SPRITES(8),
   TEXTURES(9),
   BINARY(10),
   MUSIC_JINGLES(11),
   SCRIPTS(12),
   FONTS(13),
   MUSIC_SAMPLES(14),
   MUSIC_PATCHES(15),
   WORLD_MAP_GEOGRAPHY(16),
   WORLD_MAP(17),
   WORLD_MAP_GROUND(18),
   ANIMATION_KEYFRAMES(19),
   GAME_VALUES(20),
   EXTRAS(21),
   SPRITE_IDS(22);

   public final int id;

   ArchiveIndex(int id) {
      this.id = id * -2080589495;
   }
}
