/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.zennedor.filemanager;

public final class PlaceholderRomeo {
}
