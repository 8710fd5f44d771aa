package com.obrinex.ez.scanner.holder;

/**
 * Stateless marker type.
 */
public class CropCloseEvent {
}
