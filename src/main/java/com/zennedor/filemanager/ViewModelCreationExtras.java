/*
 * Supplies CreationExtras for ViewModel creation without reading the owner, so a factory receiving
 * this result finds no entries in it.
 */
package com.zennedor.filemanager;

import androidx.annotation.NonNull;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelCreationExtras {

    // Always returns the empty CreationExtras, whatever the owner.
    @NonNull
    public static CreationExtras emptyCreationExtras(HasDefaultViewModelProviderFactory owner) {
        return CreationExtras.Empty.INSTANCE;
    }
}
