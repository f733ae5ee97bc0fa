/*
 * Declares an empty final class with no fields or methods.
 */
package com.nortafen.jo_keyboard;

public final class IME$$ExternalSyntheticApiModelOutline0 {
}
