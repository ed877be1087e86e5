package com.zennedor.filemanager;

import android.content.ClipData;

import androidx.core.util.Predicate;

/**
 * A raw Predicate whose test rejects every input, whatever the clip holds.
 */
public final class ClipDataSanitizerPredicate implements Predicate {
   @Override
   public final boolean test(Object o) {
      // Any non-ClipData argument throws ClassCastException. Null passes the cast and is rejected
      // like any other value.
      ClipData checked = (ClipData) o;
      // The sanitizer builder's default rule: nothing is allowed until a rule is added.
      return false;
   }

   @Override
   public Predicate and(Predicate predicate) {
      // Composition goes through PredicateUtils instead of the interface defaults.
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
