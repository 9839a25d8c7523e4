/*
 * Turns provideGlobalDTO into a Factory whose get() builds a new GlobalDTO through the module and
 * rejects null. Sharing one DTO relies on the DoubleCheck wrapper the component adds.
 */
package com.velbetix;

import com.velbetix.model.dto.GlobalDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VelbetixModule_ProvideGlobalDTOFactory implements Factory<GlobalDTO> {
  private final VelbetixModule module;

  public VelbetixModule_ProvideGlobalDTOFactory(VelbetixModule module) {
    this.module = module;
  }

  @Override
  public GlobalDTO get() {
    return Preconditions.checkNotNull(
        module.provideGlobalDTO(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GlobalDTO> create(VelbetixModule module) {
    return new VelbetixModule_ProvideGlobalDTOFactory(module);
  }

  /** Proxies {@link VelbetixModule#provideGlobalDTO()}. */
  public static GlobalDTO proxyProvideGlobalDTO(VelbetixModule instance) {
    // Skips the null check and returns whatever the module gives.
    return instance.provideGlobalDTO();
  }
}
