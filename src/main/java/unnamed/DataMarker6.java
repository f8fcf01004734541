/*
 * Declares an empty interface that adds nothing to its supertype d.
 */
package unnamed;

public abstract interface DataMarker6
  extends com.google.android.gms.common.data.d
{
}
