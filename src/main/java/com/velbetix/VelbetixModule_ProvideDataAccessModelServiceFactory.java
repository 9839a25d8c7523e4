/*
 * Turns provideDataAccessModelService into a Factory. Used on its own, every get() returns a new
 * service; the component wraps it in DoubleCheck so that only the first call builds one.
 */
package com.velbetix;

import com.velbetix.service.DataAccessModelService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VelbetixModule_ProvideDataAccessModelServiceFactory
    implements Factory<DataAccessModelService> {
  private final VelbetixModule module;

  public VelbetixModule_ProvideDataAccessModelServiceFactory(VelbetixModule module) {
    this.module = module;
  }

  @Override
  public DataAccessModelService get() {
    // A null from the module becomes a NullPointerException here, rather than an empty injected
    // field.
    return Preconditions.checkNotNull(
        module.provideDataAccessModelService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataAccessModelService> create(VelbetixModule module) {
    return new VelbetixModule_ProvideDataAccessModelServiceFactory(module);
  }

  /** Proxies {@link VelbetixModule#provideDataAccessModelService()}. */
  public static DataAccessModelService proxyProvideDataAccessModelService(VelbetixModule instance) {
    return instance.provideDataAccessModelService();
  }
}
