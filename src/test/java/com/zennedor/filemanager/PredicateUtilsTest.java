package com.zennedor.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.UriMatcher;
import android.net.Uri;

import androidx.core.util.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PredicateUtilsTest {

    private final List<String> calls = new ArrayList<>();

    private Predicate recording(String name, boolean result) {
        return obj -> {
            calls.add(name);
            return result;
        };
    }

    @Test
    public void andOrNotShortCircuitAndCompose() {
        assertFalse(PredicateUtils.and(recording("a", false), recording("b", true)).test("x"));
        assertEquals(List.of("a"), calls);

        calls.clear();
        assertTrue(PredicateUtils.or(recording("a", true), recording("b", false)).test("x"));
        assertEquals(List.of("a"), calls);

        calls.clear();
        assertTrue(PredicateUtils.and(recording("a", true), recording("b", true)).test("x"));
        assertFalse(PredicateUtils.or(recording("c", false), recording("d", false)).test("x"));
        assertEquals(List.of("a", "b", "c", "d"), calls);

        assertTrue(PredicateUtils.not(recording("n", false)).test("x"));
        Predicate isNull = new NullCheckPredicate();
        assertTrue(isNull.negate().negate().or(recording("o", false)).and(recording("p", true)).test(null));
        assertFalse(PredicateUtils.negatePredicate(isNull).test(null));
    }

    @Test
    public void nullOperandsFailAtTheirOwnTime() {
        assertThrows(NullPointerException.class, () -> PredicateUtils.and(recording("a", true), null));
        assertThrows(NullPointerException.class, () -> PredicateUtils.or(recording("a", true), null));
        assertThrows(NullPointerException.class, () -> PredicateUtils.negatePredicate(null));
        Predicate lateFailure = PredicateUtils.and(null, recording("b", true));
        assertThrows(NullPointerException.class, () -> lateFailure.test("x"));
        Predicate notOfNull = PredicateUtils.not(null);
        assertThrows(NullPointerException.class, () -> notOfNull.test("x"));
    }

    @Test
    public void isEqualToMatchesValuesAndNull() {
        Predicate<Object> isNull = PredicateUtils.isEqualTo(null);
        assertTrue(isNull.test(null));
        assertFalse(isNull.test("a"));

        Predicate<Object> isA = PredicateUtils.isEqualTo("a");
        assertTrue(isA.test("a"));
        assertFalse(isA.test(null));
        assertFalse(isA.negate().test("a"));
    }

    @Test
    public void sanitizerPredicatesAllowNothingAndCheckTheirType() {
        assertFalse(new StringSanitizerPredicate().test("text"));
        assertFalse(new IntentStringSanitizerPredicate().test("text"));
        assertFalse(new ObjectSanitizePredicate().test(new Object()));
        assertFalse(new UriSanitizerPredicate().test(Uri.parse("content://a/b")));
        assertFalse(new ClipDataSanitizerPredicate().test(ClipData.newPlainText("l", "t")));
        assertThrows(ClassCastException.class, () -> new StringSanitizerPredicate().test(1));
        assertThrows(ClassCastException.class, () -> new IntentUriSanitizerPredicate().test("content://a"));
    }

    @Test
    public void uriPredicatesCompareTheAuthority() {
        Uri uri = Uri.parse("content://files.provider/docs/1");
        assertTrue(new UriMatchPredicate("files.provider").test(uri));
        assertFalse(new UriAuthorityPredicate("other.provider").test(uri));
        assertTrue(new UriSanitizePredicate("files.provider").test(uri));
        assertThrows(ClassCastException.class, () -> new UriMatchPredicate("files.provider").test("x"));

        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        UriMatcherPredicate byMatcher = new UriMatcherPredicate(matcher);
        assertFalse(byMatcher.test(uri));
        matcher.addURI("files.provider", "docs/#", 1);
        assertTrue(byMatcher.test(uri));
    }
}
