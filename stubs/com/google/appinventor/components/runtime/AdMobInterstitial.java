// Stand-in for App Inventor's AdMobInterstitial: no ad service is reached; a loaded ad fires
// AdLoaded on the main looper and showing one is written to the Android log.
package com.google.appinventor.components.runtime;

import android.util.Log;

public class AdMobInterstitial implements Component
{
  private final Form form;
  private String adUnitId = "";
  private boolean testMode;

  public AdMobInterstitial(Form container)
  {
    form = container;
  }

  public void AdUnitId(String adUnitId)
  {
    this.adUnitId = adUnitId;
  }

  public void TestMode(boolean testMode)
  {
    this.testMode = testMode;
  }

  public void LoadAd()
  {
    // No ad is requested: AdLoaded always follows, unlike a real interstitial.
    form.handler.post(() -> form.dispatch(this, "AdLoaded"));
  }

  public void ShowAd()
  {
    Log.i("AdMobInterstitial", "Interstitial shown: " + adUnitId + (testMode ? " (test mode)" : ""));
  }
}
