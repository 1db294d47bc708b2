/*
 * Declares an empty public class that holds no state or behaviour.
 */
package com.mellelia.Appraiser.view;

public class BlurRenderer {}
