/*
 * Declares what the singleton-scoped component offers: injection into the base activity and base
 * fragment, and direct access to the shared GlobalDTO.
 */
package com.velbetix;

import com.velbetix.model.dto.GlobalDTO;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = VelbetixModule.class)
public interface VelbetixComponent {

    void inject(VelbetixActivity activity);

    void inject(VelbetixFragment fragment);

    GlobalDTO globalDTO();

}
