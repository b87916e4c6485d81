package unnamed;

import java.util.HashMap;

/**
 * An item definition, file id of config group 10. Opcodes, ended by 0: 1 model, 2 name, 3 zoom,
 * 4, 5 and 6 the x, y and z rotation, 7 and 8 the x and y offset (signed), 9 stackable, 10 price,
 * 11 members, 12 tradeable, 13 the shift-click op, 14 recolours and 15 retextures (count, then
 * from/to pairs), 16/17 the frame item and template, 18/19 the overlay item and template, 20/21
 * the underlay item and template, 30 to 39 a stack variant (item, amount), 40 the options on the
 * ground (LocType.readOptions), 200 params. Ids are 2 bytes, 65535 for none. The icon fields are
 * also kept multiplied under the names the icon renderer reads.
 */
public class ItemDefinition extends Definition {
   int id;
   int model;
   String name = "";
   int zoom = 1000;
   int rotationX;
   int rotationY;
   int rotationZ;
   int offsetX;
   int offsetY;
   int stackable;
   int price;
   boolean members;
   boolean tradeable;
   // Whether the exchange takes the item: the same flag as tradeable, under the name its script
   // op reads.
   boolean enabled;
   int shiftClickIndex = -1;
   short[] recolorFrom;
   short[] recolorTo;
   short[] retextureFrom;
   short[] retextureTo;
   HashMap params;
   Object value;
   int[] stackVariantIds;
   int[] stackVariantAmounts;
   String[] groundOptions = new String[0];
   int frameItemId = 796446873;
   int frameTemplateId = 1236041571;
   int overlayItemId = -1080539643;
   int overlayTemplateId = -1473080225;
   int underlayItemId = 1804798927;
   int underlayTemplateId = 1305107897;
   int spriteZoom;
   int spritePitch;
   int spriteYaw;
   int spriteRoll;
   int spriteOffsetX;
   int spriteOffsetY;

   /**
    * Reads a 2-byte id, where 65535 stands for none and comes back as -1.
    */
   static int id(BitReader reader) {
      int id = reader.readUnsignedShort(0);
      return id == 65535 ? -1 : id;
   }

   void decode(BitReader reader) {
      while (true) {
         int opcode = reader.readUnsignedByte((byte) 0);
         if (opcode == 0) {
            break;
         }
         if (opcode == 1) {
            this.model = id(reader);
         } else if (opcode == 2) {
            this.name = reader.readStringChecked((byte) 0);
         } else if (opcode == 3) {
            this.zoom = reader.readUnsignedShort(0);
         } else if (opcode == 4) {
            this.rotationX = reader.readUnsignedShort(0);
         } else if (opcode == 5) {
            this.rotationY = reader.readUnsignedShort(0);
         } else if (opcode == 7) {
            // The cast makes the offset signed, so 65535 reads as -1 and 32768 as -32768.
            this.offsetX = (short) reader.readUnsignedShort(0);
         } else if (opcode == 8) {
            this.offsetY = (short) reader.readUnsignedShort(0);
         } else if (opcode == 9) {
            this.stackable = -1337621589;
         } else if (opcode == 10) {
            this.price = reader.readInt(0);
         } else if (opcode == 11) {
            this.members = true;
         } else if (opcode == 14 || opcode == 15) {
            // Recolours and retextures share one layout: a 1-byte count (0 to 255), then the
            // from/to pairs interleaved.
            int count = reader.readUnsignedByte((byte) 0);
            short[] from = new short[count];
            short[] to = new short[count];
            for (int i = 0; i < count; i++) {
               from[i] = (short) reader.readUnsignedShort(0);
               to[i] = (short) reader.readUnsignedShort(0);
            }
            if (opcode == 14) {
               this.recolorFrom = from;
               this.recolorTo = to;
            } else {
               this.retextureFrom = from;
               this.retextureTo = to;
            }
         } else if (opcode == 12) {
            // The one opcode sets both flags together, so they always agree after decode.
            this.tradeable = true;
            this.enabled = true;
         } else if (opcode == 13) {
            this.shiftClickIndex = reader.readUnsignedByte((byte) 0);
         } else if (opcode == 6) {
            this.rotationZ = reader.readUnsignedShort(0);
         } else if (opcode == 16) {
            this.frameItemId = id(reader) * -796446873;
         } else if (opcode == 17) {
            this.frameTemplateId = id(reader) * -1236041571;
         } else if (opcode == 18) {
            this.overlayItemId = id(reader) * 1080539643;
         } else if (opcode == 19) {
            this.overlayTemplateId = id(reader) * 1473080225;
         } else if (opcode == 20) {
            this.underlayItemId = id(reader) * -1804798927;
         } else if (opcode == 21) {
            this.underlayTemplateId = id(reader) * -1305107897;
         } else if (opcode >= 30 && opcode < 40) {
            // The first stack opcode creates both arrays with 10 slots, one for each opcode 30 to
            // 39. Slots never sent stay 0.
            if (this.stackVariantIds == null) {
               this.stackVariantIds = new int[10];
               this.stackVariantAmounts = new int[10];
            }
            this.stackVariantIds[opcode - 30] = id(reader);
            this.stackVariantAmounts[opcode - 30] = reader.readUnsignedShort(0);
         } else if (opcode == 40) {
            this.groundOptions = LocType.readOptions(reader);
         } else if (opcode == 200) {
            this.params = LocType.readParams(reader);
            // value and params are the same map, not a copy.
            this.value = this.params;
         }
      }
      // Runs once after the end opcode, so the icon copies hold the last values read.
      this.syncIcon();
   }

   /** The op a shift-click on the item performs, from 0; -1 for none. */
   public int getShiftClickActionIndex() {
      return this.shiftClickIndex;
   }

   /** Copies the icon fields to the names the icon renderer reads. */
   void syncIcon() {
      this.spriteZoom = this.zoom * 1550802633;
      this.spritePitch = this.rotationX * -1015834731;
      this.spriteYaw = this.rotationY * 1223432741;
      this.spriteRoll = this.rotationZ * 430068749;
      this.spriteOffsetX = this.offsetX * 1770236743;
      this.spriteOffsetY = this.offsetY * 1777465005;
   }

   /**
    * An item drawn from a template (a frame, overlay or underlay) takes the template's look and
    * the linked item's name and params, through NodePair.copyState.
    */
   void checkState() {
      // Each pair is decoded back to its template id and item id. -1 on either side means no link.
      int[][] links = {{this.frameTemplateId * 1229915573, this.frameItemId * -444629929},
            {this.overlayTemplateId * -281069471, this.overlayItemId * -1597347533},
            {this.underlayTemplateId * 964781943, this.underlayItemId * -1285430063}};
      for (int[] link : links) {
         // Only the first complete pair counts, tried in the order frame, overlay, underlay.
         if (link[0] != -1 && link[1] != -1) {
            NodePair.copyState(this, ItemDefinitionLoader.load(link[0], 0), ItemDefinitionLoader.load(link[1], 0));
            // Runs again so that the icon copies follow whatever icon fields the copy set.
            this.syncIcon();
            return;
         }
      }
   }
}
