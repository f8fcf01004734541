/*
 * Forwards each callback of its parent type to the state handler together with the ad instance.
 * b() calls onLoaded only, with no separate markLoaded step.
 */
package unnamed;

final class RewardedListener extends com.google.android.gms.ads.a {
  private final AdInstance ad;
  private final AdStateHandler stateHandler;

  public RewardedListener(AdInstance ad, AdStateHandler stateHandler) {
    this.ad = ad;
    this.stateHandler = stateHandler;
  }

  @Override
  public void a() {
    stateHandler.onClosed(ad);
  }

  @Override
  public void a(int errorCode) {
    stateHandler.onFailedToLoad(ad, errorCode);
  }

  @Override
  public void b() {
    stateHandler.onLoaded(ad);
  }

  @Override
  public void c() {
    stateHandler.onLeftApplication(ad);
  }

  @Override
  public void d() {
    stateHandler.onOpened(ad);
  }
}
