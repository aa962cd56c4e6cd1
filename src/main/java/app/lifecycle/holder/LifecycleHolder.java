/*
 * Base class that holds a context and resolves a lifecycle owner from it: findOwner returns the
 * context as a LifecycleProvider when it implements that interface, and null otherwise, including
 * when the context is null.
 */
package app.lifecycle.holder;

import android.content.Context;
import com.trello.rxlifecycle2.LifecycleProvider;

public abstract class LifecycleHolder {

    public Context context;

    public LifecycleHolder(Context context) {
        this.context = context;
    }


    public LifecycleProvider findOwner(){
        LifecycleProvider owner;
        if (context !=null && context instanceof LifecycleProvider){
            owner = (LifecycleProvider) context;
        }else {
            owner = null;
        }
        return owner;
    }

}
