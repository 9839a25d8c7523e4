/*
 * Copies one DataAccessModelService into a fragment's @Inject field from the provider it was built
 * with. The component passes the same DoubleCheck provider it gives the activity injector, so both
 * receive one instance.
 */
package com.velbetix;

import com.velbetix.service.DataAccessModelService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VelbetixFragment_MembersInjector implements MembersInjector<VelbetixFragment> {
  private final Provider<DataAccessModelService> mDataAccessModelServiceProvider;

  public VelbetixFragment_MembersInjector(
      Provider<DataAccessModelService> mDataAccessModelServiceProvider) {
    this.mDataAccessModelServiceProvider = mDataAccessModelServiceProvider;
  }

  public static MembersInjector<VelbetixFragment> create(
      Provider<DataAccessModelService> mDataAccessModelServiceProvider) {
    return new VelbetixFragment_MembersInjector(mDataAccessModelServiceProvider);
  }

  @Override
  public void injectMembers(VelbetixFragment instance) {
    // A null target fails fast, before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mDataAccessModelService = mDataAccessModelServiceProvider.get();
  }
}
