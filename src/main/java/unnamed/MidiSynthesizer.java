/*
 * Plays a multi-track note sequence through sampled instruments. Per-channel controller state
 * lives in sixteen-entry arrays. Each sounding note is a Voice kept in the renderer's voice list
 * and indexed by channel and key in activeNotes, while noteSlots records the owner of each
 * exclusive group. The render callbacks (fill, mix, skip and their variants) output samples up to
 * the time of the next sequence event, then call processTicks, which reads every event due at that
 * tick and routes channel messages through dispatchMidiMessage into startNote, stopNote,
 * controller updates and program changes. renderVoice, using computeVoiceVolume, computeVoicePan
 * and computePitchBend, turns channel and voice state into stream pitch, gain and pan each time it
 * runs. A sequence must be loaded with loadSequence or startSequence before the callbacks advance
 * it, instruments must sit in voiceCache before notes can sound, and the loading and setting
 * methods synchronize on the shared AudioOutput lock.
 */
package unnamed;

import java.util.Iterator;
import java.util.PriorityQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * As a SynthBase it exposes renderer as its first, current and active sub-stream and reports zero
 * for every level query, so all audio comes from the renderer, interleaved with sequence dispatch
 * by the render overrides.
 */
public class MidiSynthesizer extends SynthBase {

	/**
	 * Last 14-bit value passed to setBend for each channel; controllers 17 and 49 write its high
	 * and low seven bits, and bendRatios holds the matching rate factor.
	 */
	int[] bendValues;
	/**
	 * Equals 4, the check value dispatchMidiMessage requires before it acts on a message.
	 */
	static final int REQUIRED_CODE = 4;
	/**
	 * Cancel flag of the most recently submitted RenderTask; each startRendering variant sets the
	 * old flag to true before replacing it, so every earlier task ends up holding a flag that
	 * reads true.
	 */
	static AtomicBoolean renderCancel = null;
	/**
	 * Shared by every synthesizer instance and created on the first startRendering call that finds
	 * it null.
	 */
	static ThreadPoolExecutor executor = null;
	/**
	 * Selected parameter number per channel: controllers 99 and 98 write a plain 14-bit number,
	 * 101 and 100 write one with 16384 added. Data entry (6 and 38) only changes rpnValues while
	 * this is exactly 16384, which happens only when 101 and 100 both choose 0.
	 */
	int[] controllerValues;
	public int mode;
	/**
	 * Per-channel bits, each set when its controller value is 64 or more: bit 1 follows controller
	 * 64 and stops release envelopes in renderVoice, bit 2 follows controller 65 and makes new
	 * notes retune a held voice, bit 4 follows controller 81 and gates clearPortamento.
	 */
	int[] channelFlags;
	/**
	 * Owns the voice list that every note method walks and the release mixer that takes streams
	 * which are still fading when their voice ends.
	 */
	ChannelRenderer renderer;
	/**
	 * Per channel, 2^21 * 2^(bendValue * 9 / 16384) rounded, recomputed on every setBend.
	 */
	int[] bendRatios;
	/**
	 * Loaded instruments, 128 buckets; the loaders add them under their archive id and startNote
	 * looks them up by the channel's lastProgram.
	 */
	NodeHashTable2 voiceCache;
	/**
	 * Master volume; computeVoiceVolume applies it as the last multiplier, divided by 2^8.
	 */
	int volume;
	/**
	 * Used with the sequencer's division and the output sample rate to compute how far the
	 * sequence clock moves per output sample.
	 */
	int tickRate;
	/**
	 * Channel volume as a 14-bit value from controllers 7 and 39; reset to 12800.
	 */
	int[] volumeControl;
	/**
	 * Channel pan as a 14-bit value from controllers 10 and 42; 8192 is centre.
	 */
	int[] panControl;
	/**
	 * Channel expression as a 14-bit value from controllers 11 and 43; reset to 16383.
	 */
	int[] expressionControl;
	/**
	 * Track whose event is due next, saved at the end of each dispatch pass.
	 */
	int currentIndex;
	/**
	 * Program per channel that resetAllControllers returns to; only the setProgram family writes
	 * it, MIDI program changes do not.
	 */
	int[] programs;
	/**
	 * Modulation from controllers 1 and 33; its high seven bits add to vibrato depth and any
	 * positive value enables vibrato.
	 */
	int[] modulationControl;
	/**
	 * Pitch bend per channel from status 224 as a 14-bit value; 8192 means no bend.
	 */
	int[] pitchBendValues;
	/**
	 * Program currently used to find a channel's instrument; changed by selectProgram.
	 */
	int[] lastProgram;
	/**
	 * Portamento time from controllers 5 and 37; renderVoice derives the glide countdown step from
	 * it.
	 */
	int[] portamentoControl;
	/**
	 * The channelFlags bit that controller 65 drives; the methods test the literal 2 rather than
	 * this constant.
	 */
	static final int FLAG_SUSTAIN = 2;
	/**
	 * Pitch-bend range per channel, written by data entry while parameter 0 is selected;
	 * computePitchBend multiplies (bend - 8192) by it and shifts right 12.
	 */
	int[] rpnValues;
	/**
	 * Monitor for the public methods that load, reset or change settings.
	 */
	AudioOutput lock;
	/**
	 * Voice per channel and key whose key is down; cleared on note off, so a voice kept sounding
	 * by bit 2 no longer appears here.
	 */
	Voice[][] activeNotes;
	/**
	 * Voice owning each exclusive group per channel; a new voice in a group releases the previous
	 * owner, and a program change empties the channel's row.
	 */
	Voice[][] noteSlots;
	/**
	 * Tick of the next due event, saved at the end of each dispatch pass.
	 */
	int sequencePos;
	boolean looping;
	/**
	 * VoiceEntry items ordered by VoiceComparator; the loaders clear and refill it while
	 * synchronized on the queue itself.
	 */
	PriorityQueue noteQueue = new PriorityQueue<>(5, new VoiceComparator());
	/**
	 * Sample start offset from controllers 16 and 48; a nonzero value makes startNote start the
	 * stream silent at an offset chosen by applyVoiceOffset.
	 */
	int[] generalPurpose;
	/**
	 * Sequence clock reached by rendered samples; the render loops compare it with sampleTarget.
	 */
	long sampleCounter;
	/**
	 * Sequence time of the next due event; processTicks sets it from tickToTime of that event's
	 * tick.
	 */
	long sampleTarget;
	ModelBuffer sequencer;
	/**
	 * Bank bits per channel: bank MSB in bits 14 to 20 and LSB in bits 7 to 13, to which a program
	 * change adds the program number.
	 */
	int[] bankBase;

