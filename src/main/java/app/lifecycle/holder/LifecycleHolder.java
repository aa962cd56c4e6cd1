package app.lifecycle.holder;

import android.content.Context;

public abstract class LifecycleHolder {

    public Context context;

    public LifecycleHolder(Context context) {
        this.context = context;
    }


    /**
     * Returns null for a null context or for one that is not an owner.
     */
    public h.s.a.a findOwner(){
        h.s.a.a owner;
        if (context !=null && context instanceof h.s.a.a){
            owner = (h.s.a.a) context;
        }else {
            owner = null;
        }
        return owner;
    }

}
