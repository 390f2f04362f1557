// Stand-in for the Pangea map SDK's AnimationTimes (not served): the time infos a layer shows during an animation step.
package com.weather.pangea.layer.data;

public final class AnimationTimes {
    private final LayerTimeInfo current;
    private final LayerTimeInfo next;

    /** next: the step after, or null when there is none. */
    public AnimationTimes(LayerTimeInfo current, LayerTimeInfo displayed, LayerTimeInfo next) {
        this.current = current;
        this.next = next;
    }

    public LayerTimeInfo getCurrent() {
        return current;
    }

    public LayerTimeInfo getNext() {
        return next;
    }
}
