/*
 * Simulates and draws an animated fire texture. A 128-by-256 heat grid scrolls upward each step,
 * cools by a scrolling smoothed-noise field, gets hot cells along its bottom rows and random
 * sparks, and is box-blurred. Drawing maps each heat value through a 256-entry colour table and
 * alpha-blends it onto Renderer.canvas, shifting each row by a sine-based wave table. The table is
 * the base palette, or a blend toward one of two alternate palettes while a countdown timer runs.
 * drawFire and the trigger methods allocate lazily, measure the time since the last call, step the
 * simulation that many ticks (under 256) and then draw; releaseBuffers, resetBuffers, resetState
 * and clearState null the grids so the next draw allocates them again.
 */
package unnamed;

public class FireEffect {

   static final int ROWS_HEIGHT = 122;
   static final int TABLE_SIZE = 256;
   /**
    * Same 128-by-256 layout as heatMap. It holds the horizontal box-blur pass until the vertical
    * pass writes the result back into heatMap.
    */
   int[] blurBuffer;
   /**
    * Rows 0 to 2 each give five colour stops, for the base, spark and flame palettes. allocate and
    * its copies read it, so it must be set before the constructor calls allocate.
    */
   final int[][] paletteParams;
   /**
    * A mask is picked from index 0 to 11 at random each time the noise field is regenerated, so
    * this array needs at least twelve entries.
    */
   SpriteMask[] sources;
   int[] paletteGreen;
   /**
    * Holds one horizontal offset per heat row. Entries scroll toward index 0 along with the heat,
    * and new ones come from three summed sines, so every value stays within plus or minus 42.
    */
   int[] waveTable = new int[256];
   int wavePhase = 0;
   /**
    * Colour table for the current frame, indexed by heat value 0 to 255. It is rebuilt from the
    * palettes before each draw.
    */
   int[] outputBuffer;
   static final int BUFFER_SIZE = 1024;
   int[] paletteRed;
   int[] paletteBlue;
   int sparkTimer = 0;
   int flameTimer = 0;
   /**
    * 128 columns by 256 rows, indexed as (row << 7) + column. The draw paths treat null as not yet
    * allocated.
    */
   int[] heatMap;
   static final int HALF_WIDTH = 128;
   /**
    * Smoothed noise sampled at a scrolling offset to cool the heat. Its length must stay a power
    * of two, because samples wrap with a mask of length minus one.
    */
   int[] noiseBuffer;
   int[] noiseScratch;
   /**
    * When false, drawFire does nothing: no stepping and no drawing.
    */
   public static boolean enabled = true;
   /**
    * Scroll position of the noise sampling. Once it passes the noise length it wraps back and a
    * new noise field is generated.
    */
   int bufferOffset = 0;
   /**
    * Builds up over steps and is spent as random sparks only on steps whose blur radius is above
    * zero; it is then cleared.
    */
   int pendingHeat = 0;
   /**
    * Time of the previous timed draw. Zero means there has been no draw yet, so the first call
    * measures no elapsed time.
    */
   int lastTick = 0;
   static Raster[] tileSets;
   static final int WIDTH_SCALED = 768;


   /**
    * Picks this frame's colour table, then draws at column x. While sparkTimer runs, the base
    * palette is blended toward paletteGreen; otherwise, while flameTimer runs, toward paletteBlue;
    * otherwise the base is copied unchanged. Spark takes priority when both timers run. A guard
    * other than 8 returns on the spark path and throws on the flame path.
    */
   final void fillFrame(int x, byte guard) {
      try {
         // Buffers built by allocate make this 256, so the copy covers every heat level.
         int length = this.outputBuffer.length;
         if(this.sparkTimer * 1829810023 > 0) {
            if(guard != 8) {
               return;
            }

            this.blendLayers(this.sparkTimer * 1829810023, this.paletteGreen, -816776069);
         } else if(-189292767 * this.flameTimer > 0) {
            if(guard != 8) {
               throw new IllegalStateException();
            }

            this.blendLayers(-189292767 * this.flameTimer, this.paletteBlue, -1912829633);
         } else {
            System.arraycopy(this.paletteRed, 0, this.outputBuffer, 0, length);
         }

         this.drawLayer(x, -1315434492);
      } catch (RuntimeException e) {
         // Runtime failures are rethrown wrapped with a fixed tag; drawFire's outer catch then
         // logs them.
         throw ErrorWrapper.wrap(e, "cs.as(" + ')');
      }
   }

