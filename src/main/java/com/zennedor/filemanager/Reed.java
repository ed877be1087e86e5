/*
 * Declares a final class whose only member is the implicit default constructor.
 */
package com.zennedor.filemanager;

public final class Reed {}
