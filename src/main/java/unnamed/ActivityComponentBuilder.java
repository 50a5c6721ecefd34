/*
 * Collects an activity module and an app component, then builds an ActivityComponentImpl from
 * them. The module is checked first, so with both missing the exception names ActivityModule.
 */
package unnamed;

import dagger.internal.Preconditions;

public final class ActivityComponentBuilder {
    ActivityModule activityModule;

    AppComponent appComponent;

    ActivityComponentBuilder() {
    }

    public ActivityComponent build() {
        if (activityModule == null) {
            throw new IllegalStateException(
                    ActivityModule.class.getCanonicalName() + " must be set");
        }
        if (appComponent == null) {
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
        }
        return new ActivityComponentImpl(this);
    }

    /**
     * Rejects null at once through checkNotNull, so a null field in build means this setter was
     * never called.
     */
    public ActivityComponentBuilder activityModule(ActivityModule module) {
        this.activityModule = Preconditions.checkNotNull(module);
        return this;
    }

    /**
     * Like activityModule, it rejects null here, and TrackerProvider later reads this field when
     * the component is built.
     */
    public ActivityComponentBuilder appComponent(AppComponent component) {
        this.appComponent = Preconditions.checkNotNull(component);
        return this;
    }


}
