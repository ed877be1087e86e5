package com.zennedor.filemanager;

import android.content.ClipData;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ClipDataSanitizerPredicate implements Predicate {
   @Override
   public final boolean test(Object o) {
      return IntentSanitizer.Builder.q((ClipData) o);
   }

   @Override
   public Predicate and(Predicate predicate) {
      return PredicateUtils.and(this, predicate);
   }

   @Override
   public Predicate negate() {
      return PredicateUtils.not(this);
   }

   @Override
   public Predicate or(Predicate predicate) {
      return PredicateUtils.or(this, predicate);
   }
}
