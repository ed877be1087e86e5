/*
 * Declares an empty final class that carries no state and no behavior.
 */
package com.zennedor.filemanager;

public final class EmptyStub112 {
}
