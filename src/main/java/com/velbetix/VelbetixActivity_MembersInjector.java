/*
 * Fills an activity's two @Inject fields by calling get() on the providers it was built with, the
 * service first and then GlobalDTO. With the component's DoubleCheck providers, every activity
 * receives the same shared instances.
 */
package com.velbetix;

import com.velbetix.model.dto.GlobalDTO;
import com.velbetix.service.DataAccessModelService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VelbetixActivity_MembersInjector implements MembersInjector<VelbetixActivity> {
  private final Provider<DataAccessModelService> mDataAccessModelServiceProvider;

  private final Provider<GlobalDTO> mGlobalDTOProvider;

  public VelbetixActivity_MembersInjector(
      Provider<DataAccessModelService> mDataAccessModelServiceProvider,
      Provider<GlobalDTO> mGlobalDTOProvider) {
    this.mDataAccessModelServiceProvider = mDataAccessModelServiceProvider;
    this.mGlobalDTOProvider = mGlobalDTOProvider;
  }

  public static MembersInjector<VelbetixActivity> create(
      Provider<DataAccessModelService> mDataAccessModelServiceProvider,
      Provider<GlobalDTO> mGlobalDTOProvider) {
    return new VelbetixActivity_MembersInjector(
        mDataAccessModelServiceProvider, mGlobalDTOProvider);
  }

  @Override
  public void injectMembers(VelbetixActivity instance) {
    // A null target is rejected up front, before either provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mDataAccessModelService = mDataAccessModelServiceProvider.get();
    instance.mGlobalDTO = mGlobalDTOProvider.get();
  }
}
