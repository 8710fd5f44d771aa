package com.obrinex.ez.scanner.utils;

/**
 * Marks a screen that asks for the rate prompt through UiUtils.showActionDialog. The prompt calls
 * nothing back on it.
 */
public interface ActionCallback {
}
