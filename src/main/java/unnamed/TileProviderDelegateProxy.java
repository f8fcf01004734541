/*
 * Turns each getTile call into one synchronous binder transaction on the wrapped IBinder, using
 * pooled Parcels that the finally block recycles even when transact or readException throws.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

/**
 * Client side of ITileProviderDelegate. It writes the arguments for FIRST_CALL_TRANSACTION and
 * reads the reply the stub writes.
 */
class TileProviderDelegateProxy implements TileProviderDelegate {
  private IBinder remote;

  TileProviderDelegateProxy(IBinder binder) {
    remote = binder;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  @Override
  public Tile getTile(int x, int y, int zoom)
    throws RemoteException {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
      // The stub reads these three ints back in the same order, so the order must stay x, y, zoom.
      data.writeInt(x);
      data.writeInt(y);
      data.writeInt(zoom);
      remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
      // Rethrows any exception the remote side wrote, before a result is read.
      reply.readException();
      // A nonzero leading int marks a Tile in the reply; zero yields null.
      return reply.readInt() != 0 ? Tile.CREATOR.a(reply) : null;
    } finally {
      reply.recycle();
      data.recycle();
    }
  }
}
