package unnamed;

/**
 * An NPC definition, file id of config group 20. Opcodes, ended by 0 (sequence ids 2 bytes, 65535
 * for none): 1 the model (2 bytes), 2 idle, 3 walk, 4 turn left and right, 5 walk back, left and
 * right, 6 run, back, left and right, 7 crawl, back, left and right, 8 colours (count, 2 bytes
 * each), 9 textures (count, 2 bytes each), 10 not interactive, 11 the name, 12 the menu options
 * (LocType.readOptions). The sequences are kept multiplied as their readers expect.
 */
public class EntityDef extends ActorDefinition {
   /**
    * Recently decoded definitions, up to 64.
    */
   static final LruCache cache = new LruCache(64);

   final ActorDefinition actorDefinition = this;
   boolean found;
   boolean nonInteractive;
   int model = -1;
   String name = "";
   String[] options = new String[0];
   short[] modelColors;
   short[] modelTextures;
   int idleSequence = 2075436045;
   int walkSequence = -607336027;
   int turnLeftSequence = 1637092621;
   int turnRightSequence = 647120803;
   int walkBackSequence = 1809155917;
   int walkLeftSequence = -502872769;
   int walkRightSequence = -708020297;
   int runSequence = -1236802807;
   int runBackSequence = 530946165;
   int runLeftSequence = 492211983;
   int runRightSequence = -1264047329;
   int crawlSequence = 1623013187;
   int crawlBackSequence = 2061193541;
   int crawlLeftSequence = 486590801;
   int crawlRightSequence = 1177810137;

   static int sequence(BitReader reader) {
      int id = reader.readUnsignedShort(0);
      // 65535 stands for no sequence and becomes -1 before scaling.
      return id == 65535 ? -1 : id;
   }

   static short[] shorts(BitReader reader) {
      // A count byte, then that many 2-byte values; a count of 0 gives an empty array.
      short[] values = new short[reader.readUnsignedByte((byte) 0)];
      for (int i = 0; i < values.length; i++) {
         values[i] = (short) reader.readUnsignedShort(0);
      }
      return values;
   }

   void decode(BitReader reader) {
      // Set before reading, so a file holding only the end opcode still counts as found.
      this.found = true;
      while (true) {
         int opcode = reader.readUnsignedByte((byte) 0);
         if (opcode == 0) {
            return;
         }
         // An opcode not listed here reads no bytes, so any data it carries would be read as the
         // next opcodes.
         if (opcode == 1) {
            // The model id is kept plain, unlike the sequences.
            this.model = reader.readUnsignedShort(0);
         } else if (opcode == 2) {
            // Each sequence is stored times the factor its reader decodes with. Both must change
            // together.
            this.idleSequence = sequence(reader) * -2075436045;
         } else if (opcode == 3) {
            this.walkSequence = sequence(reader) * 607336027;
         } else if (opcode == 4) {
            this.turnLeftSequence = sequence(reader) * -1637092621;
            this.turnRightSequence = sequence(reader) * -647120803;
         } else if (opcode == 5) {
            this.walkBackSequence = sequence(reader) * -1809155917;
            this.walkLeftSequence = sequence(reader) * 502872769;
            this.walkRightSequence = sequence(reader) * 708020297;
         } else if (opcode == 6) {
            this.runSequence = sequence(reader) * 1236802807;
            this.runBackSequence = sequence(reader) * -530946165;
            this.runLeftSequence = sequence(reader) * -492211983;
            this.runRightSequence = sequence(reader) * 1264047329;
         } else if (opcode == 7) {
            this.crawlSequence = sequence(reader) * -1623013187;
            this.crawlBackSequence = sequence(reader) * -2061193541;
            this.crawlLeftSequence = sequence(reader) * -486590801;
            this.crawlRightSequence = sequence(reader) * -1177810137;
         } else if (opcode == 8) {
            this.modelColors = shorts(reader);
         } else if (opcode == 9) {
            this.modelTextures = shorts(reader);
         } else if (opcode == 10) {
            this.nonInteractive = true;
         } else if (opcode == 11) {
            this.name = reader.readStringChecked((byte) 0);
         } else if (opcode == 12) {
            this.options = LocType.readOptions(reader);
         }
      }
   }

   /** The definition came from a file of the archive. */
   public static boolean isValid(EntityDef definition, byte guard) {
      // False for a definition never decoded from a file.
      return definition.found;
   }
}
