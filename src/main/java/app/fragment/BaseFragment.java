/*
 * Base fragment that chooses a content view, logs lifecycle steps, and turns lifecycle and
 * hide/show changes into onUserVisible and onUserInvisible hooks. onResume and onPause fire these
 * hooks only while isVisibleToUser finds this fragment and every ancestor visible. onHiddenChanged
 * fires them directly and then pushes the same direction down to resumed nested BaseFragments
 * through dispatchVisibility. Both onAttach overloads set the context field, and getOwner exposes
 * the fragment itself as the Rx lifecycle provider that LifecycleSource asks for.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.lifecycle.source.LifecycleSource;
import app.util.Logger;

import java.util.List;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.LifecycleProvider;

public abstract class BaseFragment extends RxFragment implements LifecycleSource<FragmentEvent> {

    /**
     * Set by both onAttach overloads and not cleared in onDetach, so it is null only before the
     * first attach.
     */
    public Context context;

    /** The same context, under the name the Kotlin subclasses read (mContext). */
    public Context getMContext() {
        return context;
    }
    /**
     * Simple class name of the runtime subclass, used as the log tag for the lifecycle logging
     * below.
     */
    public final String tag = getClass().getSimpleName();

    /**
     * 0 means no layout; see onCreateView(LayoutInflater, ViewGroup, Bundle).
     */
    public int getLayoutId() {
        return 0;
    }

    /**
     * Subclass hook that onCreateView checks first; a non-null view wins over getLayoutId.
     */
    public View createContentView(LayoutInflater inflater) {
        return null;
    }

    /**
     * Hook for becoming visible to the user, reached from onResume, from onHiddenChanged with
     * hidden false, and from an ancestor's dispatchVisibility; the default does nothing.
     */
    public void onUserVisible() {

    }

    /**
     * Counterpart of onUserVisible, reached from onPause, from onHiddenChanged with hidden true,
     * and from an ancestor's dispatchVisibility.
     */
    public void onUserInvisible() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Older Activity overload; the Context overload below sets the same field, so either path
        // leaves context pointing at the host.
        this.context = activity;
        Logger.error(tag, "onAttach");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order of precedence is an explicit view from createContentView, then inflating
        // getLayoutId, then the superclass default.
        View contentView = createContentView(inflater);
        if (contentView != null) {
            return contentView;
        }
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            return inflater.inflate(layoutId, container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.error(tag, "onPause");
        // Fires only when this fragment and all its ancestors report isVisible, so a fragment
        // under a hidden parent gets no callback when paused.
        if (isVisibleToUser()) {
            onUserInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.error(tag, "onResume");
        // Same check as in onPause: a resume under a hidden ancestor does not count as becoming
        // visible.
        if (isVisibleToUser()) {
            onUserVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when isAdded() holds. The hidden flag decides the direction for this fragment and
        // for every nested BaseFragment.
        if (isAdded()) {
            // 对用户可见或用户不可见
            if (hidden) {
                onUserInvisible();
            } else {
                onUserVisible();
            }
            // 对其内嵌的交互子Fragment进行分发
            dispatchVisibility(this, this);
        }
    }

    /**
     * Walks up the getParentFragment() chain. Any fragment failing isVisible() makes the result false, and reaching the
     * top makes it true. A parent may be checked twice, which does not change the result.
     */
    public final boolean isVisibleToUser() {
        Fragment fragment = this;
        while (true) {
            if (!fragment.isVisible()) {
                return false;
            }
            fragment = fragment.getParentFragment();
            if (fragment != null && !fragment.isVisible()) {
                return false;
            }
            if (fragment == null || fragment.getParentFragment() == null) {
                return true;
            }
        }
    }

    /**
     * Recurses through child fragments. Children failing isResumed(), or not a BaseFragment, are skipped
     * along with their subtrees. The direction comes from parentFragment.isHidden(), which stays the
     * same at every depth.
     */
    public static void dispatchVisibility(Fragment parentFragment, Fragment fragment) {
        // On the first call both arguments are the same fragment; parentFragment stays fixed
        // through the recursion while fragment moves down one level per call.
        List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
        // An empty or null child list ends this branch of the recursion.
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        for (Fragment childFragment : fragments) {
            if (!childFragment.isResumed()) {
                continue;
            }
            if (!(childFragment instanceof BaseFragment)) {
                continue;
            }
            if (parentFragment.isHidden()) {
                ((BaseFragment) childFragment).onUserInvisible();
            } else {
                ((BaseFragment) childFragment).onUserVisible();
            }
            // Descends only below children that passed both checks above.
            dispatchVisibility(parentFragment, childFragment);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.error(tag, "onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.error(tag, "onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.error(tag, "onDetach");
    }

    public void setSwipeEnabled(Boolean isCanSwipe) {
        // Applies status bar styling through ImmersionBar bound to this fragment: the flag chooses
        // dark status bar text, and init applies it.
        com.gyf.immersionbar.ImmersionBar bar = com.gyf.immersionbar.ImmersionBar.with(this);
        bar.statusBarDarkFont(isCanSwipe.booleanValue());
        bar.init();
    }

    @Override
    public LifecycleProvider<FragmentEvent> getOwner() {
        // RxFragment already implements LifecycleProvider<FragmentEvent>, so the fragment serves
        // as its own lifecycle owner.
        return this;
    }

    @Override
    public void destroy() {
        // empty
    }

    @Override
    public void pause() {
        // empty
    }
}
