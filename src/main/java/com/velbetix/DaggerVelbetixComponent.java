/*
 * Builds the object graph for the app. The builder takes the module, and initialize wraps two
 * module factories in DoubleCheck providers, so one DataAccessModelService and one GlobalDTO are
 * created per component and shared. Both members injectors read from those same providers. The
 * inject calls copy the shared instances into activity or fragment fields, and globalDTO() returns
 * the same GlobalDTO those injections see. The module must be set on the builder before build().
 */
package com.velbetix;

import com.velbetix.model.dto.GlobalDTO;
import com.velbetix.service.DataAccessModelService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVelbetixComponent implements VelbetixComponent {
  /**
   * Wrapped in DoubleCheck: the first get() calls the module, and later calls return that same
   * result.
   */
  private Provider<DataAccessModelService> provideDataAccessModelServiceProvider;

  private Provider<GlobalDTO> provideGlobalDTOProvider;

  private MembersInjector<VelbetixActivity> velbetixActivityMembersInjector;

  private MembersInjector<VelbetixFragment> velbetixFragmentMembersInjector;

  private DaggerVelbetixComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideDataAccessModelServiceProvider =
        DoubleCheck.provider(
            VelbetixModule_ProvideDataAccessModelServiceFactory.create(builder.velbetixModule));

    this.provideGlobalDTOProvider =
        DoubleCheck.provider(VelbetixModule_ProvideGlobalDTOFactory.create(builder.velbetixModule));

    // Both injectors get the same service provider, so an activity and a fragment injected from
    // one component hold one DataAccessModelService.
    this.velbetixActivityMembersInjector =
        VelbetixActivity_MembersInjector.create(
            provideDataAccessModelServiceProvider, provideGlobalDTOProvider);

    this.velbetixFragmentMembersInjector =
        VelbetixFragment_MembersInjector.create(provideDataAccessModelServiceProvider);
  }

  @Override
  public void inject(VelbetixActivity activity) {
    velbetixActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(VelbetixFragment fragment) {
    velbetixFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public GlobalDTO globalDTO() {
    return provideGlobalDTOProvider.get();
  }

  public static final class Builder {
    private VelbetixModule velbetixModule;

    private Builder() {}

    public VelbetixComponent build() {
      // The module needs the application and has no default, so build() fails if velbetixModule was
      // never set.
      if (velbetixModule == null) {
        throw new IllegalStateException(VelbetixModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerVelbetixComponent(this);
    }

    /**
     * A null module fails here through checkNotNull, before build() is ever reached.
     */
    public Builder velbetixModule(VelbetixModule velbetixModule) {
      this.velbetixModule = Preconditions.checkNotNull(velbetixModule);
      return this;
    }
  }
}
