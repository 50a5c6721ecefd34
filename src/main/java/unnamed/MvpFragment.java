/*
 * Support-library fragment that builds a component from its host activity's ActivityComponent and
 * drives that component's presenter through the fragment lifecycle. onCreate creates the component
 * and presenter, and onViewCreated binds the component's view. onStart and onStop start and stop
 * the presenter, onDestroyView unbinds the view, and onSaveInstanceState lets the presenter write
 * its state. It also serves its own typed component through ComponentProvider, so other code can
 * look it up by casting.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.lang.reflect.Field;

public abstract class MvpFragment <V extends MvpView, P extends ViewPresenter<V>, C extends ViewComponent<V, P>> extends Fragment implements ComponentProvider {
    private C component;

    private P presenter;

    public MvpFragment() {
    }

    @Override
    public Object getComponent() {
        return getTypedComponent();
    }

    protected abstract C createComponent(ActivityComponent activityComponent);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host activity must implement ComponentProvider and return an ActivityComponent, or
        // findComponent throws ClassCastException. The presenter is obtained and created before
        // super.onCreate, so getPresenter returns it from this point on.
        component = createComponent(findComponent(ActivityComponent.class));
        presenter = component.getPresenter();
        presenter.create(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.takeView(component.getView(),savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    public void onStop() {
        presenter.stop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // component.getView() must be non-null here, because dropView throws NullPointerException
        // on null. The call clears the presenter's binding and runs its onDropView hook.
        presenter.dropView(component.getView());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        presenter.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    public AppCompatActivity getAppActivity() {
        return ((AppCompatActivity) getActivity());
    }

    public P getPresenter() {
        return presenter;
    }

    public C getTypedComponent() {
        return component;
    }

    protected <T> T findComponent(Class<T> cls) {
        return cls.cast(((ComponentProvider) getActivity()).getComponent());
    }

    public <T> T findParentComponent(Class<T> cls) {
        return cls.cast(((ComponentProvider) getParentFragment()).getComponent());
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim;
        Fragment parent = getParentFragment();
        // Only the exit animation is replaced, and only for a fragment visible to the user whose
        // parent fragment is being removed. Every other case keeps the default animation.
        if (!getUserVisibleHint() || enter || parent == null || !parent.isRemoving()) {
            anim = super.onCreateAnimation(transit, enter, nextAnim);
        } else {
            // Keep this fragment visible while the removing parent animates out
            anim = new AlphaAnimation(1.0f, 1.0f);
            anim.setDuration(getAnimationDuration(parent, 300));
        }
        return anim;
    }

    /**
     * Reads the parent's pending animation resource id from the support Fragment's private
     * mNextAnim field by reflection and returns that animation's length. A missing field, denied
     * access or unknown resource falls back to defaultDuration, which the caller passes as 300 ms.
     */
    private static long getAnimationDuration(Fragment fragment, long defaultDuration) {
        long duration;
        try {
            Field nextAnim = Fragment.class.getDeclaredField("mNextAnim");
            nextAnim.setAccessible(true);
            int resourceId = nextAnim.getInt(fragment);
            Animation nextAnimation = AnimationUtils.loadAnimation(fragment.getActivity(), resourceId);
            duration = (nextAnimation != null) ? nextAnimation.getDuration() : defaultDuration;
        } catch (NoSuchFieldException | IllegalAccessException | Resources.NotFoundException ignore) {
            duration = defaultDuration;
        }
        return duration;
    }
}
