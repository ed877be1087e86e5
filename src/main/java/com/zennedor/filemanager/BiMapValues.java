package com.zennedor.filemanager;

import com.google.common.collect.BiMap;

import java.util.Collection;

public final class BiMapValues<K, V> {
   /**
    * Returns the map's own values view rather than a copy, so changes to the map show through it.
    */
   public static Collection values(BiMap bimap) {
      // A BiMap keeps values unique, so the result never holds duplicates. A null map throws
      // NullPointerException here.
      return bimap.values();
   }
}
