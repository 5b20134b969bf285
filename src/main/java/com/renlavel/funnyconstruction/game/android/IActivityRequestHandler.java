/*
 * Lets game code ask the platform layer to show or hide the banner ad.
 */
package com.renlavel.funnyconstruction.game.android;

public interface IActivityRequestHandler {
    public void showAds(boolean show);
}
