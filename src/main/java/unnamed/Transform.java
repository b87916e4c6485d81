/*
 * Holds a 3x4 affine transform as twelve floats: three rows of a 3x3 linear part plus a
 * translation column, in the order toString prints them. The constructor sets the identity through
 * resetTo. The X, Y and Z rotations rewrite two rows at a time using the angle's cosine and sine,
 * so each rotation is applied after everything already in the matrix, translation included. The
 * translate-style methods add directly into the translation column. Several public methods are
 * instance or static forms of the same three rotations and the same translation, and the class
 * also carries unrelated static helpers for font versions, line refresh, counters and sending a
 * packet.
 */
package unnamed;

public class Transform {

	/**
	 * Translation of row 0; tx, ty and tz form the fourth column of the three printed rows.
	 */
	float tx;

	float m01;

	float tz;

	float m11;

	float m00;

	float m12;

	float m02;

	float m10;

	float m20;

	float m22;

	float m21;

	float ty;

	static {
		new Transform();
	}

	/**
	 * Identity: ones on the diagonal m00, m11, m22 and zeros elsewhere, translation included, so a
	 * point maps to itself.
	 */
	void setIdentity() {
		tz = 0.0F;
		ty = 0.0F;
		tx = 0.0F;
		m12 = 0.0F;
		m02 = 0.0F;
		m21 = 0.0F;
		m01 = 0.0F;
		m20 = 0.0F;
		m10 = 0.0F;
		m22 = 1.0F;
		m11 = 1.0F;
		m00 = 1.0F;
	}