   /**
    * Builds all working state from paletteParams: three 256-entry palettes from
    * PaletteUtil.buildGradient, a 256-entry frame table, and four 32768-entry grids (128 by 256).
    * heatMap starts all zero, so the fire grows up from its reseeded bottom rows over the first
    * steps.
    */
   void allocate(byte guard) {
      try {
         this.paletteRed = PaletteUtil.buildGradient(this.paletteParams[0][0], this.paletteParams[0][1], this.paletteParams[0][2], this.paletteParams[0][3], this.paletteParams[0][4], -1406228520);
         this.paletteGreen = PaletteUtil.buildGradient(this.paletteParams[1][0], this.paletteParams[1][1], this.paletteParams[1][2], this.paletteParams[1][3], this.paletteParams[1][4], -1406228520);
         this.paletteBlue = PaletteUtil.buildGradient(this.paletteParams[2][0], this.paletteParams[2][1], this.paletteParams[2][2], this.paletteParams[2][3], this.paletteParams[2][4], -1406228520);
         this.outputBuffer = new int[256];
         // Resetting the scroll offset makes the first samples line up with the fresh noise field.
         this.bufferOffset = 0;
         this.noiseBuffer = new int[32768];
         this.noiseScratch = new int[32768];
         // Both noise arrays must exist before this call, which is why they are created first.
         // generateNoise never touches heatMap, so it can run before heatMap is created.
         this.generateNoise((SpriteMask)null, 1838483014);
         this.heatMap = new int[32768];
         this.blurBuffer = new int[32768];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cs.at(" + ')');
      }
   }

   /**
    * Drops every grid and palette and zeroes the scroll and spark counters. Because heatMap
    * becomes null, the next drawFire call allocates again. Timers, the wave table and lastTick are
    * kept.
    */
   void releaseBuffers(int guard) {
      try {
         this.paletteRed = null;
         this.paletteGreen = null;
         this.paletteBlue = null;
         this.outputBuffer = null;
         this.noiseBuffer = null;
         this.noiseScratch = null;
         this.heatMap = null;
         this.blurBuffer = null;
         this.bufferOffset = 0;
         this.pendingHeat = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cs.ac(" + ')');
      }
   }

   /**
    * Per-frame entry point: allocate if needed, advance the simulation by the time since the last
    * call, then draw at column x. Any Exception is logged at debug level and not rethrown, so a
    * failing fire does not end the caller's frame.
    */
   void drawFire(int x, int time, int guard) {
      if(enabled) {
         try {
            int currentTime = time;
            int drawX = x;
            FireEffect fire = this;
            byte check = 49;

            try {
               // Allocates again when a release or reset has undone the constructor's allocation.
               if(fire.heatMap == null) {
                  if(check <= -132401071) {
                     return;
                  }

                  fire.allocate((byte)-96);
               }

               // On the first draw lastTick is set to the current time, so elapsed comes out as
               // zero and nothing is stepped.
               if(0 == fire.lastTick * 1813528075) {
                  if(check <= -132401071) {
                     throw new IllegalStateException();
                  }

                  fire.lastTick = currentTime * -89924189;
               }

               // Example: a previous draw at time 1000 and a current time of 1003 give elapsed 3,
               // so stepFire runs once with 3 ticks.
               int elapsed = currentTime - fire.lastTick * 1813528075;
               // A gap of 256 or more skips stepping altogether. stepFire copies rows from row
               // ticks upward inside the 256-row grid and reseeds rows from 256 - ticks, so it
               // needs ticks below 256.
               if(elapsed >= 256) {
                  if(check <= -132401071) {
                     throw new IllegalStateException();
                  }

                  elapsed = 0;
               }

               // The time is stored even when the gap was too large, so the next call measures
               // from now.
               fire.lastTick = currentTime * -89924189;
               if(elapsed > 0) {
                  if(check <= -132401071) {
                     return;
                  }

                  stepFire(fire, elapsed, '\uff00');
               }

               // Drawing runs even when elapsed is zero, so an unchanged heat grid is simply
               // redrawn.
               fire.fillFrame(drawX, (byte)8);
            } catch (RuntimeException e) {
               throw ErrorWrapper.wrap(e, "cs.ap(" + ')');
            }
         } catch (Exception e) {
            client.logger.debug("failed drawing fire", e);
         }
      }
   }

   /**
    * Mixes two RGB colours by weight out of 256: first gets 256 - weight and second gets weight.
    * Red and blue share one multiply under the 0xFF00FF mask and green is done separately; masking
    * after the multiply drops the low bits that would otherwise carry into the next channel.
    * Example: first 0x102030, second 0x506070, weight 128 gives 0x304050.
    */
   final int blendArgb(int first, int second, int weight, int guard) {
      try {
         int inverse = 256 - weight;
         return ((first & 16711935) * inverse + (second & 16711935) * weight & -16711936) + ((second & '\uff00') * weight + (first & '\uff00') * inverse & 16711680) >> 8;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cs.ao(" + ')');
      }
   }

   /**
    * Same palette choice and draw as fillFrame, without the guard checks or error wrapping.
    */
   final void stepBuffers(int x) {
      int length = this.outputBuffer.length;
      if(this.sparkTimer * 1829810023 > 0) {
         this.blendLayers(this.sparkTimer * 1829810023, this.paletteGreen, -1400961359);
      } else if(-189292767 * this.flameTimer > 0) {
         this.blendLayers(-189292767 * this.flameTimer, this.paletteBlue, -1988085531);
      } else {
         System.arraycopy(this.paletteRed, 0, this.outputBuffer, 0, length);
      }

      this.drawLayer(x, -1315434492);
   }

   /**
    * Fills outputBuffer from paletteRed and the given palette according to level. Above 768 it
    * fades from the base toward the palette, with the palette weighted 1024 - level. From 257 to
    * 768 it uses the palette unchanged. At 256 or below it fades back, with the palette weighted
    * level. As a timer counts down, the colours therefore move to the palette, hold, and return.
    * Example: level 896 gives an even mix, and level 64 gives the base weight 192.
    */
   final void blendLayers(int level, int[] palette, int guard) {
      try {
         int length = this.outputBuffer.length;

         for(int index = 0; index < length; ++index) {
            // level does not change inside the loop, so every entry takes the same branch.
            if(level > 768) {
               // Every caller shown passes a guard below -736778281, which lets the loop write.
               // Any other value throws here or returns below before any entry is written.
               if(guard >= -736778281) {
                  throw new IllegalStateException();
               }

               this.outputBuffer[index] = this.blendArgb(this.paletteRed[index], palette[index], 1024 - level, 207190940);
            } else if(level > 256) {
               if(guard >= -736778281) {
                  return;
               }

               this.outputBuffer[index] = palette[index];
            } else {
               this.outputBuffer[index] = this.blendArgb(palette[index], this.paletteRed[index], 256 - level, 2076292181);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cs.al(" + ')');
      }
   }

   // Blends the heat map onto the canvas, shifting each row by the wave table
   final void drawLayer(int x, int guard) {
      try {
         // heatIndex walks heatMap one row at a time. Each canvas row uses exactly 128 entries
         // (skip before, the drawn columns, then 128 - end after), so loop row r reads heat row r
         // - 1.
         int heatIndex = 0;

         // Only rows 1 to 254 are drawn, so waveTable entries 0 and 255 never shift a row here.
         for(int row = 1; row < 255; ++row) {
            if(guard != -1315434492) {
               throw new IllegalStateException();
            }

            // The wave offset is scaled by (256 - row) / 256, so upper rows sway the full offset
            // and rows near the bottom barely move. Example: an offset of 20 shifts row 128 by 10
            // columns, but row 250 by 20 * 6 / 256 = 0.
            int startX = x + (256 - row) * this.waveTable[row] / 256;
            int skip = 0;
            int end = 128;
            // A negative start clips on the left: the first skip columns are not drawn, and
            // heatIndex jumps past them below.
            if(startX < 0) {
               if(guard != -1315434492) {
                  throw new IllegalStateException();
               }

               skip = -startX;
               startX = 0;
            }

            // When the 128-column span would reach the right edge taken from
            // Renderer.canvas.width, end is cut so that drawing stops at that edge.
            if(128 + startX >= -1144170259 * Renderer.canvas.width) {
               if(guard != -1315434492) {
                  throw new IllegalStateException();
               }

               end = Renderer.canvas.width * -1144170259 - startX;
            }

            // Canvas offset of the first drawn column. The heat row lands eight canvas rows below
            // the loop row, with each canvas row as wide as the canvas.
            int pixel = startX + -1144170259 * Renderer.canvas.width * (row + 8);
            heatIndex += skip;

            for(int column = skip; column < end; ++column) {
               if(guard != -1315434492) {
                  throw new IllegalStateException();
               }

               int heat = this.heatMap[heatIndex++];
               // Only pixels whose position modulo Viewport.width lies in the range clipLeft to
               // clipRight (right end excluded) are written. The rest are stepped over, but pixel
               // still advances.
               int screenX = pixel % Viewport.width;
               // Zero heat is fully transparent, so the canvas pixel is left as it is.
               if(0 != heat) {
                  if(guard != -1315434492) {
                     throw new IllegalStateException();
                  }

                  if(screenX >= Viewport.clipLeft && screenX < Viewport.clipRight) {
                     if(guard != -1315434492) {
                        throw new IllegalStateException();
                     }

                     int inverse = 256 - heat;
                     // heat serves as both the palette index and the blend weight. Heat 255 is
                     // almost all palette colour; heat 1 barely tints the background.
                     int color = this.outputBuffer[heat];
                     int background = Renderer.canvas.pixels[pixel];
                     // Same per-channel mix as blendArgb, weighted by heat. The top byte is forced
                     // to 0xFF so the written pixel is opaque.
                     Renderer.canvas.pixels[pixel++] = -16777216 | ((heat * (color & '\uff00') + inverse * (background & '\uff00') & 16711680) + (heat * (color & 16711935) + inverse * (background & 16711935) & -16711936) >> 8);
                     continue;
                  }
               }

               ++pixel;
            }

            heatIndex += 128 - end;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cs.au(" + ')');
      }
   }

   /**
    * Builds a 256-entry gradient through five colour stops, 64 entries per segment, using
    * NoiseUtil.blend with steps 0 to 63. color4 is only ever the target of the last segment.
    */
   static int[] buildPalette(int color0, int color1, int color2, int color3, int color4) {
      int[] palette = new int[256];

      for(int step = 0; step < 64; ++step) {
         palette[step] = NoiseUtil.blend(color0, color1, step, -950637401);
      }

      for(int step = 0; step < 64; ++step) {
         palette[step + 64] = NoiseUtil.blend(color1, color2, step, -1500895364);
      }

      for(int step = 0; step < 64; ++step) {
         palette[step + 128] = NoiseUtil.blend(color2, color3, step, -1877255748);
      }

      for(int step = 0; step < 64; ++step) {
         palette[192 + step] = NoiseUtil.blend(color3, color4, step, -1720815399);
      }

      return palette;
   }

   /**
    * Static form of allocate without the error wrapping. fire must be non-null and already hold
    * paletteParams.
    */
   public static void initState(FireEffect fire) {
      fire.paletteRed = PaletteUtil.buildGradient(fire.paletteParams[0][0], fire.paletteParams[0][1], fire.paletteParams[0][2], fire.paletteParams[0][3], fire.paletteParams[0][4], -1406228520);
      fire.paletteGreen = PaletteUtil.buildGradient(fire.paletteParams[1][0], fire.paletteParams[1][1], fire.paletteParams[1][2], fire.paletteParams[1][3], fire.paletteParams[1][4], -1406228520);
      fire.paletteBlue = PaletteUtil.buildGradient(fire.paletteParams[2][0], fire.paletteParams[2][1], fire.paletteParams[2][2], fire.paletteParams[2][3], fire.paletteParams[2][4], -1406228520);
      fire.outputBuffer = new int[256];
      fire.bufferOffset = 0;
      fire.noiseBuffer = new int[32768];
      fire.noiseScratch = new int[32768];
      fire.generateNoise((SpriteMask)null, 1838483014);
      fire.heatMap = new int[32768];
      fire.blurBuffer = new int[32768];
   }

   /**
    * Same arithmetic as blendArgb, with the same weighting and result; see the example there.
    */
   final int blendRgb(int first, int second, int weight) {
      int inverse = 256 - weight;
      return ((first & 16711935) * inverse + (second & 16711935) * weight & -16711936) + ((second & '\uff00') * weight + (first & '\uff00') * inverse & 16711680) >> 8;
   }

   /**
    * Same five-stop, four-segment layout as buildPalette; only the last argument passed to
    * NoiseUtil.blend differs.
    */
   static int[] buildPaletteB(int color0, int color1, int color2, int color3, int color4) {
      int[] palette = new int[256];

      for(int step = 0; step < 64; ++step) {
         palette[step] = NoiseUtil.blend(color0, color1, step, -1978421741);
      }

      for(int step = 0; step < 64; ++step) {
         palette[step + 64] = NoiseUtil.blend(color1, color2, step, -1942706240);
      }

      for(int step = 0; step < 64; ++step) {
         palette[step + 128] = NoiseUtil.blend(color2, color3, step, -1271493761);
      }

      for(int step = 0; step < 64; ++step) {
         palette[192 + step] = NoiseUtil.blend(color3, color4, step, -1034234156);
      }

      return palette;
   }

   /**
    * Moves each 8-bit channel of from toward to by step/64 of (difference + 1). Step 0 returns
    * from; step 63 stops a few units short of to. Example: red going from 0 toward 255 gives 32 *
    * 256 / 64 = 128 at step 32 and 252 at step 63.
    */
   static int fadeColor(int from, int to, int step) {
      int red = from >> 16 & 0xff;
      int green = from >> 8 & 0xff;
      int blue = from & 0xff;
      // A falling channel works too, because Java division truncates toward zero. Example: 200
      // toward 100 at step 32 is 200 + (-99 * 32 / 64) = 151. Each sum is masked to a byte before
      // the channels are packed as red, green, blue.
      return (step * ((to >> 16 & 0xff) - red + 1) / 64 + red & 0xff) << 16 | (green + ((to >> 8 & 0xff) - green + 1) * step / 64 & 0xff) << 8 | ((to & 0xff) - blue + 1) * step / 64 + blue & 0xff;
   }

   /**
    * Repeats allocate step for step without the wrapping. The noise arrays are still created
    * before generateNoise runs.
    */
   void initBuffers() {
      this.paletteRed = PaletteUtil.buildGradient(this.paletteParams[0][0], this.paletteParams[0][1], this.paletteParams[0][2], this.paletteParams[0][3], this.paletteParams[0][4], -1406228520);
      this.paletteGreen = PaletteUtil.buildGradient(this.paletteParams[1][0], this.paletteParams[1][1], this.paletteParams[1][2], this.paletteParams[1][3], this.paletteParams[1][4], -1406228520);
      this.paletteBlue = PaletteUtil.buildGradient(this.paletteParams[2][0], this.paletteParams[2][1], this.paletteParams[2][2], this.paletteParams[2][3], this.paletteParams[2][4], -1406228520);
      this.outputBuffer = new int[256];
      this.bufferOffset = 0;
      this.noiseBuffer = new int[32768];
      this.noiseScratch = new int[32768];
      this.generateNoise((SpriteMask)null, 1838483014);
      this.heatMap = new int[32768];
      this.blurBuffer = new int[32768];
   }

   /**
    * Another step-for-step copy of allocate. After it, drawFire's null check on heatMap sees a
    * ready grid.
    */
   void initBuffersSized() {
      this.paletteRed = PaletteUtil.buildGradient(this.paletteParams[0][0], this.paletteParams[0][1], this.paletteParams[0][2], this.paletteParams[0][3], this.paletteParams[0][4], -1406228520);
      this.paletteGreen = PaletteUtil.buildGradient(this.paletteParams[1][0], this.paletteParams[1][1], this.paletteParams[1][2], this.paletteParams[1][3], this.paletteParams[1][4], -1406228520);
      this.paletteBlue = PaletteUtil.buildGradient(this.paletteParams[2][0], this.paletteParams[2][1], this.paletteParams[2][2], this.paletteParams[2][3], this.paletteParams[2][4], -1406228520);
      this.outputBuffer = new int[256];
      this.bufferOffset = 0;
      this.noiseBuffer = new int[32768];
      this.noiseScratch = new int[32768];
      this.generateNoise((SpriteMask)null, 1838483014);
      this.heatMap = new int[32768];
      this.blurBuffer = new int[32768];
   }

   /**
    * Same weighted two-colour mix as blendArgb: weight goes to second and 256 - weight to first.
    */
   final int blendMasked(int first, int second, int weight) {
      int inverse = 256 - weight;
      return ((first & 16711935) * inverse + (second & 16711935) * weight & -16711936) + ((second & '\uff00') * weight + (first & '\uff00') * inverse & 16711680) >> 8;
   }

   /**
    * Handles three component script opcodes. It returns 1 when it handles the opcode and 2 for any
    * other opcode, leaving the stacks untouched in that case. useActive picks
    * ScriptStates.currentComponent; otherwise DefaultState.node is used.
    */
   static int handleScriptOp(int opcode, ScriptContext context, boolean useActive, int guard) {
      try {
         ComponentNode selected;
         if(useActive) {
            if(guard <= -838512319) {
               throw new IllegalStateException();
            }

            selected = ScriptStates.currentComponent;
         } else {
            selected = DefaultState.node;
         }

         ComponentNode node = selected;
         int index;
         if(opcode == 1800) {
            if(guard <= -838512319) {
               throw new IllegalStateException();
            }

            // Opcode 1800 pushes the node's render flags, converted by ScriptUtil.toScriptInt,
            // onto the int stack.
            ScriptStack.intStack[(StackCounter.intStackSize += 2011880333) * -1006641339 - 1] = ScriptUtil.toScriptInt(ScriptOps.getRenderFlags(node, 924285280), -617326647);
            return 1;
         } else if(1801 == opcode) {
            if(guard <= -838512319) {
               throw new IllegalStateException();
            }

            // Opcode 1801 pops a one-based action index from the int stack and turns it into a
            // zero-based one.
            index = ScriptStack.intStack[(StackCounter.intStackSize -= 2011880333) * -1006641339];
            --index;
            // A null actions array, an index past the end or a null slot all push an empty string
            // instead of null.
            if(node.actions != null) {
               if(guard <= -838512319) {
                  throw new IllegalStateException();
               }

               if(index < node.actions.length) {
                  if(guard <= -838512319) {
                     throw new IllegalStateException();
                  }

                  if(node.actions[index] != null) {
                     ScriptStack.stringStack[(ScriptStack.stringStackSize -= 613264871) * 1771498025 - 1] = node.actions[index];
                     return 1;
                  }

                  if(guard <= -838512319) {
                     throw new IllegalStateException();
                  }
               }
            }

            ScriptStack.stringStack[(ScriptStack.stringStackSize -= 613264871) * 1771498025 - 1] = "";
            return 1;
         } else if(opcode == 1802) {
            if(guard <= -838512319) {
               throw new IllegalStateException();
            }

            // Opcode 1802 pushes the node's opName, or an empty string when it has none, so a null
            // string is never pushed.
            if(null == node.opName) {
               if(guard <= -838512319) {
                  throw new IllegalStateException();
               }

               ScriptStack.stringStack[(ScriptStack.stringStackSize -= 613264871) * 1771498025 - 1] = "";
            } else {
               ScriptStack.stringStack[(ScriptStack.stringStackSize -= 613264871) * 1771498025 - 1] = node.opName;
            }

            return 1;
         } else {
            return 2;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cs.aj(" + ')');
      }
   }

   /**
    * Static form of releaseBuffers. Once heatMap is null, the next drawFire allocates fresh
    * buffers.
    */
   public static void resetState(FireEffect fire) {
      if(fire == null) {
         fire.initBuffersLarge();
      }

      fire.paletteRed = null;
      fire.paletteGreen = null;
      fire.paletteBlue = null;
      fire.outputBuffer = null;
      fire.noiseBuffer = null;
      fire.noiseScratch = null;
      fire.heatMap = null;
      fire.blurBuffer = null;
      fire.bufferOffset = 0;
      fire.pendingHeat = 0;
   }

   /**
    * Same as releaseBuffers without the wrapping. Timers, the wave table and lastTick survive.
    */
   void resetBuffers() {
      this.paletteRed = null;
      this.paletteGreen = null;
      this.paletteBlue = null;
      this.outputBuffer = null;
      this.noiseBuffer = null;
      this.noiseScratch = null;
      this.heatMap = null;
      this.blurBuffer = null;
      this.bufferOffset = 0;
      this.pendingHeat = 0;
   }

   // Fills the noise buffer with smoothed random values, cleared where the mask is set
   final void generateNoise(SpriteMask mask, int guard) {
      try {
         int i;
         // The field must be cleared first, because the seeding below overwrites only up to 5000
         // cells.
         for(i = 0; i < this.noiseBuffer.length; ++i) {
            this.noiseBuffer[i] = 0;
         }

         // 5000 seeds with values 0 to 255 land anywhere in the 128-by-256 grid. A repeated cell
         // simply takes the later value.
         for(i = 0; i < 5000; ++i) {
            if(guard != 1838483014) {
               return;
            }

            // Math.random() times 32768, truncated, always gives an index from 0 to 32767.
            int position = (int)(Math.random() * 128.0 * 256.0);
            this.noiseBuffer[position] = (int)(Math.random() * 256.0);
         }

         // Twenty passes of a four-neighbour average (up, down, left and right, divided by 4)
         // spread the seeds into smooth blobs. Example: a lone seed of 200 with zero neighbours
         // gives each neighbour 50 after one pass, and the seed cell itself 0.
         for(i = 0; i < 20; ++i) {
            if(guard != 1838483014) {
               throw new IllegalStateException();
            }

            // Only interior cells are written: rows 1 to 254 and columns 1 to 126. That keeps
            // every read at plus or minus 1 and plus or minus 128 inside the grid.
            for(int row = 1; row < 255; ++row) {
               if(guard != 1838483014) {
                  throw new IllegalStateException();
               }

               for(int column = 1; column < 127; ++column) {
                  int position = (row << 7) + column;
                  this.noiseScratch[position] = (this.noiseBuffer[position - 128] + (this.noiseBuffer[1 + position] + this.noiseBuffer[position - 1]) + this.noiseBuffer[position + 128]) / 4;
               }
            }

            // The swap makes each pass read the previous pass's output. After twenty passes, an
            // even count, noiseBuffer again refers to the array it started with.
            int[] swap = this.noiseBuffer;
            this.noiseBuffer = this.noiseScratch;
            this.noiseScratch = swap;
         }

         // Set mask pixels zero the noise under them. stepFire subtracts noise to cool the heat,
         // so wherever these cells are sampled the heat does not cool, and the mask's shape shows
         // as a brighter area scrolling up through the fire.
         if(mask != null) {
            if(guard != 1838483014) {
               throw new IllegalStateException();
            }

            int maskIndex = 0;

            for(int row = 0; row < mask.height; ++row) {
               if(guard != 1838483014) {
                  throw new IllegalStateException();
               }

               for(int column = 0; column < mask.width; ++column) {
                  if(guard != 1838483014) {
                     throw new IllegalStateException();
                  }

                  if(mask.pixels[maskIndex++] != 0) {
                     if(guard != 1838483014) {
                        return;
                     }

                     // The mask is placed 16 cells in from the left and top edges, plus its own
                     // offsets. There is no bounds check, so the mask must fit inside the
                     // 128-by-256 grid.
                     int targetX = mask.offsetX + (column + 16);
                     int targetY = 16 + row + mask.offsetY;
                     this.noiseBuffer[(targetY << 7) + targetX] = 0;
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cs.ai(" + ')');
      }
   }

   /**
    * Same sequence as drawFire, but without the enabled flag, the guard checks or the
    * catch-and-log, so failures reach the caller.
    */
   void triggerFire(int x, int time) {
      if(this.heatMap == null) {
         this.allocate((byte)-34);
      }

      if(0 == this.lastTick * -350465831) {
         this.lastTick = time * -89924189;
      }

      int elapsed = time - this.lastTick * 1813528075;
      if(elapsed >= 256) {
         elapsed = 0;
      }

      this.lastTick = time * -89924189;
      if(elapsed > 0) {
         stepFire(this, elapsed, '\uff00');
      }

      this.fillFrame(x, (byte)8);
   }

   // Advances the fire simulation by the given number of ticks
   public static void stepFire(FireEffect fire, int ticks, int guard) {
      if(fire == null) {
         fire.updateWaveLevels(ticks, ticks);
      } else {
         try {
            // Scrolls the noise sampling for this step. The wrap below keeps the offset within the
            // noise length.
            fire.bufferOffset += 2045946240 * ticks;
            if(-1797413157 * fire.bufferOffset > fire.noiseBuffer.length) {
               if(guard != '\uff00') {
                  throw new IllegalStateException();
               }

               // On wrap, a randomly chosen mask from sources[0] to sources[11] is stamped into
               // freshly generated noise.
               fire.bufferOffset -= fire.noiseBuffer.length * 2096358739;
               int source = (int)(Math.random() * 12.0);
               fire.generateNoise(fire.sources[source], 1838483014);
            }

            // One pass both scrolls the heat up by ticks rows and cools it. Each cell takes the
            // value ticks rows below it, minus ticks times the noise divided by 6, clamped at
            // zero. Example: ticks 2, heat below 200 and noise 60 give 200 - 120 / 6 = 180.
            int index = 0;
            int shift = 128 * ticks;
            int count = (256 - ticks) * 128;

            for(int i = 0; i < count; ++i) {
               if(guard != '\uff00') {
                  return;
               }

               // The noise index is masked with length - 1, so sampling wraps at the end of the
               // 32768-entry grid without a bounds check.
               int heat = fire.heatMap[shift + index] - ticks * fire.noiseBuffer[fire.bufferOffset * -1797413157 + index & fire.noiseBuffer.length - 1] / 6;
               if(heat < 0) {
                  if(guard != '\uff00') {
                     throw new IllegalStateException();
                  }

                  heat = 0;
               }

               fire.heatMap[index++] = heat;
            }

            int margin = 10;
            int limit = 128 - margin;

            // The bottom ticks rows, emptied by the scroll, are reseeded. Columns 11 to 117 get
            // 255 with even odds; every other cell gets 0, which leaves cool margins on both
            // sides.
            for(int row = 256 - ticks; row < 256; ++row) {
               if(guard != '\uff00') {
                  throw new IllegalStateException();
               }

               int rowStart = row * 128;

               for(int column = 0; column < 128; ++column) {
                  if((int)(Math.random() * 100.0) < 50 && column > margin) {
                     if(guard != '\uff00') {
                        throw new IllegalStateException();
                     }

                     if(column < limit) {
                        fire.heatMap[rowStart + column] = 255;
                        continue;
                     }
                  }

                  fire.heatMap[column + rowStart] = 0;
               }
            }

            // Running timers count down by this step. fillFrame then passes these counts to
            // blendLayers as the fade level.
            if(1829810023 * fire.sparkTimer > 0) {
               if(guard != '\uff00') {
                  throw new IllegalStateException();
               }

               fire.sparkTimer -= ticks * -260574884;
            }

            if(fire.flameTimer * -189292767 > 0) {
               if(guard != '\uff00') {
                  throw new IllegalStateException();
               }

               fire.flameTimer -= ticks * 1018336132;
            }

            // A new event can start only when both timers are idle. The roll is uniform over 0 to
            // 2000 / ticks - 1, so spark and flame each start with a chance of about ticks in
            // 2000. For ticks 4 the range is 0 to 499, a 1 in 500 chance each.
            if(fire.sparkTimer * 1829810023 == 0) {
               if(guard != '\uff00') {
                  return;
               }

               if(-189292767 * fire.flameTimer == 0) {
                  if(guard != '\uff00') {
                     throw new IllegalStateException();
                  }

                  int roll = (int)(Math.random() * (double)(2000 / ticks));
                  if(roll == 0) {
                     if(guard != '\uff00') {
                        throw new IllegalStateException();
                     }

                     fire.sparkTimer = 2012306432;
                  }

                  if(roll == 1) {
                     if(guard != '\uff00') {
                        throw new IllegalStateException();
                     }

                     fire.flameTimer = -1298955264;
                  }
               }
            }

            // The wave offsets scroll with the heat rows, so a row keeps its sway as it rises; the
            // freed tail is then refilled.
            for(int i = 0; i < 256 - ticks; ++i) {
               fire.waveTable[i] = fire.waveTable[i + ticks];
            }

            for(int i = 256 - ticks; i < 256; ++i) {
               if(guard != '\uff00') {
                  throw new IllegalStateException();
               }

               // Three sines with periods wavePhase/14, /15 and /16 and amplitudes 16, 14 and 12
               // beat against each other. The result is an irregular sway within plus or minus 42
               // columns.
               fire.waveTable[i] = (int)(Math.sin((double)(-1095452139 * fire.wavePhase) / 14.0) * 16.0 + Math.sin((double)(fire.wavePhase * -1095452139) / 15.0) * 14.0 + Math.sin((double)(fire.wavePhase * -1095452139) / 16.0) * 12.0);
               fire.wavePhase -= 1884797635;
            }

            fire.pendingHeat += 1413464351 * ticks;
            // The radius is ticks plus one bit from the client cycle, halved and rounded down.
            // Ticks 1 gives 0 or 1, so single-tick steps only blur and spark on one value of that
            // bit; ticks 4 always gives 2.
            int radius = ((client.cycle * -1422845267 & 1) + ticks) / 2;
            if(radius > 0) {
               int half = 128;
               int border = 2;
               int span = 128 - border - border;

               // Sparks of heat 192 go at random in rows 128 to 255 and columns 2 to 125. Their
               // count comes from pendingHeat, which resets afterwards, so steps with radius zero
               // add to the next batch.
               for(int i = 0; i < fire.pendingHeat * -164102372; ++i) {
                  if(guard != '\uff00') {
                     throw new IllegalStateException();
                  }

                  int sparkX = (int)(Math.random() * (double)span) + border;
                  int sparkY = (int)(Math.random() * (double)half) + half;
                  fire.heatMap[(sparkY << 7) + sparkX] = 192;
               }

               fire.pendingHeat = 0;

               // Horizontal box blur of width 2 * radius + 1, using a running sum. Each column
               // adds the cell entering at column + radius and removes the cell leaving at column
               // - radius - 1. The divisor stays fixed at the edges, where fewer cells are summed,
               // so the edges fade. Example: with radius 1 and a row of all 90, column 0 sums 180
               // and stores 60, while interior cells store 90.
               for(int row = 0; row < 256; ++row) {
                  if(guard != '\uff00') {
                     throw new IllegalStateException();
                  }

                  int sum = 0;
                  int rowStart = row * 128;

                  for(int column = -radius; column < 128; ++column) {
                     if(guard != '\uff00') {
                        throw new IllegalStateException();
                     }

                     if(column + radius < 128) {
                        if(guard != '\uff00') {
                           return;
                        }

                        sum += fire.heatMap[radius + (rowStart + column)];
                     }

                     if(column - (1 + radius) >= 0) {
                        if(guard != '\uff00') {
                           return;
                        }

                        sum -= fire.heatMap[rowStart + column - (radius + 1)];
                     }

                     if(column >= 0) {
                        if(guard != '\uff00') {
                           throw new IllegalStateException();
                        }

                        fire.blurBuffer[rowStart + column] = sum / (radius * 2 + 1);
                     }
                  }
               }

               // Vertical pass of the same box over blurBuffer, stepping 128 cells per row and
               // writing back into heatMap. Together the two passes give a square box average.
               for(int column = 0; column < 128; ++column) {
                  if(guard != '\uff00') {
                     throw new IllegalStateException();
                  }

                  int sum = 0;

                  for(int row = -radius; row < 256; ++row) {
                     if(guard != '\uff00') {
                        throw new IllegalStateException();
                     }

                     int rowStart = row * 128;
                     if(radius + row < 256) {
                        if(guard != '\uff00') {
                           return;
                        }

                        sum += fire.blurBuffer[column + rowStart + radius * 128];
                     }

                     if(row - (1 + radius) >= 0) {
                        if(guard != '\uff00') {
                           return;
                        }

                        sum -= fire.blurBuffer[rowStart + column - (radius + 1) * 128];
                     }

                     if(row >= 0) {
                        if(guard != '\uff00') {
                           throw new IllegalStateException();
                        }

                        fire.heatMap[column + rowStart] = sum / (1 + radius * 2);
                     }
                  }
               }
            }

         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cs.aq(" + ')');
         }
      }
   }

   /**
    * Static allocate for a non-null fire, with the same steps in the same order as allocate.
    */
   public static void initStateAlt(FireEffect fire) {
      if(fire == null) {
         fire.initBuffersLarge();
      } else {
         fire.paletteRed = PaletteUtil.buildGradient(fire.paletteParams[0][0], fire.paletteParams[0][1], fire.paletteParams[0][2], fire.paletteParams[0][3], fire.paletteParams[0][4], -1406228520);
         fire.paletteGreen = PaletteUtil.buildGradient(fire.paletteParams[1][0], fire.paletteParams[1][1], fire.paletteParams[1][2], fire.paletteParams[1][3], fire.paletteParams[1][4], -1406228520);
         fire.paletteBlue = PaletteUtil.buildGradient(fire.paletteParams[2][0], fire.paletteParams[2][1], fire.paletteParams[2][2], fire.paletteParams[2][3], fire.paletteParams[2][4], -1406228520);
         fire.outputBuffer = new int[256];
         fire.bufferOffset = 0;
         fire.noiseBuffer = new int[32768];
         fire.noiseScratch = new int[32768];
         fire.generateNoise((SpriteMask)null, 1838483014);
         fire.heatMap = new int[32768];
         fire.blurBuffer = new int[32768];
      }
   }

   /**
    * Stores the sprite masks and palette stops, then allocates everything, so a new instance can
    * draw at once. paletteParams needs rows 0 to 2 with at least five stops each.
    */
   FireEffect(SpriteMask[] sources, int[][] paletteParams) {
      this.sources = sources;
      this.paletteParams = paletteParams;
      this.allocate((byte)-98);
   }

   /**
    * Same noise generation as generateNoise, without the guard checks or error wrapping. The
    * seeding, twenty averaging passes and mask stamping all match.
    */
   final void generateNoiseSimple(SpriteMask mask) {
      int i;
      for(i = 0; i < this.noiseBuffer.length; ++i) {
         this.noiseBuffer[i] = 0;
      }

      for(i = 0; i < 5000; ++i) {
         int position = (int)(Math.random() * 128.0 * 256.0);
         this.noiseBuffer[position] = (int)(Math.random() * 256.0);
      }

      for(i = 0; i < 20; ++i) {
         for(int row = 1; row < 255; ++row) {
            for(int column = 1; column < 127; ++column) {
               int position = (row << 7) + column;
               this.noiseScratch[position] = (this.noiseBuffer[position - 128] + (this.noiseBuffer[1 + position] + this.noiseBuffer[position - 1]) + this.noiseBuffer[position + 128]) / 4;
            }
         }

         int[] swap = this.noiseBuffer;
         this.noiseBuffer = this.noiseScratch;
         this.noiseScratch = swap;
      }

      if(mask != null) {
         int maskIndex = 0;

         for(int row = 0; row < mask.height; ++row) {
            for(int column = 0; column < mask.width; ++column) {
               if(mask.pixels[maskIndex++] != 0) {
                  int targetX = mask.offsetX + (column + 16);
                  int targetY = 16 + row + mask.offsetY;
                  this.noiseBuffer[(targetY << 7) + targetX] = 0;
               }
            }
         }
      }

   }

   /**
    * Weighted mix of two RGB colours, with weight out of 256 going to second. Its arithmetic
    * matches blendArgb.
    */
   final int mixPixels(int first, int second, int weight) {
      int inverse = 256 - weight;
      return ((first & 16711935) * inverse + (second & 16711935) * weight & -16711936) + ((second & '\uff00') * weight + (first & '\uff00') * inverse & 16711680) >> 8;
   }

   /**
    * Another step-for-step copy of allocate, with the same ordering of noise arrays before
    * generateNoise.
    */
   void initBuffersLarge() {
      this.paletteRed = PaletteUtil.buildGradient(this.paletteParams[0][0], this.paletteParams[0][1], this.paletteParams[0][2], this.paletteParams[0][3], this.paletteParams[0][4], -1406228520);
      this.paletteGreen = PaletteUtil.buildGradient(this.paletteParams[1][0], this.paletteParams[1][1], this.paletteParams[1][2], this.paletteParams[1][3], this.paletteParams[1][4], -1406228520);
      this.paletteBlue = PaletteUtil.buildGradient(this.paletteParams[2][0], this.paletteParams[2][1], this.paletteParams[2][2], this.paletteParams[2][3], this.paletteParams[2][4], -1406228520);
      this.outputBuffer = new int[256];
      this.bufferOffset = 0;
      this.noiseBuffer = new int[32768];
      this.noiseScratch = new int[32768];
      this.generateNoise((SpriteMask)null, 1838483014);
      this.heatMap = new int[32768];
      this.blurBuffer = new int[32768];
   }

   /**
    * Static form of blendLayers without the guard. The level ranges and weights are the same: fade
    * in above 768, hold from 257 to 768, fade out at 256 and below.
    */
   public static void applyLayer(FireEffect fire, int level, int[] palette) {
      int length = fire.outputBuffer.length;

      for(int index = 0; index < length; ++index) {
         if(level > 768) {
            fire.outputBuffer[index] = fire.blendArgb(fire.paletteRed[index], palette[index], 1024 - level, -2019844443);
         } else if(level > 256) {
            fire.outputBuffer[index] = palette[index];
         } else {
            fire.outputBuffer[index] = fire.blendArgb(palette[index], fire.paletteRed[index], 256 - level, 376086408);
         }
      }

   }

   /**
    * One simulation step, matching stepFire's body without guard checks or error wrapping. The
    * blur radius takes its bit from client.cycle.
    */
   final void updateWaves(int ticks) {
      this.bufferOffset += 2045946240 * ticks;
      if(-1797413157 * this.bufferOffset > this.noiseBuffer.length) {
         this.bufferOffset -= this.noiseBuffer.length * 2096358739;
         int source = (int)(Math.random() * 12.0);
         this.generateNoise(this.sources[source], 1838483014);
      }

      int index = 0;
      int shift = 128 * ticks;
      int count = (256 - ticks) * 128;

      for(int i = 0; i < count; ++i) {
         // Cooling matches stepFire: the heat from ticks rows below, minus ticks times the noise
         // divided by 6, never below zero.
         int heat = this.heatMap[shift + index] - ticks * this.noiseBuffer[this.bufferOffset * -1797413157 + index & this.noiseBuffer.length - 1] / 6;
         if(heat < 0) {
            heat = 0;
         }

         this.heatMap[index++] = heat;
      }

      int margin = 10;
      int limit = 128 - margin;

      for(int row = 256 - ticks; row < 256; ++row) {
         int rowStart = row * 128;

         for(int column = 0; column < 128; ++column) {
            // Both bounds sit in one condition here, but the outcome matches stepFire: only
            // columns 11 to 117 can become 255.
            if((int)(Math.random() * 100.0) < 50 && column > margin && column < limit) {
               this.heatMap[rowStart + column] = 255;
            } else {
               this.heatMap[column + rowStart] = 0;
            }
         }
      }

      if(1829810023 * this.sparkTimer > 0) {
         this.sparkTimer -= ticks * -260574884;
      }

      if(this.flameTimer * -189292767 > 0) {
         this.flameTimer -= ticks * 1018336132;
      }

      // Both timers must be idle before a new spark or flame event can roll.
      if(this.sparkTimer * 1829810023 == 0 && -189292767 * this.flameTimer == 0) {
         int roll = (int)(Math.random() * (double)(2000 / ticks));
         if(roll == 0) {
            this.sparkTimer = 2012306432;
         }

         if(roll == 1) {
            this.flameTimer = -1298955264;
         }
      }

      for(int i = 0; i < 256 - ticks; ++i) {
         this.waveTable[i] = this.waveTable[i + ticks];
      }

      for(int i = 256 - ticks; i < 256; ++i) {
         this.waveTable[i] = (int)(Math.sin((double)(-1095452139 * this.wavePhase) / 14.0) * 16.0 + Math.sin((double)(this.wavePhase * -1095452139) / 15.0) * 14.0 + Math.sin((double)(this.wavePhase * -1095452139) / 16.0) * 12.0);
         this.wavePhase -= 1884797635;
      }

      this.pendingHeat += 1413464351 * ticks;
      int radius = ((client.cycle * -1422845267 & 1) + ticks) / 2;
      if(radius > 0) {
         int half = 128;
         int border = 2;
         int span = 128 - border - border;

         // The spark count comes from pendingHeat, which is cleared right after, as in stepFire.
         for(int i = 0; i < this.pendingHeat * -164102372; ++i) {
            int sparkX = (int)(Math.random() * (double)span) + border;
            int sparkY = (int)(Math.random() * (double)half) + half;
            this.heatMap[(sparkY << 7) + sparkX] = 192;
         }

         this.pendingHeat = 0;

         for(int row = 0; row < 256; ++row) {
            int sum = 0;
            int rowStart = row * 128;

            for(int column = -radius; column < 128; ++column) {
               if(column + radius < 128) {
                  sum += this.heatMap[radius + (rowStart + column)];
               }

               if(column - (1 + radius) >= 0) {
                  sum -= this.heatMap[rowStart + column - (radius + 1)];
               }

               if(column >= 0) {
                  this.blurBuffer[rowStart + column] = sum / (radius * 2 + 1);
               }
            }
         }

         for(int column = 0; column < 128; ++column) {
            int sum = 0;

            for(int row = -radius; row < 256; ++row) {
               int rowStart = row * 128;
               if(radius + row < 256) {
                  sum += this.blurBuffer[column + rowStart + radius * 128];
               }

               if(row - (1 + radius) >= 0) {
                  sum -= this.blurBuffer[rowStart + column - (radius + 1) * 128];
               }

               if(row >= 0) {
                  this.heatMap[column + rowStart] = sum / (1 + radius * 2);
               }
            }
         }
      }

   }

   /**
    * Static form of releaseBuffers: all grids and palettes are nulled and the scroll and spark
    * counters are zeroed, so the next drawFire allocates again.
    */
   public static void clearState(FireEffect fire) {
      if(fire == null) {
         fire.clearRefs();
      }

      fire.paletteRed = null;
      fire.paletteGreen = null;
      fire.paletteBlue = null;
      fire.outputBuffer = null;
      fire.noiseBuffer = null;
      fire.noiseScratch = null;
      fire.heatMap = null;
      fire.blurBuffer = null;
      fire.bufferOffset = 0;
      fire.pendingHeat = 0;
   }

   /**
    * Another five-stop gradient with the same four 64-entry segments as buildPalette.
    */
   static int[] buildPaletteC(int color0, int color1, int color2, int color3, int color4) {
      int[] palette = new int[256];

      for(int step = 0; step < 64; ++step) {
         palette[step] = NoiseUtil.blend(color0, color1, step, -1656158068);
      }

      for(int step = 0; step < 64; ++step) {
         palette[step + 64] = NoiseUtil.blend(color1, color2, step, -1371804105);
      }

      for(int step = 0; step < 64; ++step) {
         palette[step + 128] = NoiseUtil.blend(color2, color3, step, -1881368564);
      }

      for(int step = 0; step < 64; ++step) {
         palette[192 + step] = NoiseUtil.blend(color3, color4, step, -1363156363);
      }

      return palette;
   }

   /**
    * Same palette choice and draw as fillFrame, without the guard or wrapping.
    */
   final void stepBuffersCopy(int x) {
      int length = this.outputBuffer.length;
      if(this.sparkTimer * 1829810023 > 0) {
         this.blendLayers(this.sparkTimer * 1829810023, this.paletteGreen, -1473496530);
      } else if(-189292767 * this.flameTimer > 0) {
         this.blendLayers(-189292767 * this.flameTimer, this.paletteBlue, -1114931404);
      } else {
         System.arraycopy(this.paletteRed, 0, this.outputBuffer, 0, length);
      }

      this.drawLayer(x, -1315434492);
   }

   /**
    * Weighted RGB mix with the same arithmetic as blendArgb; see the worked example there.
    */
   final int interpolatePixel(int first, int second, int weight) {
      int inverse = 256 - weight;
      return ((first & 16711935) * inverse + (second & 16711935) * weight & -16711936) + ((second & '\uff00') * weight + (first & '\uff00') * inverse & 16711680) >> 8;
   }

   /**
    * Static form of triggerFire for a given instance. It uses the same timing rules: first call,
    * gap of 256 or more, then step and draw.
    */
   public static void triggerFireStatic(FireEffect fire, int x, int time) {
      if(fire.heatMap == null) {
         fire.allocate((byte)-126);
      }

      if(0 == fire.lastTick * 1813528075) {
         fire.lastTick = time * -89924189;
      }

      int elapsed = time - fire.lastTick * 1813528075;
      if(elapsed >= 256) {
         elapsed = 0;
      }

      fire.lastTick = time * -89924189;
      if(elapsed > 0) {
         stepFire(fire, elapsed, '\uff00');
      }

      fire.fillFrame(x, (byte)8);
   }

   /**
    * Another copy of the palette choice and draw; spark takes priority over flame.
    */
   final void stepBuffersMix(int x) {
      int length = this.outputBuffer.length;
      if(this.sparkTimer * 1829810023 > 0) {
         this.blendLayers(this.sparkTimer * 1829810023, this.paletteGreen, -1456402331);
      } else if(-189292767 * this.flameTimer > 0) {
         this.blendLayers(-189292767 * this.flameTimer, this.paletteBlue, -1828453661);
      } else {
         System.arraycopy(this.paletteRed, 0, this.outputBuffer, 0, length);
      }

      this.drawLayer(x, -1315434492);
   }

   /**
    * Builds a new array on each call, in the order PRIMARY, SECONDARY, TERTIARY, so changing it
    * does not affect other callers.
    */
   public static FireMode[] enumValues(byte guard) {
      try {
         return new FireMode[]{FireMode.PRIMARY, FireMode.SECONDARY, FireMode.TERTIARY};
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cs.at(" + ')');
      }
   }

   /**
    * Same timing and draw sequence as triggerFire, with the exceptions reaching the caller.
    */
   void triggerFireAlt(int x, int time) {
      if(this.heatMap == null) {
         this.allocate((byte)9);
      }

      if(0 == this.lastTick * 1813528075) {
         this.lastTick = time * -89924189;
      }

      int elapsed = time - this.lastTick * 1813528075;
      if(elapsed >= 256) {
         elapsed = 0;
      }

      this.lastTick = time * -89924189;
      if(elapsed > 0) {
         stepFire(this, elapsed, '\uff00');
      }

      this.fillFrame(x, (byte)8);
   }

   /**
    * Guarded form of one simulation step, matching stepFire. Its blur radius takes the extra bit
    * from client.frameCycle.
    */
   final void updateWaveLevels(int ticks, int guard) {
      try {
         this.bufferOffset += 2045946240 * ticks;
         if(-1797413157 * this.bufferOffset > this.noiseBuffer.length) {
            if(guard != '\uff00') {
               throw new IllegalStateException();
            }

            this.bufferOffset -= this.noiseBuffer.length * 2096358739;
            int source = (int)(Math.random() * 12.0);
            this.generateNoise(this.sources[source], 1838483014);
         }

         int index = 0;
         int shift = 128 * ticks;
         int count = (256 - ticks) * 128;

         for(int i = 0; i < count; ++i) {
            if(guard != '\uff00') {
               return;
            }

            int heat = this.heatMap[shift + index] - ticks * this.noiseBuffer[this.bufferOffset * -1797413157 + index & this.noiseBuffer.length - 1] / 6;
            if(heat < 0) {
               if(guard != '\uff00') {
                  throw new IllegalStateException();
               }

               heat = 0;
            }

            this.heatMap[index++] = heat;
         }

         int margin = 10;
         int limit = 128 - margin;

         for(int row = 256 - ticks; row < 256; ++row) {
            if(guard != '\uff00') {
               throw new IllegalStateException();
            }

            int rowStart = row * 128;

            for(int column = 0; column < 128; ++column) {
               if((int)(Math.random() * 100.0) < 50 && column > margin) {
                  if(guard != '\uff00') {
                     throw new IllegalStateException();
                  }

                  if(column < limit) {
                     this.heatMap[rowStart + column] = 255;
                     continue;
                  }
               }

               this.heatMap[column + rowStart] = 0;
            }
         }

         if(1829810023 * this.sparkTimer > 0) {
            if(guard != '\uff00') {
               throw new IllegalStateException();
            }

            this.sparkTimer -= ticks * -260574884;
         }

         if(this.flameTimer * -189292767 > 0) {
            if(guard != '\uff00') {
               throw new IllegalStateException();
            }

            this.flameTimer -= ticks * 1018336132;
         }

         if(this.sparkTimer * 1829810023 == 0) {
            if(guard != '\uff00') {
               return;
            }

            if(-189292767 * this.flameTimer == 0) {
               if(guard != '\uff00') {
                  throw new IllegalStateException();
               }

               int roll = (int)(Math.random() * (double)(2000 / ticks));
               if(roll == 0) {
                  if(guard != '\uff00') {
                     throw new IllegalStateException();
                  }

                  this.sparkTimer = 2012306432;
               }

               if(roll == 1) {
                  if(guard != '\uff00') {
                     throw new IllegalStateException();
                  }

                  this.flameTimer = -1298955264;
               }
            }
         }

         for(int i = 0; i < 256 - ticks; ++i) {
            this.waveTable[i] = this.waveTable[i + ticks];
         }

         for(int i = 256 - ticks; i < 256; ++i) {
            if(guard != '\uff00') {
               throw new IllegalStateException();
            }

            this.waveTable[i] = (int)(Math.sin((double)(-1095452139 * this.wavePhase) / 14.0) * 16.0 + Math.sin((double)(this.wavePhase * -1095452139) / 15.0) * 14.0 + Math.sin((double)(this.wavePhase * -1095452139) / 16.0) * 12.0);
            this.wavePhase -= 1884797635;
         }

         this.pendingHeat += 1413464351 * ticks;
         // Same halving as in stepFire, but the parity bit comes from client.frameCycle.
         int radius = ((client.frameCycle * -1422845267 & 1) + ticks) / 2;
         if(radius > 0) {
            int half = 128;
            int border = 2;
            int span = 128 - border - border;

            for(int i = 0; i < this.pendingHeat * -164102372; ++i) {
               if(guard != '\uff00') {
                  throw new IllegalStateException();
               }

               int sparkX = (int)(Math.random() * (double)span) + border;
               int sparkY = (int)(Math.random() * (double)half) + half;
               this.heatMap[(sparkY << 7) + sparkX] = 192;
            }

            this.pendingHeat = 0;

            for(int row = 0; row < 256; ++row) {
               if(guard != '\uff00') {
                  throw new IllegalStateException();
               }

               int sum = 0;
               int rowStart = row * 128;

               for(int column = -radius; column < 128; ++column) {
                  if(guard != '\uff00') {
                     throw new IllegalStateException();
                  }

                  if(column + radius < 128) {
                     if(guard != '\uff00') {
                        return;
                     }

                     sum += this.heatMap[radius + (rowStart + column)];
                  }

                  if(column - (1 + radius) >= 0) {
                     if(guard != '\uff00') {
                        return;
                     }

                     sum -= this.heatMap[rowStart + column - (radius + 1)];
                  }

                  if(column >= 0) {
                     if(guard != '\uff00') {
                        throw new IllegalStateException();
                     }

                     this.blurBuffer[rowStart + column] = sum / (radius * 2 + 1);
                  }
               }
            }

            for(int column = 0; column < 128; ++column) {
               if(guard != '\uff00') {
                  throw new IllegalStateException();
               }

               int sum = 0;

               for(int row = -radius; row < 256; ++row) {
                  if(guard != '\uff00') {
                     throw new IllegalStateException();
                  }

                  int rowStart = row * 128;
                  if(radius + row < 256) {
                     if(guard != '\uff00') {
                        return;
                     }

                     sum += this.blurBuffer[column + rowStart + radius * 128];
                  }

                  if(row - (1 + radius) >= 0) {
                     if(guard != '\uff00') {
                        return;
                     }

                     sum -= this.blurBuffer[rowStart + column - (radius + 1) * 128];
                  }

                  if(row >= 0) {
                     if(guard != '\uff00') {
                        throw new IllegalStateException();
                     }

                     this.heatMap[column + rowStart] = sum / (1 + radius * 2);
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cs.aq(" + ')');
      }
   }

   /**
    * Nulls the palettes, the frame table and noiseScratch, and resets pendingHeat and lastTick.
    * heatMap, noiseBuffer and blurBuffer stay allocated. With lastTick at zero, the next timed
    * draw measures no elapsed time.
    */
   void clearRefs() {
      this.paletteGreen = null;
      this.paletteBlue = null;
      this.noiseScratch = null;
      this.paletteRed = null;
      this.noiseScratch = null;
      this.paletteGreen = null;
      this.outputBuffer = null;
      this.noiseScratch = null;
      this.pendingHeat = 0;
      this.lastTick = 0;
   }

   /**
    * One more copy of the simulation step without guards. Its blur radius takes the extra bit from
    * client.tickCount.
    */
   final void updateWavesAlt(int ticks) {
      this.bufferOffset += 2045946240 * ticks;
      if(-1797413157 * this.bufferOffset > this.noiseBuffer.length) {
         this.bufferOffset -= this.noiseBuffer.length * 2096358739;
         int source = (int)(Math.random() * 12.0);
         this.generateNoise(this.sources[source], 1838483014);
      }

      int index = 0;
      int shift = 128 * ticks;
      int count = (256 - ticks) * 128;

      for(int i = 0; i < count; ++i) {
         int heat = this.heatMap[shift + index] - ticks * this.noiseBuffer[this.bufferOffset * -1797413157 + index & this.noiseBuffer.length - 1] / 6;
         if(heat < 0) {
            heat = 0;
         }

         this.heatMap[index++] = heat;
      }

      int margin = 10;
      int limit = 128 - margin;

      for(int row = 256 - ticks; row < 256; ++row) {
         int rowStart = row * 128;

         for(int column = 0; column < 128; ++column) {
            // Reseeding matches stepFire: columns 11 to 117 of each new bottom row are 255 with
            // even odds, and all other cells are 0.
            if((int)(Math.random() * 100.0) < 50 && column > margin && column < limit) {
               this.heatMap[rowStart + column] = 255;
            } else {
               this.heatMap[column + rowStart] = 0;
            }
         }
      }

      if(1829810023 * this.sparkTimer > 0) {
         this.sparkTimer -= ticks * -260574884;
      }

      if(this.flameTimer * -189292767 > 0) {
         this.flameTimer -= ticks * 1018336132;
      }

      // A new event rolls only while both timers are idle, with the same chance of about ticks in
      // 2000 for each.
      if(this.sparkTimer * 1829810023 == 0 && -189292767 * this.flameTimer == 0) {
         int roll = (int)(Math.random() * (double)(2000 / ticks));
         if(roll == 0) {
            this.sparkTimer = 2012306432;
         }

         if(roll == 1) {
            this.flameTimer = -1298955264;
         }
      }

      for(int i = 0; i < 256 - ticks; ++i) {
         this.waveTable[i] = this.waveTable[i + ticks];
      }

      for(int i = 256 - ticks; i < 256; ++i) {
         this.waveTable[i] = (int)(Math.sin((double)(-1095452139 * this.wavePhase) / 14.0) * 16.0 + Math.sin((double)(this.wavePhase * -1095452139) / 15.0) * 14.0 + Math.sin((double)(this.wavePhase * -1095452139) / 16.0) * 12.0);
         this.wavePhase -= 1884797635;
      }

      this.pendingHeat += 1413464351 * ticks;
      // Ticks plus the low bit from client.tickCount, halved: ticks 1 gives radius 0 or 1, ticks 2
      // gives 1 or 1.
      int radius = ((client.tickCount * -1422845267 & 1) + ticks) / 2;
      if(radius > 0) {
         int half = 128;
         int border = 2;
         int span = 128 - border - border;

         // Sparks of 192 land in the lower half between columns 2 and 125. pendingHeat is then
         // cleared so the count builds up again.
         for(int i = 0; i < this.pendingHeat * -164102372; ++i) {
            int sparkX = (int)(Math.random() * (double)span) + border;
            int sparkY = (int)(Math.random() * (double)half) + half;
            this.heatMap[(sparkY << 7) + sparkX] = 192;
         }

         this.pendingHeat = 0;

         for(int row = 0; row < 256; ++row) {
            int sum = 0;
            int rowStart = row * 128;

            for(int column = -radius; column < 128; ++column) {
               if(column + radius < 128) {
                  sum += this.heatMap[radius + (rowStart + column)];
               }

               if(column - (1 + radius) >= 0) {
                  sum -= this.heatMap[rowStart + column - (radius + 1)];
               }

               if(column >= 0) {
                  this.blurBuffer[rowStart + column] = sum / (radius * 2 + 1);
               }
            }
         }

         for(int column = 0; column < 128; ++column) {
            int sum = 0;

            for(int row = -radius; row < 256; ++row) {
               int rowStart = row * 128;
               if(radius + row < 256) {
                  sum += this.blurBuffer[column + rowStart + radius * 128];
               }

               if(row - (1 + radius) >= 0) {
                  sum -= this.blurBuffer[rowStart + column - (radius + 1) * 128];
               }

               if(row >= 0) {
                  this.heatMap[column + rowStart] = sum / (1 + radius * 2);
               }
            }
         }
      }

   }
}
