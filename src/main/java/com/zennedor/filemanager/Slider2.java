package com.zennedor.filemanager;

/**
 * Final with no members, so it cannot be subclassed and holds no state.
 */
public final class Slider2 {
}
