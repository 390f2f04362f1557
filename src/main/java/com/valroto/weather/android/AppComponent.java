/*
 * Ties several injector interfaces and Hilt's singleton and activity-retained entry points into
 * one abstract component; its abstract methods are the injection and provision points other code
 * calls.
 */
package com.valroto.weather.android;

import widget.WidgetProviderInjector;
import app.legend.NotificationManagementPersistence;
import app.plan.TimeChangeReceiverInjector;
import app.push.ApplicationInjector;
import app.welcome.TermsAcceptancePersistence;
import com.valroto.weather.android.widget.HourlyWidgetProvider;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import kotlinx.coroutines.CoroutineScope;

/**
 * The phone app's root component: injects the application, the widget provider and the time
 * change receiver, builds the activity-retained components and hands out app-wide bindings.
 */
public abstract class AppComponent implements ApplicationInjector, TimeChangeReceiverInjector, WidgetProviderInjector, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
    /**
     * Members injection for the widget provider, which Android instantiates as a broadcast
     * receiver outside the graph.
     */
    public abstract void doInject(HourlyWidgetProvider provider);

    /**
     * Exposes the graph's CoroutineScope binding for direct lookup.
     */
    public abstract CoroutineScope coroutineScope();

    public abstract NotificationManagementPersistence notificationPersistence();

    /**
     * Named welcomeDataSource but typed TermsAcceptancePersistence; callers reach the terms store
     * through this name.
     */
    public abstract TermsAcceptancePersistence welcomeDataSource();
}
