/*
 * Activity base that builds its presenter by reflection in onCreate and clears it in onDestroy.
 * createPresenter looks up a public constructor of the presenter class that takes exactly the view
 * class, and passes this activity to it, so the subclass must be an instance of that view type.
 */
package cn.seltarel.base.activity;

import android.os.Bundle;

import java.lang.reflect.Constructor;

import app.lifecycle.holder.Clearable;
import app.lifecycle.source.LifecycleSource;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * MVP基类
 */
public abstract class MVPBaseActivity<T extends Clearable, K extends LifecycleSource<ActivityEvent>>
        extends BaseActivity {
    public T presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after BaseActivity.onCreate, so the activity field and swipe-back setup are in
        // place before the presenter constructor sees this activity.
        createPresenter();
    }

    /**
     * 对象释放
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clear();
        }
    }

    /**
     * Presenter 的类型
     *
     * @return T
     */
    public abstract Class<T> getPresenterClass();

    /**
     * 创建 Presenter
     */
    public void createPresenter() {
        try {
            Constructor<T> constructor = getPresenterClass()
                    .getConstructor(getViewClass());
            presenter = constructor.newInstance(this);
        } catch (Exception e) {
            // A missing constructor, a constructor that throws, or an activity that is not of the
            // view type all end here, and only the message is kept.
            throw new IllegalStateException("Init presenter throw an error : ["
                    + e.getMessage() + "]");
        }
    }

    /**
     * 获取当前的V
     *
     * @return k
     */
    public abstract Class<K> getViewClass();

}
