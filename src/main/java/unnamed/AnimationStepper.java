package unnamed;

/**
 * Plays an animator forward. A frame list sequence moves to the next frame once the current
 * frame's length in cycles has passed; a keyframe sequence counts cycles up to its length. The
 * result has bit 1 set when the sequence ran past its end.
 */
public class AnimationStepper {

	public static int advance(AnimationState2 animator, int cycles, AnimationContext context, int guard) {
		AnimationState sequence = animator.definition;
		if (sequence == null) {
			// No definition counts as having run past its end.
			return 1;
		}
		// Unpacked from the stored form here; the writes at the end must use the matching
		// multipliers.
		int frame = animator.frameIndex * -871398721;
		int cycle = animator.cycle * 156740599 + cycles;
		int result = 0;
		if (sequence.isSimple(guard)) {
			// Every cycle advances the frame by one and no partial cycle is kept.
			frame += cycle;
			cycle = 0;
			if (frame >= sequence.getFrameCount((byte) 0)) {
				result |= 1;
			}
		} else if (sequence.frameCounts != null) {
			// A frame length of 0 counts as 1, so the loop always moves on. Lengths {3, 2} from
			// frame 0 with 4 cycles end at frame 1 with 1 cycle left.
			while (frame < sequence.frameCounts.length && cycle >= Math.max(1, sequence.frameCounts[frame])) {
				cycle -= Math.max(1, sequence.frameCounts[frame]);
				frame++;
			}
			// The frame is left at the length of the list; restarting is left to the caller.
			if (frame >= sequence.frameCounts.length) {
				result |= 1;
			}
		}
		animator.frameIndex = frame * -253956801;
		animator.cycle = cycle * 1057916359;
		return result;
	}
}
