/*
 * Marks the Context that the library component binds and exposes.
 */
package pl.zenteno.android.root;

import javax.inject.Qualifier;

@Qualifier
public @interface LibContextQualifier {
}
