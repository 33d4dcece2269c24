/*
 * Maps animation time to a damped cosine, so the value overshoots past 1 and settles.
 */
package interpolators;

import android.view.animation.Interpolator;

/**
 * A bounce for the button animation: a cosine that dies out. amplitude sets how fast the bounce
 * fades, frequency how many times it swings.
 */
public class ButtonInterpolator implements Interpolator {

    private final double amplitude;
    private final double frequency;

    public ButtonInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // 1 - e^(-t/amplitude)·cos(frequency·t) is 0 at t = 0. At t = 1 with amplitude 0.2 and
        // frequency 20, e^-5 ≈ 0.0067 and cos 20 ≈ 0.41, giving about 0.997.
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
