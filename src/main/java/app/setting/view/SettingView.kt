package app.setting.view

import app.lifecycle.source.LifecycleSource
import h.s.a.d.b

/**
 * Adds nothing to LifecycleSource; SettingFragment implements it directly.
 */
interface SettingView : LifecycleSource<b>
