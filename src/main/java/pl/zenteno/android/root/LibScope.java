/*
 * Scope for objects created once per library component instance.
 */
package pl.zenteno.android.root;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.CLASS)
public @interface LibScope {
}
