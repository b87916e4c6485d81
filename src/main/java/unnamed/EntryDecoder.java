package unnamed;

/**
 * The source a SoundSlot's sample was decoded from.
 */
public class EntryDecoder {
}
