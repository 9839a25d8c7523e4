/*
 * Turns provideVelbetixApp into a Factory that returns the application held by the module, checked
 * for null. Unlike the other factories it creates nothing, so every get() gives the same object.
 */
package com.velbetix;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VelbetixModule_ProvideVelbetixAppFactory
    implements Factory<VelbetixApplication> {
  private final VelbetixModule module;

  public VelbetixModule_ProvideVelbetixAppFactory(VelbetixModule module) {
    this.module = module;
  }

  @Override
  public VelbetixApplication get() {
    return Preconditions.checkNotNull(
        module.provideVelbetixApp(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VelbetixApplication> create(VelbetixModule module) {
    return new VelbetixModule_ProvideVelbetixAppFactory(module);
  }

  /** Proxies {@link VelbetixModule#provideVelbetixApp()}. */
  public static VelbetixApplication proxyProvideVelbetixApp(VelbetixModule instance) {
    // A direct call to the module, with no null check.
    return instance.provideVelbetixApp();
  }
}
