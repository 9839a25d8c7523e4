/*
 * Supplies the app-level objects: the application it was built with, under both its own type and
 * Application, plus a new DataAccessModelService and a new GlobalDTO on each call. The @Singleton
 * scope makes a component call each method at most once.
 */
package com.velbetix;

import android.app.Application;

import com.velbetix.model.dto.GlobalDTO;
import com.velbetix.service.DataAccessModelService;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class VelbetixModule {

    private final VelbetixApplication app;

    public VelbetixModule(VelbetixApplication application) {
        app = application;
    }

    @Provides
    @Singleton
    VelbetixApplication provideVelbetixApp() {
        return app;
    }

    @Provides
    @Singleton
    DataAccessModelService provideDataAccessModelService(){
        return new DataAccessModelService();
    }

    @Provides
    @Singleton
    GlobalDTO provideGlobalDTO(){
        return new GlobalDTO();
    }

    @Provides
    @Singleton
    Application provideApplication(VelbetixApplication application) {
        return application;
    }


}
