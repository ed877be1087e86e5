/*
 * Defines an empty final class that can be instantiated but never extended.
 */
package com.zennedor.filemanager;

public final class Buttercup {}
