/*
 * Static helpers that pull dependencies out of a Firebase ComponentContainer as a ready instance,
 * a Deferred, a Provider, or a set of instances. Methods that take a Class first wrap it with
 * Qualified.unqualified, so the lookup uses the unqualified key for that type.
 * getOptionalDependency and getSetDependencyValues take a Qualified key as given. No state is kept
 * between calls.
 */
package com.zennedor.filemanager;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Set;

public final class ComponentDependencies {
    /**
     * Returns null when the container gives back no provider for the key. Otherwise the provider
     * is resolved with get(), so callers must handle a null result.
     */
    public static Object getOptionalDependency(ComponentContainer componentContainer, Qualified qualified) {
        Provider provider = componentContainer.getProvider(qualified);
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    public static Object getDependency(ComponentContainer componentContainer, Class cls) {
        return componentContainer.get(Qualified.unqualified(cls));
    }

    public static Deferred getDeferredDependency(ComponentContainer componentContainer, Class cls) {
        return componentContainer.getDeferred(Qualified.unqualified(cls));
    }

    public static Provider getProviderDependency(ComponentContainer componentContainer, Class cls) {
        return componentContainer.getProvider(Qualified.unqualified(cls));
    }

    public static Set getSetDependencyValues(ComponentContainer componentContainer, Qualified qualified) {
        // Resolves the set provider immediately and returns its current set of values, not the
        // Provider itself.
        return (Set) componentContainer.setOfProvider(qualified).get();
    }

    public static Set getSetDependencies(ComponentContainer componentContainer, Class cls) {
        return componentContainer.setOf(Qualified.unqualified(cls));
    }

    public static Provider getSetProvider(ComponentContainer componentContainer, Class cls) {
        return componentContainer.setOfProvider(Qualified.unqualified(cls));
    }
}
