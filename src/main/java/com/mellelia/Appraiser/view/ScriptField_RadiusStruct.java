/*
 * Declares an empty public class with no members of any kind.
 */
package com.mellelia.Appraiser.view;

public class ScriptField_RadiusStruct {}
