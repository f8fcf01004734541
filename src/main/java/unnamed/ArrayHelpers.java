package unnamed;

/**
 * Array helpers of IntObjectMap.
 */
final class ArrayHelpers {
	static final int[] EMPTY_INTS = new int[0];
	static final Object[] EMPTY_OBJECTS = new Object[0];

	private ArrayHelpers() {
	}

	/**
	 * The smallest count whose int array fills a power-of-two byte size (less a 12-byte header)
	 * and holds at least need entries.
	 */
	static int idealIntArraySize(int need) {
		int bytes = need * 4;
		for (int i = 4; i < 32; i++) {
			if (bytes <= (1 << i) - 12) {
				bytes = (1 << i) - 12;
				break;
			}
		}
		return bytes / 4;
	}

	/**
	 * Searches the first size keys, which are sorted ascending. Returns the index of value, or
	 * ~(insertion point) when it is missing.
	 */
	static int binarySearch(int[] keys, int size, int value) {
		int lo = 0;
		int hi = size - 1;
		while (lo <= hi) {
			int mid = (lo + hi) >>> 1;
			int midValue = keys[mid];
			if (midValue < value) {
				lo = mid + 1;
			} else if (midValue > value) {
				hi = mid - 1;
			} else {
				return mid;
			}
		}
		return ~lo;
	}
}
