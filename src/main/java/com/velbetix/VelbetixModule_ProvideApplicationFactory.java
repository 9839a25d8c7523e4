/*
 * Turns provideApplication into a Factory. get() first asks appProvider for the
 * VelbetixApplication, passes it to the module, and rejects a null result with
 * NullPointerException. The static proxy calls the module method directly, with no provider and no
 * null check.
 */
package com.velbetix;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VelbetixModule_ProvideApplicationFactory implements Factory<Application> {
  private final VelbetixModule module;

  private final Provider<VelbetixApplication> appProvider;

  public VelbetixModule_ProvideApplicationFactory(
      VelbetixModule module, Provider<VelbetixApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Application get() {
    // Each get() asks the provider again, so any caching comes from the provider handed in.
    return Preconditions.checkNotNull(
        module.provideApplication(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(
      VelbetixModule module, Provider<VelbetixApplication> appProvider) {
    return new VelbetixModule_ProvideApplicationFactory(module, appProvider);
  }

  /** Proxies {@link VelbetixModule#provideApplication(VelbetixApplication)}. */
  public static Application proxyProvideApplication(
      VelbetixModule instance, VelbetixApplication application) {
    return instance.provideApplication(application);
  }
}
