/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.mellelia.Appraiser.view;

public class BlurRelativeLayout {}
