/*
 * Empty class with no members, holding no state or behaviour.
 */
package com.talrivel.saidi.presenter;

public class SplashActivityPresenter {
}
