package com.zennedor.filemanager;

import android.net.Uri;

import androidx.core.util.Predicate;

/**
 * A raw Predicate whose test rejects every input, whatever the URI is.
 */
public final class UriSanitizerPredicate implements Predicate {
   @Override
   public final boolean test(Object o) {
      // Any non-Uri argument throws ClassCastException. Null passes the cast and is rejected like
      // any other value.
      Uri checked = (Uri) o;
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
