package com.obrinex.ez.scanner.utils;

/**
 * What the owner of an InterstitialAdManager hears about its ad. The create-document screen
 * passes one that overrides nothing.
 */
public interface AdCallback {
}
