/*
 * Checks the binder plumbing of a map tile provider. asInterface returns the local delegate for
 * its own binder and null for no binder. The proxy sends a getTile call across and returns the
 * Tile intact, or null.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.android.gms.maps.model.Tile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TileProviderTest {
	/** Tiles exist at zoom 1 and above only. */
	private static final class Provider extends TileProviderDelegateStub {
		@Override
		public Tile getTile(int x, int y, int zoom) {
			// The zoom is packed into the first data byte, so the test can see that the argument
			// crossed over: zoom 3 gives {3, 7}.
			return zoom < 1 ? null : new Tile(x, y, new byte[] {(byte) zoom, 7});
		}
	}

	@Test
	public void localBinderGivesItsOwnDelegate() {
		Provider provider = new Provider();
		assertSame(provider, TileProviderDelegateStub.asInterface(provider.asBinder()));
		assertNull(TileProviderDelegateStub.asInterface(null));
	}

	@Test
	public void proxyMarshalsTheTileThroughTheBinder() throws Exception {
		// Width, height and bytes must survive the round trip through the proxy. Zoom 0 makes the
		// provider answer null, and that null must come back too.
		TileProviderDelegate proxy = new TileProviderDelegateProxy(new Provider());
		Tile tile = proxy.getTile(256, 128, 3);
		assertEquals(256, tile.width);
		assertEquals(128, tile.height);
		assertArrayEquals(new byte[] {3, 7}, tile.data);
		assertNull(proxy.getTile(1, 1, 0));
	}
}
