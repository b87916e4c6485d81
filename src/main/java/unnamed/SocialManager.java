/*
 * Keeps the player's friend and ignore lists and also runs the client's staged startup loader. A
 * social request builds a NameKey from a typed name with the shared encoding. It is checked
 * against list limits, the local player's own key and the opposite list, and then either posts a
 * chat message or sends an add, delete or rank packet through client.connection. Incoming list
 * packets are read into the lists, after which dependent nodes are refreshed or listeners
 * notified, and friend login notices become chat events once they are more than five seconds old.
 * advanceLoader does only the stage named by client.loadStep on each call, either returning while
 * data is still loading or finishing its work and moving to the next step through
 * LoadSteps.setStep.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.runelite.api.Friend;
import net.runelite.api.Ignore;
import net.runelite.api.events.RemovedFriend;

public class SocialManager {
   static final int STATUS_FAILED = 3;
   /**
    * Friends list, created in the constructor with the same encoding as ignores so that NameKeys
    * built here match its entries; getFriends returns this same object.
    */
   public final FriendsList friends;
   static final int STATUS_REQUESTED = 1;
   /**
    * Every NameKey built from a typed name uses this encoding, so a lookup key is normalised the
    * same way as the stored entries it is compared with.
    */
   final Encoding encoding;
   /**
    * Ignore list; the add-ignore paths search it for duplicates and the ignore-removal paths
    * delete from it.
    */
   public final IgnoreList ignores;
   static final int STATUS_NONE = 0;
   static final int STATUS_LOADED = 2;
   /**
    * Load state of the lists: clear and every reset variant write 0, pushPacket, sendPacket and
    * markPending store fixed encoded values, and checkState reports loaded only when state times
    * its multiplier equals 2.
    */
   int state = 0;
   static final int ENTRY_LIMIT = 40;
   public static final int BUFFER_SIZE = 8192;
   public static final int PACKET_ID = 81;

   /**
    * Runs one startup stage per call, chosen by client.loadStep, so it must be called repeatedly.
    * Guard branches return or throw when dummy is 16 or less, so stages do their work only for
    * larger values. A stage that waits on downloads posts a progress message and returns without
    * changing the step, and the same stage runs again on the next call; a stage that completes
    * sets the next step before returning.
    */
   static void advanceLoader(byte dummy) {
      try {
         // First stage only requests the core archives and moves straight on; nothing here waits
         // for data, because the next step polls their progress.
         if (client.loadStep == PaletteUtil.openCoreArchives) {
            if (dummy <= 16) {
               return;
            }

            // Each archive id is multiplied by the same fixed constant before opening; the boolean
            // flags differ per archive and are passed through exactly as written.
            SoundStore.soundEffectsArchive = ArchiveFactory.openArchive(-1078359815 * ArchiveIndex.SOUND_EFFECTS.id, false, true, true, false, (byte)-51);
            InterfaceLoader.musicTracksArchive = ArchiveFactory.openArchive(-1078359815 * ArchiveIndex.MUSIC_TRACKS.id, true, true, true, false, (byte)-57);
            Buddy.spritesArchive = ArchiveFactory.openArchive(ArchiveIndex.SPRITES.id * -1078359815, false, true, true, false, (byte)-82);
            BinaryStore.binaryArchive = ArchiveFactory.openArchive(ArchiveIndex.BINARY.id * -1078359815, false, true, true, false, (byte)-106);
            FontStore.fontsArchive = ArchiveFactory.openArchive(-1078359815 * ArchiveIndex.FONTS.id, true, false, true, false, (byte)-14);
            SampleStore.musicSamplesArchive = ArchiveFactory.openArchive(-1078359815 * ArchiveIndex.MUSIC_SAMPLES.id, false, true, true, false, (byte)-72);
            PatchStore.musicPatchesArchive = ArchiveFactory.openArchive(-1078359815 * ArchiveIndex.MUSIC_PATCHES.id, false, true, true, false, (byte)8);
            SpriteIdStore.spriteIdsArchive = ArchiveFactory.openArchive(-1078359815 * ArchiveIndex.SPRITE_IDS.id, true, true, true, false, (byte)-8);
            LoadingBar.setProgress(20, Strings.archivesLoadingText, -1289018762);
            // Switching to checkCoreArchives makes the following call start polling the archives
            // opened above.
            LoadSteps.setStep(PaletteUtil.checkCoreArchives, 1460942413);
            return;
         }

         if (client.loadStep == PaletteUtil.checkCoreArchives) {
            if (dummy <= 16) {
               throw new IllegalStateException();
            }

            // Weighted sum of archive progress: the weights 53, 5, 36, 1, 1, 2 and 1 add to 99,
            // and sprite ids add the last point below. Each term is truncated, so an archive under
            // 100 contributes less than its weight; sound effects at 50 give 2650 / 100 = 26
            // instead of 53. The total reaches 100 only when every archive reports 100 and sprite
            // ids are fully loaded.
            int progress = 0 + SoundStore.soundEffectsArchive.getProgress(-1333805331) * 53 / 100 + InterfaceLoader.musicTracksArchive.getProgress(-1035969264) * 5 / 100 + Buddy.spritesArchive.getProgress(-1474700160) * 36 / 100 + BinaryStore.binaryArchive.getProgress(-1175784735) * 1 / 100 + FontStore.fontsArchive.getProgress(-1007474558) * 1 / 100 + SampleStore.musicSamplesArchive.getProgress(-1649754906) * 2 / 100 + PatchStore.musicPatchesArchive.getProgress(-904620286) * 1 / 100;
            int spriteIdsProgress;
            // Sprite ids count as 1 point only when the index is ready and the whole archive is
            // loaded; if either is missing they count 0.
            if (SpriteIdStore.spriteIdsArchive.isIndexReady(-1750148097)) {
               if (dummy <= 16) {
                  throw new IllegalStateException();
               }

               if (SpriteIdStore.spriteIdsArchive.isFullyLoaded(-1957183820)) {
                  if (dummy <= 16) {
                     throw new IllegalStateException();
                  }

                  spriteIdsProgress = 1;
               } else {
                  spriteIdsProgress = 0;
               }
            } else {
               spriteIdsProgress = 0;
            }

            progress += spriteIdsProgress;
            // Still loading: the percentage is shown at bar position 30, nothing is shown while it
            // is still 0, and the return leaves the step in place so the next call polls again.
            if (100 != progress) {
               if (dummy <= 16) {
                  throw new IllegalStateException();
               }

               if (progress != 0) {
                  LoadingBar.setProgress(30, Strings.checkingArchivesText + progress + "%", -1289018762);
               }

               return;
            }

            // Logs the state of five of the completed archives by display name.
            ArchiveLog.report(SoundStore.soundEffectsArchive, "Sound FX", (byte)-32);
            ArchiveLog.report(InterfaceLoader.musicTracksArchive, "Music Tracks", (byte)1);
            ArchiveLog.report(Buddy.spritesArchive, "Sprites", (byte)82);
            ArchiveLog.report(SampleStore.musicSamplesArchive, "Music Samples", (byte)-47);
            ArchiveLog.report(PatchStore.musicPatchesArchive, "Music Patches", (byte)23);
            // Sprite ids are decoded only now that their archive is complete; the loadSprites step
            // later reads its fields to locate each sprite group.
            SpriteIdRegistry.spriteIds = new SpriteIds();
            SpriteIds.decode(SpriteIdRegistry.spriteIds, SpriteIdStore.spriteIdsArchive, 1719806131);
            LoadingBar.setProgress(40, Strings.archivesLoadedText, -1289018762);
            LoadSteps.setStep(PaletteUtil.initAudio, 1460942413);
            return;
         }

         // Builds the whole audio pipeline in one call: sample rate, PCM player, mixers and three
         // MIDI synthesizers, which are then handed to MusicSystem.
         if (client.loadStep == PaletteUtil.initAudio) {
            if (dummy <= 16) {
               return;
            }

            boolean stereo;
            // Stereo output is chosen unless the client runs in low-detail mode.
            if (!client.lowDetail) {
               if (dummy <= 16) {
                  throw new IllegalStateException();
               }

               stereo = true;
            } else {
               stereo = false;
            }

            // Sets a 22050 Hz sample rate with the chosen stereo flag before any player is
            // created, since the player reads PcmPlayer.stereo and PcmPlayer.sampleRate below.
            RouteComparator.setSampleRate(22050, stereo, 2, (byte)114);
            ArrayList streams = new ArrayList(3);
            AudioMixer mixer = PathFinder.mixerStream;
            int capacity = 2048;
            // A zero sample rate throws here, before the inner try, so the error is not turned
            // into a fallback player; the outer catch wraps it and this call ends.
            if (PcmPlayer.sampleRate * 693833959 == 0) {
               if (dummy <= 16) {
                  throw new IllegalStateException();
               }

               throw new IllegalStateException();
            }

            if (capacity < 512) {
               if (dummy <= 16) {
                  throw new IllegalStateException();
               }

               capacity = 512;
            }

            PcmPlayer player;
            try {
               // Player creation is wrapped so that any failure, including the occupied-voice
               // check below, is reported through client.reportError and replaced by a plain
               // PcmPlayer, letting loading continue.
               PcmPlayer created = AudioProviderHolder.provider.createPlayer(-183806159);
               int channels;
               if (PcmPlayer.stereo) {
                  if (dummy <= 16) {
                     throw new IllegalStateException();
                  }

                  channels = 2;
               } else {
                  channels = 1;
               }

               // The sample buffer holds 512 frames per channel: 1024 ints for stereo, 512 for
               // mono.
               created.samples = new int[channels * 512];
               created.capacity = capacity * -1579680247;
               created.init(-1247260340);
               // Buffer size is 2048 plus capacity rounded down to a multiple of 2048; with
               // capacity 2048 that gives 2048 + 2048 = 4096. The value is stored scaled and read
               // back through the matching multiplier.
               created.bufferSize = (2048 + (capacity & ~0x7ff)) * 1346588715;
               // Sizes above 32768 are replaced by a fixed stored value before the device is
               // opened with the unscaled size.
               if (571666051 * created.bufferSize > 32768) {
                  if (dummy <= 16) {
                     return;
                  }

                  created.bufferSize = -1474985984;
               }

               created.open(571666051 * created.bufferSize, (byte)-71);
               // When an output buffer size is configured, a single-thread scheduler runs the
               // shared player task every 10 ms; the null check keeps it from being created twice.
               if (-246449449 * AudioOutputRate.bufferSize > 0) {
                  if (dummy <= 16) {
                     throw new IllegalStateException();
                  }

                  if (AudioThreads.playerTask == null) {
                     if (dummy <= 16) {
                        throw new IllegalStateException();
                     }

                     AudioThreads.playerTask = new ProxyConfig();
                     PcmPlayer.scheduler = Executors.newScheduledThreadPool(1);
                     PcmPlayer.scheduler.scheduleAtFixedRate(AudioThreads.playerTask, 0L, 10L, TimeUnit.MILLISECONDS);
                  }
               }

               if (AudioThreads.playerTask != null) {
                  if (dummy <= 16) {
                     throw new IllegalStateException();
                  }

                  // Voice slot 0 may hold only one player; finding it occupied throws
                  // IllegalArgumentException, which the catch below turns into a fallback player.
                  if (AudioThreads.playerTask.voices[0] != null) {
                     if (dummy <= 16) {
                        throw new IllegalStateException();
                     }

                     throw new IllegalArgumentException();
                  }

                  AudioThreads.playerTask.voices[0] = created;
               }

               PcmPlayer result = created;
               player = result;
            } catch (Throwable error) {
               client.reportError(error);
               player = new PcmPlayer();
            }

            PaletteUtil.soundPlayer = player;
            // A fresh mixer replaces PathFinder.mixerStream and is nested inside a new top-level
            // mixer that also receives the three synthesizers; the top mixer then becomes the
            // player's stream.
            PathFinder.mixerStream = new MixerStream();
            MixerStream mixerStream = new MixerStream();
            mixerStream.add(PathFinder.mixerStream);

            for (int index = 0; index < 3; index++) {
               if (dummy <= 16) {
                  throw new IllegalStateException();
               }

               // Each synthesizer plays through the installed player and is also collected in
               // streams so that MusicSystem can drive it.
               MidiSynthesizer stream = new MidiSynthesizer(PaletteUtil.soundPlayer);
               MidiSynthesizer.setProgramLocked(stream, 9, 128, 1191341735);
               mixerStream.add(stream);
               streams.add(stream);
            }

            PaletteUtil.soundPlayer.setStream(mixerStream, -632427995);
            // MusicSystem receives the patch, sample and sound-effect archives opened in the first
            // stage together with the three synthesizers.
            MusicSystem.init(PatchStore.musicPatchesArchive, SampleStore.musicSamplesArchive, SoundStore.soundEffectsArchive, streams, -2119047130);
            LoadingBar.setProgress(60, Strings.audioReadyText, -1289018762);
            LoadSteps.setStep(PaletteUtil.loadFonts, 1460942413);
            return;
         }

         // Fonts step: the loader is created once and reused, and each call asks it for every font
         // id and gets back the fonts loaded so far.
         if (client.loadStep == PaletteUtil.loadFonts) {
            if (dummy <= 16) {
               throw new IllegalStateException();
            }

            if (AsyncStreamWriter.fontLoader == null) {
               if (dummy <= 16) {
                  return;
               }

               AsyncStreamWriter.fontLoader = new FontLoader(Buddy.spritesArchive, FontStore.fontsArchive);
            }

            int fontCount = FontIds.getAll(1774305818).length;
            client.fonts = AsyncStreamWriter.fontLoader.load(FontIds.getAll(1774305818), -662771868);
            // Fewer fonts than ids means some are still loading; 3 of 4 shows 3 * 100 / 4 = 75%
            // and the step runs again on the next call.
            if (client.fonts.size() < fontCount) {
               if (dummy <= 16) {
                  return;
               }

               LoadingBar.setProgress(80, Strings.loadingFontsText + client.fonts.size() * 100 / fontCount + "%", -1289018762);
               return;
            }

            // With every font present, the small, plain and bold fonts are picked by id; the bold
            // font is stored in both FontRegistry font slots.
            FontHolder.smallFont = (Font) client.fonts.get(FontIds.small);
            SpriteUtil.plainFont = (Font) client.fonts.get(FontIds.plain);
            FontRegistry.font = FontRegistry.boldFont = (Font) client.fonts.get(FontIds.bold);
            // The report created here is completed by the definitions step, which sets its
            // integrity hash and client type.
            ReportHolder.report = client.reportFactory.create(-1500077735);
            ReportData.initialize(-1);
            LoadingBar.setProgress(80, Strings.fontsLoadedText, -1289018762);
            LoadSteps.setStep(PaletteUtil.loadTitleSprites, 1460942413);
            return;
         }

         // Title step: counts the title images available so far, one for each tryLoadFile that
         // succeeds, and compares the count with the number TitleAssets requires.
         if (client.loadStep == PaletteUtil.loadTitleSprites) {
            if (dummy <= 16) {
               return;
            }

            AbstractArchive binaryArchive = BinaryStore.binaryArchive;
            Archive spritesArchive = Buddy.spritesArchive;
            int loaded = 0;
            String[] names = TitleSprites.loginSprites;

            int index;
            for (index = 0; index < names.length; index++) {
               if (dummy <= 16) {
                  return;
               }

               String name = names[index];
               // Login images come from the binary archive; the other two name lists come from the
               // sprites archive.
               if (Archive.tryLoadFile(binaryArchive, name, "", (byte)-92)) {
                  loaded++;
               }
            }

            names = TitleSprites.titleSprites;

            for (index = 0; index < names.length; index++) {
               if (dummy <= 16) {
                  return;
               }

               String name = names[index];
               if (Archive.tryLoadFile(spritesArchive, name, "", (byte)43)) {
                  if (dummy <= 16) {
                     throw new IllegalStateException();
                  }

                  loaded++;
               }
            }

            names = TitleSprites.optionalSprites;

            for (index = 0; index < names.length; index++) {
               if (dummy <= 16) {
                  throw new IllegalStateException();
               }

               String name = names[index];
               // Optional images count only when their group exists in the sprites archive, so an
               // absent group neither loads nor adds to the count.
               if (spritesArchive.getGroupId(name, -1022700798) != -1) {
                  if (dummy <= 16) {
                     throw new IllegalStateException();
                  }

                  if (Archive.tryLoadFile(spritesArchive, name, "", (byte)-5)) {
                     if (dummy <= 16) {
                        throw new IllegalStateException();
                     }

                     loaded++;
                  }
               }
            }

            int loadedCount = loaded;
            int required = TitleAssets.getSpriteCount(Buddy.spritesArchive, 1398389523);
            // Not enough images yet: 7 of 10 shows 100 * 7 / 10 = 70% and the step is retried on
            // the next call.
            if (loadedCount < required) {
               if (dummy <= 16) {
                  throw new IllegalStateException();
               }

               LoadingBar.setProgress(90, Strings.loadingTitleText + 100 * loadedCount / required + "%", -1289018762);
               return;
            }

            LoadingBar.setProgress(100, Strings.titleLoadedText, -1289018762);
            // In title-only mode the client enters game state 5 and jumps to titleScreen without
            // opening the game archives; otherwise loading continues with them.
            if (ClientFlags.titleOnly) {
               if (dummy <= 16) {
                  throw new IllegalStateException();
               }

               GameState.set(5, 889947581);
               LoadSteps.setStep(PaletteUtil.titleScreen, 1460942413);
            } else {
               LoadSteps.setStep(PaletteUtil.openGameArchives, 1460942413);
            }

            return;
         }

         // This step only sets game state 10 and leaves client.loadStep unchanged, so each later
         // call repeats it.
         if (client.loadStep == PaletteUtil.titleScreen) {
            if (dummy <= 16) {
               return;
            }

            GameState.set(10, -916375119);
            return;
         }

         // Second archive batch; like the first stage it only opens archives and leaves polling to
         // the next step.
         if (PaletteUtil.openGameArchives == client.loadStep) {
            if (dummy <= 16) {
               throw new IllegalStateException();
            }

            AnimationStore.animationsArchive = ArchiveFactory.openArchive(-1078359815 * ArchiveIndex.ANIMATIONS.id, false, true, true, false, (byte)-125);
            MidiPcmStream.keyframesArchive = ArchiveFactory.openArchive(-1078359815 * ArchiveIndex.ANIMATION_KEYFRAMES.id, false, true, true, true, (byte)-11);
            SkeletonStore.skeletonsArchive = ArchiveFactory.openArchive(-1078359815 * ArchiveIndex.SKELETONS.id, false, true, true, false, (byte)-121);
            ConfigStore.configArchive = ArchiveFactory.openArchive(-1078359815 * ArchiveIndex.CONFIGS.id, true, false, true, false, (byte)-52);
            InterfaceStore.interfacesArchive = ArchiveFactory.openArchive(ArchiveIndex.INTERFACES.id * -1078359815, false, true, true, false, (byte)-49);
            SpriteOffsets.mapsArchive = ArchiveFactory.openArchive(ArchiveIndex.MAPS.id * -1078359815, true, true, true, false, (byte)-96);
            ModelStore.modelsArchive = ArchiveFactory.openArchive(-1078359815 * ArchiveIndex.MODELS.id, false, true, true, false, (byte)3);
            TextureStore.texturesArchive = ArchiveFactory.openArchive(ArchiveIndex.TEXTURES.id * -1078359815, false, true, true, false, (byte)-1);
            JingleStore.jinglesArchive = ArchiveFactory.openArchive(-1078359815 * ArchiveIndex.MUSIC_JINGLES.id, false, true, true, false, (byte)-65);
            ScriptStore.scriptsArchive = ArchiveFactory.openArchive(-1078359815 * ArchiveIndex.SCRIPTS.id, false, true, true, false, (byte)-28);
            GeographyStore.geographyArchive = ArchiveFactory.openArchive(ArchiveIndex.WORLD_MAP_GEOGRAPHY.id * -1078359815, false, true, true, false, (byte)-73);
            WorldMapStore.worldMapArchive = ArchiveFactory.openArchive(-1078359815 * ArchiveIndex.WORLD_MAP.id, false, true, true, false, (byte)-52);
            GroundStore.groundArchive = ArchiveFactory.openArchive(-1078359815 * ArchiveIndex.WORLD_MAP_GROUND.id, false, true, true, false, (byte)-95);
            GameValStore.gameValArchive = ArchiveFactory.openArchive(ArchiveIndex.GAME_VALUES.id * -1078359815, false, true, true, false, (byte)-57);
            // The extras archive is opened through ArchiveOpener, which takes one more boolean
            // flag than ArchiveFactory.
            ExtraStore.extrasArchive = ArchiveOpener.openArchive(ArchiveIndex.EXTRAS.id * -1078359815, false, true, true, true, true, 1784249341);
            LoadingBar.setProgress(20, Strings.archivesLoadingText, -1289018762);
            LoadSteps.setStep(PaletteUtil.checkGameArchives, 1460942413);
            return;
         }

         if (PaletteUtil.checkGameArchives == client.loadStep) {
            // Weighted progress over fifteen archives with weights 4, 1, 2, 1, 1, 10, 65, 1, 1, 6,
            // 1, 2, 2, 1 and 2, which add to exactly 100. Truncation keeps any unfinished archive
            // below its weight, so 100 is reached only when all fifteen report 100; models at 50
            // give 3250 / 100 = 32 of their 65.
            int progress = 0 + AnimationStore.animationsArchive.getProgress(-1561448480) * 4 / 100 + MidiPcmStream.keyframesArchive.getProgress(-1957973872) * 1 / 100 + SkeletonStore.skeletonsArchive.getProgress(-1497691662) * 2 / 100 + ConfigStore.configArchive.getProgress(-1358156795) * 1 / 100 + InterfaceStore.interfacesArchive.getProgress(-1108410742) * 1 / 100 + SpriteOffsets.mapsArchive.getProgress(-1835697715) * 10 / 100 + ModelStore.modelsArchive.getProgress(-1459910039) * 65 / 100 + TextureStore.texturesArchive.getProgress(-916117354) * 1 / 100 + JingleStore.jinglesArchive.getProgress(-1348555040) * 1 / 100 + ScriptStore.scriptsArchive.getProgress(-1798369648) * 6 / 100 + WorldMapStore.worldMapArchive.getProgress(-916164507) * 1 / 100 + GeographyStore.geographyArchive.getProgress(-1359168501) * 2 / 100 + GroundStore.groundArchive.getProgress(-901794111) * 2 / 100 + GameValStore.gameValArchive.getProgress(-1130917576) * 1 / 100 + ExtraStore.extrasArchive.getProgress(-2038975022) * 2 / 100;
            // Polling works as in checkCoreArchives: show a nonzero percentage at position 30 and
            // return without advancing.
            if (progress != 100) {
               if (dummy <= 16) {
                  throw new IllegalStateException();
               }

               if (progress != 0) {
                  LoadingBar.setProgress(30, Strings.checkingArchivesText + progress + "%", -1289018762);
               }

               return;
            }

            // Nine of the fifteen archives are logged by display name once all are complete.
            ArchiveLog.report(AnimationStore.animationsArchive, "Animations", (byte)-94);
            ArchiveLog.report(MidiPcmStream.keyframesArchive, "Animation Keyframes", (byte)5);
            ArchiveLog.report(SkeletonStore.skeletonsArchive, "Skeletons", (byte)-50);
            ArchiveLog.report(SpriteOffsets.mapsArchive, "Maps", (byte)-20);
            ArchiveLog.report(ModelStore.modelsArchive, "Models", (byte)-84);
            ArchiveLog.report(JingleStore.jinglesArchive, "Music Jingles", (byte)-68);
            ArchiveLog.report(WorldMapStore.worldMapArchive, "World Map", (byte)-60);
            ArchiveLog.report(GeographyStore.geographyArchive, "World Map Geography", (byte)48);
            ArchiveLog.report(GroundStore.groundArchive, "World Map Ground", (byte)96);
            LoadingBar.setProgress(30, Strings.archivesLoadedText, -1289018762);
            LoadSteps.setStep(PaletteUtil.initScene, 1460942413);
            return;
         }

         // Creates the 104 by 104 world scene with the scene-size preference, shares it through
         // SceneHolder and allocates a 512 by 512 raster.
         if (PaletteUtil.initScene == client.loadStep) {
            if (dummy <= 16) {
               throw new IllegalStateException();
            }

            FontRegistry.worldScene = SceneFactory.create(client.worldView, 104, 104, Settings.getSceneSize(SettingsHolder.preferences, (short)-24689), 524163268);
            SceneHolder.scene = FontRegistry.worldScene;
            RasterHolder.raster = new Raster(512, 512);
            LoadingBar.setProgress(30, Strings.sceneReadyText, -1289018762);
            LoadSteps.setStep(PaletteUtil.initDefinitions, 1460942413);
            return;
         }

         if (PaletteUtil.initDefinitions == client.loadStep) {
            if (dummy <= 16) {
               throw new IllegalStateException();
            }

            // Definitions need the whole config archive and then the game-value archive; until
            // both are loaded the step shows a percentage and returns. While it waits on game
            // values, the figure is 80 plus a sixth of the scripts archive percentage, so 60 shows
            // 90.
            if (!ConfigStore.configArchive.isFullyLoaded(-1748384504)) {
               if (dummy <= 16) {
                  throw new IllegalStateException();
               }

               LoadingBar.setProgress(40, Strings.loadingConfigText + ConfigStore.configArchive.getPercentage(-868218566) + "%", -1289018762);
               return;
            }

            if (!GameValStore.gameValArchive.isFullyLoaded(-1488515676)) {
               if (dummy <= 16) {
                  return;
               }

               LoadingBar.setProgress(40, Strings.loadingConfigText + (80 + ScriptStore.scriptsArchive.getPercentage(-868218566) / 6) + "%", -1289018762);
               return;
            }

            // From here on every definition table is pointed at its archives in a single call; the
            // steps below and the rest of the client read these static holders.
            FloorDefinitions.init(ConfigStore.configArchive, 1508982215);
            TitleAssets.initConfig(ConfigStore.configArchive, -1923815146);
            IdentityKits.init(ConfigStore.configArchive, ModelStore.modelsArchive, 2016273975);
            AbstractArchive objectConfig = ConfigStore.configArchive;
            AbstractArchive objectModels = ModelStore.modelsArchive;
            boolean lowDetail = client.lowDetail;
            ArchiveFactory.objectConfigArchive = objectConfig;
            ObjectModels.modelsArchive = objectModels;
            ArchiveFactory.objectsLowDetail = lowDetail;
            NpcDefinitions.init(ConfigStore.configArchive, ModelStore.modelsArchive, 1821465736);
            MouseHandler.init(ConfigStore.configArchive, 1187606351);
            ItemDefinitions.init(ConfigStore.configArchive, ModelStore.modelsArchive, client.membersWorld, FontHolder.smallFont, -1353466985);
            AbstractArchive sequenceConfig = ConfigStore.configArchive;
            AbstractArchive animations = AnimationStore.animationsArchive;
            AbstractArchive keyframes = MidiPcmStream.keyframesArchive;
            AbstractArchive skeletons = SkeletonStore.skeletonsArchive;
            SequenceDefinitions.configArchive = sequenceConfig;
            AnimationFrames.framesArchive = animations;
            Keyframes.keyframesArchive = keyframes;
            Skeletons.skeletonsArchive = skeletons;
            SpotAnimations.init(ConfigStore.configArchive, ModelStore.modelsArchive, (byte)-63);
            GameState.initVarbits(ConfigStore.configArchive, (byte)9);
            VarpDefinitions.init(ConfigStore.configArchive, 153328846);
            // Both varp arrays get the same length from the varp count, so index i refers to the
            // same variable in each; initVarps runs only after both exist.
            int varpCount = Varps.count * 47249087;
            VarpValues.values = new int[varpCount];
            VarpServerValues.values = new int[varpCount];
            client.initVarps(-1);
            // The component store gathers the interfaces, models, sprites, fonts and extras
            // archives opened in the earlier stages.
            InterfaceHolder.loader = new ComponentStore(InterfaceStore.interfacesArchive, ModelStore.modelsArchive, Buddy.spritesArchive, FontStore.fontsArchive, ExtraStore.extrasArchive);
            InvDefinitions.init(ConfigStore.configArchive, -2140268802);
            PathFinder.init(ConfigStore.configArchive, 78742150);
            EnumDefinitions.configArchive = ConfigStore.configArchive;
            ParamDefinitions.init(ConfigStore.configArchive, 2006370656);
            HealthBarDefinition.setArchives(ConfigStore.configArchive, Buddy.spritesArchive);
            ExceptionWrapper.configArchive = ConfigStore.configArchive;
            ArchiveFactory.initDefinitions(ConfigStore.configArchive, (byte)-69);
            WorldEntityDefinitions.configArchive = ConfigStore.configArchive;
            // Two resource caches over the config archive that differ only in their second
            // argument.
            Dispatcher.cache = new ResourceCache(CacheSettings.gameBuild, 54, LanguageConfig.language, ConfigStore.configArchive);
            ClientCaches.secondaryCache = new ResourceCache(CacheSettings.gameBuild, 47, LanguageConfig.language, ConfigStore.configArchive);
            TextureDesc.chatBox = new ChatBox();
            AbstractArchive groundConfig = ConfigStore.configArchive;
            AbstractArchive sprites = Buddy.spritesArchive;
            AbstractArchive fonts = FontStore.fontsArchive;
            GroundStore.configArchive = groundConfig;
            SpriteArchiveHolder.spritesArchive = sprites;
            ChatBox.fontsArchive = fonts;
            ReportData report = ReportHolder.report;
            // The integrity hash mixes the hash of the signer array of the loader's class with
            // whether assertions are off, through fixed constants; clientType is filled in right
            // after.
            report.integrityHash = (Arrays.hashCode(GameClient.clientInstance.loader.getClass().getSigners()) >> 2) * 1141838336 + 996655104 + ((ParamDefinitions.$assertionsOff ? 1 : 0) - 1) * 1938370688;
            report.clientType = client.getClientType();
            RouteComparator.setContext(ConfigStore.configArchive, Buddy.spritesArchive, -160103304);
            PendingLoginEntry.loadArchive(ConfigStore.configArchive, Buddy.spritesArchive, 2003318548);
            LoadingBar.setProgress(50, Strings.configLoadedText, -1289018762);
            LoadSteps.setStep(PaletteUtil.loadSprites, 1460942413);
            return;
         }

         // Sprite step: eleven sprite slots are each loaded once while null. loaded counts only
         // slots that were already filled when the call began, so a slot loaded now is counted on
         // the next call, and a load that yields null leaves the slot to be retried.
         if (PaletteUtil.loadSprites == client.loadStep) {
            if (dummy <= 16) {
               throw new IllegalStateException();
            }

            int loaded = 0;
            if (MarkerSprites.sprites == null) {
               MarkerSprites.sprites = InsertResult.loadSprites(Buddy.spritesArchive, 324299373 * SpriteIdRegistry.spriteIds.markers, 0, -1019010004);
            } else {
               loaded++;
            }

            if (null == MapMarkerSprites.sprites) {
               if (dummy <= 16) {
                  return;
               }

               MapMarkerSprites.sprites = ClientActions.loadSprite(Buddy.spritesArchive, SpriteIdRegistry.spriteIds.mapMarkers * 1724985141, 0, 1745076028);
            } else {
               loaded++;
            }

            if (null == Renderer.mapSceneSprites) {
               if (dummy <= 16) {
                  return;
               }

               SpriteMask[] mapScenes;
               // The decoder fills shared static buffers with the group's frames and returns false
               // when the group is not available yet, which leaves the slot null for a later call.
               if (!SpriteDecoder.decode(Buddy.spritesArchive, -440791843 * SpriteIdRegistry.spriteIds.mapScenes, 0, 693945151)) {
                  mapScenes = null;
               } else {
                  // Each frame takes the shared width, height and palette plus its own offsets,
                  // sub-size and pixel array from the decoder buffers.
                  SpriteMask[] decoded = new SpriteMask[1661550193 * SpriteData.count];

                  for (int index = 0; index < SpriteData.count * 1661550193; index++) {
                     if (dummy <= 16) {
                        throw new IllegalStateException();
                     }

                     SpriteMask sprite = decoded[index] = new SpriteMask();
                     sprite.width = SpriteData.width * -867682607;
                     sprite.height = 1177119463 * SpriteMetrics.height;
                     sprite.xOffset = SpriteOffsets.xOffsets[index];
                     sprite.yOffset = SpriteYOffsets.yOffsets[index];
                     sprite.subWidth = SpriteBuffers.subWidths[index];
                     sprite.subHeight = LoginNotice.subHeights[index];
                     sprite.palette = SpritePalette.palette;
                     sprite.pixels = SpritePixels.pixels[index];
                  }

                  // Runs after every frame has been copied out and before another decode reuses
                  // the shared buffers; the compass and map-edge slots below repeat this pattern.
                  SpriteBufferReset.reset(1700822083);
                  mapScenes = decoded;
               }

               Renderer.mapSceneSprites = mapScenes;
            } else {
               loaded++;
            }

            if (ModIconHolder.modIcons == null) {
               ModIconHolder.modIcons = SpriteUtil.loadIndexedSprites(Buddy.spritesArchive, SpriteIdRegistry.spriteIds.modIcons * -2118646131, 0, 299094537);
            } else {
               loaded++;
            }

            if (FireEffect.tileSets == null) {
               if (dummy <= 16) {
                  throw new IllegalStateException();
               }

               FireEffect.tileSets = SpriteUtil.loadIndexedSprites(Buddy.spritesArchive, 1505165225 * SpriteIdRegistry.spriteIds.tileSets, 0, -1927299499);
            } else {
               loaded++;
            }

            if (null == ScrollbarHolder.scrollbars) {
               if (dummy <= 16) {
                  throw new IllegalStateException();
               }

               ScrollbarHolder.scrollbars = SpriteUtil.loadIndexedSprites(Buddy.spritesArchive, SpriteIdRegistry.spriteIds.scrollbars * -1844367507, 0, -61055335);
            } else {
               loaded++;
            }

            if (HealthBarDefinitions.hitmarkSprites == null) {
               if (dummy <= 16) {
                  throw new IllegalStateException();
               }

               HealthBarDefinitions.hitmarkSprites = SpriteUtil.loadIndexedSprites(Buddy.spritesArchive, SpriteIdRegistry.spriteIds.hitmarks * -1974990425, 0, -1942396145);
            } else {
               loaded++;
            }

            if (HeadIconHolder.headIcons == null) {
               if (dummy <= 16) {
                  throw new IllegalStateException();
               }

               HeadIconHolder.headIcons = SpriteUtil.loadIndexedSprites(Buddy.spritesArchive, SpriteIdRegistry.spriteIds.headIcons * -638080505, 0, -190837042);
            } else {
               loaded++;
            }

            if (null == HintIconHolder.hintIcons) {
               if (dummy <= 16) {
                  throw new IllegalStateException();
               }

               HintIconHolder.hintIcons = SpriteUtil.loadIndexedSprites(Buddy.spritesArchive, -171607197 * SpriteIdRegistry.spriteIds.hintIcons, 0, -906394568);
            } else {
               loaded++;
            }

            // Compass sprites are decoded into SpriteMask frames the same way as the map scenes
            // above.
            if (null == SpriteBuffers.compassSprites) {
               if (dummy <= 16) {
                  return;
               }

               SpriteMask[] compass;
               if (!SpriteDecoder.decode(Buddy.spritesArchive, SpriteIdRegistry.spriteIds.compass * -1089927479, 0, -1915170211)) {
                  if (dummy <= 16) {
                     return;
                  }

                  compass = null;
               } else {
                  SpriteMask[] decoded = new SpriteMask[SpriteData.count * 1661550193];

                  for (int index = 0; index < 1661550193 * SpriteData.count; index++) {
                     if (dummy <= 16) {
                        throw new IllegalStateException();
                     }

                     SpriteMask sprite = decoded[index] = new SpriteMask();
                     sprite.width = -867682607 * SpriteData.width;
                     sprite.height = SpriteMetrics.height * 1177119463;
                     sprite.xOffset = SpriteOffsets.xOffsets[index];
                     sprite.yOffset = SpriteYOffsets.yOffsets[index];
                     sprite.subWidth = SpriteBuffers.subWidths[index];
                     sprite.subHeight = LoginNotice.subHeights[index];
                     sprite.palette = SpritePalette.palette;
                     sprite.pixels = SpritePixels.pixels[index];
                  }

                  SpriteBufferReset.reset(1526591689);
                  compass = decoded;
               }

               SpriteBuffers.compassSprites = compass;
            } else {
               loaded++;
            }

            if (null == MapEdgeHolder.mapEdges) {
               SpriteMask[] mapEdges;
               if (!SpriteDecoder.decode(Buddy.spritesArchive, -1800979629 * SpriteIdRegistry.spriteIds.mapEdges, 0, -1247721674)) {
                  if (dummy <= 16) {
                     throw new IllegalStateException();
                  }

                  mapEdges = null;
               } else {
                  SpriteMask[] decoded = new SpriteMask[1661550193 * SpriteData.count];

                  for (int index = 0; index < SpriteData.count * 1661550193; index++) {
                     if (dummy <= 16) {
                        throw new IllegalStateException();
                     }

                     SpriteMask sprite = decoded[index] = new SpriteMask();
                     sprite.width = SpriteData.width * -867682607;
                     sprite.height = SpriteMetrics.height * 1177119463;
                     sprite.xOffset = SpriteOffsets.xOffsets[index];
                     sprite.yOffset = SpriteYOffsets.yOffsets[index];
                     sprite.subWidth = SpriteBuffers.subWidths[index];
                     sprite.subHeight = LoginNotice.subHeights[index];
                     sprite.palette = SpritePalette.palette;
                     sprite.pixels = SpritePixels.pixels[index];
                  }

                  SpriteBufferReset.reset(1848379249);
                  mapEdges = decoded;
               }

               MapEdgeHolder.mapEdges = mapEdges;
            } else {
               loaded++;
            }

            // All eleven slots must already have been filled when the call began; the shown
            // percentage divides by 12, so 6 filled slots show 6 * 100 / 12 = 50%.
            if (loaded < 11) {
               if (dummy <= 16) {
                  throw new IllegalStateException();
               }

               LoadingBar.setProgress(70, Strings.loadingSpritesText + loaded * 100 / 12 + "%", -1289018762);
               return;
            }

            // Map edges are also exposed to TextRenderer, and the map marker sprites are
            // normalized once, here.
            TextRenderer.mapEdgeSprites = MapEdgeHolder.mapEdges;
            MapMarkerSprites.sprites.normalize();
            // Random tint for the first map scene sprite: each channel offset lies in -10..10 and
            // the shared shift in -20..20, so each channel moves by -30..30; red 4 with shift -7
            // moves red by -3.
            int red = (int)(Math.random() * 21.0) - 10;
            int green = (int)(Math.random() * 21.0) - 10;
            int blue = (int)(Math.random() * 21.0) - 10;
            int shift = (int)(Math.random() * 41.0) - 20;
            Renderer.mapSceneSprites[0].shiftColors(shift + red, shift + green, shift + blue);
            LoadingBar.setProgress(60, Strings.spritesLoadedText, -1289018762);
            LoadSteps.setStep(PaletteUtil.loadTextures, 1460942413);
            return;
         }

         // Textures need the complete archive; until then the bar shows a fixed 0% and the step
         // retries.
         if (PaletteUtil.loadTextures == client.loadStep) {
            if (dummy <= 16) {
               throw new IllegalStateException();
            }

            if (!TextureStore.texturesArchive.isFullyLoaded(-1372722846)) {
               if (dummy <= 16) {
                  throw new IllegalStateException();
               }

               LoadingBar.setProgress(70, Strings.loadingTexturesText + "0%", -1289018762);
               return;
            }

            // The texture cache takes the textures and sprites archives, the arguments 20 and 128
            // and the brightness preference, and the same brightness is applied to Rasterizer3D so
            // both agree.
            TextureHolder.provider = new TextureCache(TextureStore.texturesArchive, Buddy.spritesArchive, 20, SettingsHolder.preferences.getBrightness(-1889206810), 128);
            Rasterizer3D.setTextureProvider(TextureHolder.provider);
            Rasterizer3D.setBrightness(SettingsHolder.preferences.getBrightness(-261675312));
            LoadSteps.setStep(PaletteUtil.waitForTextures, 1460942413);
            return;
         }

         // Polls the texture provider's coverage on each call; this step has no dummy guard and
         // advances only once coverage reaches 100.
         if (client.loadStep == PaletteUtil.waitForTextures) {
            int percentage = TextureHolder.provider.coverage(1787541827);
            if (percentage < 100) {
               LoadingBar.setProgress(80, Strings.loadingTexturesText + percentage + "%", -1289018762);
               return;
            }

            LoadingBar.setProgress(90, Strings.texturesLoadedText, -1289018762);
            LoadSteps.setStep(PaletteUtil.initMidi, 1460942413);
            return;
         }

         if (PaletteUtil.initMidi == client.loadStep) {
            if (dummy <= 16) {
               throw new IllegalStateException();
            }

            // A MIDI PCM stream joins the mixer built in the audio step, with 10 passed to
            // addStream.
            MidiHolder.midiStream = new MidiPcmStream();
            AudioMixer.addStream(PathFinder.mixerStream, MidiHolder.midiStream, 10, 360223786);
            LoadingBar.setProgress(92, Strings.midiReadyText, -1289018762);
            LoadSteps.setStep(PaletteUtil.loadHuffman, 1460942413);
            return;
         }

         if (PaletteUtil.loadHuffman == client.loadStep) {
            // The huffman table comes from the binary archive; while it is missing the bar shows
            // 0% and the step retries, and takeFile runs only after tryLoadFile reported it
            // available.
            if (!Archive.tryLoadFile(BinaryStore.binaryArchive, "huffman", "", (byte)35)) {
               if (dummy <= 16) {
                  throw new IllegalStateException();
               }

               LoadingBar.setProgress(94, Strings.loadingHuffmanText + 0 + "%", -1289018762);
               return;
            }

            HuffmanHolder.huffman = new Huffman(BinaryStore.binaryArchive.takeFile("huffman", "", 2027512969));
            LoadingBar.setProgress(94, Strings.huffmanLoadedText, -1289018762);
            LoadSteps.setStep(PaletteUtil.loadInterfaces, 1460942413);
            return;
         }

         // Waits on four archives in turn and maps each into its own band of the bar: interfaces
         // and extras use 4p/5 for 0..80, scripts 80 + p/6 for 80..96 and fonts 96 + p/50 for
         // 96..98. Scripts at 60% show 90%.
         if (PaletteUtil.loadInterfaces == client.loadStep) {
            if (dummy <= 16) {
               throw new IllegalStateException();
            }

            if (!InterfaceStore.interfacesArchive.isFullyLoaded(-1923081499)) {
               if (dummy <= 16) {
                  throw new IllegalStateException();
               }

               LoadingBar.setProgress(96, Strings.loadingInterfacesText + 4 * InterfaceStore.interfacesArchive.getPercentage(-868218566) / 5 + "%", -1289018762);
               return;
            }

            if (!ExtraStore.extrasArchive.isFullyLoaded(-2032680820)) {
               if (dummy <= 16) {
                  throw new IllegalStateException();
               }

               LoadingBar.setProgress(96, Strings.loadingInterfacesText + 4 * ExtraStore.extrasArchive.getPercentage(-868218566) / 5 + "%", -1289018762);
               return;
            }

            if (!ScriptStore.scriptsArchive.isFullyLoaded(-1645746420)) {
               if (dummy <= 16) {
                  throw new IllegalStateException();
               }

               LoadingBar.setProgress(96, Strings.loadingInterfacesText + (80 + ScriptStore.scriptsArchive.getPercentage(-868218566) / 6) + "%", -1289018762);
               return;
            }

            if (!FontStore.fontsArchive.isFullyLoaded(-2107374490)) {
               if (dummy <= 16) {
                  throw new IllegalStateException();
               }

               LoadingBar.setProgress(96, Strings.loadingInterfacesText + (96 + FontStore.fontsArchive.getPercentage(-868218566) / 50) + "%", -1289018762);
               return;
            }

            LoadingBar.setProgress(98, Strings.interfacesLoadedText, -1289018762);
            // version.dat is optional and is read only when the scripts archive holds it.
            if (ScriptStore.scriptsArchive.hasFile("version.dat", "", (byte)-7)) {
               if (dummy <= 16) {
                  throw new IllegalStateException();
               }

               new BitReader(ScriptStore.scriptsArchive.takeFile("version.dat", "", 2128299077)).readVersion(-1915305263);
            }

            LoadSteps.setStep(PaletteUtil.loadWorldMap, 1460942413);
            return;
         }

         if (client.loadStep == PaletteUtil.loadWorldMap) {
            if (dummy <= 16) {
               throw new IllegalStateException();
            }

            // If the world map archive has groups, the step waits until the current map's group is
            // ready, showing its progress divided by 10; an archive with no groups skips the wait.
            if (WorldMapStore.worldMapArchive.getGroupCount(1820206791) > 0) {
               if (dummy <= 16) {
                  throw new IllegalStateException();
               }

               if (!WorldMapStore.worldMapArchive.isGroupReady(ObjectModels.currentMap.groupName, (byte)1)) {
                  if (dummy <= 16) {
                     throw new IllegalStateException();
                  }

                  LoadingBar.setProgress(100, Strings.loadingWorldMapText + Archive.getGroupProgress(WorldMapStore.worldMapArchive, ObjectModels.currentMap.groupName, (byte)126) / 10 + "%", -1289018762);
                  return;
               }
            }

            // The WorldMap is built once from the map, geography and ground archives, the bold
            // font, the loaded fonts and the map scene sprites.
            if (null == ClientCaches.worldMap) {
               if (dummy <= 16) {
                  throw new IllegalStateException();
               }

               ClientCaches.worldMap = new WorldMap();
               ClientCaches.worldMap.init(WorldMapStore.worldMapArchive, GeographyStore.geographyArchive, GroundStore.groundArchive, FontRegistry.boldFont, client.fonts, Renderer.mapSceneSprites, -1849173374);
            }

            LoadingBar.setProgress(100, Strings.worldMapLoadedText, -1289018762);
            // Title-only mode finishes here; otherwise the client moves to the titleScreen step.
            if (ClientFlags.titleOnly) {
               LoadSteps.setStep(PaletteUtil.finished, 1460942413);
            } else {
               LoadSteps.setStep(PaletteUtil.titleScreen, 1460942413);
            }

            return;
         }

         // Final step clears the pending flag, enters game state 20 and dispatches the
         // load-complete event; the step is not changed, so any further call repeats this.
         if (client.loadStep == PaletteUtil.finished) {
            if (dummy <= 16) {
               throw new IllegalStateException();
            }

            ScriptContext.loadingPending = false;
            GameState.set(20, 1971855391);
            EventDispatcher.dispatch(ClientEvents.loadComplete, (byte)28);
         }
      } catch (RuntimeException e) {
         // Any runtime failure inside a stage is rethrown wrapped with a fixed tag.
         throw ExceptionWrapper.wrap(e, "br.hc(" + ')');
      }
   }

   /**
    * Add-friend request. A null name, or a key whose hasKey is false, is dropped silently;
    * otherwise the first matching case wins: full friends list, the local player's own name,
    * already a friend (notice), on the ignore list (asks to remove it there first), else a
    * FRIEND_ADD packet is sent.
    */
   public static void addIgnoreStatic2(SocialManager manager, String name) {
      if (manager == null) {
         manager.addFriendInternal2(name);
         return;
      }

      if (null == name) {
         return;
      }

      NameKey key = new NameKey(name, manager.encoding);
      if (!key.hasKey(846964310)) {
         return;
      }

      if (isFriendsFull(manager, 385283433)) {
         ChatMessages.addGameMessage(Strings.friendListFullText, 1984825466);
      } else if (LocalPlayerHolder.localPlayer.nameKey.equals(key)) {
         ChatMessages.addGameMessage(Strings.cannotAddSelfText, -455163564);
      } else if (manager.containsName(key, false, (short)4230)) {
         sendFriendNotice(name);
      } else if (manager.isIgnored(key, 1591772425)) {
         ChatMessages.addGameMessage(Strings.removeFromIgnorePrefix + name + Strings.removeFromIgnoreSuffix, 1190505957);
      } else {
         sendFriendRequest(name);
      }
   }

   /**
    * The friends list counts as full when the list itself says so, or when it has 200 or more
    * entries and membership, through its multiplier, is not 1; 200 entries with membership 1 give
    * false. Guard branches throw for dummy values up to -1058722218, and the callers in this class
    * pass larger ones.
    */
   public static boolean isFriendsFull(SocialManager manager, int dummy) {
      if (manager == null) {
         manager.canAddFriends(dummy);
      }

      try {
         if (!manager.friends.isFull(-915973101)) {
            if (dummy <= -1058722218) {
               throw new IllegalStateException();
            }

            if (manager.friends.getSize((byte)80) >= 200) {
               if (dummy <= -1058722218) {
                  throw new IllegalStateException();
               }

               if (1 != client.membership * 1076558369) {
                  if (dummy <= -1058722218) {
                     throw new IllegalStateException();
                  }

                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "br.ar(" + ')');
      }
   }

   /**
    * True only for an entry that exists and reports online; an unknown name gives false.
    */
   public static boolean containsFriend(SocialManager manager, NameKey key) {
      Buddy buddy = (Buddy)manager.friends.lookup(key, (byte)-113);
      return null != buddy && buddy.isOnline((byte)63);
   }

   /**
    * FRIEND_ADD packet, built with the connection cipher: one byte holding the name's encoded
    * length, then the name.
    */
   static final void sendFriendRequest(String name) {
      RecyclableNode packet = RecyclableNode.acquireFrom(NativeBridge.FRIEND_ADD, client.connection.cipher);
      packet.buffer.writeByte(StringUtil.encodedLength(name, -1994654464), (byte)-73);
      packet.buffer.writeString(name, (byte)-33);
      PacketSender.send(client.connection, packet, (short)16540);
   }

   /**
    * Same shape as the friends-full test, applied to the ignore list with the threshold and
    * membership multiplier written here.
    */
   final boolean isReadyAlt() {
      return ignores.isFull(-545911805) || ignores.getSize((byte)30) >= -1515961920 && 1 != 1912853290 * client.membership;
   }

   /**
    * Differs from isReadyAlt only in its constants; the result follows them exactly as written.
    */
   final boolean isIgnoreListReady() {
      return ignores.isFull(1765403680) || ignores.getSize((byte)33) >= 586387853 && 1 != 1026526496 * client.membership;
   }

   /**
    * Chat line for a name already on the list: the name followed by the general notice suffix.
    */
   static final void sendGameMessage(String text) {
      ChatMessages.addGameMessage(text + Strings.noticeSuffix, 689462622);
   }

   /**
    * Public entry to isIgnored with the guard value it accepts, so a null key gives false.
    */
   public boolean isIgnoredName(NameKey key) {
      return isIgnored(key, 1591772425);
   }

   static final void sendGameMessage2(String text) {
      ChatMessages.addGameMessage(text + Strings.noticeSuffix, 2101276379);
   }

   static final void sendGameMessage3(String text) {
      ChatMessages.addGameMessage(text + Strings.noticeSuffix, -149069857);
   }

   /**
    * IGNORE_ADD packet laid out like FRIEND_ADD: a length byte, then the name.
    */
   static final void sendFriendMessage2(String name) {
      RecyclableNode packet = RecyclableNode.acquireFrom(NativeBridge.IGNORE_ADD, client.connection.cipher);
      packet.buffer.writeByte(StringUtil.encodedLength(name, -1688842526), (byte)-93);
      packet.buffer.writeString(name, (byte)-24);
      PacketSender.send(client.connection, packet, (short)18868);
   }

   /**
    * Only announces the removal: when the name is on the friends list a RemovedFriend event is
    * posted to the client callbacks, and the list itself is left unchanged.
    */
   public void removeFriend(String name) {
      Friend friend = (Friend) getFriends().findByName(name);
      if (friend != null) {
         GameClient.clientInstance.getCallbacks().post(new RemovedFriend(friend));
      }

   }

   /**
    * FRIEND_SET_RANK packet: the length byte is the encoded name length plus one, and the rank is
    * written after the name.
    */
   static final void sendFriendMessage3(String name, int rank) {
      RecyclableNode packet = RecyclableNode.acquireFrom(NativeBridge.FRIEND_SET_RANK, client.connection.cipher);
      packet.buffer.writeByte(StringUtil.encodedLength(name, -1776812294) + 1, (byte)-90);
      packet.buffer.writeString(name, (byte)-65);
      BitReader.writeRank(packet.buffer, rank, (byte)120);
      PacketSender.send(client.connection, packet, (short)18954);
   }

   static final void sendFriendMessage4(String name, int rank) {
      RecyclableNode packet = RecyclableNode.acquireFrom(NativeBridge.FRIEND_SET_RANK, client.connection.cipher);
      packet.buffer.writeByte(StringUtil.encodedLength(name, -1703997244) + 1, (byte)-40);
      packet.buffer.writeString(name, (byte)-78);
      BitReader.writeRank(packet.buffer, rank, (byte)71);
      PacketSender.send(client.connection, packet, (short)11457);
   }

   /**
    * Walks the friend login notices and drops those older than five seconds, first posting a
    * type-5 chat event: logged-in text for a positive world, logged-out text for world 0, nothing
    * for a negative world. With dummy at or below -1346174843 it returns at the first notice
    * without pruning.
    */
   final void pruneExpiredFriendsChecked(int dummy) {
      try {
         for(LoginNotice notice = (LoginNotice) friends.notifications.peekFirst(); notice != null; notice = (LoginNotice) ListUtil.next(friends.notifications)) {
            if (dummy <= -1346174843) {
               return;
            }

            // Clock.now is divided by 1000 and compared with the stored time through its
            // multiplier: at 1000 a notice stamped 994 expires, since 994 < 995, while one stamped
            // 995 stays.
            if (-1759439157 * notice.time < Clock.now(-1682751225) / 1000L - 5L) {
               if (dummy <= -1346174843) {
                  throw new IllegalStateException();
               }

               if (notice.world > 0) {
                  VarStore.sendStrEvent(5, "", notice.name + Strings.loggedInText, 1234601879);
               }

               if (0 == notice.world) {
                  if (dummy <= -1346174843) {
                     return;
                  }

                  VarStore.sendStrEvent(5, "", notice.name + Strings.loggedOutText, 1234601879);
               }

               notice.remove();
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "br.au(" + ')');
      }
   }

   /**
    * Same five-second pruning without the guard or the exception wrapping.
    */
   final void pruneExpiredFriends() {
      for(LoginNotice notice = (LoginNotice) friends.notifications.peekFirst(); notice != null; notice = (LoginNotice) ListUtil.next(friends.notifications)) {
         if (-1759439157 * notice.time < Clock.now(-1682751225) / 1000L - 5L) {
            if (notice.world > 0) {
               VarStore.sendStrEvent(5, "", notice.name + Strings.loggedInText, 1234601879);
            }

            if (0 == notice.world) {
               VarStore.sendStrEvent(5, "", notice.name + Strings.loggedOutText, 1234601879);
            }

            notice.remove();
         }
      }
   }

   /**
    * Third copy of the five-second login-notice pruning.
    */
   final void pruneExpiredFriendsAlt() {
      for(LoginNotice notice = (LoginNotice) friends.notifications.peekFirst(); notice != null; notice = (LoginNotice) ListUtil.next(friends.notifications)) {
         if (-1759439157 * notice.time < Clock.now(-1682751225) / 1000L - 5L) {
            if (notice.world > 0) {
               VarStore.sendStrEvent(5, "", notice.name + Strings.loggedInText, 1234601879);
            }

            if (0 == notice.world) {
               VarStore.sendStrEvent(5, "", notice.name + Strings.loggedOutText, 1234601879);
            }

            notice.remove();
         }
      }
   }

   /**
    * Reads the friends list from the incoming buffer, stores the fixed state value that checkState
    * reads and refreshes all dependent nodes.
    */
   final void pushPacket(BitReader buffer, int size) {
      friends.read(buffer, size, -1006641339);
      state = 1975167642;
      RecyclableNode.refreshAll((byte)1);
   }

   /**
    * Replaces the ignore list from the packet. Listeners are then notified of the change.
    */
   final void pushIgnorePacket(BitReader buffer, int size) {
      // Unlike pushPacket, the load state is left unchanged here.
      ignores.read(buffer, size, 0);
      ScriptStates.notifyListeners(0);
   }

   static final void sendGameMessage4(String text) {
      ChatMessages.addGameMessage(text + Strings.noticeSuffix, 588008260);
   }

   /**
    * Removes a name from the ignore list. On removal the current client cycle is stamped in
    * friendsChangeCycle and, when notify is set, an IGNORE_DELETE packet is sent; listeners are
    * notified whether or not anything was removed.
    */
   public static void addFriendStatic(SocialManager manager, String name, boolean notify) {
      if (manager == null) {
         manager.addFriendOrIgnore(name);
      }

      if (null == name) {
         return;
      }

      NameKey key = new NameKey(name, manager.encoding);
      if (!key.hasKey(846964310)) {
         return;
      }

      if (manager.ignores.removeByName(key, (byte)104)) {
         client.friendsChangeCycle = -1826952957 * client.cycle;
         if (notify) {
            RecyclableNode packet = RecyclableNode.acquireFrom(NativeBridge.IGNORE_DELETE, client.connection.cipher);
            packet.buffer.writeByte(StringUtil.encodedLength(name, -1632068069), (byte)-78);
            packet.buffer.writeString(name, (byte)-15);
            PacketSender.send(client.connection, packet, (short)24950);
         }
      }

      ScriptStates.notifyListeners(-998107160);
   }

   /**
    * Add-ignore request: full ignore list, the player's own name, already ignored (notice), on the
    * friends list (asks to remove it there first), else IGNORE_ADD is sent. Null names and keys
    * whose hasKey is false are dropped.
    */
   public static void addFriendFor(SocialManager manager, String name) {
      if (manager == null) {
         manager.pruneExpiredFriends();
      }

      if (name == null) {
         return;
      }

      NameKey key = new NameKey(name, manager.encoding);
      if (!key.hasKey(846964310)) {
         return;
      }

      if (isReadyStatic(manager, 2053268947)) {
         ChatMessages.addGameMessage(Strings.ignoreListFullText, 804130159);
         return;
      }

      if (LocalPlayerHolder.localPlayer.nameKey.equals(key)) {
         ChatMessages.addGameMessage(Strings.cannotIgnoreSelfText, -64365527);
         return;
      }

      if (manager.isIgnored(key, 1591772425)) {
         sendGameMessage(name);
         return;
      }

      if (manager.containsName(key, false, (short)5267)) {
         ChatMessages.addGameMessage(Strings.removeFromFriendsPrefix + name + Strings.removeFromFriendsSuffix, 1602593283);
         return;
      }

      sendFriendMessage2(name);
   }

   /**
    * Online test on the friends list; the guard throws only when the friend is online and dummy is
    * not -1292272667.
    */
   final boolean hasFriendEntry(NameKey key, int dummy) {
      try {
         Buddy buddy = (Buddy)friends.lookup(key, (byte)-105);
         boolean online;
         if (null != buddy && buddy.isOnline((byte)57)) {
            if (dummy != -1292272667) {
               throw new IllegalStateException();
            }

            online = true;
         } else {
            online = false;
         }

         return online;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "br.av(" + ')');
      }
   }

   static final void sendGameMessage5(String text) {
      ChatMessages.addGameMessage(text + Strings.noticeSuffix, 1158349347);
   }

   /**
    * Tests the ignore list: full by its own rule, or 100 or more entries while accountStatus is
    * not 1.
    */
   final boolean canAddFriends(int dummy) {
      try {
         if (!ignores.isFull(-1349677252)) {
            if (dummy <= 1953194949) {
               throw new IllegalStateException();
            }

            if (ignores.getSize((byte)-48) >= 100) {
               if (dummy <= 1953194949) {
                  throw new IllegalStateException();
               }

               if (1 != 1076558369 * client.accountStatus) {
                  if (dummy <= 1953194949) {
                     throw new IllegalStateException();
                  }

                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "br.ay(" + ')');
      }
   }

   /**
    * True for the local player's own key as well as for friends, so the add paths treat self as
    * already present; includePrevious is passed on to friends.contains.
    */
   final boolean containsName(NameKey key, boolean includePrevious, short dummy) {
      try {
         if (key == null) {
            return false;
         }

         if (key.equals(LocalPlayerHolder.localPlayer.nameKey)) {
            if (dummy <= 732) {
               throw new IllegalStateException();
            }

            return true;
         }

         if (friends.contains(key, includePrevious, -291432407)) {
            if (dummy <= 732) {
               throw new IllegalStateException();
            }

            return true;
         }

         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "br.aa(" + ')');
      }
   }

   /**
    * A null key gives false; otherwise only the ignore list is searched.
    */
   final boolean isIgnored(NameKey key, int dummy) {
      try {
         if (null == key) {
            if (dummy != 1591772425) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else if (ignores.containsEntry(key, -1122175628)) {
            if (dummy != 1591772425) {
               throw new IllegalStateException();
            } else {
               return true;
            }
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "br.am(" + ')');
      }
   }

   /**
    * Unguarded form of isFriendsFull with the same 200-entry rule.
    */
   final boolean isReady() {
      return friends.isFull(1910536002) || friends.getSize((byte)26) >= 200 && 1 != client.membership * 1076558369;
   }

   final boolean hasFriendRecord(NameKey key) {
      Buddy buddy = (Buddy)friends.lookup(key, (byte)-37);
      return null != buddy && buddy.isOnline((byte)32);
   }

   /**
    * Checks whether text is a base-10 int: one leading '-' or '+', at least one digit, and a value
    * that fits in an int. Letters are first mapped to 10..35 and then rejected, so only 0-9 pass;
    * '+5' is true, while '-' and the empty string are false.
    */
   public static boolean isDecimalString(CharSequence text, int dummy) {
      try {
         boolean hasDigits = false;
         int value = 0;
         boolean negative = false;
         int length = text.length();

         for (int index = 0; index < length; ++index) {
            if (dummy != 556520645) {
               throw new IllegalStateException();
            }

            int digit = text.charAt(index);
            if (0 == index) {
               if (dummy != 556520645) {
                  throw new IllegalStateException();
               }

               // 45 is '-' and 43 is '+'; a sign in any later position falls through and is
               // rejected as a non-digit.
               if (digit == 45) {
                  negative = true;
                  continue;
               }

               if (digit == 43) {
                  if (dummy != 556520645) {
                     throw new IllegalStateException();
                  }

                  continue;
               }
            }

            parseDigit:
            {
               // The ranges 48..57, 65..90 and 97..122 are '0'-'9', 'A'-'Z' and 'a'-'z'; any other
               // character returns false at once.
               if (digit >= 48) {
                  if (dummy != 556520645) {
                     throw new IllegalStateException();
                  }

                  if (digit <= 57) {
                     if (dummy != 556520645) {
                        throw new IllegalStateException();
                     }

                     digit -= 48;
                     break parseDigit;
                  }
               }

               if (digit >= 65) {
                  if (dummy != 556520645) {
                     throw new IllegalStateException();
                  }

                  if (digit <= 90) {
                     if (dummy != 556520645) {
                        throw new IllegalStateException();
                     }

                     digit -= 55;
                     break parseDigit;
                  }
               }

               if (digit < 97 || digit > 122) {
                  return false;
               }

               if (dummy != 556520645) {
                  throw new IllegalStateException();
               }

               digit -= 87;
            }

            if (digit >= 10) {
               if (dummy != 556520645) {
                  throw new IllegalStateException();
               }

               return false;
            }

            // Negative numbers accumulate downward, which lets the most negative int be reached.
            if (negative) {
               if (dummy != 556520645) {
                  throw new IllegalStateException();
               }

               digit = -digit;
            }

            // Overflow shows as next / 10 differing from value: for 2147483648, 214748364 * 10 + 8
            // wraps negative and fails, while -214748364 * 10 - 8 = -2147483648 fits and passes.
            int next = digit + 10 * value;
            // overflow check
            if (next / 10 != value) {
               if (dummy != 556520645) {
                  throw new IllegalStateException();
               }

               return false;
            }

            value = next;
            hasDigits = true;
         }

         return hasDigits;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "br.aw(" + ')');
      }
   }

   /**
    * Both lists get the same encoding, so NameKeys compare the same way in either.
    */
   SocialManager(Encoding encoding) {
      this.encoding = encoding;
      friends = new FriendsList(encoding);
      ignores = new IgnoreList(encoding);
   }

   /**
    * Decides whether a menu opcode may run in world view viewId. Opcodes of 2000 and above are
    * reduced by 2000 first, so 2004 is checked as 4. A view owned by a world entity that is not
    * the local view must first pass the entity's interaction options; then each opcode group is
    * tested against the view's own checks, and the first failure returns false. Many branches
    * throw when dummy equals 1473746603.
    */
   static boolean checkAccess(int viewId, int opcode, int dummy) {
      try {
         if (opcode >= 2000) {
            if (dummy == 1473746603) {
               throw new IllegalStateException();
            }

            opcode -= 2000;
         }

         TextureDesc view = client.worldView.getView(viewId, -1377775468);
         WorldEntity entity = (WorldEntity)client.worldView.worldEntities.get(viewId);
         boolean isRootFlag;
         // View -1 counts as the root view; the local view is the one matching client.localViewId
         // through its multiplier.
         if (-1 == viewId) {
            if (dummy == 1473746603) {
               throw new IllegalStateException();
            }

            isRootFlag = true;
         } else {
            isRootFlag = false;
         }

         boolean isRoot = isRootFlag;
         boolean isLocalFlag;
         if (viewId == client.localViewId * -458120041) {
            if (dummy == 1473746603) {
               throw new IllegalStateException();
            }

            isLocalFlag = true;
         } else {
            isLocalFlag = false;
         }

         boolean isLocal = isLocalFlag;
         boolean active = false;
         // With no world entity for this view, active stays false and the option checks are
         // skipped.
         if (entity != null) {
            if (dummy == 1473746603) {
               throw new IllegalStateException();
            }

            boolean activeFlag;
            if (WorldEntity.getState(entity, (byte)-67) != EntityState.INACTIVE) {
               if (dummy == 1473746603) {
                  throw new IllegalStateException();
               }

               activeFlag = true;
            } else {
               activeFlag = false;
            }

            active = activeFlag;
            if (!isLocal) {
               if (dummy == 1473746603) {
                  throw new IllegalStateException();
               }

               // For a world entity that is not the local view, target opcodes need allowTargeting
               // and the action groups below need allowActions.
               InteractionOptions options = entity.config.getOptions(-213606601);
               if (MenuOpcodes.isTargetOpcode(opcode, -1556025904)) {
                  if (dummy == 1473746603) {
                     throw new IllegalStateException();
                  }

                  if (!options.allowTargeting) {
                     if (dummy == 1473746603) {
                        throw new IllegalStateException();
                     }

                     return false;
                  }
               }

               int objectOpFlag;
               // Opcodes 1, 2, 3..6 and 1001 form one group; player opcodes, 16, 17, 18..22 and
               // 61..67 are added below, and any match needs allowActions.
               objectOp: {
                  if (opcode != 1) {
                     if (dummy == 1473746603) {
                        throw new IllegalStateException();
                     }

                     if (2 != opcode) {
                        if (dummy == 1473746603) {
                           throw new IllegalStateException();
                        }

                        if (opcode >= 3) {
                           if (opcode <= 6) {
                              objectOpFlag = 1;
                              break objectOp;
                           }

                           if (dummy == 1473746603) {
                              throw new IllegalStateException();
                           }
                        }

                        if (1001 != opcode) {
                           objectOpFlag = 0;
                        } else {
                           if (dummy == 1473746603) {
                              throw new IllegalStateException();
                           }

                           objectOpFlag = 1;
                        }
                     } else {
                        objectOpFlag = 1;
                     }
                  } else {
                     objectOpFlag = 1;
                  }
               }

               int isObjectOp = objectOpFlag;
               int playerOpFlag;
               if (isObjectOp == 0) {
                  if (dummy == 1473746603) {
                     throw new IllegalStateException();
                  }

                  if (!ExceptionWrapper.isPlayerOpcode(opcode, (byte)85)) {
                     playerOpFlag = 0;
                  } else {
                     if (dummy == 1473746603) {
                        throw new IllegalStateException();
                     }

                     playerOpFlag = 1;
                  }
               } else {
                  playerOpFlag = 1;
               }

               int matched = playerOpFlag;
               if (matched == 0) {
                  int npcOpFlag;
                  if (opcode != 16) {
                     if (dummy == 1473746603) {
                        throw new IllegalStateException();
                     }

                     if (opcode != 17) {
                        if (dummy == 1473746603) {
                           throw new IllegalStateException();
                        }

                        if (opcode >= 18) {
                           if (dummy == 1473746603) {
                              throw new IllegalStateException();
                           }

                           if (opcode <= 22) {
                              if (dummy == 1473746603) {
                                 throw new IllegalStateException();
                              }

                              npcOpFlag = 1;
                           } else {
                              npcOpFlag = 0;
                           }
                        } else {
                           npcOpFlag = 0;
                        }
                     } else {
                        npcOpFlag = 1;
                     }
                  } else {
                     npcOpFlag = 1;
                  }

                  int isNpcOp = npcOpFlag;
                  matched = isNpcOp;
               }

               int anyMatched = matched;
               if (anyMatched == 0) {
                  if (dummy == 1473746603) {
                     throw new IllegalStateException();
                  }

                  int itemOpFlag;
                  if (opcode >= 61) {
                     if (dummy == 1473746603) {
                        throw new IllegalStateException();
                     }

                     if (opcode <= 67) {
                        if (dummy == 1473746603) {
                           throw new IllegalStateException();
                        }

                        itemOpFlag = 1;
                     } else {
                        itemOpFlag = 0;
                     }
                  } else {
                     itemOpFlag = 0;
                  }

                  int isItemOp = itemOpFlag;
                  anyMatched = isItemOp;
               }

               if (anyMatched != 0) {
                  if (dummy == 1473746603) {
                     throw new IllegalStateException();
                  }

                  if (!options.allowActions) {
                     if (dummy == 1473746603) {
                        throw new IllegalStateException();
                     }

                     return false;
                  }
               }
            }
         }

         // Per-view checks apply to every view: the 1, 2, 3..6 and 1001 group needs testSizeX.
         int objectOpFlag;
         objectOp: {
            if (1 != opcode) {
               if (dummy == 1473746603) {
                  throw new IllegalStateException();
               }

               if (2 != opcode) {
                  if (dummy == 1473746603) {
                     throw new IllegalStateException();
                  }

                  if (opcode >= 3) {
                     if (opcode <= 6) {
                        objectOpFlag = 1;
                        break objectOp;
                     }

                     if (dummy == 1473746603) {
                        throw new IllegalStateException();
                     }
                  }

                  if (1001 != opcode) {
                     objectOpFlag = 0;
                  } else {
                     if (dummy == 1473746603) {
                        throw new IllegalStateException();
                     }

                     objectOpFlag = 1;
                  }
               } else {
                  objectOpFlag = 1;
               }
            } else {
               objectOpFlag = 1;
            }
         }

         int isObjectOp = objectOpFlag;
         if (isObjectOp != 0) {
            if (dummy == 1473746603) {
               throw new IllegalStateException();
            }

            if (!view.testSizeX(active, isRoot, isLocal, -1295265182)) {
               if (dummy == 1473746603) {
                  throw new IllegalStateException();
               }

               return false;
            }
         }

         // Opcodes 16, 17 and 18..22 need testSizeYStatic.
         int npcOpFlag;
         if (16 != opcode && 17 != opcode) {
            if (dummy == 1473746603) {
               throw new IllegalStateException();
            }

            if (opcode >= 18) {
               if (dummy == 1473746603) {
                  throw new IllegalStateException();
               }

               if (opcode <= 22) {
                  if (dummy == 1473746603) {
                     throw new IllegalStateException();
                  }

                  npcOpFlag = 1;
               } else {
                  npcOpFlag = 0;
               }
            } else {
               npcOpFlag = 0;
            }
         } else {
            npcOpFlag = 1;
         }

         int isNpcOp = npcOpFlag;
         if (isNpcOp != 0) {
            if (dummy == 1473746603) {
               throw new IllegalStateException();
            }

            if (!TextureDesc.testSizeYStatic(view, active, isRoot, isLocal, 1346006950)) {
               return false;
            }
         }

         // Player opcodes need testSizeXStatic.
         if (ExceptionWrapper.isPlayerOpcode(opcode, (byte)91) && !TextureDesc.testSizeXStatic(view, active, isRoot, isLocal, 1511130983)) {
            if (dummy == 1473746603) {
               throw new IllegalStateException();
            }

            return false;
         }

         // Opcodes 14, 15 and 44..51 need testCodeW.
         int itemOpFlag;
         if (opcode != 14) {
            if (dummy == 1473746603) {
               throw new IllegalStateException();
            }

            if (15 != opcode) {
               if (dummy == 1473746603) {
                  throw new IllegalStateException();
               }

               if (opcode >= 44) {
                  if (dummy == 1473746603) {
                     throw new IllegalStateException();
                  }

                  if (opcode <= 51) {
                     if (dummy == 1473746603) {
                        throw new IllegalStateException();
                     }

                     itemOpFlag = 1;
                  } else {
                     itemOpFlag = 0;
                  }
               } else {
                  itemOpFlag = 0;
               }
            } else {
               itemOpFlag = 1;
            }
         } else {
            itemOpFlag = 1;
         }

         int isItemOp = itemOpFlag;
         if (isItemOp != 0 && !view.testCodeW(active, isRoot, isLocal, -917748612)) {
            if (dummy == 1473746603) {
               throw new IllegalStateException();
            }

            return false;
         }

         // 1002, 1004 and 1003 each have their own check; an opcode that passes everything above
         // is allowed.
         if (1002 == opcode) {
            if (dummy == 1473746603) {
               throw new IllegalStateException();
            }

            if (!view.checkSizeX(active, isRoot, isLocal, (byte)111)) {
               if (dummy == 1473746603) {
                  throw new IllegalStateException();
               }

               return false;
            }
         }

         if (1004 == opcode && !view.testSizeY(active, isRoot, isLocal, 2039592518)) {
            if (dummy == 1473746603) {
               throw new IllegalStateException();
            }

            return false;
         }

         if (1003 == opcode) {
            if (dummy == 1473746603) {
               throw new IllegalStateException();
            }

            if (!TextureDesc.checkFlagsStatic(view, active, isRoot, isLocal, (byte)-83)) {
               return false;
            }
         }

         return true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "br.mc(" + ')');
      }
   }

   /**
    * Reads the friends list from the buffer exactly as pushPacket does, with failures wrapped.
    */
   final void sendPacket(BitReader buffer, int size, int dummy) {
      try {
         friends.read(buffer, size, -1006641339);
         state = 1975167642;
         RecyclableNode.refreshAll((byte)1);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "br.al(" + ')');
      }
   }

   /**
    * Searches the ignore list, not the friends list; a null key gives false.
    */
   final boolean hasFriend(NameKey key) {
      if (null == key) {
         return false;
      }

      if (ignores.containsEntry(key, 31104832)) {
         return true;
      }

      return false;
   }

   /**
    * Marks popup-trigger mouse events as consumed; other events are left untouched.
    */
   public static void handlePopupTrigger(MouseHandler handler, MouseEvent event) {
      if (null == handler) {
         handler.handleEvent(event);
      }

      if (event.isPopupTrigger()) {
         event.consume();
      }
   }

   /**
    * Ignore-list full test used by the add-ignore paths: full by the list's own rule, or 100 or
    * more entries while membership is not 1. Guard branches throw for values up to 1953194949, and
    * the callers here pass larger ones.
    */
   public static boolean isReadyStatic(SocialManager manager, int dummy) {
      if (null == manager) {
         manager.canAddIgnores(dummy);
      }

      try {
         if (!manager.ignores.isFull(-1349677252)) {
            if (dummy <= 1953194949) {
               throw new IllegalStateException();
            }

            if (manager.ignores.getSize((byte)-48) >= 100) {
               if (dummy <= 1953194949) {
                  throw new IllegalStateException();
               }

               if (1 != 1076558369 * client.membership) {
                  if (dummy <= 1953194949) {
                     throw new IllegalStateException();
                  }

                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "br.ay(" + ')');
      }
   }

   /**
    * Returns the manager to its starting state: state 0 and both lists cleared.
    */
   final void clear(int dummy) {
      try {
         state = 0;
         ChatListBase.clear(friends, -653797915);
         ChatListBase.clear(ignores, -653797915);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "br.ai(" + ')');
      }
   }

   /**
    * Stores a fixed state value different from the one pushPacket writes.
    */
   final void markPending(short dummy) {
      try {
         state = 987583821;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "br.as(" + ')');
      }
   }

   /**
    * Online test on the friends list, the same as containsFriend.
    */
   public static boolean hasFriendStatic(SocialManager manager, NameKey key) {
      if (null == manager) {
         return manager.hasIgnoreRecord(key);
      }

      Buddy buddy = (Buddy)manager.friends.lookup(key, (byte)-103);
      return null != buddy && buddy.isOnline((byte)-7);
   }

   /**
    * After clear or any reset, state is 0, the product is 0 and this reports not loaded.
    */
   boolean checkState(int dummy) {
      try {
         boolean loaded;
         if (state * 906619781 == 2) {
            if (dummy != -1992390271) {
               throw new IllegalStateException();
            }

            loaded = true;
         } else {
            loaded = false;
         }

         return loaded;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "br.ao(" + ')');
      }
   }

   /**
    * Returns the live list, not a copy, so changes through it affect this manager.
    */
   public FriendsList getFriends() {
      return friends;
   }

   public IgnoreList getIgnores() {
      return ignores;
   }

   /**
    * Removes a friend: when an entry was removed the change cycle is stamped and FRIEND_DELETE is
    * sent, and the refresh runs even when the name was not on the list.
    */
   final void addIgnoreFriend(String name) {
      if (null == name) {
         return;
      }

      NameKey key = new NameKey(name, encoding);
      if (!key.hasKey(846964310)) {
         return;
      }

      if (friends.removeByName(key, (byte)89)) {
         client.friendsChangeCycle = client.cycle * -1826952957;
         RecyclableNode packet = RecyclableNode.acquireFrom(NativeBridge.FRIEND_DELETE, client.connection.cipher);
         packet.buffer.writeByte(StringUtil.encodedLength(name, -2103434861), (byte)-41);
         packet.buffer.writeString(name, (byte)-63);
         PacketSender.send(client.connection, packet, (short)15686);
      }

      RecyclableNode.refreshAll((byte)1);
   }

   /**
    * Checks the friends list and reports whether the entry is online.
    */
   final boolean hasIgnoreRecord(NameKey key) {
      Buddy buddy = (Buddy)friends.lookup(key, (byte)-103);
      return null != buddy && buddy.isOnline((byte)-7);
   }

   /**
    * Posts text as a type-30 chat event.
    */
   static final void sendChatMessage(String text) {
      VarStore.sendStrEvent(30, "", text, 1234601879);
   }

   static final void sendChatMessage2(String text) {
      VarStore.sendStrEvent(30, "", text, 1234601879);
   }

   /**
    * Add-ignore request with the same order of checks as addFriendFor.
    */
   final void addFriendOrIgnore(String name) {
      if (name == null) {
         return;
      }

      NameKey key = new NameKey(name, encoding);
      if (!key.hasKey(846964310)) {
         return;
      }

      if (isReadyStatic(this, 1987397562)) {
         ChatMessages.addGameMessage(Strings.ignoreListFullText, 1007340000);
      } else if (LocalPlayerHolder.localPlayer.nameKey.equals(key)) {
         ChatMessages.addGameMessage(Strings.cannotIgnoreSelfText, -548447052);
      } else if (isIgnored(key, 1591772425)) {
         sendGameMessage(name);
      } else if (containsName(key, false, (short) 23026)) {
         ChatMessages.addGameMessage(Strings.removeFromFriendsPrefix + name + Strings.removeFromFriendsSuffix, 1505234445);
      } else {
         sendFriendMessage2(name);
      }
   }

   /**
    * Uses the friend notice suffix rather than the general notice suffix.
    */
   static final void sendGameMessage6(String text) {
      ChatMessages.addGameMessage(text + Strings.friendNoticeSuffix, -205641854);
   }

   /**
    * Add-ignore request with a guard: for dummy of -1 or more the full, self and already-ignored
    * cases throw or return silently instead of messaging, while the friend case and the final
    * IGNORE_ADD still go through.
    */
   final void addFriend(String name, byte dummy) {
      try {
         if (name == null) {
            if (dummy >= -1) {
               return;
            }

            return;
         }

         NameKey key = new NameKey(name, encoding);
         if (!key.hasKey(846964310)) {
            if (dummy >= -1) {
               throw new IllegalStateException();
            }

            return;
         }

         if (isReadyStatic(this, 2039564455)) {
            if (dummy >= -1) {
               throw new IllegalStateException();
            }

            ChatMessages.addGameMessage(Strings.ignoreListFullText, 714413053);
            return;
         }

         if (LocalPlayerHolder.localPlayer.nameKey.equals(key)) {
            if (dummy >= -1) {
               throw new IllegalStateException();
            }

            ChatMessages.addGameMessage(Strings.cannotIgnoreSelfText, 1848199450);
            return;
         }

         if (isIgnored(key, 1591772425)) {
            if (dummy >= -1) {
               return;
            }

            sendGameMessage(name);
            return;
         }

         if (containsName(key, false, (short) 21843)) {
            ChatMessages.addGameMessage(Strings.removeFromFriendsPrefix + name + Strings.removeFromFriendsSuffix, -98571853);
            return;
         }

         sendFriendMessage2(name);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "br.ae(" + ')');
      }
   }

   /**
    * Add-friend request with a guard: for dummy up to 354780731 the outcome cases return silently
    * or throw instead of messaging, but a name that passes every check is still sent as
    * FRIEND_ADD.
    */
   final void addIgnore(String name, int dummy) {
      try {
         if (null == name) {
            if (dummy <= 354780731) {
               return;
            }

            return;
         }

         NameKey key = new NameKey(name, encoding);
         if (!key.hasKey(846964310)) {
            if (dummy <= 354780731) {
               throw new IllegalStateException();
            }

            return;
         }

         if (isFriendsFull(this, 1228820208)) {
            if (dummy <= 354780731) {
               return;
            }

            ChatMessages.addGameMessage(Strings.friendListFullText, 856085244);
            return;
         }

         if (LocalPlayerHolder.localPlayer.nameKey.equals(key)) {
            if (dummy <= 354780731) {
               return;
            }

            ChatMessages.addGameMessage(Strings.cannotAddSelfText, 848628698);
            return;
         }

         if (containsName(key, false, (short) 22718)) {
            if (dummy <= 354780731) {
               throw new IllegalStateException();
            }

            sendFriendNotice(name);
            return;
         }

         if (isIgnored(key, 1591772425)) {
            if (dummy <= 354780731) {
               return;
            }

            ChatMessages.addGameMessage(Strings.removeFromIgnorePrefix + name + Strings.removeFromIgnoreSuffix, 838021112);
            return;
         }

         sendFriendRequest(name);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "br.an(" + ')');
      }
   }

   /**
    * Another FRIEND_SET_RANK builder with the same layout: length plus one, the name, then the
    * rank.
    */
   static final void sendFriendMessage(String name, int rank) {
      RecyclableNode packet = RecyclableNode.acquireFrom(NativeBridge.FRIEND_SET_RANK, client.connection.cipher);
      packet.buffer.writeByte(StringUtil.encodedLength(name, -2088761694) + 1, (byte)-82);
      packet.buffer.writeString(name, (byte)5);
      BitReader.writeRank(packet.buffer, rank, (byte)96);
      PacketSender.send(client.connection, packet, (short)15713);
   }

   /**
    * Friend removal identical to addIgnoreFriend.
    */
   final void addFriendInternal(String name) {
      if (null == name) {
         return;
      }

      NameKey key = new NameKey(name, encoding);
      if (!key.hasKey(846964310)) {
         return;
      }

      if (friends.removeByName(key, (byte)106)) {
         client.friendsChangeCycle = client.cycle * -1826952957;
         RecyclableNode packet = RecyclableNode.acquireFrom(NativeBridge.FRIEND_DELETE, client.connection.cipher);
         packet.buffer.writeByte(StringUtil.encodedLength(name, -1712731660), (byte)-98);
         packet.buffer.writeString(name, (byte)-77);
         PacketSender.send(client.connection, packet, (short)29434);
      }

      RecyclableNode.refreshAll((byte)1);
   }

   /**
    * Friend removal identical to addIgnoreFriend.
    */
   final void addFriendInternal2(String name) {
      if (null == name) {
         return;
      }

      NameKey key = new NameKey(name, encoding);
      if (!key.hasKey(846964310)) {
         return;
      }

      if (friends.removeByName(key, (byte)66)) {
         client.friendsChangeCycle = client.cycle * -1826952957;
         RecyclableNode packet = RecyclableNode.acquireFrom(NativeBridge.FRIEND_DELETE, client.connection.cipher);
         packet.buffer.writeByte(StringUtil.encodedLength(name, -2109590991), (byte)-110);
         packet.buffer.writeString(name, (byte)-69);
         PacketSender.send(client.connection, packet, (short)18781);
      }

      RecyclableNode.refreshAll((byte)1);
   }

   /**
    * Add-friend request with the same order of checks as addIgnoreStatic2.
    */
   final void addFriendChecked2(String name) {
      if (null == name) {
         return;
      }

      NameKey key = new NameKey(name, encoding);
      if (!key.hasKey(846964310)) {
         return;
      }

      if (isFriendsFull(this, 1705931793)) {
         ChatMessages.addGameMessage(Strings.friendListFullText, 2116743868);
      } else if (LocalPlayerHolder.localPlayer.nameKey.equals(key)) {
         ChatMessages.addGameMessage(Strings.cannotAddSelfText, 928960698);
      } else if (containsName(key, false, (short) 1483)) {
         sendFriendNotice(name);
      } else if (isIgnored(key, 1591772425)) {
         ChatMessages.addGameMessage(Strings.removeFromIgnorePrefix + name + Strings.removeFromIgnoreSuffix, 1798387341);
      } else {
         sendFriendRequest(name);
      }
   }

   /**
    * Posts the RemovedFriend event first, while the entry still exists, and then removes the
    * friend as addIgnoreFriend does. With dummy -703445191 a null or keyless name throws, and a
    * successful removal returns before the packet and the refresh.
    */
   final void addFriendChecked(String name, int dummy) {
      removeFriend(name);
      try {
         if (null == name) {
            if (dummy == -703445191) {
               throw new IllegalStateException();
            }

            return;
         }

         NameKey key = new NameKey(name, encoding);
         if (!key.hasKey(846964310)) {
            if (dummy == -703445191) {
               throw new IllegalStateException();
            }

            return;
         }

         if (friends.removeByName(key, (byte)65)) {
            if (dummy == -703445191) {
               return;
            }

            client.friendsChangeCycle = client.cycle * -1826952957;
            RecyclableNode packet = RecyclableNode.acquireFrom(NativeBridge.FRIEND_DELETE, client.connection.cipher);
            packet.buffer.writeByte(StringUtil.encodedLength(name, -1705276638), (byte)-10);
            packet.buffer.writeString(name, (byte)3);
            PacketSender.send(client.connection, packet, (short)23277);
         }

         RecyclableNode.refreshAll((byte)1);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "br.ad(" + ')');
      }
   }

   /**
    * Posts a RemovedFriend event wrapping the ignore entry when one is found; notify is not used
    * and the list is not changed.
    */
   public void removeIgnore(String name, boolean notify) {
      Ignore ignore = (Ignore) getIgnores().findByName(name);
      if (ignore != null) {
         GameClient.clientInstance.getCallbacks().post(new RemovedFriend(ignore));
      }

   }

   /**
    * Searches self and the friends list through containsName, not the ignore list.
    */
   public boolean containsIgnore(NameKey key, boolean includePrevious) {
      return containsName(key, includePrevious, (short) 5193);
   }

   /**
    * Add-friend request with the same order of checks as addIgnoreStatic2.
    */
   final void addIgnoreChecked(String name) {
      if (null == name) {
         return;
      }

      NameKey key = new NameKey(name, encoding);
      if (!key.hasKey(846964310)) {
         return;
      }

      if (isFriendsFull(this, 1037226018)) {
         ChatMessages.addGameMessage(Strings.friendListFullText, 901079479);
      } else if (LocalPlayerHolder.localPlayer.nameKey.equals(key)) {
         ChatMessages.addGameMessage(Strings.cannotAddSelfText, 1242990378);
      } else if (containsName(key, false, (short) 5961)) {
         sendFriendNotice(name);
      } else if (isIgnored(key, 1591772425)) {
         ChatMessages.addGameMessage(Strings.removeFromIgnorePrefix + name + Strings.removeFromIgnoreSuffix, 48820136);
      } else {
         sendFriendRequest(name);
      }
   }

   final void addIgnoreChecked2(String name) {
      if (null == name) {
         return;
      }

      NameKey key = new NameKey(name, encoding);
      if (!key.hasKey(846964310)) {
         return;
      }

      if (isFriendsFull(this, -468306797)) {
         ChatMessages.addGameMessage(Strings.friendListFullText, 585459778);
      } else if (LocalPlayerHolder.localPlayer.nameKey.equals(key)) {
         ChatMessages.addGameMessage(Strings.cannotAddSelfText, 236854029);
      } else if (containsName(key, false, (short) 2315)) {
         sendFriendNotice(name);
      } else if (isIgnored(key, 1591772425)) {
         ChatMessages.addGameMessage(Strings.removeFromIgnorePrefix + name + Strings.removeFromIgnoreSuffix, 395843648);
      } else {
         sendFriendRequest(name);
      }
   }

   /**
    * Same reset as clear, without the exception wrapping; the four methods below repeat it.
    */
   final void reset() {
      state = 0;
      ChatListBase.clear(friends, -653797915);
      ChatListBase.clear(ignores, -653797915);
   }

   final void resetLists() {
      state = 0;
      ChatListBase.clear(friends, -653797915);
      ChatListBase.clear(ignores, -653797915);
   }

   final void clearAll() {
      state = 0;
      ChatListBase.clear(friends, -653797915);
      ChatListBase.clear(ignores, -653797915);
   }

   final void clearLists() {
      state = 0;
      ChatListBase.clear(friends, -653797915);
      ChatListBase.clear(ignores, -653797915);
   }

   final void resetState() {
      state = 0;
      ChatListBase.clear(friends, -653797915);
      ChatListBase.clear(ignores, -653797915);
   }

   /**
    * Notice for a name already on the friends list: the name followed by the friend notice suffix.
    */
   static final void sendFriendNotice(String text) {
      ChatMessages.addGameMessage(text + Strings.friendNoticeSuffix, 1621692297);
   }

   /**
    * Static form of hasFriendEntry with the same guard value.
    */
   public static boolean isFriendOnline(SocialManager manager, NameKey key, int dummy) {
      if (null == manager) {
         manager.hasFriendEntry(key, dummy);
      }

      try {
         Buddy buddy = (Buddy)manager.friends.lookup(key, (byte)-105);
         boolean online;
         if (null != buddy && buddy.isOnline((byte)57)) {
            if (dummy != -1292272667) {
               throw new IllegalStateException();
            }

            online = true;
         } else {
            online = false;
         }

         return online;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "br.av(" + ')');
      }
   }

   /**
    * Ignore removal: posts the removal event first, then deletes the entry, and on success stamps
    * friendsChangeCycle and sends IGNORE_DELETE when notify is set. Listeners are notified for any
    * valid name. With dummy -290410379 a null or keyless name, or a successful removal, throws
    * instead.
    */
   public static void addIgnoreStatic(SocialManager manager, String name, boolean notify, int dummy) {
      if(null == manager) {
         manager.addIgnoreChecked3(name, notify, dummy);
      }

      manager.removeIgnore(name, notify);

      try {
         if(null == name) {
            if(dummy == -290410379) {
               throw new IllegalStateException();
            }

            return;
         }

         NameKey key = new NameKey(name, manager.encoding);
         if(!key.hasKey(846964310)) {
            if(dummy == -290410379) {
               throw new IllegalStateException();
            }

            return;
         }

         if(manager.ignores.removeByName(key, (byte)59)) {
            if(dummy == -290410379) {
               throw new IllegalStateException();
            }

            client.friendsChangeCycle = -1826952957 * client.cycle;
            if(notify) {
               RecyclableNode packet = RecyclableNode.acquireFrom(NativeBridge.IGNORE_DELETE, client.connection.cipher);
               packet.buffer.writeByte(StringUtil.encodedLength(name, -1760276104), (byte)-80);
               packet.buffer.writeString(name, (byte)-10);
               PacketSender.send(client.connection, packet, (short)17534);
            }
         }

         ScriptStates.notifyListeners(-1104577919);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "br.ag(" + ')');
      }
   }

   /**
    * Ignore-full test keyed on worldStatus instead of membership or accountStatus.
    */
   final boolean canAddIgnores(int dummy) {
      try {
         if (!ignores.isFull(-1349677252)) {
            if (dummy <= 1953194949) {
               throw new IllegalStateException();
            }

            if (ignores.getSize((byte)-48) >= 100) {
               if (dummy <= 1953194949) {
                  throw new IllegalStateException();
               }

               if (1 != 1076558369 * client.worldStatus) {
                  if (dummy <= 1953194949) {
                     throw new IllegalStateException();
                  }

                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "br.ay(" + ')');
      }
   }

   /**
    * Instance ignore removal that differs from addIgnoreStatic by stamping ignoresChangeCycle and
    * sending IGNORE_DELETE_ALT with the alternate length-byte writer.
    */
   public final void addIgnoreChecked3(String name, boolean notify, int dummy) {
      removeIgnore(name, notify);

      try {
         if(null == name) {
            if(dummy == -290410379) {
               throw new IllegalStateException();
            }

            return;
         }

         NameKey key = new NameKey(name, encoding);
         if(!key.hasKey(846964310)) {
            if(dummy == -290410379) {
               throw new IllegalStateException();
            }

            return;
         }

         if(ignores.removeByName(key, (byte)59)) {
            if(dummy == -290410379) {
               throw new IllegalStateException();
            }

            client.ignoresChangeCycle = -1826952957 * client.cycle;
            if(notify) {
               RecyclableNode packet = RecyclableNode.acquireFrom(NativeBridge.IGNORE_DELETE_ALT, client.connection.cipher);
               packet.buffer.writeByteAlt(StringUtil.encodedLength(name, -1760276104), (byte)-80);
               packet.buffer.writeString(name, (byte)-10);
               PacketSender.send(client.connection, packet, (short)17534);
            }
         }

         ScriptStates.notifyListeners(-1104577919);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "br.ag(" + ')');
      }
   }

   /**
    * Static forms of the five-second login-notice pruning; pruneExpiredIgnores below also walks
    * the friends notifications.
    */
   public static void pruneExpiredEntries(SocialManager manager) {
      for(LoginNotice notice = (LoginNotice) manager.friends.notifications.peekFirst(); notice != null; notice = (LoginNotice) ListUtil.next(manager.friends.notifications)) {
         if(-1759439157 * notice.time < Clock.now(-1682751225) / 1000L - 5L) {
            if(notice.world > 0) {
               VarStore.sendStrEvent(5, "", notice.name + Strings.loggedInText, 1234601879);
            }

            if(0 == notice.world) {
               VarStore.sendStrEvent(5, "", notice.name + Strings.loggedOutText, 1234601879);
            }

            notice.remove();
         }
      }
   }

   public static void pruneExpiredIgnores(SocialManager manager) {
      for(LoginNotice notice = (LoginNotice) manager.friends.notifications.peekFirst(); notice != null; notice = (LoginNotice) ListUtil.next(manager.friends.notifications)) {
         if(-1759439157 * notice.time < Clock.now(-1682751225) / 1000L - 5L) {
            if(notice.world > 0) {
               VarStore.sendStrEvent(5, "", notice.name + Strings.loggedInText, 1234601879);
            }

            if(0 == notice.world) {
               VarStore.sendStrEvent(5, "", notice.name + Strings.loggedOutText, 1234601879);
            }

            notice.remove();
         }
      }

   }
}
