package app.core;

import androidx.dynamicanimation.animation.SpringForce;

/**
 * A spring toward a final position, as androidx's SpringForce.
 */
public final class SpringSpec {
    public final SpringForce force;

    public SpringSpec(float finalPosition) {
        force = new SpringForce(finalPosition);
    }

    /**
     * Returns this so a spring is set up in one chain, e.g. new SpringSpec(1f).setStiffness(s).
     */
    public SpringSpec setDampingRatio(float dampingRatio) {
        force.setDampingRatio(dampingRatio);
        return this;
    }

    public SpringSpec setStiffness(float stiffness) {
        force.setStiffness(stiffness);
        return this;
    }
}
