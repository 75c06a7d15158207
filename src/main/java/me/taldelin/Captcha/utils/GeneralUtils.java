/*
 * Draws random integers from an inclusive range using one shared Random.
 */
package me.taldelin.Captcha.utils;

import java.util.Random;

public final class GeneralUtils {
    private GeneralUtils() {
    }

    private static Random random = new Random();

    /**
     * Both ends are included: min 1, max 3 gives nextInt(3) + 1, so 1 to 3.
     */
    public static int randomMinMax(int min, int max) {
        return random.nextInt((max - min) + 1) + min;
    }
}