	@Override
	public String toString() {
		try {
			// Three newline-separated rows of four comma-separated values, each ending with that
			// row's translation.
			return "" + m00 + "," + m01 + "," + m02 + "," + tx + "\n" + m10 + "," + m11 + "," + m12 + "," + ty + "\n" + m20 + "," + m21 + "," + m22 + "," + tz;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ra.toString(" + ')');
		}
	}

	/**
	 * Rotates about the X axis by angle radians, mixing row 1 (m10, m11, m12, ty) with row 2. Row
	 * 0 and tx are untouched.
	 */
	public void rotateX(float angle, byte b) {
		try {
			float cosA = (float) Math.cos(angle);
			float sinA = (float) Math.sin(angle);
			// Row 1 is overwritten before row 2 is computed, so its old values are saved first.
			// Each right-hand m20, m21, m22 and tz is still the old value, since it is read before
			// being assigned.
			float old10 = m10;
			float old11 = m11;
			float old12 = m12;
			float oldty = ty;
			// New row 1 = cos*row1 - sin*row2 and new row 2 = sin*row1 + cos*row2. From the
			// identity at a quarter turn (cos 0, sin 1), m12 becomes -1 and m21 becomes 1.
			m10 = old10 * cosA - sinA * m20;
			m20 = old10 * sinA + m20 * cosA;
			m11 = old11 * cosA - sinA * m21;
			m21 = old11 * sinA + m21 * cosA;
			m12 = old12 * cosA - sinA * m22;
			m22 = old12 * sinA + m22 * cosA;
			ty = oldty * cosA - sinA * tz;
			tz = oldty * sinA + tz * cosA;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ra.aw(" + ')');
		}
	}

	
	public void rotateZ(float angle) {
		rotateAroundZ(angle, (byte) 2);
	}

	/**
	 * Versions beginning with "1." take the first branch; any other string, including an empty
	 * one, goes to applyOtherVersion.
	 */
	public static void applyVersion(AbstractFont abstractFont, String version) {
		if (abstractFont == null) {
			abstractFont.handleVersion(version);
		} else {
			if (version.startsWith("1.")) {
				AbstractFont.applyVersionOne(abstractFont, version, (byte) 1);
			} else {
				AbstractFont.applyOtherVersion(abstractFont, version, -160475759);
			}
		}
	}

	
	/**
	 * Rotates about the Y axis by angle radians, mixing row 0 with row 2; row 1 and ty are
	 * unchanged. The short argument is not read.
	 */
	public void rotateY(float angle, short valueThatIsAlwaysTheSame_7249) {
		try {
			float v2 = (float) Math.cos(angle);
			float v3 = (float) Math.sin(angle);
			float old00 = m00;
			float old01 = m01;
			float old02 = m02;
			float oldtx = tx;
			// New row 0 = cos*row0 + sin*row2 and new row 2 = cos*row2 - sin*row0. The signs are
			// the reverse of the X and Z forms, so a positive angle turns the opposite way in that
			// plane.
			m00 = v2 * old00 + m20 * v3;
			m20 = v2 * m20 - old00 * v3;
			m01 = old01 * v2 + v3 * m21;
			m21 = v2 * m21 - v3 * old01;
			m02 = v2 * old02 + m22 * v3;
			m22 = v2 * m22 - old02 * v3;
			// The translation column is rotated too, so any earlier translation turns with the
			// matrix.
			tx = tz * v3 + v2 * oldtx;
			tz = v2 * tz - v3 * oldtx;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ra.at(" + ')');
		}
	}

	public void rotateXRadians(float radians) {
		rotateX(radians, (byte) 0);
	}

	/**
	 * Rotates about the Z axis by angle radians, mixing row 0 with row 1; row 2 and tz stay as
	 * they are.
	 */
	void rotateAroundZ(float angle, byte b) {
		try {
			float v2 = (float) Math.cos(angle);
			float v3 = (float) Math.sin(angle);
			float old00 = m00;
			float old01 = m01;
			float old02 = m02;
			float oldtx = tx;
			// New row 0 = cos*row0 - sin*row1 and new row 1 = sin*row0 + cos*row1. The old row 0
			// values are needed because row 0 is written first.
			m00 = v2 * old00 - v3 * m10;
			m10 = v2 * m10 + v3 * old00;
			m01 = v2 * old01 - v3 * m11;
			m11 = v2 * m11 + v3 * old01;
			m02 = v2 * old02 - v3 * m12;
			m12 = v3 * old02 + v2 * m12;
			tx = v2 * oldtx - v3 * ty;
			ty = v2 * ty + v3 * oldtx;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ra.ac(" + ')');
		}
	}

	/**
	 * Every new Transform starts as the identity.
	 */
	public Transform() {
		resetTo(this, 1639274494);
	}

	public static void updateAll(LineBuffer lineBuffer) {
		// Refreshes every line, from index 0 up to the current size of lines.
		LineBuffer.refreshRange(lineBuffer, 0, lineBuffer.lines.size(), -764302300);
	}

	/**
	 * Static form of rotateX: the same row 1 and row 2 arithmetic, applied to the given transform.
	 */
	public static void rotateXOf(Transform transform, float radians) {
		if (transform == null) {
			transform.offset(radians, radians, radians);
		}

        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        
        float m10Old = transform.m10;
        float m11Old = transform.m11;
        float m12Old = transform.m12;
        float tyOld = transform.ty;
        
        transform.m10 = m10Old * cos - sin * transform.m20;
        transform.m20 = sin * m10Old + transform.m20 * cos;
        
        transform.m11 = m11Old * cos - sin * transform.m21;
        transform.m21 = cos * transform.m21 + sin * m11Old;
        
        transform.m12 = m12Old * cos - sin * transform.m22;
        transform.m22 = transform.m22 * cos + m12Old * sin;
        
        transform.ty = tyOld * cos - sin * transform.tz;
        transform.tz = transform.tz * cos + tyOld * sin;
    }

	public String describe() {
		return "" + m00 + "," + m01 + "," + m02 + "," + tx + "\n" + m10 + "," + m11 + "," + m12 + "," + ty + "\n" + m20 + "," + m21 + "," + m22 + "," + tz;
	}

	/**
	 * Returns the entry's count multiplied by a fixed constant.
	 */
	public static int getCount(CountedEntry entry) {
		if (entry == null) {
			entry.refresh();
		}
		return 468221205 * entry.count;
	}

	
	/**
	 * Adds to the translation column only. The offset is applied after the linear part, so it is
	 * not rotated by the current matrix.
	 */
	public void translate(float x, float y, float z) {
		tx += x;
		ty += y;
		tz += z;
	}

	/**
	 * Builds a packet from NativeBridge.WALK, fills it in a fixed byte order and sends it. It then
	 * records x and y, still relative to the region base, as the client destination.
	 */
	static void sendPlayerPacket(int x, int y, int opA, int opB, int guard) {
		try {
			RecyclableNode packet = RecyclableNode.acquireFrom(NativeBridge.WALK, client.connection.cipher);
			packet.buffer.writeByte(18, (byte) -91);
			OutBuffer buffer = packet.buffer;
			int base = 0;
			// The mode byte is 0 when key 82 is up, 1 when only key 82 is down, and 2 when keys 82
			// and 81 are both down.
			if (client.keyHandler.isKeyDown(82, 1488958982)) {

				if (guard <= -1475474375) {
					throw new IllegalStateException();
				}

				if (client.keyHandler.isKeyDown(81, 1732824448)) {

					if (guard <= -1475474375) {
						throw new IllegalStateException();
					}

					base = 2;
				} else {
					base = 1;
				}
			}
			buffer.writeByte(base, (byte) -2);

			// Adds the top-level region's base, so the packet carries absolute coordinates while x
			// and y stay local.
			int x2 = -1803587969 * WorldViewHolder.topLevel.baseX + x;
			Buffer2.writeShortOffsetStatic(packet.buffer, x2, 1339369892);

			int y2 = 1957453421 * WorldViewHolder.topLevel.baseY + y;
			Buffer2.writeShortOffsetStatic(packet.buffer, y2, 1224110212);
			packet.buffer.writeByte(opA, (byte) -25);
			packet.buffer.writeByte(opB, (byte) -13);
			// The fixed bytes and the shorts that follow form part of the packet layout, so their
			// order must stay as written.
			packet.buffer.writeShort(-2012695269 * client.viewAngle, 568312272);
			packet.buffer.writeByte(57, (byte) -39);
			packet.buffer.writeByte(0, (byte) -40);
			packet.buffer.writeByte(0, (byte) -94);
			packet.buffer.writeByte(89, (byte) -110);
			packet.buffer.writeShort(303437413 * LocalPlayerHolder.localPlayer.fineX, -44904116);
			packet.buffer.writeShort(-1160761169 * LocalPlayerHolder.localPlayer.fineY, 884732386);
			packet.buffer.writeByte(63, (byte) -24);
			PacketSender.send(client.connection, packet, (short) 9653);
			// Stored after the send, using the local x and y, not the absolute values written to
			// the packet.
			client.destinationX = x * -1968910673;
			client.destinationY = y * -694972437;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ra.ib(" + ')');
		}
	}

	public void translateBy(float x, float y, float z) {
		translateOf(this, x, y, z, (byte) -106);
	}

	/**
	 * Adds the offsets to tx, ty and tz of the given transform, like translate.
	 */
	public static void translateOf(Transform transform, float x, float y, float z, byte b) {
		if (transform == null) {
			transform.setTranslationFrom(x, x, x, b);
			return;
		}

		try {
			transform.tx += x;
			transform.ty += y;
			transform.tz += z;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ra.ap(" + ')');
		}
	}

	/**
	 * Same arithmetic as rotateX, without the exception wrapping.
	 */
	public void rotateXInPlace(float radians) {
		float cosA = (float) Math.cos(radians);
		float sinA = (float) Math.sin(radians);
		float old10 = this.m10;
		float old11 = this.m11;
		float old12 = this.m12;
		float oldty = this.ty;
		this.m10 = old10 * cosA - sinA * this.m20;
		this.m20 = old10 * sinA + this.m20 * cosA;
		this.m11 = old11 * cosA - sinA * this.m21;
		this.m21 = old11 * sinA + this.m21 * cosA;
		this.m12 = old12 * cosA - sinA * this.m22;
		this.m22 = old12 * sinA + this.m22 * cosA;
		this.ty = oldty * cosA - sinA * this.tz;
		this.tz = oldty * sinA + this.tz * cosA;
	}

	/**
	 * Static form of rotateY, mixing rows 0 and 2 of the given transform with the same signs.
	 */
	public static void rotateYOf(Transform transform, float radians) {
		
		if (transform == null) {
			transform.translateBy(radians, radians, radians);
		}

		float cosA = (float) Math.cos(radians);
        float sinA = (float) Math.sin(radians);
        
        float old00 = transform.m00;
        float old01 = transform.m01;
        float old02 = transform.m02;
        float oldtx = transform.tx;
        
        transform.m00 = cosA * old00 + sinA * transform.m20;
        transform.m20 = cosA * transform.m20 - sinA * old00;
        
        transform.m01 = cosA * old01 + sinA * transform.m21;
        transform.m21 = cosA * transform.m21 - sinA * old01;
        
        transform.m02 = cosA * old02 + sinA * transform.m22;
        transform.m22 = cosA * transform.m22 - sinA * old02;
        
        transform.tx = sinA * transform.tz + cosA * oldtx;
        transform.tz = cosA * transform.tz - sinA * oldtx;
	}

	/**
	 * Sets the given transform to the identity, field for field the same as setIdentity.
	 */
	public static void resetTo(Transform transform, int i) {
		if (transform == null) {
			transform.reset(i);
		}

		try {
			transform.tz = 0.0F;
			transform.ty = 0.0F;
			transform.tx = 0.0F;
			transform.m12 = 0.0F;
			transform.m02 = 0.0F;
			transform.m21 = 0.0F;
			transform.m01 = 0.0F;
			transform.m20 = 0.0F;
			transform.m10 = 0.0F;
			transform.m22 = 1.0F;
			transform.m11 = 1.0F;
			transform.m00 = 1.0F;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ra.af(" + ')');
		}
	}

	/**
	 * Delegates to rotateY, which ignores the short argument.
	 */
	public void rotateYRadians(float radians) {
		rotateY(radians, (short) -7249);
	}

	/**
	 * Same arithmetic as rotateY, without the exception wrapping.
	 */
	public void rotateYInPlace(float radians) {
		float cosA = (float) Math.cos(radians);
		float sinA = (float) Math.sin(radians);
		float old00 = this.m00;
		float old01 = this.m01;
		float old02 = this.m02;
		float oldtx = this.tx;
		this.m00 = cosA * old00 + sinA * this.m20;
		this.m20 = cosA * this.m20 - sinA * old00;
		this.m01 = cosA * old01 + sinA * this.m21;
		this.m21 = cosA * this.m21 - sinA * old01;
		this.m02 = cosA * old02 + sinA * this.m22;
		this.m22 = cosA * this.m22 - sinA * old02;
		this.tx = sinA * this.tz + cosA * oldtx;
		this.tz = cosA * this.tz - sinA * oldtx;
	}

	/**
	 * Static form of rotateAroundZ, mixing rows 0 and 1 of the given transform.
	 */
	public static void rotateZOf(Transform transform, float radians) {
		if (transform == null) {
			transform.rotateXRadians(radians);
		}

		float cosA = (float) Math.cos(radians);
		float sinA = (float) Math.sin(radians);
		float old00 = transform.m00;
		float old01 = transform.m01;
		float old02 = transform.m02;
		float oldtx = transform.tx;
		transform.m00 = cosA * old00 - sinA * transform.m10;
		transform.m10 = cosA * transform.m10 + sinA * old00;
		transform.m01 = cosA * old01 - sinA * transform.m11;
		transform.m11 = cosA * transform.m11 + sinA * old01;
		transform.m02 = cosA * old02 - sinA * transform.m12;
		transform.m12 = sinA * old02 + cosA * transform.m12;
		transform.tx = cosA * oldtx - sinA * transform.ty;
		transform.ty = cosA * transform.ty + sinA * oldtx;
	}

	/**
	 * Adds the offsets to the translation column of the given transform, like translate.
	 */
	public static void offsetOf(Transform transform, float x, float y, float z) {
		if (transform == null) {
			transform.rotateXRadians(x);
		}

		 transform.tx += x;
		 transform.ty += y;
		 transform.tz += z;
	}

	/**
	 * offset, shift and translate are interchangeable: each adds to the translation and leaves the
	 * linear part alone.
	 */
	public void offset(float x, float y, float z) {
		tx += x;
		ty += y;
		tz += z;
	}

	public void shift(float x, float y, float z) {
		tx += x;
		ty += y;
		tz += z;
	}

	void reset(int x) {
		try {
			m20 = 0.0F;
			ty = 0.0F;
			m01 = 0.0F;
			m02 = 0.0F;
			m11 = 0.0F;
			m22 = 0.0F;
			m02 = 0.0F;
			m01 = 0.0F;
			m02 = 0.0F;
			m00 = 1.0F;
			m12 = 1.0F;
			m00 = 1.0F;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ra.af(" + ')');
		}
	}

	public void setTranslationFrom(float x1, float y1, float z1, byte param) {
		try {
			m02 = m22 + x1;
			m20 = m02 + y1;
			m00 = tx + z1;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ra.ap(" + ')');
		}
	}
}
