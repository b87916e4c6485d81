/*
 * Orders QiRecord values by their slot field, scaled by a fixed int multiplier with wrapping;
 * compare and the compareObjects pair pass a check value to compareByIndex. The class also holds
 * helpers for releasing a Resource, writing into LanguageConfig's buffer and reading archive
 * bytes.
 */
package unnamed;

import java.util.Comparator;

final class QiIntFieldComparator implements Comparator {

	public static void invokeSafely(Resource resource, boolean flag) {
		try {
			if(resource == null) {
				resource.release();
				return;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public boolean identityEquals(Object other) {
		return super.equals(other);
	}

	public static int compareByIndex(
			QiIntFieldComparator comparator,
			QiRecord first,
			QiRecord second,
			int check
	){

		if(comparator == null) return comparator.compareChecked(first, first, check);

		try {
			int rc;
			if(first.slot * -1355047097 < second.slot * -1355047097) {
				// Only a check of 1187198087 or more throws on a -1 or 0 result; -172610999,
				// -69275624 and 363481718, the values passed here, all fall below it.
				if(check >= 1187198087) throw new IllegalStateException();
				rc = -1;
			} else if(second.slot * -1355047097 == first.slot * -1355047097) {
				if(check >= 1187198087) throw new IllegalStateException();
				rc = 0;
			} else {
				rc = 1;
			}

			return rc;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qe.af(").append(')').toString());
		}
	}

	@Override
	public boolean equals(Object other) {
		try {
			return super.equals(other);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qe.equals(").append(')').toString());
		}
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			return compareByIndex(this, (QiRecord)first, (QiRecord)second, -172610999);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qe.compare(").append(')').toString());
		}
	}

	public int compareObjects(Object first, Object second) {
		return compareByIndex(this, (QiRecord)first, (QiRecord)second, -69275624);
	}

	public int compareObjectsAlt(Object first, Object second) {
		return compareByIndex(this, (QiRecord)first, (QiRecord)second, 363481718);
	}

	int compareAlt(QiRecord first, QiRecord second) {
		// Same ordering as compareByIndex, with no check and no wrapping.
		return first.slot * -1355047097 < second.slot * -1355047097 ? -1 : (second.slot * -1355047097 == first.slot * -1355047097 ? 0 : 1);
	}

	static final void storeLong(long value) {
		try {
			// writePos is advanced by a fixed step first, then the value goes at index writePos *
			// 1232264553 - 1 computed with int wrapping; an index out of range throws and is
			// wrapped with the qe.as label.
			LanguageConfig.buffer[(LanguageConfig.writePos += 305890009) * 1232264553 - 1] = value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qe.as(").append(')').toString());
		}
	}

	public static byte[] readBytes(Archive archive, int index, int subIndex) {
		if(archive == null) archive.ensureLoaded();

		return archive.readRange(index, subIndex, null, (byte)9);
	}

	int compareChecked(QiRecord first, QiRecord second, int check) {
		try {
			int rc;
			if(first.slot * -1355047097 < second.slot * -1355047097) {
				if(check >= 1187198087) throw new IllegalStateException();
				rc = -1;
			} else if(second.slot * -1355047097 == first.slot * -1355047097) {
				if(check >= 1187198087) throw new IllegalStateException();
				rc = 0;
			} else {
				rc = 1;
			}

			return rc;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qe.af(").append(')').toString());
		}
	}

	/**
	 * Generic casts are erased at run time, so any Throwable, checked ones too, escapes without a
	 * throws clause; the RuntimeException return type lets callers write throw rethrow(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T)thrown;
	}

}
