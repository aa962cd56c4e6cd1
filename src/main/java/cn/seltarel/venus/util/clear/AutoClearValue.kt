/*
 * Provides a property delegate that builds its value on first read from valueProvider and drops it
 * when the owner ends. The first read registers for that end: view destruction for fragments,
 * onDestroy for other lifecycle owners. clear then notifies or clears the value, closes it if it
 * is closeable, and resets value and owner. The next read therefore builds a fresh value.
 */
package cn.seltarel.venus.util.clear

import android.annotation.SuppressLint
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.lifecycle.holder.Clearable
import app.autoclear.LifecycleListener
import java.io.Closeable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class AutoClearValue<T : Any>(private val valueProvider: () -> T)
    : ReadWriteProperty<LifecycleOwner, T> {

    private var value: T? = null
    private var owner: LifecycleOwner? = null

    /**
     * The observer removes itself before clearing, so each registration triggers at most one
     * clear.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        @SuppressLint("ObsoleteSdkInt")
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            clear(owner)
        }
    }

    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        // These callbacks fire for every fragment of the manager, so only the owning fragment
        // clears the value and unregisters.
        override fun onFragmentViewDestroyed(fragmentManager: FragmentManager, fragment: Fragment) {
            val currentOwner = owner
            if (fragment == currentOwner) {
                fragmentManager.unregisterFragmentLifecycleCallbacks(this)
                clear(fragment)
            }
        }
    }

    override fun getValue(thisRef: LifecycleOwner, property: KProperty<*>): T {
        value?.let {
            return it
        }

        if (thisRef is Fragment) {
            // Registered non-recursively on the fragment's manager; when fragmentManager is null,
            // nothing is registered for the fragment.
            thisRef.fragmentManager?.registerFragmentLifecycleCallbacks(fragmentCallbacks, false)
        } else {
            thisRef.lifecycle.addObserver(lifecycleObserver)
        }

        this.owner = thisRef
        return valueProvider().also { value ->
            this.value = value
        }
    }

    override fun setValue(thisRef: LifecycleOwner, property: KProperty<*>, value: T) {
        val lifecycleOwner = if (thisRef is Fragment) {
            // Fragments are tracked through their view lifecycle here, so this must run while the
            // fragment has a view, because viewLifecycleOwner throws otherwise.
            thisRef.viewLifecycleOwner
        } else {
            thisRef
        }

        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        this.value = value
    }

    private fun clear(owner: LifecycleOwner) {
        val currentValue = value

        if (currentValue != null) {
            // A LifecycleListener gets onEvent instead of clear. Each call sits in runCatching, so
            // a failing value is still closed and reset.
            if (currentValue is LifecycleListener) {
                runCatching {
                    currentValue.onEvent(owner)
                }
            } else if (currentValue is Clearable) {
                runCatching {
                    currentValue.clear()
                }
            }

            // AutoCloseable exists only from API 19, so older devices can close only Closeable
            // values.
            if (Build.VERSION.SDK_INT >= 19) {
                if (currentValue is AutoCloseable) {
                    runCatching {
                        currentValue.close()
                    }
                }
            } else {
                if (currentValue is Closeable) {
                    runCatching {
                        currentValue.close()
                    }
                }
            }
        }

        this.value = null
        this.owner = null
    }
}
