/*
 * Holds the client's saved preferences (mute flags, volumes, brightness, display mode, camera
 * zoom, a remembered username and a small map of hashed key/value settings) and converts them to
 * and from a versioned byte buffer. The reading constructor takes a Buffer2 whose first byte is a
 * version from 0 to 12 and reads only the fields that version includes. The build methods always
 * write version 12 with every field, in the same order the constructor reads them. Most setters
 * assign a field and then call PathingUtil.saveSettingsAsync, and the static writeSettings methods
 * serialize the global SettingsHolder.preferences into the preference file. Effects and area
 * volume setters also post RuneLite VolumeChanged events through the client callbacks, and the
 * zoom setters that push to a view read the value back from that same global store.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.runelite.api.Preferences;
import net.runelite.api.events.VolumeChanged;

public class SettingsStore implements Preferences {
    /**
     * Brightness level kept in multiplied form: the setters and the reading constructor multiply
     * by 1585266027 on the way in, while the main getters and the buffer writers multiply by
     * 2036401987 on the way out, so a change to either constant must be matched on the other side
     * everywhere.
     */
    int brightness;

    /**
     * Username to prefill; null means none, and every buffer writer writes an empty string in its
     * place, so null itself is never written to the buffer.
     */
    String rememberedUsername;

    /**
     * Master volume in multiplied form: stored with 1037030779 by the setters and the constructor,
     * read with 1416937907 by getMasterVolume, getMasterVolumePublic and the buffer writers.
     */
    int masterVolume;

    /**
     * Effects volume in multiplied form: stored with 1734868541, read with -551024363 by
     * getSoundEffectVolume, getEffectsVolume and the buffer writers.
     */
    int effectsVolume;

    /**
     * Insertion-ordered map from hashSettingKey hashes to Integer values; its iteration order is
     * both the order written to the buffer and the order putSetting evicts from once ten entries
     * are held.
     */
    final Map settings;

    boolean areaMuted;

    /**
     * Written as the last byte of the buffer and read back only from version 12 data; defaults to
     * true in both constructors.
     */
    boolean chatEnabled;

    /**
     * Interface volume in multiplied form (stored with 1989911223, read with 315939591); unlike
     * the other volumes it is serialized as a four-byte int, not a single byte.
     */
    int interfaceVolume;

    /**
     * Kept as a fraction, not a level: the buffer holds it as one byte of hundredths, so byte 80
     * reads back as 0.8 and the full byte range 0..255 maps to 0.0..2.55.
     */
    double musicVolume;

    /**
     * Area volume in multiplied form: stored with 1660083601, read with -885292175 by
     * getAreaSoundEffectVolume, getAreaVolumeRaw and the buffer writers.
     */
    int areaVolume;

    /**
     * Camera zoom in multiplied form: stored with -1587546171, read with -1274384627 by the zoom
     * getters and the buffer writers.
     */
    int cameraZoom;

    boolean soundMuted;

    /**
     * Display mode in multiplied form: stored with 1274533105, read with -1152869359 by the
     * display mode getters and the buffer writers.
     */
    int displayMode;

    boolean effectsMuted;

    boolean hideUsername;

    boolean checkSoundMuted() {
        return soundMuted;
    }

    /**
     * Sets every default first and then overwrites fields from the buffer, so any field an older
     * version lacks keeps its default. A null buffer, a buffer with null data, or a version byte
     * outside 0..12 leaves all defaults in place and calls resetState instead.
     */
    SettingsStore(Buffer2 buf) {
        this.settings = new LinkedHashMap();
        this.hideUsername = false;
        this.areaMuted = false;
        this.musicVolume = 0.8;
        this.displayMode = -1343052913;
        // MUSIC, EFFECTS and AREA events are posted right after the matching defaults so listeners
        // see the starting values; GameClient.clientInstance must already exist, since posting
        // goes through it.
        this.postMusicVolumeEvent(-1);
        this.effectsVolume = 1284972611;
        this.postEffectsVolumeEvent(-1);
        this.areaVolume = 377219823;
        this.postAreaVolumeEvent(-1);
        this.masterVolume = -1037030779;
        this.rememberedUsername = null;
        this.brightness = 1585266027;
        this.cameraZoom = -1033948611;
        this.chatEnabled = true;

        if(buf != null && buf.data != null) {
            // The first byte is the format version; the build methods write 12, which is also the
            // highest version accepted here.
            final int version = buf.readUnsignedByte((byte) -80);
            if(version >= 0 && version <= 12) {
                // The effects mute byte is present in every version, including 0, and only a byte
                // of exactly 1 sets it; any other value leaves the default false.
                if(buf.readUnsignedByte((byte) -42) == 1) {
                    this.effectsMuted = true;
                }

                if(version > 1) {
                    this.soundMuted = (buf.readUnsignedByte((byte) -49) == 1);
                }

                // Brightness is gated on version above 3 while the settings map is gated on above
                // 2, yet brightness is read first because it sits before the map in the stream; a
                // version 3 buffer therefore has the map with no brightness byte in front of it.
                if(version > 3) {
                    this.brightness = buf.readUnsignedByte((byte) -95) * 1585266027;
                }

                if(version > 2) {
                    // The count is one unsigned byte, so up to 255 pairs can be loaded here; this
                    // loop does not apply the ten-entry limit that putSetting keeps.
                    final int entryCount = buf.readUnsignedByte((byte) -106);
                    for(int i = 0; i < entryCount; ++i) {
                        final int key = buf.readInt(1358414633);
                        final int value = buf.readInt(1358414633);
                        // Keys arrive already hashed and go in as they are; their order here
                        // becomes the eviction order later used by putSetting.
                        this.settings.put(key, value);
                    }
                }

                if(version > 4) {
                    this.rememberedUsername = Buffer2.readNullableStringStatic(buf, -1297997464);
                }

                if(version > 5) {
                    this.hideUsername = Buffer2.readBoolean(buf, (byte) -109);
                }

                if(version > 6) {
                    // Hundredths back to a fraction: a stored byte of 80 becomes 0.8.
                    this.musicVolume = buf.readUnsignedByte((byte) -120) / 100.0;
                    this.displayMode = buf.readUnsignedByte((byte) -7) * 1274533105;
                    // The events are posted again so listeners see the loaded values that replace
                    // the defaults.
                    this.postMusicVolumeEvent(-1);
                    this.effectsVolume = buf.readUnsignedByte((byte) -108) * 1734868541;
                    this.postEffectsVolumeEvent(-1);
                    this.areaVolume = buf.readUnsignedByte((byte) -61) * 1660083601;
                    this.postAreaVolumeEvent(-1);
                }

                if(version > 7) {
                    this.masterVolume = buf.readUnsignedByte((byte) -95) * 1037030779;
                }

                if(version > 8) {
                    this.areaMuted = (buf.readUnsignedByte((byte) -47) == 1);
                }

                if(version > 9) {
                    // Read as a four-byte int to match writeIntBigEndian in the writers, unlike
                    // the byte-wide volumes around it.
                    this.interfaceVolume = buf.readInt(1358414633) * 1989911223;
                }

                if(version > 10) {
                    this.cameraZoom = buf.readUnsignedByte((byte) -9) * -1587546171;
                }

                if(version > 11) {
                    this.chatEnabled = (buf.readUnsignedByte((byte) -109) == 1);
                }
            } else {
                // Version outside 0..12: the defaults set above stay as they are.
                this.resetState(true, -328646568);
            }
        } else {
            this.resetState(true, 1269619667);
        }
    }

    /**
     * Stores the display mode for the given store, posts a MUSIC volume event and schedules a
     * save; a RuntimeException from these steps is rethrown wrapped by ExceptionWrapper together
     * with a short tag string, as in the other wrapped methods here.
     */
    public static void setDisplayModeStatic(final SettingsStore settings, final int value, final int unused) {
        if(settings == null) {
            settings.setAreaVolumeD(value, value);
        }
        try {
            settings.displayMode = 1274533105 * value;
            settings.postMusicVolumeEvent(-1);
            PathingUtil.saveSettingsAsync((byte) -18);
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.ad(").append(')').toString());
        }
    }

    void resetState(final boolean value, final int unused) {
        try {
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.aw(").append(')').toString());
        }
    }

    int getDisplayMode() {
        return -1152869359 * this.displayMode;
    }

    void setEffectsMuted(final boolean value, final int unused) {
        try {
            this.effectsMuted = value;
            PathingUtil.saveSettingsAsync((byte) 21);
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.ap(").append(')').toString());
        }
    }

    boolean isHideUsernameSet(final int unused) {
        try {
            return this.hideUsername;
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.aq(").append(')').toString());
        }
    }

    void setHideUsername(final boolean hide, final int unused) {
        try {
            this.hideUsername = hide;
            PathingUtil.saveSettingsAsync((byte) -46);
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.ao(").append(')').toString());
        }
    }

    boolean isSoundMuted(final byte unused) {
        try {
            return this.soundMuted;
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.as(").append(')').toString());
        }
    }

    void setSoundMuted(final boolean muted, final int unused) {
        try {
            this.soundMuted = muted;
            PathingUtil.saveSettingsAsync((byte) 92);
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.al(").append(')').toString());
        }
    }

    public static void setAreaMutedStatic(final SettingsStore settings, final boolean muted) {
        if(settings == null) {
            settings.getMasterVolumeScaled();
        }
        settings.areaMuted = muted;
        PathingUtil.saveSettingsAsync((byte) -79);
    }

    /**
     * Flips areaMuted by going through setAreaMuted, so the new value is also scheduled for
     * saving.
     */
    void toggleAreaMuted(final int unused) {
        try {
            final boolean muted;
            if (!this.areaMuted) {
                if (unused >= 1692648137)
                    throw new IllegalStateException();
                muted = true;
            } else {
                muted = false;
            }
            this.setAreaMuted(muted, (byte) 68);
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.au(").append(')').toString());
        }
    }

    boolean isAreaMuted(final int unused) {
        try {
            return this.areaMuted;
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.ai(").append(')').toString());
        }
    }

    void setAreaMuted(final boolean muted, final byte unused) {
        try {
            this.areaMuted = muted;
            PathingUtil.saveSettingsAsync((byte) -63);
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.aa(").append(')').toString());
        }
    }

    double getMusicVolume(final int unused) {
        try {
            return this.musicVolume;
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.ar(").append(')').toString());
        }
    }

    /**
     * Takes a plain level and multiplies it before storing; storeBrightness feeds it round((b -
     * 0.5) * 10), so a renderer brightness of 0.8 arrives here as 3.
     */
    void setBrightness(final int value, final byte unused) {
        try {
            this.brightness = value * 1585266027;
            PathingUtil.saveSettingsAsync((byte) -1);
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.bs(").append(')').toString());
        }
    }

    int getDisplayModeValue(final int unused) {
        try {
            return -1152869359 * this.displayMode;
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.ay(").append(')').toString());
        }
    }

    /**
     * Stores the zoom, then, when a game context exists, applies to its view the zoom read back
     * from SettingsHolder.preferences rather than from settings, so the view shows this value only
     * when settings is that global store; the save is scheduled last.
     */
    public static void setCameraZoomStatic(final SettingsStore settings, final int value, final int unused) {
        if(settings == null) {
            settings.setCameraZoomB(value, value);
        }
        try {
            settings.cameraZoom = value * -1587546171;
            if(null != GameContext2.instance) {
                if (unused != -327873777)
                    throw new IllegalStateException();
                GameContext2.instance.view.applyCameraZoom(getCameraZoomStatic2(SettingsHolder.preferences, (short) 1510));
            }
            PathingUtil.saveSettingsAsync((byte) -2);
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.bb(").append(')').toString());
        }
    }

    @Override
    public boolean getHideUsername() {
        return this.hideUsername;
    }

    /**
     * Assigns the fraction with no range check; the buffer writers store it as (int)(100 * value)
     * in a single byte, so only 0.0..2.55 fits that field.
     */
    public static void setMusicVolumeStatic(final SettingsStore settings, final double musicVolume) {
        if(settings == null) {
            settings.getAreaSoundEffectVolume();
        }
        settings.musicVolume = musicVolume;
        PathingUtil.saveSettingsAsync((byte) 13);
    }

    void flipAreaMuted() {
        this.setAreaMuted(!this.areaMuted, (byte) 6);
    }

    /**
     * Public entry to the full version 12 snapshot built by buildSettingsBufferChecked.
     */
    public Buffer2 exportSettings() {
        return this.buildSettingsBufferChecked(-1410525161);
    }

    int getMasterVolume(final byte unused) {
        try {
            return 1416937907 * this.masterVolume;
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.aj(").append(')').toString());
        }
    }

    /**
     * Unlike setSoundEffectVolume, this also posts an EFFECTS event and schedules a save.
     */
    void setEffectsVolume(final int value, final int unused) {
        try {
            this.effectsVolume = value * 1734868541;
            this.postEffectsVolumeEvent(-1);
            PathingUtil.saveSettingsAsync((byte) 27);
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.av(").append(')').toString());
        }
    }

    /**
     * Hashes the name the same way putSetting does, so the lookup ignores case; this is the only
     * way to tell a stored 0 from a missing key, because getSetting returns 0 for both.
     */
    boolean hasSetting(final String settingStr, final int unused) {
        try {
            final int hashCode = this.hashSettingKey(settingStr, 1710680183);
            return this.settings.containsKey(hashCode);
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.bi(").append(')').toString());
        }
    }

    /**
     * Unlike setAreaSoundEffectVolume and setAreaVolumeD, this also posts an AREA event before
     * scheduling the save.
     */
    void setAreaVolume(final int value, final int unused) {
        try {
            this.areaVolume = value * 1660083601;
            this.postAreaVolumeEvent(-1);
            PathingUtil.saveSettingsAsync((byte) -43);
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.ab(").append(')').toString());
        }
    }

    String getUsernameCopy() {
        return this.rememberedUsername;
    }

    /**
     * Stores and saves but posts no VolumeChanged event, since that event is only raised here for
     * music, effects and area.
     */
    void setInterfaceVolume(final int value) {
        this.interfaceVolume = value * 1989911223;
        PathingUtil.saveSettingsAsync((byte) -22);
    }

    /**
     * After storing, pushes to the current view the zoom read back from
     * SettingsHolder.preferences, so the view changes only when this object is that global store;
     * with no GameContext2.instance only the save is scheduled.
     */
    void setCameraZoom(final int value) {
        this.cameraZoom = value * -1587546171;
        if(null != GameContext2.instance) {
            GameContext2.instance.view.applyCameraZoom(getCameraZoomStatic2(SettingsHolder.preferences, (short) -5011));
        }
        PathingUtil.saveSettingsAsync((byte) -23);
    }

    /**
     * Keys are lowercased and hashed, so "Foo" and "foo" share one entry. With ten entries held, a
     * new key first drops the oldest inserted one: with keys A through J present, putting K
     * removes A and the size stays 10. Updating a key that is already present skips the eviction,
     * and because LinkedHashMap keeps insertion order on re-put, that key keeps its place in line.
     */
    void putSetting(final String settingStr, final int value, final int unused) {
        try {
            final int hashcode = this.hashSettingKey(settingStr, -913634661);
            if(this.settings.size() >= 10) {
                if (unused == -331822720)
                    throw new IllegalStateException();
                // Evict the oldest entry to make room for a new key
                if(!this.settings.containsKey(hashcode)) {
                    // The first entry in iteration order is the oldest inserted, because the map
                    // is a LinkedHashMap in insertion order.
                    final Iterator iterator = this.settings.entrySet().iterator();
                    iterator.next();
                    iterator.remove();
                }
            }
            this.settings.put(hashcode, value);
            PathingUtil.saveSettingsAsync((byte) -48);
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.bu(").append(')').toString());
        }
    }

    /**
     * Returns 0 when the hashed key is absent, so callers that must tell 0 from missing use
     * hasSetting first.
     */
    int getSetting(final String settingStr, final int unused) {
        try {
            final int hashcode = this.hashSettingKey(settingStr, 1572296391);
            if(!this.settings.containsKey(hashcode)) {
                if (unused <= -164945003)
                    throw new IllegalStateException();
                return 0;
            }
            // Values are stored as Integer objects and unboxed here.
            return (Integer) this.settings.get(hashcode);
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.bd(").append(')').toString());
        }
    }

    /**
     * Lowercasing before hashing makes every settings lookup case-insensitive, and two names whose
     * lowercase forms hash equal share one entry. Every put, get and contains method on the map
     * goes through this method, so changing the hashing would stop keys in already saved buffers
     * from matching.
     */
    int hashSettingKey(final String key, final int unused) {
        try {
            return StringHasher.hashString(key.toLowerCase(), 517113447);
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.ba(").append(')').toString());
        }
    }

    void setUsernameValue(final String value, final byte unused) {
        try {
            this.rememberedUsername = value;
            PathingUtil.saveSettingsAsync((byte) -7);
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.ak(").append(')').toString());
        }
    }

    int getMasterVolumeRaw() {
        return 1416937907 * this.masterVolume;
    }

    /**
     * Serializes the global SettingsHolder.preferences, not any chosen instance, and writes it to
     * the preference file named by FileConfig.current.name. Any exception while opening, building
     * or writing is swallowed; the close then runs in its own try, so a file that did open is
     * still closed after a failed write.
     */
    static void writeSettingsPrimary() {
        FileStore file = null;
        try {
            file = Preferences2.openPreferenceFile("", FileConfig.current.name, true, 1982598696);
            final Buffer2 buf = SettingsHolder.preferences.buildSettingsBufferChecked(1933052541);
            // The buffer's offset field is multiplied by 1216585693 before use as the byte count,
            // so only bytes 0 up to that count are written.
            FileStore.writeStatic(file, buf.data, 0, 1216585693 * buf.offset, (byte) 66);
        } catch(final Exception exception) { }
        try {
            if(file != null) {
                FileStore.closeInternal(file, true, -1243748148);
            }
        } catch(final Exception exception) { }
    }

    /**
     * Same steps as writeSettingsPrimary: open the file, build the version 12 buffer from
     * SettingsHolder.preferences, write it, swallow failures and close the file if it opened.
     */
    static void writeSettingsBackup() {
        FileStore file = null;
        try {
            file = Preferences2.openPreferenceFile("", FileConfig.current.name, true, 1695650700);
            final Buffer2 buf = SettingsHolder.preferences.buildSettingsBufferChecked(-539803858);
            FileStore.writeStatic(file, buf.data, 0, 1216585693 * buf.offset, (byte) 78);
        } catch(final Exception exception) { }
        try {
            if(file != null) {
                FileStore.closeInternal(file, true, 2135050964);
            }
        } catch(final Exception exception) { }
    }

    /**
     * Posts a VolumeChanged MUSIC event through the RuneLite client callbacks; both constructors
     * call this, so GameClient.clientInstance must be set before any SettingsStore is created.
     */
    public void postMusicVolumeEvent(final int unused) {
        GameClient.clientInstance.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.MUSIC));
    }

    // Intentionally does nothing
    void ignoreFlag(final boolean value) {}

    // Intentionally does nothing
    void ignoreToggle(final boolean value) {}

    // Intentionally does nothing
    void ignoreSwitch(final boolean value) {}

    /**
     * Static form of hasSetting: the same case-insensitive hashed key test on the given store's
     * map.
     */
    public static boolean containsSettingStatic(final SettingsStore settings, final String settingStr) {
        if(settings == null) {
            settings.getInterfaceVolumePublic();
        }
        final int hashcode = settings.hashSettingKey(settingStr, -90014676);
        return settings.settings.containsKey(hashcode);
    }

    /**
     * Writes the same version 12 layout as buildSettingsBufferChecked, field for field, so either
     * method's output can be read back by the reading constructor.
     */
    Buffer2 buildSettingsBufferDefault() {
        final Buffer2 buf = new Buffer2(419, true);
        buf.writeByte(12, (byte) -106);
        buf.writeByte(this.effectsMuted ? 1 : 0, (byte) -52);
        buf.writeByte(this.soundMuted ? 1 : 0, (byte) -55);
        buf.writeByte(2036401987 * this.brightness, (byte) -114);
        // The entry count goes out as one byte and is read back with readUnsignedByte.
        buf.writeByte(this.settings.size(), (byte) -23);
        for(final Map.Entry entry : (Set<Map.Entry>) this.settings.entrySet()) {
            buf.writeIntBigEndian((Integer) entry.getKey(), 1177228270);
            buf.writeIntBigEndian((Integer) entry.getValue(), -31635204);
        }
        buf.writeStringChecked((this.rememberedUsername != null) ? this.rememberedUsername : "", (byte) -65);
        buf.writeBooleanChecked(this.hideUsername, 465586304);
        // The cast truncates toward zero, so a music volume of 0.805 is written as 80 and reads
        // back as 0.8.
        buf.writeByte((int) (100.0 * this.musicVolume), (byte) -53);
        buf.writeByte(displayMode * -1152869359, (byte) -26);
        buf.writeByte(effectsVolume * -551024363, (byte) -46);
        buf.writeByte(areaVolume * -885292175, (byte) -87);
        buf.writeByte(masterVolume * 1416937907, (byte) -84);
        buf.writeByte(areaMuted ? 1 : 0, (byte) -41);
        buf.writeIntBigEndian(interfaceVolume * 315939591, 2096052255);
        buf.writeByte(-1274384627 * cameraZoom, (byte) -114);
        buf.writeByte(chatEnabled ? 1 : 0, (byte) -85);
        return buf;
    }

    String getRememberedUsernameChecked(final int unused) {
        try {
            return this.rememberedUsername;
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.ax(").append(')').toString());
        }
    }

    public boolean isEffectsMutedFlag() {
        return this.effectsMuted;
    }

    boolean isEffectsMutedCheck() {
        return this.effectsMuted;
    }

    /**
     * Preferences interface getter: returns the effects volume after the -551024363 multiplier,
     * the same one the buffer writers use.
     */
    @Override
    public int getSoundEffectVolume() {
        return -551024363 * this.effectsVolume;
    }

    /**
     * Stores the same multiplied form that setBrightness(2) would, but without scheduling a save.
     */
    public void resetBrightness() {
        this.brightness = 2 * 1585266027;
    }

    boolean isEffectsMutedAlt() {
        return this.effectsMuted;
    }

    int getDisplayModeRaw() {
        return -1152869359 * this.displayMode;
    }

    int getCameraZoom() {
        return cameraZoom * -1274384627;
    }

    public static int getBrightnessStatic(final SettingsStore settings, final int unused) {
        if (settings == null) {
            settings.getCameraZoomB(unused);
        }
        try {
            return 2036401987 * settings.brightness;
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.bt(").append(')').toString());
        }
    }

    /**
     * Assigns the effects mute flag and schedules a save, with the same effect as setEffectsMuted
     * but without exception wrapping.
     */
    void setEffectsMutedA(final boolean muted) {
        this.effectsMuted = muted;
        PathingUtil.saveSettingsAsync((byte) 30);
    }

    void setEffectsMutedB(final boolean value) {
        this.effectsMuted = value;
        PathingUtil.saveSettingsAsync((byte) 12);
    }

    void setEffectsMutedC(final boolean value) {
        this.effectsMuted = value;
        PathingUtil.saveSettingsAsync((byte) -8);
    }

    void setHideUsernameA(final boolean hide) {
        this.hideUsername = hide;
        PathingUtil.saveSettingsAsync((byte) 116);
    }

    boolean isHideUsername() {
        return this.hideUsername;
    }

    public static void setMusicVolumeChecked(final SettingsStore settings, final double musicVolume) {
        if(settings == null) {
            settings.setMusicVolumeA(musicVolume);
        } else {
            try {
                settings.musicVolume = musicVolume;
                PathingUtil.saveSettingsAsync((byte) -23);
            } catch(final RuntimeException runtimeexception) {
                throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.ae(").append(')').toString());
            }
        }
    }

    void setSoundMutedA(final boolean muted) {
        this.soundMuted = muted;
        PathingUtil.saveSettingsAsync((byte) 7);
    }

    boolean isEffectsMutedD() {
        return this.effectsMuted;
    }

    int getSettingHash(final String key) {
        return StringHasher.hashString(key.toLowerCase(), -1324299523);
    }

    void setSoundMutedB(final boolean value) {
        this.soundMuted = value;
        PathingUtil.saveSettingsAsync((byte) 5);
    }

    public static void setAreaMutedStaticB(final SettingsStore settings, final boolean muted) {
        if(settings == null) {
            settings.getMasterVolumeAlt();
        }
        settings.areaMuted = muted;
        PathingUtil.saveSettingsAsync((byte) 11);
    }

    void setSoundMutedC(final boolean value) {
        this.soundMuted = value;
        PathingUtil.saveSettingsAsync((byte) 43);
    }

    void setUsernameA(final String value) {
        this.rememberedUsername = value;
        PathingUtil.saveSettingsAsync((byte) -25);
    }

    /**
     * Same lookup as getSetting: a case-insensitive hashed key, with 0 returned when it is absent.
     */
    int getSettingValue(final String key) {
        final int hashcode = this.hashSettingKey(key, -153813013);
        if(!this.settings.containsKey(hashcode)) {
            return 0;
        }
        return (Integer) this.settings.get(hashcode);
    }

    void flipAreaMutedB() {
        this.setAreaMuted(!this.areaMuted, (byte) 54);
    }

    /**
     * Posts a VolumeChanged EFFECTS event through the client callbacks; the constructors and
     * setEffectsVolume call it, while the other effects volume setters do not.
     */
    public void postEffectsVolumeEvent(final int unused) {
        GameClient.clientInstance.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.EFFECTS));
    }

    int getAreaMutedAlt(final byte unused) {
        try {
            return interfaceVolume * 315939591;
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.am(").append(')').toString());
        }
    }

    void setAreaMutedA(final boolean muted) {
        this.areaMuted = muted;
        PathingUtil.saveSettingsAsync((byte) -87);
    }

    int getEffectsVolume(final int unused) {
        try {
            return -551024363 * this.effectsVolume;
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.ag(").append(')').toString());
        }
    }

    /**
     * Stores the master volume and schedules a save; no VolumeChanged event is posted for master
     * volume.
     */
    public static void setMasterVolumeStatic(final SettingsStore settings, final int value) {
        if(settings == null) {
            settings.setBrightnessA(value);
        } else {
            settings.masterVolume = value * 1037030779;
            PathingUtil.saveSettingsAsync((byte) 37);
        }
    }

    int getInterfaceVolumeRaw() {
        return interfaceVolume * 315939591;
    }

    @Override
    public String getRememberedUsername() {
        return this.rememberedUsername;
    }

    void setMusicVolume(final double value) {
        this.musicVolume = value;
        PathingUtil.saveSettingsAsync((byte) -35);
    }

    public static void setAreaVolumeStatic(final SettingsStore settings, final int value) {
        if(settings == null) {
            settings.postMusicVolumeEvent(value);
        }
        settings.areaVolume = value * 1660083601;
        PathingUtil.saveSettingsAsync((byte) -8);
    }

    void setInterfaceVolumeA(final int value) {
        this.interfaceVolume = value * 1989911223;
        PathingUtil.saveSettingsAsync((byte) 89);
    }

    void setInterfaceVolumeB(final int value) {
        this.interfaceVolume = value * 1989911223;
        PathingUtil.saveSettingsAsync((byte) 89);
    }

    int getDisplayModeScaled() {
        return 1676790799 * this.displayMode;
    }

    boolean isEffectsMutedE() {
        return this.effectsMuted;
    }

    void setDisplayModeC(final int value) {
        this.displayMode = 1274533105 * value;
        PathingUtil.saveSettingsAsync((byte) 2);
    }

    /**
     * Preferences interface setter: stores the level but, unlike setEffectsVolume, neither posts
     * an event nor schedules a save.
     */
    @Override
    public void setSoundEffectVolume(final int value) {
        this.effectsVolume = value * 1734868541;
    }

    void setDisplayModeB(final int value) {
        this.displayMode = 1274533105 * value;
        PathingUtil.saveSettingsAsync((byte) 22);
    }

    /**
     * Builds the version 12 snapshot in a new Buffer2 of capacity 419: version, effects mute,
     * sound mute, brightness, entry count followed by key and value ints, username (empty when
     * null), hide flag, music hundredths, display mode, effects, area and master volume, area
     * mute, interface volume as an int, camera zoom and chat flag. The reading constructor expects
     * exactly this order.
     */
    Buffer2 buildSettingsBufferChecked(final int unused) {
        try {
            final Buffer2 buf = new Buffer2(419, true);
            // Version byte; the reading constructor reads every later field only when this is 12.
            buf.writeByte(12, (byte) -5);
            buf.writeByte(this.effectsMuted ? 1 : 0, (byte) -97);
            final int soundMutedFlag;
            if (this.soundMuted) {
                if (unused == 1185882651)
                    throw new IllegalStateException();
                soundMutedFlag = 1;
            } else {
                soundMutedFlag = 0;
            }
            buf.writeByte(soundMutedFlag, (byte) -90);
            buf.writeByte(2036401987 * this.brightness, (byte) -111);
            // The count byte must equal the number of pairs written by the loop below, because the
            // reader loops that many times.
            buf.writeByte(this.settings.size(), (byte) -10);
            final Iterator iterator = this.settings.entrySet().iterator();
            while(iterator.hasNext()) {
                if (unused == 1185882651) {
                    throw new IllegalStateException();
                }
                final Map.Entry entry = (Map.Entry) iterator.next();
                buf.writeIntBigEndian((Integer) entry.getKey(), 1256220372);
                buf.writeIntBigEndian((Integer) entry.getValue(), -519516393);
            }
            // Null is replaced by an empty string so the string field is always present.
            buf.writeStringChecked(this.rememberedUsername != null ? this.rememberedUsername : "", (byte) -27);
            buf.writeBooleanChecked(this.hideUsername, 995519023);
            buf.writeByte((int) (100.0 * this.musicVolume), (byte) -56);
            buf.writeByte(displayMode * -1152869359, (byte) -98);
            buf.writeByte(effectsVolume * -551024363, (byte) -39);
            buf.writeByte(areaVolume * -885292175, (byte) -15);
            buf.writeByte(masterVolume * 1416937907, (byte) -7);
            final int areaMutedFlag;
            if (areaMuted) {
                if (unused == 1185882651)
                    throw new IllegalStateException();
                areaMutedFlag = 1;
            } else {
                areaMutedFlag = 0;
            }
            buf.writeByte(areaMutedFlag, (byte) -127);
            // Four-byte int, matching the readInt the constructor uses for this field.
            buf.writeIntBigEndian(interfaceVolume * 315939591, 566731088);
            buf.writeByte(-1274384627 * cameraZoom, (byte) -68);
            buf.writeByte(chatEnabled ? 1 : 0, (byte) -19);
            return buf;
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.at(").append(')').toString());
        }
    }

    public static boolean isChatEnabledStatic(final SettingsStore settings, final byte unused) {
        if(settings == null) {
            return settings.isSoundMutedC(unused);
        } else {
            try {
                return settings.chatEnabled;
            } catch(final RuntimeException runtimeexception) {
                throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.bl(").append(')').toString());
            }
        }
    }

    int getEffectsVolumeScaled() {
        return 7582140 * this.effectsVolume;
    }

    void setEffectsVolumeA(final int value) {
        this.effectsVolume = value * 1734868541;
        PathingUtil.saveSettingsAsync((byte) -77);
    }

    void setEffectsVolumeB(final int value) {
        this.effectsVolume = value * 1734868541;
        PathingUtil.saveSettingsAsync((byte) 68);
    }

    public static boolean isEffectsMutedStatic(final SettingsStore settings, final byte unused) {
        if(settings == null) {
            settings.isAreaMutedB(unused);
        }
        try {
            return settings.effectsMuted;
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.ac(").append(')').toString());
        }
    }

    /**
     * Same steps as setCameraZoom for a given store: store, apply the zoom read back from
     * SettingsHolder.preferences to the view when a game context exists, then schedule a save.
     */
    public static void setCameraZoomStatic2(final SettingsStore settings, final int value) {
        if(settings == null) {
            settings.getEffectsVolumeScaled();
        }
        settings.cameraZoom = value * -1587546171;
        if(null != GameContext2.instance) {
            GameContext2.instance.view.applyCameraZoom(getCameraZoomStatic2(SettingsHolder.preferences, (short) -25156));
        }
        PathingUtil.saveSettingsAsync((byte) 7);
    }

    public boolean isSoundMutedPublic() {
        return this.soundMuted;
    }

    void setEffectsVolumeC(final int value) {
        this.effectsVolume = value * 1734868541;
        PathingUtil.saveSettingsAsync((byte) -79);
    }

    /**
     * Same steps as writeSettingsPrimary, swallowing every failure and closing the file when it
     * opened.
     */
    static void writeSettingsAlt() {
        FileStore file = null;
        try {
            file = Preferences2.openPreferenceFile("", FileConfig.current.name, true, 1445155160);
            final Buffer2 buf = SettingsHolder.preferences.buildSettingsBufferChecked(1354015224);
            FileStore.writeStatic(file, buf.data, 0, 1216585693 * buf.offset, (byte) 12);
        } catch(final Exception exception) { }
        try {
            if(file != null) {
                FileStore.closeInternal(file, true, -1541168973);
            }
        } catch(final Exception exception) { }
    }

    int getAreaVolumeScaled() {
        return this.areaVolume * -885292175;
    }

    int getAreaVolumeAlt() {
        return this.areaVolume * -1319150391;
    }

    /**
     * Despite its name, this stores value into brightness with the brightness multiplier and
     * schedules a save.
     */
    public static void setCameraZoomStatic3(final SettingsStore settings, final int value) {
        if(settings == null) {
            settings.getEffectsVolume(value);
        }
        settings.brightness = value * 1585266027;
        PathingUtil.saveSettingsAsync((byte) 46);
    }

    public static int getCameraZoomStatic(final SettingsStore settings) {
        return settings.cameraZoom * -1274384627;
    }

    void setAreaVolumeA(final int value) {
        this.areaVolume = value * 1660083601;
        PathingUtil.saveSettingsAsync((byte) -108);
    }

    void setAreaVolumeB(final int value) {
        this.areaVolume = value * 1660083601;
        PathingUtil.saveSettingsAsync((byte) 113);
    }

    int getCameraZoomAlt() {
        return cameraZoom * -1274384627;
    }

    public int getDisplayModeValue2() {
        return displayMode * -1152869359;
    }

    /**
     * Posts a VolumeChanged AREA event through the client callbacks; the constructors and
     * setAreaVolume call it, while the other area volume setters do not.
     */
    public void postAreaVolumeEvent(final int unused) {
        GameClient.clientInstance.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.AREA));
    }

    int getAreaVolumeScaled2() {
        return this.areaVolume * -1988010859;
    }

    String getUsernameAlt() {
        return this.rememberedUsername;
    }

    /**
     * Preferences interface setter: stores the area volume without posting an event or scheduling
     * a save, unlike setAreaVolume.
     */
    @Override
    public void setAreaSoundEffectVolume(final int value) {
        this.areaVolume = value * 1660083601;
    }

    void setAreaVolumeC(final int value) {
        this.areaVolume = value * 1660083601;
        PathingUtil.saveSettingsAsync((byte) 87);
    }

    int getMasterVolumeAlt() {
        return -476842158 * this.masterVolume;
    }

    int getMasterVolumeScaled() {
        return -424055089 * this.masterVolume;
    }

    /**
     * Same steps as writeSettingsPrimary, writing the buffer built from SettingsHolder.preferences
     * and swallowing any failure.
     */
    static void writeSettingsLegacy() {
        FileStore file = null;
        try {
            file = Preferences2.openPreferenceFile("", FileConfig.current.name, true, 1851570543);
            final Buffer2 buf = SettingsHolder.preferences.buildSettingsBufferChecked(217913062);
            FileStore.writeStatic(file, buf.data, 0, 1216585693 * buf.offset, (byte) 47);
        } catch(final Exception exception) { }
        try {
            if(file != null) {
                FileStore.closeInternal(file, true, 1842480773);
            }
        } catch(final Exception exception) { }
    }

    void setMasterVolumeA(final int value) {
        this.masterVolume = value * 1037030779;
        PathingUtil.saveSettingsAsync((byte) -54);
    }

    void setMasterVolumeB(final int value) {
        this.masterVolume = value * 1037030779;
        PathingUtil.saveSettingsAsync((byte) 49);
    }

    int getBrightnessValue() {
        return 2036401987 * brightness;
    }

    public static void setMasterVolumeStatic2(final SettingsStore settings, final int value, final int unused) {
        if(settings == null) {
            settings.setInterfaceVolumeC(value, value);
        } else {
            try {
                settings.masterVolume = value * 1037030779;
                PathingUtil.saveSettingsAsync((byte) 59);
            } catch(final RuntimeException runtimeexception) {
                throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.az(").append(')').toString());
            }
        }
    }

    void setBrightnessA(final int value) {
        this.brightness = value * 1585266027;
        PathingUtil.saveSettingsAsync((byte) -24);
    }

    /**
     * Applies the same defaults as the reading constructor without a buffer, then calls resetState
     * and resetBrightness, so brightness ends at the multiplied form of level 2 instead of the
     * 1585266027 assigned above.
     */
    SettingsStore() {
        this.settings = new LinkedHashMap();
        this.hideUsername = false;
        this.areaMuted = false;
        this.musicVolume = 0.8;
        this.displayMode = -1343052913;
        this.postMusicVolumeEvent(-1);
        this.effectsVolume = 1284972611;
        this.postEffectsVolumeEvent(-1);
        this.areaVolume = 377219823;
        this.postAreaVolumeEvent(-1);
        this.masterVolume = -1037030779;
        this.rememberedUsername = null;
        this.brightness = 1585266027;
        this.cameraZoom = -1033948611;
        this.chatEnabled = true;
        this.resetState(true, -2001065707);
        this.resetBrightness();
    }

    /**
     * Same eviction rule as putSetting: with ten entries held and a new key, the oldest inserted
     * entry is dropped before the put.
     */
    void putSettingA(final String key, final int value) {
        final int hashcode = this.hashSettingKey(key, 1054925560);
        if(this.settings.size() >= 10 && !this.settings.containsKey(hashcode)) {
            final Iterator iterator = this.settings.entrySet().iterator();
            iterator.next();
            iterator.remove();
        }
        this.settings.put(hashcode, value);
        PathingUtil.saveSettingsAsync((byte) -102);
    }

    /**
     * Same eviction and save as putSettingA; only the argument passed to saveSettingsAsync
     * differs.
     */
    void putSettingB(final String key, final int value) {
        final int hashcode = this.hashSettingKey(key, 1803785820);
        if(this.settings.size() >= 10 && !this.settings.containsKey(hashcode)) {
            final Iterator iterator = this.settings.entrySet().iterator();
            iterator.next();
            iterator.remove();
        }
        this.settings.put(hashcode, value);
        PathingUtil.saveSettingsAsync((byte) 3);
    }

    boolean containsSettingA(final String key) {
        final int hashcode = this.hashSettingKey(key, -338749245);
        return this.settings.containsKey(hashcode);
    }

    @Override
    public int getAreaSoundEffectVolume() {
        return areaVolume * -885292175;
    }

    /**
     * Returns 0 for an absent key, exactly as getSetting does.
     */
    int getSettingA(final String key) {
        final int hashcode = this.hashSettingKey(key, -113737259);
        if(!this.settings.containsKey(hashcode)) {
            return 0;
        }
        return (Integer) this.settings.get(hashcode);
    }

    int getSettingB(final String key) {
        final int hashcode = this.hashSettingKey(key, -896570411);
        if(!this.settings.containsKey(hashcode)) {
            return 0;
        }
        return (Integer) this.settings.get(hashcode);
    }

    int getEffectsVolumeAlt() {
        return -390923011 * this.effectsVolume;
    }

    public boolean isAreaMutedPublic() {
        return this.areaMuted;
    }

    /**
     * Stores the chat flag and schedules a save; it is serialized as the final byte of the buffer.
     */
    void setChatEnabledA(final boolean enabled, final int unused) {
        try {
            this.chatEnabled = enabled;
            PathingUtil.saveSettingsAsync((byte) -80);
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.by(").append(')').toString());
        }
    }

    public int getBrightnessPublic() {
        return brightness * 2036401987;
    }

    /**
     * The brightness as the renderer takes it: stored level 1 is 0.6, each level 0.1 more.
     */
    double getBrightness(final int unused) {
        return 0.5 + this.getBrightnessValue() / 10.0;
    }

    /**
     * Maps a renderer brightness back to a stored level and saves it: 0.8 gives
     * round(3.0000000000000004) = 3, and 0.75 gives round(2.5) = 3 because Math.round rounds
     * halves up.
     */
    static void storeBrightness(final SettingsStore settings, final double brightness) {
        settings.setBrightness((int) Math.round((brightness - 0.5) * 10.0), (byte) 0);
    }

    int hashSettingKeyB(final String key) {
        return StringHasher.hashString(key.toLowerCase(), 333922939);
    }

    /**
     * Another writer of the same version 12 layout as buildSettingsBufferChecked; keep the field
     * order in step with the reading constructor.
     */
    Buffer2 buildSettingsBufferAlt2() {
        final Buffer2 buf = new Buffer2(419, true);
        buf.writeByte(12, (byte) -42);
        buf.writeByte(this.effectsMuted ? 1 : 0, (byte) -116);
        buf.writeByte(this.soundMuted ? 1 : 0, (byte) -28);
        buf.writeByte(2036401987 * this.brightness, (byte) -30);
        buf.writeByte(this.settings.size(), (byte) -4);
        for(final Map.Entry entry : (Set<Map.Entry>) this.settings.entrySet()) {
            buf.writeIntBigEndian((Integer) entry.getKey(), -1894807657);
            buf.writeIntBigEndian((Integer) entry.getValue(), 145058357);
        }
        buf.writeStringChecked((this.rememberedUsername != null) ? this.rememberedUsername : "", (byte) -97);
        buf.writeBooleanChecked(this.hideUsername, 854284609);
        buf.writeByte((int) (100.0 * this.musicVolume), (byte) -15);
        buf.writeByte(displayMode * -1152869359, (byte) -85);
        buf.writeByte(effectsVolume * -551024363, (byte) -68);
        buf.writeByte(areaVolume * -885292175, (byte) -89);
        buf.writeByte(masterVolume * 1416937907, (byte) -33);
        buf.writeByte(areaMuted ? 1 : 0, (byte) -23);
        buf.writeIntBigEndian(interfaceVolume * 315939591, -81615664);
        buf.writeByte(-1274384627 * cameraZoom, (byte) -7);
        buf.writeByte(chatEnabled ? 1 : 0, (byte) -30);
        return buf;
    }

    public double getMusicVolumePublic() {
        return this.musicVolume;
    }

    int getAreaVolumeRaw(final byte unused) {
        try {
            return this.areaVolume * -885292175;
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.ah(").append(')').toString());
        }
    }

    public int getInterfaceVolumePublic() {
        return interfaceVolume * 315939591;
    }

    boolean isChatEnabled() {
        return this.chatEnabled;
    }

    void setChatEnabled(final boolean enabled) {
        this.chatEnabled = enabled;
        PathingUtil.saveSettingsAsync((byte) 108);
    }

    /**
     * Compares index with GameState.stateIndex multiplied by -30338501, and stores index
     * multiplied by -1840908557 only when the two differ, so an equal index leaves the field
     * untouched.
     */
    static void setStateIndex(final int index, final short unused) {
        try {
            if(index == -30338501 * GameState.stateIndex) {
                if (unused >= 255)
                    throw new IllegalStateException();
            } else {
                GameState.stateIndex = index * -1840908557;
            }
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.ax(").append(')').toString());
        }
    }

    /**
     * Takes a packet for NativeBridge.nameSetting tied to the connection's cipher, then writes a
     * length byte equal to the name's encoded length plus one, the name itself, and value through
     * writeByteAddStatic. The packet is then handed to PacketSender.send on client.connection.
     */
    static final void sendNameSetting(final String playerName, final int value, final int unused) {
        try {
            final RecyclableNode packet = RecyclableNode.acquireFrom(NativeBridge.nameSetting, client.connection.cipher);
            packet.buffer.writeByte(StringUtil.encodedLength(playerName, -1671421186) + 1, (byte) -49);
            packet.buffer.writeStringChecked(playerName, (byte) -12);
            Buffer2.writeByteAddStatic(packet.buffer, value, (byte) 92);
            PacketSender.send(client.connection, packet, (short) 21843);
        } catch(final RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("dd.aq(").append(')').toString());
        }
    }

    /**
     * Stores and saves the zoom but, unlike setCameraZoom, does not push it to the view.
     */
    void setCameraZoomB(final int value, final int unused) {
        try {
            this.cameraZoom = value * -1587546171;
            PathingUtil.saveSettingsAsync((byte) 27);
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.av(").append(')').toString());
        }
    }

    /**
     * Stores and saves the display mode without the MUSIC event that setDisplayModeStatic posts.
     */
    void setDisplayModeE(final int value, final int unused) {
        try {
            this.displayMode = value * 1274533105;
            PathingUtil.saveSettingsAsync((byte) -46);
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.an(").append(')').toString());
        }
    }

    /**
     * Stores the display mode only; no save is scheduled.
     */
    public void setDisplayModePublic(final int value) {
        this.displayMode = 1274533105 * value;
    }

    int getCameraZoomB(final int unused) {
        try {
            return -1274384627 * this.cameraZoom;
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.ag(").append(')').toString());
        }
    }

    int getCameraZoomC(final short unused) {
        try {
            return this.cameraZoom * -1274384627;
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.bo(").append(')').toString());
        }
    }

    public static boolean containsSettingStatic2(final SettingsStore settings, final String key) {
        if(settings == null) {
            settings.containsSettingA(key);
        }
        final int hashcode = settings.hashSettingKey(key, -613272721);
        return settings.settings.containsKey(hashcode);
    }

    boolean isSoundMutedC(final byte unused) {
        try {
            return this.soundMuted;
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.bl(").append(')').toString());
        }
    }

    /**
     * Stores and saves the area volume without the AREA event that setAreaVolume posts.
     */
    void setAreaVolumeD(final int value, final int unused) {
        try {
            this.areaVolume = value * 1660083601;
            PathingUtil.saveSettingsAsync((byte) -46);
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.an(").append(')').toString());
        }
    }

    void setInterfaceVolumeC(final int value, final int unused) {
        try {
            this.interfaceVolume = value * 1989911223;
            PathingUtil.saveSettingsAsync((byte) 59);
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.az(").append(')').toString());
        }
    }

    public static String getRememberedUsernameStatic(final SettingsStore settings) {
        if(settings == null) {
            return settings.getRememberedUsernameB();
        } else {
            return settings.rememberedUsername;
        }
    }

    void setDisplayModeF(final int value) {
        this.displayMode = 1274533105 * value;
        PathingUtil.saveSettingsAsync((byte) 23);
    }

    public int getMasterVolumePublic() {
        return masterVolume * 1416937907;
    }

    public static void setInterfaceVolumeStatic(final SettingsStore settings, final int value, final int unused) {
        if(settings == null) {
            settings.setDisplayModeE(value, value);
        }
        try {
            settings.interfaceVolume = value * 1989911223;
            PathingUtil.saveSettingsAsync((byte) -46);
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.an(").append(')').toString());
        }
    }

    String getRememberedUsernameB() {
        return this.rememberedUsername;
    }

    /**
     * Returns the zoom after the -1274384627 multiplier; the zoom setters call this on
     * SettingsHolder.preferences to get the value they apply to the view.
     */
    public static int getCameraZoomStatic2(final SettingsStore settings, final short unused) {
        if(settings == null) {
            settings.getCameraZoomC(unused);
        }
        try {
            return settings.cameraZoom * -1274384627;
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.bo(").append(')').toString());
        }
    }

    void setMusicVolumeA(final double value) {
        try {
            this.musicVolume = value;
            PathingUtil.saveSettingsAsync((byte) -23);
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.ae(").append(')').toString());
        }
    }

    /**
     * Preferences interface setter: assigns the username without scheduling a save, unlike
     * setUsernameValue and setUsernameA.
     */
    @Override
    public void setRememberedUsername(String username) {
        this.rememberedUsername = username;
    }

    boolean isAreaMutedB(byte unused) {
        try {
            return this.areaMuted;
        } catch(final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("dd.ac(").append(')').toString());
        }
    }

    /**
     * Same value as the literal 10 that putSetting and its variants test the map size against.
     */
    static final int MAX_SAVED_ENTRIES = 10;

    /**
     * Same value as the version byte the build methods write and the highest version the reading
     * constructor accepts.
     */
    static final int SETTINGS_FIELD_COUNT = 12;

    /**
     * Same value as the capacity each build method passes to new Buffer2.
     */
    static final int SETTINGS_BUFFER_SIZE = 419;
}
