/*
 * View contract for the settings screen that exposes fragment lifecycle events through
 * LifecycleSource.
 */
package app.setting.view

import app.lifecycle.source.LifecycleSource
import com.trello.rxlifecycle2.android.FragmentEvent

interface SettingView : LifecycleSource<FragmentEvent>
