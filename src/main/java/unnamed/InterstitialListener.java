package unnamed;

/**
 * Forwards each callback of its parent type to the event handler together with the ad instance,
 * passing any error code on as is. b() calls markLoaded before onLoaded, in that order.
 */
final class InterstitialListener extends com.google.android.gms.ads.a {
  private final AdInstance ad;
  private final AdEventHandler eventHandler;
  
  public InterstitialListener(AdInstance ad, AdEventHandler eventHandler) {
    this.ad = ad;
    this.eventHandler = eventHandler;
  }
  
  @Override
  public void a() {
    eventHandler.onClosed(ad);
  }

  @Override
  public void a(int errorCode) {
    eventHandler.onFailedToLoad(ad, errorCode);

  }

  @Override
  public void b() {
    eventHandler.markLoaded(ad);
    eventHandler.onLoaded(ad);
  }

  @Override
  public void c() {
    eventHandler.onLeftApplication(ad);
  }

  @Override
  public void d() {
    eventHandler.onOpened(ad);
  }
}
