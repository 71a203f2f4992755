package com.brararen.digitalspeedometer.speedometer;

/**
 * Reverses the speed readout for the head-up display (hud), where the screen is seen in a
 * windshield.
 */
public class ReverseString {

    public static String reverseIt(String source) {
        return new StringBuilder(source).reverse().toString();
    }
}
