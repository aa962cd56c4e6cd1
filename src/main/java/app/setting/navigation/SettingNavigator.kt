/*
 * Empty interface that NetworkHolder passes to the shared Retrofit instance as a service type.
 */
package app.setting.navigation

interface SettingNavigator {
}
