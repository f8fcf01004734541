/*
 * Exercises IntObjectMap, an int-keyed map whose entries stay sorted by key: put and replace,
 * lookup by key and by index, removal, clearing, copying and its toString text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntObjectMapTest {
	@Test
	public void keysStaySortedAndValuesFollowThem() {
		IntObjectMap<String> map = new IntObjectMap<String>(0);
		map.put(5, "e");
		map.put(1, "a");
		map.put(3, "c");
		// A second put to key 3 replaces "c" with "C", so the size stays 3.
		map.put(3, "C");
		assertEquals(3, map.size());
		assertEquals("{1=a, 3=C, 5=e}", map.toString());
		assertEquals(5, map.keyAt(2));
		assertEquals("a", map.valueAt(0));
		assertNull(map.get(2));
		assertEquals("none", map.get(4, "none"));
	}

	@Test
	public void removedEntriesAreHiddenThenCompactedAway() {
		IntObjectMap<String> map = new IntObjectMap<String>();
		// Keys 0, 2, …, 78 go in, and the next loop removes 0, 4, …, 76, which leaves the 20 keys
		// 2, 6, 10, …, 78.
		for (int key = 0; key < 40; key++) {
			map.put(key * 2, "v" + key);
		}
		for (int key = 0; key < 40; key += 2) {
			map.remove(key * 2);
		}
		// delete takes out 6 as well, down to 19 entries. The put of 5 brings the count back to 20
		// and lands at index 1, between 2 and 10, so indices count live entries only; index 19
		// holds key 78, "v39".
		map.delete(6);
		assertNull(map.get(4));
		assertEquals("gone", map.get(6, "gone"));
		map.put(5, "five");
		assertEquals(20, map.size());
		assertEquals(2, map.keyAt(0));
		assertEquals(5, map.keyAt(1));
		assertEquals("v39", map.valueAt(19));
		map.clear();
		assertEquals(0, map.size());
		assertEquals("{}", map.toString());
	}

	@Test
	public void copiesAreIndependentAndNameASelfReference() {
		IntObjectMap<Object> map = new IntObjectMap<Object>();
		// A map that holds itself prints as "(this Map)" instead of recursing into its own text.
		map.put(1, map);
		assertEquals("{1=(this Map)}", map.toString());
		// The copy keeps its own entry table, so removing key 1 from the original leaves the copy
		// at size 2. The value, though, is the same map object.
		IntObjectMap<Object> copy = map.copy();
		copy.put(2, "two");
		map.remove(1);
		assertEquals(0, map.size());
		assertEquals(2, copy.size());
		assertSame(map, copy.get(1));
		IntObjectMap<?> clone = (IntObjectMap<?>) copy.clone();
		copy.clear();
		assertEquals("two", clone.get(2));
	}
}
