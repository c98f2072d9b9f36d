package com.velvatra.filexplorer.files;

/**
 * This class models a linear one-dimensional spring with a final position, a stiffness value and a damping ratio.
 * It calculates the spring's position and velocity at a given time using one of three different formulas, depending on whether the spring is underdamped, overdamped,
 * or critically damped.
 */
public final class SpringAnimation {
    public double initialValue;
    public double initialVelocity;
    public double overdampedRootPositive;
    public double overdampedRootNegative;
    public double dampedFrequency; // Underdamped System
    /**
     * The formulas use stiffness as the undamped angular frequency; sqrt(1500) ≈ 38.73 rad/s.
     */
    public double stiffness = Math.sqrt(1500.0);
    public double dampingRatio = 0.5;
    public boolean started = false;
    /**
     * Double.MAX_VALUE marks the position as unset; the no-arg constructor leaves it so, and
     * updateState throws until it is assigned.
     */
    public double finalPosition = Double.MAX_VALUE;
    /**
     * Every updateState call returns this same instance, so callers must copy values they keep.
     */
    public final Vector2D output = new Vector2D();

    public SpringAnimation(final float finalPosition) {
        this.finalPosition = finalPosition;
    }

    public SpringAnimation() {
    }


    /**
     * This method calculates the position and velocity of a spring at a given time based on the spring's stiffness, damping ratio, final position, initial value, and initial velocity.
     * If spring animation hasn't started it also updates some instance variables of the class, which are used in subsequent calls to updateState().
     *
     * @param initialValue    Initial value of the animation.
     * @param initialVelocity Initial velocity of the animation.
     * @param currentPlayTime Time since animation start.
     */
    public Vector2D updateState(final double initialValue, final double initialVelocity, final long currentPlayTime) {
        // Roots and damped frequency are computed once, on the first call; later changes to
        // stiffness or dampingRatio are not picked up.
        if (!started) {
            if (finalPosition == Double.MAX_VALUE) {
                throw new IllegalStateException("Error: Final position of the spring must be set before the animation starts");
            }
            if (dampingRatio > 1) {
                overdampedRootPositive = -dampingRatio * stiffness + stiffness * Math.sqrt(dampingRatio * dampingRatio - 1);
                overdampedRootNegative = -dampingRatio * stiffness - stiffness * Math.sqrt(dampingRatio * dampingRatio - 1);
            } else if (dampingRatio >= 0 && dampingRatio < 1) {
                // With the defaults: 38.73 × sqrt(1 − 0.25) ≈ 33.54 rad/s.
                dampedFrequency = stiffness * Math.sqrt(1 - dampingRatio * dampingRatio);
            }
            started = true;
        }


        // currentPlayTime is in milliseconds; the formulas work in seconds.
        final double t = currentPlayTime / 1000d;
        final double l = initialValue - finalPosition;
        final double dl;  // Velocity
        final double el;  // Displacement from the final position


        if (dampingRatio > 1) { // Over damped
            // Chosen so that c1 + c2 equals the starting displacement l at t = 0.
            final double c1 = l - (initialVelocity - overdampedRootNegative * l) / (overdampedRootPositive - overdampedRootNegative);
            final double c2 = (initialVelocity - overdampedRootNegative * l) / (overdampedRootPositive - overdampedRootNegative);

            el = c1 * Math.pow(Math.E, overdampedRootNegative * t) + c2 * Math.pow(Math.E, overdampedRootPositive * t);

            dl = c1 * overdampedRootNegative * Math.pow(Math.E, overdampedRootNegative * t)
                    + c2 * overdampedRootPositive * Math.pow(Math.E, overdampedRootPositive * t);

        } else if (dampingRatio == 1) { // Critically damped
            final double c1 = l;
            final double c2 = initialVelocity + stiffness * l;

            el = (c1 + c2 * t) * Math.pow(Math.E, -stiffness * t);

            dl = c2 * Math.pow(Math.E, -stiffness * t)
                    + (c1 + c2 * t) * Math.pow(Math.E, -stiffness * t) * (-stiffness);

        } else { // Under damped
            final double c1 = l;
            final double c2 = (initialVelocity + dampingRatio * stiffness * c1) * (1 / dampedFrequency);

            el = Math.pow(Math.E, -dampingRatio * stiffness * t) * (c1 * Math.cos(dampedFrequency * t)
                    + c2 * Math.sin(dampedFrequency * t));

            dl = (-stiffness * el * dampingRatio)
                    + Math.pow(Math.E, -dampingRatio * stiffness * t) * (c1 * (-dampedFrequency * Math.sin(dampedFrequency * t))
                    + c2 * dampedFrequency * Math.cos(dampedFrequency * t));
        }

        // x is the absolute position, y the velocity.
        output.x = (float) (el + finalPosition);
        output.y = (float) dl;
        return output;
    }

}