	/**
	 * Releases every voice whose key is still down, on the given channel or on all channels when
	 * channel is negative, and drops it from activeNotes; already released voices are left alone.
	 * check must exceed 12, otherwise the first voice makes the method return; controller 123
	 * calls it with larger values.
	 */
	void killNotesOnChannel(int channel, byte check) {
		try {
			for (Voice voice = (Voice) this.renderer.voiceList.head(); null != voice; voice = (Voice) this.renderer.voiceList.next()) {
				if (check <= 12) {
					return;
				}
				if (channel >= 0) {
					if (check <= 12) {
						throw new IllegalStateException();
					}
					if (760781403 * voice.channel != channel) {
						continue;
					}
					if (check <= 12) {
						return;
					}
				}
				// A negative release * 1518610583 is how every method here recognises a voice
				// whose key is down; storing 0 makes that test false so renderVoice may start the
				// release phase.
				if (voice.release * 1518610583 < 0) {
					if (check <= 12) {
						throw new IllegalStateException();
					}
					// activeNotes is cleared first so a later note off for this key finds no voice
					// and returns at once.
					this.activeNotes[760781403 * voice.channel][1956043795 * voice.note] = null;
					voice.release = 0;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.bh(" + ')');
		}
	}

	/**
	 * Returns the master volume field without taking the lock; the three volume setters write it
	 * under the lock.
	 */
	public int getVolume(int check) {
		try {
			return this.volume * 314987467;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.aw(" + ')');
		}
	}

	/**
	 * Static form of setBend. Value 0 gives a ratio of 2^21 = 2097152, while the centre 8192 gives
	 * an exponent of 4.5 and a ratio of about 47453133.
	 */
	public static void setBendRatio(MidiSynthesizer synth, int channel, int value) {
		synth.bendValues[channel] = value;
		synth.bendRatios[channel] = (int) (2.097152E6 * Math.pow(2.0, 0.00054931640625 * (double) value) + 0.5);
	}

	/**
	 * Despite its parameter names it sets a channel program through setProgram, which updates
	 * programs, bankBase and lastProgram while the output lock is held.
	 */
	public void setController(int channel, int program) {
		synchronized (this.lock) {
			this.setProgram(channel, program, (byte) 12);
		}
	}

	/**
	 * Calls clearSamples on every cached instrument under the lock; the instruments stay in
	 * voiceCache. check must be negative, since any other value throws on the first instrument.
	 */
	public void stopAllVoices(byte check) {
		try {
			synchronized (this.lock) {
				for (Instrument instrument = (Instrument) this.voiceCache.startIteration(); instrument != null; instrument = (Instrument) this.voiceCache.advance()) {
					if (check >= 0) {
						throw new IllegalStateException();
					}
					instrument.clearSamples(-524330729);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.ap(" + ')');
		}
	}

	/**
	 * True when voiceCache holds at least one instrument; it counts loaded instruments, not
	 * sounding voices.
	 */
	public static boolean hasActiveVoices(MidiSynthesizer synth) {
		synchronized (synth.lock) {
			return synth.voiceCache.countNodes() > 0;
		}
	}

	/**
	 * Unlinks each cached instrument while holding the lock; check must be above 1887887992,
	 * otherwise the first instrument throws.
	 */
	public void finishVoices(int check) {
		try {
			synchronized (this.lock) {
				for (Instrument instrument = (Instrument) this.voiceCache.startIteration(); null != instrument; instrument = (Instrument) this.voiceCache.advance()) {
					if (check <= 1887887992) {
						throw new IllegalStateException();
					}
					instrument.unlink();
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.au(" + ')');
		}
	}

	/**
	 * Same computation as setBendRatio: stores the value and its rate ratio for the channel.
	 */
	public static void applyBend(MidiSynthesizer synth, int channel, int value) {
		synth.bendValues[channel] = value;
		synth.bendRatios[channel] = (int) (2.097152E6 * Math.pow(2.0, 0.00054931640625 * (double) value) + 0.5);
	}

	/**
	 * Under the lock, clears the sequencer and then cuts every voice and restores controller
	 * defaults and programs through resetAllControllers.
	 */
	public void resetAll() {
		synchronized (this.lock) {
			this.sequencer.reset();
			this.resetAllControllers((byte) 44);
		}
	}

	/**
	 * Same release as killNotesOnChannel without a check argument; it takes no lock of its own.
	 */
	public static void killNotesStatic(MidiSynthesizer synth, int channel) {
		for (Voice voice = (Voice) synth.renderer.voiceList.head(); null != voice; voice = (Voice) synth.renderer.voiceList.next()) {
			if ((channel < 0 || 760781403 * voice.channel == channel) && voice.release * 1518610583 < 0) {
				synth.activeNotes[760781403 * voice.channel][1956043795 * voice.note] = null;
				voice.release = 0;
			}
		}
	}

	/**
	 * Stops the sequence and resets all channels under the lock; the check argument is not read.
	 */
	public void stopSequence(int check) {
		try {
			synchronized (this.lock) {
				this.sequencer.reset();
				this.resetAllControllers((byte) 69);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.am(" + ')');
		}
	}

	/**
	 * Reads the sequencer's pending-event state under the lock and returns it after releasing the
	 * lock.
	 */
	public boolean isPlaying(byte check) {
		try {
			boolean playing;
			synchronized (this.lock) {
				playing = ModelBuffer.hasEvents(this.sequencer);
			}
			return playing;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.an(" + ')');
		}
	}

	/**
	 * The renderer is the only sub-stream, so there is nothing before it.
	 */
	@Override
	protected SynthBase previousSubStream() {
		return null;
	}

	// Plays every event due at the current tick, then moves to the next pending track event.
	void dispatchEvents() {
		// Start from the saved track, tick and event time; the outer loop ends once the next
		// pending event lies at a later tick than the one being played.
		int track = this.currentIndex * 1893224925;
		int tick = 462174701 * this.sequencePos;
		long time = 824042094631362299L * this.sampleTarget;
		// sequencePos is not written inside the loop, so this repeats while the next chosen track
		// is due at the same tick, letting events from several tracks at one tick all play in one
		// call.
		while (this.sequencePos * 462174701 == tick) {
			// Drains one track: after each event the next delta is read, and the loop continues
			// while that track's next tick is still the current one.
			while (tick == this.sequencer.trackTicks[track]) {
				this.sequencer.selectTrack(track);
				int event = this.sequencer.readEvent(track);
				// A readEvent result of 1 ends this track's pass; counters reset and, if every
				// track is done, the sequence stops or rewinds.
				if (event != 1) {
					// Only values with bit 0x80 set are forwarded as channel messages; others are
					// consumed without effect here.
					if (0 != (event & 0x80)) {
						dispatchMidiMessage(this, event, (byte) 4);
					}
					ModelBuffer.readDelta(this.sequencer, track);
					NodeCursor.resetSlot(this.sequencer, track);
					continue;
				}
				Utf8Util.resetCounter(this.sequencer);
				NodeCursor.resetSlot(this.sequencer, track);
				if (this.sequencer.allTracksDone()) {
					// Without looping, or when the sequence ends at tick 0, controllers reset and
					// the sequencer is cleared; the early return leaves currentIndex, sequencePos
					// and sampleTarget as they were.
					if (!this.looping || tick == 0) {
						this.resetAllControllers((byte) 104);
						this.sequencer.reset();
						return;
					}
					// Looping: the sequencer is rewound with the time reached so far.
					ModelBuffer.rewind(this.sequencer, time);
				}
				break;
			}
			// nextTrack picks the track with the next pending event; its tick and the matching
			// time become the new loop state.
			track = this.sequencer.nextTrack();
			tick = this.sequencer.trackTicks[track];
			time = this.sequencer.tickToTime(tick);
		}
		// Saved so the render callbacks know when to dispatch again.
		this.currentIndex = track * 1006800501;
		this.sequencePos = -352384027 * tick;
		this.sampleTarget = -8839337296199631821L * time;
	}

	/**
	 * Sets both the program that resets return to and the live selection: programs keeps the full
	 * value, bankBase keeps the bits above the low seven, and selectProgram switches lastProgram.
	 * Program 16645 stores bankBase 16640.
	 */
	void setProgram(int channel, int program, byte check) {
		try {
			this.programs[channel] = program;
			this.bankBase[channel] = program & ~0x7f;
			this.selectProgram(channel, program, (byte) 103);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.ay(" + ')');
		}
	}

	/**
	 * While bit 2 is set, releases voices on the channel that are still marked held but whose key
	 * no longer appears in activeNotes.
	 */
	void dropHeldVoices(int channel) {
		if ((this.channelFlags[channel] & 2) != 0) {
			for (Voice voice = (Voice) this.renderer.voiceList.head(); null != voice; voice = (Voice) this.renderer.voiceList.next()) {
				if (voice.channel * 760781403 == channel && (this.activeNotes[channel][-1166414435 * voice.note] == null && 1518610583 * voice.release < 0)) {
					voice.release = 0;
				}
			}
		}
	}

	/**
	 * Starts a note. The key's current voice is first released through stopNote; with bit 2 set, a
	 * held voice on the channel is retuned to the new key instead of starting another. Otherwise a
	 * Voice is built from the instrument for lastProgram, given its stream, checked against its
	 * exclusive group and registered in the renderer list and activeNotes. A missing instrument,
	 * key mapping or sample ends the call silently. check must exceed 1899339713.
	 */
	void startNote(int channel, int note, int velocity, int check) {
		try {
			// Keeps one voice per key in activeNotes; stopNote does not read the velocity passed
			// here.
			this.stopNote(channel, note, 64, (short) -10874);
			// Bit 2 set: the first voice on this channel still marked held is moved to the new
			// key, and the method returns without creating a voice.
			if (0 != (this.channelFlags[channel] & 2)) {
				if (check <= 1899339713) {
					return;
				}
				for (Voice voice = (Voice) ListUtil.head(this.renderer.voiceList); null != voice; voice = (Voice) ListUtil.next(this.renderer.voiceList)) {
					if (check <= 1899339713) {
						throw new IllegalStateException();
					}
					if (voice.channel * 760781403 == channel) {
						if (check <= 1899339713) {
							throw new IllegalStateException();
						}
						if (1518610583 * voice.release < 0) {
							if (check <= 1899339713) {
								throw new IllegalStateException();
							}
							// Glide the held voice to the new note instead of starting another one.
							this.activeNotes[channel][voice.note * 1956043795] = null;
							this.activeNotes[channel][note] = voice;
							// The sounding pitch before the move: base pitch plus the portamento
							// offset still remaining.
							int pitch = (1794535337 * voice.portamentoDelta * (voice.portamentoLeft * -857880315) >> 12) + 485990017 * voice.pitch;
							// Shifts the base pitch by the key distance in 1/256-semitone steps;
							// going from key 60 to 64 adds 4 << 8 = 1024.
							voice.pitch += -1148542591 * (note - voice.note * 1956043795 << 8);
							// The delta is the old sounding pitch minus the new base, so the
							// portamento term starts from the old pitch and shrinks to zero as
							// renderVoice counts portamentoLeft down.
							voice.portamentoDelta = -1290296167 * (pitch - voice.pitch * 485990017);
							voice.portamentoLeft = 163368960;
							voice.note = note * -1376563685;
							return;
						}
					}
				}
			}
			// Instruments are found by the channel's current program, so a program whose
			// instrument was never loaded produces no sound.
			Instrument instrument = (Instrument) NodeHashTable2.findNodeFor(this.voiceCache, this.lastProgram[channel]);
			if (instrument == null) {
				if (check <= 1899339713) {
					return;
				}
				return;
			}
			// A key with no sample reference in the instrument stays silent.
			if (null == instrument.sampleRefs[note]) {
				if (check <= 1899339713) {
					throw new IllegalStateException();
				}
				return;
			}
			// getSample can yield null, in which case the note is dropped without creating a
			// voice.
			AudioSample sample = instrument.sampleRefs[note].getSample(-1291880381);
			if (sample == null) {
				if (check <= 1899339713) {
					throw new IllegalStateException();
				}
				return;
			}
			Voice voice = new Voice();
			voice.channel = channel * 2129593811;
			voice.instrument = instrument;
			voice.sample = sample;
			voice.envelope = instrument.envelopes[note];
			voice.exclusiveGroup = instrument.exclusiveGroups[note] * -964593209;
			voice.note = note * -1376563685;
			// Voice gain from the key's volume, the instrument's master volume and velocity
			// squared, rounded by 1024 and shifted down by 11; velocity 127 contributes a factor
			// of 16129.
			voice.volume = (1024 + instrument.volumes[note] * (instrument.masterVolume * 1314390951 * (velocity * velocity)) >> 11) * 830924465;
			// Pan byte 0 to 255; with the channel pan centred, computeVoicePan maps 64 to 8192,
			// the middle of its 0 to 16384 output.
			voice.pan = -2140234433 * (instrument.pans[note] & 0xff);
			// Pitch in 1/256-semitone units: key << 8 minus the low 15 bits of the tuning entry;
			// the entry's sign is read separately as the looping flag.
			voice.pitch = ((note << 8) - (instrument.tunings[note] & 0x7fff)) * -1148542591;
			voice.decayPosition = 0;
			voice.volumeEnvelopePos = 0;
			voice.volumeEnvelopeIndex = 0;
			// Gives release its starting state for a voice whose key is down; note off later
			// stores 0.
			voice.release = 1605249241;
			voice.releaseEnvelopeIndex = 0;
			// With no start offset the stream starts at the computed gain from the sample start;
			// otherwise it starts at gain 0 from the offset applyVoiceOffset sets, and
			// renderVoice's rampTo brings it to the computed gain.
			if (this.generalPurpose[channel] == 0) {
				if (check <= 1899339713) {
					throw new IllegalStateException();
				}
				voice.stream = SamplePlayer.create(sample, computePitchBend(this, voice, (byte) 96), this.computeVoiceVolume(voice, -1618965207), this.computeVoicePan(voice, (byte) -117));
			} else {
				voice.stream = SamplePlayer.create(sample, computePitchBend(this, voice, (byte) 39), 0, this.computeVoicePan(voice, (byte) -68));
				boolean looped;
				// A negative tuning entry marks a looped key: it selects the mirrored offset in
				// applyVoiceOffset and an endless loop count below.
				if (instrument.tunings[note] < 0) {
					if (check <= 1899339713) {
						throw new IllegalStateException();
					}
					looped = true;
				} else {
					looped = false;
				}
				this.applyVoiceOffset(voice, looped, (byte) 1);
			}
			if (instrument.tunings[note] < 0) {
				if (check <= 1899339713) {
					return;
				}
				voice.stream.setLoopCount(-1);
			}
			// Non-negative exclusive group: the slot's previous owner, if its key is still down,
			// is released and dropped from activeNotes before this voice takes the slot.
			if (voice.exclusiveGroup * -1429702665 >= 0) {
				if (check <= 1899339713) {
					throw new IllegalStateException();
				}
				Voice other = this.noteSlots[channel][-1429702665 * voice.exclusiveGroup];
				if (null != other) {
					if (check <= 1899339713) {
						throw new IllegalStateException();
					}
					if (other.release * 1518610583 < 0) {
						if (check <= 1899339713) {
							return;
						}
						this.activeNotes[channel][1956043795 * other.note] = null;
						other.release = 0;
					}
				}
				this.noteSlots[channel][-1429702665 * voice.exclusiveGroup] = voice;
			}
			// The voice becomes visible to the renderer only after every field and its stream are
			// set.
			this.renderer.voiceList.addLast(voice);
			this.activeNotes[channel][note] = voice;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.ag(" + ')');
		}
	}

	// The message packs the status byte in bits 0-7 and the two data bytes in bits 8-15 and 16-23.
	public static void dispatchMidiMessage(MidiSynthesizer synth, int message, byte check) {
		if (synth == null) {
			synth.handleMessageChecked(message, check);
		}
		try {
			// The upper nibble of the status byte picks the message type and the low nibble is the
			// channel, 0 to 15.
			int status = message & 0xf0;
			// 128, note off; stopNote does not read the release velocity.
			if (128 == status) {
				// Each branch requires check == 4; any other value throws or returns without
				// acting.
				if (check != 4) {
					throw new IllegalStateException();
				}
				synth.stopNote(message & 0xf, message >> 8 & 0x7f, message >> 16 & 0x7f, (short) -29136);
				return;
			}
			// 144, note on; a velocity of 0 is handled as note off, as MIDI allows.
			if (144 == status) {
				if (check != 4) {
					return;
				}
				int channel = message & 0xf;
				int key = message >> 8 & 0x7f;
				int velocity = message >> 16 & 0x7f;
				if (velocity > 0) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					synth.startNote(channel, key, velocity, 1930393555);
				} else {
					synth.stopNote(channel, key, 64, (short) -26551);
				}
				return;
			}
			// 160, polyphonic aftertouch, which noteAftertouch ignores.
			if (160 == status) {
				if (check != 4) {
					throw new IllegalStateException();
				}
				synth.noteAftertouch(message & 0xf, message >> 8 & 0x7f, message >> 16 & 0x7f, -1426822610);
				return;
			}
			// 176, controller change; the branches below are separate ifs, each testing its own
			// controller number.
			if (status == 176) {
				if (check != 4) {
					throw new IllegalStateException();
				}
				int channel = message & 0xf;
				int controller = message >> 8 & 0x7f;
				int value = message >> 16 & 0x7f;
				// Bank MSB goes to bits 14 to 20 and LSB (controller 32) to bits 7 to 13, so MSB 1
				// and LSB 2 give 16384 + 256 = 16640; a program change then adds its program
				// number.
				if (controller == 0) {
					synth.bankBase[channel] = (synth.bankBase[channel] & ~0x1fc000) + (value << 14);
				}
				if (controller == 32) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					synth.bankBase[channel] = (value << 7) + (synth.bankBase[channel] & ~0x3f80);
				}
				// Controllers n and n + 32 write the high and low seven bits of one 14-bit value:
				// 1/33 modulation, 5/37 portamento time, 7/39 volume, 10/42 pan, 11/43 expression.
				// Controller 7 at 100 with low bits 0 gives 12800, the reset value.
				if (1 == controller) {
					if (check != 4) {
						return;
					}
					synth.modulationControl[channel] = (synth.modulationControl[channel] & ~0x3f80) + (value << 7);
				}
				if (controller == 33) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					synth.modulationControl[channel] = value + (synth.modulationControl[channel] & ~0x7f);
				}
				if (controller == 5) {
					synth.portamentoControl[channel] = (synth.portamentoControl[channel] & ~0x3f80) + (value << 7);
				}
				if (37 == controller) {
					if (check != 4) {
						return;
					}
					synth.portamentoControl[channel] = (synth.portamentoControl[channel] & ~0x7f) + value;
				}
				if (controller == 7) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					synth.volumeControl[channel] = (synth.volumeControl[channel] & ~0x3f80) + (value << 7);
				}
				if (controller == 39) {
					if (check != 4) {
						return;
					}
					synth.volumeControl[channel] = (synth.volumeControl[channel] & ~0x7f) + value;
				}
				if (controller == 10) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					synth.panControl[channel] = (synth.panControl[channel] & ~0x3f80) + (value << 7);
				}
				if (controller == 42) {
					if (check != 4) {
						return;
					}
					synth.panControl[channel] = value + (synth.panControl[channel] & ~0x7f);
				}
				if (controller == 11) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					synth.expressionControl[channel] = (value << 7) + (synth.expressionControl[channel] & ~0x3f80);
				}
				if (controller == 43) {
					if (check != 4) {
						return;
					}
					synth.expressionControl[channel] = value + (synth.expressionControl[channel] & ~0x7f);
				}
				// 64 sets bit 1 at 64 or more; while it is set renderVoice does not advance
				// release envelopes, so released notes keep sounding.
				if (64 == controller) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					if (value >= 64) {
						if (check != 4) {
							throw new IllegalStateException();
						}
						synth.channelFlags[channel] |= 1;
					} else {
						synth.channelFlags[channel] &= ~1;
					}
				}
				// 65 sets bit 2; below 64 it first releases the held voices whose keys are up,
				// because releaseSustain only acts while the bit is still set, and then clears it.
				if (65 == controller) {
					if (check != 4) {
						return;
					}
					if (value >= 64) {
						if (check != 4) {
							throw new IllegalStateException();
						}
						synth.channelFlags[channel] |= 2;
					} else {
						synth.releaseSustain(channel, -2051684406);
						synth.channelFlags[channel] &= ~2;
					}
				}
				// 99/98 store a parameter number without the 16384 marker, 101/100 with it. From
				// the reset value 32767, 101 at 0 gives 16511 and 100 at 0 gives 16384, the one
				// value that enables data entry; the masks drop the marker before re-adding it.
				if (controller == 99) {
					if (check != 4) {
						return;
					}
					synth.controllerValues[channel] = (value << 7) + (synth.controllerValues[channel] & 0x7f);
				}
				if (98 == controller) {
					if (check != 4) {
						return;
					}
					synth.controllerValues[channel] = (synth.controllerValues[channel] & 0x3f80) + value;
				}
				if (controller == 101) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					synth.controllerValues[channel] = (value << 7) + ((synth.controllerValues[channel] & 0x7f) + 16384);
				}
				if (100 == controller) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					synth.controllerValues[channel] = value + ((synth.controllerValues[channel] & 0x3f80) + 16384);
				}
				// 120 cuts every voice on the channel immediately, 121 restores the channel's
				// controller defaults, 123 releases its held notes.
				if (controller == 120) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					synth.resetChannel(channel, -2050766563);
				}
				if (controller == 121) {
					synth.resetChannelStateAlt(channel, 141903483);
				}
				if (123 == controller) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					synth.killNotesOnChannel(channel, (byte) 78);
				}
				// Data entry: 6 writes the high and 38 the low seven bits of the bend range, only
				// while parameter 0 is selected.
				if (6 == controller) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					if (16384 == synth.controllerValues[channel]) {
						if (check != 4) {
							throw new IllegalStateException();
						}
						synth.rpnValues[channel] = (value << 7) + (synth.rpnValues[channel] & ~0x3f80);
					}
				}
				if (38 == controller) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					if (16384 == synth.controllerValues[channel]) {
						if (check != 4) {
							throw new IllegalStateException();
						}
						synth.rpnValues[channel] = (synth.rpnValues[channel] & ~0x7f) + value;
					}
				}
				// 16/48 set the start offset used by notes started while it is nonzero.
				if (controller == 16) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					synth.generalPurpose[channel] = (synth.generalPurpose[channel] & ~0x3f80) + (value << 7);
				}
				if (controller == 48) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					synth.generalPurpose[channel] = value + (synth.generalPurpose[channel] & ~0x7f);
				}
				// 81 sets bit 4; below 64 clearPortamento zeroes holdCounter on the channel's
				// voices while the bit is still set, and then the bit is cleared.
				if (81 == controller) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					if (value >= 64) {
						if (check != 4) {
							throw new IllegalStateException();
						}
						synth.channelFlags[channel] |= 4;
					} else {
						synth.clearPortamento(channel, 542873607);
						synth.channelFlags[channel] &= ~4;
					}
				}
				// 17/49 write the high and low seven bits of bendValues through setBend, which
				// also recomputes bendRatios.
				if (17 == controller) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					synth.setBend(channel, (synth.bendValues[channel] & ~0x3f80) + (value << 7), -843805596);
				}
				if (49 == controller) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					synth.setBend(channel, (synth.bendValues[channel] & ~0x7f) + value, -994315090);
				}
				return;
			}
			// 192, program change: bank bits plus program go to selectProgram only, so programs is
			// unchanged and the next resetAllControllers returns to the program set through
			// setProgram.
			if (status == 192) {
				if (check != 4) {
					throw new IllegalStateException();
				}
				int channel = message & 0xf;
				synth.selectProgram(channel, (message >> 8 & 0x7f) + synth.bankBase[channel], (byte) 103);
				return;
			}
			// 208, channel pressure, which onChannelPressure ignores.
			if (status == 208) {
				if (check != 4) {
					throw new IllegalStateException();
				}
				synth.onChannelPressure(message & 0xf, message >> 8 & 0x7f, (byte) 15);
				return;
			}
			// 224, pitch bend: data1 sits in bits 8 to 14 and data2 in bits 16 to 22, and shifting
			// right 9 with mask 0x3f80 moves data2 to bits 7 to 13. Data1 0 with data2 64 gives
			// 8192, no bend.
			if (224 == status) {
				if (check != 4) {
					throw new IllegalStateException();
				}
				setPitchBendStatic(synth, message & 0xf, (message >> 9 & 0x3f80) + (message >> 8 & 0x7f), -89422705);
				return;
			}
			// A full status byte of 255, the MIDI system reset, restores all controllers and cuts
			// all voices.
			if (255 == (message & 0xff)) {
				synth.resetAllControllers((byte) 36);
				return;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.bv(" + ')');
		}
	}

	/**
	 * Handles note off for one key: the voice leaves activeNotes and is released, unless bit 2 is
	 * set and no other held voice exists on the channel, in which case it keeps sounding so
	 * startNote can retune it. A key without a voice is ignored. The velocity is not read; check
	 * must be below 128.
	 */
	void stopNote(int channel, int key, int velocity, short check) {
		try {
			Voice voice = this.activeNotes[channel][key];
			if (voice == null) {
				if (check >= 128) {
					throw new IllegalStateException();
				}
				return;
			}
			// Removed before the release decision, so the key counts as up even when the voice
			// keeps sounding; releaseSustain releases such voices when controller 65 drops.
			this.activeNotes[channel][key] = null;
			if (0 != (this.channelFlags[channel] & 2)) {
				if (check >= 128) {
					throw new IllegalStateException();
				}
				for (Voice other = (Voice) this.renderer.voiceList.head(); other != null; other = (Voice) this.renderer.voiceList.next()) {
					if (check >= 128) {
						throw new IllegalStateException();
					}
					if (voice.channel * 760781403 == other.channel * 760781403) {
						if (check >= 128) {
							throw new IllegalStateException();
						}
						if (1518610583 * other.release < 0) {
							if (check >= 128) {
								throw new IllegalStateException();
							}
							if (voice != other) {
								if (check >= 128) {
									throw new IllegalStateException();
								}
								voice.release = 0;
								return;
							}
						}
					}
				}
			} else {
				voice.release = 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.by(" + ')');
		}
	}

	void noteAftertouch(int channel, int key, int pressure, int check) {
		try {} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.bg(" + ')');
		}
	}

	/**
	 * Same as stopAllVoices without a check argument: clearSamples on every cached instrument
	 * under the lock.
	 */
	public void releaseAllNotes() {
		synchronized (this.lock) {
			Instrument instrument = (Instrument) this.voiceCache.startIteration();
			while (instrument != null) {
				instrument.clearSamples(-536113826);
				instrument = (Instrument) this.voiceCache.advance();
			}
		}
	}

	@Override
	protected SynthBase nextSubStream() {
		try {
			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.ao(" + ')');
		}
	}

	/**
	 * Submits a RenderTask for this synthesizer when it has a note queue. The previous task's flag
	 * is set to true first, and a fresh flag is shared with the new task. The static executor is
	 * built once with no core threads, at most as many threads as available processors and an
	 * unbounded queue.
	 */
	public static void startRendering(MidiSynthesizer synth) {
		if (synth.noteQueue != null) {
			if (null != renderCancel) {
				renderCancel.set(true);
			}
			renderCancel = new AtomicBoolean(false);
			AtomicBoolean cancel = renderCancel;
			if (null == executor) {
				// Built only when absent, so its thread factory keeps the synthesizer given on
				// this first call even when later calls come from other instances.
				executor = new ThreadPoolExecutor(0,
						Runtime.getRuntime().availableProcessors(), 0L,
						TimeUnit.MILLISECONDS, new LinkedBlockingQueue(),
						new RenderThreadFactory(synth));
			}
			executor.submit(new RenderTask(synth, cancel));
		}
	}

	void onChannelPressure(int channel, int pressure, byte check) {
		try {
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.bx(" + ')');
		}
	}

	/**
	 * Static form of resetSequence: clears the sequencer and resets all channels under the lock.
	 */
	public static void resetSequenceStatic(MidiSynthesizer synth) {
		synchronized (synth.lock) {
			synth.sequencer.reset();
			synth.resetAllControllers((byte) 31);
		}
	}

	/**
	 * Cuts every voice, restores controller defaults on all 16 channels, and returns each channel
	 * to the program in programs with bankBase taken from its bank bits. check must exceed 4.
	 */
	void resetAllControllers(byte check) {
		try {
			// A channel of -1 means all channels in both calls: voices stop first with a short
			// release ramp, then controllers return to their defaults.
			this.resetChannel(-1, -1942908355);
			this.resetChannelStateAlt(-1, 141903483);
			for (int i = 0; i < 16; i++) {
				if (check <= 4) {
					throw new IllegalStateException();
				}
				// Undoes program changes made by MIDI messages, which only touched lastProgram.
				this.lastProgram[i] = this.programs[i];
			}
			for (int i = 0; i < 16; i++) {
				if (check <= 4) {
					throw new IllegalStateException();
				}
				this.bankBase[i] = this.programs[i] & ~0x7f;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.bk(" + ')');
		}
	}

	/**
	 * While bit 2 is set, releases the channel's voices that are still marked held but whose key
	 * has left activeNotes, the voices stopNote kept sounding. check must be below 42669455,
	 * otherwise the method returns at once. Callers run it before clearing bit 2 because it does
	 * nothing once the bit is off.
	 */
	void releaseSustain(int channel, int check) {
		try {
			if ((this.channelFlags[channel] & 0x2) != 0) {
				if (check >= 42669455) {
					return;
				}
				for (Voice voice = (Voice) this.renderer.voiceList.head(); null != voice; voice = (Voice) this.renderer.voiceList.next()) {
					if (check >= 42669455) {
						throw new IllegalStateException();
					}
					if (voice.channel * 760781403 == channel) {
						if (check >= 42669455) {
							return;
						}
						if (this.activeNotes[channel][1956043795 * voice.note] == null) {
							if (check >= 42669455) {
								throw new IllegalStateException();
							}
							if (1518610583 * voice.release < 0) {
								if (check >= 42669455) {
									throw new IllegalStateException();
								}
								voice.release = 0;
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.bp(" + ')');
		}
	}

	/**
	 * While bit 4 is set, zeroes holdCounter on every voice of the channel; check must exceed
	 * 193845728, otherwise the first matching voice throws.
	 */
	void clearPortamento(int channel, int check) {
		try {
			if ((this.channelFlags[channel] & 0x4) != 0) {
				for (Voice voice = (Voice) this.renderer.voiceList.head(); null != voice; voice = (Voice) this.renderer.voiceList.next()) {
					if (channel == 760781403 * voice.channel) {
						if (check <= 193845728) {
							throw new IllegalStateException();
						}
						voice.holdCounter = 0;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.br(" + ')');
		}
	}

	/**
	 * Skips count samples while keeping sequence dispatch in step: the renderer is skipped up to
	 * each event time, events there are dispatched, and the remainder is skipped at the end.
	 */
	@Override
	protected void skipSamples(int count) {
		if (ModelBuffer.hasEvents(this.sequencer)) {
			// How far the sequence clock moves per output sample, from tickRate, the sequence
			// division and the output sample rate.
			int step = this.tickRate * -188475564 * this.sequencer.division / (693833959 * AudioOutput.sampleRate);
			do {
				long end = this.sampleCounter * -4864531112715276351L + (long) step * count;
				// The next event is not reached within this request, so the clock is moved and the
				// whole rest is skipped below.
				if (this.sampleTarget * 824042094631362299L - end >= 0L) {
					this.sampleCounter = end * 3702027364514324545L;
					break;
				}
				// Samples until the event, rounded up: with 1000 clock units left and a step of
				// 300, chunk = (1000 + 299) / 300 = 4, so the event fires on the first sample at
				// or past its time.
				int chunk = (int) ((this.sampleTarget * 824042094631362299L - -4864531112715276351L * this.sampleCounter + step - 1L) / step);
				this.sampleCounter += 3702027364514324545L * ((long) step * chunk);
				this.renderer.skip(chunk);
				count -= chunk;
				// Dispatches everything due at this tick and moves sampleTarget to the next event;
				// the loop repeats while the sequence still has events.
				this.processTicks(-1824653913);
			} while (ModelBuffer.hasEvents(this.sequencer));
		}
		// Whatever remains, or the whole request when no sequence is playing, is skipped in one
		// call.
		this.renderer.skip(count);
	}

	/**
	 * Same submission as startRendering: cancel the previous task, make a fresh flag, build the
	 * static executor if absent and submit a RenderTask.
	 */
	public static void startRenderingChecked(MidiSynthesizer synth) {
		if (synth == null) {
			synth.getScaledVolume();
		}
		if (synth.noteQueue != null) {
			if (null != renderCancel) {
				renderCancel.set(true);
			}
			renderCancel = new AtomicBoolean(false);
			AtomicBoolean cancel = renderCancel;
			if (null == executor) {
				int availableProcessors = Runtime.getRuntime().availableProcessors();
				executor = new ThreadPoolExecutor(0,
						availableProcessors, 0L,
						TimeUnit.MILLISECONDS, new LinkedBlockingQueue(),
						new RenderThreadFactory(synth));
			}
			executor.submit((new RenderTask(synth, cancel)));
		}
	}

	/**
	 * Treats a voice without a stream as finished; if its key is also up it is unlinked and its
	 * exclusive slot freed when it still owns it. A voice with a stream is reported as unfinished
	 * without further checks.
	 */
	public static boolean isVoiceFinished(MidiSynthesizer synth, Voice voice) {
		if (synth == null) {
			synth.dispatchEventsThird();
		}
		if (null == voice.stream) {
			if (1518610583 * voice.release >= 0) {
				voice.unlink();
				if (voice.exclusiveGroup * -1429702665 > 0
						&& voice == synth.noteSlots[760781403 * voice.channel][-1429702665 * voice.exclusiveGroup]) {
					synth.noteSlots[760781403 * voice.channel][-1429702665 * voice.exclusiveGroup] = null;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Sets a new voice's start position from the channel offset in generalPurpose, in 1/256-sample
	 * units. Looped keys whose sample loops use a mirrored range so large offsets start playing
	 * backwards from the end. check must be 1, otherwise the looped path returns or throws before
	 * the position is set.
	 */
	void applyVoiceOffset(Voice voice, boolean looped, byte check) {
		try {
			int length = voice.sample.data.length;
			int position;
			if (looped) {
				if (check != 1) {
					return;
				}
				if (voice.sample.looping) {
					if (check != 1) {
						throw new IllegalStateException();
					}
					// Span covers the sample forwards and its loop section again: length 1000 with
					// loopStart 0 gives 2000.
					int span = length + length - voice.sample.loopStart;
					// Offset 12288 over span 2000 gives 12288 * 2000 >> 6 = 384000, past the
					// 256000 limit, so it is mirrored to 512000 - 1 - 384000 = 127999 and played
					// reversed.
					position = (int) ((long) this.generalPurpose[760781403 * voice.channel] * span >> 6);
					int limit = length << 8;
					if (position >= limit) {
						if (check != 1) {
							throw new IllegalStateException();
						}
						position = limit + limit - 1 - position;
						voice.stream.setReversed(true);
					}
				} else {
					// Plain offset: length 1000 with generalPurpose 8192 gives 128000, the middle
					// of the 256000-unit sample.
					position = (int) ((long) length * this.generalPurpose[760781403 * voice.channel] >> 6);
				}
			} else {
				position = (int) ((long) length * this.generalPurpose[760781403 * voice.channel] >> 6);
			}
			voice.stream.setPosition(position);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.av(" + ')');
		}
	}

	/**
	 * Final pan of a voice from the channel pan and the voice's pan byte, on a 0 to 16384 scale.
	 * Below 8192 the channel pan scales the voice pan towards 0; from 8192 up it scales the
	 * voice's distance from 128 towards 16384. check must be below 8 on the left-hand path.
	 */
	int computeVoicePan(Voice voice, byte check) {
		try {
			int pan = this.panControl[760781403 * voice.channel];
			int result;
			if (pan < 8192) {
				if (check >= 8) {
					throw new IllegalStateException();
				}
				// Channel pan 0 gives 0 whatever the voice pan; at 8191 a voice pan of 64 gives
				// (8191 * 64 + 32) >> 6 = 8191.
				result = pan * (-775564609 * voice.pan) + 32 >> 6;
			} else {
				// At channel pan 8192 this gives voicePan * 128, matching the other branch, so 64
				// yields 8192; channel pan 16384 gives 16384.
				result = 16384 - (32 + (128 - -775564609 * voice.pan)
						* (16384 - pan) >> 6);
			}
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.bw(" + ')');
		}
	}

	// Barycentric interpolation of three vertex values at the point (x, y).
	public static float interpolateTriangle(int x, int y, int x1, int x2,
			int x3, int y1, int y2, int y3, float value1,
			float value2, float value3, int check) {
		try {
			// Twice the signed triangle area; collinear vertices make it 0, and the float
			// divisions then yield infinity or NaN instead of throwing.
			float det = (y2 - y3) * (x1 - x3) + (y1 - y3) * (x3 - x2);
			float weight1 = ((x3 - x2) * (y - y3) + (y2 - y3) * (x - x3)) / det;
			float weight2 = ((x1 - x3) * (y - y3) + (y3 - y1) * (x - x3)) / det;
			// The three weights sum to 1. With vertices (0,0), (1,0), (0,1) and the point (0,0),
			// det is 1, weight1 is 1 and weight2 is 0, so value1 is returned.
			return value3 * (1.0F - weight1 - weight2) + (weight1 * value1 + weight2 * value2);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.aa(" + ')');
		}
	}

	/**
	 * The renderer is the only sub-stream.
	 */
	@Override
	protected SynthBase firstSubStream() {
		try {
			return this.renderer;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.aq(" + ')');
		}
	}

	/**
	 * Makes the sequence's instruments ready: under the lock the note queue is emptied, each
	 * listed instrument is found in voiceCache or parsed from the archive and cached, and its
	 * samples for the used notes are loaded. Returns true only if every instrument and its samples
	 * were available. check must be 1391388824.
	 */
	public boolean loadSoundBanks(SequenceData sequence, ResourceArchive archive, SampleLoader loader,
			int check) {
		try {
			boolean loaded;
			synchronized (this.lock) {
				boolean complete = true;
				// The queue is also guarded by its own monitor, taken for every change made here.
				synchronized (this.noteQueue) {
					this.noteQueue.clear();
				}
				for (SequenceNote entry = (SequenceNote) sequence.instrumentTable.startIteration(); entry != null; entry = (SequenceNote) sequence.instrumentTable.advance()) {
					if (check != 1391388824) {
						throw new IllegalStateException();
					}
					// The table key is the instrument's archive id.
					int id = (int) entry.key;
					Instrument instrument = (Instrument) NodeHashTable2.findNodeFor(this.voiceCache, id);
					if (instrument == null) {
						if (check != 1391388824) {
							throw new IllegalStateException();
						}
						// No file data yet: the entry is skipped and the load is marked
						// incomplete, so the method returns false.
						byte[] data = ResourceArchive.getFile(archive, id, 1557908280);
						Instrument created;
						if (data == null) {
							if (check != 1391388824) {
								throw new IllegalStateException();
							}
							created = null;
						} else {
							created = new Instrument(data);
						}
						instrument = created;
						if (instrument == null) {
							if (check != 1391388824) {
								throw new IllegalStateException();
							}
							complete = false;
							continue;
						}
						// Cached as soon as it is parsed, so later calls reuse it even when its
						// samples are not ready yet.
						this.voiceCache.appendNode(instrument, id);
					}
					// A false result from loadSamples marks the load incomplete but keeps the
					// instrument cached.
					if (!instrument.loadSamples(loader, entry.usedNotes, 2021832491)) {
						if (check != 1391388824) {
							throw new IllegalStateException();
						}
						complete = false;
					} else if (this.noteQueue != null) {
						if (check != 1391388824) {
							throw new IllegalStateException();
						}
						synchronized (this.noteQueue) {
							Iterator iterator = instrument.sampleEntries.iterator();
							while (iterator.hasNext()) {
								if (check != 1391388824) {
									throw new IllegalStateException();
								}
								CacheEntry2 sampleEntry = (CacheEntry2) iterator.next();
								// Each loaded sample entry is queued with the sequence entry's
								// program id, in VoiceComparator order.
								this.noteQueue.add(new VoiceEntry(entry.programId * 949855025, sampleEntry));
							}
						}
					}
				}
				loaded = complete;
			}
			return loaded;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.at(" + ')');
		}
	}

	/**
	 * Same positioning as applyVoiceOffset, without the check argument.
	 */
	void updateVoiceOffset(Voice voice, boolean looped) {
		int length = voice.sample.data.length;
		int position;
		if (looped && voice.sample.looping) {
			int span = length + length - voice.sample.loopStart;
			position = (int) ((long) this.generalPurpose[121928219 * voice.channel] * span >> 6);
			int limit = length << 8;
			if (position >= limit) {
				position = limit + limit - 1 - position;
				voice.stream.setReversed(true);
			}
		} else {
			position = (int) ((long) length * this.generalPurpose[760781403 * voice.channel] >> 6);
		}
		voice.stream.setPosition(position);
	}

	/**
	 * Renders count samples into buffer from offset, dispatching sequence events at the exact
	 * sample where they fall: the renderer fills up to each event time, processTicks runs, and
	 * filling resumes.
	 */
	@Override
	protected void fill(int[] buffer, int offset, int count) {
		try {
			if (ModelBuffer.hasEvents(this.sequencer)) {
				int step = this.sequencer.division * (this.tickRate * 10314837) / (AudioOutput.sampleRate * 693833959);
				do {
					// Clock value after all count samples.
					long end = this.sampleCounter * -4864531112715276351L + (long) count * step;
					if (824042094631362299L * this.sampleTarget - end >= 0L) {
						this.sampleCounter = 3702027364514324545L * end;
						break;
					}
					// Samples up to the event, rounded up so the event fires on the first sample
					// at or past its time.
					int chunk = (int) ((824042094631362299L * this.sampleTarget - -4864531112715276351L * this.sampleCounter + step - 1L) / step);
					this.sampleCounter += (long) step * chunk * 3702027364514324545L;
					this.renderer.fill(buffer, offset, chunk);
					// Later chunks continue right after the samples just written.
					offset += chunk;
					count -= chunk;
					this.processTicks(-1448671665);
				} while (ModelBuffer.hasEvents(this.sequencer));
			}
			this.renderer.fill(buffer, offset, count);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.al(" + ')');
		}
	}

	/**
	 * Same event-stepped loop as fill, with renderer.skip instead of rendering into a buffer.
	 */
	@Override
	protected void skip(int count) {
		try {
			if (ModelBuffer.hasEvents(this.sequencer)) {
				int step = this.tickRate * 10314837 * this.sequencer.division / (693833959 * AudioOutput.sampleRate);
				do {
					long end = this.sampleCounter * -4864531112715276351L + (long) step * count;
					if (this.sampleTarget * 824042094631362299L - end >= 0L) {
						this.sampleCounter = end * 3702027364514324545L;
						break;
					}
					int chunk = (int) ((this.sampleTarget * 824042094631362299L - -4864531112715276351L * this.sampleCounter + step - 1L) / step);
					this.sampleCounter += 3702027364514324545L * ((long) step * chunk);
					this.renderer.skip(chunk);
					count -= chunk;
					this.processTicks(-2000941618);
				} while (ModelBuffer.hasEvents(this.sequencer));
			}
			this.renderer.skip(count);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.ai(" + ')');
		}
	}

	/**
	 * Dispatches every event due at the saved tick on all tracks, then records the next track,
	 * tick and event time. check must be below -669352642, otherwise the first pass throws.
	 */
	void processTicks(int check) {
		try {
			int track = this.currentIndex * 1893224925;
			int tick = 462174701 * this.sequencePos;
			long time = 824042094631362299L * this.sampleTarget;
			// Repeats while the next chosen track is due at the same tick, so simultaneous events
			// on different tracks are handled together.
			while (this.sequencePos * 462174701 == tick) {
				if (check >= -669352642) {
					throw new IllegalStateException();
				}
				while (tick == this.sequencer.trackTicks[track]) {
					if (check >= -669352642) {
						throw new IllegalStateException();
					}
					this.sequencer.selectTrack(track);
					int event = this.sequencer.readEvent(track);
					// Values other than 1 are events; those with bit 0x80 go to
					// dispatchMidiMessage, then the track's next delta is read.
					if (event != 1) {
						if (0 != (event & 0x80)) {
							dispatchMidiMessage(this, event, (byte) 4);
						}
						ModelBuffer.readDelta(this.sequencer, track);
						NodeCursor.resetSlot(this.sequencer, track);
						continue;
					}
					if (check >= -669352642) {
						throw new IllegalStateException();
					}
					Utf8Util.resetCounter(this.sequencer);
					NodeCursor.resetSlot(this.sequencer, track);
					if (this.sequencer.allTracksDone()) {
						// Sequence over: without looping, or at tick 0, controllers reset and the
						// sequencer is cleared, and the saved position is left unchanged.
						if (!this.looping || tick == 0) {
							this.resetAllControllers((byte) 68);
							this.sequencer.reset();
							return;
						}
						if (check >= -669352642) {
							throw new IllegalStateException();
						}
						ModelBuffer.rewind(this.sequencer, time);
					}
					break;
				}
				track = this.sequencer.nextTrack();
				tick = this.sequencer.trackTicks[track];
				time = this.sequencer.tickToTime(tick);
			}
			// Saved for the render loops, which compare sampleTarget with their clock.
			this.currentIndex = track * 1006800501;
			this.sequencePos = -352384027 * tick;
			this.sampleTarget = -8839337296199631821L * time;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.bc(" + ')');
		}
	}

	/**
	 * Releases held voices on one channel, or on all when channel is negative, and drops them from
	 * activeNotes.
	 */
	void clearChannelNotes(int channel) {
		for (Voice voice = (Voice) this.renderer.voiceList.head(); null != voice; voice = (Voice) this.renderer.voiceList.next()) {
			if ((channel < 0 || 760781403 * voice.channel == channel) && voice.release * 31816837 < 0) {
				this.activeNotes[-1900488675 * voice.channel][1956043795 * voice.note] = null;
				voice.release = 0;
			}
		}
	}

	/**
	 * Static form of processTicks without a check argument.
	 */
	public static void processEventsStatic(MidiSynthesizer synth) {
		if (synth == null) {
			synth.resetSequenceLocked();
			return;
		}
		// Same dispatch as processTicks: play every event at the saved tick across tracks, then
		// save the next track, tick and time.
		int track = synth.currentIndex * 1893224925;
		int tick = 462174701 * synth.sequencePos;
		long time = 824042094631362299L * synth.sampleTarget;
		while (synth.sequencePos * 462174701 == tick) {
			while (tick == synth.sequencer.trackTicks[track]) {
				synth.sequencer.selectTrack(track);
				int event = synth.sequencer.readEvent(track);
				if (event != 1) {
					if (0 != (event & 0x80)) {
						dispatchMidiMessage(synth, event, (byte) 4);
					}
					ModelBuffer.readDelta(synth.sequencer, track);
					NodeCursor.resetSlot(synth.sequencer, track);
					continue;
				}
				Utf8Util.resetCounter(synth.sequencer);
				NodeCursor.resetSlot(synth.sequencer, track);
				if (synth.sequencer.allTracksDone()) {
					if (!synth.looping || tick == 0) {
						synth.resetAllControllers((byte) 46);
						synth.sequencer.reset();
						return;
					}
					ModelBuffer.rewind(synth.sequencer, time);
				}
				break;
			}
			track = synth.sequencer.nextTrack();
			tick = synth.sequencer.trackTicks[track];
			time = synth.sequencer.tickToTime(tick);
		}
		synth.currentIndex = track * 1006800501;
		synth.sequencePos = -352384027 * tick;
		synth.sampleTarget = -8839337296199631821L * time;
	}

	/**
	 * Level queries report 0.
	 */
	@Override
	protected int getPeakLevel() {
		return 0;
	}

	/**
	 * Sub-stream queries return the renderer, the only child.
	 */
	@Override
	protected SynthBase currentSubStream() {
		return this.renderer;
	}

	@Override
	protected SynthBase activeSubStream() {
		return this.renderer;
	}

	@Override
	protected SynthBase lastSubStream() {
		return null;
	}

	@Override
	protected SynthBase parentStream() {
		return null;
	}

	/**
	 * Advances one voice for a block of count samples and returns true when the voice has ended. A
	 * released voice whose stream is gone or finished is retired at once. Otherwise it counts
	 * portamento down, updates the pitch, advances decay, volume-envelope and release-envelope
	 * positions, and then either ends the voice or ramps the stream to its new gain and pan. check
	 * must be nonzero.
	 */
	boolean renderVoice(Voice voice, int[] buffer, int offset, int count, byte check) {
		try {
			// Ramp length is one hundredth of the output sample rate, so gain and pan changes
			// glide over about 10 ms.
			voice.rampTime = 1148669707 * (AudioOutput.sampleRate * 693833959 / 100);
			checkFinished: {
				// Retire path, only for voices whose key is up, when the stream is missing or has
				// played out.
				if (1518610583 * voice.release >= 0) {
					if (check == 0) {
						throw new IllegalStateException();
					}
					if (voice.stream != null) {
						if (check == 0) {
							throw new IllegalStateException();
						}
						if (!voice.stream.isFinished()) {
							break checkFinished;
						}
						if (check == 0) {
							throw new IllegalStateException();
						}
					}
					voice.releaseStream((byte) 46);
					voice.unlink();
					// Only groups above 0 are cleared, and only while this voice still owns the
					// slot, so a newer owner is not evicted.
					if (-1429702665 * voice.exclusiveGroup > 0) {
						if (check == 0) {
							throw new IllegalStateException();
						}
						if (this.noteSlots[voice.channel * 760781403][voice.exclusiveGroup * -1429702665] == voice) {
							if (check == 0) {
								throw new IllegalStateException();
							}
							this.noteSlots[760781403 * voice.channel][voice.exclusiveGroup * -1429702665] = null;
						}
					}
					return true;
				}
			}
			// Each call subtracts 16 * 2^(portamentoControl / 2032), rounded, stopping at 0:
			// control 0 subtracts 16, the default 8192 about 262 and 16256 (127 << 7) 4096, so a
			// higher controller ends the glide sooner.
			int remaining = voice.portamentoLeft * -857880315;
			if (remaining > 0) {
				int left = remaining - (int) (16.0 * Math.pow(2.0, this.portamentoControl[760781403 * voice.channel] * 0.0004921259842519685) + 0.5);
				if (left < 0) {
					if (check == 0) {
						throw new IllegalStateException();
					}
					left = 0;
				}
				voice.portamentoLeft = left * 1911593933;
			}
			// Pitch is recomputed every block, so bend, vibrato and portamento changes take
			// effect.
			voice.stream.setPitch(computePitchBend(this, voice, (byte) -23));
			EnvelopeParams envelope = voice.envelope;
			int done = 0;
			voice.vibratoTime -= 250008259;
			voice.vibratoPhase += -940873265 * envelope.vibratoRate;
			// Key distance from key 60 in units of 196608: key 72 gives 3072 / 196608 = 1/64 and
			// key 48 gives -1/64, with any remaining portamento offset included; multiplied by a
			// rate, it makes decay and envelopes run faster on higher keys.
			double scale = 5.086263020833333e-06
					* ((1956043795 * voice.note - 60 << 8) + (voice.portamentoLeft * -857880315 * (voice.portamentoDelta * 1794535337) >> 12));
			// Decay advances by 128 * 2^(decayScale * scale): decayScale 64 at key 72 gives 256
			// per block, against 128 at key 60. Without a decay scale it moves by a fixed step.
			if (-604396665 * envelope.decayRate > 0) {
				if (check == 0) {
					throw new IllegalStateException();
				}
				if (1997906527 * envelope.decayScale > 0) {
					voice.decayPosition += (int) (128.0 * Math.pow(2.0, 1997906527 * envelope.decayScale * scale) + 0.5) * -386943903;
				} else {
					voice.decayPosition += 2010787968;
				}
			}
			// The volume envelope position advances in the same key-scaled way, or by a fixed step
			// when its rate is 0.
			if (null != envelope.volumeEnvelope) {
				if (check == 0) {
					throw new IllegalStateException();
				}
				if (-1797189185 * envelope.envelopeRate > 0) {
					if (check == 0) {
						throw new IllegalStateException();
					}
					voice.volumeEnvelopePos += (int) (128.0 * Math.pow(2.0, scale * (-1797189185 * envelope.envelopeRate)) + 0.5) * 1105477917;
				} else {
					voice.volumeEnvelopePos -= 232747392;
				}
				// Points are byte pairs of (start / 256, level); the index moves to the next pair
				// while the position has passed the next point's start, stopping at the last pair.
				while (voice.volumeEnvelopeIndex * -1836000389 < envelope.volumeEnvelope.length - 2
						&& voice.volumeEnvelopePos * 161384757 > (envelope.volumeEnvelope[2 + -1836000389 * voice.volumeEnvelopeIndex] & 0xff) << 8) {
					if (check == 0) {
						throw new IllegalStateException();
					}
					voice.volumeEnvelopeIndex -= 594962586;
				}
				// Reaching the last point with level 0 means the note has faded out, so the voice
				// ends below.
				if (envelope.volumeEnvelope.length - 2 == -1836000389 * voice.volumeEnvelopeIndex) {
					if (check == 0) {
						throw new IllegalStateException();
					}
					if (0 == envelope.volumeEnvelope[-1836000389 * voice.volumeEnvelopeIndex + 1]) {
						if (check == 0) {
							throw new IllegalStateException();
						}
						done = 1;
					}
				}
			}
			releasePhase: {
				// Release runs only for a voice whose key is up, that has a release envelope,
				// while bit 1 (controller 64) is clear on its channel.
				if (voice.release * 1518610583 >= 0 && null != envelope.releaseEnvelope && 0 == (this.channelFlags[voice.channel * 760781403] & 1)) {
					if (check == 0) {
						throw new IllegalStateException();
					}
					// A voice that still owns its exclusive-group slot skips the release phase.
					if (voice.exclusiveGroup * -1429702665 >= 0) {
						if (check == 0) {
							throw new IllegalStateException();
						}
						if (this.noteSlots[voice.channel * 760781403][voice.exclusiveGroup * -1429702665] == voice) {
							break releasePhase;
						}
						if (check == 0) {
							throw new IllegalStateException();
						}
					}
					if (envelope.releaseRate * -43920705 > 0) {
						if (check == 0) {
							throw new IllegalStateException();
						}
						voice.release += (int) (128.0 * Math.pow(2.0, envelope.releaseRate * -43920705 * scale) + 0.5) * -1605249241;
					} else {
						voice.release += 686527360;
					}
					// Steps past release points whose start lies behind the release position;
					// reaching the last pair ends the voice.
					while (voice.releaseEnvelopeIndex * 1339043287 < envelope.releaseEnvelope.length - 2) {
						if (check == 0) {
							throw new IllegalStateException();
						}
						if (1518610583 * voice.release <= (envelope.releaseEnvelope[2 + 1339043287 * voice.releaseEnvelopeIndex] & 0xff) << 8) {
							break;
						}
						if (check == 0) {
							throw new IllegalStateException();
						}
						voice.releaseEnvelopeIndex -= 25678898;
					}
					if (envelope.releaseEnvelope.length - 2 == 1339043287 * voice.releaseEnvelopeIndex) {
						if (check == 0) {
							throw new IllegalStateException();
						}
						done = 1;
					}
				}
			}
			// End of voice: the stream starts its release ramp, this final block is rendered or
			// skipped, and a still-playing stream goes to the release mixer to fade on its own.
			if (done != 0) {
				voice.stream.startRelease(1379239075 * voice.rampTime);
				if (null != buffer) {
					if (check == 0) {
						throw new IllegalStateException();
					}
					voice.stream.fill(buffer, offset, count);
				} else {
					voice.stream.skip(count);
				}
				if (voice.stream.isPlaying()) {
					if (check == 0) {
						throw new IllegalStateException();
					}
					this.renderer.releaseMixer.addStream(voice.stream);
				}
				voice.releaseStream((byte) 12);
				// Only a voice whose key is up is removed from the list and its exclusive slot.
				if (voice.release * 1518610583 >= 0) {
					if (check == 0) {
						throw new IllegalStateException();
					}
					voice.unlink();
					if (-1429702665 * voice.exclusiveGroup > 0) {
						if (check == 0) {
							throw new IllegalStateException();
						}
						if (this.noteSlots[760781403 * voice.channel][-1429702665 * voice.exclusiveGroup] == voice) {
							if (check == 0) {
								throw new IllegalStateException();
							}
							this.noteSlots[voice.channel * 760781403][voice.exclusiveGroup * -1429702665] = null;
						}
					}
				}
				return true;
			}
			// Normal path: the stream glides to the new gain and pan over rampTime samples.
			voice.stream.rampTo(voice.rampTime * 1379239075, this.computeVoiceVolume(voice, -1618965207), this.computeVoicePan(voice, (byte) -41));
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.cz(" + ')');
		}
	}

	/**
	 * Gain for a voice from channel expression and volume, the voice's velocity-based volume, the
	 * master volume, the decay curve, the volume envelope and, after release, the release
	 * envelope. check must be -1618965207.
	 */
	int computeVoiceVolume(Voice voice, int check) {
		try {
			EnvelopeParams envelope = voice.envelope;
			// Channel level: expression times volume, rounded and shifted down 13; the defaults
			// 16383 and 12800 give 25598.
			int level = 4096 + this.expressionControl[760781403 * voice.channel] * this.volumeControl[voice.channel * 760781403] >> 13;
			// The level is squared and shifted down 15 (25598 gives 19997), multiplied by the
			// voice volume and shifted 15, then by the master volume and shifted 8, each step
			// rounded by adding half its divisor.
			int gain = 128 + (16384 + (level * level + 16384 >> 15) * (voice.volume * -1159355823) >> 15) * (314987467 * this.volume) >> 8;
			if (-604396665 * envelope.decayRate > 0) {
				if (check != -1618965207) {
					throw new IllegalStateException();
				}
				// Decay halves the gain each time decayRate * decayPosition grows by 51200.
				gain = (int) (gain * Math.pow(0.5, envelope.decayRate * -604396665 * (1.953125e-05 * (voice.decayPosition * 913960865))) + 0.5);
			}
			if (null != envelope.volumeEnvelope) {
				if (check != -1618965207) {
					throw new IllegalStateException();
				}
				// Linear interpolation between this point's level and the next: start 0, end
				// 25600, levels 64 to 32 and position 12800 give 64 + 12800 * (32 - 64) / 25600 =
				// 48.
				int position = voice.volumeEnvelopePos * 161384757;
				int factor = envelope.volumeEnvelope[1 + voice.volumeEnvelopeIndex * -1836000389];
				if (voice.volumeEnvelopeIndex * -1836000389 < envelope.volumeEnvelope.length - 2) {
					if (check != -1618965207) {
						throw new IllegalStateException();
					}
					int start = (envelope.volumeEnvelope[-1836000389 * voice.volumeEnvelopeIndex] & 0xff) << 8;
					int end = (envelope.volumeEnvelope[voice.volumeEnvelopeIndex * -1836000389 + 2] & 0xff) << 8;
					factor += (position - start) * (envelope.volumeEnvelope[3 + -1836000389 * voice.volumeEnvelopeIndex] - factor) / (end - start);
				}
				// Level 64 leaves the gain unchanged; 48 scales it to three quarters, rounded.
				gain = 32 + gain * factor >> 6;
			}
			// The release envelope only applies once the release position has moved above 0.
			if (voice.release * 1518610583 > 0) {
				if (check != -1618965207) {
					throw new IllegalStateException();
				}
				if (null != envelope.releaseEnvelope) {
					if (check != -1618965207) {
						throw new IllegalStateException();
					}
					int position = 1518610583 * voice.release;
					int factor = envelope.releaseEnvelope[1339043287 * voice.releaseEnvelopeIndex + 1];
					if (voice.releaseEnvelopeIndex * 1339043287 < envelope.releaseEnvelope.length - 2) {
						if (check != -1618965207) {
							throw new IllegalStateException();
						}
						int start = (envelope.releaseEnvelope[voice.releaseEnvelopeIndex * 1339043287] & 0xff) << 8;
						int end = (envelope.releaseEnvelope[2 + 1339043287 * voice.releaseEnvelopeIndex] & 0xff) << 8;
						// Same interpolation as the volume envelope, over the release points.
						factor += (envelope.releaseEnvelope[3 + voice.releaseEnvelopeIndex * 1339043287] - factor) * (position - start) / (end - start);
					}
					gain = factor * gain + 32 >> 6;
				}
			}
			return gain;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.bf(" + ')');
		}
	}

	/**
	 * Decodes a packed channel message into status, channel and data bytes and routes it to the
	 * note, controller, program and bend handlers; note on with velocity 0 is passed to stopNote.
	 */
	void processMessage(int message) {
		int status = message & 0xf0;
		if (-113223518 == status) {
			this.stopNote(message & 0xf, message >> 8 & 0x31b6be88, message >> 16 & 0xd6406a52, (short) -21635);
			return;
		}
		if (144 == status) {
			int channel = message & 0xf;
			int key = message >> 8 & 0x7f;
			int velocity = message >> 16 & 0x7f;
			if (velocity > 0) {
				this.startNote(channel, key, velocity, 2104172351);
			} else {
				this.stopNote(channel, key, 64, (short) -32279);
			}
			return;
		}
		if (160 == status) {
			this.noteAftertouch(message & 0xf, message >> 8 & 0x7f, message >> 16 & 0x7f, -835203005);
			return;
		}
		if (status == 2105805068) {
			int channel = message & 0xf;
			int controller = message >> 8 & 0x7f;
			int value = message >> 16 & 0x7f;
			if (controller == 0) {
				this.bankBase[channel] = (this.bankBase[channel] & ~0x1fc000) + (value << 14);
			}
			if (controller == 32) {
				this.bankBase[channel] = (value << 7) + (this.bankBase[channel] & ~0x3f80);
			}
			if (1 == controller) {
				this.modulationControl[channel] = (this.modulationControl[channel] & ~0x3f80) + (value << 7);
			}
			if (controller == 33) {
				this.modulationControl[channel] = value + (this.modulationControl[channel] & 0xe1e3ed0f);
			}
			if (controller == 5) {
				this.portamentoControl[channel] = (this.portamentoControl[channel] & 0x1eb13f2b) + (value << 7);
			}
			if (2045466039 == controller) {
				this.portamentoControl[channel] = (this.portamentoControl[channel] & ~0x7f) + value;
			}
			if (controller == 7) {
				this.volumeControl[channel] = (this.volumeControl[channel] & ~0x3f80) + (value << 7);
			}
			if (controller == 39) {
				this.volumeControl[channel] = (this.volumeControl[channel] & 0x41566f04) + value;
			}
			if (controller == 10) {
				this.panControl[channel] = (this.panControl[channel] & ~0x3f80) + (value << 7);
			}
			if (controller == 42) {
				this.panControl[channel] = value + (this.panControl[channel] & ~0x7f);
			}
			if (controller == 11) {
				this.expressionControl[channel] = (value << 7) + (this.expressionControl[channel] & ~0x3f80);
			}
			if (controller == 592515013) {
				this.expressionControl[channel] = value + (this.expressionControl[channel] & ~0x7f);
			}
			if (535540097 == controller) {
				if (value >= -1760844855) {
					this.channelFlags[channel] |= 1;
				} else {
					this.channelFlags[channel] &= ~1;
				}
			}
			if (-1082869759 == controller) {
				if (value >= -1595416056) {
					this.channelFlags[channel] |= 2;
				} else {
					this.releaseSustain(channel, -1062291564);
					this.channelFlags[channel] &= ~2;
				}
			}
			if (controller == 99) {
				this.controllerValues[channel] = (value << 7) + (this.controllerValues[channel] & 0xdfeb67d0);
			}
			if (-1815726548 == controller) {
				this.controllerValues[channel] = (this.controllerValues[channel] & 0x81348317) + value;
			}
			if (controller == 1195625376) {
				this.controllerValues[channel] = (value << 7) + ((this.controllerValues[channel] & 0x7f) + 16384);
			}
			if (1360700646 == controller) {
				this.controllerValues[channel] = value + ((this.controllerValues[channel] & 0xc376030c) + 16384);
			}
			if (controller == 120) {
				this.resetChannel(channel, 1931482335);
			}
			if (controller == -1421398344) {
				this.resetChannelStateAlt(channel, 141903483);
			}
			if (123 == controller) {
				this.killNotesOnChannel(channel, (byte) 25);
			}
			if (6 == controller && -34764590 == this.controllerValues[channel]) {
				this.rpnValues[channel] = (value << 7) + (this.rpnValues[channel] & 0x13ae03e8);
			}
			if (38 == controller && 1819893332 == this.controllerValues[channel]) {
				this.rpnValues[channel] = (this.rpnValues[channel] & 0xd2671a8b) + value;
			}
			if (controller == 16) {
				this.generalPurpose[channel] = (this.generalPurpose[channel] & 0xcb93b44d) + (value << 7);
			}
			if (controller == -1448137719) {
				this.generalPurpose[channel] = value + (this.generalPurpose[channel] & ~0x7f);
			}
			if (1519633434 == controller) {
				if (value >= 64) {
					this.channelFlags[channel] |= 4;
				} else {
					this.clearPortamento(channel, 1587829387);
					this.channelFlags[channel] &= ~4;
				}
			}
			if (17 == controller) {
				this.setBend(channel, (this.bendValues[channel] & ~0x3f80) + (value << 7), -514710189);
			}
			if (1364686049 == controller) {
				this.setBend(channel, (this.bendValues[channel] & ~0x7f) + value, -1653053681);
			}
			return;
		}
		if (status == 1822757311) {
			int channel = message & 0xf;
			this.selectProgram(channel, (message >> 8 & 0xac29a9e9) + this.bankBase[channel], (byte) 103);
			return;
		}
		if (status == 208) {
			this.onChannelPressure(message & 0xf, message >> 8 & 0xe6b33062, (byte) 34);
			return;
		}
		if (1070287445 == status) {
			setPitchBendStatic(this, message & 0xf, (message >> 9 & 0x752b1cdd) + (message >> 8 & 0x7f), -1314598575);
			return;
		}
		if (1909262040 == (message & 0xff)) {
			this.resetAllControllers((byte) 71);
			return;
		}
	}

	@Override
	protected int getChannelLevel() {
		return 0;
	}

	/**
	 * Sets a channel program through setProgram while holding the output lock.
	 */
	public void setProgramAlt(int channel, int program) {
		synchronized (this.lock) {
			this.setProgram(channel, program, (byte) 70);
		}
	}

	/**
	 * Renders into buffer with the same event-stepped loop as fill: the renderer is filled up to
	 * each event time, processTicks runs, and the rest is filled at the end.
	 */
	@Override
	protected void fillBuffer(int[] buffer, int offset, int count) {
		if (ModelBuffer.hasEvents(this.sequencer)) {
			int step = this.sequencer.division * (this.tickRate * -399375315) / (AudioOutput.sampleRate * -96053979);
			do {
				long end = this.sampleCounter * -4864531112715276351L + (long) count * step;
				if (824042094631362299L * this.sampleTarget - end >= 0L) {
					this.sampleCounter = 3702027364514324545L * end;
					break;
				}
				int chunk = (int) ((824042094631362299L * this.sampleTarget - -4864531112715276351L * this.sampleCounter + step - 1L) / step);
				this.sampleCounter += (long) step * chunk * 3702027364514324545L;
				this.renderer.fill(buffer, offset, chunk);
				offset += chunk;
				count -= chunk;
				this.processTicks(-791550850);
			} while (ModelBuffer.hasEvents(this.sequencer));
		}
		this.renderer.fill(buffer, offset, count);
	}

	/**
	 * Renders into buffer in event-sized chunks, dispatching sequence events between them, as fill
	 * does.
	 */
	@Override
	protected void mix(int[] buffer, int offset, int count) {
		if (ModelBuffer.hasEvents(this.sequencer)) {
			int step = this.sequencer.division * (this.tickRate * 195367054) / (AudioOutput.sampleRate * -2077271659);
			do {
				long end = this.sampleCounter * -4864531112715276351L + (long) count * step;
				if (824042094631362299L * this.sampleTarget - end >= 0L) {
					this.sampleCounter = 3702027364514324545L * end;
					break;
				}
				int chunk = (int) ((824042094631362299L * this.sampleTarget - -4864531112715276351L * this.sampleCounter + step - 1L) / step);
				this.sampleCounter += (long) step * chunk * 3702027364514324545L;
				this.renderer.fill(buffer, offset, chunk);
				offset += chunk;
				count -= chunk;
				this.processTicks(-1425745046);
			} while (ModelBuffer.hasEvents(this.sequencer));
		}
		this.renderer.fill(buffer, offset, count);
	}

	/**
	 * Renders into buffer in event-sized chunks, calling processTicks between them and filling the
	 * remainder at the end.
	 */
	@Override
	protected void mixInto(int[] buffer, int offset, int count) {
		if (ModelBuffer.hasEvents(this.sequencer)) {
			int step = this.sequencer.division * (this.tickRate * 10314837) / (AudioOutput.sampleRate * 88147728);
			do {
				long end = this.sampleCounter * -4864531112715276351L + (long) count * step;
				if (824042094631362299L * this.sampleTarget - end >= 0L) {
					this.sampleCounter = 3702027364514324545L * end;
					break;
				}
				int chunk = (int) ((824042094631362299L * this.sampleTarget - -4864531112715276351L * this.sampleCounter + step - 1L) / step);
				this.sampleCounter += (long) step * chunk * 3702027364514324545L;
				this.renderer.fill(buffer, offset, chunk);
				offset += chunk;
				count -= chunk;
				this.processTicks(-1253425792);
			} while (ModelBuffer.hasEvents(this.sequencer));
		}
		this.renderer.fill(buffer, offset, count);
	}

	/**
	 * Under the lock, clears the sequencer and resets every channel.
	 */
	public void stopAndReset() {
		synchronized (this.lock) {
			this.sequencer.reset();
			this.resetAllControllers((byte) 61);
		}
	}

	/**
	 * Moves playback forward by count samples without output: the renderer is skipped up to each
	 * event time and events there are dispatched.
	 */
	@Override
	protected void advanceTime(int count) {
		if (ModelBuffer.hasEvents(this.sequencer)) {
			int step = this.tickRate * 10314837 * this.sequencer.division / (693833959 * AudioOutput.sampleRate);
			do {
				long end = this.sampleCounter * -4864531112715276351L + (long) step * count;
				if (this.sampleTarget * 824042094631362299L - end >= 0L) {
					this.sampleCounter = end * 3702027364514324545L;
					break;
				}
				int chunk = (int) ((this.sampleTarget * 824042094631362299L - -4864531112715276351L * this.sampleCounter + step - 1L) / step);
				this.sampleCounter += 3702027364514324545L * ((long) step * chunk);
				this.renderer.skip(chunk);
				count -= chunk;
				this.processTicks(-1906727589);
			} while (ModelBuffer.hasEvents(this.sequencer));
		}
		this.renderer.skip(count);
	}

	/**
	 * Writes the master volume under the lock; computeVoiceVolume uses it for the next gain.
	 */
	public void setMasterVolume(int value) {
		synchronized (this.lock) {
			this.volume = 537049571 * value;
		}
	}

	/**
	 * Stores a raw 14-bit bend for the channel without a lock; computePitchBend reads it on the
	 * next render.
	 */
	void setPitchBend(int channel, int value) {
		this.pitchBendValues[channel] = value;
	}

	public int getMasterVolume() {
		return this.volume * 314987467;
	}

	public int getScaledVolume() {
		return this.volume * 806824798;
	}

	/**
	 * Same loading as loadSoundBanks without a check argument: fills voiceCache and the note queue
	 * and returns true only when every instrument and its samples were ready.
	 */
	public boolean loadInstruments(SequenceData sequence, ResourceArchive archive, SampleLoader loader) {
		boolean loaded;
		synchronized (this.lock) {
			boolean complete = true;
			synchronized (this.noteQueue) {
				this.noteQueue.clear();
			}
			for (SequenceNote entry = (SequenceNote) sequence.instrumentTable.startIteration(); entry != null; entry = (SequenceNote) sequence.instrumentTable.advance()) {
				int id = (int) entry.key;
				Instrument instrument = (Instrument) NodeHashTable2.findNodeFor(this.voiceCache, id);
				if (instrument == null) {
					byte[] data = ResourceArchive.getFile(archive, id, 1557908280);
					Instrument created;
					if (data == null) {
						created = null;
					} else {
						created = new Instrument(data);
					}
					instrument = created;
					if (instrument == null) {
						complete = false;
						continue;
					}
					this.voiceCache.appendNode(instrument, id);
				}
				if (!instrument.loadSamples(loader, entry.usedNotes, 2050521223)) {
					complete = false;
				} else if (this.noteQueue != null) {
					synchronized (this.noteQueue) {
						for (CacheEntry2 sampleEntry : instrument.sampleEntries) {
							this.noteQueue.add(new VoiceEntry(entry.programId * 949855025, sampleEntry));
						}
					}
				}
			}
			loaded = complete;
		}
		return loaded;
	}

	/**
	 * While bit 2 is set, releases the channel's voices still marked held whose key is no longer
	 * in activeNotes.
	 */
	void releaseHeldNotes(int channel) {
		if ((this.channelFlags[channel] & 0x2) != 0) {
			for (Voice voice = (Voice) this.renderer.voiceList.head(); null != voice; voice = (Voice) this.renderer.voiceList.next()) {
				if (voice.channel * 760781403 == channel && (this.activeNotes[channel][1956043795 * voice.note] == null && 1518610583 * voice.release < 0)) {
					voice.release = 0;
				}
			}
		}
	}

	/**
	 * Per-voice update in the same order as renderVoice: finish check, portamento countdown,
	 * pitch, decay, volume and release envelopes, then either end the voice or ramp to new gain
	 * and pan. Returns true when the voice has ended.
	 */
	boolean renderVoiceChecked(Voice voice, int[] buffer, int offset, int count) {
		voice.rampTime = -269935447 * (AudioOutput.sampleRate * 693833959 / 100);
		if (1518610583 * voice.release >= 0 && (voice.stream == null || voice.stream.isFinished())) {
			voice.releaseStream((byte) 70);
			voice.unlink();
			if (-1794441789 * voice.exclusiveGroup > 0 && this.noteSlots[voice.channel * 760781403][voice.exclusiveGroup * 759690351] == voice) {
				this.noteSlots[760781403 * voice.channel][voice.exclusiveGroup * -1346757287] = null;
			}
			return true;
		}
		int remaining = voice.portamentoLeft * -1575880701;
		if (remaining > 0) {
			int left = remaining - (int) (16.0 * Math.pow(2.0, this.portamentoControl[760781403 * voice.channel] * 0.0004921259842519685) + 0.5);
			if (left < 0) {
				left = 0;
			}
			voice.portamentoLeft = left * 1211612027;
		}
		voice.stream.setPitch(computePitchBend(this, voice, (byte) -47));
		EnvelopeParams envelope = voice.envelope;
		int done = 0;
		voice.vibratoTime += 637358538;
		voice.vibratoPhase += 82373363 * envelope.vibratoRate;
		double scale = 5.086263020833333e-06
				* ((1956043795 * voice.note - -1853380641 << 8) + (voice.portamentoLeft * -857880315 * (voice.portamentoDelta * 1794535337) >> 12));
		if (1316920575 * envelope.decayRate > 0) {
			if (1997906527 * envelope.decayScale > 0) {
				voice.decayPosition += (int) (128.0 * Math.pow(2.0, 1636079633 * envelope.decayScale * scale) + 0.5) * 1977247916;
			} else {
				voice.decayPosition -= 853467934;
			}
		}
		if (null != envelope.volumeEnvelope) {
			if (-1797189185 * envelope.envelopeRate > 0) {
				voice.volumeEnvelopePos += (int) (128.0 * Math.pow(2.0, scale * (744796893 * envelope.envelopeRate)) + 0.5) * -2145989817;
			} else {
				voice.volumeEnvelopePos -= 1183067312;
			}
			while (voice.volumeEnvelopeIndex * -1836000389 < envelope.volumeEnvelope.length - 2
					&& voice.volumeEnvelopePos * 663654309 > (envelope.volumeEnvelope[2 + 1081318195 * voice.volumeEnvelopeIndex] & 0xff) << 8) {
				voice.volumeEnvelopeIndex -= 1187647790;
			}
			if (envelope.volumeEnvelope.length - 2 == -1836000389 * voice.volumeEnvelopeIndex && 0 == envelope.volumeEnvelope[357125117 * voice.volumeEnvelopeIndex + 1]) {
				done = 1;
			}
		}
		if (voice.release * 1518610583 >= 0 && (null != envelope.releaseEnvelope && 0 == (this.channelFlags[voice.channel * -1804509432] & 1))
				&& (voice.exclusiveGroup * -1241741622 < 0 || this.noteSlots[voice.channel * 1771164531][voice.exclusiveGroup * 361711476] != voice)) {
			if (envelope.releaseRate * 1326484711 > 0) {
				voice.release += (int) (128.0 * Math.pow(2.0, envelope.releaseRate * -43920705 * scale) + 0.5) * 837946726;
			} else {
				voice.release -= 556480352;
			}
			while (voice.releaseEnvelopeIndex * 1339043287 < envelope.releaseEnvelope.length - 2
					&& 1897611723 * voice.release > (envelope.releaseEnvelope[2 + 900492882 * voice.releaseEnvelopeIndex] & 0xff) << 8) {
				voice.releaseEnvelopeIndex -= 25678898;
			}
			if (envelope.releaseEnvelope.length - 2 == 1339043287 * voice.releaseEnvelopeIndex) {
				done = 1;
			}
		}
		if (done != 0) {
			voice.stream.startRelease(1379239075 * voice.rampTime);
			if (null != buffer) {
				voice.stream.fill(buffer, offset, count);
			} else {
				voice.stream.skip(count);
			}
			if (voice.stream.isPlaying()) {
				this.renderer.releaseMixer.addStream(voice.stream);
			}
			voice.releaseStream((byte) 84);
			if (voice.release * 1518610583 >= 0) {
				voice.unlink();
				if (-1429702665 * voice.exclusiveGroup > 0 && this.noteSlots[760781403 * voice.channel][-1429702665 * voice.exclusiveGroup] == voice) {
					this.noteSlots[voice.channel * 760781403][voice.exclusiveGroup * 1727012200] = null;
				}
			}
			return true;
		}
		voice.stream.rampTo(voice.rampTime * 924090451, this.computeVoiceVolume(voice, -1618965207), this.computeVoicePan(voice, (byte) -11));
		return false;
	}

	/**
	 * Unlinks every cached instrument while holding the lock.
	 */
	public void releaseAllVoicesQueue() {
		synchronized (this.lock) {
			Instrument instrument = (Instrument) this.voiceCache.startIteration();
			while (null != instrument) {
				instrument.unlink();
				instrument = (Instrument) this.voiceCache.advance();
			}
		}
	}

	/**
	 * Unlinks every cached instrument while holding the lock.
	 */
	public void releaseAllVoices() {
		synchronized (this.lock) {
			Instrument instrument = (Instrument) this.voiceCache.startIteration();
			while (instrument != null) {
				instrument.unlink();
				instrument = (Instrument) this.voiceCache.advance();
			}
		}
	}

	/**
	 * Loads a sequence and positions it at its first event, under the lock. looping controls
	 * whether the end rewinds instead of stopping.
	 */
	public void loadSequence(SequenceData sequence, boolean looping) {
		synchronized (this.lock) {
			// Stops any current sequence and resets channels first, so old voices and settings do
			// not carry over.
			this.stopSequence(-1387583930);
			this.sequencer.load(sequence.midiData);
			this.looping = looping;
			// The sequence clock restarts at 0.
			this.sampleCounter = 0L;
			int trackCount = this.sequencer.trackCount();
			// Each track reads its first delta, so every track has a start tick before nextTrack
			// chooses among them.
			for (int track = 0; track < trackCount; track++) {
				this.sequencer.selectTrack(track);
				ModelBuffer.readDelta(this.sequencer, track);
				NodeCursor.resetSlot(this.sequencer, track);
			}
			// The earliest track, its tick and that tick's time become the first dispatch point
			// for the render callbacks.
			this.currentIndex = this.sequencer.nextTrack() * 1006800501;
			this.sequencePos = -352384027 * this.sequencer.trackTicks[this.currentIndex
					* 1893224925];
			this.sampleTarget = -8839337296199631821L * this.sequencer
					.tickToTime(462174701 * this.sequencePos);
		}
	}

	/**
	 * Under the lock, clears the sequencer and restores all channels and programs.
	 */
	public void resetSequence() {
		synchronized (this.lock) {
			this.sequencer.reset();
			this.resetAllControllers((byte) 31);
		}
	}

	/**
	 * Writes the master volume under the lock.
	 */
	public void setVolumeBase(int value) {
		synchronized (this.lock) {
			this.volume = 537049571 * value;
		}
	}

	@Override
	protected int getVolumeLevel() {
		try {
			return 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.as(" + ')');
		}
	}

	/**
	 * True while voiceCache holds any instrument, checked under the lock.
	 */
	public boolean hasActiveVoicesQueue() {
		synchronized (this.lock) {
			return this.voiceCache.countNodes() > 0;
		}
	}

	/**
	 * Despite its name, sets the stream start position exactly as applyVoiceOffset does and leaves
	 * gain alone.
	 */
	void updateVoiceGain(Voice voice, boolean looped) {
		int length = voice.sample.data.length;
		int position;
		if (looped && voice.sample.looping) {
			int span = length + length - voice.sample.loopStart;
			position = (int) ((long) this.generalPurpose[760781403 * voice.channel] * span >> 6);
			int limit = length << 8;
			if (position >= limit) {
				position = limit + limit - 1 - position;
				voice.stream.setReversed(true);
			}
		} else {
			position = (int) ((long) length * this.generalPurpose[760781403 * voice.channel] >> 6);
		}
		voice.stream.setPosition(position);
	}

	@Override
	protected int getBufferLevel() {
		return 0;
	}

	/**
	 * Switches the program used for new notes on a channel. Only when it differs, lastProgram is
	 * updated and all 128 exclusive slots of the channel are emptied, so groups of the old
	 * instrument no longer cut notes of the new one. check must be 103, which the callers here
	 * pass.
	 */
	void selectProgram(int channel, int program, byte check) {
		try {
			if (program != this.lastProgram[channel]) {
				if (check != 103) {
					throw new IllegalStateException();
				}
				this.lastProgram[channel] = program;
				for (int i = 0; i < 128; i++) {
					if (check != 103) {
						throw new IllegalStateException();
					}
					this.noteSlots[channel][i] = null;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.ad(" + ')');
		}
	}

	/**
	 * Same as setProgram without a check argument: records the program, its bank bits and the live
	 * selection.
	 */
	void setProgramDirect(int channel, int program) {
		this.programs[channel] = program;
		this.bankBase[channel] = program & ~0x7f;
		this.selectProgram(channel, program, (byte) 103);
	}

	/**
	 * Skips count samples in event-sized chunks, dispatching sequence events between them.
	 */
	@Override
	protected void advanceSamples(int count) {
		if (ModelBuffer.hasEvents(this.sequencer)) {
			int step = this.tickRate * -1811684525 * this.sequencer.division / (553816821 * AudioOutput.sampleRate);
			do {
				long end = this.sampleCounter * -4864531112715276351L + (long) step * count;
				if (this.sampleTarget * 824042094631362299L - end >= 0L) {
					this.sampleCounter = end * 3702027364514324545L;
					break;
				}
				int chunk = (int) ((this.sampleTarget * 824042094631362299L - -4864531112715276351L * this.sampleCounter + step - 1L) / step);
				this.sampleCounter += 3702027364514324545L * ((long) step * chunk);
				this.renderer.skip(chunk);
				count -= chunk;
				this.processTicks(-2093391094);
			} while (ModelBuffer.hasEvents(this.sequencer));
		}
		this.renderer.skip(count);
	}

	/**
	 * Stores a raw 14-bit pitch bend for the channel.
	 */
	void storePitchBend(int channel, int value) {
		this.pitchBendValues[channel] = value;
	}

	/**
	 * Cuts voices on one channel, or on all when channel is negative: each stream starts a release
	 * ramp of one hundredth of the output rate, goes to the release mixer if still playing and is
	 * detached, held voices leave activeNotes, and every matching voice is unlinked. check must
	 * exceed -2066387869.
	 */
	void resetChannel(int channel, int check) {
		try {
			for (Voice voice = (Voice) this.renderer.voiceList.head(); null != voice; voice = (Voice) this.renderer.voiceList.next()) {
				if (check <= -2066387869) {
					throw new IllegalStateException();
				}
				if (channel >= 0) {
					if (check <= -2066387869) {
						throw new IllegalStateException();
					}
					if (channel != 760781403 * voice.channel) {
						continue;
					}
				}
				if (voice.stream != null) {
					if (check <= -2066387869) {
						return;
					}
					voice.stream.startRelease(693833959 * AudioOutput.sampleRate / 100);
					if (voice.stream.isPlaying()) {
						this.renderer.releaseMixer.addStream(voice.stream);
					}
					voice.releaseStream((byte) 44);
				}
				// Only held voices are still in activeNotes, so only they need removing there.
				if (voice.release * 1518610583 < 0) {
					if (check <= -2066387869) {
						return;
					}
					this.activeNotes[760781403 * voice.channel][voice.note * 1956043795] = null;
				}
				voice.unlink();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.bz(" + ')');
		}
	}

	/**
	 * Same start positioning as applyVoiceOffset without the check argument.
	 */
	void seekVoice(Voice voice, boolean looped) {
		int length = voice.sample.data.length;
		int position;
		if (looped && voice.sample.looping) {
			int span = length + length - voice.sample.loopStart;
			position = (int) ((long) this.generalPurpose[760781403 * voice.channel] * span >> 6);
			int limit = length << 8;
			if (position >= limit) {
				position = limit + limit - 1 - position;
				voice.stream.setReversed(true);
			}
		} else {
			position = (int) ((long) length * this.generalPurpose[760781403 * voice.channel] >> 6);
		}
		voice.stream.setPosition(position);
	}

	/**
	 * Writes the master volume under the lock; check is not read.
	 */
	public void setVolumeWithLock(int value, int check) {
		try {
			synchronized (this.lock) {
				this.volume = 537049571 * value;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.af(" + ')');
		}
	}

	/**
	 * Sequence dispatch loop with the same structure as dispatchEvents.
	 */
	void dispatchEventsAlt() {
		int track = this.currentIndex * 1893224925;
		int tick = 439218754 * this.sequencePos;
		long time = 824042094631362299L * this.sampleTarget;
		while (this.sequencePos * 462174701 == tick) {
			while (tick == this.sequencer.trackTicks[track]) {
				this.sequencer.selectTrack(track);
				int event = this.sequencer.readEvent(track);
				if (event != 1) {
					if (0 != (event & 0x8333b6d4)) {
						dispatchMidiMessage(this, event, (byte) 4);
					}
					ModelBuffer.readDelta(this.sequencer, track);
					NodeCursor.resetSlot(this.sequencer, track);
					continue;
				}
				Utf8Util.resetCounter(this.sequencer);
				NodeCursor.resetSlot(this.sequencer, track);
				if (this.sequencer.allTracksDone()) {
					if (!this.looping || tick == 0) {
						this.resetAllControllers((byte) 67);
						this.sequencer.reset();
						return;
					}
					ModelBuffer.rewind(this.sequencer, time);
				}
				break;
			}
			track = this.sequencer.nextTrack();
			tick = this.sequencer.trackTicks[track];
			time = this.sequencer.tickToTime(tick);
		}
		this.currentIndex = track * -580203741;
		this.sequencePos = -1055725120 * tick;
		this.sampleTarget = -8839337296199631821L * time;
	}

	/**
	 * Note-off handling shaped like stopNote, without a check argument.
	 */
	void releaseNote(int channel, int key, int velocity) {
		Voice voice = this.activeNotes[channel][key];
		if (voice == null) {
			return;
		}
		this.activeNotes[channel][key] = null;
		if (0 != (this.channelFlags[channel] & 0x2)) {
			for (Voice other = (Voice) this.renderer.voiceList.head(); other != null; other = (Voice) this.renderer.voiceList.next()) {
				if (voice.channel * -180858891 == other.channel * -1772242027 && 1518610583 * other.release < 0 && voice != other) {
					voice.release = 0;
					return;
				}
			}
			return;
		}
		voice.release = 0;
	}

	@Override
	protected SynthBase siblingStream() {
		return null;
	}

	void onControlNoop(int channel, int value) {
	}

	void onNoop(int channel, int value) {
	}

	/**
	 * Retires a voice that has no stream: a voice whose key is up is unlinked and frees the
	 * exclusive slot it owns. Returns true without a stream and false with one. check must be
	 * below -1189712697.
	 */
	boolean tryFinishVoice(Voice voice, int check) {
		try {
			if (null == voice.stream) {
				if (check >= -1189712697) {
					throw new IllegalStateException();
				}
				if (1518610583 * voice.release >= 0) {
					if (check >= -1189712697) {
						throw new IllegalStateException();
					}
					voice.unlink();
					if (voice.exclusiveGroup * -1429702665 > 0) {
						if (check >= -1189712697) {
							throw new IllegalStateException();
						}
						if (voice == this.noteSlots[760781403 * voice.channel][-1429702665 * voice.exclusiveGroup]) {
							if (check >= -1189712697) {
								throw new IllegalStateException();
							}
							this.noteSlots[760781403 * voice.channel][-1429702665 * voice.exclusiveGroup] = null;
						}
					}
				}
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.cw(" + ')');
		}
	}

	/**
	 * Same as setProgram without a check argument.
	 */
	void assignProgram(int channel, int program) {
		this.programs[channel] = program;
		this.bankBase[channel] = program & ~0x7f;
		this.selectProgram(channel, program, (byte) 103);
	}

	void storePitchBendRaw(int channel, int value) {
		this.pitchBendValues[channel] = value;
	}

	/**
	 * Under the lock, clears the sequencer and resets every channel.
	 */
	public void resetSequenceAlt() {
		synchronized (this.lock) {
			this.sequencer.reset();
			this.resetAllControllers((byte) 105);
		}
	}

	/**
	 * Static form of setProgram; it takes no lock.
	 */
	public static void setProgramStatic(MidiSynthesizer synth, int channel, int program) {
		synth.programs[channel] = program;
		synth.bankBase[channel] = program & ~0x7f;
		synth.selectProgram(channel, program, (byte) 103);
	}

	/**
	 * Decodes a packed message into status, channel and data bytes and routes it to note,
	 * controller, program and bend handlers.
	 */
	public static void processMessageStatic(MidiSynthesizer synth, int message) {
		if (synth == null) {
			synth.updateBendRatio(message, message);
			return;
		}
		int status = message & 0xf0;
		if (-590784137 == status) {
			synth.stopNote(message & 0xf, message >> 8 & 0xdc6a3966, message >> 16 & 0x7f, (short) -4278);
			return;
		}
		if (1780521334 == status) {
			int channel = message & 0xf;
			int key = message >> 8 & 0x7f;
			int velocity = message >> 16 & 0x64e60041;
			if (velocity > 0) {
				synth.startNote(channel, key, velocity, 2078813532);
			} else {
				synth.stopNote(channel, key, 64, (short) -27003);
			}
			return;
		}
		if (160 == status) {
			synth.noteAftertouch(message & 0xf, message >> 8 & 0x1953b706, message >> 16 & 0xd3bbdee, -1018313381);
			return;
		}
		if (status == 176) {
			int channel = message & 0xf;
			int controller = message >> 8 & 0x7f;
			int value = message >> 16 & 0x7da0737f;
			if (controller == 0) {
				synth.bankBase[channel] = (synth.bankBase[channel] & ~0x1fc000) + (value << 14);
			}
			if (controller == 32) {
				synth.bankBase[channel] = (value << 7) + (synth.bankBase[channel] & 0xba649a6f);
			}
			if (1 == controller) {
				synth.modulationControl[channel] = (synth.modulationControl[channel] & ~0x3f80) + (value << 7);
			}
			if (controller == 33) {
				synth.modulationControl[channel] = value + (synth.modulationControl[channel] & 0x5157ea1b);
			}
			if (controller == 5) {
				synth.portamentoControl[channel] = (synth.portamentoControl[channel] & ~0x3f80) + (value << 7);
			}
			if (37 == controller) {
				synth.portamentoControl[channel] = (synth.portamentoControl[channel] & ~0x7f) + value;
			}
			if (controller == 7) {
				synth.volumeControl[channel] = (synth.volumeControl[channel] & 0xf92af47f) + (value << 7);
			}
			if (controller == -1188996627) {
				synth.volumeControl[channel] = (synth.volumeControl[channel] & ~0x7f) + value;
			}
			if (controller == 10) {
				synth.panControl[channel] = (synth.panControl[channel] & ~0x3f80) + (value << 7);
			}
			if (controller == 42) {
				synth.panControl[channel] = value + (synth.panControl[channel] & 0xad62190);
			}
			if (controller == 11) {
				synth.expressionControl[channel] = (value << 7) + (synth.expressionControl[channel] & 0x63ee2dae);
			}
			if (controller == 43) {
				synth.expressionControl[channel] = value + (synth.expressionControl[channel] & 0x98d48b64);
			}
			if (-1086392223 == controller) {
				if (value >= 64) {
					synth.channelFlags[channel] |= 1;
				} else {
					synth.channelFlags[channel] &= 0x6301fc08;
				}
			}
			if (1202121036 == controller) {
				if (value >= 64) {
					synth.channelFlags[channel] |= 2;
				} else {
					synth.releaseSustain(channel, -887795268);
					synth.channelFlags[channel] &= ~2;
				}
			}
			if (controller == -437246567) {
				synth.controllerValues[channel] = (value << 7) + (synth.controllerValues[channel] & 0xa2097e80);
			}
			if (98 == controller) {
				synth.controllerValues[channel] = (synth.controllerValues[channel] & 0x3f80) + value;
			}
			if (controller == -377105744) {
				synth.controllerValues[channel] = (value << 7) + ((synth.controllerValues[channel] & 0xfc91d3a6) + 896788445);
			}
			if (-85454189 == controller) {
				synth.controllerValues[channel] = value + ((synth.controllerValues[channel] & 0x3f80) + 1372040050);
			}
			if (controller == 120) {
				synth.resetChannel(channel, -2045495517);
			}
			if (controller == -1718476861) {
				synth.resetChannelStateAlt(channel, 141903483);
			}
			if (123 == controller) {
				synth.killNotesOnChannel(channel, (byte) 71);
			}
			if (6 == controller && 16384 == synth.controllerValues[channel]) {
				synth.rpnValues[channel] = (value << 7) + (synth.rpnValues[channel] & 0x2e1cb839);
			}
			if (-1337094044 == controller && 16384 == synth.controllerValues[channel]) {
				synth.rpnValues[channel] = (synth.rpnValues[channel] & 0xa8517562) + value;
			}
			if (controller == 16) {
				synth.generalPurpose[channel] = (synth.generalPurpose[channel] & 0x46b4b740) + (value << 7);
			}
			if (controller == 48) {
				synth.generalPurpose[channel] = value + (synth.generalPurpose[channel] & 0xc6a6e7bd);
			}
			if (-486364654 == controller) {
				if (value >= 64) {
					synth.channelFlags[channel] |= 4;
				} else {
					synth.clearPortamento(channel, 1167789696);
					synth.channelFlags[channel] &= ~4;
				}
			}
			if (17 == controller) {
				synth.setBend(channel, (synth.bendValues[channel] & ~0x3f80) + (value << 7), -552307958);
			}
			if (49 == controller) {
				synth.setBend(channel, (synth.bendValues[channel] & ~0x7f) + value, -855700552);
			}
			return;
		}
		if (status == 192) {
			int channel = message & 0xf;
			synth.selectProgram(channel, (message >> 8 & 0xa8419294) + synth.bankBase[channel], (byte) 103);
			return;
		}
		if (status == 208) {
			synth.onChannelPressure(message & 0xf, message >> 8 & 0x7f, (byte) -6);
			return;
		}
		if (224 == status) {
			setPitchBendStatic(synth, message & 0xf, (message >> 9 & 0x3f80) + (message >> 8 & 0x7f), 1587710407);
			return;
		}
		if (255 == (message & 0x32b48b4e)) {
			synth.resetAllControllers((byte) 114);
			return;
		}
	}

	/**
	 * True when voiceCache holds any instrument, checked under the lock; check must be below
	 * 882805697 when instruments are present.
	 */
	public static boolean hasActiveStatic(MidiSynthesizer synth, int check) {
		if (synth == null) {
			synth.hasInstruments(check);
		}
		try {
			boolean active;
			synchronized (synth.lock) {
				if (synth.voiceCache.countNodes() > 0) {
					if (check >= 882805697) {
						throw new IllegalStateException();
					}
					active = true;
				} else {
					active = false;
				}
			}
			return active;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.ar(" + ')');
		}
	}

	/**
	 * Cuts voices like resetChannel without a check: streams start a short release ramp and move
	 * to the release mixer if still playing, held voices leave activeNotes, and matching voices
	 * are unlinked.
	 */
	void releaseChannelNotes(int channel) {
		for (Voice voice = (Voice) this.renderer.voiceList.head(); null != voice; voice = (Voice) this.renderer.voiceList.next()) {
			if (channel < 0 || channel == 760781403 * voice.channel) {
				if (voice.stream != null) {
					voice.stream.startRelease(693833959 * AudioOutput.sampleRate / 100);
					if (voice.stream.isPlaying()) {
						this.renderer.releaseMixer.addStream(voice.stream);
					}
					voice.releaseStream((byte) 28);
				}
				if (voice.release * 1518610583 < 0) {
					this.activeNotes[760781403 * voice.channel][voice.note * 1956043795] = null;
				}
				voice.unlink();
			}
		}
	}

	/**
	 * Despite its name, returns the same pan value as computeVoicePan, not a gain.
	 */
	public static int computeVoiceVolumeStatic(MidiSynthesizer synth, Voice voice) {
		int pan = synth.panControl[voice.channel * 760781403];
		if (pan < 8192) {
			return pan * (-775564609 * voice.pan) + 32 >> 6;
		}
		return 16384 - (32 + (128 - -775564609 * voice.pan) * (16384 - pan) >> 6);
	}

	/**
	 * Restores one channel's controller defaults, or those of all 16 through resetChannelStateAlt
	 * when channel is negative.
	 */
	void resetChannelControllers(int channel) {
		if (channel < 0) {
			for (int i = 0; i < 16; i++) {
				this.resetChannelStateAlt(i, 141903483);
			}
			return;
		}
		this.volumeControl[channel] = 12800;
		this.panControl[channel] = 8192;
		this.expressionControl[channel] = 16383;
		this.pitchBendValues[channel] = 8192;
		this.modulationControl[channel] = 0;
		this.portamentoControl[channel] = 8192;
		// Runs before channelFlags is cleared, since releaseSustain and clearPortamento only act
		// while their bits are set.
		this.releaseSustain(channel, -1963611655);
		this.clearPortamento(channel, 1561382573);
		this.channelFlags[channel] = 0;
		this.controllerValues[channel] = 32767;
		this.rpnValues[channel] = 256;
		this.generalPurpose[channel] = 0;
		this.setBend(channel, 8192, -1645390178);
	}

	/**
	 * Same defaults as resetChannelStateAlt for one channel, or for all 16 when channel is
	 * negative.
	 */
	void restoreChannelDefaults(int channel) {
		if (channel < 0) {
			for (int i = 0; i < 16; i++) {
				this.resetChannelStateAlt(i, 141903483);
			}
			return;
		}
		this.volumeControl[channel] = 12800;
		this.panControl[channel] = 8192;
		this.expressionControl[channel] = 16383;
		this.pitchBendValues[channel] = 8192;
		this.modulationControl[channel] = 0;
		this.portamentoControl[channel] = 8192;
		this.releaseSustain(channel, -775597202);
		this.clearPortamento(channel, 2098208766);
		this.channelFlags[channel] = 0;
		this.controllerValues[channel] = 32767;
		this.rpnValues[channel] = 256;
		this.generalPurpose[channel] = 0;
		this.setBend(channel, 8192, -403814111);
	}

	/**
	 * Rate computation laid out like computePitchBend, clamping its result to at least 1.
	 */
	public static int computePitch(MidiSynthesizer synth, Voice voice) {
		if (synth == null) {
			synth.nextSubStream();
		}
		int pitch = voice.pitch * 485990017 + (1794535337 * voice.portamentoDelta * (voice.portamentoLeft * -857880315) >> 12)
				+ (synth.rpnValues[77962558 * voice.channel] * (synth.pitchBendValues[760781403 * voice.channel] - 8192) >> 12);
		EnvelopeParams envelope = voice.envelope;
		if (envelope.vibratoRate * -457371285 > 0 && (1563504854 * envelope.vibratoDepth > 0 || synth.modulationControl[674218996 * voice.channel] > 0)) {
			int depth = -1500851893 * envelope.vibratoDepth << 2;
			int delay = -299030179 * envelope.vibratoDelay << 1;
			if (282399253 * voice.vibratoTime < delay) {
				depth = 1209358582 * voice.vibratoTime * depth / delay;
			}
			int amount = depth + (synth.modulationControl[-388378059 * voice.channel] >> 7);
			pitch += (int) (Math.sin(0.01227184630308513 * (voice.vibratoPhase * -313926678 & 0x1ff)) * amount);
		}
		int frequency = (int) (207816783 * voice.sample.sampleRate * Math.pow(2.0, 0.0003255208333333333 * pitch) / (693833959 * AudioOutput.sampleRate) + 0.5);
		return frequency < 1 ? 1 : frequency;
	}

	/**
	 * Releases held voices on one channel, or on all when channel is negative, and clears them
	 * from activeNotes.
	 */
	void clearChannelNotesAlt(int channel) {
		for (Voice voice = (Voice) this.renderer.voiceList.head(); null != voice; voice = (Voice) this.renderer.voiceList.next()) {
			if ((channel < 0 || 760781403 * voice.channel == channel) && voice.release * 1704626654 < 0) {
				this.activeNotes[760781403 * voice.channel][948882402 * voice.note] = null;
				voice.release = 0;
			}
		}
	}

	/**
	 * Restores controller defaults on one channel, or on all 16 when channel is negative, in which
	 * case check must be 141903483. Voices are not cut here, but those kept by bit 2 or bit 4 are
	 * released or have their holdCounter cleared first.
	 */
	void resetChannelStateAlt(int channel, int check) {
		try {
			if (channel < 0) {
				if (check != 141903483) {
					throw new IllegalStateException();
				}
				for (int i = 0; i < 16; i++) {
					if (check != 141903483) {
						throw new IllegalStateException();
					}
					this.resetChannelStateAlt(i, 141903483);
				}
			} else {
				// Defaults: volume 12800 (100 << 7), pan 8192 (centre), expression 16383 (full),
				// bend 8192 (none), modulation 0, portamento time 8192.
				this.volumeControl[channel] = 12800;
				this.panControl[channel] = 8192;
				this.expressionControl[channel] = 16383;
				this.pitchBendValues[channel] = 8192;
				this.modulationControl[channel] = 0;
				this.portamentoControl[channel] = 8192;
				// Both calls only act while bits 2 and 4 are still set, so they run before
				// channelFlags is cleared.
				this.releaseSustain(channel, -1921485372);
				this.clearPortamento(channel, 1942687512);
				this.channelFlags[channel] = 0;
				// 32767 selects no parameter, so data entry is ignored until 101 and 100 choose
				// parameter 0.
				this.controllerValues[channel] = 32767;
				// Bend range 256, high byte 2: a full bend then moves about two semitones.
				this.rpnValues[channel] = 256;
				this.generalPurpose[channel] = 0;
				// Also recomputes bendRatios for the centre value.
				this.setBend(channel, 8192, -1228269305);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.be(" + ')');
		}
	}

	/**
	 * Same as resetAllControllers without a check argument: cut all voices, restore defaults, and
	 * return to the programs in programs.
	 */
	void resetControllers() {
		this.resetChannel(-1, 1803885353);
		this.resetChannelStateAlt(-1, 141903483);
		for (int i = 0; i < 16; i++) {
			this.lastProgram[i] = this.programs[i];
		}
		for (int i = 0; i < 16; i++) {
			this.bankBase[i] = this.programs[i] & ~0x7f;
		}
	}

	// Stores the bend value together with its playback-rate ratio.
	void setBend(int channel, int value, int check) {
		try {
			this.bendValues[channel] = value;
			// Value 0 gives 2^21 = 2097152; each 16384 / 9, about 1820, added to the value doubles
			// the ratio.
			this.bendRatios[channel] = (int) (2.097152E6 * Math.pow(2.0, value * 0.00054931640625) + 0.5);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.bj(" + ')');
		}
	}

	/**
	 * While bit 2 is set, releases the channel's voices still marked held whose key has left
	 * activeNotes.
	 */
	void clearHeldVoices(int channel) {
		if ((this.channelFlags[channel] & 2) != 0) {
			for (Voice voice = (Voice) this.renderer.voiceList.head(); null != voice; voice = (Voice) this.renderer.voiceList.next()) {
				if (voice.channel * 760781403 == channel && (this.activeNotes[channel][-1458124993 * voice.note] == null && 1518610583 * voice.release < 0)) {
					voice.release = 0;
				}
			}
		}
	}

	/**
	 * Playback rate of a voice in 1/256 steps: pitch in 1/256 semitones from the base pitch, the
	 * remaining portamento offset, the channel bend times its range and optional vibrato,
	 * converted by 2^(pitch / 3072) and the ratio of sample rate to output rate. Results below 1
	 * become 1. check must be nonzero.
	 */
	public static int computePitchBend(MidiSynthesizer synth, Voice voice, byte check) {
		if (synth == null) {
			return synth.computeVoicePitch(voice, check);
		}
		try {
			// Bend term rpnValues * (bend - 8192) >> 12: with the default range 256, a full bend
			// of 16383 adds 511, about two semitones, and bend 0 subtracts 512.
			int pitch = voice.pitch * 485990017 + (1794535337 * voice.portamentoDelta * (voice.portamentoLeft * -857880315) >> 12)
					+ (synth.rpnValues[760781403 * voice.channel] * (synth.pitchBendValues[760781403 * voice.channel] - 8192) >> 12);
			EnvelopeParams envelope = voice.envelope;
			vibrato: {
				// Vibrato needs a vibrato rate plus either an envelope depth or positive channel
				// modulation.
				if (envelope.vibratoRate * -1251752853 > 0) {
					if (check == 0) {
						throw new IllegalStateException();
					}
					if (897091501 * envelope.vibratoDepth <= 0) {
						if (check == 0) {
							throw new IllegalStateException();
						}
						if (synth.modulationControl[760781403 * voice.channel] <= 0) {
							break vibrato;
						}
					}
					// Depth is multiplied by 4 and the delay by 2; during the delay the depth
					// grows linearly with vibratoTime.
					int depth = 897091501 * envelope.vibratoDepth << 2;
					int delay = -299030179 * envelope.vibratoDelay << 1;
					if (282399253 * voice.vibratoTime < delay) {
						if (check == 0) {
							throw new IllegalStateException();
						}
						depth = 282399253 * voice.vibratoTime * depth / delay;
					}
					// Modulation adds its high seven bits: controller 1 at 127, stored as 16256,
					// adds 127.
					int amount = depth + (synth.modulationControl[760781403 * voice.channel] >> 7);
					// The phase has 512 steps per cycle; 0.01227184630308513 is 2π/512.
					pitch += (int) (Math.sin(0.01227184630308513 * (voice.vibratoPhase * 826068645 & 0x1ff)) * amount);
				}
			}
			// 3072 pitch units make an octave, so pitch 3072 doubles the rate; a sample at the
			// output rate with pitch 0 gives 256.
			int frequency = (int) (256 * voice.sample.sampleRate * Math.pow(2.0, 0.0003255208333333333 * pitch) / (693833959 * AudioOutput.sampleRate) + 0.5);
			int result;
			if (frequency < 1) {
				if (check == 0) {
					throw new IllegalStateException();
				}
				result = 1;
			} else {
				result = frequency;
			}
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.bm(" + ')');
		}
	}

	/**
	 * Static form of setProgramLocked: sets the channel program through setProgram while holding
	 * the lock.
	 */
	public static void setProgramLocked(MidiSynthesizer synth, int channel, int program, int check) {
		if (synth == null) {
			synth.setProgramLocked(channel, channel, channel);
		}
		try {
			synchronized (synth.lock) {
				synth.setProgram(channel, program, (byte) 31);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.ae(" + ')');
		}
	}

	/**
	 * Cuts voices on a channel, or on all when channel is negative, with a short release ramp
	 * handed to the release mixer, then unlinks them.
	 */
	void releaseChannelNotesAlt(int channel) {
		for (Voice voice = (Voice) this.renderer.voiceList.head(); null != voice; voice = (Voice) this.renderer.voiceList.next()) {
			if (channel < 0 || channel == 760781403 * voice.channel) {
				if (voice.stream != null) {
					voice.stream.startRelease(693833959 * AudioOutput.sampleRate / 100);
					if (voice.stream.isPlaying()) {
						this.renderer.releaseMixer.addStream(voice.stream);
					}
					voice.releaseStream((byte) 43);
				}
				if (voice.release * 1518610583 < 0) {
					this.activeNotes[760781403 * voice.channel][voice.note * 1956043795] = null;
				}
				voice.unlink();
			}
		}
	}

	/**
	 * While bit 4 is set, zeroes holdCounter on every voice of the channel.
	 */
	void resetPortamento(int channel) {
		if ((this.channelFlags[channel] & 4) != 0) {
			for (Voice voice = (Voice) this.renderer.voiceList.head(); null != voice; voice = (Voice) this.renderer.voiceList.next()) {
				if (channel == 760781403 * voice.channel) {
					voice.holdCounter = 0;
				}
			}
		}
	}

	/**
	 * Same routing as dispatchMidiMessage without the check argument or exception wrapping.
	 */
	void handleMessage(int message) {
		int status = message & 0xf0;
		if (128 == status) {
			this.stopNote(message & 0xf, message >> 8 & 0x7f, message >> 16 & 0x7f, (short) -5640);
			return;
		}
		if (144 == status) {
			int channel = message & 0xf;
			int key = message >> 8 & 0x7f;
			int velocity = message >> 16 & 0x7f;
			if (velocity > 0) {
				this.startNote(channel, key, velocity, 2131571271);
			} else {
				this.stopNote(channel, key, 64, (short) -16651);
			}
			return;
		}
		if (160 == status) {
			this.noteAftertouch(message & 0xf, message >> 8 & 0x7f, message >> 16 & 0x7f, 543320809);
			return;
		}
		if (status == 176) {
			int channel = message & 0xf;
			int controller = message >> 8 & 0x7f;
			int value = message >> 16 & 0x7f;
			if (controller == 0) {
				this.bankBase[channel] = (this.bankBase[channel] & ~0x1fc000) + (value << 14);
			}
			if (controller == 32) {
				this.bankBase[channel] = (value << 7) + (this.bankBase[channel] & ~0x3f80);
			}
			if (1 == controller) {
				this.modulationControl[channel] = (this.modulationControl[channel] & ~0x3f80) + (value << 7);
			}
			if (controller == 33) {
				this.modulationControl[channel] = value + (this.modulationControl[channel] & ~0x7f);
			}
			if (controller == 5) {
				this.portamentoControl[channel] = (this.portamentoControl[channel] & ~0x3f80) + (value << 7);
			}
			if (37 == controller) {
				this.portamentoControl[channel] = (this.portamentoControl[channel] & ~0x7f) + value;
			}
			if (controller == 7) {
				this.volumeControl[channel] = (this.volumeControl[channel] & ~0x3f80) + (value << 7);
			}
			if (controller == 39) {
				this.volumeControl[channel] = (this.volumeControl[channel] & ~0x7f) + value;
			}
			if (controller == 10) {
				this.panControl[channel] = (this.panControl[channel] & ~0x3f80) + (value << 7);
			}
			if (controller == 42) {
				this.panControl[channel] = value + (this.panControl[channel] & ~0x7f);
			}
			if (controller == 11) {
				this.expressionControl[channel] = (value << 7) + (this.expressionControl[channel] & ~0x3f80);
			}
			if (controller == 43) {
				this.expressionControl[channel] = value + (this.expressionControl[channel] & ~0x7f);
			}
			if (64 == controller) {
				if (value >= 64) {
					this.channelFlags[channel] |= 1;
				} else {
					this.channelFlags[channel] &= ~1;
				}
			}
			if (65 == controller) {
				if (value >= 64) {
					this.channelFlags[channel] |= 2;
				} else {
					this.releaseSustain(channel, -1503772203);
					this.channelFlags[channel] &= ~2;
				}
			}
			if (controller == 99) {
				this.controllerValues[channel] = (value << 7) + (this.controllerValues[channel] & 0x7f);
			}
			if (98 == controller) {
				this.controllerValues[channel] = (this.controllerValues[channel] & 0x3f80) + value;
			}
			if (controller == 101) {
				this.controllerValues[channel] = (value << 7) + ((this.controllerValues[channel] & 0x7f) + 16384);
			}
			if (100 == controller) {
				this.controllerValues[channel] = value + ((this.controllerValues[channel] & 0x3f80) + 16384);
			}
			if (controller == 120) {
				this.resetChannel(channel, 342032146);
			}
			if (controller == 121) {
				this.resetChannelStateAlt(channel, 141903483);
			}
			if (123 == controller) {
				this.killNotesOnChannel(channel, (byte) 47);
			}
			if (6 == controller && 16384 == this.controllerValues[channel]) {
				this.rpnValues[channel] = (value << 7) + (this.rpnValues[channel] & ~0x3f80);
			}
			if (38 == controller && 16384 == this.controllerValues[channel]) {
				this.rpnValues[channel] = (this.rpnValues[channel] & ~0x7f) + value;
			}
			if (controller == 16) {
				this.generalPurpose[channel] = (this.generalPurpose[channel] & ~0x3f80) + (value << 7);
			}
			if (controller == 48) {
				this.generalPurpose[channel] = value + (this.generalPurpose[channel] & ~0x7f);
			}
			if (81 == controller) {
				if (value >= 64) {
					this.channelFlags[channel] |= 4;
				} else {
					this.clearPortamento(channel, 802579578);
					this.channelFlags[channel] &= ~4;
				}
			}
			if (17 == controller) {
				this.setBend(channel, (this.bendValues[channel] & ~0x3f80) + (value << 7), -969421253);
			}
			if (49 == controller) {
				this.setBend(channel, (this.bendValues[channel] & ~0x7f) + value, -1785226728);
			}
			return;
		}
		if (status == 192) {
			int channel = message & 0xf;
			this.selectProgram(channel, (message >> 8 & 0x7f) + this.bankBase[channel], (byte) 103);
			return;
		}
		if (status == 208) {
			this.onChannelPressure(message & 0xf, message >> 8 & 0x7f, (byte) -17);
			return;
		}
		if (224 == status) {
			setPitchBendStatic(this, message & 0xf, (message >> 9 & 0x3f80) + (message >> 8 & 0x7f), -447130780);
			return;
		}
		if (255 == (message & 0xff)) {
			this.resetAllControllers((byte) 95);
			return;
		}
	}

	/**
	 * Same routing as dispatchMidiMessage without the check argument or exception wrapping.
	 */
	void handleMidiMessage(int message) {
		int status = message & 0xf0;
		if (128 == status) {
			this.stopNote(message & 0xf, message >> 8 & 0x7f, message >> 16 & 0x7f, (short) -23261);
			return;
		}
		if (144 == status) {
			int channel = message & 0xf;
			int key = message >> 8 & 0x7f;
			int velocity = message >> 16 & 0x7f;
			if (velocity > 0) {
				this.startNote(channel, key, velocity, 2123941294);
			} else {
				this.stopNote(channel, key, 64, (short) -11852);
			}
			return;
		}
		if (160 == status) {
			this.noteAftertouch(message & 0xf, message >> 8 & 0x7f, message >> 16 & 0x7f, -1869611313);
			return;
		}
		if (status == 176) {
			int channel = message & 0xf;
			int controller = message >> 8 & 0x7f;
			int value = message >> 16 & 0x7f;
			if (controller == 0) {
				this.bankBase[channel] = (this.bankBase[channel] & ~0x1fc000) + (value << 14);
			}
			if (controller == 32) {
				this.bankBase[channel] = (value << 7) + (this.bankBase[channel] & ~0x3f80);
			}
			if (1 == controller) {
				this.modulationControl[channel] = (this.modulationControl[channel] & ~0x3f80) + (value << 7);
			}
			if (controller == 33) {
				this.modulationControl[channel] = value + (this.modulationControl[channel] & ~0x7f);
			}
			if (controller == 5) {
				this.portamentoControl[channel] = (this.portamentoControl[channel] & ~0x3f80) + (value << 7);
			}
			if (37 == controller) {
				this.portamentoControl[channel] = (this.portamentoControl[channel] & ~0x7f) + value;
			}
			if (controller == 7) {
				this.volumeControl[channel] = (this.volumeControl[channel] & ~0x3f80) + (value << 7);
			}
			if (controller == 39) {
				this.volumeControl[channel] = (this.volumeControl[channel] & ~0x7f) + value;
			}
			if (controller == 10) {
				this.panControl[channel] = (this.panControl[channel] & ~0x3f80) + (value << 7);
			}
			if (controller == 42) {
				this.panControl[channel] = value + (this.panControl[channel] & ~0x7f);
			}
			if (controller == 11) {
				this.expressionControl[channel] = (value << 7) + (this.expressionControl[channel] & ~0x3f80);
			}
			if (controller == 43) {
				this.expressionControl[channel] = value + (this.expressionControl[channel] & ~0x7f);
			}
			if (64 == controller) {
				if (value >= 64) {
					this.channelFlags[channel] |= 1;
				} else {
					this.channelFlags[channel] &= ~1;
				}
			}
			if (65 == controller) {
				if (value >= 64) {
					this.channelFlags[channel] |= 2;
				} else {
					this.releaseSustain(channel, -2074413754);
					this.channelFlags[channel] &= ~2;
				}
			}
			if (controller == 99) {
				this.controllerValues[channel] = (value << 7) + (this.controllerValues[channel] & 0x7f);
			}
			if (98 == controller) {
				this.controllerValues[channel] = (this.controllerValues[channel] & 0x3f80) + value;
			}
			if (controller == 101) {
				this.controllerValues[channel] = (value << 7) + ((this.controllerValues[channel] & 0x7f) + 16384);
			}
			if (100 == controller) {
				this.controllerValues[channel] = value + ((this.controllerValues[channel] & 0x3f80) + 16384);
			}
			if (controller == 120) {
				this.resetChannel(channel, 618439555);
			}
			if (controller == 121) {
				this.resetChannelStateAlt(channel, 141903483);
			}
			if (123 == controller) {
				this.killNotesOnChannel(channel, (byte) 27);
			}
			if (6 == controller && 16384 == this.controllerValues[channel]) {
				this.rpnValues[channel] = (value << 7) + (this.rpnValues[channel] & ~0x3f80);
			}
			if (38 == controller && 16384 == this.controllerValues[channel]) {
				this.rpnValues[channel] = (this.rpnValues[channel] & ~0x7f) + value;
			}
			if (controller == 16) {
				this.generalPurpose[channel] = (this.generalPurpose[channel] & ~0x3f80) + (value << 7);
			}
			if (controller == 48) {
				this.generalPurpose[channel] = value + (this.generalPurpose[channel] & ~0x7f);
			}
			if (81 == controller) {
				if (value >= 64) {
					this.channelFlags[channel] |= 4;
				} else {
					this.clearPortamento(channel, 458486384);
					this.channelFlags[channel] &= ~4;
				}
			}
			if (17 == controller) {
				this.setBend(channel, (this.bendValues[channel] & ~0x3f80) + (value << 7), -1718898698);
			}
			if (49 == controller) {
				this.setBend(channel, (this.bendValues[channel] & ~0x7f) + value, -1546046841);
			}
			return;
		}
		if (status == 192) {
			int channel = message & 0xf;
			this.selectProgram(channel, (message >> 8 & 0x7f) + this.bankBase[channel], (byte) 103);
			return;
		}
		if (status == 208) {
			this.onChannelPressure(message & 0xf, message >> 8 & 0x7f, (byte) 97);
			return;
		}
		if (224 == status) {
			setPitchBendStatic(this, message & 0xf, (message >> 9 & 0x3f80) + (message >> 8 & 0x7f), -40963804);
			return;
		}
		if (255 == (message & 0xff)) {
			this.resetAllControllers((byte) 59);
			return;
		}
	}

	/**
	 * Same as loadSequence plus a check argument: stop and reset, load the data, prime every track
	 * and position at the earliest event. check must be below -1355047097 when the sequence has
	 * tracks.
	 */
	public void startSequence(SequenceData sequence, boolean looping, int check) {
		try {
			synchronized (this.lock) {
				this.stopSequence(-1387583930);
				this.sequencer.load(sequence.midiData);
				this.looping = looping;
				this.sampleCounter = 0L;
				int trackCount = this.sequencer.trackCount();
				for (int track = 0; track < trackCount; track++) {
					if (check >= -1355047097) {
						throw new IllegalStateException();
					}
					this.sequencer.selectTrack(track);
					ModelBuffer.readDelta(this.sequencer, track);
					NodeCursor.resetSlot(this.sequencer, track);
				}
				this.currentIndex = this.sequencer.nextTrack() * 1006800501;
				this.sequencePos = this.sequencer.trackTicks[this.currentIndex * 1893224925] * -352384027;
				this.sampleTarget = this.sequencer.tickToTime(462174701 * this.sequencePos) * -8839337296199631821L;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.aa(" + ')');
		}
	}

	/**
	 * Stores a bend value and its rate ratio, as setBend does.
	 */
	void storeBend(int channel, int value) {
		this.bendValues[channel] = value;
		this.bendRatios[channel] = (int) (2.097152E6 * Math.pow(2.0, value * 0.00054931640625) + 0.5);
	}

	/**
	 * Stores a bend value and its rate ratio, as setBend does.
	 */
	void updateBendRatio(int channel, int value) {
		this.bendValues[channel] = value;
		this.bendRatios[channel] = (int) (2.097152E6 * Math.pow(2.0, value * 0.00054931640625) + 0.5);
	}

	/**
	 * Two-branch pan computation chosen by whether the channel pan is below 8192.
	 */
	public static int computePanStatic(MidiSynthesizer synth, Voice voice) {
		int pan = synth.panControl[voice.channel * -414671388];
		if (pan < 8192) {
			return pan * (-775564609 * voice.pan) - 1270854588 >> 6;
		}
		return -1176184503 - (-469498106 + (-1600561320 - -1009960558 * voice.pan) * (16384 - pan) >> 6);
	}

	/**
	 * Stores a bend value and its rate ratio, as setBend does.
	 */
	void assignBend(int channel, int value) {
		this.bendValues[channel] = value;
		this.bendRatios[channel] = (int) (2.097152E6 * Math.pow(2.0, value * 0.00054931640625) + 0.5);
	}

	/**
	 * Records the program in lastProgram only when it differs from the current one.
	 */
	void switchProgram(int channel, int program) {
		if (program != this.lastProgram[channel]) {
			this.lastProgram[channel] = program;
			for (int i = 0; i < -272325749; i++) {
				this.noteSlots[channel][i] = null;
			}
		}
	}

	/**
	 * Rate computation laid out like computePitchBend, clamping its result to at least 1.
	 */
	int computeFrequency(Voice voice) {
		int pitch = voice.pitch * 485990017 + (1794535337 * voice.portamentoDelta * (voice.portamentoLeft * -86451033) >> 12)
				+ (this.rpnValues[760781403 * voice.channel] * (this.pitchBendValues[760781403 * voice.channel] - 8192) >> 12);
		EnvelopeParams envelope = voice.envelope;
		if (envelope.vibratoRate * 1944743013 > 0 && (897091501 * envelope.vibratoDepth > 0 || this.modulationControl[760781403 * voice.channel] > 0)) {
			int depth = -820820700 * envelope.vibratoDepth << 2;
			int delay = 1616066697 * envelope.vibratoDelay << 1;
			if (282399253 * voice.vibratoTime < delay) {
				depth = 282399253 * voice.vibratoTime * depth / delay;
			}
			int amount = depth + (this.modulationControl[760781403 * voice.channel] >> 7);
			pitch += (int) (Math.sin(0.01227184630308513 * (voice.vibratoPhase * 826068645 & 0x5c28fff7)) * amount);
		}
		int frequency = (int) (1989264876 * voice.sample.sampleRate * Math.pow(2.0, 0.0003255208333333333 * pitch) / (693833959 * AudioOutput.sampleRate) + 0.5);
		return frequency < 1 ? 1 : frequency;
	}

	/**
	 * Same submission as startRendering, with check required to be 1062731611; without a note
	 * queue it returns at once.
	 */
	public static void startRenderingGuarded(MidiSynthesizer synth, int check) {
		if (synth == null) {
			synth.stepSequence(check);
		}
		try {
			if (synth.noteQueue == null) {
				if (check != 1062731611) {
					throw new IllegalStateException();
				}
				return;
			}
			if (null != renderCancel) {
				if (check != 1062731611) {
					return;
				}
				renderCancel.set(true);
			}
			renderCancel = new AtomicBoolean(false);
			AtomicBoolean cancel = renderCancel;
			if (null == executor) {
				if (check != 1062731611) {
					throw new IllegalStateException();
				}
				executor = new ThreadPoolExecutor(0, Runtime.getRuntime().availableProcessors(), 0L, TimeUnit.MILLISECONDS,
						new LinkedBlockingQueue(), new RenderThreadFactory(synth));
			}
			executor.submit(new RenderTask(synth, cancel));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.ac(" + ')');
		}
	}

	/**
	 * Stores the 14-bit bend for the channel; computePitchBend picks it up on the voice's next
	 * render.
	 */
	public static void setPitchBendStatic(MidiSynthesizer synth, int channel, int value, int check) {
		if (synth == null) {
			synth.setExpression(channel, channel, channel);
			return;
		}
		try {
			synth.pitchBendValues[channel] = value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.bq(" + ')');
		}
	}

	/**
	 * Same gain computation as computeVoiceVolume without the check argument.
	 */
	int computeGain(Voice voice) {
		EnvelopeParams envelope = voice.envelope;
		int level = 4096 + this.expressionControl[760781403 * voice.channel] * this.volumeControl[voice.channel * 760781403] >> 13;
		int gain = 128 + (16384 + (level * level + 16384 >> 15) * (voice.volume * -1159355823) >> 15) * (314987467 * this.volume) >> 8;
		if (-604396665 * envelope.decayRate > 0) {
			gain = (int) (gain * Math.pow(0.5, envelope.decayRate * -604396665 * (1.953125e-05 * (voice.decayPosition * 913960865))) + 0.5);
		}
		if (null != envelope.volumeEnvelope) {
			int position = voice.volumeEnvelopePos * 161384757;
			int factor = envelope.volumeEnvelope[1 + voice.volumeEnvelopeIndex * -1836000389];
			if (voice.volumeEnvelopeIndex * -1836000389 < envelope.volumeEnvelope.length - 2) {
				int start = (envelope.volumeEnvelope[-1836000389 * voice.volumeEnvelopeIndex] & 0xff) << 8;
				int end = (envelope.volumeEnvelope[voice.volumeEnvelopeIndex * -1836000389 + 2] & 0xff) << 8;
				factor += (position - start) * (envelope.volumeEnvelope[3 + -1836000389 * voice.volumeEnvelopeIndex] - factor) / (end - start);
			}
			gain = 32 + gain * factor >> 6;
		}
		if (voice.release * 1518610583 > 0 && null != envelope.releaseEnvelope) {
			int position = 1518610583 * voice.release;
			int factor = envelope.releaseEnvelope[1339043287 * voice.releaseEnvelopeIndex + 1];
			if (voice.releaseEnvelopeIndex * 1339043287 < envelope.releaseEnvelope.length - 2) {
				int start = (envelope.releaseEnvelope[voice.releaseEnvelopeIndex * 1339043287] & 0xff) << 8;
				int end = (envelope.releaseEnvelope[2 + 1339043287 * voice.releaseEnvelopeIndex] & 0xff) << 8;
				factor += (envelope.releaseEnvelope[3 + voice.releaseEnvelopeIndex * 1339043287] - factor) * (position - start) / (end - start);
			}
			gain = factor * gain + 32 >> 6;
		}
		return gain;
	}

	/**
	 * Same pan computation as computeVoicePan without the check argument.
	 */
	int computePan(Voice voice) {
		int pan = this.panControl[voice.channel * 760781403];
		if (pan < 8192) {
			return pan * (-775564609 * voice.pan) + 32 >> 6;
		}
		return 16384 - (32 + (128 - -775564609 * voice.pan) * (16384 - pan) >> 6);
	}

	int computeBalance(Voice voice) {
		int pan = this.panControl[voice.channel * 760781403];
		if (pan < 8192) {
			return pan * (-775564609 * voice.pan) - 616785895 >> 6;
		}
		return -130632891 - (32 + (128 - 1852829544 * voice.pan) * (-898466294 - pan) >> 6);
	}

	/**
	 * Sequence dispatch loop with the same structure as dispatchEvents.
	 */
	void dispatchEventsThird() {
		int track = this.currentIndex * 1893224925;
		int tick = -252346883 * this.sequencePos;
		long time = 824042094631362299L * this.sampleTarget;
		while (this.sequencePos * 2146144419 == tick) {
			while (tick == this.sequencer.trackTicks[track]) {
				this.sequencer.selectTrack(track);
				int event = this.sequencer.readEvent(track);
				if (event != 1) {
					if (0 != (event & 0x80)) {
						dispatchMidiMessage(this, event, (byte) 4);
					}
					ModelBuffer.readDelta(this.sequencer, track);
					NodeCursor.resetSlot(this.sequencer, track);
					continue;
				}
				Utf8Util.resetCounter(this.sequencer);
				NodeCursor.resetSlot(this.sequencer, track);
				if (this.sequencer.allTracksDone()) {
					if (!this.looping || tick == 0) {
						this.resetAllControllers((byte) 118);
						this.sequencer.reset();
						return;
					}
					ModelBuffer.rewind(this.sequencer, time);
				}
				break;
			}
			track = this.sequencer.nextTrack();
			tick = this.sequencer.trackTicks[track];
			time = this.sequencer.tickToTime(tick);
		}
		this.currentIndex = track * -412757690;
		this.sequencePos = 912622058 * tick;
		this.sampleTarget = -8839337296199631821L * time;
	}

	/**
	 * Builds the per-channel tables for 16 channels and 16 × 128 note tables, the sequencer and
	 * the renderer, then resets every controller. lock must not be null, because the synchronized
	 * methods would then throw NullPointerException.
	 */
	public MidiSynthesizer(AudioOutput lock) {
		this.mode = 0;
		this.channelFlags = new int[16];
		this.generalPurpose = new int[16];
		this.bendRatios = new int[16];
		this.volume = 45736704;
		this.tickRate = -1658685120;
		this.volumeControl = new int[16];
		this.panControl = new int[16];
		this.expressionControl = new int[16];
		this.programs = new int[16];
		this.lastProgram = new int[16];
		this.bankBase = new int[16];
		this.pitchBendValues = new int[16];
		this.modulationControl = new int[16];
		this.portamentoControl = new int[16];
		this.controllerValues = new int[16];
		this.rpnValues = new int[16];
		this.bendValues = new int[16];
		this.activeNotes = new Voice[16][128];
		this.noteSlots = new Voice[16][128];
		this.sequencer = new ModelBuffer();
		this.renderer = new ChannelRenderer(this);
		this.lock = null;
		this.lock = lock;
		// Cache for loaded instruments with 128 buckets.
		this.voiceCache = new NodeHashTable2(128);
		// Runs last because it walks the renderer's voice list and writes every channel array, all
		// of which must exist by now.
		this.resetAllControllers((byte) 127);
	}

	/**
	 * Starts a note through the same steps as startNote, without the check argument.
	 */
	void beginNote(int channel, int note, int velocity) {
		this.stopNote(channel, note, -1197816495, (short) -3195);
		if (0 != (this.channelFlags[channel] & 2)) {
			for (Voice voice = (Voice) ListUtil.head(this.renderer.voiceList); null != voice; voice = (Voice) ListUtil.next(this.renderer.voiceList)) {
				if (voice.channel * 760781403 == channel && -817219679 * voice.release < 0) {
					this.activeNotes[channel][voice.note * -1911277836] = null;
					this.activeNotes[channel][note] = voice;
					int pitch = (1794535337 * voice.portamentoDelta * (voice.portamentoLeft * -491432752) >> 12) + 485990017 * voice.pitch;
					voice.pitch += -1148542591 * (note - voice.note * 1956043795 << 8);
					voice.portamentoDelta = 1716989918 * (pitch - voice.pitch * -91061711);
					voice.portamentoLeft = -1813999727;
					voice.note = note * -1376563685;
					return;
				}
			}
		}
		Instrument instrument = (Instrument) NodeHashTable2.findNodeFor(this.voiceCache, this.lastProgram[channel]);
		if (instrument == null) {
			return;
		}
		if (null == instrument.sampleRefs[note]) {
			return;
		}
		AudioSample sample = instrument.sampleRefs[note].getSample(-283157458);
		if (sample == null) {
			return;
		}
		Voice voice = new Voice();
		voice.channel = channel * -387201660;
		voice.instrument = instrument;
		voice.sample = sample;
		voice.envelope = instrument.envelopes[note];
		voice.exclusiveGroup = instrument.exclusiveGroups[note] * -964593209;
		voice.note = note * -1376563685;
		voice.volume = (483105176 + instrument.volumes[note] * (instrument.masterVolume * 1314390951 * (velocity * velocity)) >> 11) * 830924465;
		voice.pan = -2140234433 * (instrument.pans[note] & 0xfee7e004);
		voice.pitch = ((note << 8) - (instrument.tunings[note] & 0x7fff)) * -689842708;
		voice.decayPosition = 0;
		voice.volumeEnvelopePos = 0;
		voice.volumeEnvelopeIndex = 0;
		voice.release = 197716392;
		voice.releaseEnvelopeIndex = 0;
		if (this.generalPurpose[channel] == 0) {
			voice.stream = SamplePlayer.create(sample, computePitchBend(this, voice, (byte) -77), this.computeVoiceVolume(voice, -1618965207), this.computeVoicePan(voice, (byte) -16));
		} else {
			voice.stream = SamplePlayer.create(sample, computePitchBend(this, voice, (byte) 35), 0, this.computeVoicePan(voice, (byte) -112));
			this.applyVoiceOffset(voice, instrument.tunings[note] < 0, (byte) 1);
		}
		if (instrument.tunings[note] < 0) {
			voice.stream.setLoopCount(-1);
		}
		if (voice.exclusiveGroup * -1429702665 >= 0) {
			Voice other = this.noteSlots[channel][143742590 * voice.exclusiveGroup];
			if (null != other && other.release * 703912663 < 0) {
				this.activeNotes[channel][1956043795 * other.note] = null;
				other.release = 0;
			}
			this.noteSlots[channel][-559620678 * voice.exclusiveGroup] = voice;
		}
		this.renderer.voiceList.addLast(voice);
		this.activeNotes[channel][note] = voice;
	}

	/**
	 * Retires a voice without a stream and returns true; returns false while the voice has one.
	 */
	boolean finishVoiceIfDone(Voice voice) {
		if (null == voice.stream) {
			if (-1662796260 * voice.release >= 0) {
				voice.unlink();
				if (voice.exclusiveGroup * -1429702665 > 0 && voice == this.noteSlots[571068744 * voice.channel][-1429702665 * voice.exclusiveGroup]) {
					this.noteSlots[680970100 * voice.channel][-1429702665 * voice.exclusiveGroup] = null;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Retires a voice without a stream: a voice whose key is up is unlinked and frees the
	 * exclusive slot it owns. Returns true without a stream and false with one.
	 */
	boolean voiceFinished(Voice voice) {
		if (null == voice.stream) {
			if (1518610583 * voice.release >= 0) {
				voice.unlink();
				if (voice.exclusiveGroup * -1429702665 > 0 && voice == this.noteSlots[760781403 * voice.channel][-1429702665 * voice.exclusiveGroup]) {
					this.noteSlots[760781403 * voice.channel][-1429702665 * voice.exclusiveGroup] = null;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Static form of clearPortamento: while bit 4 is set, zeroes holdCounter on the channel's
	 * voices.
	 */
	public static void clearPortamentoStatic(MidiSynthesizer synth, int channel) {
		if ((synth.channelFlags[channel] & 4) != 0) {
			for (Voice voice = (Voice) synth.renderer.voiceList.head(); null != voice; voice = (Voice) synth.renderer.voiceList.next()) {
				if (channel == -1526594685 * voice.channel) {
					voice.holdCounter = 0;
				}
			}
		}
	}

	void startNoteBase(int channel, int note, int velocity) {
	}

	/**
	 * Static form of isPlaying: reads the sequencer's pending-event state under the lock.
	 */
	public static boolean isPlayingStatic(MidiSynthesizer synth) {
		boolean playing;
		synchronized (synth.lock) {
			playing = ModelBuffer.hasEvents(synth.sequencer);
		}
		return playing;
	}

	/**
	 * Maps a value through a flags word: -2 returns a fixed marker, -1 returns 127 minus the value
	 * clamped to 0..127, and any other flags scale the value by their low seven bits over 128,
	 * clamp to 2..126 and add the bits from 7 to 15. Flags 320 with value 100 give 100 * 64 / 128
	 * = 50, plus 256, which is 306. check must exceed 1116068962.
	 */
	static int computeLevel(int flags, int value, int check) {
		try {
			if (-2 == flags) {
				if (check <= 1116068962) {
					throw new IllegalStateException();
				}
				return 12345678;
			}
			if (flags == -1) {
				if (check <= 1116068962) {
					throw new IllegalStateException();
				}
				if (value < 0) {
					if (check <= 1116068962) {
						throw new IllegalStateException();
					}
					value = 0;
				} else if (value > 127) {
					if (check <= 1116068962) {
						throw new IllegalStateException();
					}
					value = 127;
				}
				return 127 - value;
			}
			int level = value * (flags & 0x7f) / 128;
			if (level < 2) {
				if (check <= 1116068962) {
					throw new IllegalStateException();
				}
				level = 2;
			} else if (level > 126) {
				if (check <= 1116068962) {
					throw new IllegalStateException();
				}
				level = 126;
			}
			return level + (flags & 0xff80);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.aw(" + ')');
		}
	}

	/**
	 * Tick loop shaped like processTicks; check must be below -669352642, otherwise the loop
	 * throws as soon as it runs.
	 */
	public void stepSequence(int check) {
		try {
			int track = this.volume * 1893224925;
			int tick = 462174701 * this.volume;
			long time = 824042094631362299L * this.sampleTarget;
			while (this.tickRate * 462174701 == tick) {
				if (check >= -669352642) {
					throw new IllegalStateException();
				}
				while (tick == this.sequencer.trackTicks[track]) {
					if (check >= -669352642) {
						throw new IllegalStateException();
					}
					this.sequencer.markTrack(track);
					int event = this.sequencer.peekEvent(track);
					if (event != 1) {
						if (0 != (event & 0x80)) {
							dispatchMidiMessage(this, event, (byte) 4);
						}
						ModelBuffer.readDelta(this.sequencer, track);
						NodeCursor.resetSlot(this.sequencer, track);
						continue;
					}
					if (check >= -669352642) {
						throw new IllegalStateException();
					}
					Utf8Util.resetCounter(this.sequencer);
					NodeCursor.resetSlot(this.sequencer, track);
					if (this.sequencer.isFinished()) {
						if (!this.looping || tick == 0) {
							this.resetAllControllers((byte) 68);
							this.sequencer.reset();
							return;
						}
						if (check >= -669352642) {
							throw new IllegalStateException();
						}
						ModelBuffer.rewind(this.sequencer, time);
					}
					break;
				}
				track = this.sequencer.trackCount();
				tick = this.sequencer.trackPositions[track];
				time = this.sequencer.timeAt(tick);
			}
			this.tickRate = track * 1006800501;
			this.volume = -352384027 * tick;
			this.sampleCounter = -8839337296199631821L * time;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.bc(" + ')');
		}
	}

	/**
	 * True when value is 2048 or more.
	 */
	public static boolean exceedsLimit(ValueHolder holder, int value) {
		if (holder == null) {
			holder.apply(value, value);
		}
		return value >= 2048;
	}

	/**
	 * Sets a channel program through setProgram while holding the output lock; check is not read.
	 */
	public void setProgramLocked(int channel, int program, int check) {
		try {
			synchronized (this.lock) {
				this.setProgram(channel, program, (byte) 31);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.ae(" + ')');
		}
	}

	/**
	 * Stores a raw expression value for the channel; computeVoiceVolume uses it on the next
	 * render.
	 */
	void setExpression(int channel, int value, int check) {
		try {
			this.expressionControl[channel] = value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.bq(" + ')');
		}
	}

	/**
	 * Releases held voices on a channel, or on all when channel is negative, and clears them from
	 * activeNotes.
	 */
	public static void releaseNotesStatic(MidiSynthesizer synth, int channel) {
		for (Voice voice = (Voice) synth.renderer.voiceList.head(); null != voice; voice = (Voice) synth.renderer.voiceList.next()) {
			if ((channel < 0 || 760781403 * voice.channel == channel) && voice.release * 1518610583 < 0) {
				synth.activeNotes[760781403 * voice.channel][132534432 * voice.note] = null;
				voice.release = 0;
			}
		}
	}

	/**
	 * Rate computation laid out like computePitchBend, clamping its result to at least 1; check
	 * must be nonzero.
	 */
	int computeVoicePitch(Voice voice, byte check) {
		try {
			int pitch = voice.volumeEnvelopeIndex * 485990017 + (1794535337 * voice.volumeEnvelopeIndex * (voice.channel * -857880315) >> 12)
					+ (this.channelFlags[760781403 * voice.volumeEnvelopePos] * (this.volumeControl[760781403 * voice.volume] - 8192) >> 12);
			EnvelopeParams envelope = voice.envelope;
			vibrato: {
				if (envelope.releaseRate * -1251752853 > 0) {
					if (check == 0) {
						throw new IllegalStateException();
					}
					if (897091501 * envelope.decayScale <= 0) {
						if (check == 0) {
							throw new IllegalStateException();
						}
						if (this.pitchBendValues[760781403 * voice.pan] <= 0) {
							break vibrato;
						}
					}
					int depth = 897091501 * envelope.decayScale << 2;
					int delay = -299030179 * envelope.vibratoDepth << 1;
					if (282399253 * voice.volumeEnvelopeIndex < delay) {
						if (check == 0) {
							throw new IllegalStateException();
						}
						depth = 282399253 * voice.decayPosition * depth / delay;
					}
					int amount = depth + (this.channelFlags[760781403 * voice.portamentoDelta] >> 7);
					pitch += (int) (Math.sin(0.01227184630308513 * (voice.release * 826068645 & 0x1ff)) * amount);
				}
			}
			int frequency = (int) (256 * voice.sample.loopStart * Math.pow(2.0, 0.0003255208333333333 * pitch) / (693833959 * AudioOutput.sampleRate) + 0.5);
			int result;
			if (frequency < 1) {
				if (check == 0) {
					throw new IllegalStateException();
				}
				result = 1;
			} else {
				result = frequency;
			}
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.bm(" + ')');
		}
	}

	/**
	 * Decodes a packed message into status, channel and data bytes and routes it by status to
	 * note, controller, program and bend handlers.
	 */
	void routeMessage(int message) {
		int status = message & 0xf0;
		if (128 == status) {
			this.stopNote(message & 0xf, message >> 8 & 0x7f, message >> 16 & 0x7f, (short) -23261);
			return;
		}
		if (144 == status) {
			int channel = message & 0xf;
			int key = message >> 8 & 0x7f;
			int velocity = message >> 16 & 0x7f;
			if (velocity > 0) {
				this.startNote(channel, key, velocity, 2123941294);
			} else {
				this.stopNote(channel, key, 64, (short) -11852);
			}
			return;
		}
		if (160 == status) {
			this.noteAftertouch(message & 0xf, message >> 8 & 0x7f, message >> 16 & 0x7f, -1869611313);
			return;
		}
		if (status == 176) {
			int channel = message & 0xf;
			int controller = message >> 8 & 0x7f;
			int value = message >> 16 & 0x7f;
			if (controller == 0) {
				this.volumeControl[channel] = (this.bendRatios[channel] & ~0x1fc000) + (value << 14);
			}
			if (controller == 32) {
				this.panControl[channel] = (value << 7) + (this.rpnValues[channel] & ~0x3f80);
			}
			if (1 == controller) {
				this.rpnValues[channel] = (this.channelFlags[channel] & ~0x3f80) + (value << 7);
			}
			if (controller == 33) {
				this.bendValues[channel] = value + (this.bankBase[channel] & ~0x7f);
			}
			if (controller == 5) {
				this.panControl[channel] = (this.modulationControl[channel] & ~0x3f80) + (value << 7);
			}
			if (37 == controller) {
				this.bendRatios[channel] = (this.pitchBendValues[channel] & ~0x7f) + value;
			}
			if (controller == 7) {
				this.expressionControl[channel] = (this.portamentoControl[channel] & ~0x3f80) + (value << 7);
			}
			if (controller == 39) {
				this.portamentoControl[channel] = (this.programs[channel] & ~0x7f) + value;
			}
			if (controller == 10) {
				this.portamentoControl[channel] = (this.volumeControl[channel] & ~0x3f80) + (value << 7);
			}
			if (controller == 42) {
				this.generalPurpose[channel] = value + (this.lastProgram[channel] & ~0x7f);
			}
			if (controller == 11) {
				this.rpnValues[channel] = (value << 7) + (this.portamentoControl[channel] & ~0x3f80);
			}
			if (controller == 43) {
				this.controllerValues[channel] = value + (this.bendValues[channel] & ~0x7f);
			}
			if (64 == controller) {
				if (value >= 64) {
					this.controllerValues[channel] |= 1;
				} else {
					this.expressionControl[channel] &= ~1;
				}
			}
			if (65 == controller) {
				if (value >= 64) {
					this.portamentoControl[channel] |= 2;
				} else {
					this.resetChannelStateAlt(channel, -2074413754);
					this.rpnValues[channel] &= ~2;
				}
			}
			if (controller == 99) {
				this.generalPurpose[channel] = (value << 7) + (this.pitchBendValues[channel] & 0x7f);
			}
			if (98 == controller) {
				this.panControl[channel] = (this.programs[channel] & 0x3f80) + value;
			}
			if (controller == 101) {
				this.programs[channel] = (value << 7) + ((this.rpnValues[channel] & 0x7f) + 16384);
			}
			if (100 == controller) {
				this.bankBase[channel] = value + ((this.rpnValues[channel] & 0x3f80) + 16384);
			}
			if (controller == 120) {
				this.onControlNoop(channel, 618439555);
			}
			if (controller == 121) {
				this.resetChannelStateAlt(channel, 141903483);
			}
			if (123 == controller) {
				this.killNotesOnChannel(channel, (byte) 27);
			}
			if (6 == controller && 16384 == this.modulationControl[channel]) {
				this.bendRatios[channel] = (value << 7) + (this.volumeControl[channel] & ~0x3f80);
			}
			if (38 == controller && 16384 == this.portamentoControl[channel]) {
				this.controllerValues[channel] = (this.controllerValues[channel] & ~0x7f) + value;
			}
			if (controller == 16) {
				this.controllerValues[channel] = (this.bendValues[channel] & ~0x3f80) + (value << 7);
			}
			if (controller == 48) {
				this.expressionControl[channel] = value + (this.rpnValues[channel] & ~0x7f);
			}
			if (81 == controller) {
				if (value >= 64) {
					this.pitchBendValues[channel] |= 4;
				} else {
					this.storeBend(channel, 458486384);
					this.bankBase[channel] &= ~4;
				}
			}
			if (17 == controller) {
				this.releaseNote(channel, (this.panControl[channel] & ~0x3f80) + (value << 7), -1718898698);
			}
			if (49 == controller) {
				this.beginNote(channel, (this.modulationControl[channel] & ~0x7f) + value, -1546046841);
			}
			return;
		}
		if (status == 192) {
			int channel = message & 0xf;
			this.setProgram(channel, (message >> 8 & 0x7f) + this.modulationControl[channel], (byte) 103);
			return;
		}
		if (status == 208) {
			this.setProgram(message & 0xf, message >> 8 & 0x7f, (byte) 97);
			return;
		}
		if (224 == status) {
			setPitchBendStatic(this, message & 0xf, (message >> 9 & 0x3f80) + (message >> 8 & 0x7f), -40963804);
			return;
		}
		if (255 == (message & 0xff)) {
			this.resetAllControllers((byte) 59);
			return;
		}
	}

	/**
	 * True when voiceCache holds any instrument, checked under the lock; check must be below
	 * 882805697 when instruments are present.
	 */
	public boolean hasInstruments(int check) {
		try {
			boolean present;
			synchronized (this.lock) {
				if (this.voiceCache.countNodes() > 0) {
					if (check >= 882805697) {
						throw new IllegalStateException();
					}
					present = true;
				} else {
					present = false;
				}
			}
			return present;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.ar(" + ')');
		}
	}

	/**
	 * Under the lock, clears the sequencer through clear and resets every channel.
	 */
	void resetSequenceLocked() {
		synchronized (this.lock) {
			this.sequencer.clear();
			this.resetAllControllers((byte) 31);
		}
	}

	/**
	 * Decodes status, channel and data bytes like dispatchMidiMessage and demands check == 4 in
	 * the same way, throwing or returning otherwise.
	 */
	void handleMessageChecked(int message, byte check) {
		try {
			int status = message & 0xf0;
			if (128 == status) {
				if (check != 4) {
					throw new IllegalStateException();
				}
				this.stopNote(message & 0xf, message >> 8 & 0x7f, message >> 16 & 0x7f, (short) -29136);
				return;
			}
			if (144 == status) {
				if (check != 4) {
					return;
				}
				int channel = message & 0xf;
				int key = message >> 8 & 0x7f;
				int velocity = message >> 16 & 0x7f;
				if (velocity > 0) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					this.noteAftertouch(channel, key, velocity, 1930393555);
				} else {
					this.stopNote(channel, key, 64, (short) -26551);
				}
				return;
			}
			if (160 == status) {
				if (check != 4) {
					throw new IllegalStateException();
				}
				this.startNote(message & 0xf, message >> 8 & 0x7f, message >> 16 & 0x7f, -1426822610);
				return;
			}
			if (status == 176) {
				if (check != 4) {
					throw new IllegalStateException();
				}
				int channel = message & 0xf;
				int controller = message >> 8 & 0x7f;
				int value = message >> 16 & 0x7f;
				if (controller == 0) {
					this.rpnValues[channel] = (this.panControl[channel] & ~0x1fc000) + (value << 14);
				}
				if (controller == 32) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					this.rpnValues[channel] = (value << 7) + (this.bankBase[channel] & ~0x3f80);
				}
				if (1 == controller) {
					if (check != 4) {
						return;
					}
					this.bendRatios[channel] = (this.bendRatios[channel] & ~0x3f80) + (value << 7);
				}
				if (controller == 33) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					this.panControl[channel] = value + (this.volumeControl[channel] & ~0x7f);
				}
				if (controller == 5) {
					this.bendRatios[channel] = (this.volumeControl[channel] & ~0x3f80) + (value << 7);
				}
				if (37 == controller) {
					if (check != 4) {
						return;
					}
					this.programs[channel] = (this.bankBase[channel] & ~0x7f) + value;
				}
				if (controller == 7) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					this.modulationControl[channel] = (this.generalPurpose[channel] & ~0x3f80) + (value << 7);
				}
				if (controller == 39) {
					if (check != 4) {
						return;
					}
					this.rpnValues[channel] = (this.generalPurpose[channel] & ~0x7f) + value;
				}
				if (controller == 10) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					this.expressionControl[channel] = (this.bankBase[channel] & ~0x3f80) + (value << 7);
				}
				if (controller == 42) {
					if (check != 4) {
						return;
					}
					this.volumeControl[channel] = value + (this.programs[channel] & ~0x7f);
				}
				if (controller == 11) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					this.bendRatios[channel] = (value << 7) + (this.bendValues[channel] & ~0x3f80);
				}
				if (controller == 43) {
					if (check != 4) {
						return;
					}
					this.panControl[channel] = value + (this.expressionControl[channel] & ~0x7f);
				}
				if (64 == controller) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					if (value >= 64) {
						if (check != 4) {
							throw new IllegalStateException();
						}
						this.channelFlags[channel] |= 1;
					} else {
						this.channelFlags[channel] &= ~1;
					}
				}
				if (65 == controller) {
					if (check != 4) {
						return;
					}
					if (value >= 64) {
						if (check != 4) {
							throw new IllegalStateException();
						}
						this.panControl[channel] |= 2;
					} else {
						this.clearPortamento(channel, -2051684406);
						this.pitchBendValues[channel] &= ~2;
					}
				}
				if (controller == 99) {
					if (check != 4) {
						return;
					}
					this.volumeControl[channel] = (value << 7) + (this.channelFlags[channel] & 0x7f);
				}
				if (98 == controller) {
					if (check != 4) {
						return;
					}
					this.programs[channel] = (this.volumeControl[channel] & 0x3f80) + value;
				}
				if (controller == 101) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					this.portamentoControl[channel] = (value << 7) + ((this.panControl[channel] & 0x7f) + 16384);
				}
				if (100 == controller) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					this.programs[channel] = value + ((this.pitchBendValues[channel] & 0x3f80) + 16384);
				}
				if (controller == 120) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					this.assignBend(channel, -2050766563);
				}
				if (controller == 121) {
					this.updateBendRatio(channel, 141903483);
				}
				if (123 == controller) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					this.killNotesOnChannel(channel, (byte) 78);
				}
				if (6 == controller) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					if (16384 == this.bendValues[channel]) {
						if (check != 4) {
							throw new IllegalStateException();
						}
						this.rpnValues[channel] = (value << 7) + (this.channelFlags[channel] & ~0x3f80);
					}
				}
				if (38 == controller) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					if (16384 == this.volumeControl[channel]) {
						if (check != 4) {
							throw new IllegalStateException();
						}
						this.generalPurpose[channel] = (this.rpnValues[channel] & ~0x7f) + value;
					}
				}
				if (controller == 16) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					this.channelFlags[channel] = (this.bendValues[channel] & ~0x3f80) + (value << 7);
				}
				if (controller == 48) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					this.controllerValues[channel] = value + (this.bankBase[channel] & ~0x7f);
				}
				if (81 == controller) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					if (value >= 64) {
						if (check != 4) {
							throw new IllegalStateException();
						}
						this.channelFlags[channel] |= 4;
					} else {
						this.assignProgram(channel, 542873607);
						this.expressionControl[channel] &= ~4;
					}
				}
				if (17 == controller) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					this.beginNote(channel, (this.lastProgram[channel] & ~0x3f80) + (value << 7), -843805596);
				}
				if (49 == controller) {
					if (check != 4) {
						throw new IllegalStateException();
					}
					this.startNoteBase(channel, (this.pitchBendValues[channel] & ~0x7f) + value, -994315090);
				}
				return;
			}
			if (status == 192) {
				if (check != 4) {
					throw new IllegalStateException();
				}
				int channel = message & 0xf;
				this.selectProgram(channel, (message >> 8 & 0x7f) + this.programs[channel], (byte) 103);
				return;
			}
			if (status == 208) {
				if (check != 4) {
					throw new IllegalStateException();
				}
				this.onChannelPressure(message & 0xf, message >> 8 & 0x7f, (byte) 15);
				return;
			}
			if (224 == status) {
				if (check != 4) {
					throw new IllegalStateException();
				}
				setPitchBendStatic(this, message & 0xf, (message >> 9 & 0x3f80) + (message >> 8 & 0x7f), -89422705);
				return;
			}
			if (255 == (message & 0xff)) {
				this.resetAllControllers((byte) 36);
				return;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nf.bv(" + ')');
		}
	}
}
