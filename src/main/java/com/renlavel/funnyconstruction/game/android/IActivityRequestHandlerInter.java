/*
 * Lets game code ask the platform layer to show an interstitial ad.
 */
package com.renlavel.funnyconstruction.game.android;

public interface IActivityRequestHandlerInter {
    public void showAdsInter(boolean show);
}
