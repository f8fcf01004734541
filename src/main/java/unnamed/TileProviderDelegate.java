package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

/**
 * ITileProviderDelegate: hands out the tile at x, y and zoom, or null when there is none.
 */
public interface TileProviderDelegate extends IInterface {
	Tile getTile(int x, int y, int zoom) throws RemoteException;
}
